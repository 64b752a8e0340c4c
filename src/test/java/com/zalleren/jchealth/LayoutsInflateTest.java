/*
 * Checks that the app's layouts inflate under AppTheme. The first test inflates every layout file
 * of the app. The second checks a fixed set of views that must show a drawable or a text straight
 * from the XML. Each layout goes into a throwaway FrameLayout with attachToRoot false, so its root
 * gets layout params without being added.
 */
package com.zalleren.jchealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
        // Wrapping the application in AppTheme lets the theme attributes in the layouts resolve as
        // they would in an activity.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        FrameLayout parent = new FrameLayout(context);
        List<String> broken = new ArrayList<>();
        int inflated = 0;
        for (Field field : R.layout.class.getFields()) {
            // Keeps only names that have a file of the app's own; the relative path assumes the
            // module directory is the working directory.
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()) continue;
            try {
                LayoutInflater.from(context).inflate(field.getInt(null), parent, false);
                inflated++;
            } catch (InflateException e) {
                // The innermost cause names the real failure, such as a missing view class,
                // instead of the wrapping inflate error.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                broken.add(field.getName() + ": " + cause);
            }
        }
        assertTrue(broken.toString(), broken.isEmpty());
        // Without this check, a run that finds no layout file would pass with an empty broken
        // list.
        assertTrue(inflated > 0);
    }

    /**
     * Views the code taps or shows but never fills show a shape or a word of their own layout: the
     * report row's icons, the sport refresh and GPS level, the new-firmware badges, the device homes'
     * unbind entry, the report list's back and calendar, the 2032 dialogs' questions, the country
     * codes, the login password's eye, and the safe-area alert that saving untouched stores (leaving).
     */
    @Test
    public void viewsTheCodeLeavesEmptyShowAShapeOrAWord() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Each row is a layout followed by the ids to check in it.
        int[][] views = {{R.layout.item_ecgppgdata, R.id.ecg_back, R.id.ppg_back, R.id.ecg_down, R.id.ppg_down, R.id.item_mian},
                {R.layout.fragment_sport, R.id.sport_avg_refash, R.id.gps_img}, {R.layout.item_fragment_devices, R.id.have_new_version},
                {R.layout.mian_ecg_stick, R.id.have_new_version_setting, R.id.ecg_img}, {R.layout.activity_mian_oximeter, R.id.have_new_version_setting},
                {R.layout.mian_sleep_apparatus, R.id.have_new_version_setting, R.id.devices_updata}, {R.layout.activity_1963setting, R.id.have_updata},
                {R.layout.activity_login, R.id.bt_login_getCountryCode, R.id.isshow_pass}, {R.layout.activity_find_password, R.id.bt_findpassword_countrycode},
                {R.layout.popwindow_devicesunbind, R.id.devices_unbind}, {R.layout.activity_data_report, R.id.iv_backRt, R.id.rili}};
        for (int[] layout : views) {
            View root = LayoutInflater.from(context).inflate(layout[0], new FrameLayout(context), false);
            for (int i = 1; i < layout.length; i++) {
                View view = root.findViewById(layout[i]);
                String name = context.getResources().getResourceEntryName(layout[i]);
                // An id that is not found gives null, which falls to the text branch and fails
                // with an empty string under the id's name.
                if (view instanceof ImageView) assertTrue(name, ((ImageView) view).getDrawable() != null);
                else assertTrue(name, texts(view).length() > 0);
            }
        }
        ImageView gps = LayoutInflater.from(context).inflate(R.layout.fragment_sport, null).findViewById(R.id.gps_img);
        // A current drawable that differs between levels 2 and 0 shows that the GPS image changes
        // with its level.
        gps.setImageLevel(2);
        Object strong = gps.getDrawable().getCurrent();
        gps.setImageLevel(0);
        assertNotSame(strong, gps.getDrawable().getCurrent());
        int[][] questions = {{R.layout.dialog_delete_safearea, R.string.delete_safe_area_tips}, {R.layout.dialog_remote_shutdown, R.string.remote_shutdown_tips},
                {R.layout.dialog_unband_devices, R.string.views_unbind_tips}, {R.layout.dialog_findphone_2032, R.string.find_watch}};
        for (int[] dialog : questions) {
            View root = LayoutInflater.from(context).inflate(dialog[0], null);
            // The failure message is the dialog's whole text, to show what it holds instead.
            assertTrue(texts(root).toString(), texts(root).toString().contains(context.getString(dialog[1])));
        }
        View area = LayoutInflater.from(context).inflate(R.layout.add_area_2032, null);
        // The area alert starts on leaving: the out box checked and the in box not.
        assertEquals(false, ((CheckBox) area.findViewById(R.id.sefa_area_in)).isChecked());
        assertEquals(true, ((CheckBox) area.findViewById(R.id.sefa_area_out)).isChecked());
    }

    private static StringBuilder texts(View view) {
        StringBuilder texts = new StringBuilder();
        // Texts are joined depth-first with no separator, and a TextView's own text comes before
        // its children's.
        if (view instanceof TextView) texts.append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
