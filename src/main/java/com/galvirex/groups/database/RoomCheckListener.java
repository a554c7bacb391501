/*
 * One-shot read callback that creates a public room node with a zero count when the read finds
 * nothing at that language's path.
 */
package com.galvirex.groups.database;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class RoomCheckListener implements ValueEventListener {
    final FirebaseRepository repository;
    final String lang;

    RoomCheckListener(FirebaseRepository repository, String lang) {
        this.repository = repository;
        this.lang = lang;
    }

    @Override
    public void onCancelled(DatabaseError error) {}

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.getValue() == null) {
            repository.getPublicRoomRef(lang).setValue(new PublicRoom(0));
        }
    }
}
