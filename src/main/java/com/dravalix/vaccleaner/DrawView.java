package com.dravalix.vaccleaner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class DrawView extends View {
    /**
     * Package name appended to both store URIs opened by the rating button; it is a fixed string,
     * not read from the running context.
     */
    final String appPackageName = "com.dravalix.vaccleaner";
    /**
     * The layout values are recomputed from the canvas at the start of every onDraw, and
     * onTouchEvent hit-tests against whatever the last frame left here, so before the first frame
     * they are all 0. touchX and touchY hold the first pointer of the latest ACTION_DOWN.
     */
    float buttonStartSize, buttonSize, canvX, canvY, paddingDelta, touchX, touchY;
    /**
     * action is the mode: 0 draws the home screen and 1 the play screen, and pool 1 ad callbacks
     * flip it. screen runs from 1 to 10 and wraps at both ends; lastscreen is the screen an arrow
     * tap left, used to choose which item bitmaps to recycle.
     */
    int action = 0, screen = 1, lastscreen = 1;
    /**
     * backgroundLoaded, screenLoaded and itemLoaded gate bitmap decoding in onDraw; isAction is
     * true while a finger holds the centre of the play screen; isNewScreen marks a frame that
     * freshly decoded a screen's bitmaps; randomFon false asks the next play frame for a new
     * background; right records the direction of the last arrow tap for the navigation ad
     * callback. isLikeVisible, once set, stays set for this view.
     */
    boolean firstEntry = true, right = false, isNewScreen = false, isSoundPlayed = false, isPlayed1 = false, isPlayed2 = false, isPlayed3 = false, isVibrate = false, randomFon = false, isAction = false, backgroundLoaded = false, screenLoaded = false, itemLoaded = false, isLikeVisible = false;
    /**
     * music and vibrate mirror the MUSIC and VIBRATE preferences and are written back on each
     * toggle. isAds false asks the next play-screen frame to reroll adsA.
     */
    private boolean music, vibrate, isAds = true;
    /**
     * isItem[i] is true while the two item bitmaps of screen i + 1 are decoded; onDraw sets it on
     * decode and itemsRecycle clears it on release.
     */
    boolean[] isItem = {false, false, false, false, false, false, false, false, false, false};
    /**
     * fon_scr is 1 or 2 and selects bitmap_fon_1 or bitmap_fon_2 as the play background; loopIndex
     * is the counter used to clear isItem.
     */
    int loopIndex = 1, MAX_TOUCHPOINTS = 1, fon_scr;
    /**
     * speedHandler is both the frame delay in milliseconds and the amount each tick adds to
     * elapsedTime, allPlayedTime and musicHandler. Thresholds elsewhere therefore count ticks
     * times 2: musicHandler >= 50 needs 25 ticks and allPlayedTime >= 4 needs 2. adsA starts at 5
     * and is rerolled only after a navigation interstitial is dismissed or fails to show, because
     * isAds starts true.
     */
    private int speedHandler = 2, musicHandler = 0, elapsedTime = 0, allPlayedTime = 0, ads = 0, adsCount = 0, adsA = 5, openVal;
    /**
     * Sample IDs from SoundPool.load, indexed by screen - 1, so the looping sound of screen n is
     * sound[n - 1].
     */
    int[] sound = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    Paint paint;
    private Vibrator vibrator;
    SharedPreferences preferences;
    /**
     * Built with a limit of one stream, so the click and the looping screen sounds share that
     * single stream.
     */
    SoundPool soundPool;
    /**
     * sound_click is the short tap sound; soundStop is the stream ID of the looping screen sound,
     * stopped when a finger lifts.
     */
    public int sound_click, soundStop;
    /**
     * Home-screen and shared play-screen bitmaps; each is replaced by a copy scaled to the current
     * canvas right after decoding.
     */
    Bitmap bitmap_fon, bitmap_fon_home, bitmap_fon_1, bitmap_fon_2, bitmap_like, bitmap_start, bitmap_soundOn, bitmap_soundOff, bitmap_vibrateOn, bitmap_vibrateOff, bitmap_right, bitmap_left;
    /**
     * bitmap_item is the bitmap drawn this frame; bitmap_itemN_1 is screen N's idle picture.
     */
    Bitmap bitmap_exit, bitmap_item, bitmap_item1_1, bitmap_item2_1, bitmap_item3_1, bitmap_item4_1, bitmap_item5_1, bitmap_item6_1, bitmap_item7_1, bitmap_item8_1, bitmap_item9_1, bitmap_item10_1;
    /**
     * bitmap_itemN_2 is screen N's pressed picture, shown during the first part of each blink
     * cycle while isAction is true.
     */
    Bitmap bitmap_item1_2, bitmap_item2_2, bitmap_item3_2, bitmap_item4_2, bitmap_item5_2, bitmap_item6_2, bitmap_item7_2, bitmap_item8_2, bitmap_item9_2, bitmap_item10_2;
    Bitmap bitmap_privacy;
    /**
     * The hosting Activity, cast in the constructor, so an Activity that does not implement
     * MyAdListener makes construction fail with a ClassCastException; it is used only to show the
     * banner.
     */
    private final MyAdListener myAdListener;

    /**
     * Ad unit IDs for pool 1; requestNewInterstitial1_n loads adInterstitial1_n into
     * mInterstitialAd1_n.
     */
    String adInterstitial1_1 = "ca-app-pub-0000000000000000/1000000001";
    String adInterstitial1_2 = "ca-app-pub-0000000000000000/1000000002";
    String adInterstitial1_3 = "ca-app-pub-0000000000000000/1000000003";
    String adInterstitial1_4 = "ca-app-pub-0000000000000000/1000000004";
    String adInterstitial1_5 = "ca-app-pub-0000000000000000/1000000005";

    /**
     * Ad unit IDs for pool 2, paired with mInterstitialAd2_n in the same way.
     */
    String adInterstitial2_1 = "ca-app-pub-0000000000000000/2000000001";
    String adInterstitial2_2 = "ca-app-pub-0000000000000000/2000000002";
    String adInterstitial2_3 = "ca-app-pub-0000000000000000/2000000003";
    String adInterstitial2_4 = "ca-app-pub-0000000000000000/2000000004";
    String adInterstitial2_5 = "ca-app-pub-0000000000000000/2000000005";

    /**
     * Each DrawView holds its own slots, because an ad's callbacks act on the view that loaded it,
     * and a null slot means no ad is ready. Pool 1 guards entering and leaving the play screen;
     * pool 2 guards arrow navigation.
     */
    public InterstitialAd mInterstitialAd1_1;
    public InterstitialAd mInterstitialAd1_2;
    public InterstitialAd mInterstitialAd1_3;
    public InterstitialAd mInterstitialAd1_4;
    public InterstitialAd mInterstitialAd1_5;

    public InterstitialAd mInterstitialAd2_1;
    public InterstitialAd mInterstitialAd2_2;
    public InterstitialAd mInterstitialAd2_3;
    public InterstitialAd mInterstitialAd2_4;
    public InterstitialAd mInterstitialAd2_5;


    StringBuilder sb;

    /**
     * Reads saved settings, prepares the vibrator, paint and sounds, and starts loading all ten
     * interstitials; drawing starts only when the system first calls onDraw.
     */
    public DrawView(Activity activity) {
        super(activity);
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Both settings default to true when nothing has been saved; OPENVAL defaults to 0 and is
        // raised by one in the first onDraw of each DrawView.
        music = preferences.getBoolean("MUSIC", true);
        vibrate = preferences.getBoolean("VIBRATE", true);
        openVal = preferences.getInt("OPENVAL", 0);

        myAdListener = (MyAdListener) activity;

        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        paint = new Paint();

        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        // load returns an ID at once and decodes the sample asynchronously, so these IDs are valid
        // handles even before decoding finishes.
        sound[0] = soundPool.load(getContext(), R.raw.sound_01, 1);
        sound[1] = soundPool.load(getContext(), R.raw.sound_02, 1);
        sound[2] = soundPool.load(getContext(), R.raw.sound_03, 1);
        sound[3] = soundPool.load(getContext(), R.raw.sound_04, 1);
        sound[4] = soundPool.load(getContext(), R.raw.sound_05, 1);
        sound[5] = soundPool.load(getContext(), R.raw.sound_06, 1);
        sound[6] = soundPool.load(getContext(), R.raw.sound_07, 1);
        sound[7] = soundPool.load(getContext(), R.raw.sound_08, 1);
        sound[8] = soundPool.load(getContext(), R.raw.sound_09, 1);
        sound[9] = soundPool.load(getContext(), R.raw.sound_10, 1);
        sound_click = soundPool.load(getContext(), R.raw.click, 1);

        // All ten slots start loading here so ads can be ready by the first Start tap; each loader
        // keeps itself going by reloading after use or after a failed load.
        requestNewInterstitial1_1();
        requestNewInterstitial1_2();
        requestNewInterstitial1_3();
        requestNewInterstitial1_4();
        requestNewInterstitial1_5();
        requestNewInterstitial2_1();
        requestNewInterstitial2_2();
        requestNewInterstitial2_3();
        requestNewInterstitial2_4();
        requestNewInterstitial2_5();
    }


    /**
     * Loads pool 1 slot 1. Once loaded, the ad carries a deferred mode switch: the touch handler
     * shows it instead of switching, and its dismissal toggles action between home and play, then
     * empties the slot and starts the next load. A failed load empties the slot and requests again
     * at once, with no delay or retry limit.
     */
    public void requestNewInterstitial1_1() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adInterstitial1_1, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd1_1 = interstitialAd;
            mInterstitialAd1_1.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // A toggle, not a set: both Start and Exit show a pool 1 ad, so whichever mode
                    // is current when it closes is left. Example: tapping Start keeps action at 0
                    // until dismissal, which sets it to 1.
                    if(action==0){
                        action= 1;
                        // Entering play resets allPlayedTime, so the centre cannot start the
                        // action until that counter reaches 4 again.
                        allPlayedTime=0;
                    }else {
                        action = 0;
                    }
                    clickSound();
                    // Clearing itemLoaded makes the next play frame check the current screen's
                    // bitmaps and restart elapsedTime; clearing isAction brings back the idle
                    // picture.
                    itemLoaded = false;
                    isAction = false;
                    // The slot is cleared before reloading, so while it loads the touch handler
                    // falls through to the next non-null slot.
                    mInterstitialAd1_1 =null;
                    requestNewInterstitial1_1();
                    }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show empties the slot, then runs the deferred switch and the
                    // reload as a dismissal would.
                    mInterstitialAd1_1 =null;
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdShowedFullScreenContent() {

                }
            });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd1_1 =null;
                requestNewInterstitial1_1();
            }
        });

    }


    /**
     * Same flow as requestNewInterstitial1_1 for slot 2; the five pool 1 loaders must stay alike,
     * because the touch handler uses whichever slot is first non-null and treats them as
     * interchangeable.
     */
    public void requestNewInterstitial1_2() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adInterstitial1_2, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
            mInterstitialAd1_2 = interstitialAd;
            mInterstitialAd1_2.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    if(action==0){
                        action= 1;
                        allPlayedTime=0;
                    }else {
                        action = 0;
                    }
                    clickSound();
                    itemLoaded = false;
                    isAction = false;
                    mInterstitialAd1_2 =null;
                    requestNewInterstitial1_2();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    mInterstitialAd1_2 =null;
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdShowedFullScreenContent() {

                }
            });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd1_2 =null;
                requestNewInterstitial1_2();
            }
        });

    }

    /**
     * Slot 3 of pool 1, with the same dismissal toggle, failure handling and reload as the other
     * pool 1 slots.
     */
    public void requestNewInterstitial1_3() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adInterstitial1_3, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
            mInterstitialAd1_3 = interstitialAd;
                mInterstitialAd1_3.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if(action==0){
                            action= 1;
                            allPlayedTime=0;
                        }else {
                            action = 0;
                        }
                        clickSound();
                        itemLoaded = false;
                        isAction = false;
                        mInterstitialAd1_3 =null;
                        requestNewInterstitial1_3();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd1_3 =null;
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd1_3 =null;
                requestNewInterstitial1_3();
            }
        });

    }

    /**
     * Slot 4 of pool 1; its callbacks flip action exactly like the other pool 1 slots.
     */
    public void requestNewInterstitial1_4() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adInterstitial1_4, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
            mInterstitialAd1_4 = interstitialAd;
                mInterstitialAd1_4.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if(action==0){
                            action= 1;
                            allPlayedTime=0;
                        }else {
                            action = 0;
                        }
                        clickSound();
                        itemLoaded = false;
                        isAction = false;
                        mInterstitialAd1_4 =null;
                        requestNewInterstitial1_4();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd1_4 =null;
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd1_4 =null;
                requestNewInterstitial1_4();
            }
        });

    }

    /**
     * Slot 5 of pool 1, the last one the touch handler tries before switching modes without an ad.
     */
    public void requestNewInterstitial1_5() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adInterstitial1_5, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
            mInterstitialAd1_5 = interstitialAd;
                mInterstitialAd1_5.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        if(action==0){
                            action= 1;
                            allPlayedTime=0;
                        }else {
                            action = 0;
                        }
                        clickSound();
                        itemLoaded = false;
                        isAction = false;
                        mInterstitialAd1_5 =null;
                        requestNewInterstitial1_5();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd1_5 =null;
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd1_5 =null;
                requestNewInterstitial1_5();
            }
        });

    }





    /**
     * Loads pool 2 slot 1, used by arrow navigation. The dismissal performs the screen step the
     * arrow tap deferred, in the direction stored in right, then asks for a new adsA and restarts
     * the tap count.
     */
    public void requestNewInterstitial2_1() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adInterstitial2_1, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
            mInterstitialAd2_1 = interstitialAd;
                mInterstitialAd2_1.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        mInterstitialAd2_1 =null;
                        // Worked wrap: going left from screen 1 gives 10, going right from 10
                        // gives 1; any other screen moves by one.
                        if(!right){
                            if(screen==1){
                                screen = 10;
                            }else {
                                screen--;
                            }
                        }else {
                            if(screen==10){
                                screen = 1;
                            }else {
                                screen++;
                            }
                        }
                        clickSound();
                        itemLoaded = false;
                        isAction = false;
                        // isAds false makes the next play frame draw a fresh adsA of 2, 3 or 4
                        // taps, and adsCount 0 starts counting toward it again.
                        isAds = false;
                        adsCount = 0;
                        requestNewInterstitial2_1();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd2_1 =null;
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd2_1 =null;
                requestNewInterstitial2_1();
            }
        });

    }

    /**
     * Slot 2 of pool 2, same as requestNewInterstitial2_1; the touch handler tries pool 2 slots
     * from 1 to 5 in order.
     */
    public void requestNewInterstitial2_2() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adInterstitial2_2, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
            mInterstitialAd2_2 = interstitialAd;
                mInterstitialAd2_2.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        mInterstitialAd2_2 =null;
                        if(!right){
                            if(screen==1){
                                screen = 10;
                            }else {
                                screen--;
                            }
                        }else {
                            if(screen==10){
                                screen = 1;
                            }else {
                                screen++;
                            }
                        }
                        clickSound();
                        itemLoaded = false;
                        isAction = false;
                        isAds = false;
                        adsCount = 0;
                        requestNewInterstitial2_2();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd2_2 =null;
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd2_2 =null;
                requestNewInterstitial2_2();
            }
        });

    }

    /**
     * Slot 3 of pool 2; its dismissal steps the screen and resets the ad counter like the others.
     */
    public void requestNewInterstitial2_3() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adInterstitial2_3, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
            mInterstitialAd2_3 = interstitialAd;
                mInterstitialAd2_3.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        mInterstitialAd2_3 =null;
                        if(!right){
                            if(screen==1){
                                screen = 10;
                            }else {
                                screen--;
                            }
                        }else {
                            if(screen==10){
                                screen = 1;
                            }else {
                                screen++;
                            }
                        }
                        clickSound();
                        itemLoaded = false;
                        isAction = false;
                        isAds = false;
                        adsCount = 0;
                        requestNewInterstitial2_3();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd2_3 =null;
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd2_3 =null;
                requestNewInterstitial2_3();
            }
        });

    }

    /**
     * Slot 4 of pool 2, same navigation callback and reload.
     */
    public void requestNewInterstitial2_4() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adInterstitial2_4, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd2_4 = interstitialAd;
                mInterstitialAd2_4.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        mInterstitialAd2_4 =null;
                        if(!right){
                            if(screen==1){
                                screen = 10;
                            }else {
                                screen--;
                            }
                        }else {
                            if(screen==10){
                                screen = 1;
                            }else {
                                screen++;
                            }
                        }
                        clickSound();
                        itemLoaded = false;
                        isAction = false;
                        isAds = false;
                        adsCount = 0;
                        requestNewInterstitial2_4();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd2_4 =null;
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd2_4 =null;
                requestNewInterstitial2_4();
            }
        });

    }

    /**
     * Slot 5 of pool 2; if this one is empty too, an arrow tap that is due an ad moves the screen
     * without one.
     */
    public void requestNewInterstitial2_5() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), adInterstitial2_5, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd2_5 = interstitialAd;
                mInterstitialAd2_5.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        mInterstitialAd2_5 =null;
                        if(!right){
                            if(screen==1){
                                screen = 10;
                            }else {
                                screen--;
                            }
                        }else {
                            if(screen==10){
                                screen = 1;
                            }else {
                                screen++;
                            }
                        }
                        clickSound();
                        itemLoaded = false;
                        isAction = false;
                        isAds = false;
                        adsCount = 0;
                        requestNewInterstitial2_5();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd2_5 =null;
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd2_5 =null;
                requestNewInterstitial2_5();
            }
        });

    }



    @Override
    protected void onDraw(Canvas canvas) { // переопределяем метод, в котором производится отрисовка
        Random rand = new Random();
        sb = new StringBuilder();
        // Worked layout for a canvas 1080 wide: buttonSize 180, paddingDelta 27, buttonStartSize
        // 1080 - 360 - 108 = 612, so the Start bitmap is 612 by 204.
        canvX = canvas.getWidth();
        canvY = canvas.getHeight();
        buttonSize = canvX / 6;
        paddingDelta = canvX / 40;
        buttonStartSize = canvX - buttonSize * 2 - paddingDelta * 4;

        // Counts one open per DrawView instance and persists it; apply writes asynchronously, and
        // firstEntry keeps later frames from counting again.
        if (firstEntry) {
            openVal = openVal + 1;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("OPENVAL", openVal);
            editor.apply();
            firstEntry = false;
        }
        // From the fourth counted open onward the rating button appears. Example: stored 3, this
        // view raises it to 4, so the button shows.
        if (openVal >= 4)
            isLikeVisible = true;


        if (action == 0) {
            myAdListener.showBannerAd(); // отправляем сигнал на бвнер в активити
        }

        // Same call in play mode, so the banner is requested in both modes.
        if (action == 1) {
            myAdListener.showBannerAd();
        }

        if (action == 0) {
            // Home bitmaps are decoded and scaled once and reused until buttonsStartRecycle clears
            // backgroundLoaded; they are scaled with this frame's layout.
            if (backgroundLoaded == false) {
                bitmap_fon = BitmapFactory.decodeResource(getResources(), R.drawable.fon_home);
                bitmap_soundOn = BitmapFactory.decodeResource(getResources(), R.drawable.sound_on);
                bitmap_soundOff = BitmapFactory.decodeResource(getResources(), R.drawable.sound_off);
                bitmap_vibrateOn = BitmapFactory.decodeResource(getResources(), R.drawable.vibrate_on);
                bitmap_vibrateOff = BitmapFactory.decodeResource(getResources(), R.drawable.vibrate_off);
                bitmap_start = BitmapFactory.decodeResource(getResources(), R.drawable.start);
                bitmap_like = BitmapFactory.decodeResource(getResources(), R.drawable.like);
                bitmap_privacy = BitmapFactory.decodeResource(getResources(), R.drawable.privacy);

                bitmap_soundOn = Bitmap.createScaledBitmap(bitmap_soundOn, (int) buttonSize, (int) buttonSize, true);
                bitmap_soundOff = Bitmap.createScaledBitmap(bitmap_soundOff, (int) buttonSize, (int) buttonSize, true);
                bitmap_vibrateOn = Bitmap.createScaledBitmap(bitmap_vibrateOn, (int) buttonSize, (int) buttonSize, true);
                bitmap_vibrateOff = Bitmap.createScaledBitmap(bitmap_vibrateOff, (int) buttonSize, (int) buttonSize, true);
                bitmap_start = Bitmap.createScaledBitmap(bitmap_start, (int) buttonStartSize, (int) buttonStartSize / 3, true);
                bitmap_like = Bitmap.createScaledBitmap(bitmap_like, (int) buttonSize, (int) buttonSize, true);
                bitmap_privacy = Bitmap.createScaledBitmap(bitmap_privacy, (int) buttonSize, (int) buttonSize, true);
                bitmap_fon = Bitmap.createScaledBitmap(bitmap_fon, (int) canvX, (int) canvY, true);

                backgroundLoaded = true;
            }
            canvas.drawBitmap(bitmap_fon, 0, 0, null); //  рисуем фон
            // Right column at x = canvX - buttonSize - paddingDelta, with rows at y =
            // paddingDelta, 2 paddingDelta + buttonSize, and 3 paddingDelta + 2 buttonSize for the
            // rating button. With canvX 1080 that is x 873 and y 27, 234 and 441; onTouchEvent
            // tests the same rectangles.
            if (music) canvas.drawBitmap(bitmap_soundOn, canvX - buttonSize - paddingDelta, paddingDelta, null);
            if (!music) canvas.drawBitmap(bitmap_soundOff, canvX - buttonSize - paddingDelta, paddingDelta, null);
            if (vibrate) canvas.drawBitmap(bitmap_vibrateOn, canvX - buttonSize - paddingDelta, paddingDelta + buttonSize + paddingDelta, null);
            if (!vibrate) canvas.drawBitmap(bitmap_vibrateOff, canvX - buttonSize - paddingDelta, paddingDelta + buttonSize + paddingDelta, null);
            if (isLikeVisible) canvas.drawBitmap(bitmap_like, canvX - buttonSize - paddingDelta, paddingDelta + buttonSize + paddingDelta + buttonSize + paddingDelta, null);

            // Privacy button in the top-left corner, one paddingDelta in from both edges.
            canvas.drawBitmap(bitmap_privacy, paddingDelta, paddingDelta, null);
            // Start is centred: its top-left sits half its width left of and half its height
            // (buttonStartSize / 3) above the canvas centre.
            canvas.drawBitmap(bitmap_start, canvX / 2 - buttonStartSize / 2, canvY / 2 - (buttonStartSize / 3) / 2, null);

        }


        if (action == 1) {
            // screenLoaded is set only here, so the arrows, exit and both play backgrounds are
            // decoded once per view, on the first play frame.
            if (!screenLoaded) {
                bitmap_left = BitmapFactory.decodeResource(getResources(), R.drawable.left);
                bitmap_right = BitmapFactory.decodeResource(getResources(), R.drawable.right);
                bitmap_exit = BitmapFactory.decodeResource(getResources(), R.drawable.exit);
                bitmap_fon_1 = BitmapFactory.decodeResource(getResources(), R.drawable.fon_1);
                bitmap_fon_2 = BitmapFactory.decodeResource(getResources(), R.drawable.fon_2);
                bitmap_fon_home = BitmapFactory.decodeResource(getResources(), R.drawable.fon_home);

                // Arrow bitmaps are canvX/16 wide and canvX/8 tall, 67 by 135 on a canvas 1080
                // wide.
                bitmap_left = Bitmap.createScaledBitmap(bitmap_left, (int) (canvX / 16), (int) (canvX / 8), true);
                bitmap_right = Bitmap.createScaledBitmap(bitmap_right, (int) (canvX / 16), (int) (canvX / 8), true);
                bitmap_exit = Bitmap.createScaledBitmap(bitmap_exit, (int) buttonSize, (int) buttonSize, true);
                bitmap_fon_home = Bitmap.createScaledBitmap(bitmap_fon_home, (int) canvX, (int) canvY, true);
                bitmap_fon_1 = Bitmap.createScaledBitmap(bitmap_fon_1, (int) canvX, (int) canvY, true);
                bitmap_fon_2 = Bitmap.createScaledBitmap(bitmap_fon_2, (int) canvX, (int) canvY, true);

                // Clearing every isItem flag on the first play frame means each screen decodes its
                // pictures on its first visit.
                loopIndex = 0;
                isNewScreen = false;
                while (loopIndex <= 9) {
                    isItem[loopIndex] = false;
                    loopIndex++;
                }
                screenLoaded = true;
            }
            // itemLoaded is cleared by arrow taps, ad dismissals and every finger lift, so this
            // block runs often; it decodes only when isItem says the screen is not loaded, and
            // only then raises isNewScreen. elapsedTime is restarted every time it runs.
            if (!itemLoaded) {
                // screen - 1 indexes isItem, so screen has to stay within 1 to 10.
                if (isItem[screen - 1] == false) {
                    if (screen == 1) {
                        bitmap_item1_1 = BitmapFactory.decodeResource(getResources(), R.drawable.item_1_1);
                        bitmap_item1_2 = BitmapFactory.decodeResource(getResources(), R.drawable.item_1_2);
                    }

                    if (screen == 2) {
                        bitmap_item2_1 = BitmapFactory.decodeResource(getResources(), R.drawable.item_2_1);
                        bitmap_item2_2 = BitmapFactory.decodeResource(getResources(), R.drawable.item_2_2);
                    }

                    if (screen == 3) {
                        bitmap_item3_1 = BitmapFactory.decodeResource(getResources(), R.drawable.item_3_1);
                        bitmap_item3_2 = BitmapFactory.decodeResource(getResources(), R.drawable.item_3_2);
                    }

                    if (screen == 4) {
                        bitmap_item4_1 = BitmapFactory.decodeResource(getResources(), R.drawable.item_4_1);
                        bitmap_item4_2 = BitmapFactory.decodeResource(getResources(), R.drawable.item_4_2);
                    }

                    if (screen == 5) {
                        bitmap_item5_1 = BitmapFactory.decodeResource(getResources(), R.drawable.item_5_1);
                        bitmap_item5_2 = BitmapFactory.decodeResource(getResources(), R.drawable.item_5_2);
                    }

                    if (screen == 6) {
                        bitmap_item6_1 = BitmapFactory.decodeResource(getResources(), R.drawable.item_6_1);
                        bitmap_item6_2 = BitmapFactory.decodeResource(getResources(), R.drawable.item_6_2);
                    }

                    if (screen == 7) {
                        bitmap_item7_1 = BitmapFactory.decodeResource(getResources(), R.drawable.item_7_1);
                        bitmap_item7_2 = BitmapFactory.decodeResource(getResources(), R.drawable.item_7_2);
                    }

                    if (screen == 8) {
                        bitmap_item8_1 = BitmapFactory.decodeResource(getResources(), R.drawable.item_8_1);
                        bitmap_item8_2 = BitmapFactory.decodeResource(getResources(), R.drawable.item_8_2);
                    }

                    if (screen == 9) {
                        bitmap_item9_1 = BitmapFactory.decodeResource(getResources(), R.drawable.item_9_1);
                        bitmap_item9_2 = BitmapFactory.decodeResource(getResources(), R.drawable.item_9_2);
                    }

                    if (screen == 10) {
                        bitmap_item10_1 = BitmapFactory.decodeResource(getResources(), R.drawable.item_10_1);
                        bitmap_item10_2 = BitmapFactory.decodeResource(getResources(), R.drawable.item_10_2);
                    }

                    // Marking the screen loaded lets later frames skip decoding, and isNewScreen
                    // tells the release step below that this frame decoded.
                    isItem[screen - 1] = true;
                    isNewScreen = true;
                }

                itemLoaded = true;
                elapsedTime = 0;
            }

            // While no finger holds the centre, the screen's idle picture is chosen on every
            // frame.
            if (!isAction) {
                if (screen == 1) bitmap_item = bitmap_item1_1;
                if (screen == 2) bitmap_item = bitmap_item2_1;
                if (screen == 3) bitmap_item = bitmap_item3_1;
                if (screen == 4) bitmap_item = bitmap_item4_1;
                if (screen == 5) bitmap_item = bitmap_item5_1;
                if (screen == 6) bitmap_item = bitmap_item6_1;
                if (screen == 7) bitmap_item = bitmap_item7_1;
                if (screen == 8) bitmap_item = bitmap_item8_1;
                if (screen == 9) bitmap_item = bitmap_item9_1;
                if (screen == 10) bitmap_item = bitmap_item10_1;
            }


            // Blink cycle in elapsedTime units: below 5 the pressed picture shows and, if
            // vibration is on, an 80 ms vibration is requested each frame; from 5 to 7 the idle
            // picture shows; at 8 the count restarts. With steps of 2 that is 0, 2 and 4 pressed
            // and 6 idle; at exactly 8 the previous frame's picture is kept.
            if (isAction) {
                if (elapsedTime < 5) {
                    if (screen == 1) bitmap_item = bitmap_item1_2;
                    if (screen == 2) bitmap_item = bitmap_item2_2;
                    if (screen == 3) bitmap_item = bitmap_item3_2;
                    if (screen == 4) bitmap_item = bitmap_item4_2;
                    if (screen == 5) bitmap_item = bitmap_item5_2;
                    if (screen == 6) bitmap_item = bitmap_item6_2;
                    if (screen == 7) bitmap_item = bitmap_item7_2;
                    if (screen == 8) bitmap_item = bitmap_item8_2;
                    if (screen == 9) bitmap_item = bitmap_item9_2;
                    if (screen == 10) bitmap_item = bitmap_item10_2;

                    if (vibrate) vibrator.vibrate(80);
                }
                if (elapsedTime >= 5 && elapsedTime < 8) {
                    if (screen == 1) bitmap_item = bitmap_item1_1;
                    if (screen == 2) bitmap_item = bitmap_item2_1;
                    if (screen == 3) bitmap_item = bitmap_item3_1;
                    if (screen == 4) bitmap_item = bitmap_item4_1;
                    if (screen == 5) bitmap_item = bitmap_item5_1;
                    if (screen == 6) bitmap_item = bitmap_item6_1;
                    if (screen == 7) bitmap_item = bitmap_item7_1;
                    if (screen == 8) bitmap_item = bitmap_item8_1;
                    if (screen == 9) bitmap_item = bitmap_item9_1;
                    if (screen == 10) bitmap_item = bitmap_item10_1;
                }
                if (elapsedTime >= 8) {
                    elapsedTime = 0;
                    isVibrate = false;

                }

            }

            // nextInt(3) gives 0, 1 or 2, so adsA becomes 2, 3 or 4 arrow taps before the next
            // navigation ad.
            if (!isAds) {
                adsA = rand.nextInt(3) + 2;
                isAds = true;
            }

            // One background per new screen: nextInt(2) + 1 is 1 or 2, and Start, the arrows and
            // Exit clear randomFon to ask for a new pick.
            if (!randomFon) {

                fon_scr = rand.nextInt(2) + 1;
                randomFon = true;
            }

            if (fon_scr == 1)
                canvas.drawBitmap(bitmap_fon_1, 0, 0, null); //  рисуем фон

            if (fon_scr == 2)
                canvas.drawBitmap(bitmap_fon_2, 0, 0, null); //  рисуем фон


            // Stretched to the full canvas regardless of aspect ratio; bitmap_item then holds the
            // scaled bitmap, which is what is drawn below.
            bitmap_item = Bitmap.createScaledBitmap(bitmap_item, (int) canvX, (int) canvY, true);


            // The release comes after bitmap_item has been switched to the current screen, so only
            // the left screen's bitmaps are recycled. It needs a fresh decode this frame, a
            // different previous screen, and that screen still marked loaded; isNewScreen is
            // cleared only when the release happens.
            if (isNewScreen) {
                if (lastscreen != screen && isItem[lastscreen - 1 ]) {
                    itemsRecycle();
                    isNewScreen = false;
                }
            }
            canvas.drawBitmap(bitmap_item, 0, 0, null);
            // Arrows sit at the vertical centre, inset canvX/30 from each edge, with their top at
            // canvY/2 - canvX/16 so their canvX/8 height is centred; the touch rectangles use the
            // same terms.
            canvas.drawBitmap(bitmap_left, canvX / 30, canvY / 2 - canvX / 16, null);
            canvas.drawBitmap(bitmap_right, canvX - canvX / 30 - canvX / 16, canvY / 2 - canvX / 16, null);
            // Exit reuses the rectangle of the home screen's sound button; onTouchEvent tests it
            // only while action is 1.
            canvas.drawBitmap(bitmap_exit, canvX - buttonSize - paddingDelta, paddingDelta, null);
        }

        // schedule the next frame and advance the timers
        new Handler().postDelayed(new Runnable() {
            public void run() {
                postInvalidate();
                // Each runnable adds speedHandler to the three counters: elapsedTime drives the
                // blink, allPlayedTime gates the centre tap and musicHandler debounces the home
                // toggles.
                elapsedTime += speedHandler;
                allPlayedTime += speedHandler;
                musicHandler += speedHandler;

            }
        }, speedHandler);


    } //onDraw

    /**
     * Frees both item bitmaps of lastscreen and clears its isItem flag, so coming back to that
     * screen decodes them again. The caller checks isItem first, because both fields must hold
     * decoded bitmaps here.
     */
    private void itemsRecycle() {
        if(lastscreen == 1){
            bitmap_item1_1.recycle();
            bitmap_item1_2.recycle();
        };

        if(lastscreen == 2){
            bitmap_item2_1.recycle();
            bitmap_item2_2.recycle();
        };

        if(lastscreen == 3){
            bitmap_item3_1.recycle();
            bitmap_item3_2.recycle();
        };

        if(lastscreen == 4){
            bitmap_item4_1.recycle();
            bitmap_item4_2.recycle();
        };

        if(lastscreen == 5){
            bitmap_item5_1.recycle();
            bitmap_item5_2.recycle();
        };

        if(lastscreen == 6){
            bitmap_item6_1.recycle();
            bitmap_item6_2.recycle();
        };

        if(lastscreen == 7){
            bitmap_item7_1.recycle();
            bitmap_item7_2.recycle();
        };

        if(lastscreen == 8){
            bitmap_item8_1.recycle();
            bitmap_item8_2.recycle();
        };

        if(lastscreen == 9){
            bitmap_item9_1.recycle();
            bitmap_item9_2.recycle();
        };

        if(lastscreen == 10){
            bitmap_item10_1.recycle();
            bitmap_item10_2.recycle();
        };
        isItem[lastscreen-1]=false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The local action is the event's masked action and hides the mode field, which is reached
        // as this.action below.
        int action = event.getActionMasked();
        int actionIndex = event.getActionIndex();


        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //первое нажатие на экран
                touchX = event.getX(0);
                touchY = event.getY(0);

                // Home-mode taps; each button test is separate, so one tap is checked against
                // every rectangle.
                if (this.action == 0) {
                    isNewScreen = false;

                    //нажатие на кнопку старт
                    if (touchX >= canvX / 2 - buttonStartSize / 2 && touchX <= canvX / 2 + buttonStartSize / 2 && touchY >= canvY / 2 - (buttonStartSize / 3) / 2 && touchY <= canvY / 2 + (buttonStartSize / 3) / 2) {

                        // Home bitmaps are freed before any ad shows; since backgroundLoaded is
                        // cleared with them, a home frame drawn while the ad is up decodes them
                        // again instead of drawing freed bitmaps.
                        buttonsStartRecycle();
                        randomFon = false;
                        isNewScreen = false;
                        isPlayed1 = false;

                        // Pool 1 slots are tried from 1 to 5; the first non-null one shows and its
                        // dismissal callback performs the switch. Only when all five are empty
                        // does action change here, with the click sound.
                        if (mInterstitialAd1_1 != null) {
                            mInterstitialAd1_1.show((Activity) getContext());
                            isVibrate = false;
                            allPlayedTime =0;
                            musicHandler=0;
                        }else {
                            if (mInterstitialAd1_2 != null) {
                                mInterstitialAd1_2.show((Activity) getContext());
                                isVibrate = false;
                                allPlayedTime =0;
                                musicHandler=0;
                            }else {
                                if (mInterstitialAd1_3 != null) {
                                    mInterstitialAd1_3.show((Activity) getContext());
                                    isVibrate = false;
                                    allPlayedTime =0;
                                    musicHandler=0;
                                }else {
                                    if (mInterstitialAd1_4 != null) {
                                        mInterstitialAd1_4.show((Activity) getContext());
                                        isVibrate = false;
                                        allPlayedTime =0;
                                        musicHandler=0;
                                    }else {
                                        if (mInterstitialAd1_5 != null) {
                                            mInterstitialAd1_5.show((Activity) getContext());
                                            isVibrate = false;
                                            allPlayedTime =0;
                                            musicHandler=0;
                                        }else {
                                            // allPlayedTime matters here because the play block
                                            // below runs on this same tap once action is 1; with
                                            // the counter at 0 its centre test fails, so the Start
                                            // tap does not also start the action. On a 1080 by
                                            // 1920 canvas the Start rectangle, x 234 to 846 and y
                                            // 858 to 1062, lies inside the centre rectangle.
                                            this.action = 1;
                                            isVibrate = false;
                                            allPlayedTime =0;
                                            musicHandler=0;
                                            clickSound();
                                        }
                                    }

                                }

                            }
                        }



                    }

                    // Privacy button hit area, matching where it is drawn; it opens a document
                    // through openUrlViaChromeBrowser.
                    if(touchX>paddingDelta && touchX<=buttonSize+paddingDelta && touchY>=paddingDelta && touchY<=buttonSize+paddingDelta){
                        clickSound();
                        openUrlViaChromeBrowser("https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing");
                    }


                    //изменение статуса музыки
                    if (music && musicHandler>=50) {
                        if (touchX > canvX - buttonSize - paddingDelta && touchX <= canvX - paddingDelta) {
                            if (touchY >= paddingDelta && touchY <= buttonSize + paddingDelta) {
                                music = false;
                                // This reset is what keeps the !music test below from switching
                                // music straight back on during the same tap.
                                musicHandler=0;
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putBoolean("MUSIC", false);
                                editor.apply();
                            }
                        }
                    }

                    if (!music && musicHandler>=50) {
                        if (touchX > canvX - buttonSize - paddingDelta && touchX <= canvX - paddingDelta) {
                            if (touchY >= paddingDelta && touchY <= buttonSize + paddingDelta) {
                                music = true;
                                musicHandler=0;
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putBoolean("MUSIC", true);
                                editor.apply();
                                // The click plays only here and not when turning music off,
                                // because clickSound checks music, which is false by then.
                                clickSound();
                            }
                        }
                    }

                    //изменение статуса вибрации

                    if (vibrate && musicHandler>=50) {
                        if (touchX > canvX - buttonSize - paddingDelta && touchX <= canvX - paddingDelta) {
                            if (touchY >= paddingDelta + buttonSize + paddingDelta && touchY <= paddingDelta + buttonSize + paddingDelta + buttonSize) {
                                vibrate = false;
                                musicHandler=0;
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putBoolean("VIBRATE", false);
                                editor.apply();
                                clickSound();
                            }
                        }
                    }

                    if (!vibrate && musicHandler>=50) {
                        if (touchX > canvX - buttonSize - paddingDelta && touchX <= canvX - paddingDelta) {
                            if (touchY >= paddingDelta + buttonSize + paddingDelta && touchY <= paddingDelta + buttonSize + paddingDelta + buttonSize) {
                                vibrate = true;
                                musicHandler=0;
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putBoolean("VIBRATE", true);
                                editor.apply();
                                clickSound();
                            }
                        }
                    }

                    //оценить приложение в магазине

                    if(isLikeVisible){
                        if (touchX > canvX - buttonSize - paddingDelta && touchX <= canvX - paddingDelta) {
                            if (touchY >= paddingDelta + buttonSize + paddingDelta + buttonSize + paddingDelta && touchY <= paddingDelta + buttonSize + paddingDelta + buttonSize + paddingDelta + buttonSize) {
                                clickSound();
                                try {
                                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            }
                        }
                    }

                }


                // this.action may have been set to 1 by the Start block during this same tap, so
                // the play-mode tests run for that tap too.
                if (this.action == 1) { //translate screen

                    // Left arrow rectangle: x from 0 to canvX/30 + canvX/16, covering the margin
                    // and the arrow, and y within canvX/16 of the vertical centre. On 1080 by 1920
                    // that is x 0 to 103.5 and y 892.5 to 1027.5.
                    if (touchX >= 0 && touchX <= canvX / 30 + canvX / 16) {
                        if (touchY >= canvY / 2 - canvX / 16 && touchY <= canvY / 2 + canvX / 16) { //left translate

                            // right records the direction for a pool 2 dismissal; lastscreen is
                            // saved before screen changes so onDraw can recycle the screen being
                            // left.
                            right = false;
                            adsCount++;
                            lastscreen = screen;
                            isNewScreen = false;
                            randomFon = false;
                            isPlayed1 = false;

                            // Every arrow tap counts. Once adsCount reaches adsA, the first
                            // non-null pool 2 slot shows and its callback moves the screen and
                            // resets adsCount; if all five are empty the screen moves now but
                            // adsCount is not reset, so each later tap tries again. Example with
                            // adsA 5: taps 1 to 4 move at once, tap 5 shows an ad.
                            if(adsCount>=adsA) {
                                if (mInterstitialAd2_1 != null) {
                                    mInterstitialAd2_1.show((Activity) getContext());
                                } else {
                                    if (mInterstitialAd2_2 != null) {
                                        mInterstitialAd2_2.show((Activity) getContext());
                                    } else {
                                        if (mInterstitialAd2_3 != null) {
                                            mInterstitialAd2_3.show((Activity) getContext());
                                        } else {
                                            if (mInterstitialAd2_4 != null) {
                                                mInterstitialAd2_4.show((Activity) getContext());
                                            } else {
                                                if (mInterstitialAd2_5 != null) {
                                                    mInterstitialAd2_5.show((Activity) getContext());
                                                } else {
                                                    if (screen == 1) {
                                                        screen = 10;
                                                    } else {
                                                        screen--;
                                                    }
                                                    clickSound();
                                                    itemLoaded = false;
                                                    isAction = false;
                                                }
                                            }

                                        }

                                    }
                                }
                            }else{
                                // No ad due yet, so the step happens at once: screen 1 wraps to
                                // 10, any other screen goes down by one.
                                if (screen == 1) {
                                    screen = 10;
                                } else {
                                    screen--;
                                }
                                clickSound();
                                itemLoaded = false;
                                isAction = false;
                            }
                        }
                    }
                    // Right arrow rectangle mirrors the left: x from canvX - canvX/30 - canvX/16
                    // to canvX, 976.5 to 1080 on a canvas 1080 wide, same vertical band.
                    if (touchX >= canvX - canvX / 30 - canvX / 16 && touchX <= canvX) {
                        if (touchY >= canvY / 2 - canvX / 16 && touchY <= canvY / 2 + canvX / 16) { //right translate

                            right = true;
                            adsCount++;
                            lastscreen = screen;
                            isNewScreen = false;
                            randomFon = false;
                            isPlayed1 = false;

                            if(adsCount>=adsA) {
                                if (mInterstitialAd2_1 != null) {
                                    mInterstitialAd2_1.show((Activity) getContext());
                                } else {
                                    if (mInterstitialAd2_2 != null) {
                                        mInterstitialAd2_2.show((Activity) getContext());
                                    } else {
                                        if (mInterstitialAd2_3 != null) {
                                            mInterstitialAd2_3.show((Activity) getContext());
                                        } else {
                                            if (mInterstitialAd2_4 != null) {
                                                mInterstitialAd2_4.show((Activity) getContext());
                                            } else {
                                                if (mInterstitialAd2_5 != null) {
                                                    mInterstitialAd2_5.show((Activity) getContext());
                                                } else {
                                                    if (screen == 10) {
                                                        screen = 1;
                                                    } else {
                                                        screen++;
                                                    }
                                                    clickSound();
                                                    itemLoaded = false;
                                                    isAction = false;
                                                }
                                            }

                                        }

                                    }
                                }
                            }else {

                                // Immediate step to the right: screen 10 wraps to 1, any other
                                // screen goes up by one.
                                if (screen == 10) {
                                    screen = 1;
                                } else {
                                    screen++;
                                }
                                clickSound();
                                itemLoaded = false;
                                isAction = false;
                            }

                        }
                    }


                    // allPlayedTime >= 4 keeps the centre off for the first 4 units after entering
                    // play, and !isAction stops another finger-down from restarting a running
                    // action. Rectangle: x within canvX/3 of the centre and y from canvY/16 to
                    // canvY - canvY/16, that is 180 to 900 by 120 to 1800 on 1080 by 1920.
                    if (allPlayedTime>=4 && !isAction) {
                        //запускаем действие при нажатии на центр
                        if(touchX >= canvX / 2 - canvX / 3 && touchX <= canvX / 2 + canvX / 3){
                            if(touchY <= canvY - canvY/16 && touchY >= canvY / 16) {
                                elapsedTime = 0;
                                isAction = true;

                                if(music){
                                    // Loop -1 repeats the sound until it is stopped; soundStop
                                    // keeps the ID returned by the second call, which the
                                    // finger-up branch stops.
                                    soundPool.play(sound[screen-1], 1, 1, 1, -1, 1);
                                    soundStop = soundPool.play(sound[screen-1], 1, 1, 1, -1, 1);
                                }
                            }
                        }
                    }


                    // Exit tries pool 1 in the same order as Start, and the dismissal flips action
                    // back to 0; with all slots empty the mode changes here, and the home bitmaps
                    // decode again on the next frame.
                    if (touchX > canvX - buttonSize - paddingDelta && touchX <= canvX - paddingDelta) {
                        if (touchY >= paddingDelta && touchY <= buttonSize + paddingDelta) {

                            randomFon =false;
                            if (mInterstitialAd1_1 != null) {
                                mInterstitialAd1_1.show((Activity) getContext());
                                allPlayedTime =0;
                            }else {
                                if (mInterstitialAd1_2 != null) {
                                    mInterstitialAd1_2.show((Activity) getContext());
                                    allPlayedTime =0;
                                }else {
                                    if (mInterstitialAd1_3 != null) {
                                        mInterstitialAd1_3.show((Activity) getContext());
                                        allPlayedTime =0;
                                    }else {
                                        if (mInterstitialAd1_4 != null) {
                                            mInterstitialAd1_4.show((Activity) getContext());
                                            allPlayedTime =0;
                                        }else {
                                            if (mInterstitialAd1_5 != null) {
                                                mInterstitialAd1_5.show((Activity) getContext());
                                                allPlayedTime =0;
                                            }else {
                                                this.action = 0;
                                                clickSound();
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
                // Redraw at once so the tap's effect shows without waiting for the frame chain.
                postInvalidate();
                break;

            // A second finger only requests a redraw; it is never hit-tested.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (actionIndex == 1) {
                    postInvalidate();

                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
            // Lifting any finger ends the action: the loop stream stops, the idle picture returns,
            // the blink count restarts and onDraw rechecks item bitmaps. With two fingers down,
            // lifting either one does this.
            case MotionEvent.ACTION_UP:
                postInvalidate();
                isAction = false;
                isSoundPlayed = false;
                elapsedTime = 0;
                isPlayed2 = false;
                isPlayed3 = false;
                soundPool.stop(soundStop);
                itemLoaded = false;

        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of each gesture
        // coming to this view.
        return true;
    }


    /**
     * Opens url in one chosen app: lists the activities that handle VIEW for it, using MATCH_ALL
     * on API 23 and later to include non-default handlers, prefers a browser package, else takes
     * the first handler, and pins the intent to that package. An empty url returns at once, and
     * any exception is printed and swallowed.
     */
    private void openUrlViaChromeBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));

            List<ResolveInfo> resInfo = Build.VERSION.SDK_INT >= 23 ? getContext().getPackageManager()
                    .queryIntentActivities(i, PackageManager.MATCH_ALL) : getContext().getPackageManager()
                    .queryIntentActivities(i, 0);

            List<String> dynamicBrowsersPkgNameList = new ArrayList<>();

            String browserPackageName = "";

            for (ResolveInfo ri : resInfo) {

                String pkgName = ri.activityInfo.packageName;

                dynamicBrowsersPkgNameList.add(pkgName);

                // Later matches overwrite earlier ones, so with several matching packages the last
                // one in query order is used.
                if (pkgName.equals("com.android.chrome") || pkgName.toLowerCase().contains("browser")) {

                    browserPackageName = pkgName;
                }
            }

            // Fallback to the first handler only when no package matched the browser test.
            if (TextUtils.isEmpty(browserPackageName) && !dynamicBrowsersPkgNameList.isEmpty()) {
                browserPackageName = dynamicBrowsersPkgNameList.get(0);
            }

            i.setPackage(browserPackageName);

            getContext().startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Plays the click once, with loop 0 and full volume, and only while music is on.
     */
    private void clickSound(){
        if (music){
            soundPool.play(sound_click, 1, 1, 1, 0, 1);

        }
    }



    /**
     * Frees the home bitmaps decoded in onDraw and clears backgroundLoaded so the next home frame
     * decodes them again; it has to run after a home frame has decoded them, because recycle is
     * called on each field.
     */
    private void buttonsStartRecycle() {
        backgroundLoaded = false;
        bitmap_fon.recycle();
        bitmap_like.recycle();
        bitmap_start.recycle();
        bitmap_soundOn.recycle();
        bitmap_soundOff.recycle();
        bitmap_vibrateOn.recycle();
        bitmap_vibrateOff.recycle();



    }



}
