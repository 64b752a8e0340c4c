package com.zalleren.jchealth.model.publicmode;

import android.content.Context;
import android.util.Log;

import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.network.api.NetWorkConast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Collects the cloud uploads built while a sync runs and sends them when the sync is saved.
 * getUploadData/getUploadGpsData hand out a new body and keep it, so the caller only fills it in;
 * the create*ForRequest methods post the kept bodies, each taken out while it is posted (so a
 * second request meanwhile does not send it again) and put back unless the server answers
 * msgCode 1. A failed post keeps the body for the next sync.
 */
public class UploadUtils {
    private static final String TAG = "UploadUtils";

    private static final List<UploadData> uploadDataList = new ArrayList<>();
    private static final List<UploadGpsData> uploadGpsDataList = new ArrayList<>();

    public static UploadData getUploadData(String address, String dataType) {
        UploadData uploadData = new UploadData(NetWorkUtil.getUserId(), address, dataType);
        uploadDataList.add(uploadData);
        return uploadData;
    }

    public static UploadGpsData getUploadGpsData(String address) {
        UploadGpsData uploadGpsData = new UploadGpsData(NetWorkUtil.getUserId(), address);
        uploadGpsDataList.add(uploadGpsData);
        return uploadGpsData;
    }

    /**
     * Posts every kept upload and GPS track.
     */
    public static void createDataForRequest(Context context) {
        if (!NetWorkUtil.checkNetWork(context)) return;
        for (UploadData uploadData : new ArrayList<>(uploadDataList)) {
            post(NetWorkUtil.getInstance().getZallelinApi().uploadData(uploadData), uploadDataList, uploadData);
        }
        for (UploadGpsData uploadGpsData : new ArrayList<>(uploadGpsDataList)) {
            post(NetWorkUtil.getInstance().getZallelinApi().uploadGpsData(uploadGpsData), uploadGpsDataList, uploadGpsData);
        }
    }

    /**
     * Posts the kept heart-rate uploads (static and dynamic) of this user.
     */
    public static void createHeartDataForRequest(Context context, String userId) {
        if (!NetWorkUtil.checkNetWork(context)) return;
        for (UploadData uploadData : new ArrayList<>(uploadDataList)) {
            if (userId.equals(uploadData.getUserId()) && (NetWorkConast.staticHeartRateData.equals(uploadData.getDataType())
                    || NetWorkConast.dynamicHeartRateData.equals(uploadData.getDataType()))) {
                post(NetWorkUtil.getInstance().getZallelinApi().uploadData(uploadData), uploadDataList, uploadData);
            }
        }
    }

    private static <T> void post(Observable<NetResultData> observable, List<T> list, T body) {
        list.remove(body);
        observable.compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NetResultData netResultData) {
                        if (netResultData.getMsgCode() != NetWorkConast.SUCCESS) {
                            list.add(body);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        list.add(body);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
