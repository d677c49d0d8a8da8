/*
 * Receives the download Uri of an uploaded chat file and forwards its string form to
 * AppUtils.sendFileMessage, together with the five stored fields in constructor order.
 */
package app.dorvovex;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

import app.util.AppUtils;

public final class ImageUploadListener implements OnSuccessListener<Uri> {

    public final String userId, mateName, mateId, mateIcon, status;

    public ImageUploadListener(String userId, String mateName, String mateId, String mateIcon, String status) {
        this.userId = userId;
        this.mateName = mateName;
        this.mateId = mateId;
        this.mateIcon = mateIcon;
        this.status = status;
    }

    @Override
    public final void onSuccess(Uri result) {
        AppUtils.sendFileMessage(result.toString(), userId, mateName, mateId, mateIcon, status);
    }
}
