package app.dorvovex;

import app.util.AppUtils;

/**
 * Notifies only after the write succeeded, with a preview text chosen by message type.
 */
public final class ChatNotifier implements b.f.a.c.n.e_2 {

    public final String messageType, mateId, mateName, photo, uid;

    public ChatNotifier(String messageType, String mateId, String mateName, String photo, String uid) {
        this.messageType = messageType;
        this.mateId = mateId;
        this.mateName = mateName;
        this.photo = photo;
        this.uid = uid;
    }

    @Override
    public final void a(b.f.a.c.n.j_2 task) {
        final String lastMessage;
        if(task.q()) {
            // Last seen is updated before the notification is sent.
            FirebaseRefs.updateLastSeen(AppUtils.c());

            // "image" and "video" get fixed labels, "text" sends mateName, and any other type is
            // sent as is.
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

            AppUtils.o(mateId, lastMessage, photo, uid, "Chat");
        }
    }
}
