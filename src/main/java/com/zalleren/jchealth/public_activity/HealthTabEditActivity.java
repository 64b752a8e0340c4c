/*
 * Shows the current user's stored health tabs in a vertical list and closes on the back button.
 * init binds the views, loads the tabs, gives them to the adapter, and then attaches an
 * ItemTouchHelper whose callback wraps that same adapter, so touch gestures on the list act on the
 * adapter's data. onDestroy releases the view bindings that init created.
 */
package com.zalleren.jchealth.public_activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.db.daoManager.HealthTabDaoManager;
import com.zalleren.jchealth.model.publicmode.HealthTab;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.public_adapter.Healthtab_editAdapter;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.utils.recyclerview.MyItemTouchHelper;

import java.util.List;

public class HealthTabEditActivity extends BaseActivity {
    protected Unbinder unbinder;
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.health_edit_Recy)
    RecyclerView health_edit_Recy;
    Healthtab_editAdapter healthtab_editAdapter;
    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(HealthTabEditActivity.this, true);
        // Binding has to happen before title and health_edit_Recy are used below, because both
        // fields stay null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this);
        title.setText(getResources().getString(R.string.health_edit));
        // Loads the tabs saved for the current user id. The log line reads index 0 only when
        // the list holds at least one entry.
        List<HealthTab> healthTabs =  HealthTabDaoManager.queryAllDataer(NetWorkUtil.getUserId());
        if (!healthTabs.isEmpty()) {
            Log.e("healthTabs",""+healthTabs.get(0).getPosition() );
        }
        // The list scrolls vertically and is not reversed, so the tab at index 0 is drawn at the
        // top.
        health_edit_Recy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        healthtab_editAdapter=new Healthtab_editAdapter(this);
        health_edit_Recy.setAdapter(healthtab_editAdapter);
        // The adapter is attached first and then given the loaded list, so the RecyclerView shows
        // whatever Updata stores.
        healthtab_editAdapter.Updata(healthTabs);
        // The touch callback is built around the adapter that is already on the RecyclerView, so
        // gestures reach the list the user sees.
        ItemTouchHelper itemTouchHelper=new ItemTouchHelper(new MyItemTouchHelper(healthtab_editAdapter));
        itemTouchHelper.attachToRecyclerView(health_edit_Recy);
    }
    @Override
    public int layoutId() {
        return R.layout.activity_health_edit;
    }
    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // A second tap on the same view id that isFastClick reports as too quick is dropped before
        // any action runs.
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
        // The unbinder is null if init never ran, so the check avoids calling unbind on nothing.
        if(unbinder!=null)
        {
            unbinder.unbind();
        }
    }
}
