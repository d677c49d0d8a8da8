package com.hgnis.dorvovex.modelClass;

/**
 * The body of an FCM send request: the data payload and the receiver's token.
 */
public class NotificationSender {
    public Data data;
    /**
     * The receiver's token, sent as the request's "to" field.
     */
    public String to;

    public NotificationSender(Data data, String to) {
        this.data = data;
        this.to = to;
    }
}
