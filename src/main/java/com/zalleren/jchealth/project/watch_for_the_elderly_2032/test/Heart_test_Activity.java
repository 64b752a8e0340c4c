/*
 * Heart test screen. On init it binds the views, sets the title to the first test_title entry and
 * shows an animated image loaded by Glide, with memory and disk caching both turned off. Clicks on
 * back and bottom_rt reach onViewClicked, where only back has an action: it closes the screen. The
 * binding made in init is released in onDestroy.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

public class Heart_test_Activity extends BaseActivity {

    @BindView(R.id.title)
    AppCompatButton title;
    @BindView(R.id.test_status_img)
    ImageView test_status_img;
    @BindView(R.id.heart_value)
    MultiplTextView heart_value;
    @BindView(R.id.heart_status)
    TextView heart_status;
    @BindArray(R.array.test_title)
    String[] test_title;
    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        return R.layout.test_heart_2032;
    }

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this);
        // Index 0 of test_title is this screen's title; Xieya_test_Activity uses index 1, so the
        // array needs at least two entries.
        title.setText(test_title[0]);
        // skipMemoryCache and DiskCacheStrategy.NONE make Glide load and decode the image again
        // each time the screen opens.
        Glide.with(this).load(R.mipmap.gif_heart_test_2032).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(test_status_img);
    }

    @OnClick({R.id.back, R.id.bottom_rt})
    public void onViewClicked(View view) {
        // Rapid repeat taps on the same view are ignored.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    protected void SettingStatus() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
