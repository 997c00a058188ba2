// Stand-in (stubs/) for the store's in-app update library: an install state; c() its status.
package e.c.b.c.a.b;

public class b {
    private final int installStatus;

    public b(int installStatus) {
        this.installStatus = installStatus;
    }

    public int c() {
        return installStatus;
    }
}
