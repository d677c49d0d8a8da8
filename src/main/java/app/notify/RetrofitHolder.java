/*
 * Holds one Retrofit instance in a mutable static field shared by all callers, null until some
 * code assigns it.
 */
package app.notify;

import retrofit2.Retrofit;

public class RetrofitHolder {
    public static Retrofit retrofit;

}
