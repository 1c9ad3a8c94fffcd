/*
 * Plays one album's video after two server steps. onCreate reads the album passed by the content
 * screen and asks the presenter for its detail. getDataSuccess replaces the album with the
 * returned detail and asks for verification. play, called after that, picks the downloaded file
 * when DownloadManager has one and the video URL otherwise. Failures, sharing and QQ's share
 * answers go through AlbumGate.
 */
package com.selrono.badmintont.activity.course;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.badmintont.R;
import com.selrono.badmintont.model.ColumnAlbumDetailResponse;
import com.selrono.badmintont.model.UserResponse;
import com.selrono.badmintont.model.vo.ColumnAlbumVo;
import com.selrono.badmintont.mvp.course.CourseDetailPresenter;
import com.selrono.badmintont.mvp.course.CourseDetailView;
import com.selrono.badmintont.utils.UserUtil;
import com.selrono.badmintont.utils.downloadUtils.DownloadManager;
import com.selrono.base.base.BaseActivity;

import java.io.File;

/**
 * An album's video: its detail, then, once verified, its video plays, from its download where
 * there is one.
 */
@Route(path = "/app/VideoContent")
public class VideoActivity extends BaseActivity implements CourseDetailView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.videoView)
    VideoView videoView;
    private CourseDetailPresenter presenter;
    private AlbumGate gate;
    private ColumnAlbumVo album;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        gate = new AlbumGate(this);
        presenter = new CourseDetailPresenter(this);
        // The extra must be present, since its title and id are read at once.
        album = (ColumnAlbumVo) getIntent().getSerializableExtra("columnAlbumVo");
        title.setText(album.getTitle());
        // Sends the album's own id and the intent's id separately; the intent's id is 0 when that
        // extra is missing.
        presenter.getDetailData(album.getId(), getIntent().getLongExtra("id", 0), AlbumGate.token(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserUtil.isUserNotNull()) {
            presenter.userGet(UserUtil.user().getUserId());
        }
    }

    @OnClick({R.id.back, R.id.share, R.id.download})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.share) {
            presenter.share(album.getColumnId(), 1, album.getId(), AlbumGate.token());
        } else if (album.getVideoUrl() != null) {
            DownloadManager.getInstance(this).download(album);
        }
    }

    @Override
    public void getDataSuccess(ColumnAlbumDetailResponse detailResponse, int refreshMode) {
        // From here on, album is the server's detail rather than the list's copy, so share,
        // download and play all use it.
        album = detailResponse.getData();
        presenter.albumVerify(album.getColumnId(), album.getId(), AlbumGate.token());
    }

    @Override
    public void getDataFailed(int code, String msg) {
        gate.failed(code, msg);
    }

    @Override
    public void play() {
        // When DownloadManager returns no file, the video URL is streamed instead.
        File file = DownloadManager.getInstance(this).file(album);
        videoView.setVideoURI(file != null ? Uri.fromFile(file) : Uri.parse(album.getVideoUrl()));
        videoView.start();
    }

    @Override
    public void share() {
        gate.share();
    }

    @Override
    public void userInfo(UserResponse userResponse) {
        // Stores the fresh VIP end time each time the screen resumes with a signed-in user.
        UserUtil.saveVipEndTime(userResponse.getUserVo().getVipEndTime());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // AlbumGate sees QQ's share answer first; super runs for every result after it.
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
