/*
 * Wraps Google Mobile Ads for one AppCompatActivity. It loads banners into a container, holds at
 * most one interstitial, and uses a click counter to decide when to show it. Every AdCallback
 * passed in is called once that action's ad flow ends: the ad was dismissed, failed to show, or
 * was skipped, so the caller's navigation continues in each branch. The interstitial slot is
 * filled asynchronously by loadInterstitial and cleared once the ad shows, and a new load starts
 * right after.
 */
package com.selratia.MusicMahraganat.ads;

import androidx.appcompat.app.AppCompatActivity;

import com.selratia.MusicMahraganat.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** ads manager */
public class AdManager {
    private AppCompatActivity activity;
    /**
     * Static, so it is shared by every AdManager instance and every activity. It resets only when
     * it reaches 4.
     */
    public static int clickCount = 0;
    /**
     * Null until a load succeeds, and null again after a failed load or once a loaded ad has
     * shown.
     */
    private InterstitialAd interstitialAd;

    public AdManager(AppCompatActivity activity) {
        this.activity = activity;
        // Initialization runs here and again on every initAds call.
        MobileAds.initialize(activity);
    }

    public void initAds() {
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
             public void onInitializationComplete(InitializationStatus status) {

            }
        });
    }
// banner ad
    public void showBanner(AdView adContainer) {
        initAds();
        // A new AdView is created on each call and nested inside the AdView passed as the
        // container.
        final BaseAdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.team_dz_banner));
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
// interstitial ad
    public void loadInterstitial() {
        initAds();
        AdRequest adRequest = new AdRequest.Builder().build();
        // The result arrives later through the callback, and until then showInterstitial sees the
        // previous value of interstitialAd.
        InterstitialAd.load(activity, activity.getString(R.string.team_dz_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override public void onAdLoaded(InterstitialAd ad) { interstitialAd = ad; }
            @Override public void onAdFailedToLoad(LoadAdError loadAdError) { interstitialAd = null; }
        });
    }

    public void showInterstitial(AdCallback cb) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            // cb runs when the ad is dismissed or fails to show. Once it has shown, the held ad is
            // dropped and a new load starts.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
              @Override  public void onAdDismissedFullScreenContent() {
                    cb.onAdClosed();
                }
              @Override  public void onAdFailedToShowFullScreenContent(AdError adError) {
                    cb.onAdClosed();
                }
              @Override  public void onAdShowedFullScreenContent() {
                    interstitialAd = null;
                    loadInterstitial();
                }
            });
        } else {
            // With no ad ready, a load starts for the next time and the caller continues at once.
            loadInterstitial();
            cb.onAdClosed();
        }
    }
// click counter
    public void maybeShowInterstitial(AdCallback cb) {
        clickCount++;
        // For example, calls 1 to 3 continue without an ad. The fourth resets the count to 0 and
        // tries to show one; if nothing has loaded, it still continues and starts a load.
        if (clickCount >= 4) { clickCount = 0; showInterstitial(cb); }
        else { loadInterstitial(); cb.onAdClosed(); }
    }

    public interface AdCallback { void onAdClosed(); }
}
