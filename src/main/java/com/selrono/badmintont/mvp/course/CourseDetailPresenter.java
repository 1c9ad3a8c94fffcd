/*
 * Backs a course detail screen with four calls through NetWorkRequest, each wrapped in a
 * NetWorkCallBack. getDetailData loads one album detail, share records a behavior, albumVerify
 * gates playback, and userGet loads a user. Each request's begin and end hooks call the view's
 * onBegin and onFinish. All four failure paths report the error code from the failing result, plus
 * the reason, through getDataFailed, and the CourseDetailView passed to the constructor is the
 * only state.
 */
package com.selrono.badmintont.mvp.course;

import com.selrono.badmintont.model.ColumnAlbumDetailResponse;
import com.selrono.badmintont.model.UserResponse;
import com.selrono.badmintont.network.NetWorkRequest;
import com.selrono.base.base.BasePresenter;
import com.selrono.base.network.NetWordResult;
import com.selrono.base.network.NetWorkCallBack;
import com.selrono.base.utils.GsonUtil;

public class CourseDetailPresenter implements BasePresenter {
    private CourseDetailView courseDetailView;
    public CourseDetailPresenter(CourseDetailView courseDetailView) {
        this.courseDetailView = courseDetailView;
    }

    /**
     * refreshMode is never sent; it stays on the client and is returned with the parsed detail so
     * the view knows which load the answer belongs to.
     */
    public void getDetailData(Long albumId, long detailID, String token, final int refreshMode){
        NetWorkRequest.getCourseDetail(albumId, detailID, token,
                new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
                    @Override
                    public void onSuccess(NetWordResult result) {
                        // The whole ColumnAlbumDetailResponse goes to the view, not only a data
                        // list as in the list presenters.
                        ColumnAlbumDetailResponse responseDetail = GsonUtil.GsonToBean(result.getResult(),ColumnAlbumDetailResponse.class);
                        courseDetailView.getDataSuccess(responseDetail, refreshMode);
                    }

                    @Override
                    public void onFail(NetWordResult result, String reason) {
                        // Reads the code from result.getError(), so a failing result has to carry
                        // an error object.
                        courseDetailView.getDataFailed(result.getError().getCode(),reason);
                    }

                    @Override
                    public void onBegin() {
                        courseDetailView.onBegin();
                    }

                    @Override
                    public void onEnd() {
                        courseDetailView.onFinish();
                    }
                }));
    }


    /**
     * Arguments reach addBehavior in the same order; content fills the fourth slot, which
     * CourseContentPresenter.share fills with a token.
     */
    public void share(Long albumId, int behavior, Long objectId, String content){
        NetWorkRequest.addBehavior(albumId, behavior,objectId, content,
                new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
                    @Override
                    public void onSuccess(NetWordResult result) {
                        courseDetailView.share();
                    }

                    @Override
                    public void onFail(NetWordResult result, String reason) {
                        courseDetailView.getDataFailed(result.getError().getCode(),reason);
                    }

                    @Override
                    public void onBegin() {
                        courseDetailView.onBegin();
                    }

                    @Override
                    public void onEnd() {
                        courseDetailView.onFinish();
                    }
                }));
    }


    public void albumVerify(Long columnId, Long albumId, String token){
        NetWorkRequest.albumDetailVerify(columnId, albumId,token,
                new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
                    @Override
                    public void onSuccess(NetWordResult result) {
                        // Success carries no data: play is called without reading the response.
                        courseDetailView.play();
                    }

                    @Override
                    public void onFail(NetWordResult result, String reason) {
                        courseDetailView.getDataFailed(result.getError().getCode(),reason);
                    }

                    @Override
                    public void onBegin() {
                        courseDetailView.onBegin();
                    }

                    @Override
                    public void onEnd() {
                        courseDetailView.onFinish();
                    }
                }));
    }

    public void userGet(Long userID){
        NetWorkRequest.userGet(userID,
                new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
                    @Override
                    public void onSuccess(NetWordResult result) {
                        // The parsed UserResponse goes to userInfo whole, and a failed user lookup
                        // also lands in getDataFailed.
                        UserResponse userResponse = GsonUtil.GsonToBean(result.getResult(),UserResponse.class);
                        courseDetailView.userInfo(userResponse);
                    }

                    @Override
                    public void onFail(NetWordResult result, String reason) {
                        courseDetailView.getDataFailed(result.getError().getCode(),reason);
                    }

                    @Override
                    public void onBegin() {
                        courseDetailView.onBegin();
                    }

                    @Override
                    public void onEnd() {
                        courseDetailView.onFinish();
                    }
                }));
    }

    /**
     * start and stop issue no request and only call onBegin and onFinish.
     */
    @Override
    public void start() {
        courseDetailView.onBegin();
    }

    @Override
    public void stop() {
        courseDetailView.onFinish();
    }
}
