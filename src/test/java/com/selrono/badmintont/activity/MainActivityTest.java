/*
 * Launches the main screen through the launcher against the local server and checks its behaviour
 * from the outside. The checks cover config loading, failure toasts, the tab bar, back-press
 * timing, update prompts, login broadcasts, EventBus messages, list paging and the personal page.
 * Each test calls reset first and tears its activity down afterwards, so static state starts from
 * the same place each time. Results coming back from network threads are waited for with await
 * rather than assumed.
 */
package com.selrono.badmintont.activity;

import static com.selrono.badmintont.AppTestSupport.await;
import static com.selrono.badmintont.AppTestSupport.launch;
import static com.selrono.badmintont.AppTestSupport.server;
import static com.selrono.badmintont.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrono.badmintont.AppTestSupport;
import com.selrono.badmintont.R;
import com.selrono.badmintont.activity.update.UpdateActivity;
import com.selrono.badmintont.model.vo.UserVo;
import com.selrono.badmintont.utils.UserUtil;
import com.selrono.badmintont.utils.downloadUtils.DownloadInfo;
import com.selrono.base.constant.Constant;
import com.selrono.base.utils.EventBusUtil;
import com.selrono.base.utils.MessageWrap;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    @After
    public void tearDown() {
        // Only tests that called start have a controller; pausing, stopping and destroying lets
        // the activity run its teardown before the next test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void start() {
        controller = launch();
        main = controller.get();
    }

    private void click(int id) {
        // The same click-then-idle pattern as AppTestSupport.click, looked up by id.
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private int color(int id) {
        return ((TextView) main.findViewById(id)).getCurrentTextColor();
    }

    private int page() {
        return ((ViewPager) main.findViewById(R.id.ViewPager)).getCurrentItem();
    }

    private RecyclerView.Adapter<?> list(int id) {
        return ((RecyclerView) main.findViewById(id)).getAdapter();
    }

    @Test
    public void launcherLoadsTheConfigAndOpensTheCoursePage() {
        start();
        // The launcher must have finished loading the config, and QQ_APP_ID must carry the
        // server's value.
        assertTrue(Constant.initialize);
        assertEquals("1106524871", Constant.QQ_APP_ID);
        // Index 1, the course page, is where the pager starts.
        assertEquals(1, page());
        await(() -> list(R.id.courseList).getItemCount() == 2);
        RecyclerView courses = main.findViewById(R.id.courseList);
        // A RecyclerView has no child views until it is measured and laid out; measure(0, 0)
        // passes unspecified specs, and layout gives it a 720×1000 box.
        courses.measure(0, 0);
        courses.layout(0, 0, 720, 1000);
        assertEquals("零基础入门", ((TextView) courses.getChildAt(0).findViewById(R.id.itemTitle)).getText().toString());
    }

    @Test
    public void launcherRefreshesASavedUser() {
        // User id 999999 is one the server does not know, so refreshing it on launch must surface
        // the server's error message as a toast.
        UserUtil.saveUserMine(new Gson().fromJson("{\"userId\":999999,\"userName\":\"旧用户\"}", UserVo.class));
        start();
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failuresShowTheirMessage() {
        // Nothing listens on port 1 of loopback, so every request ends in onFailure and the config
        // is never marked loaded.
        Constant.BASE_URL = "http://127.0.0.1:1/";
        start();
        assertFalse(Constant.initialize);
        // This is NetWorkCallBack's network-failure message.
        await(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tabsAndSwipesRestyleTheBar() {
        start();
        int chosen = main.getResources().getColor(R.color.choose_main);
        int other = main.getResources().getColor(R.color.unchoose_main);
        // A tab click selects page 0 and switches that tab's label and icon to the chosen style
        // while the others take the unchosen colour.
        click(R.id.bottom_left);
        assertEquals(0, page());
        assertEquals(chosen, color(R.id.left_tv));
        assertEquals(other, color(R.id.center_tv));
        assertEquals(R.drawable.knowledge_p, shadowOf(main.findViewById(R.id.left_icon).getBackground()).getCreatedFromResId());
        ((ViewPager) main.findViewById(R.id.ViewPager)).setCurrentItem(2);
        assertEquals(chosen, color(R.id.right_tv));
        assertEquals(other, color(R.id.left_tv));
        assertEquals(R.drawable.me_p, shadowOf(main.findViewById(R.id.right_icon).getBackground()).getCreatedFromResId());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Moving the clock a minute ahead first keeps the first press far from any earlier press
        // time.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次回到桌面", ShadowToast.getTextOfLatestToast());
        // A press 3 s after the first falls outside the 2 s window, so it counts only as a new
        // first press.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        // A press 1.5 s after that one falls inside the window, so the activity finishes.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateDialogOpensTheDownload() throws Exception {
        start();
        // The version check answers asynchronously, so the dialog is waited for.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1. 新增课程下载\n2. 修复已知问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button must open the APK's URL on the server with ACTION_VIEW.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent view = AppTestSupport.app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server().baseUrl() + "files/badmintont-1.1.0.apk", view.getDataString());
    }

    @Test
    public void versionCheckOpensTheUpdatePage() throws Exception {
        start();
        // The same launch also starts UpdateActivity; started picks its intent out of the queue
        // and skips any others.
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, started(UpdateActivity.class)).setup().get();
        assertEquals("发现新版本 1.1.0", ((TextView) update.findViewById(R.id.updateTitle)).getText().toString());
        assertEquals("新增课程下载，优化播放体验", ((TextView) update.findViewById(R.id.updateContent)).getText().toString());
        View button = update.findViewById(R.id.updateButton);
        // The button's background must be a plain colour drawable of exactly this ARGB value.
        assertEquals(0xFF547EFF, ((ColorDrawable) button.getBackground()).getColor());
        button.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(server().baseUrl() + "files/badmintont-1.1.0.apk", AppTestSupport.app().getNextStartedActivity().getDataString());
    }

    @Test
    public void unloginLoadsTheConfigFirstThenOpensThePersonalPage() {
        start();
        // With the config marked unloaded, the first USER_UNLOGIN must reload it and stay on the
        // course page.
        Constant.initialize = false;
        main.sendBroadcast(new Intent(Constant.USER_UNLOGIN));
        await(() -> Constant.initialize);
        assertEquals(1, page());
        // Once the config is loaded again, the same broadcast switches to the personal page and
        // toasts the login prompt.
        main.sendBroadcast(new Intent(Constant.USER_UNLOGIN));
        ShadowLooper.idleMainLooper();
        assertEquals(2, page());
        assertEquals("您要先登录才能看视频哦~", ShadowToast.getTextOfLatestToast());
        // USER_LOGOUT moves back to page 0.
        main.sendBroadcast(new Intent(Constant.USER_LOGOUT));
        ShadowLooper.idleMainLooper();
        assertEquals(0, page());
    }

    @Test
    public void eventBusMessagesReachThePersonalPage() {
        start();
        View redPoint = main.findViewById(R.id.red_point);
        // There is no idling between post and these assertions, so these subscribers must run
        // during post itself.
        EventBusUtil.getInstance().post(new MessageWrap("showRedPoint"));
        assertEquals(View.VISIBLE, redPoint.getVisibility());
        EventBusUtil.getInstance().post(new MessageWrap("goneRedPoint"));
        assertEquals(View.GONE, redPoint.getVisibility());
        EventBusUtil.getInstance().post(new MessageWrap("showRedPoint"));
        UserUtil.saveUserMine(new Gson().fromJson("{\"userId\":5,\"userName\":\"球友\"}", UserVo.class));
        // userClear must clear the saved user and hide the red point; unlike the other messages,
        // it needs the looper idled first.
        EventBusUtil.getInstance().post(new MessageWrap("userClear"));
        ShadowLooper.idleMainLooper();
        assertFalse(UserUtil.isUserNotNull());
        assertEquals(View.GONE, redPoint.getVisibility());
        // A DownloadInfo event in the error state must toast the download-error text.
        EventBusUtil.getInstance().post(new DownloadInfo(null, "error", 10));
        assertEquals("下载出错", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void knowledgePageLoadsBannersAndPagesThroughInformation() {
        start();
        ViewPager banner = main.findViewById(R.id.banner);
        // Banners and the first 10 information items load from the server on launch.
        await(() -> banner.getAdapter() != null && list(R.id.infoList).getItemCount() == 10);
        assertEquals(2, banner.getAdapter().getCount());
        click(R.id.bottom_left);
        RecyclerView info = main.findViewById(R.id.infoList);
        // Scrolling to the last of the 10 items triggers the next page; the server adds two more,
        // making 12.
        info.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        await(() -> list(R.id.infoList).getItemCount() == 12);
    }

    @Test
    public void personalPageShowsTheUserAndGatesItsRoutes() {
        start();
        click(R.id.bottom_right);
        // While signed out, the personal page shows its noLogin view.
        assertEquals(View.VISIBLE, main.findViewById(R.id.noLogin).getVisibility());
        // Settings and sharing must open dialogs even without a signed-in user.
        click(R.id.setting);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(R.id.shareApp);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // 30 days in milliseconds (30 × 86,400,000) after now, so the saved user is a VIP whose
        // end date is shown.
        long end = System.currentTimeMillis() + 30L * 86_400_000L;
        UserUtil.saveUserMine(new Gson().fromJson("{\"userId\":5,\"userName\":\"球友\",\"vipEndTime\":" + end + "}", UserVo.class));
        // The test relies on a pause and resume for the page to pick up the newly saved user.
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.isLogin).getVisibility());
        assertEquals("球友", ((TextView) main.findViewById(R.id.nick)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.vipDeadline)).getText().toString().endsWith("到期"));
        // With the config marked unloaded, the VIP center click must load it again.
        Constant.initialize = false;
        click(R.id.vipCenter);
        await(() -> Constant.initialize);
    }
}
