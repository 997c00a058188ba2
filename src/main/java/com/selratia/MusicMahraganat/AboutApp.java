/*
 * Shows an about screen with text built from an HTML string and loads a banner ad. The logo slides
 * in from the left each time the screen resumes.
 */
package com.selratia.MusicMahraganat;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AboutApp extends AppCompatActivity {

    ImageView logoView;
    TextView aboutText;
    String aboutHtml = "<br />" +
            "ساعدنا بدعم التطبيق علي المتجر وتقييمه بخمسة نجوم ★★★★★<br /> لـ اضافه المزيد من المهرجانات الجديدة<br />" +
            "<br /> Example Studio &copy; 2021 <br />" +
            "<br />";
    private AdView adView;

    private void slideInLeft(View aboutView, int duration) {
        Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        animation.setDuration(duration);
        aboutView.startAnimation(animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_app);

        logoView = findViewById(R.id.imgLogoApp);
        aboutText = findViewById(R.id.txtAbout);
        aboutText.setText(Html.fromHtml(aboutHtml));

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        // Runs in onResume rather than onCreate, so the 700 ms slide plays again whenever the user
        // comes back to this screen.
        slideInLeft(logoView, 700);
        super.onResume();

    }
}
