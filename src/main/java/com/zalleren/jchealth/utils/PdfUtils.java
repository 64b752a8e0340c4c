/*
 * Renders a stored ECG or PPG recording as a one-page landscape A4 PDF drawn like chart paper.
 * downecgFile builds a path for each recording and returns the file if it already exists;
 * otherwise it runs createFile inside an RxJava Observable. createFile resets the PPG filter
 * history and draws the header through addParagraph. It then lays a pink 1 mm and a red 5 mm grid
 * and traces up to five rows of 2000 samples, placing each sample with getCanvasY for ECG or
 * getCanvasppg for PPG. createFile sets the static fields col, totalHeight, activity and Blemac
 * before the helpers read them.
 */
package com.zalleren.jchealth.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfPage;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.layout.Document;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Every member is static, so reports drawn at the same time share col, totalHeight, activity, the
 * filter history and the disposable.
 */
public class PdfUtils {
    /**
     * Number of trace rows; createFile sets it to maxSize (5) for every report, whatever the data
     * length.
     */
    private static float col;
    /**
     * Six large squares per row times col rows; with col 5 this is 30 × length ≈ 425 pt.
     */
    private static float totalHeight;
    /**
     * A4's long side is 842 pt for 297 mm, so this converts 250 mm to points (≈708.8 pt), the
     * width of the grid and of each trace row.
     */
    private static final float totalWidth = PageSize.A4.getHeight() / 297f *250;

    /**
     * One large grid square: totalWidth/50 = 5 mm ≈ 14.17 pt. Every layout position is a multiple
     * or fraction of it.
     */
    private static final float length = totalWidth/ 50;
    /**
     * Bottom margin of four large squares (≈56.7 pt) that lifts the grid above the footer line.
     */
    private static final float endbottom = length * 4;

    /**
     * Disposable of the latest PDF stream; a second request started before the first completes
     * overwrites it.
     */
    private static Disposable disposablePdf;
    /**
     * Device address, set per report in createFile and printed after "ID:" in the footer.
     */
    static String Blemac;

    // band-pass filter coefficients used by getPPGData
    static Double[] filterNumerator = new Double[]{0.0002740724471807023, 0.0, -0.0005481448943614046, 0.0, 0.0002740724471807023};
    /**
     * The leading coefficient is 1.0, so getPPGData applies the other four directly, with no
     * normalising division.
     */
    static Double[] filterDenominator = new Double[]{1.0, -3.966563683749257, 5.903228691653986, -3.906734871440351, 0.97007082286983};
    /**
     * Filter history for getPPGData. It persists across calls and is reset at the start of each
     * report.
     */
    static double[] tmp_x = new double[5];
    /**
     * Previous filter outputs, index 0 newest; each getPPGData call shifts them together with
     * tmp_x.
     */
    static double[] tmp_y = new double[5];
    /**
     * Samples per trace row; each row spreads this many samples evenly across totalWidth.
     */
    private static final int  maxXSize = 2000;
    /**
     * Used both as the row count (col) and as the window length of both averages in getPPGData.
     */
    final static int maxSize = 5;
    /**
     * Left x offset; the grid and the traces both begin at starY plus five squares, i.e. six
     * squares from the page edge.
     */
    private static final float starY = length;

    /**
     * Read only by the locale checks in addParagraph. createFile sets it first and clears it in
     * its finally block, so addParagraph only works during createFile.
     */
    private static Activity activity;

    /**
     * Writes the report to path; warmType 0 draws dataListInt as ECG, any other value as PPG. Only
     * FileNotFoundException is caught, so an unopenable path returns normally with no file. Other
     * exceptions, such as a failed Long.parseLong of time in addParagraph, reach the caller.
     */
    public static void createFile(String path, List<Integer> dataListInt,String time,Activity activity,String address,HistoryData historyData,int warmType) {
        PdfDocument pdfDocument = null;
        try {
            PdfUtils.activity = activity;
            Blemac = address;
            // Clears the PPG filter history so samples from the previous report do not shape the
            // first points of this one.
            Arrays.fill(tmp_x, 0);
            Arrays.fill(tmp_y, 0);
            PdfWriter  pdfWriter = new PdfWriter(path);
            pdfDocument = new PdfDocument(pdfWriter);

            Document document = new Document(pdfDocument, PageSize.A4.rotate());
            document.setBackgroundColor(new DeviceRgb(255,255,255));
            int max = dataListInt.size();
            col = maxSize;
            // Must be set before addParagraph and the y helpers run, since they all read
            // totalHeight.
            totalHeight =  (length *6  * col);

            PageSize pageSize = PageSize.A4;
            // Swapping width and height gives a landscape 842 × 595 pt page, matching the
            // Document's A4.rotate().
            PdfPage pdfPage = pdfDocument.addNewPage(new PageSize(pageSize.getHeight(), pageSize.getWidth()));
            PdfCanvas canvas = new PdfCanvas(pdfPage);

            DeviceRgb color1 = new DeviceRgb(255, 182, 193);
            DeviceRgb color = new DeviceRgb(255, 0, 0);
            float x1 = starY;
            float x2 = totalWidth;
            float y1 = length;
            float y2 = totalHeight;
            // The header baseline is 85 pt above the grid top; addParagraph adds endbottom to this
            // value again.
            addParagraph(canvas, time,totalHeight + 85,historyData,warmType);
            canvas.stroke();

            canvas.setStrokeColor(color1).setLineWidth(0.1f);
            for (int l = 0; l < 250; l++) {
                // Steps of length/5 = 1 mm. l = 0 lands one millimetre right of the first red line
                // at six squares; l = 249 gives (250 × length)/5 + 6 × length = 56 squares, the
                // last red line.
                double line = (l * length + x1) / 5.0;
                double x = line + length + (length * 5);
                canvas.moveTo(x, y1 + endbottom).lineTo(x, y2 + y1 + endbottom);
            }
            // 150 horizontal pink lines at 1 mm steps; l2 = 149 gives 30 × length + length +
            // endbottom, the top red line.
            for (int l2 = 0; l2 <= (col * 6 * 5) - 1; l2++) {
                double x = (l2 * length + x1) / 5;
                canvas.moveTo(x1 + (length * 5), x + length + endbottom).lineTo(x2 + x1 + (length * 5), x + length + endbottom);
            }
            // Paints the pending pink path before the colour changes, because a stroke uses the
            // colour current when it is called.
            canvas.stroke();
            canvas.setStrokeColor(color).setLineWidth(0.3f);
            // 51 red verticals, one every 5 mm from six to 56 squares.
            for (int j = 0; j < 51; j++) {
                double x = x1 + (j * length);
                canvas.moveTo(x + (length * 5), y1 + endbottom).lineTo(x + (length * 5), y2 + y1 + endbottom);
            }
            // 31 red horizontals (j = 0..30), from length + endbottom up to totalHeight + length +
            // endbottom, bounding five rows of six squares.
            for (int j = 0; j <= col * 6; j++) {
                double x = x1 + (j * length);
                canvas.moveTo(x1 + (length * 5), x + endbottom).lineTo(x2 + x1 + (length * 5), x + endbottom);
            }
            canvas.stroke();
            canvas.setStrokeColor(new DeviceRgb(0, 0, 0));
            canvas.setLineWidth(0.5f);


            // Row N draws samples N×2000 to N×2000+1999, so at most 10000 samples are drawn. With
            // 4500 samples, rows 0 and 1 are full, row 2 holds 500, and row 3 breaks out.
            for (int N = 0; N < col; N++) {
                int interval = maxXSize;
                int number = N * interval;
                int indexNow = number + interval;
                if (number >= max) {
                    break;
                }
                // subList is cut at the end of the list when it holds fewer than indexNow
                // samples. Max and Min are used only for PPG scaling.
                List<Integer> dataList = dataListInt.subList(number, Math.min(indexNow, max));
                int Max = getMax(dataList);
                int Min = getMin(dataList);
                Log.e("sssssss",Max+"***"+Min);
                for (int i2 = 0; i2 < maxXSize; i2++) {
                    int indexI = number + i2;
                    float value = 0;
                    if (indexI < max) {//空白横线判断
                        value = dataListInt.get(indexI);
                    } else {
                        break;
                    }
                    // Sample i2 sits i2 × totalWidth/2000 to the right of the grid's left edge, so
                    // 2000 samples span exactly the 250 mm width.
                    double interval_ecg = (i2 * totalWidth / interval + starY);
                    double x_ecg = interval_ecg + (length * 5);
                    if (warmType == 0) {
                        // Starting a new subpath at the left edge of each row keeps consecutive
                        // rows from being joined by a line.
                        if (i2 == 0) {
                            canvas.moveTo(starY + (length *5),getCanvasY(value,N));
                        }
                        canvas.lineTo(x_ecg,getCanvasY(value,N));
                        }else {
                        if (i2 == 0) {
                            canvas.moveTo(starY + (length *5),getCanvasppg(value,N,Max,Min));
                        }
                        canvas.lineTo(x_ecg,getCanvasppg(value,N,Max,Min));

                        }
                }
            }
            // A single stroke paints every row's trace in black at width 0.5.
            canvas.stroke();

            document.close();
            pdfDocument.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            PdfUtils.activity = null;
            if (pdfDocument != null) {
                pdfDocument.close();
            }
        }
    }

    /**
     * Writes title, patient line, footer and, for ECG with historyData, heart-rate figures at
     * absolute positions derived from top. It expects a stored user for NetWorkUtil.getUserId().
     * Only an IOException from font loading is caught, and it skips all text drawn after that
     * point.
     */
    private static void addParagraph(PdfCanvas canvas, String time, float top, HistoryData historyData, int warmType) {
        // true selects the fill colour, which is what PDF text is painted with.
        canvas.setColor(DeviceRgb.BLACK, true);
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        try {
            PdfFontFactory.registerSystemDirectories();
            // iText's STSong-Light with the UniGB-UCS2-H encoding is a CJK font, so English and
            // Chinese labels both render with this one font.
            PdfFont font = PdfFontFactory.createFont("STSong-Light", "UniGB-UCS2-H", true);
            canvas.setFontAndSize(font, 16);
            String name;
            // TextUtils.isEmpty also covers null, so a missing name prints as blank.
            if (TextUtils.isEmpty(userInfo.getName())) {
                name = "";
            } else {
                name = userInfo.getName();
            }
            int gender = userInfo.getGender();
            String genderText;
            if (!Utils.isZh(activity)) {
                // Gender 0 maps to male; any other value maps to female.
                if (gender == 0) {
                    genderText = "Male";
                } else {
                    genderText = "Female";
                }
            } else if (gender == 0) {
                genderText = "\u7537";
            } else {
                genderText = "\u5973";
            }
            int age = userInfo.getAge();
            int weight = userInfo.getWeight();
            int height = userInfo.getHeight();
            // ECG gets a title and a disclaimer; any other warmType gets only the PPG title.
            if (warmType == 0) {
                if (!Utils.isZh(activity)) {
                    canvas.beginText().setFontAndSize(font, 18)
                            .moveText(totalWidth / 2 + 28.333332f, endbottom + top + 5.6666665f).showText("ECG Report")
                            .endText();
                } else {
                    canvas.beginText().setFontAndSize(font, 18)
                            .moveText(totalWidth / 2 + 28.333332f, endbottom + top + 5.6666665f)
                            .showText("\u5fc3\u7535\u56fe\u62a5\u544a").endText();
                }
                if (!Utils.isZh(activity)) {
                    canvas.beginText().setFontAndSize(font, 16)
                            .moveText(totalWidth - 170, endbottom + top + 5.666666507720947)
                            .showText("The report is for reference only ").endText();
                } else {
                    canvas.beginText().setFontAndSize(font, 16)
                            .moveText(totalWidth - 42.5f, endbottom + top + 5.666666507720947)
                            .showText("\u672c\u62a5\u544a\u4ec5\u4f9b\u53c2\u8003").endText();
                }
            } else {
                canvas.beginText().setFontAndSize(font, 18)
                        .moveText(totalWidth / 2 + 28.333332f, endbottom + top + 5.6666665f).showText("PPG Report")
                        .endText();
            }
            if (!Utils.isZh(activity)) {
                canvas.beginText().setFontAndSize(font, 16)
                        .moveText(totalWidth / 2 - 200, endbottom + top - 34)
                        .showText("Name: " + name + "   Gender: " + genderText + "   Age: " + age + "   Height: " + height
                                + "cm  Weight: " + weight + "kg").endText();
            } else {
                canvas.beginText().setFontAndSize(font, 16)
                        .moveText(totalWidth / 2 - 150, endbottom + top - 34)
                        .showText("\u59d3\u540d: " + name + "   \u6027\u522b: " + genderText + "   \u5e74\u9f84: " + age
                                + "   \u8eab\u9ad8: " + height + "cm  \u4f53\u91cd: " + weight + "kg").endText();
            }
            canvas.stroke();
            // Month-first date order in English, year-first otherwise.
            if (!Utils.isZh(activity)) {
                String date = DateUtils.getFormatTimeString(Long.parseLong(time), "MM/dd/yyyy HH:mm");
                // y = length × 4 + 5.67 = endbottom + 5.67, just below the grid's lower edge at
                // length + endbottom.
                canvas.beginText().setFontAndSize(font, 10).moveText(totalWidth - 8.5f, length * 4 + 5.6666665f)
                        .showText("Date: " + date).endText();
            } else {
                String date = DateUtils.getFormatTimeString(Long.parseLong(time), "yyyy/MM/dd HH:mm");
                canvas.beginText().setFontAndSize(font, 10).moveText(totalWidth - 8.5f, length * 4 + 5.6666665f)
                        .showText("\u65e5\u671f: " + date).endText();
            }
            canvas.beginText().setFontAndSize(font, 10)
                    .moveText(totalWidth / 2 - 113.33333f, length * 4 + 5.6666665f)
                    .showText("25mm/s    10mm/mV    0.5~40Hz    250Hz   Lead V5     ID:  " + Blemac).endText();
            canvas.stroke();
            // Heart-rate lines sit 17 pt apart, with Min highest, then Avg, then Max lowest.
            if (warmType == 0 && historyData != null) {
                if (!Utils.isZh(activity)) {
                    canvas.beginText().setFontAndSize(font, 12)
                            .moveText(totalWidth + length + length / 2, endbottom + top - 53.833332f)
                            .showText("Max: " + historyData.getMaxHeart() + " bpm").endText();
                } else {
                    canvas.beginText().setFontAndSize(font, 12)
                            .moveText(totalWidth - 14.166666f, endbottom + top - 53.833332f)
                            .showText("\u6700\u9ad8\u5fc3\u7387: " + historyData.getMaxHeart() + " bpm").endText();
                }
                if (!Utils.isZh(activity)) {
                    canvas.beginText().setFontAndSize(font, 12)
                            .moveText(totalWidth + length + length / 2, endbottom + top - 36.833332f)
                            .showText("Avg: " + historyData.getAvgHeart() + " bpm").endText();
                } else {
                    canvas.beginText().setFontAndSize(font, 12)
                            .moveText(totalWidth - 14.166666f, endbottom + top - 36.833332f)
                            .showText("\u5e73\u5747\u5fc3\u7387: " + historyData.getAvgHeart() + " bpm").endText();
                }
                if (!Utils.isZh(activity)) {
                    canvas.beginText().setFontAndSize(font, 12)
                            .moveText(totalWidth + length + length / 2, endbottom + top - 19.833332f)
                            .showText("Min: " + historyData.getMinHeart() + " bpm").endText();
                } else {
                    canvas.beginText().setFontAndSize(font, 12)
                            .moveText(totalWidth - 14.166666f, endbottom + top - 19.833332f)
                            .showText("\u6700\u4f4e\u5fc3\u7387: " + historyData.getMinHeart() + " bpm").endText();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Row N's band top is totalHeight + length + endbottom − N × 6 × length; the col == 0 branch
     * is the same formula with N = 0.
     */
    private static float getCanvasppg(float value, int col,int Max,int Min) {

        float valuess = 0;
        if (col == 0) {
            valuess = scalePpgValue(value, Max, Min,totalHeight + length + endbottom );
        } else {
            valuess = scalePpgValue(value, Max, Min,totalHeight + length + endbottom - col * (length * 6));

        }
        return valuess;
    }

    /**
     * Maps a raw ECG sample to 0..6 squares within its row. The scale 6 × length/3000 makes 1000
     * units equal 10 mm, and the ±3 square clamp keeps the trace inside the row. Raw 2048 gives
     * newvalues ≈ 224.9, then ≈ 6.4 pt, plus 42.5, so ≈ 48.9 pt above the row bottom.
     */
    private static float Newvalue(float value) {
        float valuess = 0;
        valuess = 6 * length / 3000 * newvalues(value);
        if (valuess >= 3 * length) {
            valuess = 3 * length;
        } else if (valuess <= -3 * length) {
            valuess = -3 * length;
        }
        valuess = 3 * length + valuess;
        return valuess;
    }

    /**
     * Sorts a copy and takes the last element. The list must be non-empty; createFile ensures this
     * by breaking once a row starts past the end.
     */
    public static int getMax(List<Integer> list){
        Object[] obj = list.toArray();
        Arrays.sort(obj);
        String max = String.valueOf(obj[list.size()-1]);
        return Integer.parseInt(max);
    }

    /**
     * Same sort as getMax, taking the first element.
     */
    public static int getMin(List<Integer> list){
        Object[] obj = list.toArray();
        Arrays.sort(obj);
        String max = String.valueOf(obj[0]);
        return Integer.parseInt(max);
    }

    /**
     * Chooses a PPG mapping by the row's range v3 and writes the static valuess. Zero range gives
     * a flat line at mid-row. Under 1000, getPPGData's ±200 output times 6 × length/400 moves at
     * most ±3 squares from mid-row. Otherwise values map linearly, min to pos and max six squares
     * lower; with min 1000 and max 3000, value 2000 lands 42.5 pt below pos.
     */
    private static float scalePpgValue(float value, float max,float min, float pos ) {
        float v3 =  max - min;
        // Float division by zero yields Infinity without throwing, and a is used only in the last
        // branch.
        float a =  6 * length/ v3;

        if (v3 == 0) {
            valuess = pos - (3 * length);
        }else if (v3 < 1000){
            // getPPGData advances its state only when this branch runs, so rows that take another
            // branch add nothing to the filter history.
            valuess = pos - (3 * length) - (getPPGData((int) value) * (6 * length/ 400));
        }else {
            valuess = pos - (value * a) + (a * min);

        }

        return valuess;
    }

    /**
     * Written by scalePpgValue; getCanvasY declares a local of the same name instead.
     */
    static float valuess = 0;
    /**
     * Row N's bottom is totalHeight + length + endbottom − (N+1) × 6 × length, and Newvalue adds
     * 0..6 squares. For N = 4 the bottom is length + endbottom, the grid's lower edge.
     */
    private static float getCanvasY(float value, int col) {

        float valuess;
        if (col == 0) {
            valuess = (totalHeight + length + endbottom) - (6 * length) + Newvalue(value);
        } else {
            valuess = (totalHeight + length + endbottom) - col * (length * 6 ) - (6 * length) + Newvalue(value);
        }

        return valuess;
    }

    /**
     * Receives the PDF path once the file exists.
     */
    public interface DowneResults {
        void Success(String result);
    }

    /**
     * The PDF is cached by start time; an existing file is returned without being redrawn. Only
     * completion reports the path; an error deletes the partial file, so the next request draws
     * it again, and ends the stream without calling downeResults.
     */
    public static void downecgFile(DowneResults downeResults, HistoryData historyData,Activity activity,int warmType) {
        File file = new File(ImageUtils.pdfPath);
        if (!file.exists()) file.mkdirs();
        // The ECG and PPG reports of one recording get separate files: the start time plus ".pdf",
        // or plus "ppg.pdf".
        String path = ImageUtils.pdfPath + historyData.getStartTime() + (warmType == 0 ? "" : "ppg") + ".pdf";
        File filetime = new File(path);
        if (filetime.exists()) {
            // A cached file is reported synchronously, before this method returns.
            downeResults.Success(path);
            return;
        }
        // Observable.create passes an exception thrown by createFile to onError. After a normal
        // return onComplete fires, including when createFile caught FileNotFoundException.
        Observable.create(emitter -> {
            // The start time is parsed as yyyy-MM-dd HH:mm:ss and passed on as a decimal string,
            // which addParagraph parses back with Long.parseLong.
            createFile(path, warmType == 0 ? historyData.getEcgData() : historyData.getPpgData(), "" + DateUtils.getDateLong(historyData.getStartTime(), "yyyy-MM-dd HH:mm:ss"),activity,historyData.getAddress(),historyData,warmType);
            emitter.onComplete();
        }).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposablePdf = d;
            }

            @Override
            public void onNext(Object value) {
            }

            @Override
            public void onError(Throwable e) {
                filetime.delete();
            }

            @Override
            public void onComplete() {
                downeResults.Success(path);
                // Only completion clears the shared disposable; a stream that ends in onError
                // leaves it set.
                if (disposablePdf != null && !disposablePdf.isDisposed()) {
                    disposablePdf.dispose();
                    disposablePdf = null;
                }
            }
        });


    }

    /**
     * Values above 4096 become 4000; 4096 itself is kept. 3600 × v/4096 − 1650 puts zero near raw
     * 1877, and ×1000/667 scales the result, so raw 4096 gives ≈ 2923.
     */
    private static float newvalues(float value) {
        if(value > 4096){
            value = 4000;
        }
        value = (3600 * value / 4096 - 1650) * 1000 / 667;
        return value;
    }

    /**
     * A stateful smoother, so calls must follow sample order. The new sample is averaged with the
     * four previous averaged inputs and passed through a fourth-order recursive filter. The last
     * five outputs are averaged, negated and doubled; negative results are divided by 2.5, then
     * clamped to ±200.
     */
    public static float getPPGData(int d_data) {
        int NZERO = 4;
        int i2, j, k;
        double sum, ave;
        float value;
        // Shifts both histories one slot, dropping index 4 and freeing index 0 for the new values.
        for (i2 = NZERO; i2 > 0; i2--) {
            tmp_x[i2] = tmp_x[i2 - 1];
            tmp_y[i2] = tmp_y[i2 - 1];
        }
        tmp_x[0] = d_data;
        sum = 0.0;
        for (j = 0; j < maxSize; j += 1) {
            sum += tmp_x[j];
        }
        ave = sum / maxSize;
        // Storing the average in place of the raw sample means later windows average earlier
        // averages, not raw samples.
        tmp_x[0] = ave;
        tmp_y[0] = filterNumerator[0] * tmp_x[0] + filterNumerator[1] * tmp_x[1] + filterNumerator[2] * tmp_x[2]
                + filterNumerator[3] * tmp_x[3] + filterNumerator[4] * tmp_x[4] - filterDenominator[1] * tmp_y[1]
                - filterDenominator[2] * tmp_y[2] - filterDenominator[3] * tmp_y[3] - filterDenominator[4] * tmp_y[4];

        float sum1 = 0;
        for (k = 0; k < maxSize; k++) {
            sum1 += tmp_y[k];
        }
        value = (-sum1 / 5) * 2;
        if (value < 0) {
            value = value / 2.5f;
        }
        if (value > 200) {
        value = 200;
    } else if (value < -200) {
        value = -200;
    }


        return value;
    }

}
