/*
 * Exercises the personal page's sign-out and help-feedback screens. setUp signs in, launches main
 * and switches to the personal tab with bottom_right before each test. The feedback helper fills
 * both fields, submits, and returns the page so a test can check whether it finished. Tests
 * confirm what was posted by reading the server's recorded feedbacks.
 */
package com.selrono.badmintont.activity.setting;

import static com.selrono.badmintont.AppTestSupport.await;
import static com.selrono.badmintont.AppTestSupport.click;
import static com.selrono.badmintont.AppTestSupport.server;
import static com.selrono.badmintont.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.selrono.badmintont.AppTestSupport;
import com.selrono.badmintont.R;
import com.selrono.badmintont.activity.MainActivity;
import com.selrono.badmintont.utils.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The personal page's setting and feedback routes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.signIn("wx-settings");
        main = AppTestSupport.launch();
        click(main.get().findViewById(R.id.bottom_right));
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    /**
     * Opens feedback from the personal page, fills in the given content and a fixed contact, then
     * submits. The content may be empty.
     */
    private FeedbackActivity feedback(String content) {
        click(main.get().findViewById(R.id.helpFeedback));
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class, started(FeedbackActivity.class)).setup().get();
        ((EditText) page.findViewById(R.id.content)).setText(content);
        ((EditText) page.findViewById(R.id.contact)).setText("qq 10001");
        click(page.findViewById(R.id.submit));
        return page;
    }

    @Test
    public void signOutLeavesThePersonalPageSignedOut() {
        click(main.get().findViewById(R.id.setting));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, started(SettingActivity.class)).setup().get();
        click(setting.findViewById(R.id.logout));
        // Runs the main-looper tasks that logout posted, so the checks below see their effect.
        ShadowLooper.idleMainLooper();
        assertTrue(setting.isFinishing());
        assertFalse(UserUtil.isUserNotNull());
        // After sign-out, main's pager is back on page 0.
        assertEquals(0, ((ViewPager) main.get().findViewById(R.id.ViewPager)).getCurrentItem());
        // Pausing and resuming main lets it redraw the personal page before noLogin is checked.
        main.pause().resume();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.noLogin).getVisibility());
    }

    @Test
    public void feedbackIsKeptOnTheServer() {
        FeedbackActivity page = feedback("下载的视频能倍速播放吗");
        // The page finishes only after a successful post, so waiting on isFinishing orders the
        // server reads after the post.
        await(page::isFinishing);
        // The newest feedback is the last entry in the list.
        assertEquals("下载的视频能倍速播放吗", server().feedbacks.get(server().feedbacks.size() - 1).get("content").getAsString());
        assertEquals("qq 10001", server().feedbacks.get(server().feedbacks.size() - 1).get("contact").getAsString());
    }

    @Test
    public void emptyFeedbackIsRefusedWithItsMessage() {
        FeedbackActivity page = feedback("");
        // Empty content is refused with a toast, and the page stays open.
        await(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
    }
}
