/*
 * Binds MainActivity's nine annotated view fields to views found by id, and clears them on unbind.
 */
package com.MitaVex.fartsound.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.MitaVex.fartsound.R;
import com.google.android.gms.ads.AdView;
import com.triggertrap.seekarc.SeekArc;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, it searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or the wrong view class fails here, with the
    // field name in the message.
    target.btn10s = Utils.findRequiredViewAsType(source, R.id.img10s, "field 'btn10s'", ImageButton.class);
    target.btn15s = Utils.findRequiredViewAsType(source, R.id.img15s, "field 'btn15s'", ImageButton.class);
    target.btn30s = Utils.findRequiredViewAsType(source, R.id.img30s, "field 'btn30s'", ImageButton.class);
    target.btnBoo = Utils.findRequiredViewAsType(source, R.id.btnBoo, "field 'btnBoo'", Button.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", Button.class);
    target.btnVibrate = Utils.findRequiredViewAsType(source, R.id.btnVibrate, "field 'btnVibrate'", Button.class);
    target.btnOff = Utils.findRequiredViewAsType(source, R.id.btnOff, "field 'btnOff'", Button.class);
    target.mSeekArc = Utils.findRequiredViewAsType(source, R.id.seekbararc, "field 'mSeekArc'", SeekArc.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView1, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn10s = null;
    target.btn15s = null;
    target.btn30s = null;
    target.btnBoo = null;
    target.btnStart = null;
    target.btnVibrate = null;
    target.btnOff = null;
    target.mSeekArc = null;
    target.mAdView = null;
  }
}
