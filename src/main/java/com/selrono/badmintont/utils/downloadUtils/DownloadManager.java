/*
 * download enqueues one OkHttp call per album and records it in calls. The callback runs on
 * OkHttp's thread, writes the body to a .part file, and reports through progress and finish, which
 * post to the main looper. There, update replaces the album's DownloadInfo in downloads, saves the
 * whole map to SharedPreferences and posts the info. delete cancels the call and drops the entry
 * and its files. The lists and the file lookup all read the same map.
 */
package com.selrono.badmintont.utils.downloadUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.selrono.badmintont.model.vo.ColumnAlbumVo;
import com.selrono.base.utils.EventBusUtil;
import com.selrono.base.utils.GsonUtil;
import com.selrono.base.utils.MessageWrap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads albums' videos to the app's storage and posts each step as a DownloadInfo on
 * EventBus: "wait", "download" with its progress, then "success", "error" or "cancel". The
 * downloads are kept across restarts: a finished one as "over", one cut off as "pause".
 */
public class DownloadManager {
    public static final String WAIT = "wait";
    public static final String DOWNLOAD = "download";
    public static final String PAUSE = "pause";
    public static final String CANCEL = "cancel";
    public static final String ERROR = "error";
    public static final String SUCCESS = "success";
    public static final String OVER = "over";
    /**
     * Progress and finish steps are posted here, so the callback's changes to downloads and calls
     * happen on the main thread, not on OkHttp's threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static DownloadManager instance;
    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final SharedPreferences preferences;
    private final File dir;
    /**
     * Maps album id to its latest state. Insertion order is kept, and a put on an existing id
     * keeps its place, so both lists stay in first-added order.
     */
    private final Map<Long, DownloadInfo> downloads = new LinkedHashMap<>();
    /**
     * Holds the album ids with a request under way. An id here blocks a second download and lets
     * its progress updates through.
     */
    private final Map<Long, Call> calls = new HashMap<>();

    private DownloadManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("downloads", Context.MODE_PRIVATE);
        dir = new File(context.getFilesDir(), "video");
        // Reads back the JSON array that save wrote. With nothing saved, the default "[]" gives an
        // empty map.
        for (DownloadInfo info : GsonUtil.GsonToBean(preferences.getString("downloads", "[]"), DownloadInfo[].class)) {
            // OVER and ERROR entries load as they were. Any other status comes from a run that
            // ended mid-download and becomes PAUSE with its last percent, since no call exists for
            // it now.
            boolean stopped = OVER.equals(info.getDownloadStatus()) || ERROR.equals(info.getDownloadStatus());
            downloads.put(info.getColumnAlbumVo().getId(), stopped ? info : new DownloadInfo(info.getColumnAlbumVo(), PAUSE, info.getProgress()));
        }
    }

    /** One manager for the application. */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public List<DownloadInfo> getDownloading() {
        return list(false);
    }

    public List<DownloadInfo> getDownloaded() {
        return list(true);
    }

    /**
     * true gives only OVER entries; false gives every other status, including WAIT, PAUSE and
     * ERROR.
     */
    private List<DownloadInfo> list(boolean over) {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : downloads.values()) {
            if (OVER.equals(info.getDownloadStatus()) == over) {
                list.add(info);
            }
        }
        return list;
    }

    /** The album's video file once downloaded, else null. */
    public File file(ColumnAlbumVo album) {
        DownloadInfo info = downloads.get(album.getId());
        // Goes by the saved status, not the disk: a .mp4 for an entry not marked OVER still yields
        // null.
        return info != null && OVER.equals(info.getDownloadStatus()) ? file(album.getId(), ".mp4") : null;
    }

    private File file(Long albumId, String suffix) {
        return new File(dir, "album_" + albumId + suffix);
    }

    /** Starts the album's download unless it is finished or under way. */
    public void download(final ColumnAlbumVo album) {
        // A PAUSE or ERROR entry passes this check and starts again from byte zero, and the new
        // FileOutputStream overwrites any earlier .part.
        if (calls.containsKey(album.getId()) || file(album) != null) {
            return;
        }
        // WAIT with 0 is saved and posted before the request is made, so the entry is listed at
        // once.
        update(album, WAIT, 0);
        Call call = client.newCall(new Request.Builder().url(album.getVideoUrl()).build());
        calls.put(album.getId(), call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call cancelled by delete reports CANCEL; any other failure reports ERROR.
                finish(album, call.isCanceled() ? CANCEL : ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File part = file(album.getId(), ".part");
                try (ResponseBody body = response.body(); InputStream in = body.byteStream()) {
                    // A non-2xx reply and a directory that can't be made both reach the catch as
                    // ERROR, and the try closes the body either way.
                    if (!response.isSuccessful() || !(dir.isDirectory() || dir.mkdirs())) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int shown = -1;
                    try (OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Whole percent, truncated: 1,500,000 of 2,000,000 bytes gives 75. An
                            // unknown length (contentLength -1) stays at 0. Only a changed value
                            // is posted, so updates come once per percent, not once per 8 KB
                            // buffer.
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != shown) {
                                shown = progress;
                                progress(album, progress);
                            }
                        }
                    }
                    // Only a renamed file becomes the .mp4, so a partial .part never counts as
                    // downloaded. A failed rename reports ERROR.
                    finish(album, part.renameTo(file(album.getId(), ".mp4")) ? SUCCESS : ERROR);
                } catch (IOException e) {
                    finish(album, call.isCanceled() ? CANCEL : ERROR);
                }
            }
        });
    }

    /** Removes the download and its file, stopping it if under way. */
    public void delete(DownloadInfo info) {
        Long albumId = info.getColumnAlbumVo().getId();
        Call call = calls.remove(albumId);
        if (call != null) {
            call.cancel();
        }
        // calls was cleared above, so progress posts still queued drop out. finish on a cancel
        // only posts an event, so the entry stays gone.
        downloads.remove(albumId);
        save();
        file(albumId, ".mp4").delete();
        file(albumId, ".part").delete();
    }

    private void progress(final ColumnAlbumVo album, final int progress) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Skips updates queued before delete or finish removed the call, so they can't
                // bring back a deleted entry or overwrite a final status.
                if (calls.containsKey(album.getId())) {
                    update(album, DOWNLOAD, progress);
                }
            }
        });
    }

    private void finish(final ColumnAlbumVo album, final String status) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                calls.remove(album.getId());
                // CANCEL only posts the event and stores nothing; delete, the only caller of
                // cancel, has already removed the entry.
                if (CANCEL.equals(status)) {
                    EventBusUtil.getInstance().post(new DownloadInfo(album, CANCEL, 0));
                } else if (SUCCESS.equals(status)) {
                    // OVER is what gets stored and listed as downloaded. SUCCESS and the
                    // showRedPoint message are posted after it but never stored.
                    update(album, OVER, 100);
                    EventBusUtil.getInstance().post(new DownloadInfo(album, SUCCESS, 100));
                    EventBusUtil.getInstance().post(new MessageWrap("showRedPoint"));
                } else {
                    // ERROR keeps the last stored percent, so the list can show how far the
                    // download got.
                    update(album, ERROR, downloads.get(album.getId()).getProgress());
                }
            }
        });
    }

    private void update(ColumnAlbumVo album, String status, int progress) {
        DownloadInfo info = new DownloadInfo(album, status, progress);
        downloads.put(album.getId(), info);
        // Every state change, each percent included, rewrites the whole saved list before the
        // event goes out.
        save();
        EventBusUtil.getInstance().post(info);
    }

    private void save() {
        preferences.edit().putString("downloads", GsonUtil.GsonString(downloads.values())).apply();
    }
}
