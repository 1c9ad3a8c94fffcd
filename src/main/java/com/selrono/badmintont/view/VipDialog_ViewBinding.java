/*
 * Looks up VipDialog's views by id, searching the source view or, with the one-argument
 * constructor, the dialog itself, and stores them in its fields. Seven of them (the three meal
 * views, weChatLL, aliPayLL, btnOk and payment) get a DebouncingOnClickListener that passes the
 * tapped view to target.onViewClicked, which must tell them apart by id. unbind nulls every field
 * and removes those seven listeners, using the views kept in this class.
 */
package com.selrono.badmintont.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.badmintont.R;

public class VipDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here means the binding is already
     * undone.
     */
    private VipDialog target;
    /**
     * Kept only so unbind can reach the views whose listeners it must remove.
     */
    private View meal1View;
    private View meal2View;
    private View meal3View;
    private View weChatLLView;
    private View aliPayLLView;
    private View btnOkView;
    private View paymentView;

    @UiThread
    public VipDialog_ViewBinding(VipDialog target) {
        // The dialog is searched as its own view tree.
        this(target, target);
    }

    @UiThread
    public VipDialog_ViewBinding(final VipDialog target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found untyped first, so the same object can be
        // cast into the field and then given the listener.
        View view;
        // The same pattern repeats for meal 1, 2 and 3: three TextViews bound by id, then the meal
        // view with its click listener.
        target.months1 = Utils.findRequiredViewAsType(source, R.id.months_1, "field 'months1'", TextView.class);
        target.oneMonth1 = Utils.findRequiredViewAsType(source, R.id.oneMonth_1, "field 'oneMonth1'", TextView.class);
        target.price1 = Utils.findRequiredViewAsType(source, R.id.price_1, "field 'price1'", TextView.class);
        // findRequiredView throws if the id is missing; castView then throws if the view is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.meal_1, "field 'meal1' and method 'onViewClicked'");
        target.meal1 = Utils.castView(view, R.id.meal_1, "field 'meal1'", TextView.class);
        meal1View = view;
        // Debounced: a click arriving before the main thread has handled the previous one is
        // dropped, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.months2 = Utils.findRequiredViewAsType(source, R.id.months_2, "field 'months2'", TextView.class);
        target.oneMonth2 = Utils.findRequiredViewAsType(source, R.id.oneMonth_2, "field 'oneMonth2'", TextView.class);
        target.price2 = Utils.findRequiredViewAsType(source, R.id.price_2, "field 'price2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.meal_2, "field 'meal2' and method 'onViewClicked'");
        target.meal2 = Utils.castView(view, R.id.meal_2, "field 'meal2'", TextView.class);
        meal2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.months3 = Utils.findRequiredViewAsType(source, R.id.months_3, "field 'months3'", TextView.class);
        target.oneMonth3 = Utils.findRequiredViewAsType(source, R.id.oneMonth_3, "field 'oneMonth3'", TextView.class);
        target.price3 = Utils.findRequiredViewAsType(source, R.id.price_3, "field 'price3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.meal_3, "field 'meal3' and method 'onViewClicked'");
        target.meal3 = Utils.castView(view, R.id.meal_3, "field 'meal3'", TextView.class);
        meal3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four TextViews are bound for display only; no listener is set on them.
        target.weChatPayChoose = Utils.findRequiredViewAsType(source, R.id.weChatPayChoose, "field 'weChatPayChoose'", TextView.class);
        target.aliPayChoose = Utils.findRequiredViewAsType(source, R.id.aliPayChoose, "field 'aliPayChoose'", TextView.class);
        target.weChatPay = Utils.findRequiredViewAsType(source, R.id.weChatPay, "field 'weChatPay'", TextView.class);
        target.aliPay = Utils.findRequiredViewAsType(source, R.id.aliPay, "field 'aliPay'", TextView.class);
        // weChatLL and aliPayLL are LinearLayouts, so castView checks for that type here.
        view = Utils.findRequiredView(source, R.id.weChatLL, "field 'weChatLL' and method 'onViewClicked'");
        target.weChatLL = Utils.castView(view, R.id.weChatLL, "field 'weChatLL'", LinearLayout.class);
        weChatLLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.aliPayLL, "field 'aliPayLL' and method 'onViewClicked'");
        target.aliPayLL = Utils.castView(view, R.id.aliPayLL, "field 'aliPayLL'", LinearLayout.class);
        aliPayLLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // dismiss is bound as a TextView but gets no click listener from this binding.
        target.dismiss = Utils.findRequiredViewAsType(source, R.id.dismiss, "field 'dismiss'", TextView.class);
        target.paymentIcon = Utils.findRequiredViewAsType(source, R.id.payment_icon, "field 'paymentIcon'", TextView.class);
        // btnOk and payment route to the same onViewClicked as the meals and the pay rows.
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", TextView.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.payment, "field 'payment' and method 'onViewClicked'");
        target.payment = Utils.castView(view, R.id.payment, "field 'payment'", LinearLayout.class);
        paymentView = view;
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
        VipDialog target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, including those without listeners, so the
        // dialog holds no stale views.
        target.months1 = null;
        target.oneMonth1 = null;
        target.price1 = null;
        target.meal1 = null;
        target.months2 = null;
        target.oneMonth2 = null;
        target.price2 = null;
        target.meal2 = null;
        target.months3 = null;
        target.oneMonth3 = null;
        target.price3 = null;
        target.meal3 = null;
        target.weChatPayChoose = null;
        target.aliPayChoose = null;
        target.weChatPay = null;
        target.aliPay = null;
        target.weChatLL = null;
        target.aliPayLL = null;
        target.dismiss = null;
        target.paymentIcon = null;
        target.btnOk = null;
        target.payment = null;

        // Each stored view loses its listener and is then dropped, so none can call into the
        // released dialog.
        meal1View.setOnClickListener(null);
        meal1View = null;
        meal2View.setOnClickListener(null);
        meal2View = null;
        meal3View.setOnClickListener(null);
        meal3View = null;
        weChatLLView.setOnClickListener(null);
        weChatLLView = null;
        aliPayLLView.setOnClickListener(null);
        aliPayLLView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
        paymentView.setOnClickListener(null);
        paymentView = null;
    }
}
