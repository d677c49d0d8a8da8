// Stand-in for Firebase Instance ID's result: see the README.
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /** The instance id: the token's part before ':'. */
    public String getId() {
        return token.substring(0, token.indexOf(':'));
    }
}
