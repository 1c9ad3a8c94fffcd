/*
 * Drives MainActivity under Robolectric from the personal page. Each test opens a dialog with
 * open, taps a QQ or WeChat button, then answers the service screen that follows. QQ answers reach
 * the main screen through receiveResult, and WeChat answers reach it through a WXEntryActivity
 * built by the test. Success shows as a nickname prefix, a saved user, a closed dialog, a toast
 * and one new entry in server().behaviors.
 */
package com.selrono.badmintont.view;

import static com.selrono.badmintont.AppTestSupport.answer;
import static com.selrono.badmintont.AppTestSupport.await;
import static com.selrono.badmintont.AppTestSupport.click;
import static com.selrono.badmintont.AppTestSupport.server;
import static com.selrono.badmintont.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.selrono.badmintont.AppTestSupport;
import com.selrono.badmintont.R;
import com.selrono.badmintont.activity.MainActivity;
import com.selrono.badmintont.utils.UserUtil;
import com.selrono.badmintont.wxapi.WXEntryActivity;
import com.selrono.base.constant.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ServiceScreen;

/** Sign-in and sharing from the personal page, through the QQ and WeChat stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private Dialog dialog;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        controller = AppTestSupport.launch();
        main = controller.get();
        // Tapping bottom_right moves every test to the page whose btn_login and shareApp buttons
        // the tests look up on main.
        click(main.findViewById(R.id.bottom_right));
    }

    @After
    public void tearDown() {
        // The activity is taken down in lifecycle order, pause then stop then destroy.
        controller.pause().stop().destroy();
    }

    private void open(int button) {
        click(main.findViewById(button));
        // getLatestDialog returns whichever dialog was shown last, so open must follow a click
        // that shows one. The tests and awaitSignedIn then read this field.
        dialog = ShadowDialog.getLatestDialog();
    }

    /** The QQ stand-in's screen, answered, its result handed back to the main screen. */
    private void answerQQ(boolean confirm) {
        // Takes the next unread startActivityForResult call, which is the QQ request just fired by
        // the click.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ServiceScreen screen = answer(request.intent, confirm);
        // Robolectric does not carry a result from one activity to another, so the screen's result
        // code and intent are handed to main here as the answer to the same request.
        shadowOf(main).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private void answerWeChat() {
        // The ServiceScreen started by the WeChat sign-in or share is answered first. The
        // WXEntryActivity intent that follows is then built and set up by hand, because
        // Robolectric does not launch started activities itself.
        answer(started(ServiceScreen.class), true);
        Robolectric.buildActivity(WXEntryActivity.class, started(WXEntryActivity.class)).setup();
    }

    private void awaitSignedIn(String nickPrefix) {
        TextView nick = main.findViewById(R.id.nick);
        // Polls until the nickname starts with the prefix. Only then are the saved user and the
        // closed dialog checked.
        await(() -> nick.getText().toString().startsWith(nickPrefix));
        assertTrue(UserUtil.isUserNotNull());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void qqSignInAndQQShare() throws Exception {
        open(R.id.btn_login);
        click(dialog.findViewById(R.id.qqLogin));
        answerQQ(true);
        awaitSignedIn("QQ用户");
        // The count is taken before sharing, so the wait below asks for exactly one new entry,
        // whatever the sign-in recorded.
        int shares = server().behaviors.size();
        open(R.id.shareApp);
        click(dialog.findViewById(R.id.qZone));
        answerQQ(true);
        await(() -> server().behaviors.size() == shares + 1);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The entry recorded for the share carries the signed-in user's id as businessId.
        assertEquals(String.valueOf(UserUtil.user().getUserId()), server().behaviors.get(shares).get("businessId").getAsString());
    }

    @Test
    public void weChatSignInAndWeChatShare() throws Exception {
        open(R.id.btn_login);
        click(dialog.findViewById(R.id.weChatLogin));
        answerWeChat();
        awaitSignedIn("微信用户");
        int shares = server().behaviors.size();
        open(R.id.shareApp);
        click(dialog.findViewById(R.id.weChatMoment));
        answerWeChat();
        await(() -> server().behaviors.size() == shares + 1);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCancelledQQSignInDismissesTheDialog() {
        open(R.id.btn_login);
        click(dialog.findViewById(R.id.qqLogin));
        answerQQ(false);
        // Nothing here polls, so the main looper is idled once so that the cancel's toast and
        // dismiss run before the assertions.
        ShadowLooper.idleMainLooper();
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertFalse(UserUtil.isUserNotNull());
    }

    @Test
    public void aWrongWeChatSecretIsRefused() {
        // With this secret the WeChat sign-in is refused, and the toast joins 微信登录失败： with the
        // error text "invalid appsecret".
        Constant.WX_APP_SECRET = "not-the-secret";
        open(R.id.btn_login);
        click(dialog.findViewById(R.id.weChatLogin));
        answerWeChat();
        await(() -> "微信登录失败：invalid appsecret".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSignInThatTheServerRefusesShowsItsMessage() {
        open(R.id.btn_login);
        // Sends the QQ_USER_INFO broadcast straight to the app with nothing but a nickname,
        // skipping the QQ screen. The awaited toast is 登录信息不完整, and no user may be saved.
        main.sendBroadcast(new Intent(Constant.QQ_USER_INFO).putExtra("nickname", "无号用户"));
        await(() -> "登录信息不完整".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertFalse(UserUtil.isUserNotNull());
    }
}
