/*
 * Callbacks a detail screen implements to receive a parsed detail response or a failure message.
 */
package com.selrono.badmintont.mvp.information;

import com.selrono.badmintont.model.InformationDetailResponse;
import com.selrono.base.base.BaseView;

public interface InfoDetailView extends BaseView {
    void getDataSuccess(InformationDetailResponse response);
    void getDataFailed(String message);
}
