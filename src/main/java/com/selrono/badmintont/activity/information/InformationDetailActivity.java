/*
 * Fetches one information item by the intent's id and shows its title and content once
 * InfoDetailPresenter answers; a failure is only toasted, and the screen stays open.
 */
package com.selrono.badmintont.activity.information;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.badmintont.R;
import com.selrono.badmintont.model.InformationDetailResponse;
import com.selrono.badmintont.mvp.information.InfoDetailPresenter;
import com.selrono.badmintont.mvp.information.InfoDetailView;
import com.selrono.base.base.BaseActivity;

/**
 * An information item: its title and content.
 */
@Route(path = "/app/informationDetail")
public class InformationDetailActivity extends BaseActivity implements InfoDetailView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_information_detail);
        ButterKnife.bind(this);
        // The presenter is not kept in a field; only its callbacks into this view remain. An id of
        // 0 is sent when the extra is missing.
        new InfoDetailPresenter(this).getData(getIntent().getLongExtra("id", 0));
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getDataSuccess(InformationDetailResponse response) {
        // Title and content both come from the response's data object.
        title.setText(response.getData().getTitle());
        content.setText(response.getData().getContent());
    }

    @Override
    public void getDataFailed(String message) {
        // The title and content keep their layout values on failure.
        showCustomToast(message);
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
