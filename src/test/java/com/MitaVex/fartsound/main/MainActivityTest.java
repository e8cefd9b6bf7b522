/*
 * Robolectric tests that drive MainActivity through its views and a fake accelerometer. Setup
 * hooks ShadowMediaPlayer to record every player created and every data source it gets, and
 * subscribes the test to the bus to catch posted images. Calling start() again inside a test
 * rebuilds the activity while shared preferences keep what the first instance saved, which is how
 * saved choices are checked.
 */
package com.MitaVex.fartsound.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import com.MitaVex.fartsound.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each data source handed to a MediaPlayer, in order; tests read the last entry as the sound
     * just played.
     */
    private final List<DataSource> played = new ArrayList<>();
    private final List<Integer> images = new ArrayList<>();
    /**
     * Shadows of every MediaPlayer created, so their final state can be checked.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * The default thread mode delivers on the posting thread, so images fills during the shake
     * call itself.
     */
    @Subscribe
    public void onImage(EventBusObj obj) {
        images.add(obj.getImage());
    }

    @Before
    public void setUp() {
        // MediaInfo(100, 0) gives each source a 100 ms duration and no prepare delay, so a second
        // of idling lets every sound finish.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        ((ShadowSensorManager) Shadow.extract(sensorManager)).addSensor(accelerometer);
        EventBus.getDefault().register(this);
        start();
    }

    @After
    public void tearDown() {
        // The default bus is one per process; a test left registered would collect the next test's
        // images.
        EventBus.getDefault().unregister(this);
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // onCreate registers its listener before it is assigned; the shadow keeps that null one.
        sensorManager.unregisterListener((SensorEventListener) null);
    }

    private SharedPreferences prefs() {
        // Same preferences file the tests expect the app to write; it survives start(), which
        // rebuilds only the activity.
        return activity.getSharedPreferences("luuTrangThaiDangNhap", Context.MODE_PRIVATE);
    }

    /**
     * Sends one accelerometer reading, with x and y at 0, to every listener the shadow manager
     * holds.
     */
    private void shake(float z) {
        ((ShadowSensorManager) Shadow.extract(sensorManager)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0, 0, z}).build());
    }

    private static DataSource sound(int id) {
        // Played entries are compared to this URI form of a raw resource id.
        return DataSource.toDataSource("android.resource://com.MitaVex.fartsound/" + id);
    }

    private int imageOf(int id) {
        return shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void allow() {
        // keyAlow 1 is what the countdown stores at its end; before it, the tests expect shakes to
        // stay silent. commit() writes at once, so the next event already sees it.
        prefs().edit().putInt("keyAlow", 1).commit();
    }

    @Test
    public void soundButtonCyclesFromEightAndSavesChoice() {
        activity.btnBoo.performClick();
        assertEquals(1, players.size());
        assertEquals(sound(R.raw.whoopiecushionfart), played.get(played.size() - 1));
        activity.btnBoo.performClick();
        assertEquals(sound(R.raw.longfart), played.get(played.size() - 1));
        assertEquals(R.raw.longfart, prefs().getInt("keySound", 0));
        assertEquals(1, prefs().getInt("keyInt", 0));

        start();
        // Without clearing, the click's longfart would still be the last entry and the check below
        // would pass even if the shake played nothing.
        played.clear();
        allow();
        shake(30);
        assertEquals(sound(R.raw.longfart), played.get(played.size() - 1));
    }

    @Test
    public void countdownChoiceIsSavedAndHighlighted() {
        assertEquals(R.drawable.btn10schoice, imageOf(R.id.img10s));
        activity.btn15s.performClick();
        assertEquals(15, prefs().getInt("keyTime", 0));
        assertEquals(R.drawable.btn10s, imageOf(R.id.img10s));
        assertEquals(R.drawable.btn15schoice, imageOf(R.id.img15s));
        assertEquals(R.drawable.btn30s, imageOf(R.id.img30s));

        start();
        assertEquals(R.drawable.btn10s, imageOf(R.id.img10s));
        assertEquals(R.drawable.btn15schoice, imageOf(R.id.img15s));
    }

    @Test
    public void arcSetsThresholdAndVibrateTogglesIt() {
        allow();
        // 0.8 stays under the default threshold (1 - 40/100) * 2 = 1.2.
        shake(SensorManager.GRAVITY_EARTH + 0.8f);
        assertTrue(played.isEmpty());
        // A touch at the arc's left edge is 270 degrees, progress 75: threshold 0.5.
        View arc = activity.mSeekArc;
        long now = SystemClock.uptimeMillis();
        // x 0 and y at half the height give atan2(-w/2, 0) = -90 degrees, which the arc turns into
        // 270; ACTION_DOWN alone sets progress, since the arc updates on every action but
        // ACTION_UP.
        arc.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, arc.getHeight() / 2f, 0));
        shake(SensorManager.GRAVITY_EARTH + 0.8f);
        assertFalse(played.isEmpty());

        activity.btnVibrate.performClick();
        assertEquals(View.GONE, arc.getVisibility());
        activity.btnVibrate.performClick();
        assertEquals(View.VISIBLE, arc.getVisibility());
    }

    @Test
    public void sensorOffStopsSoundsUntilResume() {
        allow();
        activity.btnOff.performClick();
        assertEquals("Sensor  :  OFF", ShadowToast.getTextOfLatestToast());
        shake(30);
        assertTrue(played.isEmpty());
        controller.pause().resume();
        shake(60);
        assertFalse(played.isEmpty());
    }

    @Test
    public void shakePlaysOnlyOnceAllowedAndPostsImageOnce() {
        shake(30);
        assertTrue(played.isEmpty());
        allow();
        shake(60);
        assertEquals(sound(R.raw.whoopiecushionfart), played.get(played.size() - 1));
        shake(90);
        // Two loud shakes after allowing, yet only one image is expected on the bus.
        assertEquals(1, images.size());
        assertEquals(R.drawable.quanthung, (int) images.get(0));
        // Every player the shakes made is released once its sound has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (ShadowMediaPlayer player : players) {
            // END is the state a shadow player enters on release().
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void startOpensRunningScreenAndFinishes() {
        activity.btnStart.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainRunning.class.getName(), started.getComponent().getClassName());
        assertEquals(R.anim.right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertTrue(activity.isFinishing());
    }

    private void answer(int button) {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Dialog button listeners run from a message on the main looper, so idling runs them
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAsksToRateUntilSecondNo() {
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Each No lowers the counter by one; the test expects the screen to stay open at 2 and
        // close when it reaches 1.
        assertEquals(2, activity.getRate());
        assertFalse(activity.isFinishing());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, activity.getRate());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateYesOpensStoreThenBackLeaves() {
        answer(AlertDialog.BUTTON_POSITIVE);
        // Yes is expected to open the store page for this package, the URI form AndroidApp.goToApp
        // builds, and to drop the counter to 1, so the next back leaves without asking.
        assertEquals("market://details?id=com.MitaVex.fartsound", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(1, activity.getRate());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsMenuInflates() {
        // PopupMenu only supplies an empty Menu to inflate into; one item is expected.
        PopupMenu popup = new PopupMenu(activity, activity.btnStart);
        assertTrue(activity.onCreateOptionsMenu(popup.getMenu()));
        assertEquals(1, popup.getMenu().size());
    }
}
