/*
 * Robolectric tests of MainRunning with keyTime set to 15 before the screen is built. One test
 * starts the recorded service by hand and advances the main looper clock to watch the text and
 * keyAlow change; the other checks the image event and the animation.
 */
package com.MitaVex.fartsound.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.MitaVex.fartsound.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainRunningTest {
    private SharedPreferences prefs;
    private ActivityController<MainRunning> controller;
    private MainRunning activity;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("luuTrangThaiDangNhap", Context.MODE_PRIVATE);
        prefs.edit().putInt("keyTime", 15).commit();
        controller = Robolectric.buildActivity(MainRunning.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Sticky events outlive a test on the default bus; left in place, the next screen's
        // onCountdown would get the old string as it registers.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void countdownShowsSecondsThenGoAndAllowsShakes() {
        // Robolectric records the service the screen starts; run it as Android would.
        Robolectric.buildService(MainSevice.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        // Runs the work already due, so the first value, 15, reaches the text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15", activity.editText.getText().toString());
        assertEquals(0, prefs.getInt("keyAlow", 1));
        // Ten more seconds bring it to 5, one step per second (15 - 10 = 5); another five reach
        // the go string.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("5", activity.editText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(activity.getString(R.string.go), activity.editText.getText().toString());
        // getInt defaults to 0 here, so only a stored 1 passes.
        assertEquals(1, prefs.getInt("keyAlow", 0));
    }

    @Test
    public void postedImageShowsAndImageAnimates() {
        assertEquals(R.drawable.noneimagerack, shadowOf(activity.imgQuanRack.getDrawable()).getCreatedFromResId());
        EventBus.getDefault().post(new EventBusObj(R.drawable.quanthung));
        // The test runs on the main looper's thread, so a MAIN subscriber gets the post before
        // post() returns.
        assertEquals(R.drawable.quanthung, shadowOf(activity.imgQuanRack.getDrawable()).getCreatedFromResId());
        assertNotNull(activity.imageAnim.getAnimation());
    }
}
