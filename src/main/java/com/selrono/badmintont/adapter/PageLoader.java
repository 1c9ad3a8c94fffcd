package com.selrono.badmintont.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;

import java.util.List;

/**
 * Fills a list a page at a time: the first page replaces it (REFRESH), the next is appended
 * (LOAD_MORE) once the list is scrolled to its end, while the last page came full.
 */
public abstract class PageLoader<M> extends RecyclerView.OnScrollListener {
    public static final int REFRESH = 0;
    public static final int LOAD_MORE = 1;
    private final BGARecyclerViewAdapter<M> adapter;
    private final int pageSize;
    private int page = 1;
    private boolean loading;
    private boolean hasMore;

    public PageLoader(RecyclerView list, BGARecyclerViewAdapter<M> adapter, int pageSize) {
        this.adapter = adapter;
        this.pageSize = pageSize;
        list.addOnScrollListener(this);
    }

    /** Asks for a page; its answer goes to loaded or failed. */
    protected abstract void load(int page, int pageSize, int refreshMode);

    public void refresh() {
        request(1, REFRESH);
    }

    private void request(int page, int refreshMode) {
        loading = true;
        load(page, pageSize, refreshMode);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (!loading && hasMore && !recyclerView.canScrollVertically(1)) {
            request(page + 1, LOAD_MORE);
        }
    }

    public void loaded(List<M> data, int refreshMode) {
        loading = false;
        hasMore = data.size() == pageSize;
        if (refreshMode == REFRESH) {
            page = 1;
            adapter.setData(data);
        } else {
            page++;
            adapter.addMoreData(data);
        }
    }

    public void failed() {
        loading = false;
    }
}
