/*
 * Chains a second write after a successful first one: it writes data under
 * friendsRef/userId/name/photo, and when that write completes ChatNotifier sends a notification
 * built from the remaining fields.
 */
package app.dorvovex;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.database.DatabaseReference;

import java.util.HashMap;

public final class DataWriteListener implements OnCompleteListener {

    public final DatabaseReference friendsRef;
    public final String userId, name, photo, mateId, mateName, mateIcon, chatId;
    public final HashMap data;

    public DataWriteListener(DatabaseReference friendsRef, String userId, String name, String photo, HashMap data, String mateId, String mateName, String mateIcon, String chatId) {
        this.friendsRef = friendsRef;
        this.userId = userId;
        this.name = name;
        this.photo = photo;
        this.data = data;
        this.mateId = mateId;
        this.mateName = mateName;
        this.mateIcon = mateIcon;
        this.chatId = chatId;
    }

    @Override
    public final void onComplete(Task task) {
        // ChatNotifier takes arguments by position, so mateId becomes its messageType, mateName
        // its mateId, mateIcon its mateName, chatId its photo and name its uid.
        if(task.isSuccessful())
            friendsRef.child(userId).child(name).child(photo).setValue(data).addOnCompleteListener(new ChatNotifier(mateId, mateName, mateIcon, chatId, name));
    }
}
