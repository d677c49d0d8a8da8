package app.dorvovex;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Shared database and storage references, created once when the class loads.
 */
public class FirebaseRefs {

    public static b.f.d.s.f_2 usersRef = b.f.d.s.i_2.a().b().k("USERs");
    public static b.f.d.s.f_2 secretDataRef = b.f.d.s.i_2.a().b().k("secretData");
    public static b.f.d.s.f_2 chatsRef = b.f.d.s.i_2.a().b().k("CHATs");
    public static b.f.d.s.f_2 friendsRef = b.f.d.s.i_2.a().b().k("Friends");
    public static b.f.d.j0.i_2 chatDataStore = b.f.d.j0.b_2.a().c().d("chatData");
    public static b.f.d.j0.i_2 dpStore = b.f.d.j0.b_2.a().c().d("Dp");

    public static void updateLastSeen(String lastSeen) {

        // Needs a signed-in user; the write's result is not observed.
        FirebaseRefs.usersRef.k(FirebaseAuth.getInstance().f.W0()).k("lastSeen").n(lastSeen);
    }
}
