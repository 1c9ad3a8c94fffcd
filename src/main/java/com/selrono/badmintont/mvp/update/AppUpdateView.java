/*
 * Callbacks an update-check screen implements: update with parsed details, or updateNone with a
 * message.
 */
package com.selrono.badmintont.mvp.update;

import com.selrono.badmintont.model.AppUpdateResponse;
import com.selrono.base.base.BaseView;

public interface AppUpdateView extends BaseView {
    void update(AppUpdateResponse response);
    void updateNone(String message);
}
