// Stand-in (stubs/) for the store's task library: a finished task, whose result reaches each
// listener on the main looper.
package e.c.b.c.a.f;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> a(c_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(result));
        return this;
    }
}
