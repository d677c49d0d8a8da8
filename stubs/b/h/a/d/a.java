/* Stand-in for the File-Loader library's listener (see b.h.a.b_2): b on load, a on error. */
package b.h.a.d;

public interface a<T> {
    void b(b.h.a.g.a request, b.h.a.f.b_2<T> response);

    void a(b.h.a.g.a request, Throwable t);
}
