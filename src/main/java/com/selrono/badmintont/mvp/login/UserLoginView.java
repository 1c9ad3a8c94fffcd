/*
 * Callbacks a login screen implements to get the parsed login response or a failure message.
 */
package com.selrono.badmintont.mvp.login;

import com.selrono.badmintont.model.LoginResponse;
import com.selrono.base.base.BaseView;

public interface UserLoginView extends BaseView {
    void loginSuccess(LoginResponse response);
    void loginFailed(String message);
}
