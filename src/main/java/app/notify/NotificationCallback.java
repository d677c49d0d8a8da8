/*
 * Retrofit callback that only logs the outcome of a notification request. For an HTTP 200 reply it
 * reads body().success and logs SEND when that is 1, FAILED otherwise. Other status codes log
 * nothing. A transport failure logs the throwable's message.
 */
package app.notify;

import android.util.Log;

import app.util.StringUtils;

import com.hgnis.dorvovex.modelClass.MyResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NotificationCallback implements Callback<MyResponse> {

    @Override
    public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
        if (response.code() == 200) {
            if (response.body().success == 1) {
                Log.i("Send Notification", "onResponse: SEND ");
            } else {
                Log.e("Send Notification", "onResponse: FAILED ");
            }
        }
    }

    @Override
    public void onFailure(Call<MyResponse> call, Throwable t) {
        Log.e("Send Notification", StringUtils.newBuilderOf("onResponse: Failure --------> ").append(t.getMessage()).toString());
    }

    public NotificationCallback(String tag) {
    }
}
