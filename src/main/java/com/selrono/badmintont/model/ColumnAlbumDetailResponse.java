/*
 * Wraps one ColumnAlbumVo under the answer's data key.
 */
package com.selrono.badmintont.model;

import com.selrono.badmintont.model.vo.ColumnAlbumVo;

public class ColumnAlbumDetailResponse {
    private ColumnAlbumVo data;

    public ColumnAlbumVo getData() {
        return data;
    }
}
