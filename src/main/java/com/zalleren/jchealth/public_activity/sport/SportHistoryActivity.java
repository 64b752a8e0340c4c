/*
 * Shows a user's sport history, grouped by the first four characters of each record's date, and
 * lets the user switch between all records and eight single sport kinds. init binds views, reads
 * the starting type from the intent, sets the title and starts a load. The switch button opens a
 * popup whose rows change the type field and the title and start a new load. LodingAlldataByType
 * fills shared fields inside an Observable, then onComplete swaps the empty view and the list and
 * hands the groups to the adapter. Each load cancels the one before it, and onDestroy cancels the
 * one still running.
 */
package com.zalleren.jchealth.public_activity.sport;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.db.daoManager.PathRecordDaoManager;
import com.zalleren.jchealth.model.publicmode.PathRecord;
import com.zalleren.jchealth.model.publicmode.SpohistoryData;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.public_adapter.Sporthistory_allAdapter;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportHistoryActivity extends BaseActivity {

    @BindView(R.id.sport_title)
    AppCompatTextView title;
    @BindView(R.id.his_null_view)
    View his_null_view;
    @BindView(R.id.sport_his_notdata_rt)
    LinearLayout sport_his_notdata_rt;
    @BindView(R.id.data_recyclerView)
    RecyclerView data_recyclerView;
    Sporthistory_allAdapter sporthistory_allAdapter;
    /**
     * Selection index 0 to 8 that drives TitleView, the popup highlight and the next reload; a
     * value outside that range leaves the title as laid out.
     */
    int type = 0;//默认0：所有历史运动数据
    View contentView;
    /**
     * contentView and mPopupWindow hold only the most recently opened popup, since both are
     * replaced on every open.
     */
    PopupWindow mPopupWindow;

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // Must run before anything touches the bound fields, because title and data_recyclerView
        // stay null until the binding fills them.
        ButterKnife.bind(this);

        // A missing extra gives 0, so the screen then loads all records.
        type = getIntent().getIntExtra("zallelin_jchealthapp_new1TYPE", 0);
        sporthistory_allAdapter = new Sporthistory_allAdapter();
        data_recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        data_recyclerView.setAdapter(sporthistory_allAdapter);
        // TitleView reads the type field, so it has to come after the intent value is stored.
        TitleView();
        LodingAlldataByType(type);
    }

    /**
     * Sets the title string that matches the current type; the popup row handlers set the same
     * strings directly.
     */
    protected void TitleView() {
        switch (type) {
            case 0:
                title.setText(getString(R.string.sport_index_0));
                break;
            case 1:
                title.setText(getString(R.string.sport_index_1));
                break;
            case 2:
                title.setText(getString(R.string.sport_index_2));
                break;
            case 3:
                title.setText(getString(R.string.sport_index_3));
                break;
            case 4:
                title.setText(getString(R.string.sport_index_4));
                break;
            case 5:
                title.setText(getString(R.string.sport_index_5));
                break;
            case 6:
                title.setText(getString(R.string.sport_index_6));
                break;
            case 7:
                title.setText(getString(R.string.sport_index_7));
                break;
            case 8:
                title.setText(getString(R.string.sport_index_8));
                break;
            default:
                break;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_sport_his;
    }

    @OnClick({R.id.back, R.id.sport_switch_img})
    public void onViewClicked(View view) {
        // Quick repeated taps on the same view id are dropped here, on top of the debouncing
        // listeners the binding installs.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sport_switch_img:
                // his_null_view serves only as the anchor that the popup drops down from.
                showPlayAgainPopup(his_null_view);
                break;

            default:
                break;
        }
    }

    private void showPlayAgainPopup(View v) {

        // The layout is inflated again on each open, so row listeners and the highlight are
        // rebuilt from the current type every time.
        contentView = LayoutInflater.from(SportHistoryActivity.this).inflate(
                R.layout.popwindow_sport_history_all, null);
        // The final true makes the popup focusable, so it takes touch and key input while it is
        // shown.
        mPopupWindow = new PopupWindow(contentView, getResources().getDimensionPixelSize(R.dimen.dp_197), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        // The offsets come from the dp_m_197 and negated dp_35 dimension resources and shift the
        // popup relative to the anchor.
        mPopupWindow.showAsDropDown(v, getResources().getDimensionPixelSize(R.dimen.dp_m_197), -getResources().getDimensionPixelSize(R.dimen.dp_35));
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Paired with GettingPopupWindow in the dismiss listener, so every way the popup closes
        // runs the undo call.
        Utils.SettingPopupWindow(this, 0.8f);
        //添加pop窗口关闭事件
        mPopupWindow.setOnDismissListener(() -> {
            Utils.GettingPopupWindow(this);
        });

        // A touch outside the popup dismisses it and is consumed; any other event is passed on to
        // the popup.
        mPopupWindow.setTouchInterceptor((v1, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                mPopupWindow.dismiss();
                return true;
            }
            return false;
        });

        // Each row dismisses the popup first, then stores its index in type, updates the title and
        // reloads with that same index.
        contentView.findViewById(R.id.sport_index_0_rt).setOnClickListener((v1) -> {
            mPopupWindow.dismiss();
            type = 0;
            title.setText(getString(R.string.sport_index_0));
            LodingAlldataByType(type);
        });
        contentView.findViewById(R.id.sport_index_1_rt).setOnClickListener((v1) -> {
            mPopupWindow.dismiss();
            type = 1;
            title.setText(getString(R.string.sport_index_1));
            LodingAlldataByType(type);
        });
        contentView.findViewById(R.id.sport_index_2_rt).setOnClickListener((v1) -> {
            mPopupWindow.dismiss();
            type = 2;
            title.setText(getString(R.string.sport_index_2));
            LodingAlldataByType(type);
        });
        contentView.findViewById(R.id.sport_index_3_rt).setOnClickListener((v1) -> {
            mPopupWindow.dismiss();
            type = 3;
            title.setText(getString(R.string.sport_index_3));
            LodingAlldataByType(type);
        });
        contentView.findViewById(R.id.sport_index_4_rt).setOnClickListener((v1) -> {
            mPopupWindow.dismiss();
            type = 4;
            title.setText(getString(R.string.sport_index_4));
            LodingAlldataByType(type);
        });
        contentView.findViewById(R.id.sport_index_5_rt).setOnClickListener((v1) -> {
            mPopupWindow.dismiss();
            type = 5;
            title.setText(getString(R.string.sport_index_5));
            LodingAlldataByType(type);
        });
        contentView.findViewById(R.id.sport_index_6_rt).setOnClickListener((v1) -> {
            mPopupWindow.dismiss();
            type = 6;
            title.setText(getString(R.string.sport_index_6));
            LodingAlldataByType(type);
        });
        contentView.findViewById(R.id.sport_index_7_rt).setOnClickListener((v1) -> {
            mPopupWindow.dismiss();
            type = 7;
            title.setText(getString(R.string.sport_index_7));
            LodingAlldataByType(type);
        });
        contentView.findViewById(R.id.sport_index_8_rt).setOnClickListener((v1) -> {
            mPopupWindow.dismiss();
            type = 8;
            title.setText(getString(R.string.sport_index_8));
            LodingAlldataByType(type);
        });

        // Only the row for the current type is highlighted: row 0 gets the top background, row 8
        // the bottom one and rows 1 to 7 the centre one, and each shows its marker image.
        if (type == 0) {
            contentView.findViewById(R.id.sport_index_0_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_top));
            contentView.findViewById(R.id.sport_index_0_img).setVisibility(View.VISIBLE);
        } else if (8 == type) {
            contentView.findViewById(R.id.sport_index_8_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_bottom));
            contentView.findViewById(R.id.sport_index_8_img).setVisibility(View.VISIBLE);
        } else {
            switch (type) {
                case 1:
                    contentView.findViewById(R.id.sport_index_1_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_certen));
                    contentView.findViewById(R.id.sport_index_1_img).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    contentView.findViewById(R.id.sport_index_2_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_certen));
                    contentView.findViewById(R.id.sport_index_2_img).setVisibility(View.VISIBLE);
                    break;
                case 3:
                    contentView.findViewById(R.id.sport_index_3_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_certen));
                    contentView.findViewById(R.id.sport_index_3_img).setVisibility(View.VISIBLE);
                    break;
                case 4:
                    contentView.findViewById(R.id.sport_index_4_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_certen));
                    contentView.findViewById(R.id.sport_index_4_img).setVisibility(View.VISIBLE);
                    break;
                case 5:
                    contentView.findViewById(R.id.sport_index_5_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_certen));
                    contentView.findViewById(R.id.sport_index_5_img).setVisibility(View.VISIBLE);
                    break;
                case 6:
                    contentView.findViewById(R.id.sport_index_6_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_certen));
                    contentView.findViewById(R.id.sport_index_6_img).setVisibility(View.VISIBLE);
                    break;
                case 7:
                    contentView.findViewById(R.id.sport_index_7_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_certen));
                    contentView.findViewById(R.id.sport_index_7_img).setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * These three collections are written inside the Observable and read in onComplete and
     * onDestroy; each load replaces them.
     */
    protected List<PathRecord> alldataList;
    Map<String, List<PathRecord>> mapPathRecord;
    List<SpohistoryData> mapPathRecordalldataList;//重分组后

    /**
     * Stores the record mode that the selected type maps to.
     */
    int newtype = 1;

    /**
     * Keeps two loads from writing the shared collections at the same time if an older one is
     * still running.
     */
    private final Object loadLock = new Object();
    private Disposable loadDisposable;


    /**
     * Cancels any earlier load, rebuilds the grouped list for the given type, then updates the
     * views in onComplete; the parameter type shadows the field throughout.
     */
    public void LodingAlldataByType(int type) {

        // Disposing the earlier subscription stops its onComplete from overwriting the newer
        // result.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        Observable.create(e -> {
            synchronized (loadLock) {
            // A load cancelled while it waited for the lock does no work and never completes.
            if (e.isDisposed()) {
                return;
            }
            if (type == 0) {
                //如果是所有的数据
                alldataList = Utils.GetdataList(Utils.dataList(PathRecordDaoManager.getAllPathRecord(NetWorkUtil.getUserId())));
            } else {
                // Maps the on-screen index to a stored mode, for example type 3 gives mode 10 and
                // type 6 gives mode 3; an unlisted type keeps mode 1.
                newtype = 1;
                if (1 == type) {
                    newtype = 0;
                } else if (2 == type) {
                    newtype = 1;
                } else if (3 == type) {
                    newtype = 10;
                } else if (4 == type) {
                    newtype = 9;
                } else if (5 == type) {
                    newtype = 8;

                } else if (6 == type) {
                    newtype = 3;
                } else if (7 == type) {
                    newtype = 2;
                } else if (8 == type) {
                    newtype = 4;
                }
                alldataList = Utils.GetdataList(Utils.dataList(PathRecordDaoManager.getAllPathRecordByMode(NetWorkUtil.getUserId(), newtype)));
            }
            mapPathRecord = new HashMap<>();
            for (PathRecord p : alldataList) {
                // Records sharing their first four date characters land in one group; a date
                // shorter than four characters throws, and the empty onError leaves the views
                // unchanged.
                String key = p.getMDate().substring(0, 4);
                List<PathRecord> list = mapPathRecord.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    mapPathRecord.put(key, list);
                }
                if (list != null) {
                    list.add(p);
                }
            }
            mapPathRecordalldataList = new ArrayList<>();


            // HashMap iteration order is unspecified, so the groups are not sorted by key and the
            // first one visited is simply whichever comes out first.
            for (Map.Entry<String, List<PathRecord>> entry : mapPathRecord.entrySet()) {
                SpohistoryData s_0 = new SpohistoryData();
                // The group's date is the date of its first record.
                s_0.setDate(entry.getValue().get(0).getMDate());
                s_0.setList(entry.getValue());
                s_0.setType(0);
                // True only for the first group added, because the list is still empty at that
                // point.
                s_0.setCheck(mapPathRecordalldataList.size() == 0);
                s_0.setSportCout(entry.getValue().size());
                s_0.setDistance(Utils.GetSportDistans(entry.getValue()));
                s_0.setSportSteps(Utils.GetSportSteps(entry.getValue()));
                s_0.setCaluli(Utils.GetSportCaluli(entry.getValue()));
                s_0.setAvgheart(Utils.GetSportAvgHeart(entry.getValue()));
                mapPathRecordalldataList.add(s_0);
            }

            // Nothing is ever emitted through onNext; completion alone signals that the shared
            // fields are ready.
            e.onComplete();
            }

        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onComplete() {
                // The map is only needed to build the grouped list, so it is dropped once the list
                // exists.
                if (mapPathRecord != null) {
                    mapPathRecord.clear();
                    mapPathRecord = null;
                }
                // With no groups the no-data view is shown and the list hidden, and the reverse
                // when there is at least one.
                sport_his_notdata_rt.setVisibility(mapPathRecordalldataList.size() > 0 ? View.GONE : View.VISIBLE);
                data_recyclerView.setVisibility(mapPathRecordalldataList.size() > 0 ? View.VISIBLE : View.GONE);

                // The adapter gets the requested type as captured by this call, not whatever value
                // the field holds now.
                sporthistory_allAdapter.addAll(mapPathRecordalldataList.size() == 0 ? new ArrayList<SpohistoryData>() : mapPathRecordalldataList, type);

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so the next load or onDestroy can cancel this one.
                loadDisposable = d;
            }

            @Override
            public void onError(Throwable e) {
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending load so onComplete does not update views after the screen has gone.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        if (mapPathRecordalldataList != null) {
            mapPathRecordalldataList.clear();
            mapPathRecordalldataList = null;
        }
    }
}
