/*
 * Tests the VIP centre reached from the personal page, and VipDialog, through plan choice, order
 * creation and the payment answers. setUp signs in a user whose name carries System.nanoTime, so
 * each test gets its own user. openVip sets that user's VIP end time to 1 and waits until both the
 * plan prices and the user refresh have arrived. pay picks a payment method and presses btnOpen
 * twice: the first press shows the payment panel and the second submits. PayTask.answer and
 * StandInWXAPI.payAnswer are set before paying to choose each outcome.
 */
package com.selrono.badmintont.activity.vip;

import static com.selrono.badmintont.AppTestSupport.await;
import static com.selrono.badmintont.AppTestSupport.click;
import static com.selrono.badmintont.AppTestSupport.server;
import static com.selrono.badmintont.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.selrono.badmintont.AppTestSupport;
import com.selrono.badmintont.R;
import com.selrono.badmintont.activity.MainActivity;
import com.selrono.badmintont.model.vo.UserVo;
import com.selrono.badmintont.utils.UserUtil;
import com.selrono.badmintont.view.VipDialog;
import com.selrono.badmintont.wxapi.WXPayEntryActivity;
import com.selrono.base.constant.Constant;
import com.selrono.base.utils.GsonUtil;
import com.tencent.mm.opensdk.openapi.StandInWXAPI;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** The VIP centre from the personal page, and the VIP panel, through to payment. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private ActivityController<MainActivity> main;
    /**
     * Its id is used to change the user's VIP end time on the server.
     */
    private UserVo user;
    private VipActivity vip;

    @Before
    public void setUp() {
        AppTestSupport.reset();
        user = AppTestSupport.signIn("wx-vip-" + System.nanoTime());
        main = AppTestSupport.launch();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the user refresh too, as it returns the screen to the explain panel. */
    private void openVip() {
        // An end time of 1 ms lies long past, so the centre reads as not subscribed. The await
        // then checks that UserUtil.vipEndTime equals 1, which confirms the refresh has landed.
        server().setVipEndTime(user.getUserId(), 1L);
        click(main.get().findViewById(R.id.bottom_right));
        click(main.get().findViewById(R.id.vipCenter));
        vip = Robolectric.buildActivity(VipActivity.class, started(VipActivity.class)).setup().get();
        await(() -> text(vip, R.id.price_1).length() > 0 && Long.valueOf(1L).equals(UserUtil.vipEndTime));
    }

    /**
     * The first btnOpen press must show the payment panel; the second press submits with the
     * chosen method.
     */
    private void pay(int method) {
        click(vip.findViewById(method));
        click(vip.findViewById(R.id.btnOpen));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.payment).getVisibility());
        click(vip.findViewById(R.id.btnOpen));
    }

    @Test
    public void plansAreShownAndACardChosen() {
        openVip();
        assertEquals("1个月", text(vip, R.id.months_1));
        // The centre's price cards show the month count and a price in yuan.
        assertEquals("29元", text(vip, R.id.price_1));
        assertEquals("198元", text(vip, R.id.price_3));
        assertEquals("您当前未开通会员", text(vip, R.id.periodOfValidity));
        click(vip.findViewById(R.id.meal_3));
        // The chosen card gets the meal_bg_p background and white (0xFFFFFFFF) price text.
        assertEquals(R.drawable.meal_bg_p, shadowOf(vip.findViewById(R.id.meal_3).getBackground()).getCreatedFromResId());
        assertEquals(0xFFFFFFFF, ((TextView) vip.findViewById(R.id.price_3)).getCurrentTextColor());
        pay(R.id.aliPay);
        // With no answer set, Alipay reports failure and btnOpen is enabled again.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(vip.findViewById(R.id.btnOpen).isEnabled());
        // Choosing meal_3 orders itemId 3.
        assertEquals("3", server().orders.get(server().orders.size() - 1).get("itemId").getAsString());
    }

    @Test
    public void aPaidAlipayAnswerRedrawsTheHeader() {
        openVip();
        // Sets VIP to end 30 days ahead: 30 × 86,400,000 = 2,592,000,000 ms. The refresh after a
        // paid answer then shows the validity header.
        server().setVipEndTime(user.getUserId(), System.currentTimeMillis() + 86_400_000L * 30);
        PayTask.answer = "9000";
        pay(R.id.aliPay);
        await(() -> text(vip, R.id.periodOfValidity).startsWith("有效期至"));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.vip).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.explain).getVisibility());
    }

    @Test
    public void aPendingAlipayAnswerAndBackToTheExplainPanel() {
        openVip();
        // Alipay answer 8000 gives the pending-confirmation toast.
        PayTask.answer = "8000";
        pay(R.id.aliPay);
        await(() -> "支付结果确认中".equals(ShadowToast.getTextOfLatestToast()));
        // The back key on the payment panel returns to the explain panel without finishing; only
        // the back button then finishes the activity.
        vip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.explain).getVisibility());
        assertFalse(vip.isFinishing());
        click(vip.findViewById(R.id.back));
        assertTrue(vip.isFinishing());
    }

    /**
     * Checks that the latest dialog has closed and that btnOpen is enabled again.
     */
    private void assertUsable() {
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(vip.findViewById(R.id.btnOpen).isEnabled());
    }

    /** Each answer, and a refused order, leaves the centre usable. */
    @Test
    public void weChatPayIsUnpaidUnlessTheTestPays() {
        openVip();
        pay(R.id.weChatPay);
        // Before payAnswer is set, the WXPayEntryActivity built here leads to the cancelled toast.
        Robolectric.buildActivity(WXPayEntryActivity.class, started(WXPayEntryActivity.class)).setup();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertUsable();
        // With payAnswer 0, the next WeChat payment is reported as successful.
        StandInWXAPI.payAnswer = 0;
        // Repeats pay's two presses without its panel check.
        click(vip.findViewById(R.id.btnOpen));
        click(vip.findViewById(R.id.btnOpen));
        Robolectric.buildActivity(WXPayEntryActivity.class, started(WXPayEntryActivity.class)).setup();
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> vip.findViewById(R.id.explain).getVisibility() == View.VISIBLE);
        // Saving a user with id -1 makes the server refuse the order with its user-not-found
        // message.
        UserUtil.saveUserMine(GsonUtil.GsonToBean("{\"userId\": -1}", UserVo.class));
        pay(R.id.weChatPay);
        await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertUsable();
    }

    @Test
    public void fewerThanThreePlansLeavePaymentInert() throws Exception {
        // Copies the stub data with the first plan whose itemId is 3 removed, then runs a second
        // ApiServer on that copy.
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), "UTF-8");
        Path two = Files.createTempFile("two-plans", ".json");
        // The pattern removes the text from {"itemId": 3 through its closing brace and the comma
        // after it.
        Files.write(two, data.replaceFirst("\\{\"itemId\": 3[^}]*\\},", "").getBytes("UTF-8"));
        ApiServer twoPlans = new ApiServer(0, two.toString());
        try {
            Constant.BASE_URL = twoPlans.baseUrl();
            click(main.get().findViewById(R.id.bottom_right));
            click(main.get().findViewById(R.id.vipCenter));
            vip = Robolectric.buildActivity(VipActivity.class, started(VipActivity.class)).setup().get();
            // The user from setUp is unknown to this server, so the refresh shows the
            // user-not-found toast.
            await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
            pay(R.id.aliPay);
            assertUsable();
            // With only two plans, price_1 stays empty and paying sends no order to the server.
            assertEquals("", text(vip, R.id.price_1));
            assertEquals(0, twoPlans.orders.size());
        } finally {
            // Stopping in finally releases this server even if an assertion fails.
            twoPlans.stop();
        }
    }

    @Test
    public void vipDialogChecksOutTheChosenPlan() {
        // VipDialog is a view, so it is shown inside an AlertDialog on main.
        VipDialog dialog = new VipDialog(main.get());
        new AlertDialog.Builder(main.get()).setView(dialog).show();
        await(() -> ((TextView) dialog.findViewById(R.id.price_2)).getText().length() > 0);
        // The dialog formats prices with a ￥ prefix, unlike the centre's 元 suffix.
        assertEquals("￥108", ((TextView) dialog.findViewById(R.id.price_2)).getText().toString());
        click(dialog.findViewById(R.id.meal_2));
        click(dialog.findViewById(R.id.btnOk));
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Choosing meal_2 and pressing btnOk orders itemId 2.
        assertEquals("2", server().orders.get(server().orders.size() - 1).get("itemId").getAsString());
    }
}
