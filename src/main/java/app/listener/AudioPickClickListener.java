/*
 * Click handler that opens a system chooser for any audio content, then closes the dialog that
 * offered it. The request goes out under the page's audioRequestCode, which is how the page's
 * result handling tells audio apart.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.hgnis.dorvovex.activity.ChatingPage;
import androidx.appcompat.app.AlertDialog;

public final class AudioPickClickListener implements View.OnClickListener {
    public final ChatingPage page;
    public final AlertDialog dialog;

    public AudioPickClickListener(final ChatingPage page,final AlertDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        final ChatingPage context = page;
        // A fresh intent replaces whatever the page's intent field held before.
        context.intent = new Intent();
        context.intent.setType("audio/*");
        context.intent.setAction(Intent.ACTION_GET_CONTENT);
        context.startActivityForResult(Intent.createChooser(context.intent, "Select Audio"),context.audioRequestCode);
        dialog.dismiss();
    }
}
