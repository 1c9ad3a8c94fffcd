/*
 * Drives the app under Robolectric from the main screen's course list and information list to
 * album playback, VIP gating, sign-in redirection and a WeChat Moments share. Every test begins
 * from AppTestSupport.reset. Robolectric records an activity start rather than running it, so each
 * page a click opens is built from the intent that started returns for that class. The helpers
 * tap, openColumn and play each wait with await for asynchronous loads before touching views. The
 * main controller and the last video page live in fields so that tearDown and the share steps can
 * reach them.
 */
package com.selrono.badmintont.activity.course;

import static com.selrono.badmintont.AppTestSupport.await;
import static com.selrono.badmintont.AppTestSupport.click;
import static com.selrono.badmintont.AppTestSupport.server;
import static com.selrono.badmintont.AppTestSupport.started;
import static com.selrono.badmintont.AppTestSupport.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.VideoView;

import com.selrono.badmintont.AppTestSupport;
import com.selrono.badmintont.R;
import com.selrono.badmintont.activity.MainActivity;
import com.selrono.badmintont.activity.information.InformationDetailActivity;
import com.selrono.badmintont.model.vo.UserVo;
import com.selrono.badmintont.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import standin.ServiceScreen;

/** From the main screen's course and knowledge pages to their content. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    /**
     * Assigned inside each test, after any signIn the test makes, rather than in setUp; tearDown
     * pauses, stops and destroys it.
     */
    private ActivityController<MainActivity> main;
    /**
     * The VideoActivity that play built last, kept so the share test can click its share button.
     */
    private VideoActivity video;

    @Before
    public void setUp() {
        // Each test relies on starting from the state AppTestSupport.reset leaves.
        AppTestSupport.reset();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    /**
     * Waits until the adapter holds more than position items, scrolls there, then waits again for
     * a bound view holder before clicking it. For example, position 2 needs at least 3 items, and
     * its holder exists only once the row has been laid out and bound.
     */
    private static void tap(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        await(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The first column's albums: the first page, then the next as the list reaches its end. */
    private CourseContentActivity openColumn() {
        // Launches the main screen and taps the first course column.
        main = AppTestSupport.launch();
        tap(main.get(), R.id.courseList, 0);
        // The tap only recorded the start, so the content page is built here from that intent.
        CourseContentActivity content = Robolectric.buildActivity(CourseContentActivity.class, started(CourseContentActivity.class)).setup().get();
        RecyclerView albums = content.findViewById(R.id.albumList);
        // The first page holds 5 albums. Scrolling to index 4, the last of them, loads the next
        // page, and the total reaches 6.
        await(() -> albums.getAdapter().getItemCount() == 5);
        albums.scrollToPosition(4);
        await(() -> albums.getAdapter().getItemCount() == 6);
        return content;
    }

    /**
     * Taps the album at position, builds VideoActivity from the recorded start, and returns the
     * video view's shadow once playback has reached START.
     */
    private ShadowVideoView play(CourseContentActivity content, int position) {
        tap(content, R.id.albumList, position);
        video = Robolectric.buildActivity(VideoActivity.class, started(VideoActivity.class)).setup().get();
        ShadowVideoView shadow = shadowOf((VideoView) video.findViewById(R.id.videoView));
        await(() -> shadow.getCurrentVideoState() == ShadowVideoView.START);
        return shadow;
    }

    @Test
    public void aColumnsAlbumsComeAPageAtATime() {
        CourseContentActivity content = openColumn();
        // The content page shows the first column's name as its title.
        assertEquals("零基础入门", ((TextView) content.findViewById(R.id.title)).getText().toString());
    }

    /** Then shared to WeChat Moments: the share dialog closes on the result. */
    @Test
    public void aVerifiedAlbumPlaysOnTheVideoPage() {
        // Signing in first lets the tap on album 0 pass verification and play rather than
        // redirect.
        AppTestSupport.signIn("wx-play");
        // Album 0 plays album_11.mp4 under the server's base URL.
        assertEquals(server().baseUrl() + "files/album_11.mp4", play(openColumn(), 0).getVideoURIString());
        click(video.findViewById(R.id.share));
        // Waits for a dialog that actually holds the weChatMoment button, so that an earlier
        // dialog cannot satisfy the wait.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.weChatMoment) != null);
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.weChatMoment));
        // Answers the recorded ServiceScreen start with true. The WXEntryActivity built next
        // delivers the result that should close the share dialog.
        answer(started(ServiceScreen.class), true);
        Robolectric.buildActivity(WXEntryActivity.class, started(WXEntryActivity.class)).setup();
        assertFalse(share.isShowing());
    }

    @Test
    public void aSignedOutTapOpensThePersonalPage() {
        CourseContentActivity content = openColumn();
        // With no user signed in, tapping an album moves main's pager to page 2 and finishes the
        // content page.
        tap(content, R.id.albumList, 0);
        ViewPager pager = main.get().findViewById(R.id.ViewPager);
        await(() -> pager.getCurrentItem() == 2);
        assertTrue(content.isFinishing());
    }

    @Test
    public void aVipAlbumShowsTheVipPanelToOthersAndPlaysForVip() {
        // The user is kept for its id, which is used later to grant VIP on the server.
        UserVo user = AppTestSupport.signIn("wx-vip-album");
        CourseContentActivity content = openColumn();
        // Album 2 needs VIP, so a signed-in non-VIP user gets a dialog with btnOk instead of
        // playback.
        tap(content, R.id.albumList, 2);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null);
        // Closing the panel with dismiss lets the same album be tapped again.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dismiss));
        // Sets VIP to end one day ahead (86,400,000 ms), after which the same tap plays
        // album_13.mp4.
        server().setVipEndTime(user.getUserId(), System.currentTimeMillis() + 86_400_000L);
        assertEquals(server().baseUrl() + "files/album_13.mp4", play(content, 2).getVideoURIString());
    }

    @Test
    public void anInformationItemOpensItsDetail() {
        main = AppTestSupport.launch();
        // bottom_left switches main to the page holding infoList.
        click(main.get().findViewById(R.id.bottom_left));
        tap(main.get(), R.id.infoList, 1);
        InformationDetailActivity detail = Robolectric.buildActivity(InformationDetailActivity.class, started(InformationDetailActivity.class)).setup().get();
        TextView content = detail.findViewById(R.id.content);
        // The detail text arrives asynchronously, so the test waits for it before checking the
        // title.
        await(() -> content.getText().length() > 0);
        assertEquals("如何选择一支合适的球拍", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertNotNull(content.getText());
    }
}
