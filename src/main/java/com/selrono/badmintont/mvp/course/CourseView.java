package com.selrono.badmintont.mvp.course;

import com.selrono.badmintont.model.vo.ColumnVo;
import com.selrono.base.base.BaseView;

import java.util.List;

/**
 * Receives the column list with the caller's refresh mode, or a failure reason string.
 */
public interface CourseView extends BaseView {
    void getListSuccess(List<ColumnVo> columnList,int refreshMode );
    void getListFailed(String msg);
}
