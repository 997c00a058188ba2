// Stand-in (stubs/): what initialisation reports; with no ad server it carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
