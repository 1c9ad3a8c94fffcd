/*
 * Fetches startup configuration with NetWorkRequest.initApi and gives a StartView either the
 * parsed ConfigResponse or a failure message. On success the raw result string is parsed with Gson
 * before onConfigSuccess runs. The request's begin and end events map to onBegin and onFinish, the
 * same view hooks that start and stop invoke.
 */
package com.selrono.badmintont.mvp.start;

import com.selrono.badmintont.model.ConfigResponse;
import com.selrono.badmintont.network.NetWorkRequest;
import com.selrono.base.base.BasePresenter;
import com.selrono.base.network.NetWordResult;
import com.selrono.base.network.NetWorkCallBack;
import com.selrono.base.utils.GsonUtil;

public class StartPresenter implements BasePresenter {
    private StartView startView;

    public StartPresenter(StartView startView) {
        this.startView = startView;
    }

    /**
     * Each call issues a fresh request; nothing here caches an earlier config or stops overlapping
     * calls.
     */
    public void initApi() {
        NetWorkRequest.initApi(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                ConfigResponse configResponse = GsonUtil.GsonToBean(result.getResult(), ConfigResponse.class);
                startView.onConfigSuccess(configResponse);
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                startView.onConfigFailed(message);
            }

            @Override
            public void onBegin() {
                startView.onBegin();
            }

            @Override
            public void onEnd() {
                startView.onFinish();
            }
        }));
    }

    @Override
    public void start() {
        startView.onBegin();
    }

    @Override
    public void stop() {
        startView.onFinish();
    }
}
