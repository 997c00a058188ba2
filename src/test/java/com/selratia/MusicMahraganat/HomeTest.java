/*
 * Exercises Home end to end: its cards and menu items, back handling, the banner, the consent form
 * and the in-app update flow. Each test starts Home through startHome, which idles the main looper
 * so work Home posts during setup runs before the assertions. Started activities are read one at a
 * time from ShadowActivity, so each click is checked against the next intent in order. The @Before
 * reset keeps update state and listeners from carrying over between tests.
 */
package com.selratia.MusicMahraganat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import com.google.android.play.core.appupdate.StoreUpdates;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * These are the pages the cards and menu items must open; each is compared with an intent's
     * data string.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/dev?id=0000000000000000000";
    private static final String PRIVACY_POLICY = "http://links.example/privacy-policy";
    private static final String RATE_PAGE = "market://details?id=com.selratia.MusicMahraganat";

    @Before
    public void noUpdateOffered() {
        // Update availability, install status and listeners are static, so they go back to no
        // update and no listeners before each test.
        StoreUpdates.reset();
    }

    private static Home startHome() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Runs what Home posted during setup, so the checks see its settled state.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void cardsOpenTheSongsAfterTheInterstitialTheFavoritesAndThePages() {
        Home home = startHome();
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.rigngtonesList).performClick();
        // The songs card waits for the interstitial, so nothing starts until the looper idles and
        // the ad closes.
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent songs = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), songs.getComponent().getClassName());
        // With a default of true, this passes only when the extra is present and false.
        assertFalse(songs.getBooleanExtra("isFavorites", true));

        home.findViewById(R.id.favorites).performClick();
        // Here the default is false, so the extra must be present and true.
        assertTrue(shadow.getNextStartedActivity().getBooleanExtra("isFavorites", false));
        home.findViewById(R.id.rateMe).performClick();
        assertEquals(RATE_PAGE, shadow.getNextStartedActivity().getDataString());
        home.findViewById(R.id.settings).performClick();
        assertEquals(STORE_PAGE, shadow.getNextStartedActivity().getDataString());
        home.findViewById(R.id.privacypolicy).performClick();
        assertEquals(PRIVACY_POLICY, shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void menuOpensAboutThePagesAndTheShareChooser() {
        Home home = startHome();
        ShadowActivity shadow = shadowOf(home);
        Toolbar toolbar = home.findViewById(R.id.toolBar);
        assertTrue(toolbar.getMenu().findItem(R.id.about).isVisible());
        assertFalse(toolbar.getMenu().findItem(R.id.action_mode).isVisible());

        shadow.clickMenuItem(R.id.about);
        assertEquals(AboutApp.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.privacyPolicy);
        assertEquals(PRIVACY_POLICY, shadow.getNextStartedActivity().getDataString());
        shadow.clickMenuItem(R.id.moreAds);
        assertEquals(STORE_PAGE, shadow.getNextStartedActivity().getDataString());
        shadow.clickMenuItem(R.id.rateMe);
        assertEquals(RATE_PAGE, shadow.getNextStartedActivity().getDataString());
        shadow.clickMenuItem(R.id.mShare);
        Intent chooser = shadow.getNextStartedActivity();
        // Share goes through a chooser, and both its title and the wrapped send intent's text come
        // from string resources.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(home.getString(R.string.title_share_button), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.text_share_button), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backLeavesToTheLauncherHome() {
        Home home = startHome();
        home.onBackPressed();
        Intent launcher = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        // Back is checked by the intent it starts: the launcher's home screen.
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void bannerShowsInTheAdView() {
        ViewGroup adView = startHome().findViewById(R.id.adView);
        ViewGroup banner = (ViewGroup) adView.getChildAt(0);
        // The ad view holds a banner group whose first child is a text view reading Ad.
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void storedConsentIsKeptWithoutAForm() {
        // Consent set before Home starts counts as stored, so no form may appear and the value
        // must stay as set.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        startHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(ConsentStatus.NON_PERSONALIZED, storedConsent());
    }

    @Test
    public void unknownConsentShowsTheFormAndStoresTheChoice() {
        startHome();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // Accepting the form stores PERSONALIZED, and the idle lets the choice be saved before it
        // is read.
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConsentStatus.PERSONALIZED, storedConsent());
    }

    private static ConsentStatus storedConsent() {
        ConsentStatus[] status = {null};
        // Reads the status back through requestConsentInfoUpdate with no publisher ids. The status
        // is returned only if the listener runs before the call returns; otherwise, including on
        // failure, it stays null.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).requestConsentInfoUpdate(new String[0],
                new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        status[0] = consentStatus;
                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {
                    }
                });
        return status[0];
    }

    @Test
    public void availableUpdateStartsTheFlowAndItsDownloadOffersInstall() {
        StoreUpdates.offerUpdate();
        Home home = startHome();
        // Home starts the update flow for a result with request code 11, and the snackbar it then
        // shows offers Install.
        assertEquals(11, shadowOf(home).getNextStartedActivityForResult().requestCode);
        TextView message = home.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("New app is ready!", message.getText().toString());
        TextView install = home.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Install", install.getText().toString());
        install.performClick();
        // Clicking Install moves installStatus to the value asserted here.
        assertEquals(4, StoreUpdates.installStatus());
    }

    @Test
    public void cancelledUpdateShowsCancelAndStopUnregistersTheListener() {
        StoreUpdates.offerUpdate();
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(controller.get());
        // Answers the update flow's request with RESULT_CANCELED, which Home reports with a Cancel
        // toast.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());

        // Home keeps one install listener registered while started and removes it on stop.
        assertEquals(1, StoreUpdates.listenerCount());
        controller.pause().stop();
        assertEquals(0, StoreUpdates.listenerCount());
    }
}
