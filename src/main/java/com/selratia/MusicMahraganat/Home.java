/*
 * Runs the app's start screen. onCreate wires the views, a banner and a preloaded interstitial
 * through AdManager, analytics screen tracking, the card and menu click handlers, the consent
 * check and an in-app update check. onStart reapplies the saved light or night theme, and onResume
 * replays the entry animations. The theme switch and the menu's mode item both write the chosen
 * mode to ThemePrefs, which onStart reads back. The update listener and the end of onCreate both
 * call showUpdateSnackbar, whose Install action calls completeUpdate on the same manager.
 */
package com.selratia.MusicMahraganat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.selratia.MusicMahraganat.ads.AdManager;
import com.selratia.MusicMahraganat.theme.ThemePrefs;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.onesignal.OneSignal;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Start screen: menu cards, theme switch, banner and interstitial ads, and a consent check.
 * updateListener is registered with appUpdateManager in onCreate and onStart, and unregistered in
 * onStop.
 */
public class Home extends AppCompatActivity {

    public static boolean nightMode;
    private AdManager adHelper;


    private RelativeLayout themeLayout;
    private SwitchCompat themeSwitch;
    ImageView darkImage;
    LinearLayout rootLayout;
    ImageView logoImage;
    CardView ringtonesCard, favoritesCard, moreAppsCard, rateCard, privacyCard;
    Intent mainIntent;
    private AdView bannerAd;
    /**
     * Stays null until the UNKNOWN consent branch builds a form. showConsentForm reads it.
     */
    ConsentForm consentForm;

    /**
     * Created in onCreate. The snackbar action, onStart and onStop all use it.
     */
    private AppUpdateManager appUpdateManager;
    private Tracker tracker;

    private InstallStateUpdatedListener updateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState event) {
            // Shows the same snackbar that the check at the end of onCreate shows when
            // result.installStatus() returns this value.
            if (event.installStatus() == 11) {
                showUpdateSnackbar();
            }
        }
    };


    private void slideInLeft(View aboutView, int duration) {
        Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        animation.setDuration(duration);
        aboutView.startAnimation(animation);
    }

    /**
     * Uses the app's own slide_up resource, while slideInLeft loads the platform animation. Both
     * replace the resource's duration with the one passed in.
     */
    private void slideUp(View logoImage, int duration) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        animation.setDuration(duration);
        logoImage.startAnimation(animation);
    }

    private void setupToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolBar);
        setSupportActionBar(mToolbar);

    }

    /**
     * The indefinite duration keeps the prompt up until the user taps Install, which calls
     * completeUpdate on the manager created in onCreate.
     */
    private void showUpdateSnackbar() {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "New app is ready!", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUpdateManager.completeUpdate();
            }
        });
        snackbar.show();
    }

    private void showConsentForm() {
        // consentForm is assigned only in the UNKNOWN consent branch, so this does nothing when no
        // form was built. The form's loaded callback calls this method.
        if (consentForm != null) {
            Log.d("MainActivity ----- : ", "show ok");
            consentForm.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 11 is the request code that onCreate passes to startUpdateFlowForResult. Any result
        // other than RESULT_OK for that code only shows a toast.
        if (requestCode == 11) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // Launches the home screen instead of calling super. This activity stays in its task, so
        // Back acts like pressing Home rather than finishing the screen.
        Intent homeScreenIntent = new Intent(Intent.ACTION_MAIN);
        homeScreenIntent.addCategory(Intent.CATEGORY_HOME);
        homeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeScreenIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        bannerAd = findViewById(R.id.adView);

        // The interstitial is requested during onCreate, before the ringtones card click that asks
        // adHelper to show one.
        adHelper = new AdManager(this);
        adHelper.showBanner(bannerAd);
        adHelper.loadInterstitial();

        setupToolbar();
        try {
            // OneSignal Initialization
            OneSignal.Builder oneSignalBuilder = OneSignal.startInit(this);
            oneSignalBuilder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
            oneSignalBuilder.unsubscribeWhenNotificationsAreDisabled(true);
            oneSignalBuilder.init();
        } catch (Exception e) {
        }


        // getTracker builds the shared tracker on first use, which needs AppController.onCreate to
        // have set analytics already.
        tracker = ((AppController) getApplication()).getTracker();
        Log.i("MainActivity ----- : ", "Setting screen name: " + "احدث مهرجانات");
        // The screen name is set on the shared tracker before the hit is built, so this screen
        // view carries it, and so do later hits sent from the same tracker.
        tracker.setScreenName("Example Studio ~ احدث مهرجانات");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());


        rootLayout = findViewById(R.id.ll);

        ringtonesCard = findViewById(R.id.rigngtonesList);
        favoritesCard = findViewById(R.id.favorites);
        rateCard = findViewById(R.id.rateMe);
        moreAppsCard = findViewById(R.id.settings);
        privacyCard = findViewById(R.id.privacypolicy);
        logoImage = findViewById(R.id.logo);

        themeLayout = findViewById(R.id.rl_theme);
        darkImage = findViewById(R.id.img_dark);

        themeSwitch = findViewById(R.id.btn_switch);
        // Fires on user toggles. It also fires when onStart calls setChecked with a value
        // different from the current one, so onStart's restore writes the same mode to ThemePrefs
        // again.
        themeSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            String themeMode;
            if (isChecked) {
                // setDefaultNightMode applies to the whole app, and AppCompat recreates started
                // activities whose mode changes. This screen then rebuilds, and onStart sets the
                // matching background.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                themeMode = "Night";
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                themeMode = "Light";
            }
            ThemePrefs.setThemeMode(this, themeMode);
        });


        // Created once and shared with the favorites card, which sets isFavorites to true on it
        // before each launch.
        mainIntent = new Intent(this, MainActivity.class);

        ringtonesCard.setOnClickListener(view -> {
            adHelper.showInterstitial(new OpenAllSongsCallback(this));
        });


        favoritesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainIntent.putExtra("isFavorites", true);
                startActivity(mainIntent);
            }
        });

        rateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                // Builds the store details URI from this app's own package name, so it follows the
                // package without any edits.
                rateIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(rateIntent);
            }
        });

        moreAppsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW);
                moreAppsIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                startActivity(moreAppsIntent);
            }
        });

        privacyCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
                privacyIntent.setData(Uri.parse("http://links.example/privacy-policy"));
                startActivity(privacyIntent);
            }
        });

        // PERSONALIZED and NON_PERSONALIZED are stored back as received. UNKNOWN builds and stores
        // a form only when the request location is in the EEA or unknown; otherwise PERSONALIZED
        // is stored. A failed update only logs.
        ConsentInformation.getInstance(this)
                .requestConsentInfoUpdate(new String[]{"pub-xxxxxxxxxxxxxxxx"}, new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        Log.d("MainActivity ----- : ", "onConsentInfoUpdated");

                        switch (consentStatus) {
                            case PERSONALIZED:
                                Log.d("MainActivity ----- : ", "PERSONALIZED");
                                ConsentInformation.getInstance(Home.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                                break;

                            case NON_PERSONALIZED:
                                Log.d("MainActivity ----- : ", "NON_PERSONALIZED");
                                ConsentInformation.getInstance(Home.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                                break;

                            case UNKNOWN:
                                Log.d("MainActivity ----- : ", "UNKNOWN");

                                if (ConsentInformation.getInstance(Home.this).isRequestLocationInEeaOrUnknown()) {

                                    URL privacyUrl = null;
                                    try {
                                        privacyUrl = new URL("http://links.example/privacy-policy");
                                    } catch (MalformedURLException e) {
                                        e.printStackTrace();
                                    }
                                    ConsentForm.Builder builder = new ConsentForm.Builder(Home.this, privacyUrl);

                                    builder.withListener(new ConsentFormListener() {
                                        @Override
                                        public void onConsentFormLoaded() {
                                            Log.d("MainActivity ----- : ", "onConsentFormLoaded");
                                            showConsentForm();
                                        }

                                        @Override
                                        public void onConsentFormError(String errorDescription) {
                                            Log.d("MainActivity ----- : ", "onConsentFormError");
                                            Log.d("MainActivity ----- : ", errorDescription);
                                        }

                                        @Override
                                        public void onConsentFormOpened() {
                                            Log.d("MainActivity ----- : ", "onConsentFormOpened");
                                        }

                                        @Override
                                        public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                            Log.d("MainActivity ----- : ", "onConsentFormClosed");
                                        }
                                    });
                                    builder.withPersonalizedAdsOption();
                                    builder.withNonPersonalizedAdsOption();

                                    // The form is built and then loaded. It is shown only after
                                    // loading finishes, when onConsentFormLoaded calls
                                    // showConsentForm.
                                    consentForm = builder.build();
                                    consentForm.load();


                                } else {
                                    Log.d("MainActivity ----- : ", "PERSONALIZED else");
                                    // Outside the EEA no form is built, so consentForm stays null.
                                    ConsentInformation.getInstance(Home.this).setConsentStatus(ConsentStatus.PERSONALIZED);

                                }
                        }
                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {
                        Log.d("MainActivity ----- : ", "onFailedToUpdateConsentInfo");
                        Log.d("MainActivity ----- : ", errorDescription);
                    }
                });

        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(updateListener);

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(result -> {
            // The literal checks come first. When both pass, the update flow starts with request
            // code 11, and its outcome returns to onActivityResult. Only when they fail is
            // installStatus compared with 11 for the snackbar, and any other state just logs.
            if (result.updateAvailability() == 2
                    && result.isUpdateTypeAllowed(0)) {
                // Start the update flow when an update is available.
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            result,
                            0, this,
                            11);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }

            } else if (result.installStatus() == 11) {
                showUpdateSnackbar();
            } else {
                Log.e("MainActivity ----- : ", "checkForAppUpdateAvailability: something else");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_menu, menu);
        // The mode item is inflated and then hidden, so on this screen the theme changes through
        // the switch. Its case in onOptionsItemSelected stays in place.
        menu.findItem(R.id.action_mode).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String themeMode;
        int mode;
        switch (item.getItemId()) {
            case R.id.about:
                Intent aboutIntent = new Intent(this, AboutApp.class);
                startActivity(aboutIntent);
                return true;
            case R.id.action_mode:
                // Masks uiMode down to its night bits. For example, in light mode this gives
                // UI_MODE_NIGHT_NO, so the app switches to night and stores "Night". A value that
                // is neither yes nor no returns before anything is stored.
                mode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                switch (mode) {
                    case Configuration.UI_MODE_NIGHT_NO:
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        themeMode = "Night";
                        break;
                    case Configuration.UI_MODE_NIGHT_YES:
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        themeMode = "Light";
                        break;
                    default:
                       return true;
                }
                ThemePrefs.setThemeMode(this, themeMode);
                return true;
            case R.id.privacyPolicy:
                Uri uriUrl = Uri.parse("http://links.example/privacy-policy");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);
                return true;
            case R.id.moreAds:
                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW);
                moreAppsIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                startActivity(moreAppsIntent);
                return true;
            case R.id.rateMe:
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(rateIntent);
                return true;
            case R.id.mShare:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.text_share_button));
                startActivity(Intent.createChooser(intent, getString(R.string.title_share_button)));
                // The share case uses break instead of returning true, so it falls through to the
                // superclass result.
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // The card durations rise from 500 to 900 ms down the list so the cards arrive one after
        // another. The logo and the theme row take 1000 ms.
        slideUp(logoImage, 1000);
        slideInLeft(themeLayout, 1000);
        slideInLeft(ringtonesCard, 500);
        slideInLeft(favoritesCard, 600);
        slideInLeft(rateCard, 700);
        slideInLeft(moreAppsCard, 800);
        slideInLeft(privacyCard, 900);
        super.onResume();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onStart() {
        super.onStart();
        appUpdateManager.registerListener(updateListener);
        // Any stored value other than exactly "Light" takes the night branch. The background is
        // set here directly because the switch listener only changes the night mode and the saved
        // preference.
        if (ThemePrefs.getThemeMode(this).equals("Light")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            rootLayout.setBackground(getResources().getDrawable(R.drawable.bg3));
            themeSwitch.setChecked(false);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            rootLayout.setBackground(getResources().getDrawable(R.drawable.bg4));
            themeSwitch.setChecked(true);
        }
    }

    @Override
    protected void onStop() {

        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(updateListener);
        }
        super.onStop();
    }


}
