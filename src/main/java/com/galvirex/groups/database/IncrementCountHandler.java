/*
 * Transaction handler that adds one to a public room's stored message count and logs whether the
 * commit went through.
 */
package com.galvirex.groups.database;

import com.galvirex.groups.logging.AppLogger;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

class IncrementCountHandler implements Transaction.Handler {
    final FirebaseRepository repository;

    IncrementCountHandler(FirebaseRepository repository) {
        this.repository = repository;
    }

    @Override
    public Transaction.Result doTransaction(MutableData data) {
        PublicRoom room = data.getValue(PublicRoom.class);
        // A room that does not exist yet starts with this first message.
        if (room == null) {
            room = new PublicRoom(1);
            data.setValue(room);
            return Transaction.success(data);
        }
        // Example: a stored count of 4 becomes 5.
        room.setCount(room.getCount() + 1);
        data.setValue(room);
        return Transaction.success(data);
    }

    @Override
    public void onComplete(DatabaseError error, boolean success, DataSnapshot data) {
        AppLogger.log(success ? "Count increased" : "Count not increased: " + error);
    }
}
