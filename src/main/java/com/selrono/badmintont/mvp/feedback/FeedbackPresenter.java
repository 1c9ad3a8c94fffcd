/*
 * Sends a feedback content and contact pair through NetWorkRequest and relays the request's begin,
 * success, failure and end events to the FeedbackView given to the constructor. start and stop
 * call the same onBegin and onFinish hooks that the request lifecycle uses, so the view sees both
 * through one pair of methods.
 */
package com.selrono.badmintont.mvp.feedback;

import com.selrono.badmintont.network.NetWorkRequest;
import com.selrono.base.base.BasePresenter;
import com.selrono.base.network.NetWordResult;
import com.selrono.base.network.NetWorkCallBack;

public class FeedbackPresenter implements BasePresenter {
    private FeedbackView feedbackView;

    public FeedbackPresenter(FeedbackView feedbackView) {
        this.feedbackView = feedbackView;
    }

    public void postFeedback(String content, String contact) {
        // The success path ignores the response body, so the view only learns that the post went
        // through, with no data from the server.
        NetWorkRequest.postFeedback(content, contact, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                feedbackView.postFeedback();
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                feedbackView.postFailed(message);
            }

            @Override
            public void onBegin() {
                feedbackView.onBegin();
            }

            @Override
            public void onEnd() {
                feedbackView.onFinish();
            }
        }));
    }

    @Override
    public void start() {
        feedbackView.onBegin();
    }

    @Override
    public void stop() {
        feedbackView.onFinish();
    }
}
