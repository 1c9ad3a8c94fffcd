/*
 * Wraps a list of ColumnAlbumVo under data; getData returns null if nothing filled it.
 */
package com.selrono.badmintont.model;

import com.selrono.badmintont.model.vo.ColumnAlbumVo;

import java.util.List;

public class ColumnAlbumResponse {
    private List<ColumnAlbumVo> data;

    public List<ColumnAlbumVo> getData() {
        return data;
    }
}
