/*
 * Calls each presenter directly against one ApiServer that is started before any test, with
 * Constant.BASE_URL pointed at it. ViewRecorder provides each view interface through view(Class),
 * and await(name) returns the arguments of the named callback. Server state such as users, orders,
 * behaviors and feedbacks is shared by every test in the class. Assertions therefore read the
 * newest entry or compare against a count taken before the call. The last test points BASE_URL at
 * an unreachable address and restores it afterwards.
 */
package com.selrono.badmintont.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selrono.badmintont.model.AlipayModel;
import com.selrono.badmintont.model.AppUpdateResponse;
import com.selrono.badmintont.model.ColumnAlbumDetailResponse;
import com.selrono.badmintont.model.ConfigResponse;
import com.selrono.badmintont.model.InformationDetailResponse;
import com.selrono.badmintont.model.LoginResponse;
import com.selrono.badmintont.model.UserResponse;
import com.selrono.badmintont.model.WXPayModel;
import com.selrono.badmintont.model.vo.BannerVo;
import com.selrono.badmintont.model.vo.ColumnAlbumVo;
import com.selrono.badmintont.model.vo.ColumnVo;
import com.selrono.badmintont.model.vo.InformationVo;
import com.selrono.badmintont.model.vo.UserVo;
import com.selrono.badmintont.model.vo.VipItemVo;
import com.selrono.badmintont.mvp.autoLogin.AutoLoginPresenter;
import com.selrono.badmintont.mvp.autoLogin.AutoLoginView;
import com.selrono.badmintont.mvp.banner.BannerPresenter;
import com.selrono.badmintont.mvp.banner.BannerView;
import com.selrono.badmintont.mvp.course.CourseContentPresenter;
import com.selrono.badmintont.mvp.course.CourseContentView;
import com.selrono.badmintont.mvp.course.CourseDetailPresenter;
import com.selrono.badmintont.mvp.course.CourseDetailView;
import com.selrono.badmintont.mvp.course.CoursePresenter;
import com.selrono.badmintont.mvp.course.CourseView;
import com.selrono.badmintont.mvp.feedback.FeedbackPresenter;
import com.selrono.badmintont.mvp.feedback.FeedbackView;
import com.selrono.badmintont.mvp.information.InfoDetailPresenter;
import com.selrono.badmintont.mvp.information.InfoDetailView;
import com.selrono.badmintont.mvp.information.InformationPresenter;
import com.selrono.badmintont.mvp.information.InformationView;
import com.selrono.badmintont.mvp.login.UserLoginPresenter;
import com.selrono.badmintont.mvp.login.UserLoginView;
import com.selrono.badmintont.mvp.share.SharePresenter;
import com.selrono.badmintont.mvp.share.ShareView;
import com.selrono.badmintont.mvp.start.StartPresenter;
import com.selrono.badmintont.mvp.start.StartView;
import com.selrono.badmintont.mvp.update.AppUpdatePresenter;
import com.selrono.badmintont.mvp.update.AppUpdateView;
import com.selrono.badmintont.mvp.vip.VipPresenter;
import com.selrono.badmintont.mvp.vip.VipView;
import com.selrono.base.constant.Constant;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** Each presenter through NetWorkRequest against the API server's replacement. */
@RunWith(RobolectricTestRunner.class)
public class PresenterTest {
    /**
     * Shared by all tests: started in startServer and stopped in stopServer.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(0);
        Constant.BASE_URL = server.baseUrl();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Logs in with the given WeChat id, byte 1, the name 球友 plus the id, and an avatar URL, then
     * returns the user from the LoginResponse.
     */
    private static UserVo signIn(String wechat) throws Exception {
        ViewRecorder v = new ViewRecorder();
        new UserLoginPresenter(v.view(UserLoginView.class)).userLogin(wechat, "", (byte) 1, "球友" + wechat, "http://face/" + wechat);
        return ((LoginResponse) v.await("loginSuccess")[0]).getData();
    }

    @Test
    public void signInCreatesTheUserOnceAndAutoLoginFindsIt() throws Exception {
        UserVo user = signIn("wx-a");
        assertEquals("球友wx-a", user.getUserName());
        // A second sign-in with the same id returns the same userId, so users are created only
        // once.
        assertEquals(user.getUserId(), signIn("wx-a").getUserId());
        ViewRecorder v = new ViewRecorder();
        new AutoLoginPresenter(v.view(AutoLoginView.class)).autoLogin(user.getUserId());
        v.await("autoLoginSuccess");
        // An empty first argument is refused with the incomplete-login message.
        new UserLoginPresenter(v.view(UserLoginView.class)).userLogin("", "", (byte) 1, "nobody", null);
        assertEquals("登录信息不完整", v.await("loginFailed")[0]);
    }

    @Test
    public void configAndUpdate() throws Exception {
        ViewRecorder v = new ViewRecorder();
        new StartPresenter(v.view(StartView.class)).initApi();
        ConfigResponse config = (ConfigResponse) v.await("onConfigSuccess")[0];
        // The config carries the QQ app id from the stub data and a share URL under the server's
        // base.
        assertEquals("1106524871", config.getQqAppId());
        assertEquals(server.baseUrl() + "share.html", config.getShareUrl());
        new AppUpdatePresenter(v.view(AppUpdateView.class)).appUpdate();
        assertEquals("1.1.0", ((AppUpdateResponse) v.await("update")[0]).getVersionName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bannersAndInformationPages() throws Exception {
        ViewRecorder v = new ViewRecorder();
        new BannerPresenter(v.view(BannerView.class)).getBanner(1);
        // getBanner(1) yields 2 banners.
        assertEquals(2, ((List<BannerVo>) v.await("getBannerSuccess")[0]).size());
        // With arguments 2, 2, 1, the page holds two items starting at id 3, and the callback's
        // second argument is 1.
        new InformationPresenter(v.view(InformationView.class)).getInfoList(2, 2, 1);
        Object[] page = v.await("getListSuccess");
        List<InformationVo> items = (List<InformationVo>) page[0];
        assertEquals(3L, (long) items.get(0).getId());
        assertEquals(2, items.size());
        assertEquals(1, page[1]);
        new InfoDetailPresenter(v.view(InfoDetailView.class)).getData(3);
        assertEquals("网前搓球的三个细节", ((InformationDetailResponse) v.await("getDataSuccess")[0]).getData().getTitle());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void coursesAlbumsAndDetail() throws Exception {
        ViewRecorder v = new ViewRecorder();
        new CoursePresenter(v.view(CourseView.class)).getDataList(0);
        assertEquals("零基础入门", ((List<ColumnVo>) v.await("getListSuccess")[0]).get(0).getName());
        // A new recorder keeps the course list's earlier getListSuccess from answering the album
        // await.
        v = new ViewRecorder();
        new CourseContentPresenter(v.view(CourseContentView.class)).getContentData(1L, 2, 2, 1);
        List<ColumnAlbumVo> albums = (List<ColumnAlbumVo>) v.await("getListSuccess")[0];
        assertEquals("正手高远球", albums.get(0).getTitle());
        assertEquals(2, albums.size());
        // The detail for album 13 carries its video URL under the server's base.
        new CourseDetailPresenter(v.view(CourseDetailView.class)).getDetailData(13L, 0, null, 0);
        ColumnAlbumDetailResponse detail = (ColumnAlbumDetailResponse) v.await("getDataSuccess")[0];
        assertEquals(server.baseUrl() + "files/album_13.mp4", detail.getData().getVideoUrl());
    }

    @Test
    public void albumVerifyRefusesStrangersAndNonVipUsers() throws Exception {
        UserVo user = signIn("wx-v");
        ViewRecorder v = new ViewRecorder();
        CourseContentPresenter presenter = new CourseContentPresenter(v.view(CourseContentView.class));
        // An unknown token is refused with NOT_SIGNED_IN.
        presenter.albumVerify(1L, 11L, "no-such-token");
        assertEquals(ApiServer.NOT_SIGNED_IN, v.await("getListFailed")[0]);
        // Album 13 needs VIP, so a non-VIP user gets NEEDS_VIP with its message, while album 11
        // plays.
        presenter.albumVerify(1L, 13L, user.getToken());
        Object[] failed = v.await("getListFailed");
        assertEquals(ApiServer.NEEDS_VIP, failed[0]);
        assertEquals("开通VIP会员后才能观看", failed[1]);
        presenter.albumVerify(1L, 11L, user.getToken());
        v.await("play");
        // After VIP is granted for one day, CourseDetailPresenter's verification of album 13
        // reaches play.
        server.setVipEndTime(user.getUserId(), System.currentTimeMillis() + 86_400_000L);
        v = new ViewRecorder();
        new CourseDetailPresenter(v.view(CourseDetailView.class)).albumVerify(1L, 13L, user.getToken());
        v.await("play");
    }

    @Test
    public void shareAndFeedbackAreKept() throws Exception {
        UserVo user = signIn("wx-s");
        ViewRecorder v = new ViewRecorder();
        // Taking the count first makes the check hold whatever earlier tests recorded.
        int shares = server.behaviors.size();
        new SharePresenter(v.view(ShareView.class)).share(user.getUserId(), 2, 0L, "device-1");
        v.await("shareSuccess");
        assertEquals(shares + 1, server.behaviors.size());
        FeedbackPresenter feedback = new FeedbackPresenter(v.view(FeedbackView.class));
        feedback.postFeedback("视频能再清晰些吗", "qq 12345");
        v.await("postFeedback");
        assertEquals("视频能再清晰些吗", server.feedbacks.get(server.feedbacks.size() - 1).get("content").getAsString());
        // Empty content is refused with the fill-in-content message.
        feedback.postFeedback("", "qq 12345");
        assertEquals("请填写反馈内容", v.await("postFailed")[0]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void vipPlansCheckoutAndUser() throws Exception {
        UserVo user = signIn("wx-p");
        ViewRecorder v = new ViewRecorder();
        VipPresenter presenter = new VipPresenter(v.view(VipView.class));
        presenter.getVipOrder();
        List<VipItemVo> items = (List<VipItemVo>) v.await("getVipOrder")[0];
        // The first plan is the 12-month one.
        assertEquals("12个月", items.get(0).getTime());
        // Method 0 yields an Alipay model, whose request URL carries total_amount=29.90 for item
        // 1; method 1 yields a WXPay model with a PayReq.
        presenter.checkout(user.getUserId(), 0, 1L, 1, 2);
        String requestUrl = ((AlipayModel) v.await("aliPay")[0]).getRequestUrl();
        assertTrue(requestUrl, requestUrl.contains("total_amount=29.90"));
        presenter.checkout(user.getUserId(), 1, 3L, 1, 2);
        assertNotNull(((WXPayModel) v.await("wxPay")[0]).getPayReq());
        assertEquals(2, server.orders.size());
        // Item 99 is unknown, so checkout fails with the plan-not-found message.
        presenter.checkout(user.getUserId(), 0, 99L, 1, 2);
        assertEquals("套餐不存在", v.await("getOrderFailed")[0]);
        presenter.userGet(user.getUserId());
        assertEquals("球友wx-p", ((UserResponse) v.await("userInfo")[0]).getUserVo().getUserName());
    }

    @Test
    public void unreachableServerReachesTheViewAsAFailure() throws Exception {
        String base = Constant.BASE_URL;
        Constant.BASE_URL = "http://127.0.0.1:1/";
        try {
            ViewRecorder v = new ViewRecorder();
            new CourseContentPresenter(v.view(CourseContentView.class)).userGet(1L);
            assertEquals(-1, v.await("getListFailed")[0]);
        } finally {
            Constant.BASE_URL = base;
        }
    }
}
