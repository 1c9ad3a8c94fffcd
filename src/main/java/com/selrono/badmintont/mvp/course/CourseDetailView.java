package com.selrono.badmintont.mvp.course;

import com.selrono.badmintont.model.ColumnAlbumDetailResponse;
import com.selrono.badmintont.model.UserResponse;
import com.selrono.base.base.BaseView;

/**
 * Course detail screen callbacks: the parsed detail with its refresh mode, play and share signals,
 * user info, and a coded failure.
 */
public interface CourseDetailView extends BaseView {
    void getDataSuccess(ColumnAlbumDetailResponse detailResponse, int refreshMode);
    void getDataFailed(int code,String msg);
    void play();
    void share();
    void userInfo(UserResponse userResponse);
}
