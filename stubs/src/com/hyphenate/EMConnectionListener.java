// Stand-in for com.hyphenate.EMConnectionListener of the Hyphenate IM SDK (io.hyphenate:hyphenate-chat).
package com.hyphenate;

/**
 * The IM connection's state. onDisconnected carries the reason as an EMError code, e.g.
 * USER_REMOVED when the signed-in account was removed.
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
