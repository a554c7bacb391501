/*
 * Maps the chat operations onto Realtime Database paths: public rooms and messages per language
 * under public/, one-to-one rooms and threads under private/, per-user fields under users/,
 * notification requests under notifications/, and per-language switches under notify-public-msgs/.
 * Every reference is built fresh from the shared database instance, so the class keeps no state of
 * its own. Add and remove listener methods come in pairs that rebuild the same path. Sending a
 * public message also bumps that room's count through an IncrementCountHandler transaction.
 */
package com.galvirex.groups.database;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class FirebaseRepository {

    private DatabaseReference getNotificationsRef() {
        return FirebaseDatabase.getInstance().getReference("notifications");
    }

    private DatabaseReference getNotifyOnPublicMessagesRef() {
        return FirebaseDatabase.getInstance().getReference("notify-public-msgs");
    }

    private DatabaseReference getNotifyOnPublicMessagesRef(String userId, String lang) {
        return getNotifyOnPublicMessagesRef().child(userId).child(lang);
    }

    private DatabaseReference getPrivateMessagesRef(String fromUserId, String toUserId) {
        // Resolves to private/messages/<smaller id>/<larger id>, so a whole conversation lives
        // under one node for both participants.
        return FirebaseDatabase.getInstance().getReference("private/messages/" + getPrivateRoomId(fromUserId, toUserId));
    }

    // Both users resolve to the same room path regardless of argument order.
    private String getPrivateRoomId(String userId1, String userId2) {
        // Example: for "u2" and "u1" compareTo is positive, so the else branch yields "u1/u2", the
        // same string that ("u1", "u2") produces.
        if (userId1.compareTo(userId2) < 0) return userId1 + "/" + userId2;
        else return userId2 + "/" + userId1;
    }

    private DatabaseReference getPrivateRoomsRef(String userId) {
        return FirebaseDatabase.getInstance().getReference("private/rooms/" + userId);
    }

    private DatabaseReference getPublicMessagesRef(String lang) {
        return FirebaseDatabase.getInstance().getReference("public/messages/" + lang);
    }

    /**
     * Package-private so RoomCheckListener can write the public/rooms/<lang> node when it is
     * missing.
     */
    final DatabaseReference getPublicRoomRef(String lang) {
        return getPublicRoomsRef().child(lang);
    }

    private DatabaseReference getPublicRoomsRef() {
        return FirebaseDatabase.getInstance().getReference("public/rooms");
    }

    private DatabaseReference getUsersRef() {
        return FirebaseDatabase.getInstance().getReference("users");
    }

    private void increasePublicRoomMessageCount(String lang) {
        // Uses a transaction rather than a read followed by a write, so increments from concurrent
        // senders are not lost.
        getPublicRoomRef(lang).runTransaction(new IncrementCountHandler(this));
    }

    public void addPrivateMessageAddedListener(String fromUserId, String toUserId, ValueEventListener listener){
        getPrivateMessagesRef(fromUserId, toUserId).addValueEventListener(listener);
    }

    public void addPrivateRoomAddedListener(String userId, ValueEventListener listener) {
        getPrivateRoomsRef(userId).addValueEventListener(listener);
    }

    public void addPublicMessageAddedListener(String lang, ValueEventListener listener) {
        // Only the 50 newest children by key are watched, and push keys sort by creation time. The
        // listener receives that whole window on each change.
        getPublicMessagesRef(lang).limitToLast(50).addValueEventListener(listener);
    }

    public void addPublicRoomAddedListener(ValueEventListener listener) {
        getPublicRoomsRef().addValueEventListener(listener);
    }

    public void checkNotificationsEnabledForRoom(String userId, String lang, ValueEventListener listener) {
        getNotifyOnPublicMessagesRef(userId, lang).addListenerForSingleValueEvent(listener);
    }

    public void createPrivateRoom(String myId, String myName, String otherId, String otherName, String myAvatarUrl, String otherAvatarUrl) {
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        // Each user's room list gets an entry keyed by the other user's id that stores the other
        // user's name and avatar, so both sides see the room.
        db.getReference("private/rooms/" + myId + "/" + otherId).setValue(new PrivateRoom(otherName, otherAvatarUrl));
        db.getReference("private/rooms/" + otherId + "/" + myId).setValue(new PrivateRoom(myName, myAvatarUrl));
    }

    public void disableNotificationsForRoom(String userId, String lang) {
        getNotifyOnPublicMessagesRef(userId, lang).setValue(false);
    }

    public void enableNotificationsForRoom(String userId, String lang) {
        getNotifyOnPublicMessagesRef(userId, lang).setValue(true);
    }

    public void getNotificationsEnabledForUser(String userId, ValueEventListener listener) {
        getNotifyOnPublicMessagesRef().child(userId).addListenerForSingleValueEvent(listener);
    }
    
    public void getUserImage(String userId, ValueEventListener listener) {
        getUsersRef().child(userId).child("avatarUrl").addListenerForSingleValueEvent(listener);
    }

    public void makeSurePublicRoomExists(String lang) {
        // One-time read; RoomCheckListener creates the room with a count of zero only if nothing
        // is stored there.
        getPublicRoomRef(lang).addListenerForSingleValueEvent(new RoomCheckListener(this, lang));
    }

    /**
     * Removal matches by listener object on the same path, so callers must pass the instance they
     * added, with the same ids.
     */
    public void removePrivateMessageAddedListener(String fromUserId, String toUserId, ValueEventListener listener) {
        getPrivateMessagesRef(fromUserId, toUserId).removeEventListener(listener);
    }

    public void removePrivateRoomAddedListener(String userId, ValueEventListener listener) {
        getPrivateRoomsRef(userId).removeEventListener(listener);

    }

    public void removePublicMessageAddedListener(String lang, ValueEventListener listener) {
        getPublicMessagesRef(lang).removeEventListener(listener);
    }

    public void removePublicRoomAddedListener(ValueEventListener listener) {
        getPublicRoomsRef().removeEventListener(listener);
    }

    public void saveGcmId(String userId, String gcmId) {
        getUsersRef().child(userId).child("gcmId").setValue(gcmId);
    }

    public void saveProfileImage(String userId, String url) {
        getUsersRef().child(userId).child("avatarUrl").setValue(url);
    }

    public void sendPrivateMessage(String fromUserId, String toUserId, String message, String name, String url) {
        // push() generates a unique, time-ordered child key, so messages list in send order and
        // never overwrite each other.
        getPrivateMessagesRef(fromUserId, toUserId).push().setValue(new Message(fromUserId, message, name, url));
    }

    public void sendPrivateMessageNotification(String toUserId, String fromUserId, String fromUserName, String fromUserAvatarUrl) {
        getNotificationsRef().push().setValue(new PrivateMessageNotification(toUserId, fromUserId, fromUserName, fromUserAvatarUrl));
    }

    public void sendPublicMessage(String userId, String message, String name, String avatarUrl, String lang) {
        getPublicMessagesRef(lang).push().setValue(new Message(userId, message, name, avatarUrl));
        // The count transaction is started right after the write is issued, without waiting for
        // the write to finish.
        increasePublicRoomMessageCount(lang);
    }

    public void sendPublicMessageNotification(String lang) {
        getNotificationsRef().push().setValue(new PublicMessageNotification(lang));
    }
}
