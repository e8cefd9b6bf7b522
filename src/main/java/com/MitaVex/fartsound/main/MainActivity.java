/*
 * Main screen that plays the chosen sound when the phone is shaken, but only once a stored flag
 * allows it. onCreate reads the saved sound, cycle position and countdown length from the
 * "luuTrangThaiDangNhap" preferences, wires the buttons and builds the accelerometer listener. The
 * listener re-reads "keyAlow" on every event. onCreate clears that flag, and MainSevice sets it to
 * 1 when its countdown ends. Start opens MainRunning, shows an interstitial if one is ready and
 * finishes this screen. Banner ads follow the activity's pause and destroy, and back presses pass
 * through a rate prompt kept in the "progress" preferences.
 */
package com.MitaVex.fartsound.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MitaVex.fartsound.R;
import com.MitaVex.fartsound.unti.AndroidApp;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.triggertrap.seekarc.SeekArc;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends AppCompatActivity {
    private SensorManager mSensorManager;
    private static final String TAG = "MainActivity";
    public static int audio;
    private SensorEventListener mSensorListener;
    /**
     * Running sum of changes in acceleration magnitude, decayed by 0.9 on each event and compared
     * with the threshold derived from sensitivity.
     */
    private float mAccel;
    /**
     * Magnitudes of the previous and current accelerometer readings; their difference feeds
     * mAccel.
     */
    private float mAccelLast;
    private float mAccelCurrent;
    private float sensitivity;
    /**
     * Counts presses on btnVibrate; its parity decides whether the arc is shown.
     */
    private int count = 0;
    /**
     * alow mirrors the stored keyAlow flag, thung counts qualifying shakes since the last
     * onResume, and soundIndex is the next sound in the 1..8 cycle.
     */
    private int alow = 1, thung = 1, soundIndex = 0;
    private MediaPlayer mp3;
    @BindView(R.id.img10s)
    ImageButton btn10s;
    @BindView(R.id.img15s)
    ImageButton btn15s;
    @BindView(R.id.img30s)
    ImageButton btn30s;
    @BindView(R.id.btnBoo)
    Button btnBoo;
    @BindView(R.id.btnStart)
    Button btnStart;
    @BindView(R.id.btnVibrate)
    Button btnVibrate;
    @BindView(R.id.btnOff)
    Button btnOff;
    @BindView(R.id.seekbararc)
    SeekArc mSeekArc;
    @BindView(R.id.adView1)
    AdView mAdView;
    /**
     * Saved countdown length in seconds; here it only picks which time button starts highlighted.
     */
    private int keyTime;
    private InterstitialAd mInterstitialAd;//ad

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_show);
        ButterKnife.bind(this);
        // banner ad
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mAdView.loadAd(adRequest);

        // interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        // Writing keyAlow 0 on every creation keeps shakes silent until the countdown service
        // writes 1 again.
        SharedPreferences mSharedPreferences = getSharedPreferences("luuTrangThaiDangNhap", MODE_PRIVATE);
        final SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putInt("keyAlow", 0);
        mEditor.commit();
        // The defaults agree, because index 8 maps to the same whoopie cushion resource in
        // soundBoo.
        audio = mSharedPreferences.getInt("keySound", R.raw.whoopiecushionfart);
        soundIndex = mSharedPreferences.getInt("keyInt", 8);
        keyTime = mSharedPreferences.getInt("keyTime", 10);

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        mAccel = 0.00f;

        // Both magnitudes start at gravity, so the first delta for a phone at rest is near zero
        // and does not trigger a sound.
        mAccelCurrent = SensorManager.GRAVITY_EARTH;
        mAccelLast = SensorManager.GRAVITY_EARTH;
        // A saved value other than 10, 15 or 30 leaves every button unhighlighted.
        if (keyTime == 10) {
            btn10s.setImageResource(R.drawable.btn10schoice);
        }
        if (keyTime == 15) {
            btn15s.setImageResource(R.drawable.btn15schoice);
        }
        if (keyTime == 30) {
            btn30s.setImageResource(R.drawable.btn30schoice);
        }
        // Cycles the sounds. With the default index 8, the first press plays sound 8, saves keyInt
        // 8 and moves to 9, so the next press wraps to 1. The saved index is the one just played,
        // so after a restart that sound plays first again.
        btnBoo.setOnClickListener(v -> {
            if (soundIndex > 8) soundIndex = 1;
            soundBoo(soundIndex);
            mEditor.putInt("keySound", audio);
            mEditor.putInt("keyInt", soundIndex);
            mEditor.commit();
            soundIndex++;
        });
        // Sensitivity and the arc are reset to 40 on each creation and are not persisted.
        sensitivity = 40;
        mSeekArc.setProgress(40);
        mSeekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            public void onStopTrackingTouch(SeekArc seekArc) {
            }

            public void onStartTrackingTouch(SeekArc seekArc) {
            }

            public void onProgressChanged(SeekArc seekArc, int i, boolean b) {
                sensitivity = i;
            }
        });
        btnVibrate.setOnClickListener(v -> {
            count++;
            if (count % 2 != 0) {
                mSeekArc.setVisibility(View.GONE);
            } else {
                mSeekArc.setVisibility(View.VISIBLE);
            }
        });
        // The three time buttons each persist their seconds for MainSevice and move the highlight
        // to themselves.
        btn10s.setOnClickListener(v -> {
            mEditor.putInt("keyTime", 10);
            mEditor.commit();
            btn10s.setImageResource(R.drawable.btn10schoice);
            btn15s.setImageResource(R.drawable.btn15s);
            btn30s.setImageResource(R.drawable.btn30s);
        });
        btn15s.setOnClickListener(v -> {
            mEditor.putInt("keyTime", 15);
            mEditor.commit();
            btn10s.setImageResource(R.drawable.btn10s);
            btn15s.setImageResource(R.drawable.btn15schoice);
            btn30s.setImageResource(R.drawable.btn30s);
        });
        btn30s.setOnClickListener(v -> {
            mEditor.putInt("keyTime", 30);
            mEditor.commit();
            btn10s.setImageResource(R.drawable.btn10s);
            btn15s.setImageResource(R.drawable.btn15s);
            btn30s.setImageResource(R.drawable.btn30schoice);
        });
        // Order matters: the next screen is started and the interstitial shown before finish()
        // closes this activity.
        btnStart.setOnClickListener(v -> {
            Intent i = new Intent(MainActivity.this, MainRunning.class);
            startActivity(i);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
            showInterstitial();
            EventBus.getDefault().post(new EventBusObj(R.drawable.noneimagerack));
            finish();
        });

        // plays the selected sound on a shake once the countdown has allowed it
        mSensorListener = new SensorEventListener() {
            public void onSensorChanged(SensorEvent se) {
                float x = se.values[0];
                float y = se.values[1];
                float z = se.values[2];
                mAccelLast = mAccelCurrent;
                // Uses the magnitude of the acceleration vector, so the trigger does not depend on
                // how the phone is held.
                mAccelCurrent = (float) Math.sqrt(x * x + y * y + z * z);
                float delta = mAccelCurrent - mAccelLast;
                // Decay plus delta: with mAccel 1.0 and delta 0.5, the result is 0.9 + 0.5 = 1.4.
                mAccel = mAccel * 0.9f + delta;

                // Reading the flag from storage on each event picks up the service's writes
                // without any other signalling.
                alow = GetPreferences();
                // The threshold falls as sensitivity rises. At 40 it is (1 - 0.4) * 2 = 1.2, so
                // the 1.4 above triggers; at 100 it is 0.
                if (mAccel > (1.0 - sensitivity / 100.0f) * 2.0 && (alow == 1)) {
                    thung++;
                    // Only the first qualifying shake after onResume (thung going from 1 to 2)
                    // posts the quanthung event; later shakes just play.
                    if (thung == 2) {
                        EventBus.getDefault().post(new EventBusObj(R.drawable.quanthung));
                    }
                    resetClick(audio);
                    playClick(audio);
                }
            }

            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };

        // click to stop listening
        btnOff.setOnClickListener(v -> {
            // Shaking stays off until onResume registers the listener again.
            mSensorManager.unregisterListener(mSensorListener);
            Toast.makeText(this, "Sensor  :  OFF", Toast.LENGTH_SHORT).show();
        });
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 15, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    /**
     * Each call creates a new player that releases itself when playback completes; mp3 keeps only
     * the most recent one.
     */
    public void playClick(int audioClick) {
        mp3 = MediaPlayer.create(this, audioClick);
        mp3.setVolume(90.0f, 90.0f);
        mp3.setLooping(false);
        mp3.start();
        mp3.setOnCompletionListener(MediaPlayer::release);
    }

    /**
     * Creates a player for the resource and releases it at once without playing it.
     */
    public void resetClick(int audioClick) {
        mp3 = MediaPlayer.create(this, audioClick);
        mp3.setLooping(false);
        mp3.reset();
        mp3.release();
    }

    /**
     * Returns 0 when keyAlow was never written, which the listener treats as not allowed.
     */
    public int GetPreferences() {
        SharedPreferences mSharedPreferences = getSharedPreferences("luuTrangThaiDangNhap", MODE_PRIVATE);
        return mSharedPreferences.getInt("keyAlow", 0);
    }

    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }

        // Resetting thung lets the next first shake post the quanthung event again.
        thung = 1;
        mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    //sound
    public int soundBoo(int id) {
        // Maps indices 1..8 to sound resources. Any other id leaves audio unchanged and replays
        // the current sound.
        if (id == 1) {
            audio = R.raw.longfart;
        }
        if (id == 2) {
            audio = R.raw.bigfartwithalotofair;
        }
        if (id == 3) {
            audio = R.raw.fart1;
        }
        if (id == 4) {
            audio = R.raw.fart2;
        }
        if (id == 5) {
            audio = R.raw.pushyfartinstages;
        }
        if (id == 6) {
            audio = R.raw.quicksuddenfart;
        }
        if (id == 7) {
            audio = R.raw.raspberryfart;
        }
        if (id == 8) {
            audio = R.raw.whoopiecushionfart;
        }
        playClick(audio);
        return audio;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * When no ad is loaded yet, this starts a load so a later call can show it.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            requestNewInterstitial();
        }
    }

    private void requestNewInterstitial() {
        // Skips a new request while one is loading or already loaded, so repeated calls never
        // stack loads.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onPause() {
        // The banner is paused before super.onPause(), and destroyed before super.onDestroy()
        // below.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Stored rate values: 0 means never asked, 2 means declined once, and 1 means done; only 1
        // lets back close the screen directly.
        if (getRate() != 1) {
            dialogRate();
        } else {
            super.onBackPressed();
        }
    }

    public void dialogRate() {
        AlertDialog.Builder dialogRate = new AlertDialog.Builder(MainActivity.this);
        dialogRate.setMessage("You'll vote it 5 star , right ? ^^");
        dialogRate.setCancelable(false);
        // Accepting hands off to AndroidApp.goToApp and stores 1, so later back presses no longer
        // prompt.
        dialogRate.setPositiveButton("Yeahhhh, why not ", (dialog, which) -> {
            Toast.makeText(MainActivity.this, "Thank you soooo muchhhh ^^ ! ", Toast.LENGTH_LONG).show();
            AndroidApp.goToApp(MainActivity.this);
            savingRate(1);
            dialog.cancel();
        });
        dialogRate.setNegativeButton("No :(", (dialog, which) -> {
            // The first refusal stores 2 and keeps the screen open. A second refusal stores 1 and
            // closes it, so the prompt appears at most twice.
            if (getRate() != 2) {
                savingRate(2);
                Toast.makeText(MainActivity.this, "Please rate it 5 star , plzzzz :((((((((( ", Toast.LENGTH_LONG).show();
                dialog.cancel();
            } else {
                savingRate(1);
                Toast.makeText(MainActivity.this, "Thank you !", Toast.LENGTH_LONG).show();
                dialog.cancel();
                finish();
            }
        });
        dialogRate.create().show();
    }

    /**
     * Uses its own "progress" file, separate from the sound and timer settings.
     */
    public void savingRate(int no) {
        SharedPreferences mSharedPreferences = getSharedPreferences("progress", MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putInt("key", no);
        mEditor.commit();
    }

    public int getRate() {
        SharedPreferences mSharedPreferences = getSharedPreferences("progress", MODE_PRIVATE);
        return mSharedPreferences.getInt("key", 0);
    }
}
