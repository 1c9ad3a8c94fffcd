/*
 * Asks the server for app update information and passes the outcome to an AppUpdateView. appUpdate
 * sends a request with no parameters. On success the result string is parsed with Gson into
 * AppUpdateResponse and given to update. On failure the message goes to updateNone. Request begin
 * and end drive onBegin and onFinish, which start and stop also call directly.
 */
package com.selrono.badmintont.mvp.update;

import com.selrono.badmintont.model.AppUpdateResponse;
import com.selrono.badmintont.network.NetWorkRequest;
import com.selrono.base.base.BasePresenter;
import com.selrono.base.network.NetWordResult;
import com.selrono.base.network.NetWorkCallBack;
import com.selrono.base.utils.GsonUtil;

public class AppUpdatePresenter implements BasePresenter {

    private AppUpdateView appUpdateView;

    public AppUpdatePresenter(AppUpdateView appUpdateView) {
        this.appUpdateView = appUpdateView;
    }

    public void appUpdate() {
        NetWorkRequest.appUpdate(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                AppUpdateResponse appUpdateResponse = GsonUtil.GsonToBean(result.getResult(), AppUpdateResponse.class);
                appUpdateView.update(appUpdateResponse);
            }

            // Every onFail is routed to updateNone with its message; the view gets no separate
            // error callback.
            @Override
            public void onFail(NetWordResult result, String message) {
                appUpdateView.updateNone(message);
            }

            @Override
            public void onBegin() {
                appUpdateView.onBegin();
            }

            @Override
            public void onEnd() {
                appUpdateView.onFinish();
            }
        }));
    }

    @Override
    public void start() {
        appUpdateView.onBegin();
    }

    @Override
    public void stop() {
        appUpdateView.onFinish();
    }
}
