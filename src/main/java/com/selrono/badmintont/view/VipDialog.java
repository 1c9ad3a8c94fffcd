/*
 * Shows a VIP purchase panel inside a FrameLayout and drives payment through a VipPresenter.
 * Construction inflates the layout, binds the views and asks the presenter for plans. getVipOrder
 * fills three plan slots and stores the list. Clicks set select_n (plan) and pay_state (method),
 * and btnOk passes both to checkout. The presenter answers with wxPay or aliPay to start the
 * payment. An Alipay result comes back to MyHandler, which broadcasts RECHARGE_SUCCESS on success,
 * and the receiver registered while this view is attached shows the success toast.
 */
package com.selrono.badmintont.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.badmintont.R;
import com.selrono.badmintont.activity.vip.VipActivity;
import com.selrono.badmintont.model.AlipayModel;
import com.selrono.badmintont.model.UserResponse;
import com.selrono.badmintont.model.WXPayModel;
import com.selrono.badmintont.model.vo.VipItemVo;
import com.selrono.badmintont.mvp.vip.VipPresenter;
import com.selrono.badmintont.mvp.vip.VipView;
import com.selrono.badmintont.utils.AlipayUtil;
import com.selrono.badmintont.utils.PayResult;
import com.selrono.badmintont.utils.UserUtil;
import com.selrono.badmintont.utils.WXPayUtils;
import com.selrono.base.base.BaseActivity;
import com.selrono.base.constant.Constant;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

public class VipDialog extends FrameLayout implements VipView {
    @BindView(R.id.months_1)
    TextView months1;
    @BindView(R.id.oneMonth_1)
    TextView oneMonth1;
    @BindView(R.id.price_1)
    TextView price1;
    @BindView(R.id.meal_1)
    TextView meal1;
    @BindView(R.id.months_2)
    TextView months2;
    @BindView(R.id.oneMonth_2)
    TextView oneMonth2;
    @BindView(R.id.price_2)
    TextView price2;
    @BindView(R.id.meal_2)
    TextView meal2;
    @BindView(R.id.months_3)
    TextView months3;
    @BindView(R.id.oneMonth_3)
    TextView oneMonth3;
    @BindView(R.id.price_3)
    TextView price3;
    @BindView(R.id.meal_3)
    TextView meal3;
    @BindView(R.id.weChatPayChoose)
    TextView weChatPayChoose;
    @BindView(R.id.aliPayChoose)
    TextView aliPayChoose;
    @BindView(R.id.weChatPay)
    TextView weChatPay;
    @BindView(R.id.aliPay)
    TextView aliPay;
    @BindView(R.id.weChatLL)
    LinearLayout weChatLL;
    @BindView(R.id.aliPayLL)
    LinearLayout aliPayLL;
    @BindView(R.id.dismiss)
    public TextView dismiss;
    @BindView(R.id.payment_icon)
    TextView paymentIcon;
    @BindView(R.id.btnOk)
    TextView btnOk;
    @BindView(R.id.payment)
    LinearLayout payment;

    private BaseActivity activity;
    private VipPresenter vipPresenter;
    /**
     * select_n is the chosen plan, 1-based, and only the meal clicks set it to 1, 2 or 3.
     * pay_state is ALI_PAY after an aliPayLL click (the default) and WECHAT_PAY after a weChatLL
     * click.
     */
    private int select_n = 1;
    private List<VipItemVo> vipItemVos;
    private int pay_state = VipActivity.ALI_PAY;


    public VipDialog(@NonNull Context context) {
        super(context);
        // The context must be a BaseActivity or this cast throws ClassCastException; the activity
        // is reused for toasts, payment utilities and receiver registration.
        activity = (BaseActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip, this);
        // Binding must come before initView, because the presenter's callbacks write into the
        // bound views.
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView(){
        // The plan request goes out immediately; its answer comes back through getVipOrder or
        // getOrderFailed.
        vipPresenter = new VipPresenter(this);
        vipPresenter.getVipOrder();
    }

    @OnClick({R.id.weChatLL, R.id.aliPayLL, R.id.payment, R.id.meal_1, R.id.meal_2, R.id.meal_3, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the payment row reveals the Alipay row and hides the payment icon.
            case R.id.payment:
                aliPayLL.setVisibility(VISIBLE);
                paymentIcon.setVisibility(GONE);
                break;
            case R.id.weChatLL:
                pay_state = VipActivity.WECHAT_PAY;
                // The WeChat highlight is only applied once aliPayLL is visible, that is after a
                // payment click; before that, pay_state still switches to WECHAT_PAY with no
                // visual change.
                if (aliPayLL.getVisibility() == VISIBLE) {
                    weChatPay.setTextColor(getResources().getColor(R.color.download));
                    aliPay.setTextColor(getResources().getColor(R.color.undownload));
                    weChatPayChoose.setBackgroundResource(R.drawable.choose_p);
                    aliPayChoose.setBackgroundResource(R.drawable.choose_n);
                }
                break;
            case R.id.aliPayLL:
                // Unlike the WeChat case, this highlight is applied whatever the row's visibility.
                pay_state = VipActivity.ALI_PAY;
                weChatPay.setTextColor(getResources().getColor(R.color.undownload));
                aliPay.setTextColor(getResources().getColor(R.color.download));
                weChatPayChoose.setBackgroundResource(R.drawable.choose_n);
                aliPayChoose.setBackgroundResource(R.drawable.choose_p);
                break;
            case R.id.meal_1:
                selectChoose(1);
                break;
            case R.id.meal_2:
                selectChoose(2);
                break;
            case R.id.meal_3:
                selectChoose(3);
                break;
            case R.id.btnOk:
                pay();
                break;
        }
    }

    @Override
    public void getVipOrder(List<VipItemVo> vipItemVos) {
        // At least three items are needed, so the size checks reduce to size() < 3; on any early
        // return vipItemVos stays null, which makes pay() and selectChoose's redraw do nothing.
        // Items past the third are ignored.
        if (vipItemVos == null || vipItemVos.size() == 0 || vipItemVos.size() < 3) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            if (vipItemVos.get(i) == null) {
                return;
            }
        }
        // The list is stored only after all three slots pass the null check, so later get(0..2)
        // calls cannot hit a null slot.
        this.vipItemVos = vipItemVos;
        SpannableString sa = new SpannableString(vipItemVos.get(0).getTime());
        SpannableString sb = new SpannableString(vipItemVos.get(1).getTime());
        SpannableString sc = new SpannableString(vipItemVos.get(2).getTime());
        // The span ranges are fixed: the first time string needs at least 4 characters and the
        // others at least 3, or setSpan throws IndexOutOfBoundsException. For a 4-character first
        // string, characters 0–1 stay full size and 2–3 render at half size.
        sa.setSpan(new RelativeSizeSpan(0.5f), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new RelativeSizeSpan(0.5f), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sc.setSpan(new RelativeSizeSpan(0.5f), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // White marks the selected slot and #547EFF the others, so this initial colouring matches
        // what selectChoose(1) draws for the default select_n of 1.
        sa.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#547EFF")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sc.setSpan(new ForegroundColorSpan(Color.parseColor("#547EFF")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        months1.setText(sa);
        months2.setText(sb);
        months3.setText(sc);
        // setScale(0, ROUND_DOWN) truncates toward zero: a unit price of 29.90 shows as "￥29/"
        // followed by the date unit, and -1.5 would show as -1.
        oneMonth1.setText("￥" + vipItemVos.get(0).getUnitRmb().setScale(0, BigDecimal.ROUND_DOWN).longValue() + "/" + vipItemVos.get(0).getDateUnit());
        oneMonth2.setText("￥" + vipItemVos.get(1).getUnitRmb().setScale(0, BigDecimal.ROUND_DOWN).longValue() + "/" + vipItemVos.get(1).getDateUnit());
        oneMonth3.setText("￥" + vipItemVos.get(2).getUnitRmb().setScale(0, BigDecimal.ROUND_DOWN).longValue() + "/" + vipItemVos.get(2).getDateUnit());
        // Total prices use the same truncation, so 199.99 is shown as "￥199".
        price1.setText("￥" + vipItemVos.get(0).getRmb().setScale(0, BigDecimal.ROUND_DOWN).longValue());
        price2.setText("￥" + vipItemVos.get(1).getRmb().setScale(0, BigDecimal.ROUND_DOWN).longValue());
        price3.setText("￥" + vipItemVos.get(2).getRmb().setScale(0, BigDecimal.ROUND_DOWN).longValue());
    }

    @Override
    public void getOrderFailed(String msg) {
        activity.showCustomToast(msg);
    }

    @Override
    public void wxPay(WXPayModel wxPayModel) {
        // A null model is ignored without any message to the user.
        if (wxPayModel == null) {
            return;
        }
        new WXPayUtils(activity, wxPayModel.getPayReq()).execute();
    }

    @Override
    public void aliPay(AlipayModel alipayModel) {
        if (alipayModel != null) {
            // Each Alipay start gets its own MyHandler, which holds the activity only weakly and
            // is the code that handles the SDK_PAY_FLAG result message.
            new AlipayUtil(activity, new MyHandler(activity)).start(alipayModel.getRequestUrl());
        }
    }

    private void pay() {
        // vipItemVos is non-null only after getVipOrder accepted three items, and select_n is 1–3
        // from clicks, so select_n - 1 indexes 0–2 within range.
        if (vipItemVos == null || vipItemVos.get(select_n - 1) == null) {
            return;
        }
        // Without a logged-in user the click does nothing; the chosen plan's item id and pay_state
        // go to checkout together with the fixed arguments 1 and 2.
        if (UserUtil.isUserNotNull())
            vipPresenter.checkout(UserUtil.user().getUserId(), pay_state, vipItemVos.get(select_n - 1).getItemId(), 1, 2);
    }

    /**
     * The presenter's begin and finish notifications and its user-info callback have no effect in
     * this view.
     */
    @Override
    public void onBegin() {

    }

    @Override
    public void onMessageShow(String msg) {
        // Presenter messages are shown as the activity's custom toast, the same as order failures.
        activity.showCustomToast(msg);
    }

    @Override
    public void userInfo(UserResponse userResponse) {

    }

    @Override
    public void onFinish() {

    }

    /**
     * The parameter shadows the field. The field is updated even when the list is null, so a later
     * pay() uses the new choice. Values other than 1–3 only store the field and redraw nothing.
     * For example, selectChoose(2) gives meal2 the pressed background, makes months2 white and
     * uses colorFontSelect for oneMonth2 and price2.
     */
    private void selectChoose(int select_n) {
        this.select_n = select_n;
        if (vipItemVos != null) {
            if (select_n == 1) {
                meal1.setBackgroundResource(R.drawable.meal_bg_p);
                meal2.setBackgroundResource(R.drawable.meal_bg_n);
                meal3.setBackgroundResource(R.drawable.meal_bg_n);
                // Fresh SpannableStrings are built from the time text on every selection, so no
                // colour span from an earlier selection carries over.
                SpannableString sa = new SpannableString(vipItemVos.get(0).getTime());
                SpannableString sb = new SpannableString(vipItemVos.get(1).getTime());
                SpannableString sc = new SpannableString(vipItemVos.get(2).getTime());
                sa.setSpan(new RelativeSizeSpan(0.5f), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new RelativeSizeSpan(0.5f), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sc.setSpan(new RelativeSizeSpan(0.5f), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sa.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new ForegroundColorSpan(Color.parseColor("#547EFF")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sc.setSpan(new ForegroundColorSpan(Color.parseColor("#547EFF")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                months1.setText(sa);
                months2.setText(sb);
                months3.setText(sc);
                oneMonth1.setTextColor(getResources().getColor(R.color.colorFontSelect));
                oneMonth2.setTextColor(getResources().getColor(R.color.colorFontUnSelect));
                oneMonth3.setTextColor(getResources().getColor(R.color.colorFontUnSelect));
                price1.setTextColor(getResources().getColor(R.color.colorFontSelect));
                price2.setTextColor(getResources().getColor(R.color.colorFontUnSelect));
                price3.setTextColor(getResources().getColor(R.color.colorFontUnSelect));
            } else if (select_n == 2) {
                meal2.setBackgroundResource(R.drawable.meal_bg_p);
                meal1.setBackgroundResource(R.drawable.meal_bg_n);
                meal3.setBackgroundResource(R.drawable.meal_bg_n);
                SpannableString sa = new SpannableString(vipItemVos.get(0).getTime());
                SpannableString sb = new SpannableString(vipItemVos.get(1).getTime());
                SpannableString sc = new SpannableString(vipItemVos.get(2).getTime());
                sa.setSpan(new RelativeSizeSpan(0.5f), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new RelativeSizeSpan(0.5f), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sc.setSpan(new RelativeSizeSpan(0.5f), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sa.setSpan(new ForegroundColorSpan(Color.parseColor("#547EFF")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sc.setSpan(new ForegroundColorSpan(Color.parseColor("#547EFF")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                months1.setText(sa);
                months2.setText(sb);
                months3.setText(sc);
                oneMonth2.setTextColor(getResources().getColor(R.color.colorFontSelect));
                oneMonth1.setTextColor(getResources().getColor(R.color.colorFontUnSelect));
                oneMonth3.setTextColor(getResources().getColor(R.color.colorFontUnSelect));
                price2.setTextColor(getResources().getColor(R.color.colorFontSelect));
                price1.setTextColor(getResources().getColor(R.color.colorFontUnSelect));
                price3.setTextColor(getResources().getColor(R.color.colorFontUnSelect));
            } else if (select_n == 3) {
                meal3.setBackgroundResource(R.drawable.meal_bg_p);
                meal2.setBackgroundResource(R.drawable.meal_bg_n);
                meal1.setBackgroundResource(R.drawable.meal_bg_n);
                SpannableString sa = new SpannableString(vipItemVos.get(0).getTime());
                SpannableString sb = new SpannableString(vipItemVos.get(1).getTime());
                SpannableString sc = new SpannableString(vipItemVos.get(2).getTime());
                sa.setSpan(new RelativeSizeSpan(0.5f), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new RelativeSizeSpan(0.5f), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sc.setSpan(new RelativeSizeSpan(0.5f), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The spans are set in a different order here, but the result has the same
                // structure: only the selected slot is white.
                sc.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new ForegroundColorSpan(Color.parseColor("#547EFF")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sa.setSpan(new ForegroundColorSpan(Color.parseColor("#547EFF")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                months1.setText(sa);
                months2.setText(sb);
                months3.setText(sc);
                oneMonth3.setTextColor(getResources().getColor(R.color.colorFontSelect));
                oneMonth2.setTextColor(getResources().getColor(R.color.colorFontUnSelect));
                oneMonth1.setTextColor(getResources().getColor(R.color.colorFontUnSelect));
                price3.setTextColor(getResources().getColor(R.color.colorFontSelect));
                price2.setTextColor(getResources().getColor(R.color.colorFontUnSelect));
                price1.setTextColor(getResources().getColor(R.color.colorFontUnSelect));
            }
        }
    }

    /**
     * Static, so it keeps no reference to the dialog, and it reaches the activity only through a
     * weak reference.
     */
    static class MyHandler extends Handler {
        WeakReference<BaseActivity> mActivityWeakReference;

        MyHandler(BaseActivity activity) {
            mActivityWeakReference = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message that arrives after the activity is collected or finishing is dropped
            // before any UI call.
            BaseActivity activity = mActivityWeakReference.get();
            if (activity == null || activity.isFinishing()) return;
            // Only SDK_PAY_FLAG is handled and all others are ignored. msg.obj must be a String,
            // or the cast throws ClassCastException.
            switch (msg.what) {
                case AlipayUtil.SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);

                    // The progress dialog is dismissed before the status is checked, so it closes
                    // on success, pending and failure alike.
                    activity.dissmissProgressDlg();
                    String resultStatus = payResult.getResultStatus();// 判断resultStatus 为 "9000" 则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // This broadcast reaches the receiver below only while a VipDialog is
                        // attached, because that is when the receiver is registered.
                        activity.sendBroadcast(new Intent(Constant.RECHARGE_SUCCESS));
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000" 代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration on attach pairs with unregistration on detach; broadcastReceiver is
        // assigned in its field initializer, which runs before the constructor body, so it is
        // non-null here.
        activity.registerReceiver(broadcastReceiver, new IntentFilter(Constant.RECHARGE_SUCCESS));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        activity.unregisterReceiver(broadcastReceiver);
    }

    /**
     * The action check repeats what the IntentFilter already matches, so only RECHARGE_SUCCESS
     * produces the success toast.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Constant.RECHARGE_SUCCESS)) {
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
            }
        }
    };


}
