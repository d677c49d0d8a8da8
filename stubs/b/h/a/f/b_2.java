/* Stand-in for the File-Loader library's load result (see b.h.a.b_2): a holds the loaded file. */
package b.h.a.f;

public final class b_2<T> {
    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
