/*
 * Value object queued under notifications/ to request a push for a language's public room; its
 * getters supply the stored fields.
 */
package com.galvirex.groups.database;

public class PublicMessageNotification {

    private String lang;
    private String type = "newPublicMessage";

    public PublicMessageNotification() {
    }

    public PublicMessageNotification(String lang) {
        this();
        this.lang = lang;
    }

    public String getLang() {
        return lang;
    }

    public String getType() {
        return type;
    }
}
