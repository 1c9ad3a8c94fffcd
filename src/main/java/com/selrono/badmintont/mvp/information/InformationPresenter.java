/*
 * Loads one page of information items and delivers the list, tagged with the caller's refresh
 * mode, to an InformationView. getInfoList sends page and size to the request unchanged. On
 * success the result string is parsed into InformationListResponse and only its data list is
 * forwarded. Failure messages and begin and end events go to the view, which shares onBegin and
 * onFinish with start and stop.
 */
package com.selrono.badmintont.mvp.information;

import com.selrono.badmintont.model.InformationListResponse;
import com.selrono.badmintont.network.NetWorkRequest;
import com.selrono.base.base.BasePresenter;
import com.selrono.base.network.NetWordResult;
import com.selrono.base.network.NetWorkCallBack;
import com.selrono.base.utils.GsonUtil;

public class InformationPresenter implements BasePresenter {
    private InformationView informationView;

    public InformationPresenter(InformationView informationView) {
        this.informationView = informationView;
    }

    /**
     * refreshMode is final so the anonymous callback can capture it. It is never sent to the
     * server, only echoed back to getListSuccess for this call.
     */
    public void getInfoList(int page, int size, final int refreshMode) {
        NetWorkRequest.informationList(page, size, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                InformationListResponse informationListResponse = GsonUtil.GsonToBean(result.getResult(), InformationListResponse.class);
                informationView.getListSuccess(informationListResponse.getData(), refreshMode);
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                informationView.getListFailed(message);
            }

            @Override
            public void onBegin() {
                informationView.onBegin();
            }

            @Override
            public void onEnd() {
                informationView.onFinish();
            }
        }));
    }

    @Override
    public void start() {
        informationView.onBegin();
    }

    @Override
    public void stop() {
        informationView.onFinish();
    }
}
