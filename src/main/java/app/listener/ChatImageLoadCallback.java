/*
 * Callback for an image message row. b takes the File from the response and shows it in the
 * holder's messageImage through Picasso, and a shows the error's message as a short toast.
 */
package app.listener;

import android.util.Log;
import android.widget.Toast;

import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.activity.ChatingPage;
import com.hgnis.dorvovex.activity.ChatingPage$4;

import java.io.File;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ChatImageLoadCallback implements b.h.a.d.a<File> {
    public final ChatingPage.MessageHolder holder;

    public final ChatingPage$4 loader;

    public ChatImageLoadCallback(final ChatingPage$4 loader,final ChatingPage.MessageHolder holder) {
        this.loader = loader;
        this.holder = holder;
    }

    @Override
    public void b(final b.h.a.g.a request, final b.h.a.f.b_2<File> response) {
        final File file = response.a;
        Log.i(loader.val$k,"onLoad: "+file.getAbsolutePath());
        RequestCreator creator = Picasso.get().load(file);
        // The default user icon is used both while the file is loading and if Picasso cannot load
        // it.
        creator.placeholder(R.drawable.default_user_icon);
        creator.error(R.drawable.default_user_icon);
        // The null callback means nothing further runs once the image is set.
        creator.into(holder.messageImage, null);

    }
    @Override
    public void a(final b.h.a.g.a request, final Throwable error) {
        Toast.makeText(loader.this$0, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }
}
