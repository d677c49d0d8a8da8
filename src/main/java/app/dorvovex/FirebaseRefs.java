/*
 * Holds the shared references the listeners write through, each a child of the default root:
 * USERs, secretData, CHATs and Friends in the database, and chatData and Dp in storage.
 */
package app.dorvovex;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public class FirebaseRefs {

    /**
     * These static fields are built when the class is first loaded, so the default Firebase app
     * must already be initialized by then; they are not final and can be reassigned.
     */
    public static DatabaseReference usersRef = FirebaseDatabase.getInstance().getReference().child("USERs");
    public static DatabaseReference secretDataRef = FirebaseDatabase.getInstance().getReference().child("secretData");
    public static DatabaseReference chatsRef = FirebaseDatabase.getInstance().getReference().child("CHATs");
    public static DatabaseReference friendsRef = FirebaseDatabase.getInstance().getReference().child("Friends");
    public static StorageReference chatDataStore = FirebaseStorage.getInstance().getReference().child("chatData");
    public static StorageReference dpStore = FirebaseStorage.getInstance().getReference().child("Dp");

    public static void updateLastSeen(String lastSeen) {

        // ChatNotifier calls this with AppUtils.getCurrentTime() after a successful chat write,
        // and the given string goes into the last call of the chain.
        FirebaseRefs.usersRef.k(FirebaseAuth.getInstance().f.W0()).k("lastSeen").n(lastSeen);
    }
}
