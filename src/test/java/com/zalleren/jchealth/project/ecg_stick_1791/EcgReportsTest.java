/*
 * Exercises the report list and PDF screens against records written straight into the local
 * database before each test. setUp signs the test user in and stores three reports for one device:
 * two today, and one that starts just before midnight yesterday. list opens the report list for
 * that device and lays out its RecyclerView so rows exist. shared unpacks the chooser intent a
 * screen starts, to find the exported file on disk. tearDown clears the Rx scheduler hooks that
 * signIn installed.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.ecg_stick_1791.HistoryDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.ImageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The stored ECG/PPG reports: the list by date, the PDF reports, CSV and PDF export. */
@RunWith(RobolectricTestRunner.class)
public class EcgReportsTest {
    /**
     * Stored on every record and passed to every screen, so the inserted reports and the opened
     * screens refer to the same device.
     */
    static final String MAC = "C0:17:91:00:00:01";
    /**
     * Today as yyyy-MM-dd, set in setUp; the record times, the list's day and the PDF file names
     * are built from it.
     */
    String today;

    @Before
    public void setUp() {
        Stick1791.signIn();
        today = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        // One day back in milliseconds. This dates the third report, which starts at 23:59
        // yesterday and ends at midnight today; the list test expects it left out because it
        // starts on the previous day.
        String yesterday = DateUtils.getdayDate(System.currentTimeMillis() - 86400000L, "yyyy-MM-dd");
        report(today + " 08:15:00", today + " 08:16:00", 70);
        report(today + " 09:30:00", today + " 09:31:00", 81);
        report(yesterday + " 23:59:00", today + " 00:00:00", 90);
    }

    @After
    public void tearDown() {
        Stick1791.reset();
    }

    /**
     * Stores one report with the minimum 8 below and the maximum 9 above the average, so 81 gives
     * the 73 and 90 the list test expects; the four other fields get fixed values, two of which
     * the list shows as 42 and 31.
     */
    private static void report(String start, String end, int heart) {
        HistoryData data = new HistoryData();
        data.setUserId(Stick1791.UID);
        data.setAddress(MAC);
        data.setStartTime(start);
        data.setEndTime(end);
        data.setTime(start);
        data.setAvgHeart(heart);
        data.setMinHeart(heart - 8);
        data.setMaxHeart(heart + 9);
        data.setBianyi(42);
        data.setJingsheng(31);
        data.setShengtipibei(21);
        data.setXingfeng(11);
        data.setEcgData(samples(10000, 0)); // a minute of samples fills the five rows of a report
        data.setPpgData(samples(10000, 2000));
        HistoryDaoManager.insertData(data);
    }

    /**
     * Builds n samples of a sine with amplitude 400 around base, repeating about every 126
     * samples. With base 0, i = 0, 1 and 2 give 0, 19 (400·sin 0.05 = 19.99, truncated) and 39
     * (400·sin 0.1 = 39.93), the first CSV lines the export test checks.
     */
    private static List<Integer> samples(int n, int base) {
        List<Integer> samples = new ArrayList<>();
        for (int i = 0; i < n; i++) samples.add(base + (int) (400 * Math.sin(i / 20.0)));
        return samples;
    }

    /**
     * Opens the list for the device, drains the main looper so loading finishes, then measures and
     * lays out the RecyclerView by hand at 1080 by 4000, so getChildAt has bound rows to return.
     */
    private DataReportMianActivity list() {
        Intent intent = new Intent().putExtra("zallelin_jchealthapp_new1devicesaddress", MAC);
        DataReportMianActivity activity = Robolectric.buildActivity(DataReportMianActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.findViewById(R.id.data_rcview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return activity;
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The file shared through the chooser, found in dir under the name the provider gives. */
    private static File shared(Intent chooser, String type, File dir) {
        // Unwraps the intent inside the chooser and checks that it is a send of the expected MIME
        // type before reading its stream URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Only the last path segment is used, so the file must sit directly in dir under the name
        // the URI ends with.
        return new File(dir, uri.getLastPathSegment());
    }

    // today's reports, newest first, a row opens the report in detail
    @Test
    public void reportListShowsTheDayAndOpensDetail() {
        DataReportMianActivity activity = list();
        RecyclerView rows = activity.findViewById(R.id.data_rcview);

        assertEquals(2, rows.getAdapter().getItemCount()); // yesterday's 23:59 start stays out
        android.view.View first = rows.getChildAt(0);
        // Newest first, so row 0 is the 09:30 record, with average 81 and the 73/90 bounds that
        // report() derived.
        assertEquals("09:30:00-09:31:00", text(first, R.id.measuring_time_value));
        assertEquals("81", text(first, R.id.heart_value));
        assertEquals("73", text(first, R.id.heart_min_value));
        assertEquals("90", text(first, R.id.heart_max_value));
        assertEquals("42", text(first, R.id.heartrate_variability_value));
        assertEquals("31", text(first, R.id.mental_pressure_value));
        // The detail screen is keyed by the record's start time passed as an extra, not by a row
        // index.
        first.findViewById(R.id.item_mian).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DataAllActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(today + " 09:30:00", next.getStringExtra("zallelin_jchealthapp_new1EcgPpg_dta"));
    }

    // the ECG report becomes a PDF file shown in the WebView and shared from "report"
    @Test
    public void ecgPdfReportIsWrittenAndShared() throws Exception {
        // TYPE 0 selects the ECG report; the record is picked out by device address plus start
        // time.
        Intent intent = new Intent().putExtra("zallelin_jchealthapp_new1TYPE", 0)
                .putExtra("zallelin_jchealthapp_new1devicesaddress", MAC)
                .putExtra("zallelin_jchealthapp_new1EcgPpg_dta", today + " 08:15:00");
        EcgPpgPdfActivity activity = Robolectric.buildActivity(EcgPpgPdfActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.report).performClick();
        File pdf = shared(shadowOf(activity).getNextStartedActivity(), "application/pdf", new File(ImageUtils.pdfPath));
        // The ECG PDF is named after the record's start time, with no suffix.
        assertEquals(today + " 08:15:00.pdf", pdf.getName());
        // ISO-8859-1 maps each byte to one char, so the binary file can be read as a string to
        // check its %PDF header.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    // a row exports the ECG samples as CSV and shares the PPG report as its own PDF
    @Test
    public void rowExportsEcgCsvAndPpgPdf() throws Exception {
        DataReportMianActivity activity = list();
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(R.id.data_rcview)).getAdapter();
        // A fresh holder bound to position 1 gives the 08:15 record, the second in newest-first
        // order, whichever rows the layout happened to create.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.findViewById(R.id.data_rcview), 0);
        adapter.bindViewHolder(holder, 1);
        android.view.View row = holder.itemView;

        row.findViewById(R.id.ecg_down).performClick();
        File csv = shared(shadowOf(activity).getNextStartedActivity(), "text/csv", new File(activity.getExternalFilesDir(null), "csv"));
        List<String> lines = Files.readAllLines(csv.toPath());
        // One line per ECG sample, in stored order: all 10000 values report() wrote.
        assertEquals(10000, lines.size());
        assertEquals(Arrays.asList("0", "19", "39"), lines.subList(0, 3));

        row.findViewById(R.id.ecg_back).performClick(); // the ECG PDF of the same record first
        Robolectric.buildActivity(EcgPpgPdfActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The PPG PDF uses the start time plus a ppg suffix, so it gets a different file from the
        // ECG PDF of the same record.
        row.findViewById(R.id.ppg_down).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File pdf = shared(shadowOf(activity).getNextStartedActivity(), "application/pdf", new File(ImageUtils.pdfPath));
        assertEquals(today + " 08:15:00ppg.pdf", pdf.getName());
        assertTrue(pdf.length() > 0);
    }
}
