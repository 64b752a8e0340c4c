/*
 * Connects DiscoverFragment to its layout for ButterKnife.bind in initArgument. The constructor
 * injects the fragment's three view fields and sends clicks from six views to onViewClicked. Each
 * lookup fails if its id is missing from the layout. Each click goes through a
 * DebouncingOnClickListener. unbind undoes all of it and may be called only once.
 */
package com.hyphenate.easeim.section.discover;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.zalleren.jchealth.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the check at the start of unbind uses this to reject a second call.
     */
    private DiscoverFragment target;
    /**
     * The click views are held here so that unbind can detach their listeners.
     */
    private View phoneRtView;
    private View msgRtView;
    private View daohangRtView;
    private View jiantingRtView;
    private View safeareaRtView;
    private View phoneCheckStatusRtView;

    public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the given field, if the id is missing or the view
        // has another type. The imported MapView is the Google one; the AMap class is written out
        // in full.
        target.google_mapview = Utils.findRequiredViewAsType(source, R.id.google_mapview, "field 'google_mapview'", MapView.class);
        target.gaode_mapview = Utils.findRequiredViewAsType(source, R.id.gaode_mapview, "field 'gaode_mapview'", com.amap.api.maps.MapView.class);
        target.phone_check_status = Utils.findRequiredViewAsType(source, R.id.phone_check_status, "field 'phone_check_status'", ImageView.class);
        View view;
        // The same local variable is reused for each click target. All six targets call one
        // onViewClicked, which picks its action by view id.
        view = Utils.findRequiredView(source, R.id.phone_Rt, "method 'onViewClicked'");
        phoneRtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.msg_Rt, "method 'onViewClicked'");
        msgRtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.daohang_Rt, "method 'onViewClicked'");
        daohangRtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.jianting_Rt, "method 'onViewClicked'");
        jiantingRtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.safearea_Rt, "method 'onViewClicked'");
        safeareaRtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_check_status_rt, "method 'onViewClicked'");
        phoneCheckStatusRtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DiscoverFragment target = this.target;
        // target is cleared before anything else, so a repeated call throws instead of running the
        // clean-up again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's view fields so it keeps no references to views of the destroyed
        // layout.
        target.google_mapview = null;
        target.gaode_mapview = null;
        target.phone_check_status = null;

        // Each listener is removed so the views no longer point back to the fragment.
        phoneRtView.setOnClickListener(null);
        phoneRtView = null;
        msgRtView.setOnClickListener(null);
        msgRtView = null;
        daohangRtView.setOnClickListener(null);
        daohangRtView = null;
        jiantingRtView.setOnClickListener(null);
        jiantingRtView = null;
        safeareaRtView.setOnClickListener(null);
        safeareaRtView = null;
        phoneCheckStatusRtView.setOnClickListener(null);
        phoneCheckStatusRtView = null;
    }
}
