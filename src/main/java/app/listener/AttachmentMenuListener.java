package app.listener;

import android.view.View;
import android.widget.ImageView;

import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.activity.ChatingPage;

public final class AttachmentMenuListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        b.f.a.d.o.b_2 builder = new b.f.a.d.o.b_2(activity);
        View alertAddComment = activity.getLayoutInflater().inflate(R.layout.pop_up_attachment, null);
        builder.b(alertAddComment);
        g.b.c.g_2 alertDialog = builder.a();
        // Marks the builder cancelable after create(), so the dialog that was already built does
        // not get this setting.
        builder.a_4.f = true;
        alertDialog.show();
        ImageView Bt_gallery = (ImageView) alertAddComment.findViewById(R.id.Gallery_Bt_attachment);
        ImageView Bt_Audio = (ImageView) alertAddComment.findViewById(R.id.Audio_bt_Attachment);
        ImageView Bt_Video = (ImageView) alertAddComment.findViewById(R.id.Video_Bt_Attachment);
        // Each picker receives the dialog so it can dismiss it.
        Bt_gallery.setOnClickListener(new ImagePickClickListener(activity, alertDialog));
        Bt_Audio.setOnClickListener(new AudioPickClickListener(activity, alertDialog));
        Bt_Video.setOnClickListener(new VideoPickClickListener(activity, alertDialog));
    }

    public AttachmentMenuListener(ChatingPage activity) {
        this.activity = activity;
    }

    public final ChatingPage activity;
}
