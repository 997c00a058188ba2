// Stand-in (stubs/) for the store's in-app update library: the factory of its manager.
package e.c.b.c.a.a;

import android.content.Context;

public class c_2 {
    public static b a(Context context) {
        return new b();
    }
}
