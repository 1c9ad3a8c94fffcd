/*
 * Callbacks a list screen implements to get a page of items with its requested refresh mode, or a
 * failure message.
 */
package com.selrono.badmintont.mvp.information;

import com.selrono.badmintont.model.vo.InformationVo;
import com.selrono.base.base.BaseView;

import java.util.List;

public interface InformationView extends BaseView {
    void getListSuccess(List<InformationVo> data, int refreshMode);
    void getListFailed(String message);
}
