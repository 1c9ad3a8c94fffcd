/*
 * Connects a VipActivity to the views of its layout. The constructor looks up each required view
 * by id and stores it in the activity's matching field. Clicks on seven of the views (back, the
 * open button, three meal rows and two payment rows) are routed to the activity's single
 * onViewClicked handler through debouncing listeners. Those seven views are also kept in private
 * fields so that unbind can later detach their listeners. The layout must already be in place when
 * the constructor runs, and unbind may be called only once.
 */
package com.selrono.badmintont.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.badmintont.R;
import com.selrono.base.views.CircleImageView;

/**
 * target is non-null from construction until unbind, and unbind treats a null target as the sign
 * that the bindings are already cleared.
 */
public class VipActivity_ViewBinding implements Unbinder {
	private VipActivity target;

	/**
	 * The clickable views are kept apart from the activity fields because unbind nulls the
	 * activity fields first and still needs these views to remove their click listeners.
	 */
	private View backView;
	private View btnOpenView;
	private View meal1View;
	private View meal2View;
	private View meal3View;
	private View weChatPayView;
	private View aliPayView;

	@UiThread
	public VipActivity_ViewBinding(VipActivity target) {
		// Uses the window's decor view as the search root, so any id in the activity's whole view
		// tree can be found; the content view must be set before this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public VipActivity_ViewBinding(final VipActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws an IllegalStateException that quotes this description when the
		// id is absent. A layout change that drops the id therefore fails here, at bind time,
		// rather than later.
		view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
		// castView checks the found view against TextView and throws, naming the field, if the
		// layout uses an incompatible view type.
		target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
		backView = view;
		// All seven listeners call the same onViewClicked, so the activity has to tell the clicks
		// apart by the view it is passed.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Views that only display data are found and cast in one call and get no listener.
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
		target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", CircleImageView.class);
		target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
		target.periodOfValidity = Utils.findRequiredViewAsType(source, R.id.periodOfValidity, "field 'periodOfValidity'", TextView.class);
		target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
		target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
		view = Utils.findRequiredView(source, R.id.btnOpen, "field 'btnOpen' and method 'onViewClicked'");
		target.btnOpen = Utils.castView(view, R.id.btnOpen, "field 'btnOpen'", TextView.class);
		btnOpenView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", TextView.class);
		target.secondTitle = Utils.findRequiredViewAsType(source, R.id.secondTitle, "field 'secondTitle'", TextView.class);
		target.explain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explain'", LinearLayout.class);
		// The three meal blocks are parallel: each meal view is clickable, while the months,
		// oneMonth and price texts beside it are bound without listeners.
		view = Utils.findRequiredView(source, R.id.meal_1, "field 'meal1' and method 'onViewClicked'");
		target.meal1 = Utils.castView(view, R.id.meal_1, "field 'meal1'", TextView.class);
		meal1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.months1 = Utils.findRequiredViewAsType(source, R.id.months_1, "field 'months1'", TextView.class);
		target.oneMonth1 = Utils.findRequiredViewAsType(source, R.id.oneMonth_1, "field 'oneMonth1'", TextView.class);
		target.price1 = Utils.findRequiredViewAsType(source, R.id.price_1, "field 'price1'", TextView.class);
		view = Utils.findRequiredView(source, R.id.meal_2, "field 'meal2' and method 'onViewClicked'");
		target.meal2 = Utils.castView(view, R.id.meal_2, "field 'meal2'", TextView.class);
		meal2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.months2 = Utils.findRequiredViewAsType(source, R.id.months_2, "field 'months2'", TextView.class);
		target.oneMonth2 = Utils.findRequiredViewAsType(source, R.id.oneMonth_2, "field 'oneMonth2'", TextView.class);
		target.price2 = Utils.findRequiredViewAsType(source, R.id.price_2, "field 'price2'", TextView.class);
		view = Utils.findRequiredView(source, R.id.meal_3, "field 'meal3' and method 'onViewClicked'");
		target.meal3 = Utils.castView(view, R.id.meal_3, "field 'meal3'", TextView.class);
		meal3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.months3 = Utils.findRequiredViewAsType(source, R.id.months_3, "field 'months3'", TextView.class);
		target.oneMonth3 = Utils.findRequiredViewAsType(source, R.id.oneMonth_3, "field 'oneMonth3'", TextView.class);
		target.price3 = Utils.findRequiredViewAsType(source, R.id.price_3, "field 'price3'", TextView.class);
		target.chooseWeChat = Utils.findRequiredViewAsType(source, R.id.chooseWeChat, "field 'chooseWeChat'", TextView.class);
		// The payment rows are bound as LinearLayouts, so a tap anywhere in the row fires the
		// click. chooseWeChat and chooseALi are separate text views with no listener.
		view = Utils.findRequiredView(source, R.id.weChatPay, "field 'weChatPay' and method 'onViewClicked'");
		target.weChatPay = Utils.castView(view, R.id.weChatPay, "field 'weChatPay'", LinearLayout.class);
		weChatPayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.chooseALi = Utils.findRequiredViewAsType(source, R.id.chooseALi, "field 'chooseALi'", TextView.class);
		view = Utils.findRequiredView(source, R.id.aliPay, "field 'aliPay' and method 'onViewClicked'");
		target.aliPay = Utils.castView(view, R.id.aliPay, "field 'aliPay'", LinearLayout.class);
		aliPayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		VipActivity target = this.target;
		// A null target means unbind already ran, so a second call fails here instead of reaching
		// the already-nulled listener fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the reference drops this binding's hold on the activity.
		this.target = null;

		// After these lines the activity's view fields are null, so any activity code that reads
		// them after unbind gets a NullPointerException.
		target.back = null;
		target.title = null;
		target.more = null;
		target.headImg = null;
		target.name = null;
		target.periodOfValidity = null;
		target.state = null;
		target.cardView = null;
		target.btnOpen = null;
		target.vip = null;
		target.secondTitle = null;
		target.explain = null;
		target.meal1 = null;
		target.months1 = null;
		target.oneMonth1 = null;
		target.price1 = null;
		target.meal2 = null;
		target.months2 = null;
		target.oneMonth2 = null;
		target.price2 = null;
		target.meal3 = null;
		target.months3 = null;
		target.oneMonth3 = null;
		target.price3 = null;
		target.chooseWeChat = null;
		target.weChatPay = null;
		target.chooseALi = null;
		target.aliPay = null;
		target.payment = null;

		// Removing each listener also breaks the path from the view, through the anonymous
		// listener, to the activity captured as target.
		backView.setOnClickListener(null);
		backView = null;
		btnOpenView.setOnClickListener(null);
		btnOpenView = null;
		meal1View.setOnClickListener(null);
		meal1View = null;
		meal2View.setOnClickListener(null);
		meal2View = null;
		meal3View.setOnClickListener(null);
		meal3View = null;
		weChatPayView.setOnClickListener(null);
		weChatPayView = null;
		aliPayView.setOnClickListener(null);
		aliPayView = null;
	}
}
