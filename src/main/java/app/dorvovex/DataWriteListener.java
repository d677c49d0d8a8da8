package app.dorvovex;

import java.util.HashMap;

/**
 * After the triggering task succeeds, writes data at the node under userId, name and photo, then
 * notifies through ChatNotifier.
 */
public final class DataWriteListener implements b.f.a.c.n.e_2 {

    public final b.f.d.s.f_2 friendsRef;
    public final String userId, name, photo, mateId, mateName, mateIcon, chatId;
    public final HashMap data;

    public DataWriteListener(b.f.d.s.f_2 friendsRef, String userId, String name, String photo, HashMap data, String mateId, String mateName, String mateIcon, String chatId) {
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
    public final void a(b.f.a.c.n.j_2 task) {
        // Constructor arguments move one place: mateId becomes ChatNotifier's messageType, and so
        // on.
        if(task.q())
            friendsRef.k(userId).k(name).k(photo).n(data).c(new ChatNotifier(mateId, mateName, mateIcon, chatId, name));
    }
}
