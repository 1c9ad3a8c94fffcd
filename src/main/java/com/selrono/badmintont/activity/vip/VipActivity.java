/*
 * Runs the VIP membership screen: a header with the user's avatar, name and VIP status, three paid
 * plans, a choice of Alipay or WeChat, and a two-step button that first swaps the explanation
 * panel for the plan panel and then starts checkout. The VipPresenter supplies the plans through
 * getVipOrder and the user record through userInfo, and it receives checkout requests. Alipay
 * results come back through MyHandler, which sends RECHARGE_SUCCESS. The receiver then re-fetches
 * the user, and userInfo redraws the header and returns the screen to the explanation panel.
 */
package com.selrono.badmintont.activity.vip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.selrono.badmintont.R;
import com.selrono.badmintont.model.AlipayModel;
import com.selrono.badmintont.model.UserResponse;
import com.selrono.badmintont.model.WXPayModel;
import com.selrono.badmintont.model.vo.VipItemVo;
import com.selrono.badmintont.mvp.vip.VipPresenter;
import com.selrono.badmintont.mvp.vip.VipView;
import com.selrono.badmintont.utils.AlipayUtil;
import com.selrono.badmintont.utils.DateUtils;
import com.selrono.badmintont.utils.PayResult;
import com.selrono.badmintont.utils.UserUtil;
import com.selrono.badmintont.utils.WXPayUtils;
import com.selrono.base.base.BaseActivity;
import com.selrono.base.constant.Constant;
import com.selrono.base.views.CircleImageView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

/**
 * ARouter route under which this screen is registered for navigation.
 */
@Route(path = "/app/vip")
public class VipActivity extends BaseActivity implements VipView {

    /**
     * Payment-type codes. pay() passes the current one straight to the presenter's checkout as the
     * payment type.
     */
    public static final int ALI_PAY = 0;
    public static final int WECHAT_PAY = 1;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.headImg)
    CircleImageView headImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.vip)
    TextView vip;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.periodOfValidity)
    TextView periodOfValidity;
    @BindView(R.id.secondTitle)
    TextView secondTitle;
    @BindView(R.id.meal_1)
    TextView meal1;
    @BindView(R.id.meal_2)
    TextView meal2;
    @BindView(R.id.meal_3)
    TextView meal3;
    @BindView(R.id.months_1)
    TextView months1;
    @BindView(R.id.months_2)
    TextView months2;
    @BindView(R.id.months_3)
    TextView months3;
    @BindView(R.id.oneMonth_1)
    TextView oneMonth1;
    @BindView(R.id.oneMonth_2)
    TextView oneMonth2;
    @BindView(R.id.oneMonth_3)
    TextView oneMonth3;
    @BindView(R.id.price_1)
    TextView price1;
    @BindView(R.id.price_2)
    TextView price2;
    @BindView(R.id.price_3)
    TextView price3;
    @BindView(R.id.payment)
    LinearLayout payment;
    @BindView(R.id.explain)
    LinearLayout explain;
    @BindView(R.id.chooseWeChat)
    TextView chooseWeChat;
    @BindView(R.id.weChatPay)
    LinearLayout weChatPay;
    @BindView(R.id.chooseALi)
    TextView chooseALi;
    @BindView(R.id.aliPay)
    LinearLayout aliPay;
    @BindView(R.id.btnOpen)
    TextView btnOpen;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.cardView)
    CardView cardView;

    /**
     * The two states of btnOpen. JUMP_PAY means a click opens the plan panel; PAY means a click
     * starts checkout.
     */
    private final int JUMP_PAY=3;
    private final int PAY=2;
    /**
     * Starts as JUMP_PAY because the explanation panel is shown first. initUser, the back button
     * and the back key all reset it to JUMP_PAY.
     */
    private int ok_state=JUMP_PAY;
    private int pay_state=ALI_PAY;
    /**
     * Number (1 to 3) of the last plan card tapped. It is set even when the plans have not loaded
     * yet, and pay() uses it only for its null check.
     */
    private int select_n=1;
    // index into vipItemVos of the selected meal (meal_1 shows item 2, meal_3 shows item 0)
    private int choose=2;
    private VipPresenter vipPresenter;
    private List<VipItemVo>vipItemVos;
    /**
     * True while the explanation panel is visible. It moves together with ok_state and decides
     * whether back closes the screen or only returns to the explanation panel.
     */
    private boolean explainShown=true;

    /**
     * Shared end point for a successful payment: the toast, then a fresh userGet whose answer
     * arrives in userInfo and redraws the header.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Constant.RECHARGE_SUCCESS)){
                Toast.makeText(context,"支付成功",Toast.LENGTH_SHORT).show();
                vipPresenter.userGet(UserUtil.user().getUserId());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies its own title and back views, so the support action bar is hidden
        // when present.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        setContentView(R.layout.avtivity_vip);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because both initView and initUser write to the bound views.
        // initView must run first so the receiver and the presenter exist before any result can
        // arrive.
        initView();
        initUser();
    }

    /**
     * Fills the header from UserUtil and puts the page back in its first state. It runs once at
     * creation and again after every user refresh, so it also closes the plan panel after a
     * payment.
     */
    private void initUser() {
        Glide.with(this).load(UserUtil.user().getFace()).into(headImg);
        name.setText(UserUtil.user().getUserName());
        if (UserUtil.isVip()){
            periodOfValidity.setText(
                    "有效期至"+ DateUtils.times(""+UserUtil.user().getVipEndTime()).substring(0,11));
            btnOpen.setText("续费VIP会员");
            state.setText("");
            vip.setVisibility(View.VISIBLE);
        }else {
            state.setText("开通会员 礼享超值优惠");
            periodOfValidity.setText("您当前未开通会员");
            btnOpen.setText("开通VIP会员");
            vip.setVisibility(View.GONE);
        }

        // Resets the panel, button state and subtitle here rather than only in the back handlers,
        // so a refreshed user after payment always lands on the explanation panel.
        explain.setVisibility(View.VISIBLE);
        payment.setVisibility(View.GONE);
        ok_state=JUMP_PAY;
        explainShown=true;
        secondTitle.setText("— 充值VIP享受三大特权 —");
    }

    /**
     * Registers the success receiver, which onDestroy unregisters, then fires two independent
     * presenter requests: the plan list and the current user.
     */
    private void initView() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.RECHARGE_SUCCESS);
        registerReceiver(broadcastReceiver,intentFilter);

        title.setText("会员中心");
        vipPresenter =new VipPresenter(this);
        vipPresenter.getVipOrder();
        vipPresenter.userGet(UserUtil.user().getUserId());
    }

    @Override
    public void getVipOrder(List<VipItemVo> beans) {
        // Accepts only a list whose first three entries are non-null. Otherwise vipItemVos stays
        // null, the cards keep their layout text, selectChoose does nothing, and pay() falls back
        // to closing the dialog.
        if (beans==null)return;
        if (beans.size()==0)return;
        if (beans.size()<3)return;
        for(int i=0;i<3;i++){
            if (beans.get(i)==null)return;
        }
        // Kept for selectChoose, which restyles the cards, and for pay(), which reads the chosen
        // item's id.
        vipItemVos=beans;

        SpannableString spannableString3 =
                new SpannableString(beans.get(2).getTime());
        SpannableString spannableString2 =
                new SpannableString(beans.get(1).getTime());
        SpannableString spannableString1 =
                new SpannableString(beans.get(0).getTime());

        // Halves two characters of each duration label. Item 0's span starts one character later,
        // so its getTime() string needs at least 4 characters and the others at least 3; a shorter
        // string makes setSpan throw IndexOutOfBoundsException.
        spannableString3.setSpan(new RelativeSizeSpan(0.5f),1,3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new RelativeSizeSpan(0.5f),1,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new RelativeSizeSpan(0.5f),2,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // First paint matches the default choose of 2: item 2 on the first card is white, and the
        // other two use #547EFF.
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                1,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#547EFF")),
                1,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#547EFF")),
                2,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The cards are filled in reverse list order: the first card shows item 2 and the third
        // card shows item 0.
        months1.setText(spannableString3);
        months2.setText(spannableString2);
        months3.setText(spannableString1);
        // setScale(0, ROUND_DOWN) drops the fraction rather than rounding, so a unit price of
        // 29.90 shows as "平均每月29元" and a price of 99.99 as "99元".
        oneMonth1.setText("平均每月"+beans.get(2).getUnitRmb().setScale(0, BigDecimal.ROUND_DOWN).longValue()+"元");
        oneMonth2.setText("平均每月"+beans.get(1).getUnitRmb().setScale(0, BigDecimal.ROUND_DOWN).longValue()+"元");
        oneMonth3.setText("平均每月"+beans.get(0).getUnitRmb().setScale(0, BigDecimal.ROUND_DOWN).longValue()+"元");
        price1.setText(beans.get(2).getRmb().setScale(0, BigDecimal.ROUND_DOWN).longValue()+"元");
        price2.setText(beans.get(1).getRmb().setScale(0, BigDecimal.ROUND_DOWN).longValue()+"元");
        price3.setText(beans.get(0).getRmb().setScale(0, BigDecimal.ROUND_DOWN).longValue()+"元");
    }

    @Override
    public void getOrderFailed(String msg) {
        // Closes the progress dialog opened by the PAY click when the presenter reports a failed
        // order.
        dissmissProgressDlg();
        showCustomToast(msg);
    }

    @Override
    public void wxPay(WXPayModel wxPayModel) {
        if (wxPayModel==null)return;
        new WXPayUtils(this,wxPayModel.getPayReq()).execute();
        // WeChat now shows the payment; its answer comes back through WXPayEntryActivity.
        dissmissProgressDlg();
    }

    @Override
    public void aliPay(AlipayModel alipayModel) {
        if (alipayModel!=null){
          // The progress dialog stays open here. MyHandler closes it once the Alipay result
          // message arrives.
          new AlipayUtil(this,new MyHandler(this)).start(alipayModel.getRequestUrl());
        }
    }

    /**
     * Static and holding only a weak reference, so a pending Alipay callback does not keep a
     * finished activity alive.
     */
    static class MyHandler extends Handler {

        WeakReference<BaseActivity> mActivityWeakReference;

        MyHandler(BaseActivity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = mActivityWeakReference.get();
            // Drops the result if the activity has been collected or is finishing, since there
            // would be nothing left to toast on or refresh.
            if (activity == null || activity.isFinishing()) return;

            // SDK_PAY_FLAG carries the Alipay result string in obj; other codes are ignored.
            switch (msg.what) {
                case AlipayUtil.SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    activity.dissmissProgressDlg();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A success is not handled here directly. Broadcasting RECHARGE_SUCCESS
                        // routes it through the same receiver as the WeChat path, which re-fetches
                        // the user.
                        activity.sendBroadcast(new Intent(Constant.RECHARGE_SUCCESS));

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // "8000"代表支付结果还在等待确认
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void userInfo(UserResponse userResponse) {

        // Stores and persists the new VIP end time before initUser runs, so the header is redrawn
        // from updated UserUtil state.
        UserUtil.vipEndTime = userResponse.getUserVo().getVipEndTime();
        UserUtil.saveUserVipState();
        UserUtil.saveVipEndTime(userResponse.getUserVo().getVipEndTime());
        initUser();
    }

    /**
     * Plan cards and payment rows only update selection state and visuals. btnOpen steps through
     * the ok_state machine, and back mirrors the back-key handling in onKeyDown.
     */
    @OnClick({R.id.weChatPay, R.id.aliPay, R.id.btnOpen,R.id.meal_1,R.id.meal_2,R.id.meal_3,R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weChatPay:
                pay_state=WECHAT_PAY;
                chooseALi.setBackgroundResource(R.drawable.choose_n);
                chooseWeChat.setBackgroundResource(R.drawable.choose_p);

                break;
            case R.id.aliPay:
                pay_state=ALI_PAY;
                chooseWeChat.setBackgroundResource(R.drawable.choose_n);
                chooseALi.setBackgroundResource(R.drawable.choose_p);
                break;
            case R.id.btnOpen:
                switch (ok_state){
                    // The first click only switches panels and relabels the button. No request is
                    // sent until the next click, in the PAY state.
                    case JUMP_PAY:
                        explain.setVisibility(View.GONE);
                        payment.setVisibility(View.VISIBLE);
                        btnOpen.setText("确定支付");
                        secondTitle.setText("— 会员套餐 —");
                        ok_state=PAY;
                        explainShown=false;
                        break;
                    case PAY:
                        // Disables btnOpen so a second tap cannot start a second checkout.
                        // onFinish turns it back on.
                        showProgressDlg();
                        btnOpen.setEnabled(false);
                        // Both payment types call the same pay(). The difference is carried by
                        // pay_state, which pay() hands to checkout.
                        if (pay_state==WECHAT_PAY){

                            pay();
                        }else if (pay_state==ALI_PAY){
                           pay();
                        }
                        break;
                }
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
            // On the plan panel, back returns to the explanation panel and restores the renew or
            // open label from UserUtil.isVip(); only on the explanation panel does it finish the
            // activity.
            case R.id.back:
                if(explainShown){
                    finish();
                }else {
                    explain.setVisibility(View.VISIBLE);
                    payment.setVisibility(View.GONE);
                    btnOpen.setText(UserUtil.isVip()?"续费VIP会员":"开通VIP会员");
                    secondTitle.setText("— 充值VIP享受三大特权 —");
                    ok_state=JUMP_PAY;
                    explainShown=true;
                }
                break;
        }
    }

    /**
     * Sends the checkout for the item picked by choose, together with the current pay_state. The
     * presenter's answer arrives in wxPay, aliPay or getOrderFailed.
     */
    private void pay() {
        // No plans, no checkout: nothing else would close the dialog or enable the button.
        if (vipItemVos==null){dissmissProgressDlg();onFinish();return;}
        // Returns without closing the dialog or re-enabling the button; only the presenter's later
        // callbacks would do that.
        if (vipItemVos.get(select_n-1)==null)return;
        vipPresenter.checkout(UserUtil.user().getUserId(),pay_state,vipItemVos.get(choose).getItemId(),1,2);
    }

    /**
     * Maps card number to list index: 1 maps to 2, 2 to 1, and 3 to 0. It then repaints all three
     * cards so that only the chosen one is white on the pressed background. If the plans have not
     * loaded, it records select_n and returns without changing choose.
     */
    private void selectChoose(int i){
        select_n =i;
        if (vipItemVos==null)return;
        if (i==1){
            choose=2;
             meal1.setBackgroundResource(R.drawable.meal_bg_p);
             meal2.setBackgroundResource(R.drawable.meal_bg_n);
             meal3.setBackgroundResource(R.drawable.meal_bg_n);

            // The labels are rebuilt from the stored items each time, so spans from an earlier
            // selection are dropped instead of piling up.
            SpannableString spannableString3 =
                    new SpannableString(vipItemVos.get(2).getTime());
            SpannableString spannableString2 =
                    new SpannableString(vipItemVos.get(1).getTime());
            SpannableString spannableString1 =
                    new SpannableString(vipItemVos.get(0).getTime());
            spannableString3.setSpan(new RelativeSizeSpan(0.5f),1,3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new RelativeSizeSpan(0.5f),1,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(new RelativeSizeSpan(0.5f),2,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Unlike the first paint, the colour span now starts at character 0 and covers the
            // whole leading part, while the half-size span keeps the same range.
            spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                    0,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#547EFF")),
                    0,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#547EFF")),
                    0,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            months1.setText(spannableString3);
            months2.setText(spannableString2);
            months3.setText(spannableString1);

            // The per-month and total prices carry no spans, so their whole text colour is
            // switched to follow the selected card.
            oneMonth1.setTextColor(Color.parseColor("#FFFFFF"));
            oneMonth2.setTextColor(Color.parseColor("#547EFF"));
            oneMonth3.setTextColor(Color.parseColor("#547EFF"));
            price1.setTextColor(Color.parseColor("#FFFFFF"));
            price2.setTextColor(Color.parseColor("#547EFF"));
            price3.setTextColor(Color.parseColor("#547EFF"));
        }else if (i==2){
            choose=1;
            meal2.setBackgroundResource(R.drawable.meal_bg_p);
            meal1.setBackgroundResource(R.drawable.meal_bg_n);
            meal3.setBackgroundResource(R.drawable.meal_bg_n);
            SpannableString spannableString3 =
                    new SpannableString(vipItemVos.get(2).getTime());
            SpannableString spannableString2 =
                    new SpannableString(vipItemVos.get(1).getTime());
            SpannableString spannableString1 =
                    new SpannableString(vipItemVos.get(0).getTime());
            spannableString3.setSpan(new RelativeSizeSpan(0.5f),1,3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new RelativeSizeSpan(0.5f),1,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(new RelativeSizeSpan(0.5f),2,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#547EFF")),
                    0,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                    0,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#547EFF")),
                    0,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            months1.setText(spannableString3);
            months2.setText(spannableString2);
            months3.setText(spannableString1);

            oneMonth2.setTextColor(Color.parseColor("#FFFFFF"));
            oneMonth1.setTextColor(Color.parseColor("#547EFF"));
            oneMonth3.setTextColor(Color.parseColor("#547EFF"));

            price2.setTextColor(Color.parseColor("#FFFFFF"));
            price1.setTextColor(Color.parseColor("#547EFF"));
            price3.setTextColor(Color.parseColor("#547EFF"));
        }else if (i==3){
            // Card 3 shows item 0, whose label has the wider span range, 0 to 4.
            choose=0;
            meal3.setBackgroundResource(R.drawable.meal_bg_p);
            meal2.setBackgroundResource(R.drawable.meal_bg_n);
            meal1.setBackgroundResource(R.drawable.meal_bg_n);
            SpannableString spannableString3 =
                    new SpannableString(vipItemVos.get(2).getTime());
            SpannableString spannableString2 =
                    new SpannableString(vipItemVos.get(1).getTime());
            SpannableString spannableString1 =
                    new SpannableString(vipItemVos.get(0).getTime());
            spannableString3.setSpan(new RelativeSizeSpan(0.5f),1,3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new RelativeSizeSpan(0.5f),1,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(new RelativeSizeSpan(0.5f),2,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#547EFF")),
                    0,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#547EFF")),
                    0,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                    0,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            months1.setText(spannableString3);
            months2.setText(spannableString2);
            months3.setText(spannableString1);

            oneMonth3.setTextColor(Color.parseColor("#FFFFFF"));
            oneMonth2.setTextColor(Color.parseColor("#547EFF"));
            oneMonth1.setTextColor(Color.parseColor("#547EFF"));

            price3.setTextColor(Color.parseColor("#FFFFFF"));
            price2.setTextColor(Color.parseColor("#547EFF"));
            price1.setTextColor(Color.parseColor("#547EFF"));
        }

    }

    /**
     * Follows the same two-step logic as the back view: the plan panel returns to the explanation
     * panel, and only the explanation panel finishes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            if(explainShown){
                finish();
            }else {
                explain.setVisibility(View.VISIBLE);
                payment.setVisibility(View.GONE);
                btnOpen.setText(UserUtil.isVip()?"续费VIP会员":"开通VIP会员");
                secondTitle.setText("— 充值VIP享受三大特权 —");
                ok_state=JUMP_PAY;
                explainShown=true;
            }
            // The back key is consumed in both cases, so the default back handling never runs
            // here.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver in initView. Without it the receiver would leak once the
        // activity is destroyed.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onFinish() {

        // Re-enables the pay button disabled on the PAY click. pay() also calls this directly when
        // no plans were loaded.
        btnOpen.setEnabled(true);
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onMessageShow(String msg) {
        // Shows presenter messages as the base activity's custom toast.
        showCustomToast(msg);
    }
}
