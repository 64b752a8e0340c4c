package com.hyphenate.easeim.common.interfaceOrImplement;

/**
 * Receives a Resource through parseResource: onLoading while it loads, then onSuccess or onError.
 * When hideLoading is true, hideLoading() follows onSuccess or onError.
 */
public abstract class OnResourceParseCallback<T> {
    public boolean hideLoading;

    public OnResourceParseCallback() {
    }

    public OnResourceParseCallback(boolean hideLoading) {
        this.hideLoading = hideLoading;
    }

    public abstract void onSuccess(T data);

    public void onError(int code, String message) {
    }

    public void onLoading(T data) {
    }

    public void hideLoading() {
    }
}
