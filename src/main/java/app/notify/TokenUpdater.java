package app.notify;

import android.util.Log;

import app.dorvovex.FirebaseRefs;
import b.f.a.c.n.e_2;
import b.f.a.c.n.j_2;
import b.f.d.a0.p;

import com.google.firebase.auth.FirebaseAuth;

public final class TokenUpdater implements e_2 {
  public static final TokenUpdater INSTANCE = new TokenUpdater();

  @Override
  public final void a(j_2 task) {
    // Stores the new messaging token under the current user's "token" child; needs a signed-in
    // user.
    if (!task.q()) {
      Log.w("Firebase Token ALEX", "getInstanceId failed", task.l());
    } else {
      String token = ((p) task.m()).a();
      FirebaseRefs.usersRef.k(FirebaseAuth.getInstance().f.W0()).k("token").n(token);
      Log.i("Firebase Token ALEX", "token saved");
    }
  }
}
