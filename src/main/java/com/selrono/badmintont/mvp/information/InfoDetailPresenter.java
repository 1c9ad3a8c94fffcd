/*
 * Fetches the detail record for one information item by id and hands the parsed result to an
 * InfoDetailView. On success the callback parses the raw result string with Gson into
 * InformationDetailResponse. On failure it passes on the message. Request begin and end map to the
 * view's onBegin and onFinish, the same hooks that start and stop call.
 */
package com.selrono.badmintont.mvp.information;

import com.selrono.badmintont.model.InformationDetailResponse;
import com.selrono.badmintont.network.NetWorkRequest;
import com.selrono.base.base.BasePresenter;
import com.selrono.base.network.NetWordResult;
import com.selrono.base.network.NetWorkCallBack;
import com.selrono.base.utils.GsonUtil;

public class InfoDetailPresenter implements BasePresenter {
    private InfoDetailView infoDetailView;

    public InfoDetailPresenter(InfoDetailView infoDetailView) {
        this.infoDetailView = infoDetailView;
    }

    public void getData(long id) {
        NetWorkRequest.informationDetail(id, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                // The whole result string is parsed as one InformationDetailResponse before the
                // view sees it, so the view never handles raw text.
                InformationDetailResponse informationDetailResponse = GsonUtil.GsonToBean(result.getResult(), InformationDetailResponse.class);
                infoDetailView.getDataSuccess(informationDetailResponse);
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                infoDetailView.getDataFailed(message);
            }

            @Override
            public void onBegin() {
                infoDetailView.onBegin();
            }

            @Override
            public void onEnd() {
                infoDetailView.onFinish();
            }
        }));
    }

    @Override
    public void start() {
        infoDetailView.onBegin();
    }

    @Override
    public void stop() {
        infoDetailView.onFinish();
    }
}
