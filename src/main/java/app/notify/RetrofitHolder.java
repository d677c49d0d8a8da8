package app.notify;

import o.c0;

/**
 * Shared Retrofit instance; it stays null until some other code assigns it.
 */
public class RetrofitHolder {
    public static c0 retrofit;

}
