package com.selrono.badmintont.utils.downloadUtils;

import com.selrono.badmintont.model.vo.ColumnAlbumVo;

/**
 * An album's download: its status ("wait", "download", "pause", "cancel", "error", "success",
 * "over") and progress in percent.
 */
public class DownloadInfo {
    private ColumnAlbumVo columnAlbumVo;
    private String downloadStatus;
    private int progress;

    public DownloadInfo(ColumnAlbumVo columnAlbumVo, String downloadStatus, int progress) {
        this.columnAlbumVo = columnAlbumVo;
        this.downloadStatus = downloadStatus;
        this.progress = progress;
    }

    public ColumnAlbumVo getColumnAlbumVo() {
        return columnAlbumVo;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public int getProgress() {
        return progress;
    }
}
