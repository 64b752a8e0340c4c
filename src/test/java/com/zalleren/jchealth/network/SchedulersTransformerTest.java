/*
 * Checks that the io-to-main transformer hands both values and errors to the observer on the
 * Android main looper, and that a reply carrying a non-success message code still arrives through
 * onNext rather than onError. Each test builds a source and passes it to run. run composes the
 * transformer, records what the observer saw in the instance fields, and pumps the Robolectric
 * main looper until a terminal event arrives. The test then asserts on those fields.
 */
package com.zalleren.jchealth.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.zalleren.jchealth.model.publicmode.NetResultData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class SchedulersTransformerTest {

    /** What reached the observer, and whether it came on the main thread. */
    private Object next;
    private Throwable error;
    /**
     * Starts true and is only ever and-ed, so a single callback off the main looper leaves it
     * false for the rest of the test.
     */
    private boolean onMain = true;
    /**
     * Set only by onComplete or onError; onNext alone does not end the wait in run.
     */
    private boolean done;

    private void run(Observable<?> observable) throws InterruptedException {
        observable.compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                onMain &= Looper.myLooper() == Looper.getMainLooper();
                next = o;
            }

            @Override
            public void onError(Throwable e) {
                onMain &= Looper.myLooper() == Looper.getMainLooper();
                error = e;
                done = true;
            }

            @Override
            public void onComplete() {
                done = true;
            }
        });
        // Polls for at most 500 rounds of 10 ms, about five seconds. The sleep gives the
        // background work time to run, and idling the main looper runs the callbacks posted there;
        // without the idle, done would never be set.
        for (int i = 0; i < 500 && !done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here if the stream neither completed nor errored within the polling window.
        assertTrue(done);
    }

    @Test
    public void failedReplyReachesOnNextUnchanged() throws InterruptedException {
        // Parsed with Gson as a server reply would be; 1013 is not the success code, yet the reply
        // must pass through unchanged as a value.
        NetResultData reply = new Gson().fromJson("{\"msgCode\":1013,\"msgInfo\":\"wrong password\"}", NetResultData.class);
        run(Observable.just(reply));
        assertNull(error);
        assertEquals(1013, ((NetResultData) next).getMsgCode());
        assertEquals("wrong password", ((NetResultData) next).getMsgInfo());
        assertTrue(onMain);
    }

    @Test
    public void exceptionThrownOnIoReachesOnErrorOnMainThread() throws InterruptedException {
        // Thrown in map, upstream of the transformer, so the error has to pass through it to reach
        // onError; next stays null because map never emits.
        run(Observable.just(1).map(i -> {
            throw new NetWorkException("user does not exist");
        }));
        assertNull(next);
        assertEquals("user does not exist", error.getMessage());
        assertTrue(onMain);
    }
}
