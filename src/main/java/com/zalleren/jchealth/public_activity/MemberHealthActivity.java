/*
 * Shows a screen titled with the member_health string, whose back button closes it; ButterKnife
 * binds the views in init and they are released in onDestroy.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

public class MemberHealthActivity extends BaseActivity {

    @BindView(R.id.title)
    Button title;
    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        return R.layout.activity_member_health;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // Binding must come before the title is set, since title stays null until bind runs.
        unbinder =  ButterKnife.bind(this);
        title.setText(getString(R.string.member_health));
    }


    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // A click for which Utils.isFastClick returns true for this view id is dropped before any
        // action.
        if (Utils.isFastClick( view.getId())) {
            return;
        }
        if (view.getId() == R.id.back){
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null){
            unbinder.unbind();
            // Nulling the unbinder keeps a later call here from running unbind a second time,
            // which would throw.
            unbinder = null;
        }
    }
}
