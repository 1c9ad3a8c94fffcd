/*
 * Callbacks a share screen implements for the outcome of recording a share.
 */
package com.selrono.badmintont.mvp.share;

import com.selrono.base.base.BaseView;

public interface ShareView extends BaseView {
    void shareSuccess();
    void shareFailed(String msg);
}
