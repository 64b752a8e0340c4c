/*
 * Hosts two AI-mode pages, a SleepModeFragment and a PhyModeFragment, in one frame and switches
 * between them from a two-button radio group. init binds the views and reuses any pages the
 * fragment manager has already restored, then shows the sleep page. Each user tap resizes the two
 * buttons and calls startTransaction, which hides every existing page and then adds or shows the
 * chosen one in a single committed transaction. The two page fields are the shared state: they are
 * filled lazily, so each page is created at most once and is only hidden or shown after that.
 */
package com.zalleren.jchealth.project.sleep_apparatus;

import android.text.TextUtils;
import android.util.TypedValue;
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

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.project.sleep_apparatus.fragment.PhyModeFragment;
import com.zalleren.jchealth.project.sleep_apparatus.fragment.SleepModeFragment;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class AiModeActivity extends BaseActivity {

    private static final String TAG = "AiModeActivity";

    /**
     * Null until the page is first shown or found among the restored fragments; a non-null value
     * means the page is already in the container.
     */
    SleepModeFragment sleepModeFragment;
    PhyModeFragment phyModeFragment;

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.radio_aiSleepMode)
    RadioButton radioAiSleepMode;
    @BindView(R.id.radio_aiPhyMode)
    RadioButton radioAiPhyMode;
    @BindView(R.id.FrameLayout_AIMode)
    FrameLayout FrameLayoutAIMode;
    @BindView(R.id.radioGroup_aiMode)
    RadioGroup radioGroupAiMode;

    private FragmentManager fragmentManager;
    private final List<Fragment> fragmentList = new ArrayList<>();

    /**
     * These are final with constant initialisers, so they can serve as case labels in the switch
     * in startTransaction.
     */
    final int fragmentSleepMode = 0;
    final int fragmentPhyMode = 1;
    int selectedFragmentId = -1;

    @Override
    public int layoutId() {
        return R.layout.activity_aimode;
    }


    @Override
    public void init() {
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        title.setText(getString(R.string.ai_mode));
        fragmentManager = getSupportFragmentManager();
        // After recreation the manager has already restored the pages, so reuse them.
        for (Fragment f : fragmentManager.getFragments()) {
            if (f instanceof SleepModeFragment) sleepModeFragment = (SleepModeFragment) f;
            else if (f instanceof PhyModeFragment) phyModeFragment = (PhyModeFragment) f;
        }

        //智能助眠模式设置
        startTransaction(0);

        radioGroupAiMode.setOnCheckedChangeListener((group, checkedId) -> {
            // Only taps count: a check change made from code, where the button is not pressed,
            // returns here without resizing the buttons or switching pages.
            if (radioGroupAiMode.findViewById(checkedId).isPressed() == false) {
                return;
            }
            switch (checkedId) {
                case R.id.radio_aiSleepMode:
                    changeRadio(radioAiSleepMode, true);
                    changeRadio(radioAiPhyMode, false);
                    startTransaction(fragmentSleepMode);
                    break;
                case R.id.radio_aiPhyMode:
                    changeRadio(radioAiSleepMode, false);
                    changeRadio(radioAiPhyMode, true);
                    startTransaction(fragmentPhyMode);
                    break;
            }
        });
        // For non-Chinese locales both labels shrink to dp_12. getDimension already returns
        // pixels, which is why the pixel unit is used.
        if (!Utils.isZh(this)) {
            radioAiSleepMode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_12));
            radioAiPhyMode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_12));
        }
    }

    void changeRadio(RadioButton radioButton, boolean isSelected) {
        ViewGroup.LayoutParams layoutParams = radioButton.getLayoutParams();
        // The selected button widens to dp_110 and the other narrows to dp_80, so each tap calls
        // this once for each button.
        layoutParams.width = getResources().getDimensionPixelSize(isSelected ? R.dimen.dp_110 : R.dimen.dp_80);
        radioButton.setLayoutParams(layoutParams);
    }

    /**
     * Any value other than the two page ids commits a transaction that only hides pages.
     */
    protected void startTransaction(int sleepMode) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding first and then showing or adding the target leaves only the chosen page visible.
        // When the target is already shown, its hide is followed by a show in the same
        // transaction, and the operations run in order, so it stays visible.
        hideFragment(transaction);
        switch (sleepMode) {
            case fragmentSleepMode:
                // Creating the page here and adding it to the frame keeps one instance per page;
                // later switches reuse it through show.
                if (sleepModeFragment == null) {
                    sleepModeFragment = new SleepModeFragment();
                    transaction.add(R.id.FrameLayout_AIMode, sleepModeFragment);
                } else {
                    transaction.show(sleepModeFragment);
                }
                break;
            case fragmentPhyMode:
                if (phyModeFragment == null) {
                    phyModeFragment = new PhyModeFragment();
                    transaction.add(R.id.FrameLayout_AIMode, phyModeFragment);
                } else {
                    transaction.show(phyModeFragment);
                }
                break;
        }

        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        hideFragment(phyModeFragment, transaction);
        hideFragment(sleepModeFragment, transaction);

    }

    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    private Fragment findFragment(int goalFragmentId) {
        for (Fragment fragment : fragmentList) {
            final String tag = fragment.getTag();
            if (TextUtils.isEmpty(tag)) {
                return null;
            }
            if (tag.equals(String.valueOf(goalFragmentId))) {
                return fragment;
            }
        }
        return null;
    }


    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}
