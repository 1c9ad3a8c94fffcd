/*
 * Binds the four share-option views of a PopupShareViews into its fields and sends each of their
 * clicks to target.onViewClicked. The constructor does all the wiring in one pass, and unbind
 * undoes it. The binding keeps the target and the four views, and unbind clears them. Unbind may
 * run only once: it nulls target, and a second call finds it null and throws.
 */
package com.selrono.badmintont.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.badmintont.R;

public class PopupShareViews_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private PopupShareViews target;
  /**
   * The views are kept here because unbind nulls the target's fields but still needs these
   * references to remove their click listeners.
   */
  private View weChatMomentView;
  private View weChatGroupView;
  private View qZoneView;
  private View qqGroupView;

  @UiThread
  public PopupShareViews_ViewBinding(PopupShareViews target) {
    this(target, target);
  }

  @UiThread
  public PopupShareViews_ViewBinding(final PopupShareViews target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.weChatMoment, "field 'weChatMoment' and method 'onViewClicked'");
    target.weChatMoment = Utils.castView(view, R.id.weChatMoment, "field 'weChatMoment'", LinearLayout.class);
    weChatMomentView = view;
    // The same debounced listener type is used on all four views, and each forwards the clicked
    // view so onViewClicked can tell the options apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weChatGroup, "field 'weChatGroup' and method 'onViewClicked'");
    target.weChatGroup = Utils.castView(view, R.id.weChatGroup, "field 'weChatGroup'", LinearLayout.class);
    weChatGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qZone, "field 'qZone' and method 'onViewClicked'");
    target.qZone = Utils.castView(view, R.id.qZone, "field 'qZone'", LinearLayout.class);
    qZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqGroup, "field 'qqGroup' and method 'onViewClicked'");
    target.qqGroup = Utils.castView(view, R.id.qqGroup, "field 'qqGroup'", LinearLayout.class);
    qqGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupShareViews target = this.target;
    // Checking before clearing makes a repeated unbind fail loudly instead of dereferencing the
    // already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weChatMoment = null;
    target.weChatGroup = null;
    target.qZone = null;
    target.qqGroup = null;

    // Removing the listeners drops the anonymous listeners, which hold the final target parameter,
    // so the views no longer keep the target reachable.
    weChatMomentView.setOnClickListener(null);
    weChatMomentView = null;
    weChatGroupView.setOnClickListener(null);
    weChatGroupView = null;
    qZoneView.setOnClickListener(null);
    qZoneView = null;
    qqGroupView.setOnClickListener(null);
    qqGroupView = null;
  }
}
