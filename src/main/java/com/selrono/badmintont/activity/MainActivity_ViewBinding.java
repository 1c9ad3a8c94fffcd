/*
 * Connects MainActivity to its layout. The constructor finds each annotated view by id and stores
 * it in the activity's field. For the three bottom tab containers it also installs debouncing
 * click listeners that all call onViewClicked. unbind reverses this, nulling the activity fields
 * and detaching those listeners, and it may be called only once.
 */
package com.selrono.badmintont.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.badmintont.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View bottomLeftView;

  private View bottomRightView;

  private View bottomCenterView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root, lookups start at the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'viewPager'", ViewPager.class);
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    // Found once, then reused for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.bottom_left, "field 'bottomLeft' and method 'onViewClicked'");
    target.bottomLeft = Utils.castView(view, R.id.bottom_left, "field 'bottomLeft'", RelativeLayout.class);
    bottomLeftView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_right, "field 'bottomRight' and method 'onViewClicked'");
    target.bottomRight = Utils.castView(view, R.id.bottom_right, "field 'bottomRight'", RelativeLayout.class);
    bottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_center, "field 'bottomCenter' and method 'onViewClicked'");
    target.bottomCenter = Utils.castView(view, R.id.bottom_center, "field 'bottomCenter'", RelativeLayout.class);
    bottomCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'centerTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.leftIcon = null;
    target.bottomLeft = null;
    target.rightIcon = null;
    target.bottomRight = null;
    target.bottomCenter = null;
    target.leftTv = null;
    target.rightTv = null;
    target.centerTv = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    bottomLeftView.setOnClickListener(null);
    bottomLeftView = null;
    bottomRightView.setOnClickListener(null);
    bottomRightView = null;
    bottomCenterView.setOnClickListener(null);
    bottomCenterView = null;
  }
}
