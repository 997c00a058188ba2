// Stand-in (stubs/) for the store's in-app update library: what the store says of an update.
package e.c.b.c.a.a;

public class a {
    private final int availability;
    private final int installStatus;

    a(int availability, int installStatus) {
        this.availability = availability;
        this.installStatus = installStatus;
    }

    /** The install status: 0 unknown, 11 downloaded, 4 installed. */
    public int a() {
        return installStatus;
    }

    /** The availability: 1 no update, 2 an update is available. */
    public int b() {
        return availability;
    }

    /** Whether an update of the given type (0 flexible, 1 immediate) is allowed. */
    public boolean a(int updateType) {
        return availability == 2;
    }
}
