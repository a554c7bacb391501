/*
 * Holds a public room's message count and, once it is set from the key, its language.
 */
package com.galvirex.groups.database;

/**
 * A public room, one per language. The language is the room's key, so it is not stored.
 */
public class PublicRoom {

    private int count;
    private String lang;

    public PublicRoom() {
    }

    public PublicRoom(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLang() {
        return lang;
    }

    /**
     * lang is null on a room read from the database until it is set here.
     */
    public void setLang(String lang) {
        this.lang = lang;
    }
}
