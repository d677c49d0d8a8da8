package app.notify;

import android.util.Log;

import app.util.StringUtils;

import com.hgnis.dorvovex.modelClass.MyResponse;

import o.a0;
import o.f_2;

public final class NotificationCallback implements f_2<MyResponse> {

    @Override
    public void a(o.d<MyResponse> call, a0<MyResponse> response) {
        // A non-200 response is ignored without any log; only 200 responses are checked for
        // success == 1.
        if (response.a.i == 200) {
            if (response.b.success == 1) {
                Log.i("Send Notification", "onResponse: SEND ");
            } else {
                Log.e("Send Notification", "onResponse: FAILED ");
            }
        }
    }

    @Override
    public void b(o.d<MyResponse> call, Throwable t) {
        Log.e("Send Notification", StringUtils.newBuilderOf("onResponse: Failure --------> ").append(t.getMessage()).toString());
    }

    /**
     * The tag argument is not stored.
     */
    public NotificationCallback(String tag) {
    }
}
