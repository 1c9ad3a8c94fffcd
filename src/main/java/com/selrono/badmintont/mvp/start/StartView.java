/*
 * Callbacks a startup screen implements to get the fetched configuration or a failure message.
 */
package com.selrono.badmintont.mvp.start;

import com.selrono.badmintont.model.ConfigResponse;
import com.selrono.base.base.BaseView;

public interface StartView extends BaseView {
    void onConfigSuccess(ConfigResponse response);
    void onConfigFailed(String message);
}
