/*
 * Stand-in for the File-Loader download library, under the names its callers use (b.h.a.*): it
 * copies a file:// URL or fetches an http(s) URL into a local folder and calls back on the main
 * thread. See the README.
 */
package b.h.a;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class b_2 {
    /** The requests being loaded. */
    public static final Map<b.h.a.g.a, Boolean> c = new ConcurrentHashMap<>();
}
