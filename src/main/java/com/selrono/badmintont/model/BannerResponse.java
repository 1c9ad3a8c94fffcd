/*
 * Wraps a list of BannerVo, each an id and an image, under data.
 */
package com.selrono.badmintont.model;

import com.selrono.badmintont.model.vo.BannerVo;

import java.util.List;

public class BannerResponse {
    private List<BannerVo> data;

    public List<BannerVo> getData() {
        return data;
    }
}
