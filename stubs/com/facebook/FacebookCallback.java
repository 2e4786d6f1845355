package com.facebook;

/**
 * Stand-in for Facebook's FacebookCallback (a plain stand-in).
 */
public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
