/*
 * Robolectric tests that start the app as a launcher would, by asking the package manager for its
 * launch intent, and check that the welcome screen opens a store search and hands off to
 * MainActivity. Every click goes through click().
 */
package com.MitaVex.fartsound.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.MitaVex.fartsound.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** The app's start: the launcher that the manifest names, created from its launch intent. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.MitaVex.fartsound");
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Passing the intent makes getIntent() return what the launcher would have sent.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Clicks go through ButterKnife's debouncing listener, which lets the next click in once the looper runs. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsOnWelcomeScreen() throws Exception {
        Activity activity = launch();
        // Proves the launcher entry is WelcomeActivity, not MainActivity.
        assertTrue(activity instanceof WelcomeActivity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_more_app).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_start).getVisibility());
    }

    @Test
    public void moreAppsOpensStore() throws Exception {
        Activity activity = launch();
        click(activity, R.id.text_more_app);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Only action and scheme are checked, so the search query may change without failing this.
        assertEquals("market", started.getData().getScheme());
    }

    @Test
    public void startButtonOpensMainScreenAndFinishes() throws Exception {
        Activity activity = launch();
        click(activity, R.id.btn_start);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // True because btn_start calls finish() right after starting MainActivity.
        assertTrue(activity.isFinishing());
    }
}
