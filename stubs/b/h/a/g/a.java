/* Stand-in for the File-Loader library's load request (see b.h.a.b_2). */
package b.h.a.g;

public final class a {
    public final String url;
    public final String directory;
    public final int directoryType;

    public a(String url, String directory, int directoryType) {
        this.url = url;
        this.directory = directory;
        this.directoryType = directoryType;
    }
}
