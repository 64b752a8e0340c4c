/*
 * Shows measurement entries. Tapping one opens AlltestShow with an index in the intent extra. A
 * pull-to-refresh gesture only shows the spinner for three seconds. Views are bound in
 * initArgument, the refresh listener is attached in initListener, and the bindings are released in
 * onDestroyView.
 */
package com.hyphenate.easeim.section.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hyphenate.easeim.section.base.BaseInitFragment;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.test.AlltestShow;
import com.zalleren.jchealth.utils.Utils;

public class TestmianFragment extends BaseInitFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.demo_fragment_testmian;
    }


    Unbinder unbinder = null;
    @Override
    protected void initArgument(View view, Bundle savedInstanceState) {
        super.initArgument(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view); //绑定注解
    }

    /**
     * Four named ids map to indexes 0 to 3. Any other bound id falls to default and does nothing.
     */
    @OnClick({2131297166, 2131298810, 2131298816, 2131298821, R.id.start_measuring_heart, R.id.start_measuring_xieya, R.id.start_measuring_xieyang, R.id.start_measuring_xindian})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.start_measuring_heart:
                Gotest(0);
                break;
            case R.id.start_measuring_xieya:
                Gotest(1);
                break;
            case R.id.start_measuring_xieyang:
                Gotest(2);
                break;
            case R.id.start_measuring_xindian:
                Gotest(3);
                break;

            default:
                break;
        }
    }

    /**
     * Passes postion under a fixed extra key; for example, start_measuring_xieyang sends 2.
     */
    private void Gotest(int postion) {
        Intent intent = new Intent(getActivity(), AlltestShow.class);
        intent.putExtra("zallelin_jchealthapp_new1Posion", postion);
        startActivity(intent);
    }

    /**
     * Injected by ButterKnife.bind in initArgument, so initListener must run after it.
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;


    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the spinner after 3000 ms. The null check covers the field being cleared
                // by unbind in the meantime.
                refreshLayout.postDelayed(() -> {
                 if (refreshLayout != null) {
                     refreshLayout.setRefreshing(false);
                 }
                }, 3000);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the bindings made in initArgument; unbinder is null if initArgument never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
