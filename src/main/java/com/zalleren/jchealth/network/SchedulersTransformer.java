package com.zalleren.jchealth.network;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switches for the app's Observables: the work (database or HTTP) runs on the io pool, and
 * onNext, onError and onComplete arrive on the main thread. Nothing is filtered: a reply whose
 * msgCode is not 1 reaches onNext as it is, and an exception thrown upstream (a NetWorkException
 * from a flatMap, an HTTP failure) reaches onError with its message.
 * The transformers are raw, because callers compose them onto Observable.create(...) streams of
 * Object and subscribe typed Observers.
 */
public class SchedulersTransformer {

    public static ObservableTransformer applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static ObservableTransformer io2MainObservable() {
        return applySchedulers();
    }
}
