/*
 * Compound chart that inflates a layout holding six x-axis labels and a CustomView for the y
 * values. setChartData walks the HearValueInfo list, colors the label at the same index by whether
 * that entry is abnormal, then hands the whole list to the CustomView. Labels and entries are
 * matched purely by position, so entry i always drives label i.
 */
package com.belvenor.oladanceearphone.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.model.HearValueInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 听力图表
 */
public class HearingChartView extends LinearLayout {

    private View mViewChart;

    private TextView tvX1, tvX2, tvX3, tvX4, tvX5, tvX6;
    /**
     * Holds the labels in order tv_x_1 to tv_x_6, so a list index maps straight to a label; it is
     * filled once in initView.
     */
    private List<TextView> mTextViewList = new ArrayList<>();
    private CustomView mYDataView;

    public HearingChartView(Context context) {
        super(context);
        initView();
    }

    public HearingChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HearingChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // With a null root the layout's own root layout params are dropped, and addView gives the
        // child this LinearLayout's default params.
        View view = View.inflate(getContext(),R.layout.view_hearing_chart,null);
        addView(view);

        mViewChart = view;
        tvX1 = view.findViewById(R.id.tv_x_1);
        tvX2 = view.findViewById(R.id.tv_x_2);
        tvX3 = view.findViewById(R.id.tv_x_3);
        tvX4 = view.findViewById(R.id.tv_x_4);
        tvX5 = view.findViewById(R.id.tv_x_5);
        tvX6 = view.findViewById(R.id.tv_x_6);
        mTextViewList.add(tvX1);
        mTextViewList.add(tvX2);
        mTextViewList.add(tvX3);
        mTextViewList.add(tvX4);
        mTextViewList.add(tvX5);
        mTextViewList.add(tvX6);

        mYDataView = view.findViewById(R.id.view_y_data);
    }

    /**
     * 设置y 轴 数据
     * @param list
     */
    public void setChartData(List<HearValueInfo> list) {
        // A null or empty list leaves the label colors as they were but is still passed on to the
        // y-data view. Entries past the sixth are skipped by the bounds check in
        // setThresholdColor: with 8 entries, indices 6 and 7 color nothing.
        if (list != null && !list.isEmpty()){
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isAbnormal()){
                    setThresholdColor(i, true);
                } else {
                    setThresholdColor(i, false);
                }

            }

        }

        if (mYDataView != null) {
            mYDataView.setYData(list);
        }
    }

    /**
     * 设置阈值颜色
     * @param index
     * @param isError
     */
    public void setThresholdColor(int index, boolean isError) {
        // An index outside 0 to 5 is ignored silently rather than throwing.
        if (mTextViewList.size() > index && index >= 0) {
            // 错误
            if (isError) {
                // The first color marks an abnormal value and the second a normal one.
                mTextViewList.get(index).setTextColor(Color.parseColor("#FC5F5F"));
            } else {
                mTextViewList.get(index).setTextColor(Color.parseColor("#A3EA1B"));
            }
        }
    }

}
