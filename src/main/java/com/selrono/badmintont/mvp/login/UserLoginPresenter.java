/*
 * Submits a login request and reports either the parsed LoginResponse or a failure message to a
 * UserLoginView. userLogin forwards account, password, login type, openId and accessToken to
 * NetWorkRequest. On success the raw result string is parsed with Gson before the view is called.
 * Request begin and end map to onBegin and onFinish, which start and stop also call.
 */
package com.selrono.badmintont.mvp.login;

import com.selrono.badmintont.model.LoginResponse;
import com.selrono.badmintont.network.NetWorkRequest;
import com.selrono.base.base.BasePresenter;
import com.selrono.base.network.NetWordResult;
import com.selrono.base.network.NetWorkCallBack;
import com.selrono.base.utils.GsonUtil;

public class UserLoginPresenter implements BasePresenter {

    private UserLoginView userLoginView;

    public UserLoginPresenter(UserLoginView userLoginView) {
        this.userLoginView = userLoginView;
    }

    /**
     * Empty or null credentials are not rejected here; all five arguments reach the request
     * exactly as given.
     */
    public void userLogin(String account, String pwd, byte loginType, String openId, String accessToken) {
        NetWorkRequest.userLogin(account, pwd, loginType, openId, accessToken, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                LoginResponse loginResponse = GsonUtil.GsonToBean(result.getResult(), LoginResponse.class);
                userLoginView.loginSuccess(loginResponse);
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                userLoginView.loginFailed(message);
            }

            @Override
            public void onBegin() {
                userLoginView.onBegin();
            }

            @Override
            public void onEnd() {
                userLoginView.onFinish();
            }
        }));
    }

    @Override
    public void start() {
        userLoginView.onBegin();
    }

    @Override
    public void stop() {
        userLoginView.onFinish();
    }
}
