/*
 * Lists one day's stored ECG/PPG reports for the device address passed as an intent extra, with a
 * collapsible calendar for picking the day. init opens on today, and every calendar selection
 * calls loding with a "yyyy-MM-dd" string. loding sets the date labels and runs
 * HistoryDaoManager.findFordate through SchedulersTransformer.applySchedulers(). onNext stores the
 * result in list, and onComplete shows either the list or the empty view and passes list to the
 * adapter. Only the newest query's Disposable is kept; onDestroy disposes it and releases the
 * adapter and the bindings.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.haibin.calendarview.CalendarView;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.db.daoManager.ecg_stick_1791.HistoryDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.project.ecg_stick_1791.adpter.EcgppgData_itemAdapter;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.ecg_stick_1791.UMExpandLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 心电 血氧(PPG) 报告列表: a calendar and the reports measured on the picked day.
 */
public class DataReportMianActivity extends BaseActivity {
    @BindView(R.id.UME_xpandLayout)
    UMExpandLayout UME_xpandLayout;
    @BindView(R.id.xingqiRt)
    RelativeLayout xingqiRt;
    @BindView(R.id.qitariqi)
    TextView dateText;
    @BindView(R.id.yue_ri)
    TextView yue_ri;
    @BindView(R.id.xingqiji)
    TextView xingqiji;
    @BindView(R.id.data_rcview)
    RecyclerView data_rcview;
    @BindView(R.id.notdta_RT)
    RelativeLayout notdta_RT;
    @BindView(R.id.CalendarView_data)
    CalendarView CalendarView_data;
    protected Unbinder unbinder;
    String Address;
    /**
     * Created in init with this activity and Address; onDestroy calls its Unband.
     */
    EcgppgData_itemAdapter ecgppgData_itemAdapter;
    /**
     * Each query's result replaces it rather than being appended; it starts empty.
     */
    List<HistoryData> list = new ArrayList<>();
    /**
     * The running query's subscription; a new query disposes the old one first.
     */
    Disposable disposable = null;

    @Override
    public int layoutId() {
        return R.layout.activity_data_report;
    }

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        Address = getIntent().getStringExtra("zallelin_jchealthapp_new1devicesaddress");
        ecgppgData_itemAdapter = new EcgppgData_itemAdapter(this, Address);
        data_rcview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        data_rcview.setAdapter(ecgppgData_itemAdapter);
        UME_xpandLayout.initExpand(false);
        CalendarView_data.setOnDateSelectedListener((calendar, isClick) -> {
            // Month and day are zero-padded to match the "yyyy-MM-dd" form init uses for today, so
            // month 3 and day 7 give "-03-07".
            String date = calendar.getYear() + "-" + String.format("%02d", calendar.getMonth()) + "-" + String.format("%02d", calendar.getDay());
            // Only a selection flagged isClick toggles the expand layout; every selection reloads
            // the day.
            if (isClick) {
                UME_xpandLayout.toggleExpand();
            }
            loding(date);
        });
        // The first load uses the same format as calendar picks, so both reach findFordate in the
        // same form.
        loding(DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd"));
    }

    /**
     * Shows the day's date and weekday and loads its reports, newest first.
     */
    private void loding(String date) {
        yue_ri.setText(DateUtils.getGetmonthoeWeek(date, this));
        xingqiji.setText(DateUtils.getWeek(date, this));
        dateText.setText(date);
        Observable.create(e -> {
            e.onNext(HistoryDaoManager.findFordate(NetWorkUtil.getUserId(), Address, date));
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Disposing an earlier query that is still running keeps its late result from
                // overwriting list for the new day.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                disposable = d;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onNext(Object o) {
                // The unchecked cast relies on findFordate returning a List<HistoryData>.
                list = (List<HistoryData>) o;
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // The empty view and the list are shown as opposites: an empty result hides the
                // RecyclerView.
                notdta_RT.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                data_rcview.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                // The adapter gets the same list object this activity holds.
                ecgppgData_itemAdapter.Updata(list);
            }
        });
    }

    @OnClick({R.id.iv_backRt, R.id.rili})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_backRt:
                finish();
                break;
            case R.id.rili:
                UME_xpandLayout.toggleExpand();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (ecgppgData_itemAdapter != null) {
            // The adapter's Unband runs before the views are unbound.
            ecgppgData_itemAdapter.Unband();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
