/*
 * On each click, inflates pop_up_attachment into a new MaterialAlertDialog, shows it and wires its
 * gallery, audio and video icons to ImagePickClickListener, AudioPickClickListener and
 * VideoPickClickListener. Each of those gets the activity and the shown dialog, so a pick handler
 * can close the popup. A missing icon id makes findViewById return null and the matching
 * setOnClickListener throw.
 */
package app.listener;

import android.view.View;
import android.widget.ImageView;

import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.activity.ChatingPage;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class AttachmentMenuListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        // The null parent leaves the view unattached until setView hands it to the builder.
        View alertAddComment = activity.getLayoutInflater().inflate(R.layout.pop_up_attachment, null);
        builder.setView(alertAddComment);
        AlertDialog alertDialog = builder.create();
        builder.setCancelable(true);
        alertDialog.show();
        ImageView Bt_gallery = (ImageView) alertAddComment.findViewById(R.id.Gallery_Bt_attachment);
        ImageView Bt_Audio = (ImageView) alertAddComment.findViewById(R.id.Audio_bt_Attachment);
        ImageView Bt_Video = (ImageView) alertAddComment.findViewById(R.id.Video_Bt_Attachment);
        Bt_gallery.setOnClickListener(new ImagePickClickListener(activity, alertDialog));
        Bt_Audio.setOnClickListener(new AudioPickClickListener(activity, alertDialog));
        Bt_Video.setOnClickListener(new VideoPickClickListener(activity, alertDialog));
    }

    public AttachmentMenuListener(ChatingPage activity) {
        this.activity = activity;
    }

    public final ChatingPage activity;
}
