// Stand-in for com.hyphenate.EMCallBack of the Hyphenate IM SDK (io.hyphenate:hyphenate-chat).
package com.hyphenate;

/**
 * Result of an IM client call. The real SDK may call it on a worker thread.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
