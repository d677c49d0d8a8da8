/*
 * Retrofit interface with one call, a POST of a NotificationSender as the JSON body to the
 * relative path fcm/send. Its Content-Type and Authorization headers are fixed, and the reply is
 * parsed as MyResponse.
 */
package app.notify;

import com.hgnis.dorvovex.modelClass.MyResponse;
import com.hgnis.dorvovex.modelClass.NotificationSender;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface NotificationApi {

    @Headers({
            "Content-Type:application/json",
            "Authorization:key=YOUR_FCM_SERVER_KEY"
    })
    @POST("fcm/send")
    Call<MyResponse> sendNotification(@Body NotificationSender sender);

}
