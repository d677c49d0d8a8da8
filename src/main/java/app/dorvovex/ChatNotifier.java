/*
 * After a successful message write, records the last-seen time and sends a chat notification whose
 * body depends on messageType. A failed write does neither.
 */
package app.dorvovex;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.util.AppUtils;

public final class ChatNotifier implements OnCompleteListener {

    public final String messageType, mateId, mateName, photo, uid;

    public ChatNotifier(String messageType, String mateId, String mateName, String photo, String uid) {
        this.messageType = messageType;
        this.mateId = mateId;
        this.mateName = mateName;
        this.photo = photo;
        this.uid = uid;
    }

    @Override
    public final void onComplete(Task task) {
        final String lastMessage;
        if(task.isSuccessful()) {
            FirebaseRefs.updateLastSeen(AppUtils.getCurrentTime());

            // messageType must be non-null, because switching on a null String throws
            // NullPointerException. "image" and "video" map to fixed labels, "text" sends mateName
            // as the body, and any other value is sent as is.
            switch (messageType) {
                case "image":
                    lastMessage = "Image  \uD83D\uDCF7";
                    break;
                case "video":
                    lastMessage = "Video  \uD83C\uDFAC";
                    break;
                case "text":
                    lastMessage = mateName;
                    break;
                default:
                    lastMessage = messageType;
                    break;
            }

            AppUtils.sendNotification(mateId, lastMessage, photo, uid, "Chat");
        }
    }
}
