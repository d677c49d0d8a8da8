package app.picker;

import android.net.Uri;
import android.os.Bundle;

/**
 * A picker result target: the Uri to direct the result to, with optional extras.
 */
public final class UriRequest {
    public final Uri uri;
    public final Bundle extras;

    /**
     * Either value may be null. createUriRequest always passes null extras.
     */
    public UriRequest(Uri uri, Bundle extras) {
        this.uri = uri;
        this.extras = extras;
    }
}
