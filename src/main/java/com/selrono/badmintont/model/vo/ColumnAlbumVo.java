/*
 * A course album entry. It is Serializable, so it can travel whole in an Intent or a Bundle.
 */
package com.selrono.badmintont.model.vo;

import java.io.Serializable;

public class ColumnAlbumVo implements Serializable {
    private Long id;
    private Long columnId;
    private String title;
    /**
     * duration and playNumber are primitives and read 0 when unset, while the Long ids read null.
     */
    private long duration;
    private String imageUrl;
    private int playNumber;
    private String videoUrl;

    public Long getId() {
        return id;
    }

    public Long getColumnId() {
        return columnId;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPlayNumber() {
        return playNumber;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
