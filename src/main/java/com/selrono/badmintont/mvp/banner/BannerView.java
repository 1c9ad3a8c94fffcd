package com.selrono.badmintont.mvp.banner;

import com.selrono.badmintont.model.vo.BannerVo;
import com.selrono.base.base.BaseView;

import java.util.List;

/**
 * Receives the banner list on success, or a failure message that the presenter may pass as null.
 */
public interface BannerView extends BaseView {
    void getBannerSuccess(List<BannerVo> lists);
    void getBannerFailed(String msg);
}
