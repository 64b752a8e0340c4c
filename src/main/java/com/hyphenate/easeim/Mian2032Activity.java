/*
 * RadioGroup checks feed one path, showTab(index), which builds a single transaction per switch;
 * the fragments array and current hold the state, and the tag "tab"+index ties each slot to the
 * fragment manager so fragments restored after recreation are reused, not added twice.
 */
package com.hyphenate.easeim;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hyphenate.easeim.section.base.BaseInitActivity;
import com.hyphenate.easeim.section.discover.DiscoverFragment;
import com.hyphenate.easeim.section.discover.TestmianFragment;
import com.hyphenate.easeim.section.me.AboutMeFragment;
import com.zalleren.jchealth.R;

/**
 * Home of the elderly watch 2032: the map, the measurements and the "me" page in three tabs. Each
 * fragment is added the first time its tab is picked and only hidden when another tab is picked.
 */
public class Mian2032Activity extends BaseInitActivity {
    Fragment[] fragments = new Fragment[3];
    int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.mian_2032;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        RadioGroup tabs = findViewById(R.id.mian2032_tabs);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.mian2032_discover) {
                showTab(0);
            } else if (checkedId == R.id.mian2032_test) {
                showTab(1);
            } else {
                // Any other checked id selects index 2, the "me" tab.
                showTab(2);
            }
        });
        // Checking the first button fires the listener, so the map tab is shown on start.
        tabs.check(R.id.mian2032_discover);
    }

    private void showTab(int index) {
        // Reselecting the visible tab commits nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Empty slots are looked up by tag, and a restored fragment other than the target is
            // hidden so only one tab shows.
            if (fragments[i] == null) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (fragments[i] != null && i != index) {
                    transaction.hide(fragments[i]);
                }
            }
        }
        // current is -1 before the first switch, so there is nothing to hide yet.
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new DiscoverFragment() : index == 1 ? new TestmianFragment() : new AboutMeFragment();
            transaction.add(R.id.mian2032_frame, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        current = index;
    }
}
