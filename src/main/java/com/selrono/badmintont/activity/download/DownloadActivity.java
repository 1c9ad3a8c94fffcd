/*
 * Shows two lists from DownloadManager, the downloads under way and the finished ones, and keeps
 * them current from EventBus. showLists re-reads both lists and resets both adapters. It runs at
 * start, after each delete, and on each event that is not a progress report; a progress event only
 * updates its row in the under-way list. The lists are held in fields so a delete tap's position
 * maps back to the DownloadInfo shown. Bus registration lasts from onCreate to onDestroy.
 */
package com.selrono.badmintont.activity.download;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.badmintont.R;
import com.selrono.badmintont.adapter.download.DownloadAdapter;
import com.selrono.badmintont.adapter.download.DownloadingAdapter;
import com.selrono.badmintont.utils.downloadUtils.DownloadInfo;
import com.selrono.badmintont.utils.downloadUtils.DownloadManager;
import com.selrono.base.base.BaseActivity;
import com.selrono.base.utils.EventBusUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The downloads: those under way with their progress, and the finished ones.
 */
@Route(path = "/app/myDownload")
public class DownloadActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.downloadingList)
    RecyclerView downloadingList;
    @BindView(R.id.downloadedList)
    RecyclerView downloadedList;
    private DownloadManager manager;
    private DownloadingAdapter downloadingAdapter;
    private DownloadAdapter downloadAdapter;
    private List<DownloadInfo> downloading;
    private List<DownloadInfo> downloaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_download);
        ButterKnife.bind(this);
        title.setText("我的下载");
        manager = DownloadManager.getInstance(this);
        downloadingList.setLayoutManager(new LinearLayoutManager(this));
        downloadingAdapter = new DownloadingAdapter(downloadingList);
        downloadingAdapter.setOnDeleteClickListener(new DownloadingAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                // position indexes the list last handed to the adapter, which is why showLists
                // stores that list in downloading.
                delete(downloading.get(position));
            }
        });
        downloadingList.setAdapter(downloadingAdapter);
        downloadedList.setLayoutManager(new LinearLayoutManager(this));
        downloadAdapter = new DownloadAdapter();
        downloadAdapter.setOnClickListener(new DownloadAdapter.OnDeleteClickListener() {
            @Override
            public void OnDeleteClick(View view, int position) {
                delete(downloaded.get(position));
            }
        });
        downloadedList.setAdapter(downloadAdapter);
        showLists();
        // Registered only after the adapters and lists are ready, since update uses them.
        EventBusUtil.getInstance().register(this);
    }

    private void delete(DownloadInfo info) {
        // The manager removes the entry, then both lists are rebuilt, since the entry may have
        // been in either.
        manager.delete(info);
        showLists();
    }

    private void showLists() {
        downloading = manager.getDownloading();
        downloadingAdapter.setData(downloading);
        downloadingAdapter.notifyDataSetChanged();
        downloaded = manager.getDownloaded();
        downloadAdapter.setData(downloaded);
        downloadAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(DownloadInfo downloadInfo) {
        // Putting the constant first also copes with a null status, which then counts as a change
        // and reloads both lists.
        if (DownloadManager.DOWNLOAD.equals(downloadInfo.getDownloadStatus())) {
            downloadingAdapter.updateProgress(downloadInfo);
        } else {
            showLists();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering to a destroyed screen.
        EventBusUtil.getInstance().unregister(this);
    }
}
