// Stand-in (stubs/) for the media library's song item: g() its title, c() the path of its audio.
package e.b.a.a.j;

public class a {
    private final String title;
    private final String path;

    public a(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public String g() {
        return title;
    }

    public String c() {
        return path;
    }
}
