/*
 * Drives the app under Robolectric against a local ApiServer. reset must run before each test, so
 * every URL points at that server and the static state a test may change starts over. await then
 * idles the main looper while polling, which is how results posted back from OkHttp threads get
 * delivered. The helpers for signing in, clicking, answering sign-in screens and following started
 * activities all build on that loop.
 */
package com.selrono.badmintont;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.selrono.badmintont.activity.MainActivity;
import com.selrono.badmintont.activity.StartActivity;
import com.selrono.badmintont.model.LoginResponse;
import com.selrono.badmintont.model.vo.UserVo;
import com.selrono.badmintont.utils.UserUtil;
import com.selrono.base.constant.Constant;
import com.selrono.base.network.NetWordResult;
import com.selrono.base.utils.GsonUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.StandInWXAPI;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import standin.ServiceScreen;
import stubserver.ApiServer;

/** Runs the app as its host does, against the API server's replacement. */
public final class AppTestSupport {
    private static ApiServer server;

    /**
     * Created on first use and kept for the whole JVM, so every test shares one server.
     */
    public static ApiServer server() {
        if (server == null) {
            try {
                server = new ApiServer(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    /** Points the app at the server and resets the statics that tests change. */
    public static void reset() {
        Constant.BASE_URL = server().baseUrl();
        Constant.VERSION_CHECK_URL = server().baseUrl() + "checkAppVersion";
        // WeChat's web API is served by the same server, so the sign-in lookups in WXEntryActivity
        // reach it too.
        Constant.WX_API_URL = server().baseUrl();
        Constant.initialize = false;
        UserUtil.clear();
        MainActivity.tencent = null;
        // Default outcomes for the payment SDK classes; a test wanting another result sets these
        // after reset.
        PayTask.answer = "4000";
        StandInWXAPI.payAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Debug mode is switched on, then the router is destroyed and initialised afresh for the
        // application each test gets.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        BadmintonApplication.initRouter(RuntimeEnvironment.getApplication());
    }

    public static void await(BooleanSupplier condition) {
        // 500 rounds of idling plus a 10 ms sleep come to roughly the 5 s the failure message
        // names; the sleep gives OkHttp's threads time to finish and post.
        for (int i = 0; i < 500; i++) {
            // Runs whatever background callbacks have posted before the condition is checked.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 5 s");
    }

    /** A user made on the server and saved as the signed-in user. */
    public static UserVo signIn(String wechat) {
        // A synchronous request made outside the app, so the user exists on the server before any
        // screen asks for it.
        Request request = new Request.Builder().url(server().baseUrl() + "user/login")
                .post(new FormBody.Builder().add("wechat", wechat).add("nickname", "球友" + wechat).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The answer is an envelope whose result is itself JSON, which is parsed a second time
            // into LoginResponse.
            String result = GsonUtil.GsonToBean(response.body().string(), NetWordResult.class).getResult();
            UserVo user = GsonUtil.GsonToBean(result, LoginResponse.class).getData();
            UserUtil.saveUserMine(user);
            return user;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Clicks as a user does; ButterKnife's debouncing needs the looper idled after each click. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Answers the QQ or WeChat stand-in's screen: confirm (true) or cancel. */
    public static ServiceScreen answer(Intent screenIntent, boolean confirm) {
        ServiceScreen screen = Robolectric.buildActivity(ServiceScreen.class, screenIntent).setup().get();
        // The content view holds one container whose children are the buttons: index 1 confirms
        // and index 2 cancels.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        click(buttons.getChildAt(confirm ? 1 : 2));
        return screen;
    }

    public static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The next activity started whose class is `cls`, skipping others. */
    public static Intent started(Class<?> cls) {
        await(() -> {
            Intent next = app().peekNextStartedActivity();
            // Started intents for other classes, and intents with no component, are discarded so
            // they cannot block the match.
            if (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(cls.getName()))) {
                app().getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        // The awaited intent is still queued, so this call takes exactly the match.
        return app().getNextStartedActivity();
    }

    /** Launches the launcher, then the main screen that it opens. */
    public static ActivityController<MainActivity> launch() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // Waits until StartActivity is finishing before looking for what it started.
        await(() -> start.get().isFinishing());
        // Building MainActivity from the intent StartActivity started keeps that intent's extras
        // and flags.
        return Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
    }
}
