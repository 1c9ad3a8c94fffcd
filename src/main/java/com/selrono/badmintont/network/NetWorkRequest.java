/*
 * Wraps each server call as a static method that names a path and pairs of form fields, and all of
 * them go through post. post builds a form body from the non-null values, calls the callback's
 * begin, and queues the request on one shared OkHttpClient. Every request is therefore
 * asynchronous, and each method returns at once.
 */
package com.selrono.badmintont.network;

import com.selrono.base.constant.Constant;
import com.selrono.base.network.NetWorkCallBack;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The API calls. Each posts its form to Constant.BASE_URL + path; the answer reaches the
 * callback on the main thread.
 */
public class NetWorkRequest {
    /**
     * A single client serves all calls and shares its connection pool. A connect slower than 15
     * seconds, or a read that waits more than 30, fails the call.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static void initApi(NetWorkCallBack callBack) {
        post("config/get", callBack);
    }

    public static void appUpdate(NetWorkCallBack callBack) {
        post("app/update", callBack);
    }

    public static void autoLogin(long userId, NetWorkCallBack callBack) {
        post("user/autoLogin", callBack, "userId", userId);
    }

    public static void userLogin(String wechat, String qq, byte sex, String nickname, String face, NetWorkCallBack callBack) {
        post("user/login", callBack, "wechat", wechat, "qq", qq, "sex", sex, "nickname", nickname, "face", face);
    }

    public static void userGet(Long userId, NetWorkCallBack callBack) {
        post("user/get", callBack, "userId", userId);
    }

    public static void getBanner(int status, NetWorkCallBack callBack) {
        post("banner/list", callBack, "status", status);
    }

    public static void informationList(int page, int size, NetWorkCallBack callBack) {
        post("information/list", callBack, "page", page, "size", size);
    }

    public static void informationDetail(long id, NetWorkCallBack callBack) {
        post("information/detail", callBack, "id", id);
    }

    public static void getCourseData(NetWorkCallBack callBack) {
        post("column/list", callBack);
    }

    public static void getCourseListData(Long columnId, int page, int pageSize, NetWorkCallBack callBack) {
        // This path takes the page size as pageSize, while information/list calls it size.
        post("album/list", callBack, "columnId", columnId, "page", page, "pageSize", pageSize);
    }

    public static void getCourseDetail(Long albumId, long detailId, String token, NetWorkCallBack callBack) {
        // detailId is a primitive and is always sent, while a null albumId or token is dropped
        // from the form.
        post("album/detail", callBack, "albumId", albumId, "detailId", detailId, "token", token);
    }

    public static void albumDetailVerify(Long columnId, Long albumId, String token, NetWorkCallBack callBack) {
        post("album/verify", callBack, "columnId", columnId, "albumId", albumId, "token", token);
    }

    public static void addBehavior(Long businessId, int behaviorType, Long objectId, String content, NetWorkCallBack callBack) {
        post("behavior/add", callBack, "businessId", businessId, "behaviorType", behaviorType, "objectId", objectId, "content", content);
    }

    public static void postFeedback(String content, String contact, NetWorkCallBack callBack) {
        post("feedback/add", callBack, "content", content, "contact", contact);
    }

    public static void vipItems(NetWorkCallBack callBack) {
        post("vip/items", callBack);
    }

    public static void checkout(Long userId, int payType, long itemId, int quantity, int deviceType, NetWorkCallBack callBack) {
        post("vip/checkout", callBack, "userId", userId, "payType", payType, "itemId", itemId,
                "quantity", quantity, "deviceType", deviceType);
    }

    /**
     * fields: name, value, name, value ...; a null value is left out.
     */
    private static void post(String path, NetWorkCallBack callBack, Object... fields) {
        // For example, informationList(2, 10, cb) arrives here with the fields page, 2, size, 10
        // and builds the form page=2&size=10.
        FormBody.Builder form = new FormBody.Builder();
        // Fields must come in name, value pairs. An odd count sends fields[i + 1] out of bounds,
        // and a name that is not a String fails the cast.
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                // String.valueOf turns numbers, including the byte sex, into decimal text; for
                // example, 5L becomes 5.
                form.add((String) fields[i], String.valueOf(fields[i + 1]));
            }
        }
        Request request = new Request.Builder().url(Constant.BASE_URL + path).post(form.build()).build();
        // begin runs before the call is queued, so it happens before any answer can reach the
        // callback.
        callBack.begin();
        // enqueue runs the call on OkHttp's own threads and hands the outcome to callBack as an
        // okhttp3.Callback.
        CLIENT.newCall(request).enqueue(callBack);
    }
}
