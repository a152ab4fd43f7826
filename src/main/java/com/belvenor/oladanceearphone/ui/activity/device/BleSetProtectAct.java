/*
 * Shows the earphone's hearing-protection screen: an on/off switch, a line chart of eight noise
 * readings, a current value, a count and a music-time figure, all read over Bluetooth through
 * BluetoothCommandHelper. onCreate binds the views, configures the chart once with initChart, then
 * calls updateData, which chains four device reads in order and writes each result into its view;
 * update turns the noise list into chart points. A Handler re-runs updateData every 60 seconds
 * until onDestroy removes the pending callback. Toggling the switch writes the new state to the
 * device and flips the switch back if the write fails.
 */
package com.belvenor.oladanceearphone.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.kyleduo.switchbutton.SwitchButton;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.bluetooth.entity.BleHearingProtectionData;
import com.belvenor.oladanceearphone.bluetooth.entity.BleHearingProtectionSwitch;
import com.belvenor.oladanceearphone.bluetooth.entity.BleNorInfo;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.ui.activity.device.hearing.HearingTestMainAct;
import com.belvenor.oladanceearphone.util.ScreenAdapterUtils;
import com.belvenor.oladanceearphone.util.ThrottleFirstTools;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.functions.Consumer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public class BleSetProtectAct extends BleBaseAct {
    LinearLayout vg_content;
    TextView tv_tip, tv_value, tv_music_time, tv_count;
    SwitchButton swProtect;
    LineChart chart;
    RelativeLayout rl_hear;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BleSetProtectAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ScreenAdapterUtils.getProtectView());
        initBackTitle(getString(com.belvenor.oladanceearphone.R.string.ear_protect));
        pointSend("SollariaEarphone.DSHearingProtectionVC");
        chart = findViewById(com.belvenor.oladanceearphone.R.id.chart);
        rl_hear = findViewById(com.belvenor.oladanceearphone.R.id.rl_hear);
        swProtect = findViewById(com.belvenor.oladanceearphone.R.id.sw_protect);
        tv_tip = findViewById(com.belvenor.oladanceearphone.R.id.tv_tip);
        tv_value = findViewById(com.belvenor.oladanceearphone.R.id.tv_value);
        tv_count = findViewById(com.belvenor.oladanceearphone.R.id.tv_count);
        tv_music_time = findViewById(com.belvenor.oladanceearphone.R.id.tv_music_time);
        vg_content = findViewById(com.belvenor.oladanceearphone.R.id.vg_content);
        // The about link opens BleSetProtectDescAct and rl_hear opens the hearing test, though
        // updateData hides rl_hear in every branch.
        ThrottleFirstTools.ClickEvent(this, findViewById(com.belvenor.oladanceearphone.R.id.tv_about), new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                BleSetProtectDescAct.start(mContext);
            }
        });
        ThrottleFirstTools.ClickEvent(this, rl_hear, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                startActivity(new Intent(mContext, HearingTestMainAct.class));
            }
        });
        // initChart runs first so the first data set update passes to setData is drawn with the
        // configured axes, formatter and limit line.
        initChart();
        updateData();
        // Removing any pending run before posting keeps a single 60-second refresh queued, so this
        // call and the runnable's own reposting never stack up.
        handler.removeCallbacks(run);
        handler.postDelayed(run, 60 * 1000);
    }

    /**
     * Created with the no-argument constructor during field initialization, so it posts to the
     * looper of the thread that constructs the activity, which for an activity is the main thread.
     */
    Handler handler = new Handler();
    /**
     * Reschedules itself before refreshing, so the next refresh is queued even if updateData's
     * chain fails; only onDestroy stops the cycle.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(run);
            handler.postDelayed(run, 60 * 1000);
            updateData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the queued refresh so run no longer touches this activity's views after it is
        // destroyed.
        handler.removeCallbacks(run);
    }

    /**
     * Each flatMap starts the next request only after the previous one has emitted, and each
     * doOnNext writes its result into a view. An error at any step ends the chain, leaves the
     * later views unchanged, and is ignored by the empty error consumer. Called from onCreate and
     * every 60 seconds by run.
     */
    private void updateData() {
        BluetoothCommandHelper.getHearingProtectionSwitch().doOnNext(new Consumer<BleHearingProtectionSwitch>() {
                    @Override
                    public void accept(BleHearingProtectionSwitch switchn) throws Throwable {
                        // The state is applied before the listener is attached, so on the first
                        // load, setting it sends no write to the device; each later refresh
                        // replaces the listener with a new one.
                        swProtect.setChecked(switchn.isEnabled());
                        // Enabled shows the readings block and hides the tip; disabled does the
                        // opposite; rl_hear is hidden in both cases.
                        if (switchn.isEnabled()) {
                            tv_tip.setVisibility(View.GONE);
                            rl_hear.setVisibility(View.GONE);
                            vg_content.setVisibility(View.VISIBLE);
                        } else {
                            tv_tip.setVisibility(View.VISIBLE);
                            rl_hear.setVisibility(View.GONE);
                            vg_content.setVisibility(View.GONE);
                        }
                        swProtect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // On failure it shows a toast and flips the switch back with
                                // setCheckedImmediatelyNoEvent, which does not fire this listener,
                                // so the revert sends no second write.
                                BluetoothCommandHelper.setHearingProtectionSwitch(isChecked).doOnError(throwable -> {
                                    Utils.toast(getString(com.belvenor.oladanceearphone.R.string.set_no));
                                    swProtect.setCheckedImmediatelyNoEvent(!isChecked);
                                }).to(RxLife.toMain(mContext)).subscribe(bleEmptyResponse -> {
                                    if (isChecked) {
                                        tv_tip.setVisibility(View.GONE);
                                        rl_hear.setVisibility(View.GONE);
                                        vg_content.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_tip.setVisibility(View.VISIBLE);
                                        rl_hear.setVisibility(View.GONE);
                                        vg_content.setVisibility(View.GONE);
                                    }
                                }, throwable -> {

                                });

                            }
                        });
                    }
                }).flatMap(switchn -> BluetoothCommandHelper.getHearingProtectionData()).doOnNext(new Consumer<BleHearingProtectionData>() {
                    @Override
                    public void accept(BleHearingProtectionData noisesDatas) throws Throwable {
                        // The list is passed straight to update, which changes it in place.
                        update(noisesDatas.getDetailData());
                    }
                }).flatMap(noisesDatas -> BluetoothCommandHelper.getProtectCount()).doOnNext(new Consumer<BleNorInfo>() {
                    @Override
                    public void accept(BleNorInfo norInfo) throws Throwable {
                        // The raw bytes are read as an integer and shown as plain text.
                        int count = Utils.bytes2Int(norInfo.data);
                        tv_count.setText(count + "");
                    }
                }).flatMap(norInfo -> BluetoothCommandHelper.getMusicTime()).doOnNext(new Consumer<BleNorInfo>() {
                    @Override
                    public void accept(BleNorInfo norInfo) throws Throwable {
                        float time = Utils.bytes2Float(norInfo.data);
                        // Built from the float's shortest decimal text, so 2.25f gives "2.3" and
                        // 1.05f gives "1.1".
                        String floats = new BigDecimal(Float.toString(time)).setScale(1, RoundingMode.HALF_UP).toString();
                        tv_music_time.setText(floats);
                    }
                }).to(RxLife.toMain(this)).subscribe(new Consumer<BleNorInfo>() {
                    @Override
                    public void accept(BleNorInfo norInfo) throws Throwable {
                        Utils.LogE("调用完成");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                });
    }

    /**
     * Expects a mutable list of noise readings. A ninth element, if present, is the current value:
     * it is shown in tv_value and removed before plotting. When only eight arrive, the last
     * reading is copied in as the ninth, so it also becomes the current value. Example: eight
     * readings ending in 62 grow to nine, 62 is removed and shown, and the eight readings are
     * plotted at x 0 to 7. Any other size is plotted whole and tv_value keeps its old text.
     */
    private void update(List<Integer> intDatas) {

        if (intDatas.size() == 8) {
            intDatas.add(intDatas.get(7));
        }
        if (intDatas.size() == 9) {
            Integer currentValue = intDatas.remove(8);
            tv_value.setText(currentValue + "");
        }

        List<Entry> chartData = new ArrayList<>();
        for (int i = 0; i < intDatas.size(); i++) {
            float dataY = intDatas.get(i);
            chartData.add(new Entry(i * 1f, dataY));
        }
        // Entries are already created in ascending x; sorting keeps the x order that
        // MPAndroidChart needs for line entries.
        Collections.sort(chartData, new EntryXComparator());

        // Each call builds a fresh LineData, which replaces whatever the chart showed before.
        LineData lineData = new LineData();
        LineDataSet dataSet = new LineDataSet(chartData, "");
        dataSet = lineStyle(dataSet);
        lineData.addDataSet(dataSet);
        chart.setData(lineData);
        chart.invalidate();
    }

    /**
     * Styles the given data set in place and returns that same object.
     */
    private LineDataSet lineStyle(LineDataSet xLineDataSet) {
        xLineDataSet.setDrawCircleHole(false);
        xLineDataSet.setLineWidth(2f);
        xLineDataSet.setCircleRadius(5f);
        // With circles off and a value text size of 0, no dots or value labels are drawn; only the
        // smoothed line and its fill show.
        xLineDataSet.setDrawCircles(false);
        xLineDataSet.setValueTextColor(0xff0000ff);
        xLineDataSet.setValueTextSize(0f);

        xLineDataSet.setDrawFilled(true);
        xLineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        xLineDataSet.setColoringMode(LineDataSet.ColoringGradientMode.GRADIENT_VERTICAL);
        xLineDataSet.setColoringColors(Utils.color(com.belvenor.oladanceearphone.R.color.color_FC5F5F), Utils.color(com.belvenor.oladanceearphone.R.color.color_A3EA1B), Utils.color(com.belvenor.oladanceearphone.R.color.color_A3EA1B));
        Drawable drawable = ContextCompat.getDrawable(this, com.belvenor.oladanceearphone.R.drawable.bg_a3ea1b_0000);
        // An alpha of 70 out of 255 makes the fill translucent.
        drawable.setAlpha(70);
        xLineDataSet.setFillDrawable(drawable);
        return xLineDataSet;
    }

    private void initChart() {
        chart.setDrawBorders(false);
        // With touch and drag off, the chart only displays data.
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setNoDataText(AppApplication.app.string(com.belvenor.oladanceearphone.R.string.no_data));
        chart.setNoDataTextColor(ColorUtils.getColor(com.belvenor.oladanceearphone.R.color.app_primary_text_color));

        chart.setExtraTopOffset(30f);
        chart.setExtraBottomOffset(10f);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(Utils.color(com.belvenor.oladanceearphone.R.color.color_29));
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // A minimum of 0 and a granularity of 1 give one grid line and one label per point index.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels count down toward the right: label = 7 - x, so x 0 reads "7min" and x 7,
                // the last of the eight points update normally plots, reads "0min".
                int str = (int) ((8 - 1) - value);
                if (str == 0)
                    return 0 + "min";
                return str + "min";
            }
        });

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawLabels(false);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawZeroLine(false);
        yAxis.setGranularity(25f);
        // The axis stops at 110, so the red limit line at 100 sits below the top edge; y labels
        // are hidden, so only that line marks the level.
        yAxis.setAxisMaximum(110f);
        yAxis.setAxisMinimum(0f);
        LimitLine limitLine = new LimitLine(100f);
        limitLine.setLineColor(Utils.color(com.belvenor.oladanceearphone.R.color.color_FC5F5F));
        limitLine.setTextColor(Utils.color(com.belvenor.oladanceearphone.R.color.color_FC5F5F));
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        yAxis.addLimitLine(limitLine);

        YAxis yRightAxis = chart.getAxisRight();
        yRightAxis.setDrawGridLines(false);
        yRightAxis.setDrawAxisLine(false);
        yRightAxis.setDrawZeroLine(false);
        // The right axis is disabled, so only the left axis, with its limit line, scales the plot.
        yRightAxis.setEnabled(false);

        Legend l = chart.getLegend();
        l.setTextColor(ColorUtils.getColor(com.belvenor.oladanceearphone.R.color.setting_item_label_text));
        l.setTextSize(12f);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(4f);
        l.setWordWrapEnabled(true);
        // The data set label is empty and the form is NONE, so the legend entry shows neither a
        // symbol nor text.
        l.setForm(Legend.LegendForm.NONE);
        l.setEnabled(true);
        // An empty description hides the chart's default description text.
        chart.getDescription().setText("");
    }
}
