/*
 * Backs a course content screen with four independent network calls, each wrapped in a
 * NetWorkCallBack whose begin and end hooks call the view's onBegin and onFinish. getContentData
 * loads a page of a column's albums, albumVerify gates playback, share records a behavior, and
 * userGet loads a user. Every failure path reports the server error code and reason through the
 * same getListFailed, so the view receives failures from all four calls in one place.
 */
package com.selrono.badmintont.mvp.course;

import com.selrono.badmintont.model.ColumnAlbumResponse;
import com.selrono.badmintont.model.UserResponse;
import com.selrono.badmintont.network.NetWorkRequest;
import com.selrono.base.base.BasePresenter;
import com.selrono.base.network.NetWordResult;
import com.selrono.base.network.NetWorkCallBack;
import com.selrono.base.utils.GsonUtil;

public class CourseContentPresenter implements BasePresenter {
    private CourseContentView courseContentView;
    public CourseContentPresenter(CourseContentView courseContentView) {
        this.courseContentView = courseContentView;
    }

    /**
     * page and pageSize are forwarded unchanged, while refreshMode is never sent; it is captured
     * (hence final) and echoed back to getListSuccess so the view knows which load produced the
     * list.
     */
    public void getContentData(Long columnId, int page, int pageSize, final int refreshMode){
        NetWorkRequest.getCourseListData(columnId, page, pageSize,
                new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
                    @Override
                    public void onSuccess(NetWordResult result) {
                        // The raw result string is parsed into a ColumnAlbumResponse, and only its
                        // data list reaches the view.
                        ColumnAlbumResponse columnResponse = GsonUtil.GsonToBean(result.getResult(),ColumnAlbumResponse.class);
                        courseContentView.getListSuccess(columnResponse.getData(),refreshMode);
                    }

                    @Override
                    public void onFail(NetWordResult result, String reason) {
                        // On failure, result and its error must be non-null, because the code is
                        // read from them here.
                        courseContentView.getListFailed(result.getError().getCode(),reason);
                    }

                    @Override
                    public void onBegin() {
                        courseContentView.onBegin();
                    }

                    @Override
                    public void onEnd() {
                        courseContentView.onFinish();
                    }
                }));
    }


    /**
     * A successful verification calls play without reading the response, and a failed one goes
     * through getListFailed with the server's code.
     */
    public void albumVerify(Long columnId, Long albumId, String token){
        NetWorkRequest.albumDetailVerify(columnId, albumId,token,
                new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
                    @Override
                    public void onSuccess(NetWordResult result) {
                        courseContentView.play();
                    }

                    @Override
                    public void onFail(NetWordResult result, String reason) {
                        courseContentView.getListFailed(result.getError().getCode(),reason);
                    }

                    @Override
                    public void onBegin() {
                        courseContentView.onBegin();
                    }

                    @Override
                    public void onEnd() {
                        courseContentView.onFinish();
                    }
                }));
    }


    /**
     * shareType is sent as the behavior type, and the view's share callback runs only after the
     * server accepts the request.
     */
    public void share(Long columnId, int shareType, Long albumId, String token){
        NetWorkRequest.addBehavior(columnId, shareType,albumId,token,
                new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
                    @Override
                    public void onSuccess(NetWordResult result) {
                        courseContentView.share();
                    }

                    @Override
                    public void onFail(NetWordResult result, String reason) {
                        courseContentView.getListFailed(result.getError().getCode(),reason);
                    }

                    @Override
                    public void onBegin() {
                        courseContentView.onBegin();
                    }

                    @Override
                    public void onEnd() {
                        courseContentView.onFinish();
                    }
                }));
    }


    /**
     * Unlike the list call, the whole parsed UserResponse is passed to userInfo, not just a data
     * field.
     */
    public void userGet(Long userId){
        NetWorkRequest.userGet(userId,
                new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
                    @Override
                    public void onSuccess(NetWordResult result) {
                        UserResponse userResponse = GsonUtil.GsonToBean(result.getResult(),UserResponse.class);
                        courseContentView.userInfo(userResponse);
                    }

                    @Override
                    public void onFail(NetWordResult result, String reason) {
                        courseContentView.getListFailed(result.getError().getCode(),reason);
                    }

                    @Override
                    public void onBegin() {
                        courseContentView.onBegin();
                    }

                    @Override
                    public void onEnd() {
                        courseContentView.onFinish();
                    }
                }));
    }


    /**
     * start and stop issue no request; they only call onBegin and onFinish, the same hooks each
     * request's begin and end use.
     */
    @Override
    public void start() {
        courseContentView.onBegin();
    }

    @Override
    public void stop() {
        courseContentView.onFinish();
    }
}
