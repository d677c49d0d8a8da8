package app.notify;

import com.hgnis.dorvovex.modelClass.MyResponse;
import com.hgnis.dorvovex.modelClass.NotificationSender;

import o.i0.k_2;
import o.i0.o_2;

public interface NotificationApi {

    /**
     * The Authorization header value must be replaced with a real server key before any send can
     * succeed.
     */
    @k_2({
            "Content-Type:application/json",
            "Authorization:key=YOUR_FCM_SERVER_KEY"
    })
    @o_2("fcm/send")
    o.d<MyResponse> sendNotification(@o.i0.a NotificationSender sender);

}
