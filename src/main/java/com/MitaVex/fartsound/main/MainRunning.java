/*
 * Runs the countdown screen: onCreate binds the views, loads the banner, starts the shake
 * animation, subscribes to the default EventBus and only then starts MainSevice. Text events and
 * EventBusObj events arrive on the main thread and go straight into editText and imgQuanRack until
 * onDestroy unsubscribes.
 */
package com.MitaVex.fartsound.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MitaVex.fartsound.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Running screen: starts MainSevice's countdown, shows what it posts and the images that
 * MainActivity's shake listener posts.
 */
public class MainRunning extends AppCompatActivity {
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.editText)
    TextView editText;
    @BindView(R.id.imgQuanRack)
    ImageView imgQuanRack;
    @BindView(R.id.imageView)
    ImageView imageAnim;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_running);
        ButterKnife.bind(this);
        mAdView.loadAd(new AdRequest.Builder().build());
        imageAnim.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        // Because onCountdown is sticky, registering hands it the latest sticky String at once, if
        // there is one.
        EventBus.getDefault().register(this);
        startService(new Intent(MainRunning.this, MainSevice.class));
    }

    // Seconds left, then the "go" string.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCountdown(String text) {
        // EventBus matches subscribers by event type, so any String posted on the default bus
        // lands here, not only the countdown.
        editText.setText(text);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImage(EventBusObj obj) {
        imgQuanRack.setImageResource(obj.getImage());
    }

    public void onDestroy() {
        // The default bus keeps a reference to each registered subscriber, so without this the
        // finished screen would still be sent events.
        EventBus.getDefault().unregister(this);
        mAdView.destroy();
        super.onDestroy();
    }
}
