/*
 * Callbacks the auto-login presenter uses to report success or a failure message.
 */
package com.selrono.badmintont.mvp.autoLogin;

import com.selrono.base.base.BaseView;

public interface AutoLoginView extends BaseView {
    void autoLoginSuccess();
    void autoLoginFailed(String msg);
}
