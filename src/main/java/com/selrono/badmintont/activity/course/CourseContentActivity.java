/*
 * Lists a column's albums and turns a tap into a play request. The column id and title come from
 * the launching intent. PageLoader calls load for each page; the presenter answers in
 * getListSuccess or getListFailed, which hand the rows or the failure back to PageLoader. A tap
 * stores the album in chosen, marks it in the adapter and asks the presenter to verify it. play,
 * called after that, routes to the video screen with chosen. Sharing, refused albums and QQ's
 * answers go through AlbumGate.
 */
package com.selrono.badmintont.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selrono.badmintont.R;
import com.selrono.badmintont.adapter.PageLoader;
import com.selrono.badmintont.adapter.course.CourseContentAdapter;
import com.selrono.badmintont.model.UserResponse;
import com.selrono.badmintont.model.vo.ColumnAlbumVo;
import com.selrono.badmintont.mvp.course.CourseContentPresenter;
import com.selrono.badmintont.mvp.course.CourseContentView;
import com.selrono.badmintont.utils.UserUtil;
import com.selrono.base.base.BaseActivity;

import java.util.List;

/**
 * A column's albums, a page at a time; a tap verifies the album, then plays it.
 */
@Route(path = "/app/courseContent")
public class CourseContentActivity extends BaseActivity implements CourseContentView {
    /**
     * Rows asked for per page; PageLoader passes it to load as pageSize.
     */
    public static final int PAGE_SIZE = 5;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.albumList)
    RecyclerView albumList;
    private CourseContentPresenter presenter;
    private CourseContentAdapter adapter;
    private AlbumGate gate;
    private Long columnId;
    /**
     * The last tapped album, null until a tap; play reads it, so play is expected only after a
     * tap's verify.
     */
    private ColumnAlbumVo chosen;
    private PageLoader<ColumnAlbumVo> pages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_course_content);
        ButterKnife.bind(this);
        gate = new AlbumGate(this);
        presenter = new CourseContentPresenter(this);
        // 0 when the intent has no columnId extra.
        columnId = getIntent().getLongExtra("columnId", 0);
        title.setText(getIntent().getStringExtra("title"));
        albumList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseContentAdapter(albumList, this);
        albumList.setAdapter(adapter);
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // chosen is set before the verify call because play reads it when the answer
                // arrives.
                chosen = adapter.getItem(position);
                adapter.setChoosePosition(position);
                // Redraws every row, not only the tapped one, so the change of choice shows across
                // the list.
                adapter.notifyDataSetChanged();
                presenter.albumVerify(columnId, chosen.getId(), AlbumGate.token());
            }
        });
        pages = new PageLoader<ColumnAlbumVo>(albumList, adapter, PAGE_SIZE) {
            @Override
            protected void load(int page, int pageSize, int refreshMode) {
                presenter.getContentData(columnId, page, pageSize, refreshMode);
            }
        };
        // Starts the first load through PageLoader, which calls load back.
        pages.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the signed-in user on every return to the screen, so userInfo can store a fresh
        // VIP end time.
        if (UserUtil.isUserNotNull()) {
            presenter.userGet(UserUtil.user().getUserId());
        }
    }

    @OnClick({R.id.back, R.id.share})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else {
            // With no album tapped yet, the album id sent is null.
            presenter.share(columnId, 1, chosen == null ? null : chosen.getId(), AlbumGate.token());
        }
    }

    @Override
    public void getListSuccess(List<ColumnAlbumVo> columnAlbumList, int refreshMode) {
        pages.loaded(columnAlbumList, refreshMode);
    }

    @Override
    public void getListFailed(int code, String reason) {
        // PageLoader is told of the failure before AlbumGate reacts, since AlbumGate may close
        // this screen when the user is not signed in.
        pages.failed();
        gate.failed(code, reason);
    }

    @Override
    public void play() {
        // Passes both the id and the whole album; the video screen titles itself from the album
        // and sends the id with its detail request.
        ARouter.getInstance().build("/app/VideoContent").withLong("id", chosen.getId()).withSerializable("columnAlbumVo", chosen).navigation(this);
    }

    @Override
    public void share() {
        gate.share();
    }

    @Override
    public void userInfo(UserResponse userResponse) {
        UserUtil.saveVipEndTime(userResponse.getUserVo().getVipEndTime());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // AlbumGate gets the result first so QQ's share answer reaches the share listener; super
        // still runs for every result.
        gate.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessageShow(String msg) {
        showCustomToast(msg);
    }
}
