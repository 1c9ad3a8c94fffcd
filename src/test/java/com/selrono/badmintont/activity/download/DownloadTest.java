/*
 * Tests album downloads started from the video page and the downloads page reached through the
 * personal page. setUp signs in one user and launches the main screen. The test registers itself
 * on the app's EventBus, so every posted DownloadInfo appends its status to statuses in arrival
 * order, and the assertions read that list as a status sequence. The DownloadManager singleton is
 * queried directly for finished files and for the downloading and downloaded lists. Lists on the
 * downloads page are measured and laid out by hand before their children are read.
 */
package com.selrono.badmintont.activity.download;

import static com.selrono.badmintont.AppTestSupport.await;
import static com.selrono.badmintont.AppTestSupport.click;
import static com.selrono.badmintont.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.selrono.badmintont.AppTestSupport;
import com.selrono.badmintont.R;
import com.selrono.badmintont.activity.MainActivity;
import com.selrono.badmintont.activity.course.VideoActivity;
import com.selrono.badmintont.model.vo.ColumnAlbumVo;
import com.selrono.badmintont.utils.downloadUtils.DownloadInfo;
import com.selrono.badmintont.utils.downloadUtils.DownloadManager;
import com.selrono.base.utils.EventBusUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** An album's download from the video page, and the downloads page from the personal page. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Filled only by onDownload, in the order events are delivered.
     */
    private final List<String> statuses = new ArrayList<>();
    private ActivityController<MainActivity> main;
    private DownloadManager manager;

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.signIn("wx-download");
        main = AppTestSupport.launch();
        manager = DownloadManager.getInstance(RuntimeEnvironment.getApplication());
        // Registration lets onDownload receive DownloadInfo events. tearDown unregisters before
        // destroying main, so later tests never deliver to this instance.
        EventBusUtil.getInstance().register(this);
    }

    @After
    public void tearDown() {
        EventBusUtil.getInstance().unregister(this);
        main.pause().stop().destroy();
    }

    @Subscribe
    public void onDownload(DownloadInfo info) {
        statuses.add(info.getDownloadStatus());
    }

    private ColumnAlbumVo downloadFromTheVideoPage(long albumId) {
        // Builds a minimal album holding only an id and a title. For example, id 11 gives
        // {"id":11,"title":"课"}.
        ColumnAlbumVo album = new Gson().fromJson("{\"id\":" + albumId + ",\"title\":\"课\"}", ColumnAlbumVo.class);
        // The video page is opened directly with the id and album extras rather than through a
        // list tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("id", albumId).putExtra("columnAlbumVo", album);
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // Download is clicked only after playback has started.
        await(() -> shadowOf((VideoView) video.findViewById(R.id.videoView)).getCurrentVideoState() == ShadowVideoView.START);
        click(video.findViewById(R.id.download));
        return album;
    }

    /**
     * Goes to the personal tab through bottom_right, taps myDownload, and builds DownloadActivity
     * from the recorded start.
     */
    private DownloadActivity openDownloads() {
        click(main.get().findViewById(R.id.bottom_right));
        click(main.get().findViewById(R.id.myDownload));
        return Robolectric.buildActivity(DownloadActivity.class, started(DownloadActivity.class)).setup().get();
    }

    private static RecyclerView list(DownloadActivity page, int id) {
        RecyclerView list = page.findViewById(id);
        // A RecyclerView outside a window has no size, so it is measured and laid out at 720×1000
        // to create the child views that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        return list;
    }

    @Test
    public void aDownloadRunsToTheEndAndIsListed() {
        // The page is opened before the download starts, so the list counts below show that it
        // updates as the download finishes.
        DownloadActivity page = openDownloads();
        ColumnAlbumVo album = downloadFromTheVideoPage(11);
        // file(album) stays null until the download has finished.
        await(() -> manager.file(album) != null);
        // The statuses must run WAIT first, pass through DOWNLOAD, and end with SUCCESS.
        assertEquals(DownloadManager.WAIT, statuses.get(0));
        assertTrue(statuses.contains(DownloadManager.DOWNLOAD));
        assertEquals(DownloadManager.SUCCESS, statuses.get(statuses.size() - 1));
        assertEquals("已完成下载", ShadowToast.getTextOfLatestToast());
        // Album 11's file is 384 × 1024 = 393,216 bytes.
        assertEquals(384 * 1024, manager.file(album).length());
        assertEquals(1, list(page, R.id.downloadedList).getAdapter().getItemCount());
        assertEquals(0, list(page, R.id.downloadingList).getAdapter().getItemCount());
        // The red point appears after a finished download and is hidden once the downloads page is
        // opened again.
        View redPoint = main.get().findViewById(R.id.red_point);
        assertEquals(View.VISIBLE, redPoint.getVisibility());
        openDownloads();
        assertEquals(View.GONE, redPoint.getVisibility());
    }

    @Test
    public void aFailedDownloadIsTold() {
        // Album 22's download fails on this server.
        downloadFromTheVideoPage(22);
        await(() -> "下载出错".equals(ShadowToast.getTextOfLatestToast()));
        // The failed entry stays first in the downloading list, with status ERROR.
        assertEquals(DownloadManager.ERROR, manager.getDownloading().get(0).getDownloadStatus());
    }

    @Test
    public void aFinishedDownloadPlaysFromItsFileAndIsDeleted() {
        ColumnAlbumVo album = downloadFromTheVideoPage(11);
        await(() -> manager.file(album) != null);
        File file = manager.file(album);
        DownloadActivity page = openDownloads();
        // Tapping the first downloaded row opens the video page, which must play the local file
        // rather than a server URL.
        click(list(page, R.id.downloadedList).getChildAt(0));
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, started(VideoActivity.class)).setup().get();
        ShadowVideoView shadow = shadowOf((VideoView) video.findViewById(R.id.videoView));
        await(() -> shadow.getCurrentVideoState() == ShadowVideoView.START);
        assertEquals(Uri.fromFile(file).toString(), shadow.getVideoURIString());
        // Deleting the row removes it from the list, deletes the file on disk, and clears the
        // manager's downloaded list.
        click(list(page, R.id.downloadedList).getChildAt(0).findViewById(R.id.tv_delete));
        assertEquals(0, list(page, R.id.downloadedList).getAdapter().getItemCount());
        assertFalse(file.exists());
        assertTrue(manager.getDownloaded().isEmpty());
    }
}
