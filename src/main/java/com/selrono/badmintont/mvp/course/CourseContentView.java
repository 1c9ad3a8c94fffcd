package com.selrono.badmintont.mvp.course;

import com.selrono.badmintont.model.UserResponse;
import com.selrono.badmintont.model.vo.ColumnAlbumVo;
import com.selrono.base.base.BaseView;

import java.util.List;

/**
 * Course content screen callbacks: a page of albums with its refresh mode, play and share signals,
 * user info, and one shared coded failure.
 */
public interface CourseContentView extends BaseView {
    void getListSuccess(List<ColumnAlbumVo> columnAlbumList,int refreshMode );
    void getListFailed(int code, String reason);
    void play();
    void share();
    void userInfo(UserResponse userResponse);
}
