/*
 * Drives automatic login: autoLogin sends the user id through NetWorkRequest and relays the
 * outcome to the AutoLoginView given at construction. A success passes no data on, and a failure
 * passes only the reason string. The request's begin and end hooks map to the view's onBegin and
 * onFinish, which are the same view calls that start and stop make directly.
 */
package com.selrono.badmintont.mvp.autoLogin;

import com.selrono.badmintont.network.NetWorkRequest;
import com.selrono.base.base.BasePresenter;
import com.selrono.base.network.NetWordResult;
import com.selrono.base.network.NetWorkCallBack;

public class AutoLoginPresenter implements BasePresenter {
    private AutoLoginView autoLoginView;
    public AutoLoginPresenter(AutoLoginView autoLoginView) {
        this.autoLoginView = autoLoginView;
    }
    public void autoLogin(long userId){
        // The response body is never read, so any successful result counts as a completed login
        // for the view.
        NetWorkRequest.autoLogin(userId,
                new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
                    @Override
                    public void onSuccess(NetWordResult result) {
                        autoLoginView.autoLoginSuccess();
                    }

                    @Override
                    public void onFail(NetWordResult result, String reason) {
                        autoLoginView.autoLoginFailed(reason);
                    }

                    @Override
                    public void onBegin() {
                        autoLoginView.onBegin();
                    }

                    @Override
                    public void onEnd() {
                        autoLoginView.onFinish();
                    }
                }));
    }

    @Override
    public void start() {
        autoLoginView.onBegin();
    }

    @Override
    public void stop() {
        autoLoginView.onFinish();
    }
}
