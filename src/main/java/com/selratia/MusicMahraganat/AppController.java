/*
 * Sets up the whole app and shows an app-open ad when the process comes to the foreground.
 * onCreate registers this object for activity callbacks and for the process lifecycle, and
 * initializes the ads SDK, push notifications and analytics. On API 26 and later it also creates a
 * notification channel. onActivityStarted keeps the latest started activity, and the process
 * ON_START event passes it to the inner ad manager, which shows a cached ad or starts loading one.
 * showAdIfReady lets screens ask for the same ad with a completion callback, and the manager's
 * flags allow one load and one display at a time.
 */
package com.selratia.MusicMahraganat;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OneSignal;

import java.util.Date;

public class AppController extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {


    private static AppController instance;
    private static Tracker tracker;
    private static GoogleAnalytics analytics;
    private Activity currentActivity;
    private AppOpenAdManager adManager;

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "exampleServiceChannel";
            NotificationChannel serviceChannel = new NotificationChannel(
                    channelId,
                    "Example Service Channel",
                    NotificationManager.IMPORTANCE_LOW
            );

            serviceChannel.enableVibration(false);

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    /**
     * Builds one shared tracker on first use from the global_tracker XML config. analytics must
     * already be set by onCreate, and synchronized stops two callers from each building a tracker.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    /**
     * The callback runs at once when no fresh ad is cached, and after dismissal or a failed show
     * when an ad is shown. It does not run at all when an ad is already on screen.
     */
    public void showAdIfReady(final Activity activity, final OnShowCallback onShowCallback) {
        adManager.showAdWithCallback(activity, onShowCallback);
    }

    public interface OnShowCallback {
        void onComplete();
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Activities started while an ad is showing do not replace currentActivity, so it keeps
        // pointing at the screen the ad was shown over.
        if (!adManager.showingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }



    @Override
    public void onCreate() {
        super.onCreate();
        this.registerActivityLifecycleCallbacks(this);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // ProcessLifecycleOwner sends ON_START to onMoveToForeground when the app's first activity
        // starts, and again each time the app returns from the background.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.adManager = new AppOpenAdManager();

        instance = this;
        MobileAds.initialize(this, initializationStatus -> {
        });
        createNotificationChannel();

        // OneSignal Initialization
        OneSignal.Builder oneSignalBuilder = OneSignal.startInit(this);
        oneSignalBuilder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        oneSignalBuilder.unsubscribeWhenNotificationsAreDisabled(true);
        oneSignalBuilder.init();

        // analytics is assigned last, so getTracker must not run before onCreate has finished.
        analytics = GoogleAnalytics.getInstance(this);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // Uses the most recently started activity. When no ad is cached, this call only starts a
        // load.
        adManager.showAd(currentActivity);
    }

    /**
     * Holds the state shared across calls: appOpenAd is the cached ad, loadingAd blocks
     * overlapping requests, showingAd blocks a second display, and loadTime marks when the cached
     * ad arrived.
     */
    private class AppOpenAdManager {

        private AppOpenAd appOpenAd = null;
        private boolean loadingAd = false;
        private boolean showingAd = false;
        private long loadTime = 0;

        public AppOpenAdManager() {

        }

        private void loadAd(Context context) {
            // Skips the request when a load is already in flight or a fresh ad is cached, so
            // repeated foreground events do not start duplicate loads.
            if (loadingAd || isAdAvailable()) {
                return;
            }
            loadingAd = true;
            AdRequest request = new AdRequest.Builder().build();

            AppOpenAd.load(context, "ca-app-pub-0000000000000000/0000000000", request, 1,
                    new AppOpenAd.AppOpenAdLoadCallback() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Clearing the flag on failure lets the next foreground event or show
                            // attempt retry the load.
                            loadingAd = false;
                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                        }

                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            AppOpenAdManager.this.appOpenAd = ad;
                            loadingAd = false;
                            loadTime = (new Date()).getTime();
                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }
                    });
        }

        private boolean wasLoadedWithin(long hours) {
            long dateDifference = (new Date()).getTime() - loadTime;
            // For example, hours = 4 gives 4 * 60 * 60 * 1000 = 14,400,000 ms. An ad loaded five
            // hours ago has a difference of 18,000,000 ms, which is not smaller, so it counts as
            // stale.
            long hoursInMilliseconds = hours * 60 * 60 * 1000;
            return dateDifference < hoursInMilliseconds;
        }

        private boolean isAdAvailable() {
            // A stale ad counts as missing, so callers reload instead of showing it.
            return appOpenAd != null && wasLoadedWithin(4);
        }

        private void showAd(Activity activity) {
            showAdWithCallback(activity, new OnShowCallback() {
                @Override
                public void onComplete() {
                }
            });
        }

        private void showAdWithCallback(final Activity activity, final OnShowCallback callback) {
            if (showingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // The callback runs before the load starts, so the caller carries on at once
                // instead of waiting for an ad.
                callback.onComplete();
                loadAd(activity);
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");

            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The shown ad must be dropped before loadAd runs. If appOpenAd were
                            // still set and fresh, loadAd would return without requesting a new
                            // one.
                            appOpenAd = null;
                            showingAd = false;
                            Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                            callback.onComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            showingAd = false;
                            Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: "+ adError.getMessage());
                            callback.onComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                        }
                    });
            // Set before show, so an ON_START or onActivityStarted during the display sees that an
            // ad is showing.
            showingAd = true;
            appOpenAd.show(activity);
        }
    }

}
