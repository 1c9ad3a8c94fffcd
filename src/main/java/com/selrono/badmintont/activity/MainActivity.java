/*
 * Hosts the three-tab home screen: a ViewPager with knowledge, course and personal pages, where
 * both swipes and bottom-bar taps restyle the tab bar and switch pages. onCreate binds views,
 * starts a background version check that may open UpdateActivity, asks for storage permission,
 * then builds the pages and starts the app-update presenter. Login state arrives in several ways:
 * a broadcast receiver for not-logged-in and logged-out, EventBus messages for the red point, user
 * clearing and download status, and activity results passed to the Tencent SDK listeners owned by
 * personalView. If a not-logged-in broadcast arrives before remote config has loaded,
 * StartPresenter fetches it, and onConfigSuccess stores the keys in Constant's static fields.
 */
package com.selrono.badmintont.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.selrono.badmintont.R;
import com.selrono.badmintont.activity.update.EasyPermissions;
import com.selrono.badmintont.activity.update.UpdateActivity;
import com.selrono.badmintont.activity.update.UpdateBean;
import com.selrono.badmintont.activity.update.UpdateDialog;
import com.selrono.badmintont.model.AppUpdateResponse;
import com.selrono.badmintont.model.ConfigResponse;
import com.selrono.badmintont.mvp.start.StartPresenter;
import com.selrono.badmintont.mvp.start.StartView;
import com.selrono.badmintont.mvp.update.AppUpdatePresenter;
import com.selrono.badmintont.mvp.update.AppUpdateView;
import com.selrono.badmintont.utils.UserUtil;
import com.selrono.badmintont.utils.downloadUtils.DownloadInfo;
import com.selrono.badmintont.view.CourseViews;
import com.selrono.badmintont.view.KnowledgeViews;
import com.selrono.badmintont.view.PersonalViews;
import com.selrono.base.adapter.ViewPagerAdapter;
import com.selrono.base.base.BaseActivity;
import com.selrono.base.constant.Constant;
import com.selrono.base.utils.AppManager;
import com.selrono.base.utils.EventBusUtil;
import com.selrono.base.utils.Logutil;
import com.selrono.base.utils.MessageWrap;
import com.selrono.base.utils.NetworkStateUtils;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/Main")
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, EasyPermissions.PermissionCallbacks, StartView, AppUpdateView {
    /**
     * Shared by every instance. initView creates it only when the network is up and it is still
     * null, so it stays null after an offline launch; onGetMessage checks for null before logging
     * out.
     */
    public static Tencent tencent;
    @BindView(R.id.ViewPager)
    ViewPager viewPager;
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.bottom_left)
    RelativeLayout bottomLeft;
    @BindView(R.id.right_icon)
    TextView rightIcon;
    @BindView(R.id.bottom_right)
    RelativeLayout bottomRight;
    @BindView(R.id.bottom_center)
    RelativeLayout bottomCenter;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.center_tv)
    TextView centerTv;
    /**
     * Page order fixes the tab indexes used below: 0 knowledge, 1 course, 2 personal.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Kept as a field because onResume, onDestroy, onActivityResult and onGetMessage all reach
     * into it. It is set in initView, so those callbacks rely on onCreate having finished.
     */
    private PersonalViews personalView;
    private StartPresenter startPresenter;
    private AppUpdatePresenter appUpdatePresenter;
    /**
     * Uptimes of the last two back presses, oldest first; both start at 0.
     */
    long[] mHints = new long[2];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_main);
        // Paired with the unregister call in onDestroy.
        EventBusUtil.getInstance().register(this);
        // Must run after setContentView, which supplies the views to find, and before initView,
        // which uses the bound viewPager.
        ButterKnife.bind(this);
        // Runs on its own thread, so the version check overlaps the rest of onCreate.
        clientApi();
        checkPermission();
        initView();

    }
    private void checkPermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {//权限没有打开
            // Request code 2 is the case checked in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
    }

    private void initView(){
        startPresenter = new StartPresenter(this);

        appUpdatePresenter = new AppUpdatePresenter(this);
        // The answer comes back through update or updateNone.
        appUpdatePresenter.appUpdate();
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.USER_UNLOGIN);
        intentFilter.addAction(Constant.USER_LOGOUT);
        // Removed again in onDestroy; the receiver field is initialized when the activity is
        // constructed, so it exists by this line.
        this.registerReceiver(broadcastReceiver, intentFilter);
        viewPager.addOnPageChangeListener(this);
        CourseViews course = new CourseViews(this);
        KnowledgeViews knowledgeViews = new KnowledgeViews(this);
        personalView = new PersonalViews(this);
        views.add(knowledgeViews);
        views.add(course);
        views.add(personalView);
        ViewPagerAdapter adapter = new ViewPagerAdapter(views, null);
        viewPager.setAdapter(adapter);
        // Opens on the course page, the centre tab.
        viewPager.setCurrentItem(1);
        if (NetworkStateUtils.isNetworkConnected(this)) {
            if (tencent == null) {
                // Built with whatever QQ_APP_ID holds now. onConfigSuccess later changes that
                // constant but does not rebuild this instance.
                tencent = Tencent.createInstance(Constant.QQ_APP_ID, getApplicationContext());
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }


    /**
     * Mirrors onViewClicked so a swipe and a tap leave the tab bar styled the same way. The chosen
     * tab gets choose_main and, for the two icon tabs, its _p drawable; the other tabs get
     * unchoose_main and _n.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                leftIcon.setBackgroundResource(R.drawable.knowledge_p);
                rightIcon.setBackgroundResource(R.drawable.me_n);
                leftTv.setTextColor(getResources().getColor(R.color.choose_main));
                rightTv.setTextColor(getResources().getColor(R.color.unchoose_main));
                centerTv.setTextColor(getResources().getColor(R.color.unchoose_main));
                viewPager.setCurrentItem(0);
                break;
            case 1:
                leftIcon.setBackgroundResource(R.drawable.knowledge_n);
                rightIcon.setBackgroundResource(R.drawable.me_n);
                centerTv.setTextColor(getResources().getColor(R.color.choose_main));
                rightTv.setTextColor(getResources().getColor(R.color.unchoose_main));
                leftTv.setTextColor(getResources().getColor(R.color.unchoose_main));
                viewPager.setCurrentItem(1);
                break;
            case 2:
                rightIcon.setBackgroundResource(R.drawable.me_p);
                leftIcon.setBackgroundResource(R.drawable.knowledge_n);
                rightTv.setTextColor(getResources().getColor(R.color.choose_main));
                centerTv.setTextColor(getResources().getColor(R.color.unchoose_main));
                leftTv.setTextColor(getResources().getColor(R.color.unchoose_main));
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Double press to leave: drop the older press, store now as the newest, and finish if
            // the older one is at most 2000 ms back. Example: presses at 10000 and 11500 leave
            // [10000, 11500], and 1500 <= 2000, so the activity finishes. A single press at 10000
            // leaves [0, 10000] and only shows the "press again" toast.
            System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
            mHints[mHints.length - 1] = SystemClock.uptimeMillis();
            if (SystemClock.uptimeMillis() - mHints[0] <= 2000) {
                finish();
            } else {
                Toast toast = Toast.makeText(this, "再按一次回到桌面", Toast.LENGTH_SHORT);
                //显示toast的位置为居中
                toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
            }
            // Back is always consumed here, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the user display on the personal page each time the activity returns to the
        // front.
        personalView.showUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering messages or download events to a destroyed activity.
        EventBusUtil.getInstance().unregister(this);
        // unregisterReceiver throws for a receiver that is not registered, so both receivers must
        // be registered by the time the activity is destroyed.
        unregisterReceiver(personalView.broadcastReceiver);
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logutil.printE("requestCode" + requestCode);
        // QQ login results
        if (requestCode == Tencent.REQUEST_LOGIN || requestCode == 10102) {
            if (data == null) {
                this.sendBroadcast(new Intent(Constant.LOGIN_DISMISS_DIALOG));
            }
            Tencent.onActivityResultData(requestCode, resultCode, data, personalView.popupLoginViews.loginListener);
        } else if (requestCode == Tencent.REQUEST_SHARE) {
            // QQ share result
            Tencent.onActivityResultData(requestCode, resultCode, data, personalView.popupShareViews.shareListener);
        } else {
            // Any request code other than login or share also closes the login dialog.
            this.sendBroadcast(new Intent(Constant.LOGIN_DISMISS_DIALOG));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Handles the login-state broadcasts registered in initView.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Constant.USER_UNLOGIN.equals(action)) {
                // Without loaded config, fetch it first; onConfigSuccess then shows the same login
                // prompt. With config loaded, jump to the personal tab, whose views own the login
                // popup.
                if (!Constant.initialize) {
                    init();
                } else {
                    viewPager.setCurrentItem(2);
                    Toast.makeText(context, "您要先登录才能看视频哦~", Toast.LENGTH_SHORT).show();
                }
            } else if (Constant.USER_LOGOUT.equals(action)) {
                // After logout, show the knowledge tab.
                viewPager.setCurrentItem(0);
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
        }

    }

    @Override
    public void onPermissionsGranted(List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(List<String> perms) {


    }

    @Override
    public void update(AppUpdateResponse appUpdateResponse) {
        // A null response shows nothing.
        if(appUpdateResponse!=null)
            new UpdateDialog(this,appUpdateResponse).showDialog();
    }

    @Override
    public void updateNone(String msg) {
        showCustomToast(msg);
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

    public void init() {
        // The result comes back through onConfigSuccess or onConfigFailed.
        startPresenter.initApi();
    }

    @Override
    public void onConfigSuccess(ConfigResponse configResponse) {
        // A null response leaves Constant.initialize false, so the next not-logged-in broadcast
        // fetches again.
        if (configResponse == null) return;
        // The flag and keys are process-wide statics; the broadcast receiver reads the flag to
        // avoid fetching again.
        Constant.initialize=true;
        Constant.WX_APP_ID = configResponse.getWechatAppId();
        Constant.WX_APP_SECRET = configResponse.getWechatAppSecret();
        Constant.QQ_APP_ID = configResponse.getQqAppId();
        Constant.QQ_APP_KEY = configResponse.getQqAppKey();
        Constant.PROTOCOL_ADDRESS = configResponse.getProtocolAddress();
        Constant.SHARE_URL = configResponse.getShareUrl();
        Toast.makeText(this, "您要先登录才能看视频哦~", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConfigFailed(String msg) {
        showCustomToast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        // Three string commands are handled; any other text is ignored.
        if (messageWrap.message.equals("showRedPoint")) {
            personalView.showRedPoint(true);
        } else if (messageWrap.message.equals("goneRedPoint")) {
            personalView.showRedPoint(false);
        }else if (messageWrap.message.equals("userClear")){
            // Clears the stored user, broadcasts that the red point should be hidden, and ends the
            // SDK session if an instance was created.
            UserUtil.clear();
            this.sendBroadcast(new Intent(Constant.GONE_RED_POINT));
            if(tencent!=null) {
                tencent.logout(getApplicationContext());
            }
        }
    }

    /**
     * EventBus routes by parameter type, so this method receives DownloadInfo events, not the
     * AppUpdateResponse overload above. The statuses "download" and "over" show no toast, the
     * other four each show one, and unknown statuses do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(DownloadInfo downloadInfo) {
        if ("download".equals(downloadInfo.getDownloadStatus())){

        }else if ("over".equals(downloadInfo.getDownloadStatus())){

        }else if ("pause".equals(downloadInfo.getDownloadStatus())){
            showCustomToast("下载暂停");
        }else if ("cancel".equals(downloadInfo.getDownloadStatus())){
            showCustomToast("下载取消");
        }else if ("error".equals(downloadInfo.getDownloadStatus())){
            showCustomToast("下载出错");
        }else if ("success".equals(downloadInfo.getDownloadStatus())){
            showCustomToast("已完成下载");
        }
    }

    @OnClick({R.id.bottom_left, R.id.bottom_right, R.id.bottom_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Same styling as onPageSelected for the matching index, applied directly on tap.
            case R.id.bottom_left:
                leftIcon.setBackgroundResource(R.drawable.knowledge_p);
                rightIcon.setBackgroundResource(R.drawable.me_n);
                leftTv.setTextColor(getResources().getColor(R.color.choose_main));
                rightTv.setTextColor(getResources().getColor(R.color.unchoose_main));
                centerTv.setTextColor(getResources().getColor(R.color.unchoose_main));
                viewPager.setCurrentItem(0);
                break;
            case R.id.bottom_center:
                leftIcon.setBackgroundResource(R.drawable.knowledge_n);
                rightIcon.setBackgroundResource(R.drawable.me_n);
                centerTv.setTextColor(getResources().getColor(R.color.choose_main));
                rightTv.setTextColor(getResources().getColor(R.color.unchoose_main));
                leftTv.setTextColor(getResources().getColor(R.color.unchoose_main));
                viewPager.setCurrentItem(1);
                break;
            case R.id.bottom_right:
                rightIcon.setBackgroundResource(R.drawable.me_p);
                leftIcon.setBackgroundResource(R.drawable.knowledge_n);
                rightTv.setTextColor(getResources().getColor(R.color.choose_main));
                centerTv.setTextColor(getResources().getColor(R.color.unchoose_main));
                leftTv.setTextColor(getResources().getColor(R.color.unchoose_main));
                viewPager.setCurrentItem(2);
                break;
        }
    }
    private void clientApi(){
        // OkHttp's execute blocks, and Android rejects network calls on the main thread, so the
        // check runs on a plain background thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    PackageInfo pi = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(),0);
                    String version = String.valueOf(pi.versionName);
                    ApplicationInfo appInfo = getPackageManager()
                            .getApplicationInfo(getPackageName(),
                                    PackageManager.GET_META_DATA);
                    // The channel comes from the manifest meta-data key TD_CHANNEL_ID.
                    String channel=appInfo.metaData.getString("TD_CHANNEL_ID");

                    OkHttpClient client = new OkHttpClient();
                    FormBody formBody = new FormBody.Builder()
                            .add("app_name",getApplicationContext().getPackageName())
                            .add("app_version", version)
                            .add("app_channel", channel)
                            .build();
                    Request request = new Request.Builder()
                            .url(Constant.VERSION_CHECK_URL)
                            .post(formBody)
                            .build();

                    Response response = client.newCall(request).execute();

                    // A missing body gives a null string, for which Gson returns null. The next
                    // line then throws into the catch below, and the check ends without a prompt.
                    String str=response.body()!=null?response.body().string():null;
                    Gson gson = new Gson();
                    UpdateBean updateBean=gson.fromJson(str,UpdateBean.class);
                    int code=updateBean.getCode();
                    String title=updateBean.getData().getTitle();
                    String content=updateBean.getData().getDescription();
                    String url=updateBean.getData().getApp_download_url();
                    String btnColor=updateBean.getData().getColor();
                    String topImageUrl=updateBean.getData().getBackground_image();
                    // The update screen opens only when the code is 1000 and the channel status is
                    // the string "2"; otherwise nothing happens.
                    if(code==1000&&updateBean.getData().getApp_channel_status().equals("2")) {
                        UpdateActivity.jump(getBaseContext(),title,content,url,btnColor,topImageUrl);

                    }

                } catch (Exception e) {
                    // Any failure, whether network or parsing, is only printed; the user sees
                    // nothing.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
