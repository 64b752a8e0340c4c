/*
 * Shows a help list in a fixed-size, non-nested-scrolling RecyclerView under a localized title,
 * and closes on the back button. init binds the views and sets up the list, the click handler
 * filters out fast repeat taps, and onDestroy unbinds.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.public_adapter.HelpAdapter;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

public class HelpActivity extends BaseActivity {
    protected Unbinder unbinder;
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.help_edit_Recy)
    RecyclerView help_edit_Recy;
    HelpAdapter helpAdapter;
    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(HelpActivity.this, true);
        // ButterKnife fills title and help_edit_Recy here. Any use of them before this line would
        // hit null.
        unbinder = ButterKnife.bind(this);
        title.setText(getResources().getString(R.string.help));
        help_edit_Recy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        helpAdapter=new HelpAdapter(this);
        // The RecyclerView's own size is taken as independent of the adapter's content. Nested
        // scrolling is turned off so the list does not scroll together with a parent.
        help_edit_Recy.setHasFixedSize(true);
        help_edit_Recy.setNestedScrollingEnabled(false);
        help_edit_Recy.setAdapter(helpAdapter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_help;
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // Quick repeat taps on the same view id, as judged by isFastClick, return here without
        // acting.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.back) {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is cleared after unbind so that a later pass cannot call unbind again, which
        // the binding rejects with an exception.
        if(null !=unbinder){
            unbinder.unbind();
            unbinder = null;
        }
    }
}
