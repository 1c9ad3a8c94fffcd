/*
 * Inflates view_knowledge, binds a banner ViewPager and an info RecyclerView, then starts two
 * separate requests: BannerPresenter for the banners and, through a PageLoader,
 * InformationPresenter for the list. Each banner result becomes one Glide-loaded ImageView in a
 * new ViewPagerAdapter. List results and failures go back to the PageLoader, which owns paging;
 * this view only forwards page, size and refreshMode between the loader and the presenter.
 */
package com.selrono.badmintont.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.selrono.badmintont.R;
import com.selrono.badmintont.adapter.PageLoader;
import com.selrono.badmintont.adapter.information.InformationAdapter;
import com.selrono.badmintont.model.vo.BannerVo;
import com.selrono.badmintont.model.vo.InformationVo;
import com.selrono.badmintont.mvp.banner.BannerPresenter;
import com.selrono.badmintont.mvp.banner.BannerView;
import com.selrono.badmintont.mvp.information.InformationPresenter;
import com.selrono.badmintont.mvp.information.InformationView;
import com.selrono.base.adapter.ViewPagerAdapter;
import com.selrono.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The knowledge page: the banners, then the information list, a page at a time as it is
 * scrolled to its end; a tap opens the item's detail.
 */
public class KnowledgeViews extends FrameLayout implements BannerView, InformationView {
    /**
     * Items asked for per page; PageLoader receives it at construction.
     */
    public static final int PAGE_SIZE = 10;
    @BindView(R.id.banner)
    ViewPager banner;
    @BindView(R.id.infoList)
    RecyclerView infoList;
    private BaseActivity activity;
    private InformationAdapter adapter;
    private PageLoader<InformationVo> pages;

    public KnowledgeViews(@NonNull Context context) {
        super(context);
        // Must be a BaseActivity, which is used for toasts and as Glide's context.
        this.activity = (BaseActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_knowledge, this);
        ButterKnife.bind(this, view);
        infoList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new InformationAdapter(infoList, activity);
        infoList.setAdapter(adapter);
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                ARouter.getInstance().build("/app/informationDetail").withLong("id", adapter.getItem(position).getId()).navigation();
            }
        });
        // The banner request runs alongside the list's first load, and either answer may arrive
        // first.
        new BannerPresenter(this).getBanner(1);
        final InformationPresenter informationPresenter = new InformationPresenter(this);
        // The loader chooses page and refreshMode, and load only forwards them. The answer comes
        // back through getListSuccess or getListFailed.
        pages = new PageLoader<InformationVo>(infoList, adapter, PAGE_SIZE) {
            @Override
            protected void load(int page, int pageSize, int refreshMode) {
                informationPresenter.getInfoList(page, pageSize, refreshMode);
            }
        };
        pages.refresh();
    }

    @Override
    public void getBannerSuccess(List<BannerVo> lists) {
        // Makes one CENTER_CROP ImageView per banner, which Glide fills once its image arrives; an
        // empty list gives a pager with no pages.
        List<View> images = new ArrayList<>();
        for (BannerVo bannerVo : lists) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(activity).load(bannerVo.getImageUrl()).into(image);
            images.add(image);
        }
        // A new adapter on each success replaces any pages from an earlier answer.
        banner.setAdapter(new ViewPagerAdapter(images, null));
    }

    @Override
    public void getBannerFailed(String msg) {
        // A failure without a message stays silent.
        if (msg != null) {
            activity.showCustomToast(msg);
        }
    }

    @Override
    public void getListSuccess(List<InformationVo> data, int refreshMode) {
        // Hands the items and refreshMode back to the loader, which keeps the list's paging state.
        pages.loaded(data, refreshMode);
    }

    @Override
    public void getListFailed(String message) {
        // The loader is told first, then the message is shown; unlike the banner path, there is no
        // null check here.
        pages.failed();
        activity.showCustomToast(message);
    }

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
