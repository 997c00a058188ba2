package e.c.b.c.a.a;

/** The tests' own hold on the store stand-in: only here is an update ever offered. */
public class StoreUpdates {
    public static void reset() {
        b.availability = 1;
        b.installStatus = 0;
        b.listeners.clear();
    }

    public static void offerUpdate() {
        b.availability = 2;
    }

    public static int installStatus() {
        return b.installStatus;
    }

    public static int listenerCount() {
        return b.listeners.size();
    }
}
