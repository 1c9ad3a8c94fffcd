/*
 * Wraps one InformationVo, content included, under data.
 */
package com.selrono.badmintont.model;

import com.selrono.badmintont.model.vo.InformationVo;

public class InformationDetailResponse {
    private InformationVo data;

    public InformationVo getData() {
        return data;
    }
}
