/*
 * Welcome screen whose two ButterKnife-bound clicks either send the user to a store search or move
 * on to MainActivity with a slide transition.
 */
package com.MitaVex.fartsound.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MitaVex.fartsound.R;

/**
 * Launcher screen: opens the maker's other apps or the main screen.
 */
public class WelcomeActivity extends AppCompatActivity {
    @BindView(R.id.text_more_app)
    TextView mTvMoreApp;
    @BindView(R.id.btn_start)
    Button mBtnStart;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.text_more_app)
    public void text_more_app() {
        // The market: scheme is handled by an installed store app; the pub: query lists one
        // publisher's apps.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:MitaVex")));
    }

    // Finishes, so leaving MainActivity leaves the app.
    @OnClick(R.id.btn_start)
    public void btn_start() {
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        // Called right after startActivity so the slide applies to this switch of screens.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        finish();
    }
}
