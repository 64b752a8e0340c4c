/*
 * Shows one of two fragments inside a frame layout and switches between them from a radio group,
 * starting on the sleep-mode fragment. `init` binds the views and recovers any fragments the
 * fragment manager restored under the tags "0" and "1", so none of them is added twice. It then
 * routes every radio change through `changeRadio` and `startTransaction`. `startTransaction` hides
 * each tracked fragment and then shows or adds the chosen one. It keeps `fragmentList` and
 * `selectedFragmentId` as the shared record of what has been added and what is visible.
 */
package com.zalleren.jchealth.project.sleeping_band_1657;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.project.sleep_apparatus.fragment.PhyModeFragment;
import com.zalleren.jchealth.project.sleep_apparatus.fragment.SleepModeFragment;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class AiModeActivity1657 extends BaseActivity {
    private static final String TAG = "AiModeActivity";

    @BindView(R.id.radio_aiSleepMode)
    RadioButton radioAiSleepMode;
    @BindView(R.id.radio_aiPhyMode)
    RadioButton radioAiPhyMode;



    @BindView(R.id.FrameLayout_AIMode)
    FrameLayout FrameLayoutAIMode;
    @BindView(R.id.radioGroup_aiMode)
    RadioGroup radioGroupAiMode;


    /**
     * These ids also serve as fragment tags through String.valueOf, and the restore loop in init
     * counts from the first to the second, so they must stay consecutive.
     */
    final int fragmentSleepMode = 0;
    final int fragmentPhyMode = 1;

    /**
     * 记录点击当前的fragment，选择重复点击，啥也不干
     */
    int selectedFragmentId = -1;
    /**
     * Set in init and released once in onDestroy, which nulls it so unbind is not called a second
     * time.
     */
    protected Unbinder unbinder;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.title)
    Button title;
    private FragmentManager fragmentManager;


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes this screen; the back arrow's click is wired to this method by the generated
        // binding.
        finish();
    }

    /**
     * Every fragment this screen has added or recovered, so hideFragment can hide them all and
     * findFragment can look them up by tag.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        title.setText(getString(R.string.ai_mode));

        this.fragmentManager = getSupportFragmentManager();
        // Fragments restored by the fragment manager are tracked so they can be found and hidden.
        for (int id = fragmentSleepMode; id <= fragmentPhyMode; id++) {
            // The tag matches the one addFragmentTag uses, so after the activity is recreated the
            // existing fragment is found here and shown rather than a second copy being added.
            Fragment restored = fragmentManager.findFragmentByTag(String.valueOf(id));
            if (restored != null) {
                fragmentList.add(restored);
            }
        }
        // 进入界面默认显示睡眠模式
        startTransaction(fragmentSleepMode);

        // Only the width of each button is changed here, so the widths shown before the first
        // change come from the layout.
        radioGroupAiMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_aiSleepMode:
                        changeRadio(radioAiPhyMode,false);
                        changeRadio(radioAiSleepMode, true);

                        startTransaction(fragmentSleepMode);
                        break;
                    case R.id.radio_aiPhyMode:

                        changeRadio(radioAiPhyMode, true);
                        changeRadio(radioAiSleepMode, false);

                        startTransaction(fragmentPhyMode);
                        break;

                    default:

                        break;
                }
            }
        });
    }

    /**
     * Widens the checked button to dp_110 and narrows the other to dp_70 by editing its layout
     * params; setting them back makes the view lay out again with the new width.
     */
    void changeRadio(RadioButton radioButton, boolean isChecked) {

        ViewGroup.LayoutParams layoutParams = radioButton.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(isChecked ? R.dimen.dp_110 : R.dimen.dp_70);
        radioButton.setLayoutParams(layoutParams);

    }

    protected void startTransaction(int fragmentId) {
        // A repeated click on the visible mode does nothing; selectedFragmentId starts at -1, so
        // the first call from init always goes on.
        if (fragmentId == selectedFragmentId) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Everything is hidden first; the target is shown later in the same transaction, and the
        // steps run in order, so only the target ends up visible.
        hideFragment(transaction);

        Fragment fragment = findFragment(fragmentId);
        if (fragment != null) {
            Log.i(TAG, "startTransaction: " + fragment.getClass().getSimpleName());
            transaction.show(fragment);
        } else {
            switch (fragmentId) {


                case fragmentSleepMode:
                    fragment = new SleepModeFragment();
                    break;

                case fragmentPhyMode:

                    fragment = new PhyModeFragment();
                    break;

            }
            addFragmentTag(transaction, fragmentId, fragment);
        }

        // Unlike commit, this does not throw when called after the state has been saved, but the
        // change may then be lost on restore.
        transaction.commitAllowingStateLoss();

        // Recorded only after the transaction is committed, so the early-return check compares
        // against what was last shown.
        selectedFragmentId = fragmentId;
    }

    private void addFragmentTag(FragmentTransaction transaction, int index, Fragment fragment) {
        String tag = String.valueOf(index);
        fragmentList.add(fragment);
        transaction.add(R.id.FrameLayout_AIMode, fragment, tag);
    }

    private void hideFragment(FragmentTransaction transaction) {
        for (Fragment fragment : fragmentList) {
            transaction.hide(fragment);
        }
    }

    /**
     * The search goes through the fragments in the order they were added. It stops with null at
     * the first fragment that has no tag, even if a later one matches.
     */
    private Fragment findFragment(int index) {
        for (Fragment fragment : fragmentList) {
            String tag = fragment.getTag();
            if (TextUtils.isEmpty(tag)) {
                return null;
            }
            if (tag.equals(String.valueOf(index))) {
                return fragment;
            }
        }
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps unbind from running twice, because the binding throws an
        // IllegalStateException on a second call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_aimode;
    }
}
