/*
 * Loads the list of course columns for the CourseView held since construction. getDataList sends
 * no query arguments. On success the result string is parsed into a ColumnResponse, and its data
 * list goes to the view with the caller's refresh mode. Failures pass only the reason, with no
 * error code. The request's begin and end hooks, like start and stop, call the view's onBegin and
 * onFinish.
 */
package com.selrono.badmintont.mvp.course;

import com.selrono.badmintont.model.ColumnResponse;
import com.selrono.badmintont.network.NetWorkRequest;
import com.selrono.base.base.BasePresenter;
import com.selrono.base.network.NetWordResult;
import com.selrono.base.network.NetWorkCallBack;
import com.selrono.base.utils.GsonUtil;

public class CoursePresenter implements BasePresenter{
    private CourseView courseView;
    public CoursePresenter(CourseView courseView) {
        this.courseView = courseView;
    }
    /**
     * RefreshMode is final so the callback can capture it; it is never sent in the request.
     */
    public void getDataList(final int RefreshMode){
        NetWorkRequest.getCourseData(
                new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
                    @Override
                    public void onSuccess(NetWordResult result) {
                        ColumnResponse columnResponse = GsonUtil.GsonToBean(result.getResult(),ColumnResponse.class);
                        courseView.getListSuccess(columnResponse.getData(),RefreshMode);
                    }

                    @Override
                    public void onFail(NetWordResult result, String reason) {
                        courseView.getListFailed(reason);
                    }

                    @Override
                    public void onBegin() {
                        courseView.onBegin();
                    }

                    @Override
                    public void onEnd() {
                        courseView.onFinish();
                    }
                }));
    }

    @Override
    public void start() {
        courseView.onBegin();
    }

    @Override
    public void stop() {
        courseView.onFinish();
    }
}
