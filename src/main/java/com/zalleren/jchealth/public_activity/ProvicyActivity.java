/*
 * Shows the privacy text as HTML with tappable links and blocks the Back key so the user has to
 * choose. Agreeing stores true under a preferences key, returns RESULT_OK and closes. Disagreeing
 * stores false and ends the process, directly when the "type" extra is "0", otherwise after
 * opening the home screen. The title opens ProvicyAboutActivity.
 */
package com.zalleren.jchealth.public_activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

public class ProvicyActivity extends BaseActivity {
    private static final String TAG = "ProvicyActivity";
    @BindView(R.id.tv_proivcy)
    TextView tvProivcy;
    protected Unbinder unbinder;
    /**
     * Overwritten in init by the "type" extra; if the extra is absent getStringExtra returns null
     * and disagree takes the home-screen branch.
     */
    String type="0";
    @Override
    public int layoutId() {
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // requestWindowFeature only takes effect when called before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_provicy;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        tvProivcy.setText(Html.fromHtml(this.getString(R.string.provicy)));
        // LinkMovementMethod makes the links inside the HTML text respond to taps.
        tvProivcy.setMovementMethod(LinkMovementMethod.getInstance());
        type=getIntent().getStringExtra("type");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes Back, so the screen can only be left through the buttons.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.bt_unagree, R.id.bt_agree, R.id.tv_title})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.bt_agree:
                setResult(RESULT_OK);
                SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1Agree_Provicy",true);
                finish();
                break;
            case R.id.bt_unagree:
                SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1Agree_Provicy",false);
                // Calling equals on the literal keeps a null type from throwing.
                if("0".equals(type)){
                    System.exit(0);
                }else{
                    // FLAG_ACTIVITY_NEW_TASK is set on the home intent, which is started before
                    // the process exits with status 1.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                    System.exit(1);
                }

                break;
            case R.id.tv_title:
                startActivity(ProvicyAboutActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
