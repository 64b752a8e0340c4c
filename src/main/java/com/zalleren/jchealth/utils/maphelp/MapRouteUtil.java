package com.zalleren.jchealth.utils.maphelp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Hands a walking route to the phone's map app: Gaode with a Chinese locale, Google Maps
 * otherwise, and any map app when that one is missing.
 */
public class MapRouteUtil {

    public static void showMapByWalkDialog(Activity activity, double startLat, double startLon, double endLat, double endLon) {
        Uri uri = Locale.getDefault().getLanguage().equals("zh")
                ? Uri.parse("amapuri://route/plan/?slat=" + startLat + "&slon=" + startLon + "&dlat=" + endLat + "&dlon=" + endLon + "&dev=0&t=2")
                : Uri.parse("google.navigation:q=" + endLat + "," + endLon + "&mode=w");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + endLat + "," + endLon)), null));
        }
    }
}
