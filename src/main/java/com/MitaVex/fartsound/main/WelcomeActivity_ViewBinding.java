/*
 * Binds WelcomeActivity's "more apps" text and start button by id and routes their clicks to the
 * activity's text_more_app and btn_start methods. It keeps both views so that unbind can detach
 * the listeners as well as null the fields.
 */
package com.MitaVex.fartsound.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.MitaVex.fartsound.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View viewTextMoreApp;

  private View viewBtnStart;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the field and the click handler; the view is then cast to
    // the field's type.
    view = Utils.findRequiredView(source, R.id.text_more_app, "field 'mTvMoreApp' and method 'text_more_app'");
    target.mTvMoreApp = Utils.castView(view, R.id.text_more_app, "field 'mTvMoreApp'", TextView.class);
    viewTextMoreApp = view;
    // The debouncing listener drops clicks that arrive in quick succession, so the action does not
    // run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.text_more_app();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'btn_start'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    viewBtnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_start();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoreApp = null;
    target.mBtnStart = null;

    // Removing the listeners drops their references to the activity, which would otherwise stay
    // reachable from the views.
    viewTextMoreApp.setOnClickListener(null);
    viewTextMoreApp = null;
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
  }
}
