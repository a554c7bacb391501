/*
 * Holds one row of a user's private room list.
 */
package com.galvirex.groups.database;

/**
 * A private room as one user sees it: the other user's name and avatar. The other user's id is
 * the room's key, so it is not stored.
 */
public class PrivateRoom {

    private String userName;
    private String avatarUrl;
    private String userId;

    public PrivateRoom() {
    }

    public PrivateRoom(String userName, String avatarUrl) {
        this.userName = userName;
        this.avatarUrl = avatarUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Because the id is not stored, a room read from the database has a null id until this is
     * called.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
