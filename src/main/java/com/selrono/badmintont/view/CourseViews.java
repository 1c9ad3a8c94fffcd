/*
 * Inflates view_course into this FrameLayout, binds its RecyclerView, gives it a CourseAdapter and
 * asks a CoursePresenter for the list once. The presenter answers through the CourseView methods:
 * a success replaces the adapter's data, and a failure or message shows a toast. A tapped row
 * routes to "/app/courseContent" with the column's id and name.
 */
package com.selrono.badmintont.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selrono.badmintont.R;
import com.selrono.badmintont.adapter.course.CourseAdapter;
import com.selrono.badmintont.model.vo.ColumnVo;
import com.selrono.badmintont.mvp.course.CoursePresenter;
import com.selrono.badmintont.mvp.course.CourseView;
import com.selrono.base.base.BaseActivity;

import java.util.List;

/**
 * The course page: the columns; a tap opens the column's course content.
 */
public class CourseViews extends FrameLayout implements CourseView {
    @BindView(R.id.courseList)
    RecyclerView courseList;
    private BaseActivity activity;
    private CourseAdapter adapter;

    public CourseViews(@NonNull Context context) {
        super(context);
        // The context must be a BaseActivity, since toasts go through it; any other context fails
        // this cast.
        this.activity = (BaseActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_course, this);
        ButterKnife.bind(this, view);
        courseList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CourseAdapter(courseList, activity);
        courseList.setAdapter(adapter);
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                ColumnVo column = adapter.getItem(position);
                ARouter.getInstance().build("/app/courseContent").withLong("columnId", column.getId())
                        .withString("title", column.getName()).navigation();
            }
        });
        // Page 0 is requested only once and no paging is wired, so refreshMode in getListSuccess
        // is ignored and each answer replaces the whole list.
        new CoursePresenter(this).getDataList(0);
    }

    @Override
    public void getListSuccess(List<ColumnVo> columnList, int refreshMode) {
        adapter.setData(columnList);
    }

    @Override
    public void getListFailed(String msg) {
        activity.showCustomToast(msg);
    }

    /**
     * Begin and finish are ignored, so no loading indicator shows while the request runs.
     */
    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessageShow(String msg) {
        activity.showCustomToast(msg);
    }
}
