/*
 * Shows a failed task's exception message as a short toast on the given context.
 */
package app.dorvovex;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

public final class ErrorToastListener implements OnFailureListener {

    public final Context context;

    public ErrorToastListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // to makeText.
        Toast.makeText(context, "" + exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
