/*
 * Connects a file-loading callback to a search result row. One method shows the throwable's
 * message as a short toast using the parent callback's context. The other takes the delivered file
 * and loads it into the row's user image with Picasso.
 */
package app.listener;

import android.util.Log;
import android.widget.Toast;

import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.activity.search.SearchResultCallback;
import com.hgnis.dorvovex.activity.search.SearchResultHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class ImageLoadCallback implements b.h.a.d.a<File> {

    public final SearchResultCallback parentCallback;
    public final SearchResultHolder resultHolder;

    public ImageLoadCallback(SearchResultCallback parentCallback, SearchResultHolder resultHolder) {
        this.parentCallback = parentCallback;
        this.resultHolder = resultHolder;
    }

    @Override
    public void a(b.h.a.g.a request, Throwable exp) {
        Toast.makeText(parentCallback.context, exp.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b(b.h.a.g.a request, b.h.a.f.b_2<File> result) {
        File f = result.a;
        Log.i("TAG", new StringBuilder("onLoad: ").append(f.getAbsolutePath()).toString());
        RequestCreator creator = Picasso.get().load(f);
        // The default user icon shows while the file decodes and stays if decoding fails.
        creator.placeholder(R.drawable.default_user_icon);
        creator.error(R.drawable.default_user_icon);
        // A null callback means no success or error notice is delivered for this load.
        creator.into(resultHolder.userImage, null);
    }
}
