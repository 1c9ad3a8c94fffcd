/*
 * Lists finished downloads in a RecyclerView. Each DownloadInfo row shows its album's title, mm:ss
 * duration and cover, plus a fixed downloaded label. Tapping a row opens the /app/VideoContent
 * route with the album id and the album object. Tapping the delete text hands the view and row
 * position to the caller's listener. setData and setOnClickListener must both be called before the
 * list is shown, because getItemCount reads the list and delete taps call the listener directly.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.selrono.badmintont.R;
import com.selrono.badmintont.utils.downloadUtils.DownloadInfo;

import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.UploadHolder> {

	/**
	 * The list is held by reference, and setData triggers no refresh, so the caller must notify
	 * the adapter after changing it.
	 */
	private List<DownloadInfo> downloadInfos;
	private Context context;
	private OnDeleteClickListener onClickListener;

	public void setData(List<DownloadInfo> downloadInfos) {
		this.downloadInfos = downloadInfos;
	}

	public void setOnClickListener(OnDeleteClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	@NonNull
	@Override
	public UploadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_download, parent, false);
		UploadHolder holder = new UploadHolder(view);
		// The context comes from the parent, so it is set when the first holder is created, before
		// any onBindViewHolder uses it.
		context = parent.getContext();
		return holder;
	}

	@Override
	public void onBindViewHolder(@NonNull UploadHolder holder, int position) {
		DownloadInfo downloadInfo = downloadInfos.get(position);
		holder.title.setText(downloadInfo.getColumnAlbumVo().getTitle());
		holder.duration.setText(formatTime(downloadInfo.getColumnAlbumVo().getDuration()));
		// Loading through the application context keeps the Glide request independent of the
		// hosting activity's lifecycle.
		Glide.with(context.getApplicationContext()).load(downloadInfo.getColumnAlbumVo().getImageUrl()).into(holder.cover);
		holder.times.setText("已下载");
		holder.tvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener receives the position captured when this row was bound.
				onClickListener.OnDeleteClick(v,position);
			}
		});
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The album object travels as a Serializable extra, so ColumnAlbumVo has to remain
				// Serializable for this navigation to compile and work.
				ARouter.getInstance().build("/app/VideoContent")
						.withLong("id", downloadInfo.getColumnAlbumVo().getId())
						.withSerializable("columnAlbumVo", downloadInfo.getColumnAlbumVo())
						.navigation();
			}
		});
	}

	@Override
	public int getItemCount() {
		return downloadInfos.size();
	}

	/**
	 * Keeps only the time past whole hours and shows it as mm:ss; 3,725,000 ms shows as 02:05.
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

	/**
	 * ButterKnife fills these fields in the constructor, and each annotated id must exist in
	 * item_my_download.
	 */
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

	public interface OnDeleteClickListener {
		void OnDeleteClick(View view, int position);
	}
}
