/*
 * Connects SportHistoryReportActivity to its layout. The two-argument constructor looks up every
 * required view by id and writes it into the activity's fields, hooks the back and share views to
 * the activity's onViewClicked, and copies four strings from resources. unbind mirrors this and
 * may run only once: it clears the target reference first, then every view field, then detaches
 * both listeners. The layout has to hold both map views, both charts and all five percentage/bar
 * pairs, or binding fails at the first missing id.
 */
package com.zalleren.jchealth.public_activity.sport;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.amap.api.maps.MapView;
import com.zalleren.jchealth.views.public_views.FontView;
import com.zalleren.jchealth.views.public_views.MapContainer;
import com.zalleren.jchealth.views.public_views.PiebinView;
import com.zalleren.jchealth.views.public_views.PregressView;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Binds the workout report's summary, maps, charts and heart-rate zone views, loads the four
 * heart_tips strings and routes the back and share clicks to onViewClicked.
 */
public class SportHistoryReportActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; once it is null, this binding is spent.
   */
  private SportHistoryReportActivity target;

  /**
   * The back button view, kept only so unbind can remove its listener.
   */
  private View view7f0900c5;

  /**
   * The share icon view, kept for the same reason.
   */
  private View view7f090174;

  public SportHistoryReportActivity_ViewBinding(SportHistoryReportActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Steps run in order: fields, then click listeners, then strings. A failed lookup leaves the
   * fields already assigned in place and never reaches the later ones.
   */
  public SportHistoryReportActivity_ViewBinding(final SportHistoryReportActivity target, View source) {
    this.target = target;

    // One local is reused for each click view before that view is stored in its own field.
    View view;
    // findRequiredView(AsType) throws if the layout lacks the id or the view has another type.
    target.mian_title_Rt = Utils.findRequiredViewAsType(source, R.id.mian_title_Rt, "field 'mian_title_Rt'", RelativeLayout.class);
    target.tongji = Utils.findRequiredViewAsType(source, R.id.tongji, "field 'tongji'", TextView.class);
    target.tongji_date = Utils.findRequiredViewAsType(source, R.id.tongji_date, "field 'tongji_date'", TextView.class);
    target.tongji_date_other = Utils.findRequiredViewAsType(source, R.id.tongji_date_other, "field 'tongji_date_other'", TextView.class);
    // The field name differs from the id here; it is R.id.time that must exist in the layout.
    target.time_text = Utils.findRequiredViewAsType(source, R.id.time, "field 'time_text'", FontView.class);
    target.tongji_sport_type = Utils.findRequiredViewAsType(source, R.id.tongji_sport_type, "field 'tongji_sport_type'", TextView.class);
    // gaode_mapview is the com.amap.api.maps MapView imported above. google_mapview, further down,
    // names the Google Maps class in full because both classes share the simple name MapView.
    target.gaode_mapview = Utils.findRequiredViewAsType(source, R.id.gaode_mapview, "field 'gaode_mapview'", MapView.class);
    target.heart_report_mianLl = Utils.findRequiredViewAsType(source, R.id.heart_report_mianLl, "field 'heart_report_mianLl'", LinearLayout.class);
    target.report_avg_heart = Utils.findRequiredViewAsType(source, R.id.report_avg_heart, "field 'report_avg_heart'", TextView.class);
    target.report_tips = Utils.findRequiredViewAsType(source, R.id.report_tips, "field 'report_tips'", TextView.class);
    target.sportreport_0 = Utils.findRequiredViewAsType(source, R.id.sportreport_0, "field 'sportreport_0'", ImageView.class);
    target.sportreport_0_text = Utils.findRequiredViewAsType(source, R.id.sportreport_0_text, "field 'sportreport_0_text'", TextView.class);
    target.sportreport_1 = Utils.findRequiredViewAsType(source, R.id.sportreport_1, "field 'sportreport_1'", ImageView.class);
    target.sportreport_1_text = Utils.findRequiredViewAsType(source, R.id.sportreport_1_text, "field 'sportreport_1_text'", TextView.class);
    target.sportreport_2 = Utils.findRequiredViewAsType(source, R.id.sportreport_2, "field 'sportreport_2'", ImageView.class);
    target.sportreport_2_text = Utils.findRequiredViewAsType(source, R.id.sportreport_2_text, "field 'sportreport_2_text'", TextView.class);
    target.sportreport_3 = Utils.findRequiredViewAsType(source, R.id.sportreport_3, "field 'sportreport_3'", ImageView.class);
    target.sportreport_3_text = Utils.findRequiredViewAsType(source, R.id.sportreport_3_text, "field 'sportreport_3_text'", TextView.class);
    target.min_heart = Utils.findRequiredViewAsType(source, R.id.min_heart, "field 'min_heart'", FontView.class);
    target.max_heart = Utils.findRequiredViewAsType(source, R.id.max_heart, "field 'max_heart'", FontView.class);
    target.report_avg_buping = Utils.findRequiredViewAsType(source, R.id.report_avg_buping, "field 'report_avg_buping'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.ColumnChartView_stephz = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_stephz, "field 'ColumnChartView_stephz'", ColumnChartView.class);
    target.LineChartView_heart = Utils.findRequiredViewAsType(source, R.id.LineChartView_heart, "field 'LineChartView_heart'", LineChartView.class);
    target.report_avg_pace = Utils.findRequiredViewAsType(source, R.id.report_avg_pace, "field 'report_avg_pace'", TextView.class);
    target.RecyclerView_pace = Utils.findRequiredViewAsType(source, R.id.RecyclerView_pace, "field 'RecyclerView_pace'", RecyclerView.class);
    target.google_mapview = Utils.findRequiredViewAsType(source, R.id.google_mapview, "field 'google_mapview'", com.google.android.gms.maps.MapView.class);
    target.pace_height_value = Utils.findRequiredViewAsType(source, R.id.pace_height_value, "field 'pace_height_value'", TextView.class);
    target.pace_low_value = Utils.findRequiredViewAsType(source, R.id.pace_low_value, "field 'pace_low_value'", TextView.class);
    target.steps_Ll_all = Utils.findRequiredViewAsType(source, R.id.steps_Ll_all, "field 'steps_Ll_all'", LinearLayout.class);
    target.pace_Ll_all = Utils.findRequiredViewAsType(source, R.id.pace_Ll_all, "field 'pace_Ll_all'", LinearLayout.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
    target.piebinView = Utils.findRequiredViewAsType(source, R.id.piebinView, "field 'piebinView'", PiebinView.class);
    // From here on, five FontViews and five PregressViews are bound in pairs. Each field takes its
    // view from an id whose name does not match the field's.
    target.reshen_baifenbi = Utils.findRequiredViewAsType(source, R.id.reshenjihuovalue, "field 'reshen_baifenbi'", FontView.class);
    target.reshen_img = Utils.findRequiredViewAsType(source, R.id.reshneg_view, "field 'reshen_img'", PregressView.class);
    target.rezhi_baifenbi = Utils.findRequiredViewAsType(source, R.id.youyang_value, "field 'rezhi_baifenbi'", FontView.class);
    target.rezhi_img = Utils.findRequiredViewAsType(source, R.id.youyang_view, "field 'rezhi_img'", PregressView.class);
    target.youyang_baifenbi = Utils.findRequiredViewAsType(source, R.id.naili_value, "field 'youyang_baifenbi'", FontView.class);
    target.youyang_img = Utils.findRequiredViewAsType(source, R.id.naili_view, "field 'youyang_img'", PregressView.class);
    target.wuyang_baifenbi = Utils.findRequiredViewAsType(source, R.id.rusuan_value, "field 'wuyang_baifenbi'", FontView.class);
    target.wuyang_img = Utils.findRequiredViewAsType(source, R.id.rusuan_view, "field 'wuyang_img'", PregressView.class);
    target.jixian_baifenbi = Utils.findRequiredViewAsType(source, R.id.sportmax_value, "field 'jixian_baifenbi'", FontView.class);
    target.jixian_img = Utils.findRequiredViewAsType(source, R.id.sportmaxd_view, "field 'jixian_img'", PregressView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.recyclerView_track_detail = Utils.findRequiredViewAsType(source, R.id.recyclerView_track_detail, "field 'recyclerView_track_detail'", RecyclerView.class);
    // The description string is what findRequiredView reports when the id is missing, and it names
    // the method that needed the view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900c5 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-thread post. A tap on back and a tap on share in the same frame therefore
    // reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view itself, so one onViewClicked method serves back and
        // share alike.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view7f090174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Resources are read once, at bind time; unbind leaves them in place.
    Resources res = source.getContext().getResources();
    // The strings are looked up through the source view's context, so they follow that context's
    // locale and configuration as it stands at bind time.
    target.heartTips0 = res.getString(R.string.heart_tips_0);
    target.heartTips1 = res.getString(R.string.heart_tips_1);
    target.heartTips2 = res.getString(R.string.heart_tips_2);
    target.heartTips3 = res.getString(R.string.heart_tips_3);
  }

  @Override
  public void unbind() {
    SportHistoryReportActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before anything else, so the binding counts as spent even if a later step
    // throws.
    this.target = null;

    // Code in the activity that reads these fields after unbind gets null.
    target.mian_title_Rt = null;
    target.tongji = null;
    target.tongji_date = null;
    target.tongji_date_other = null;
    target.time_text = null;
    target.tongji_sport_type = null;
    // Clearing the field only drops the activity's reference; none of the map view's own lifecycle
    // calls are made here.
    target.gaode_mapview = null;
    target.heart_report_mianLl = null;
    target.report_avg_heart = null;
    target.report_tips = null;
    target.sportreport_0 = null;
    target.sportreport_0_text = null;
    target.sportreport_1 = null;
    target.sportreport_1_text = null;
    target.sportreport_2 = null;
    target.sportreport_2_text = null;
    target.sportreport_3 = null;
    target.sportreport_3_text = null;
    target.min_heart = null;
    target.max_heart = null;
    target.report_avg_buping = null;
    target.nestedScrollView = null;
    target.ColumnChartView_stephz = null;
    target.LineChartView_heart = null;
    target.report_avg_pace = null;
    target.RecyclerView_pace = null;
    target.google_mapview = null;
    target.pace_height_value = null;
    target.pace_low_value = null;
    target.steps_Ll_all = null;
    target.pace_Ll_all = null;
    target.mapContainer = null;
    target.piebinView = null;
    target.reshen_baifenbi = null;
    target.reshen_img = null;
    target.rezhi_baifenbi = null;
    target.rezhi_img = null;
    target.youyang_baifenbi = null;
    target.youyang_img = null;
    target.wuyang_baifenbi = null;
    target.wuyang_img = null;
    target.jixian_baifenbi = null;
    target.jixian_img = null;
    target.title = null;
    target.recyclerView_track_detail = null;

    // Clearing the listeners stops the views from holding a reference to the target.
    view7f0900c5.setOnClickListener(null);
    // Nulling the stored views lets them be collected along with the binding. A second unbind
    // never gets this far, because the target check throws first.
    view7f0900c5 = null;
    view7f090174.setOnClickListener(null);
    view7f090174 = null;
  }
}
