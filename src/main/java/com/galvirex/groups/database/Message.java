/*
 * Holds one chat message as stored in the database; ChatActivity reads back the name and text for
 * each line.
 */
package com.galvirex.groups.database;

public class Message {

    private String userId;
    private String message;
    private String name;
    private String avatarUrl;

    /**
     * The empty constructor lets the database build instances from snapshots.
     */
    public Message() {
    }

    public Message(String userId, String message, String name, String avatarUrl) {
        this.userId = userId;
        this.message = message;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }
}
