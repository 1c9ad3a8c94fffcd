/*
 * Callbacks a feedback screen implements to learn whether its post succeeded or failed.
 */
package com.selrono.badmintont.mvp.feedback;

import com.selrono.base.base.BaseView;

public interface FeedbackView extends BaseView{
    void postFeedback();
    void postFailed(String message);
}
