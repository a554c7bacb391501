/*
 * Plain value object queued under notifications/ to request a push about a new private message.
 * Firebase serializes it through its public getters, so each getter becomes a field of the stored
 * record.
 */
package com.galvirex.groups.database;

public class PrivateMessageNotification {

    private String type = "newPrivateMessage";
    private String fromUserId;
	private String fromUserName;
	private String fromUserAvatar;
    private String toUserId;

    /**
     * Firebase needs this no-argument constructor to map stored records back into objects.
     */
    public PrivateMessageNotification() {
    }

    public PrivateMessageNotification(String toUserId, String fromUserId, String fromUserName, String fromUserAvatar) {
        this();
        this.toUserId = toUserId;
        this.fromUserId = fromUserId;
        this.fromUserName = fromUserName;
        this.fromUserAvatar = fromUserAvatar;
    }
    
    public String getFromUserAvatar() {
		return fromUserAvatar;
	}

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getType() {
        return type;
    }
}
