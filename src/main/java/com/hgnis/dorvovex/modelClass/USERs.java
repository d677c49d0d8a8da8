/*
 * Holds a user's name, status and dp as strings, read through getters; there are no setters.
 */
package com.hgnis.dorvovex.modelClass;

/**
 * A user node under USERs.
 */
public class USERs {
    private String name, status, dp;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getDp() {
        return dp;
    }
}
