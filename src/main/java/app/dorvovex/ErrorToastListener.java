package app.dorvovex;

import android.content.Context;
import android.widget.Toast;

/**
 * Failure listener that shows the exception message as a short toast.
 */
public final class ErrorToastListener implements b.f.a.c.n.f_2 {

    public final Context context;

    public ErrorToastListener(Context context) {
        this.context = context;
    }

    @Override
    public final void c(Exception exception) {
        // Prefixing "" turns a null message into the text "null" instead of passing null to
        // makeText.
        Toast.makeText(context, "" + exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
