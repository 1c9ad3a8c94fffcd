/*
 * Runs the settings screen: onCreate hides the action bar, sets the layout, binds the views
 * through ButterKnife and sets the title. onViewClicked then handles the back and sign-out
 * buttons, and both of them close the screen.
 */
package com.selrono.badmintont.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.badmintont.R;
import com.selrono.base.base.BaseActivity;
import com.selrono.base.constant.Constant;
import com.selrono.base.utils.EventBusUtil;
import com.selrono.base.utils.MessageWrap;

/**
 * Settings: sign-out. The main screen clears the user and goes to the knowledge page.
 */
@Route(path = "/app/setting")
public class SettingActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView, because the generated binding looks the views up in
        // the window's decor view.
        ButterKnife.bind(this);
        title.setText("设置");
    }

    @OnClick({R.id.back, R.id.logout})
    public void onViewClicked(View view) {
        // Only sign-out tells the rest of the app, through an event-bus message and a broadcast,
        // and both go out before the shared finish; back just closes.
        if (view.getId() == R.id.logout) {
            EventBusUtil.getInstance().post(new MessageWrap("userClear"));
            sendBroadcast(new Intent(Constant.USER_LOGOUT));
        }
        finish();
    }
}
