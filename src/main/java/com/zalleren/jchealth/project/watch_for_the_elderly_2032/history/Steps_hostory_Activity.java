/*
 * Shows a steps history screen. init binds the views, titles the screen with the current time in
 * the R.string.dates_day format and passes two fixed values to StepsView_2032.change. The back
 * button closes the activity, and onDestroy releases the bindings.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032.history;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.views.watch_for_the_elderly_2032.StepsView_2032;

public class Steps_hostory_Activity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.stepsView_2032)
    StepsView_2032 stepsView_2032;

    Unbinder unbinder;
    @Override
    public void init() {
        unbinder = ButterKnife.bind(this);
        title.setText(DateUtils.getFormatTimeString(System.currentTimeMillis(),getString(R.string.dates_day)));
        stepsView_2032.change(200f,12221);
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // Returns early whenever Utils.isFastClick reports true for this id, so the back tap is
        // ignored then.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.back) {
            this.finish();
            return;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when init never bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.hostory_steps_2032;
    }
}
