// Stand-in (stubs/) for the push notification SDK. No push server is here: init() records, in the
// log, the options it was given.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {
    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private OSInFocusDisplayOption inFocusDisplayOption;
        private boolean unsubscribeWhenNotificationsAreDisabled;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            inFocusDisplayOption = option;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            unsubscribeWhenNotificationsAreDisabled = unsubscribe;
            return this;
        }

        public void init() {
            Log.i("OneSignal", "init: inFocusDisplaying=" + inFocusDisplayOption
                    + ", unsubscribeWhenNotificationsAreDisabled=" + unsubscribeWhenNotificationsAreDisabled);
        }
    }
}
