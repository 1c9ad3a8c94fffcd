/*
 * Fetches banners for a status value and hands the parsed list to the BannerView held since
 * construction. On success the raw result string is parsed with GsonUtil into a BannerResponse,
 * and only its data list is passed on. Request failures pass on the reason string. The request's
 * begin and end hooks, like start and stop, call the view's onBegin and onFinish.
 */
package com.selrono.badmintont.mvp.banner;

import com.selrono.badmintont.model.BannerResponse;
import com.selrono.badmintont.network.NetWorkRequest;
import com.selrono.base.base.BasePresenter;
import com.selrono.base.network.NetWordResult;
import com.selrono.base.network.NetWorkCallBack;
import com.selrono.base.utils.GsonUtil;

public class BannerPresenter implements BasePresenter{
    private BannerView bannerView;

    public BannerPresenter(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    public void getBanner(int status){
        NetWorkRequest.getBanner(status,
                new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
                    @Override
                    public void onSuccess(NetWordResult result) {
                        // A success whose result string is null is reported as a failure with a
                        // null message, so getBannerFailed must accept a null reason.
                        if(result.getResult() != null){
                            BannerResponse bannerResponse = GsonUtil.GsonToBean(result.getResult(),BannerResponse.class);
                            bannerView.getBannerSuccess(bannerResponse.getData());
                        }else{
                            bannerView.getBannerFailed(null);
                        }
                    }

                    @Override
                    public void onFail(NetWordResult result, String reason) {
                        bannerView.getBannerFailed(reason);
                    }

                    @Override
                    public void onBegin() {
                        bannerView.onBegin();
                    }

                    @Override
                    public void onEnd() {
                        bannerView.onFinish();
                    }
                }));
    }

    @Override
    public void start() {
        bannerView.onBegin();
    }

    @Override
    public void stop() {
        bannerView.onFinish();
    }
}
