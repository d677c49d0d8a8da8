package com.hgnis.dorvovex.modelClass;

/**
 * The data payload of a push notification.
 */
public class Data {
    public String title;
    public String body;
    public String id;
    public String type;

    /**
     * The fields are sent under these names inside the request's data object.
     */
    public Data(String title, String body, String id, String type) {
        this.title = title;
        this.body = body;
        this.id = id;
        this.type = type;
    }
}
