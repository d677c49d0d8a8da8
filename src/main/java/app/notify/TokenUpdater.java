/*
 * Completion listener for an instance-id request. On failure it logs a warning with the exception.
 * On success it reads the token and passes it through usersRef with the value of FirebaseAuth's
 * f.W0() and "token", then logs that it was saved.
 */
package app.notify;

import android.util.Log;

import app.dorvovex.FirebaseRefs;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import com.google.firebase.auth.FirebaseAuth;

public final class TokenUpdater implements OnCompleteListener<InstanceIdResult> {
  /**
   * The listener has no fields, so one shared instance serves every request.
   */
  public static final TokenUpdater INSTANCE = new TokenUpdater();

  @Override
  public final void onComplete(Task<InstanceIdResult> task) {
    if (!task.isSuccessful()) {
      Log.w("Firebase Token ALEX", "getInstanceId failed", task.getException());
    } else {
      String token = task.getResult().getToken();
      FirebaseRefs.usersRef.k(FirebaseAuth.getInstance().f.W0()).k("token").n(token);
      Log.i("Firebase Token ALEX", "token saved");
    }
  }
}
