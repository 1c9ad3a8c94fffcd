/*
 * Sends the typed feedback and contact through FeedbackPresenter on submit. postFeedback, the
 * success callback, thanks the user and closes the screen, while postFailed only toasts and leaves
 * the typed text in place for another try.
 */
package com.selrono.badmintont.activity.setting;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.badmintont.R;
import com.selrono.badmintont.mvp.feedback.FeedbackPresenter;
import com.selrono.badmintont.mvp.feedback.FeedbackView;
import com.selrono.base.base.BaseActivity;

/**
 * Help and feedback: the content and a contact go to the server.
 */
@Route(path = "/app/Feedback")
public class FeedbackActivity extends BaseActivity implements FeedbackView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.contact)
    EditText contact;
    /**
     * Kept in a field because each submit reuses the same presenter.
     */
    private FeedbackPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        title.setText("帮助与反馈");
        presenter = new FeedbackPresenter(this);
    }

    @OnClick({R.id.back, R.id.submit})
    public void onViewClicked(View view) {
        // Back and submit share this handler and are told apart by id; any id but back submits.
        if (view.getId() == R.id.back) {
            finish();
        } else {
            // Both fields go as typed, even when empty; this screen does no checking of its own.
            presenter.postFeedback(content.getText().toString(), contact.getText().toString());
        }
    }

    @Override
    public void postFeedback() {
        showCustomToast("提交成功，感谢您的反馈");
        finish();
    }

    @Override
    public void postFailed(String message) {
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
