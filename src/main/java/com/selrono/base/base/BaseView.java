/*
 * Hooks a view provides for work beginning, work ending and messages to show.
 */
package com.selrono.base.base;

public interface BaseView {
    void onBegin();

    void onFinish();

    void onMessageShow(String msg);
}
