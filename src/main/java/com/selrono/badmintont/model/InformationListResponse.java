/*
 * Wraps a page of InformationVo items under data; the list is null if nothing filled it.
 */
package com.selrono.badmintont.model;

import com.selrono.badmintont.model.vo.InformationVo;

import java.util.List;

public class InformationListResponse {
    private List<InformationVo> data;

    public List<InformationVo> getData() {
        return data;
    }
}
