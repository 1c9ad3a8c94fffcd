/*
 * Records a share by posting a behavior entry through NetWorkRequest.addBehavior and tells a
 * ShareView whether it succeeded. The success path ignores the response body. Failures pass on the
 * message. Request begin and end reuse the onBegin and onFinish hooks that start and stop call.
 */
package com.selrono.badmintont.mvp.share;

import com.selrono.badmintont.network.NetWorkRequest;
import com.selrono.base.base.BasePresenter;
import com.selrono.base.network.NetWordResult;
import com.selrono.base.network.NetWorkCallBack;

public class SharePresenter implements BasePresenter {
    private ShareView shareView;

    public SharePresenter(ShareView shareView) {
        this.shareView = shareView;
    }

    /**
     * businessId and accountId are boxed Longs, so a null value reaches the request without being
     * checked here.
     */
    public void share(Long businessId, int behaviorType, Long accountId, String type) {
        NetWorkRequest.addBehavior(businessId, behaviorType, accountId, type, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                shareView.shareSuccess();
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                shareView.shareFailed(message);
            }

            @Override
            public void onBegin() {
                shareView.onBegin();
            }

            @Override
            public void onEnd() {
                shareView.onFinish();
            }
        }));
    }

    @Override
    public void start() {
        shareView.onBegin();
    }

    @Override
    public void stop() {
        shareView.onFinish();
    }
}
