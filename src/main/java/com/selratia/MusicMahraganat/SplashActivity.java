/*
 * Shows the splash screen: a fade on the layout, a translate on the logo, and a slide-up on each
 * resume. Each start sets the background and text color from ThemePrefs. After a fixed delay it
 * asks the application to show an ad and then opens Home. The delayed step is posted from onCreate
 * through startAnimations and removed in onDestroy, so a splash destroyed before the delay ends
 * never moves on. onCreate also publishes the application context in a static field.
 */
package com.selratia.MusicMahraganat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.selratia.MusicMahraganat.theme.ThemePrefs;

public class SplashActivity extends Activity {

    /**
     * Never changed in the shown code. It is written to the bar only once, in onCreate.
     */
    int progress = 0;
    ProgressBar progressBar;
    /**
     * Null until the first splash runs onCreate, and from then on holds the application context
     * rather than the activity.
     */
    public static Context appContext;
    ImageView logoView;
    private TextView waitText;
    private final Handler handler = new Handler();

    private void animateSlideUp(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        anim.setDuration(900);
        view.startAnimation(anim);
    }


    private void startAnimations() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        // reset rewinds the freshly loaded animation, and clearAnimation drops any animation still
        // attached to the view before the new one starts.
        anim.reset();
        LinearLayout l = findViewById(R.id.lin_lay);
        l.clearAnimation();
        l.startAnimation(anim);
        anim = AnimationUtils.loadAnimation(this, R.anim.translate);
        anim.reset();
        ImageView iv = findViewById(R.id.logo);
        iv.clearAnimation();
        iv.startAnimation(anim);
        // After 6.5 s the splash moves on whatever state the animations are in, unless it is
        // destroyed first. A no-argument Handler posts to the creating thread's looper, the main one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() { proceedAfterAd(); }
        }, 6500L);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashpage);
        // Starts the animations and the 6.5 s timer once per creation, so a recreated activity
        // starts a new timer.
        startAnimations();
        appContext = getApplicationContext();
        waitText = findViewById(R.id.tv_wait);
        this.logoView = findViewById(R.id.logo);
        this.progressBar = findViewById(R.id.prgLoading);
        progressBar.setProgress(this.progress);
    }
    @Override
    protected void onResume() {
        // Runs on every resume, including a return from another screen, sliding the logo up over
        // 900 ms.
        animateSlideUp(this.logoView);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable and message, which cancels the delayed
        // proceedAfterAd.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onStart() {
        super.onStart();

        // Any stored value other than "Light" selects the dark background. waitText is already set
        // because onCreate runs before onStart.
        if(ThemePrefs.getThemeMode(this).equals("Light")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            findViewById(R.id.bg_frameLayout).setBackground(getResources().getDrawable(R.drawable.bg3splash));
            waitText.setTextColor(getResources().getColor(R.color.text));
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            findViewById(R.id.bg_frameLayout).setBackground(getResources().getDrawable(R.drawable.bg4splash));
            waitText.setTextColor(getResources().getColor(R.color.white));
        }
    }


    public void openHome() {
        Intent homeIntent = new Intent(this, Home.class);
        startActivity(homeIntent);
    }

    public void proceedAfterAd() {
        android.app.Application app = getApplication();
        // The ad is attempted only when the Application is an AppController, and openHome then
        // runs from its completion callback. Otherwise Home opens at once.
        if (app instanceof AppController) {
            ((AppController) app).showAdIfReady(this, new AppController.OnShowCallback() {
                @Override public void onComplete() { openHome(); }
            });
        } else {
            openHome();
        }
    }
}
