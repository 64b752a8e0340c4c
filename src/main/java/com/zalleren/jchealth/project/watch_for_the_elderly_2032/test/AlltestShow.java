/*
 * Shows an intro screen for one of four tests, chosen by an integer intent extra, and opens that
 * test's activity when the jixu view is tapped. init binds the views and string arrays. It then
 * uses the same position to pick a title and two message lines from three parallel arrays, and to
 * pick an animated image. onViewClicked reuses that stored position to choose which activity to
 * start. The bindings are released in onDestroy.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class AlltestShow extends BaseActivity {


    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.msg_tip)
    TextView msg_tip;

    @BindView(R.id.msg_tips)
    TextView msg_tips;

    @BindView(R.id.test_status_img)
    ImageView test_status_img;
    protected Unbinder unbinder;
    /**
     * Read once in init; the text, the image and the jixu click branch all use it.
     */
    int position;


    /**
     * The three arrays are read at the same index, so they must list the tests in the same order
     * and each needs more than position entries.
     */
    @BindArray(R.array.test_title)
    String[] test_title;
    @BindArray(R.array.test_title1)
    String[] test_title1;
    @BindArray(R.array.test_title2)
    String[] test_title2;






    @Override
    public int layoutId() {
        return R.layout.all_test_2032;


    }

    @Override
    public void init() {



        // Must run before the field uses below, since the views and arrays are null until bound;
        // lookups use the window's decor view.
        unbinder = ButterKnife.bind(this);
        // Falls back to 0, the first test, when the extra is absent; a value past the end of the
        // arrays throws at the next line.
        position = getIntent().getIntExtra("zallelin_jchealthapp_new1Posion", 0);

        title.setText(test_title[position]);
        msg_tip.setText(test_title1[position]);
        msg_tips.setText(test_title2[position]);

        // A position outside 0 to 3 matches no case, so no image is loaded and the view keeps
        // whatever the layout gives it.
        switch (position){
            case 0:
                // Memory and disk caching are both off, so the gif is loaded again from the
                // resource each time this screen opens.
                Glide.with(AlltestShow.this).load(R.mipmap.gif_heart_2032)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(test_status_img);
                break;
            case 1:
                Glide.with(AlltestShow.this).load(R.mipmap.gif_xieya_2032)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(test_status_img);
                break;
            case 2:
                Glide.with(AlltestShow.this).load(R.mipmap.gif_xieyang_2032)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(test_status_img);
                break;
            case 3:
                Glide.with(AlltestShow.this).load(R.mipmap.gif_xindian_2032)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(test_status_img);
                break;
        }
    }

    @OnClick({R.id.back, R.id.jixu})
    public void onViewClicked(View view) {
        // When Utils.isFastClick returns true for this view id, the click is dropped; this check
        // runs in addition to the binding's debouncing listener.
        if (Utils.isFastClick(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.back:

                finish();

                break;
            case R.id.jixu:
                // Uses the same position-to-test mapping as the image switch in init; for a
                // position outside 0 to 3, jixu does nothing.
                switch (position){
                    case 0:
                        startActivity(Heart_test_Activity.class);

                        break;
                    case 1:
                        startActivity(Xieya_test_Activity.class);

                        break;
                    case 2:
                        startActivity(Xieyang_test_Activity.class);

                        break;
                    case 3:
                        startActivity(Xindian_test_Activity.class);

                        break;
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null if init never ran; unbind throws on a second call, so it is called
        // only here.
        if (unbinder != null)
        unbinder.unbind();
    }
}
