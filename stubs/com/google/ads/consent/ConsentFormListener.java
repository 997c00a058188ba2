// Stand-in (stubs/) for the consent SDK: hears the form a() loaded, b() opened, closed or failing.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void a() {
    }

    public void onConsentFormError(String errorDescription) {
    }

    public void b() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }
}
