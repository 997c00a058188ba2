// Stand-in (stubs/) for the store's in-app update library: hears install state changes.
package e.c.b.c.a.b;

public interface c_2 {
    void a(b state);
}
