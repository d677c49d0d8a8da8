/*
 * Click handler that starts the camera to take a photo into a new file in the app's external files
 * directory. The file is created first and its path is kept in the static
 * ChatingPage.currentPhotoPath and in photoFile. A FileProvider URI for it is then passed as the
 * camera's output target, under cameraRequestCode.
 */
package app.listener;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.hgnis.dorvovex.activity.ChatingPage;

import app.util.AppUtils;

import java.io.File;
import java.io.IOException;

public final class CameraCaptureClickListener implements View.OnClickListener {
    public final ChatingPage page;

    public CameraCaptureClickListener(final ChatingPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(final View v) {
        final ChatingPage context = page;
        context.intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        context.photoFile = null;
            try {
                // The current millisecond time is the name prefix, and createTempFile adds its own
                // random digits before ".png".
                File photo = File.createTempFile(String.valueOf(System.currentTimeMillis()),".png",context.getExternalFilesDir(null));
                ChatingPage.currentPhotoPath = photo.getAbsolutePath();
                context.photoFile = photo;
            } catch (IOException e) {
                e.printStackTrace();
                AppUtils.showViewMessage(context.binding.rootLayout, e.getLocalizedMessage());
            }

        // If the file could not be created, only the error message is shown and the camera is
        // never launched.
        if (context.photoFile == null) return;
        // The authority string must match a provider declared for the app, or getUriForFile
        // throws.
        context.photoUri = FileProvider.getUriForFile(context,"com.hgnis.dorvovex.fileprovider",context.photoFile);
        context.intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION,true);
        context.intent.putExtra(MediaStore.EXTRA_OUTPUT,context.photoUri);
        context.startActivityForResult(context.intent,context.cameraRequestCode);
    }
}
