/*
 * Turns connectivity-change broadcasts into a single connected or not-connected flag and passes it
 * to at most one registered listener. The static check can also be called directly, with no
 * broadcast involved.
 */
package com.zalleren.jchealth.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetStateReceiver extends BroadcastReceiver {

    private static final boolean NETWORK_AVAILABLE = true;
    private static final boolean NETWORK_NONE = false;

    private NetStatusMonitor netStatusMonitor;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, so the listener only ever hears about connectivity changes.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            boolean netWorkState = getNetStatus(context);
            // If no listener has been set, the computed state is dropped, so setStatusMonitor must
            // be called before broadcasts have any effect.
            if(netStatusMonitor!=null){
                netStatusMonitor.onNetChange(netWorkState);
            }
        }
    }

    public void setStatusMonitor(NetStatusMonitor netStatusMonitor) {
        this.netStatusMonitor = netStatusMonitor;
    }

    public interface NetStatusMonitor{
        void onNetChange(boolean isConnect);
    }

    public static boolean getNetStatus(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo;
        if (connMgr!=null){
            activeNetInfo = connMgr.getActiveNetworkInfo();
        }else {
            activeNetInfo = null;
        }
        // Returns true only when there is an active network that reports itself connected. A
        // missing service or no active network gives false.
        return activeNetInfo != null && activeNetInfo.isConnected() ? NETWORK_AVAILABLE : NETWORK_NONE;
    }


}
