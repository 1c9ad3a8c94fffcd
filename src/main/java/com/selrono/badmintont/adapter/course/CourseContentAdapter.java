/*
 * Renders ColumnAlbumVo rows with a title, an mm:ss duration, a cover image and a play count, and
 * can colour one chosen row's title differently from the others. fillData reads choosePosition
 * only while a row binds. After calling setChoosePosition, the caller must refresh the list for
 * the colours to change.
 */
package com.selrono.badmintont.adapter.course;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.selrono.badmintont.R;
import com.selrono.badmintont.model.vo.ColumnAlbumVo;
import com.selrono.base.base.BaseActivity;

public class CourseContentAdapter extends BGARecyclerViewAdapter<ColumnAlbumVo> {

	private BaseActivity activity;
	/**
	 * -1 means no row is chosen; fillData then leaves the title colour as it is.
	 */
	private int choosePosition = -1;

	public void setChoosePosition(int choosePosition) {
		this.choosePosition = choosePosition;
	}

	public CourseContentAdapter(RecyclerView recyclerView, BaseActivity activity) {
		super(recyclerView, R.layout.item_course_content);
		this.activity = activity;
	}

	@Override
	protected void fillData(BGAViewHolderHelper helper, int position, ColumnAlbumVo model) {
		if (choosePosition != -1) {
			if (position == choosePosition) {
				helper.setTextColor(R.id.title, activity.getResources().getColor(R.color.download));
			} else {
				helper.setTextColor(R.id.title, activity.getResources().getColor(R.color.titleColor));
			}
		}
		helper.setText(R.id.title, model.getTitle());
		helper.setText(R.id.duration, formatTime(model.getDuration()));
		Glide.with(activity).load(model.getImageUrl()).into(helper.getImageView(R.id.cover));
		// The play count is followed by the Chinese word for plays, so a count of 120 shows as
		// 120次播放.
		helper.setText(R.id.times, model.getPlayNumber() + "次播放");
	}

	public static String formatTime(long ms) {
		// Strips whole days and then whole hours, so only the minutes and seconds under an hour
		// remain. For example, 3,725,000 ms leaves 125,000 ms, which becomes 02:05.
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

}
