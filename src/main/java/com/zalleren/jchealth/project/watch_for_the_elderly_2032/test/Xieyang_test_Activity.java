/*
 * Instruction screen for one measurement, titled with entry 2 of test_title. It plays an animated
 * image through Glide with both memory and disk caching off. init creates the ButterKnife binding
 * and onDestroy releases it once.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032.test;

import android.view.View;
import android.widget.ImageView;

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

/**
 * Same pattern as Heart_test_Activity, titled with entry 2 of test_title.
 */
public class Xieyang_test_Activity extends BaseActivity {

    @BindView(R.id.title)
    AppCompatButton title;
    @BindView(R.id.test_status_img)
    ImageView test_status_img;
    @BindArray(R.array.test_title)
    String[] test_title;
    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        return R.layout.test_xieyang_2032;
    }

    @Override
    public void init() {
        // Must run after the layout is set, since the binding searches the window's decor view,
        // and before `title` or `test_title` are used.
        unbinder = ButterKnife.bind(this);
        // test_title needs at least three entries, or this throws.
        title.setText(test_title[2]);
        Glide.with(this).load(R.mipmap.gif_xieyang_2032).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(test_status_img);
    }

    @OnClick({R.id.back, R.id.bottom_rt})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling unbinder after the call keeps a second onDestroy pass from unbinding twice,
        // which throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
