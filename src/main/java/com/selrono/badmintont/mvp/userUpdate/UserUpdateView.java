/*
 * The two outcomes of a user update that a screen must handle.
 */
package com.selrono.badmintont.mvp.userUpdate;

import com.selrono.base.base.BaseView;

public interface UserUpdateView extends BaseView {
    void updateSuccess();

    void updateFailed(String msg);
}
