/*
 * Callback base with empty defaults, so subclasses override only the outcomes they handle.
 */
package com.evmeren.xzt.retrofit;

/**
 * HttpClient请求结果的回调，在主线程调用；子类按需重写并调用super。
 */
public class OnResultListener<T> {

    public void onSuccess(T result) {
    }

    public void onError(int code, String message) {
    }

    public void onFailure(String message) {
    }
}
