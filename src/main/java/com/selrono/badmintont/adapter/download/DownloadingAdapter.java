/*
 * Lists downloads that are queued or in progress, showing each album's title, duration and cover
 * plus a status line. The caller can push progress updates without rebinding the whole list.
 * updateProgress finds the row whose album id matches, replaces its stored DownloadInfo and, if
 * that row is on screen, rewrites only its status text. onBindViewHolder derives the status text
 * from downloadStatus and progress, and delete taps go to the caller's listener. setData must be
 * called before the list is shown, and the RecyclerView passed in must be the one this adapter
 * fills.
 */
package com.selrono.badmintont.adapter.download;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrono.badmintont.R;
import com.selrono.badmintont.utils.downloadUtils.DownloadInfo;

import java.util.List;

public class DownloadingAdapter extends RecyclerView.Adapter<DownloadingAdapter.UploadHolder> {

    private Context context;
    private List<DownloadInfo> downloadInfos;
    /**
     * Used only to reach the holder currently showing a given adapter position.
     */
    private RecyclerView rlv;

    public DownloadingAdapter(RecyclerView rlv){
        this.rlv = rlv;
    }

    public void setData(List<DownloadInfo> downloadInfos) {
        this.downloadInfos = downloadInfos;
    }
    // 监听
    public interface OnDeleteClickListener {
        public void onDeleteClick(View view, int position);
    }

    private OnDeleteClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener){
        this.onDeleteClickListener = onDeleteClickListener;
    }

    /**
     * Replacing the list entry keeps later binds consistent with the partial text update, so rows
     * that are off screen show the new data when they next bind. Ids are compared with equals, so
     * an update for an album that is not in the list changes nothing.
     */
    public void updateProgress(DownloadInfo info) {
        for (int i = 0; i < downloadInfos.size(); i++) {
            if (downloadInfos.get(i).getColumnAlbumVo().getId().equals(info.getColumnAlbumVo().getId())) {
                downloadInfos.set(i,info);
                // 按适配器位置取可见的条目，滚动后子View下标与位置不一致
                RecyclerView.ViewHolder viewHolder = rlv.findViewHolderForAdapterPosition(i);
                View childAt = viewHolder != null ? viewHolder.itemView : null;
                // A null holder means the row is not laid out right now. The list entry is already
                // updated, so skipping the view update loses nothing once the row binds again.
                if (childAt!=null){
                    TextView times = childAt.findViewById(R.id.times);
                    // Writes only the percentage, so progress 42 shows as 42%, without applying
                    // the status rules used in onBindViewHolder.
                    times.setText(info.getProgress()+"%");
                }
                // Stops at the first match, so only one row is updated even if ids repeat.
                break;
            }
        }

    }

    @NonNull
    @Override
    public UploadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_download, parent, false);
        UploadHolder holder = new UploadHolder(view);
        context = parent.getContext();
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull UploadHolder uploadHolder, int position) {
        DownloadInfo downloadInfo = downloadInfos.get(position);
        uploadHolder.title.setText(downloadInfo.getColumnAlbumVo().getTitle());
        uploadHolder.duration.setText(formatTime(downloadInfo.getColumnAlbumVo().getDuration()));
        Glide.with(context.getApplicationContext()).load(downloadInfo.getColumnAlbumVo().getImageUrl()).into(uploadHolder.cover);
        // A status of wait shows the waiting text, and over shows downloaded. Any other status,
        // including null, shows the percentage, except that progress 0 still reads as waiting. For
        // example, a null status with progress 35 shows 35%.
        if ("wait".equals(downloadInfo.getDownloadStatus())) {
            uploadHolder.times.setText("等待下载");
        } else if ("over".equals(downloadInfo.getDownloadStatus())){
            uploadHolder.times.setText("已下载");
        } else {
            if(downloadInfo.getProgress()==0){
                uploadHolder.times.setText("等待下载");
            }else {
                uploadHolder.times.setText(downloadInfo.getProgress() + "%");
            }
        }
        uploadHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole row view rather than the delete text, together with the
                // position captured at bind time.
                onDeleteClickListener.onDeleteClick(uploadHolder.itemView, position);
            }
        });
        uploadHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return downloadInfos.size();
    }

    /**
     * Same mm:ss conversion as the other lists, with whole hours dropped; 3,725,000 ms gives
     * 02:05.
     */
    public static String formatTime(long ms) {
        long msInDay = ms - ms / (24 * 3600 * 1000) * (24 * 3600 * 1000);
        long msInHour = msInDay - msInDay / (3600 * 1000) * (3600 * 1000);
        // 分钟
        long minute = msInHour / (60 * 1000);
        // 不足两位时补0
        String minuteText = minute < 10 ? "0" + minute : "" + minute;
        // 秒
        long second = (msInHour - minute * (60 * 1000)) / 1000;
        // 不足两位时补0
        String secondText = second < 10 ? "0" + second : "" + second;
        return minuteText + ":" + secondText;
    }

    class UploadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.duration)
        TextView duration;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.times)
        TextView times;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        UploadHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
