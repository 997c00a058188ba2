// Stand-in (stubs/) for the consent SDK: the user's choice about ads.
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED, NON_PERSONALIZED, UNKNOWN
}
