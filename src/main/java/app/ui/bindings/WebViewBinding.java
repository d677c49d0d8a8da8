/*
 * Pairs a root layout with the WebView it contains, as final references set once.
 */
package app.ui.bindings;

import android.webkit.WebView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class WebViewBinding {

    public final LinearLayoutCompat root;

    public final WebView webView;

    public WebViewBinding(
            LinearLayoutCompat root,
            WebView webView) {
        this.root = root;
        this.webView = webView;
    }
}
