/*
 * Shows a hearing test history entry as two charts, one for each ear. Both charts use the same
 * layout and fixed sample data built in onCreate, six HearValueInfo entries per ear with odd
 * indices flagged abnormal.
 */
package com.belvenor.oladanceearphone.ui.activity.device.hearing;

import android.os.Bundle;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ActHearingInfoBinding;
import com.belvenor.oladanceearphone.model.HearValueInfo;
import com.belvenor.oladanceearphone.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 听力检测历史记录
 */
public class HearingTestHistoryAct  extends BaseActivity {
    private ActHearingInfoBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActHearingInfoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.hearing_test_title));

        List<HearValueInfo> listLeft = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            HearValueInfo hearValueInfo = new HearValueInfo();
            // Builds the left values in steps of 10 with a ceiling of 45, giving 0, 10, 20, 30,
            // 40, 45, because at i = 5 the 50 is clipped.
            if (i * 10 > 45)
                hearValueInfo.setDbValue(45);
            else
                hearValueInfo.setDbValue(i * 10);
            // An even index gives a normal entry and an odd index an abnormal one, so three of the
            // six entries are abnormal.
            if (i % 2 == 0)
                hearValueInfo.setAbnormal(false);
            else
                hearValueInfo.setAbnormal(true);

            listLeft.add(hearValueInfo);
        }
        mBinding.chartLeft.setChartData(listLeft);

        List<HearValueInfo> listRight = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            HearValueInfo hearValueInfo = new HearValueInfo();
            // The right ear uses steps of 8 with no ceiling, giving 0 to 40.
            hearValueInfo.setDbValue(i * 8);
            if (i % 2 == 0)
                hearValueInfo.setAbnormal(false);
            else
                hearValueInfo.setAbnormal(true);
            listRight.add(hearValueInfo);
        }
        mBinding.chartRight.setChartData(listRight);
    }
}
