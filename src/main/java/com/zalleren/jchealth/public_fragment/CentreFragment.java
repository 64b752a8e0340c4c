package com.zalleren.jchealth.public_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseFragment;

/**
 * The centre tab of MainUI (only reachable with a 1963 watch as current device): holds the sport
 * centre, Center_sport_Fragment.
 */
public class CentreFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_centre, container, false);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.centre_framelayout, new Center_sport_Fragment())
                    .commit();
        }
        return view;
    }
}
