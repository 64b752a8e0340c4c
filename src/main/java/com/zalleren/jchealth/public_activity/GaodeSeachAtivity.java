package com.zalleren.jchealth.public_activity;

import com.amap.api.maps.model.LatLng;
import com.zalleren.jchealth.model.publicmode.Search;
import com.zalleren.jchealth.model.publicmode.googleinfo.Results;
import com.zalleren.jchealth.utils.CoordinateUtil;

/**
 * The same place search for the AMap map. AMap draws in GCJ-02 inside China, so a picked place is
 * moved there from WGS-84 (places outside China stay as they are) before it goes back to the caller.
 */
public class GaodeSeachAtivity extends GoogleSeachAtivity {

    @Override
    protected Search toSearch(Results result) {
        Search search = super.toSearch(result);
        LatLng gcj = CoordinateUtil.transformFromWGSToGCJ(new LatLng(search.getLatitude(), search.getLongitude()));
        search.setLatitude(gcj.latitude);
        search.setLongitude(gcj.longitude);
        return search;
    }
}
