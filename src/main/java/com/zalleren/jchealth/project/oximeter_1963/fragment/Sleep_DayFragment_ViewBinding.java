/*
 * Connects a Sleep_DayFragment to its inflated layout and later disconnects it. The constructor
 * looks up each view by id in the source hierarchy, checks its type and stores it in a fragment
 * field. It hooks both history arrows to the fragment's onViewClicked through debounced listeners,
 * then loads arrayBp from the resources. unbind nulls every view field and removes both listeners,
 * but leaves arrayBp set. The fragment's view fields are usable only between construction and that
 * single unbind call.
 */
package com.zalleren.jchealth.project.oximeter_1963.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.oximeter_1963.SleepView;
import com.zalleren.jchealth.views.oximeter_1963.sleepview.AllSleepView;
import com.zalleren.jchealth.views.oximeter_1963.sleepview.DeepSleepView;
import com.zalleren.jchealth.views.oximeter_1963.sleepview.LightSleepView;
import com.zalleren.jchealth.views.oximeter_1963.sleepview.LingxingView;
import com.zalleren.jchealth.views.public_views.FontView;
import com.zalleren.jchealth.views.sleep_apparatus.sleepview.RemView1911;
import com.zalleren.jchealth.views.sleep_apparatus.sleepview.SoberView1911;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

/**
 * Binds the day sleep report of Sleep_DayFragment (stage views, durations, percentages, goals and
 * score), loads string_bp_array and routes the previous/next day arrows to onViewClicked.
 */
public class Sleep_DayFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null here marks a binding that is already
   * cleared.
   */
  private Sleep_DayFragment target;

  /**
   * Keeps the right arrow view so unbind can remove its click listener, even though the fragment's
   * own field is nulled separately.
   */
  private View view7f09016e;

  /**
   * Keeps the left arrow view, which has no fragment field, so this is the only reference unbind
   * can use to detach its listener.
   */
  private View view7f09016d;

  /**
   * source must be the root of a hierarchy containing every id below. A missing or mistyped view
   * throws partway through, leaving the fields assigned before it set and the later ones
   * untouched.
   */
  public Sleep_DayFragment_ViewBinding(final Sleep_DayFragment target, View source) {
    this.target = target;

    // Scratch variable, reused for the two arrow views that need both a lookup and a listener.
    View view;
    // findRequiredView(AsType) throws if the layout lacks the id or the view has another type.
    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", AppCompatTextView.class);
    target.awake_hour = Utils.findRequiredViewAsType(source, R.id.awake_hour, "field 'awake_hour'", TextView.class);
    target.awake_min = Utils.findRequiredViewAsType(source, R.id.awake_min, "field 'awake_min'", TextView.class);
    target.qianshui_hour = Utils.findRequiredViewAsType(source, R.id.qianshui_hour, "field 'qianshui_hour'", TextView.class);
    target.qianshui_min = Utils.findRequiredViewAsType(source, R.id.qianshui_min, "field 'qianshui_min'", TextView.class);
    target.shenshui_hour = Utils.findRequiredViewAsType(source, R.id.shenshui_hour, "field 'shenshui_hour'", TextView.class);
    target.shenshui_min = Utils.findRequiredViewAsType(source, R.id.shenshui_min, "field 'shenshui_min'", TextView.class);
    target.rem_hour = Utils.findRequiredViewAsType(source, R.id.rem_hour, "field 'rem_hour'", TextView.class);
    target.rem_min = Utils.findRequiredViewAsType(source, R.id.rem_min, "field 'rem_min'", TextView.class);
    target.lingxing_hour = Utils.findRequiredViewAsType(source, R.id.lingxing_hour, "field 'lingxing_hour'", TextView.class);
    target.lingxing_min = Utils.findRequiredViewAsType(source, R.id.lingxing_min, "field 'lingxing_min'", TextView.class);
    // The right arrow is looked up untyped first, so the same instance can be cast into the field
    // and also given a listener. The description names both the field and the method, so a
    // missing-id error mentions both uses.
    view = Utils.findRequiredView(source, R.id.iv_activity_history_right, "field 'ivActivityHistoryRight' and method 'onViewClicked'");
    // castView performs the type check that findRequiredViewAsType does in one step for the other
    // fields.
    target.ivActivityHistoryRight = Utils.castView(view, R.id.iv_activity_history_right, "field 'ivActivityHistoryRight'", ImageView.class);
    view7f09016e = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it forwards a click to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both arrows call the same method with the clicked view, so onViewClicked must tell them
        // apart by its id.
        target.onViewClicked(p0);
      }
    });
    // The lookups are independent of each other, so their order only decides which fields are
    // already set if one of them throws.
    target.sleep_all_ll = Utils.findRequiredViewAsType(source, R.id.sleep_all_ll, "field 'sleep_all_ll'", LinearLayout.class);
    target.sleep_view = Utils.findRequiredViewAsType(source, R.id.sleep_view, "field 'sleep_view'", SleepView.class);
    target.sleep_start_endtime = Utils.findRequiredViewAsType(source, R.id.sleep_start_endtime, "field 'sleep_start_endtime'", TextView.class);
    target.sleep_hour = Utils.findRequiredViewAsType(source, R.id.sleep_hour, "field 'sleep_hour'", TextView.class);
    target.sleep_fen = Utils.findRequiredViewAsType(source, R.id.sleep_fen, "field 'sleep_fen'", TextView.class);
    target.sleep_hourvalue = Utils.findRequiredViewAsType(source, R.id.sleep_hourvalue, "field 'sleep_hourvalue'", MultiplTextView.class);
    target.fenzhongvalue = Utils.findRequiredViewAsType(source, R.id.fenzhongvalue, "field 'fenzhongvalue'", MultiplTextView.class);
    target.sleep_status = Utils.findRequiredViewAsType(source, R.id.sleep_status, "field 'sleep_status'", MultiplTextView.class);
    // The stage views are custom View classes, so each layout element must be of exactly that
    // class or the typed lookup throws.
    target.DeepSleepView_view = Utils.findRequiredViewAsType(source, R.id.DeepSleepView_view, "field 'DeepSleepView_view'", DeepSleepView.class);
    target.LightSleepView_view = Utils.findRequiredViewAsType(source, R.id.LightSleepView_view, "field 'LightSleepView_view'", LightSleepView.class);
    target.RemView_view = Utils.findRequiredViewAsType(source, R.id.RemView_view, "field 'RemView_view'", RemView1911.class);
    target.SoberView_view = Utils.findRequiredViewAsType(source, R.id.SoberView_view, "field 'SoberView_view'", SoberView1911.class);
    target.allsleep_view = Utils.findRequiredViewAsType(source, R.id.allsleep_view, "field 'allsleep_view'", AllSleepView.class);
    // The field name lingxingView differs from its id LingxingView_view; the description string
    // carries the field name for error messages.
    target.lingxingView = Utils.findRequiredViewAsType(source, R.id.LingxingView_view, "field 'lingxingView'", LingxingView.class);
    target.LingxingView_vaue = Utils.findRequiredViewAsType(source, R.id.LingxingView_vaue, "field 'LingxingView_vaue'", TextView.class);
    target.lingxing_vaue_info = Utils.findRequiredViewAsType(source, R.id.lingxing_vaue_info, "field 'lingxing_vaue_info'", TextView.class);
    target.DeepSleepView_vaue = Utils.findRequiredViewAsType(source, R.id.DeepSleepView_vaue, "field 'DeepSleepView_vaue'", TextView.class);
    target.LightSleepView_vaue = Utils.findRequiredViewAsType(source, R.id.LightSleepView_vaue, "field 'LightSleepView_vaue'", TextView.class);
    target.RemView_vaue = Utils.findRequiredViewAsType(source, R.id.RemView_vaue, "field 'RemView_vaue'", TextView.class);
    target.SoberView_vaue = Utils.findRequiredViewAsType(source, R.id.SoberView_vaue, "field 'SoberView_vaue'", TextView.class);
    target.LightSleepView_vaue_info = Utils.findRequiredViewAsType(source, R.id.LightSleepView_vaue_info, "field 'LightSleepView_vaue_info'", TextView.class);
    target.RemView_vaue_info = Utils.findRequiredViewAsType(source, R.id.RemView_vaue_info, "field 'RemView_vaue_info'", TextView.class);
    target.SoberView_vaue_info = Utils.findRequiredViewAsType(source, R.id.SoberView_vaue_info, "field 'SoberView_vaue_info'", TextView.class);
    target.allsleep_vaue = Utils.findRequiredViewAsType(source, R.id.allsleep_vaue, "field 'allsleep_vaue'", TextView.class);
    target.allsleep_vaue_info = Utils.findRequiredViewAsType(source, R.id.allsleep_vaue_info, "field 'allsleep_vaue_info'", TextView.class);
    // The four baifenbi and four mubiao TextViews are looked up one by one; a layout lacking any
    // of them fails the whole bind.
    target.baifenbi_one = Utils.findRequiredViewAsType(source, R.id.baifenbi_one, "field 'baifenbi_one'", TextView.class);
    target.baifenbi_two = Utils.findRequiredViewAsType(source, R.id.baifenbi_two, "field 'baifenbi_two'", TextView.class);
    target.baifenbi_there = Utils.findRequiredViewAsType(source, R.id.baifenbi_there, "field 'baifenbi_there'", TextView.class);
    target.baifenbi_four = Utils.findRequiredViewAsType(source, R.id.baifenbi_four, "field 'baifenbi_four'", TextView.class);
    target.mubiao_two = Utils.findRequiredViewAsType(source, R.id.mubiao_two, "field 'mubiao_two'", TextView.class);
    target.mubiao_there = Utils.findRequiredViewAsType(source, R.id.mubiao_there, "field 'mubiao_there'", TextView.class);
    target.mubiao_four = Utils.findRequiredViewAsType(source, R.id.mubiao_four, "field 'mubiao_four'", TextView.class);
    target.mubiao_five = Utils.findRequiredViewAsType(source, R.id.mubiao_five, "field 'mubiao_five'", TextView.class);
    target.baifenbi_vaue_info = Utils.findRequiredViewAsType(source, R.id.baifenbi_vaue_info, "field 'baifenbi_vaue_info'", TextView.class);
    // score_value, sleep_hourvalue, fenzhongvalue, sleep_status and score_valueinfo are typed
    // MultiplTextView rather than TextView, and the layout must match.
    target.score_value = Utils.findRequiredViewAsType(source, R.id.score_value, "field 'score_value'", MultiplTextView.class);
    target.sleep_qualityvalue = Utils.findRequiredViewAsType(source, R.id.sleep_qualityvalue, "field 'sleep_qualityvalue'", TextView.class);
    // miaosu_zhiliang is typed FontView, so it needs the same match.
    target.miaosu_zhiliang = Utils.findRequiredViewAsType(source, R.id.miaosu_zhiliang, "field 'miaosu_zhiliang'", FontView.class);
    target.score_valueinfo = Utils.findRequiredViewAsType(source, R.id.score_valueinfo, "field 'score_valueinfo'", MultiplTextView.class);
    // These RelativeLayout containers are bound as fields too, and unbind clears them along with
    // the others.
    target.tubiao_Linearlayout = Utils.findRequiredViewAsType(source, R.id.tubiao_Linearlayout, "field 'tubiao_Linearlayout'", RelativeLayout.class);
    target.sleep_styletext = Utils.findRequiredViewAsType(source, R.id.sleep_styletext, "field 'sleep_styletext'", TextView.class);
    target.sleep_styletext_rt = Utils.findRequiredViewAsType(source, R.id.sleep_styletext_rt, "field 'sleep_styletext_rt'", RelativeLayout.class);
    target.fraction_rt = Utils.findRequiredViewAsType(source, R.id.fraction_rt, "field 'fraction_rt'", RelativeLayout.class);
    target.score_value_rt = Utils.findRequiredViewAsType(source, R.id.score_value_rt, "field 'score_value_rt'", RelativeLayout.class);
    // The left arrow only gets a listener and no fragment field, so its description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_activity_history_left, "method 'onViewClicked'");
    view7f09016d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Resources are read once, at bind time; unbind leaves them in place.
    Resources res = source.getContext().getResources();
    // arrayBp is plain data rather than a view, which is why unbind does not clear it. It takes
    // its resources from the source view's context.
    target.arrayBp = res.getStringArray(R.array.string_bp_array);
  }

  /**
   * Takes the fragment out of the binding and drops every reference that the constructor added.
   */
  @Override
  public void unbind() {
    // A local copy is needed because this.target is cleared before the fragment's fields are reset
    // through it.
    Sleep_DayFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this field first means a repeated call fails at the check above before it touches
    // anything.
    this.target = null;

    // Clears exactly the fields the constructor assigned, except arrayBp, so the fragment then
    // reads null for each view.
    target.btSleepWeekDate = null;
    target.awake_hour = null;
    target.awake_min = null;
    target.qianshui_hour = null;
    target.qianshui_min = null;
    target.shenshui_hour = null;
    target.shenshui_min = null;
    target.rem_hour = null;
    target.rem_min = null;
    target.lingxing_hour = null;
    target.lingxing_min = null;
    target.ivActivityHistoryRight = null;
    target.sleep_all_ll = null;
    target.sleep_view = null;
    target.sleep_start_endtime = null;
    target.sleep_hour = null;
    target.sleep_fen = null;
    target.sleep_hourvalue = null;
    target.fenzhongvalue = null;
    target.sleep_status = null;
    target.DeepSleepView_view = null;
    target.LightSleepView_view = null;
    target.RemView_view = null;
    target.SoberView_view = null;
    target.allsleep_view = null;
    target.lingxingView = null;
    target.LingxingView_vaue = null;
    target.lingxing_vaue_info = null;
    target.DeepSleepView_vaue = null;
    target.LightSleepView_vaue = null;
    target.RemView_vaue = null;
    target.SoberView_vaue = null;
    target.LightSleepView_vaue_info = null;
    target.RemView_vaue_info = null;
    target.SoberView_vaue_info = null;
    target.allsleep_vaue = null;
    target.allsleep_vaue_info = null;
    target.baifenbi_one = null;
    target.baifenbi_two = null;
    target.baifenbi_there = null;
    target.baifenbi_four = null;
    target.mubiao_two = null;
    target.mubiao_there = null;
    target.mubiao_four = null;
    target.mubiao_five = null;
    target.baifenbi_vaue_info = null;
    target.score_value = null;
    target.sleep_qualityvalue = null;
    target.miaosu_zhiliang = null;
    target.score_valueinfo = null;
    target.tubiao_Linearlayout = null;
    target.sleep_styletext = null;
    target.sleep_styletext_rt = null;
    target.fraction_rt = null;
    target.score_value_rt = null;

    // Clearing the listeners stops the views from holding a reference to the target.
    view7f09016e.setOnClickListener(null);
    // Nulling the stored view drops the binding's last reference to the right arrow.
    view7f09016e = null;
    view7f09016d.setOnClickListener(null);
    // The left arrow is released the same way, after its listener is removed.
    view7f09016d = null;
  }
}
