package com.hgnis.dorvovex.modelClass;

/**
 * The FCM send response; success is 1 when the message was accepted.
 */
public class MyResponse {
    /**
     * Read by the Gson converter from the response's success field.
     */
    public int success;
}
