package com.zalleren.jchealth;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    /**
     * Inflates every layout of src/main/res/layout (R.layout also lists the libraries' layouts) under the
     * app theme. Any inflation error fails, a view class that is missing too.
     */
    @Test
    public void everyLayoutInflatesUnderTheAppTheme() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        FrameLayout parent = new FrameLayout(context);
        List<String> broken = new ArrayList<>();
        int inflated = 0;
        for (Field field : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()) continue;
            try {
                LayoutInflater.from(context).inflate(field.getInt(null), parent, false);
                inflated++;
            } catch (InflateException e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                broken.add(field.getName() + ": " + cause);
            }
        }
        assertTrue(broken.toString(), broken.isEmpty());
        assertTrue(inflated > 0);
    }
}
