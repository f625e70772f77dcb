/*
 * Stacks two views in one FrameLayout, the banner added after DrawView so it draws over the game's
 * bottom centre. The activity also serves as the MyAdListener that turns the banner on.
 */
package com.dravalix.vaccleaner;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The launcher activity: DrawView fills the screen and the banner sits at its bottom, hidden until
 * DrawView first asks for it.
 */
public class MainActivity extends Activity implements MyAdListener {
    /**
     * Kept as a field so showBannerAd can read and change its visibility; the tests read it too.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        // Added first, so it is child 0 and the banner added later lies on top of it.
        layout.addView(new DrawView(this));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/3000000001");
        // GONE takes no layout room, and showBannerAd treats any state other than VISIBLE as not
        // yet loaded.
        adView.setVisibility(View.GONE);
        // WRAP_CONTENT lets the banner measure itself from its AdSize instead of stretching across
        // the screen.
        layout.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(layout);
    }

    /**
     * DrawView calls this on every frame; only the first call loads and shows the banner.
     */
    @Override
    public void showBannerAd() {
        // Visibility doubles as the loaded flag: the first call loads and shows, and every later
        // per-frame call finds VISIBLE and does nothing, so one request is made per activity.
        if (adView.getVisibility() != View.VISIBLE) {
            adView.loadAd(new AdRequest.Builder().build());
            adView.setVisibility(View.VISIBLE);
        }
    }
}
