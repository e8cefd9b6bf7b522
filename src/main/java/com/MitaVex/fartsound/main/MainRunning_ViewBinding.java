/*
 * Assigns MainRunning's ad view, text view and two image views by id from the activity's view
 * tree, and nulls them on unbind.
 */
package com.MitaVex.fartsound.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.MitaVex.fartsound.R;
import com.google.android.gms.ads.AdView;

public class MainRunning_ViewBinding implements Unbinder {
  private MainRunning target;

  @UiThread
  public MainRunning_ViewBinding(MainRunning target) {
    // Delegates using the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainRunning_ViewBinding(MainRunning target, View source) {
    this.target = target;

    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", TextView.class);
    target.imgQuanRack = Utils.findRequiredViewAsType(source, R.id.imgQuanRack, "field 'imgQuanRack'", ImageView.class);
    target.imageAnim = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageAnim'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRunning target = this.target;
    // target is cleared before the fields, so any later unbind call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
    target.editText = null;
    target.imgQuanRack = null;
    target.imageAnim = null;
  }
}
