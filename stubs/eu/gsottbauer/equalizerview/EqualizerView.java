// Stand-in (stubs/) for the equalizer view library: three bars that bounce until stopped.
package eu.gsottbauer.equalizerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

public class EqualizerView extends LinearLayout {
    private final View[] bars = new View[3];

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.BOTTOM);
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new View(context);
            bars[i].setBackgroundColor(0xFFFF6F00);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(2, 0, 2, 0);
            addView(bars[i], params);
        }
    }

    public void animateBars() {
        for (int i = 0; i < bars.length; i++) {
            Animation bounce = new ScaleAnimation(1, 1, 1, 0.2f,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            bounce.setDuration(250 + 100 * i);
            bounce.setRepeatMode(Animation.REVERSE);
            bounce.setRepeatCount(Animation.INFINITE);
            bars[i].startAnimation(bounce);
        }
    }

    public void stopBars() {
        for (View bar : bars) {
            bar.clearAnimation();
        }
    }
}
