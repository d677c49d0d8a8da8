package com.hgnis.dorvovex.modelClass;

/**
 * A message node under CHATs: the text or file link, its file type, send or received, and the time.
 */
public class CHATs {
    /**
     * As the chat tests store them, type is "send" or "received" and filetype is "text", "image"
     * or "video".
     */
    private String message, filetype, type, time;

    public String getMessage() {
        return message;
    }

    public String getFiletype() {
        return filetype;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }
}
