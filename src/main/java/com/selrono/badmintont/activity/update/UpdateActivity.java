/*
 * Shows a new-version page built from Intent extras. jump packs the title, text, download address,
 * button colour and top-image address into the Intent, and onCreate reads them back by the same
 * keys to fill the bound views. The button then opens the download address in whatever app handles
 * ACTION_VIEW.
 */
package com.selrono.badmintont.activity.update;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrono.badmintont.R;
import com.selrono.base.base.BaseActivity;

/**
 * The new version's page from the version check: its title, text, top image and a button in
 * its colour that opens the download address.
 */
public class UpdateActivity extends BaseActivity {
    @BindView(R.id.topImage)
    ImageView topImage;
    @BindView(R.id.updateTitle)
    TextView updateTitle;
    @BindView(R.id.updateContent)
    TextView updateContent;
    @BindView(R.id.updateButton)
    TextView updateButton;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as the
     * application.
     */
    public static void jump(Context context, String title, String content, String url, String btnColor, String topImageUrl) {
        Intent intent = new Intent(context, UpdateActivity.class);
        // These extra keys must match the ones onCreate and onViewClicked read.
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("url", url);
        intent.putExtra("btnColor", btnColor);
        intent.putExtra("topImageUrl", topImageUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        updateTitle.setText(getIntent().getStringExtra("title"));
        updateContent.setText(getIntent().getStringExtra("content"));
        String btnColor = getIntent().getStringExtra("btnColor");
        // An empty or absent colour keeps the layout's own background. Otherwise parseColor needs
        // a form like #RRGGBB or a colour name, and it throws IllegalArgumentException on anything
        // else.
        if (!TextUtils.isEmpty(btnColor)) {
            updateButton.setBackgroundColor(Color.parseColor(btnColor));
        }
        Glide.with(this).load(getIntent().getStringExtra("topImageUrl")).into(topImage);
    }

    @OnClick(R.id.updateButton)
    public void onViewClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("url"))));
    }
}
