// Stand-in (stubs/) for the store's in-app update library: hears install state changes.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
