/*
 * Two lifecycle hooks that every presenter provides: start and stop.
 */
package com.selrono.base.base;

public interface BasePresenter {
    void start();

    void stop();
}
