/*
 * Lists places for the user to pick and returns the picked one to the caller. init wires the text
 * search button, the list and a one-shot AMap location request. The typed search and the nearby
 * search both feed Show, which replaces results and refreshes the adapter. A tap on a row builds a
 * Search through toSearch, which GaodeSeachAtivity overrides, and finishes with it. onDestroy
 * stops the location client and drops any running request.
 */
package com.zalleren.jchealth.public_activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.model.publicmode.Search;
import com.zalleren.jchealth.model.publicmode.googleinfo.Results;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Place search for a safe area on the Google map. On opening, the places near the phone are listed
 * (nearby search); a typed text is looked up by the geocode search. A tapped place goes back to the
 * caller as the Search extra "date" with result code 6543.
 */
public class GoogleSeachAtivity extends BaseActivity {
    EditText seach_edit;
    /**
     * Read by the adapter on every bind; Show swaps in a new list rather than adding to this one,
     * so the screen shows only the latest reply.
     */
    List<Results> results = new ArrayList<>();
    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    AMapLocationClient aMapLocationClient = null;
    /**
     * The request in flight; Show disposes it before starting the next one, so an older reply
     * can't land after a newer one.
     */
    Disposable disposable = null;

    @Override
    public int layoutId() {
        return R.layout.seach_ativity;
    }

    @Override
    public void init() {
        seach_edit = findViewById(R.id.seach_edit);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.seach_ok).setOnClickListener(v -> {
            if (Utils.isFastClick(v.getId())) {
                return;
            }
            // Blank or space-only text sends no request and leaves the list as it is; the same
            // trimmed text is sent as the address.
            if (!TextUtils.isEmpty(seach_edit.getText().toString().trim())) {
                Map<String, Object> map = new HashMap<>();
                map.put("address", seach_edit.getText().toString().trim());
                Show(NetWorkUtil.getInstance().getZallelinApi().googleInputSeach(map).map(root -> root.getResults()));
            }
        });
        RecyclerView seach_list = findViewById(R.id.seach_list);
        seach_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Results result = results.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(result.getName());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(Info(result));
                // The listener is set again on each bind and captures the row's Results at that
                // moment, so a tap returns what the row shows.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("date", toSearch(result));
                    // The caller tells this reply apart by the code 6543, not by RESULT_OK;
                    // pressing back finishes without setting any result.
                    setResult(6543, intent);
                    finish();
                });
            }

            @Override
            public int getItemCount() {
                return results.size();
            }
        };
        seach_list.setAdapter(adapter);

        // One fix is enough to list the places around the phone.
        aMapLocationClient = new AMapLocationClient(MyApplication.instance());
        aMapLocationClient.setLocationListener(aMapLocation -> {
            // Error code 0 is a good fix; the null check drops a fix that arrives after onDestroy
            // cleared the client. Stopping at once means a single nearby search.
            if (aMapLocation.getErrorCode() == 0 && aMapLocationClient != null) {
                aMapLocationClient.stopLocation();
                Map<String, Object> map = new HashMap<>();
                // Sent as "lat,lng": for example, 31.2 and 121.5 give "31.2,121.5". The radius of
                // 1500 is passed as it stands.
                map.put("location", aMapLocation.getLatitude() + "," + aMapLocation.getLongitude());
                map.put("radius", 1500);
                Show(NetWorkUtil.getInstance().getZallelinApi().googleSeach(map).map(root -> root.getResults()));
            }
        });
        aMapLocationClient.startLocation();
    }

    protected String Info(Results result) {
        // Prefers vicinity and falls back to formatted_address; toSearch also uses it as the
        // Search info, so the row text and the returned text match.
        return result.getVicinity() != null ? result.getVicinity() : result.getFormatted_address();
    }

    /**
     * The coordinates stay as the search gives them (WGS-84, as the Google map draws them).
     */
    protected Search toSearch(Results result) {
        Search search = new Search();
        search.setName(result.getName());
        search.setInfo(Info(result));
        search.setLatitude(result.getGeometry().getLocation().getLat());
        search.setLongitude(result.getGeometry().getLocation().getLng());
        return search;
    }

    private void Show(Observable<List<Results>> observable) {
        // Without network only a toast shows, and an earlier request is left running.
        if (!NetWorkUtil.checkNetWork(this)) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = observable.compose(SchedulersTransformer.io2MainObservable()).subscribe(list -> {
            // A null list becomes an empty one, so getItemCount still works and the list clears.
            results = list == null ? new ArrayList<>() : (List<Results>) list;
            adapter.notifyDataSetChanged();
        }, e -> showToast(((Throwable) e).getMessage()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aMapLocationClient != null) {
            // The client is stopped before onDestroy; clearing the field also makes a late
            // location callback do nothing.
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
