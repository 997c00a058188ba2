// Stand-in (stubs/) for the store's task library: hears a task's result.
package e.c.b.c.a.f;

public interface c_2<T> {
    void a(T result);
}
