/*
 * Shows a two-column grid of relationship names from a string array resource and hands the chosen
 * one back to the screen that opened it. init binds the views, fills the adapter and registers an
 * item listener that packs the tapped name and its position into a Relationship, returns it as the
 * result and finishes. onDestroy releases the adapter first and then the view bindings.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.model.watch_for_the_elderly_2032.Relationship;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.adpter.RelationshipAdapter;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

import java.util.Arrays;

public class Relationship_Activity extends BaseActivity {

    @BindArray(R.array.relationship_array)
    String[] relationship_array;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.relationship_recyclerView)
    RecyclerView recyclerView;

    RelationshipAdapter relationshipAdapter;
    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        return R.layout.relationship;
    }

    @Override
    public void init() {
        // Binding must come first: title, recyclerView and relationship_array stay null until this
        // call fills them, so every later line depends on it.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        title.setText(R.string.kinship);
        relationshipAdapter = new RelationshipAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(relationshipAdapter);
        // Arrays.asList gives a fixed-size list backed by relationship_array, so nothing can add
        // or remove entries through it.
        relationshipAdapter.upData(Arrays.asList(relationship_array));
        relationshipAdapter.setOnItemClickListener((data, position) -> {
            Relationship relationship = new Relationship();
            relationship.setData(data);
            relationship.setPosition(position);
            Intent intent = new Intent();
            // The caller must read the Relationship under the extra key "date" and the result code
            // 6544; any other key or code finds nothing.
            intent.putExtra("date", relationship);
            setResult(6544, intent);
            finish();
        });
    }

    @OnClick({R.id.back})
    public void onViewClicked(View v) {
        // When Utils.isFastClick reports a repeated tap on the same view id, the tap is dropped
        // before the switch.
        if (Utils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks and the nulling keep onDestroy from failing when init never ran, and
        // stop a second release of the adapter or bindings.
        if (relationshipAdapter != null) {
            relationshipAdapter.Unband();
            relationshipAdapter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
