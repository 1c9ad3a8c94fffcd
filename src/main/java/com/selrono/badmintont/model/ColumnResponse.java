/*
 * Wraps a list of ColumnVo, each an id, a name and an image, under data.
 */
package com.selrono.badmintont.model;

import com.selrono.badmintont.model.vo.ColumnVo;

import java.util.List;

public class ColumnResponse {
    private List<ColumnVo> data;

    public List<ColumnVo> getData() {
        return data;
    }
}
