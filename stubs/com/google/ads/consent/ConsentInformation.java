// Stand-in (stubs/) for the consent SDK's store of the user's choice. No consent server is here:
// the status is kept on the device, UNKNOWN until set, and an update request answers with it.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(ConsentStatus.valueOf(prefs.getString("status", ConsentStatus.UNKNOWN.name())));
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString("status", status.name()).apply();
    }

    /** Whether the request comes from the EEA or from an unknown place: with no server to tell, unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
