/*
 * Tests the game end to end under Robolectric. Each test launches MainActivity, digs out its
 * DrawView, draws frames onto an offscreen canvas whose shadow description names the bitmaps
 * drawn, and injects touches. The ad stubs deliver loads and dismissals only when the main looper
 * is idled, so a test picks "ad ready" by idling or "no ad" by nulling pool fields. Preferences
 * survive relaunches within one test, so launch counts and toggles carry over.
 */
package com.dravalix.vaccleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Drives the app as a user would: MainActivity started by Robolectric, DrawView as its content, on
 * a 1080x1920 canvas (buttonSize 180, paddingDelta 27).
 */
@RunWith(RobolectricTestRunner.class)
public class DrawViewTest {
    /**
     * Handlers are registered for exactly this Uri, and started intents are compared against it.
     */
    static final String POLICY = "https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing";
    MainActivity activity;
    DrawView view;

    /**
     * setup() runs the full create-start-resume path, so the activity is live before any frame is
     * drawn.
     */
    void launch() {
        use(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    void use(MainActivity started) {
        activity = started;
        // Content holds MainActivity's FrameLayout, and DrawView is that layout's child 0 because
        // it was added before the banner.
        view = (DrawView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    /**
     * The returned text names each bitmap drawn in this one frame, so contains(drawable(name))
     * tells whether that drawable was on screen.
     */
    String frame() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas).getDescription();
    }

    /**
     * Each step draws and then advances the looper clock by 2 ms, so 25 ticks give DrawView 50 ms
     * of elapsed time.
     */
    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            frame();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
        }
    }

    void down(float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /**
     * The release is always at (540, 960), wherever the touch went down.
     */
    void up() {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 540, 960, 0));
    }

    void tap(float x, float y) {
        down(x, y);
        up();
    }

    /**
     * Leaves pool 1 with no loaded ad, so the next tap that consults it proceeds without showing
     * one.
     */
    void clearPool1() {
        view.mInterstitialAd1_1 = view.mInterstitialAd1_2 = view.mInterstitialAd1_3 = view.mInterstitialAd1_4 = view.mInterstitialAd1_5 = null;
    }

    /**
     * Pool 2 is the one the arrow buttons consult, as fifthArrowTapWaitsForPoolTwoAd shows.
     */
    void clearPool2() {
        view.mInterstitialAd2_1 = view.mInterstitialAd2_2 = view.mInterstitialAd2_3 = view.mInterstitialAd2_4 = view.mInterstitialAd2_5 = null;
    }

    SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Counts SoundPool plays of one raw resource, as recorded by the shadow.
     */
    int played(int resId) {
        return shadowOf(view.soundPool).getResourcePlaybacks(resId).size();
    }

    /** Launches and enters the play screen. */
    void play() {
        launch();
        enterPlay();
    }

    /** Empties pool 1 and taps start, so the play screen opens at once. */
    void enterPlay() {
        clearPool1();
        frame();
        tap(540, 960);
    }

    /**
     * Reads the duration of the vibration most recently requested.
     */
    long vibratedMillis() {
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    static String drawable(String name) {
        return "drawable/" + name;
    }

    @Test
    public void launchDrawsHomeAndCountsLaunches() {
        launch();
        String home = frame();
        for (String name : new String[]{"fon_home", "sound_on", "vibrate_on", "privacy", "start"}) {
            assertTrue(name, home.contains(drawable(name)));
        }
        assertFalse(home.contains(drawable("like")));
        assertEquals(1, preferences().getInt("OPENVAL", 0));
        for (int launch = 2; launch <= 4; launch++) {
            launch();
            home = frame();
            assertEquals(launch, preferences().getInt("OPENVAL", 0));
            assertEquals(launch == 4, home.contains(drawable("like")));
        }
    }

    @Test
    public void bannerIsShownFromTheFirstFrame() {
        launch();
        assertEquals(View.GONE, activity.adView.getVisibility());
        frame();
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }

    @Test
    public void soundToggleIsStoredAndIgnoresQuickRepeats() {
        launch();
        ticks(25);
        tap(963, 117);
        assertFalse(preferences().getBoolean("MUSIC", true));
        assertTrue(frame().contains(drawable("sound_off")));
        tap(963, 117);
        assertFalse(preferences().getBoolean("MUSIC", true));
        assertEquals(0, played(R.raw.click));
        ticks(25);
        tap(963, 117);
        assertTrue(preferences().getBoolean("MUSIC", false));
        assertTrue(frame().contains(drawable("sound_on")));
        assertEquals(1, played(R.raw.click));
    }

    @Test
    public void musicOffSilencesClicksAndItems() {
        preferences().edit().putBoolean("MUSIC", false).commit();
        play();
        ticks(2);
        down(540, 960);
        assertTrue(frame().contains(drawable("item_1_2")));
        assertFalse(played(R.raw.click) > 0 || played(R.raw.sound_01) > 0);
    }

    @Test
    public void vibrateToggleIsStoredAndStopsVibration() {
        launch();
        ticks(25);
        tap(963, 324);
        assertFalse(preferences().getBoolean("VIBRATE", true));
        assertTrue(frame().contains(drawable("vibrate_off")));
        enterPlay();
        ticks(2);
        down(540, 960);
        assertTrue(frame().contains(drawable("item_1_2")));
        assertEquals(0, vibratedMillis());
    }

    @Test
    public void privacyOpensPolicyInBrowserElseFirstHandler() {
        launch();
        frame();
        addHandler(POLICY, "com.example.viewer");
        addHandler(POLICY, "com.android.chrome");
        tap(117, 117);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(POLICY), started.getData());
        assertEquals("com.android.chrome", started.getPackage());

        shadowOf(activity.getPackageManager()).removeResolveInfosForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(POLICY)), "com.android.chrome");
        tap(117, 117);
        assertEquals("com.example.viewer", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void privacyFailureIsOnlyLogged() {
        launch();
        frame();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(117, 117);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    void addHandler(String url, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    @Test
    public void likeOpensStoreFromTheFourthLaunch() {
        preferences().edit().putInt("OPENVAL", 2).commit();
        launch();
        frame();
        tap(963, 531);
        assertNull(shadowOf(activity).getNextStartedActivity());

        launch();
        frame();
        tap(963, 531);
        assertEquals(Uri.parse("market://details?id=com.dravalix.vaccleaner"), shadowOf(activity).getNextStartedActivity().getData());

        String web = "https://play.google.com/store/apps/details?id=com.dravalix.vaccleaner";
        addHandler(web, "com.example.viewer");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(963, 531);
        assertEquals(Uri.parse(web), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void startShowsPoolOneAdThenPlays() {
        launch();
        frame();
        // Kept to check after idling that the slot was replaced.
        InterstitialAd ad = view.mInterstitialAd1_1;
        tap(540, 960);
        assertTrue(view.bitmap_start.isRecycled());
        assertTrue(frame().contains(drawable("fon_home")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(ad, view.mInterstitialAd1_1);
        String play = frame();
        for (String name : new String[]{"item_1_1", "left", "right", "exit"}) {
            assertTrue(name, play.contains(drawable(name)));
        }
        // Either background passes.
        assertTrue(play.contains(drawable("fon_1")) || play.contains(drawable("fon_2")));

        // A new activity, as after recreation, is tapped before its own ads load: it plays at once.
        use(Robolectric.buildActivity(MainActivity.class).create().get());
        frame();
        tap(540, 960);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the pending loads arrive, but play had already begun at the tap.
        assertTrue(frame().contains(drawable("item_1_1")));
    }

    @Test
    public void startWithoutAdPlaysAtOnce() {
        play();
        assertEquals(1, played(R.raw.click));
        assertTrue(frame().contains(drawable("item_1_1")));
    }

    @Test
    public void arrowsWrapAndRecycleTheLeftItem() {
        play();
        clearPool2();
        frame();
        tap(1000, 960);
        assertTrue(frame().contains(drawable("item_2_1")));
        assertTrue(view.bitmap_item1_1.isRecycled());
        tap(50, 960);
        tap(50, 960);
        assertTrue(frame().contains(drawable("item_10_1")));
        tap(1000, 960);
        assertTrue(frame().contains(drawable("item_1_1")));
    }

    @Test
    public void fifthArrowTapWaitsForPoolTwoAd() {
        play();
        frame();
        for (int i = 0; i < 4; i++) {
            tap(1000, 960);
        }
        assertTrue(frame().contains(drawable("item_5_1")));
        tap(1000, 960);
        assertTrue(frame().contains(drawable("item_5_1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(frame().contains(drawable("item_6_1")));
    }

    @Test
    public void holdingRunsTheItemUntilLifted() {
        play();
        down(540, 960);
        assertFalse(frame().contains(drawable("item_1_2")));
        up();
        ticks(2);
        down(540, 960);
        assertTrue(frame().contains(drawable("item_1_2")));
        assertEquals(-1, shadowOf(view.soundPool).getResourcePlaybacks(R.raw.sound_01).get(0).loop);
        assertEquals(80, vibratedMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
        ticks(2);
        String rest = frame();
        assertTrue(rest.contains(drawable("item_1_1")) && !rest.contains(drawable("item_1_2")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
        ticks(1);
        assertTrue(frame().contains(drawable("item_1_2")));
        up();
        rest = frame();
        assertTrue(rest.contains(drawable("item_1_1")) && !rest.contains(drawable("item_1_2")));
    }

    @Test
    public void exitReturnsHomeThroughAdOrAtOnce() {
        play();
        frame();
        view.requestNewInterstitial1_1();
        shadowOf(Looper.getMainLooper()).idle();
        tap(963, 117);
        assertFalse(frame().contains(drawable("fon_home")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(frame().contains(drawable("fon_home")));

        enterPlay();
        frame();
        int clicks = played(R.raw.click);
        tap(963, 117);
        assertTrue(frame().contains(drawable("fon_home")));
        assertEquals(clicks + 1, played(R.raw.click));
    }
}
