/*
 * Walks the user through four introduction pages in a ViewPager before starting the hearing test.
 * listImg decides how many pages there are, and the pager adapter, the page indicator bar and the
 * button logic all read its size. mCurrentPos is shared between the page-change listener, which
 * writes it, and the button click, which reads it. The indicator bar is built once by updateBar
 * after the adapter is set, and onPageSelected then only changes the alpha of its children.
 */
package com.belvenor.oladanceearphone.ui.activity.device.hearing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ActHearingTestBinding;
import com.belvenor.oladanceearphone.listener.PageChangeListener;
import com.belvenor.oladanceearphone.listener.PagerAdapterEz;
import com.belvenor.oladanceearphone.model.HearMainInfo;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.util.Utils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 听力检测主页
 */
public class HearingTestMainAct extends BaseActivity {
    private ActHearingTestBinding mBinding;
    private PagerAdapter adapterImg;

    /**
     * Its entries carry no data that is read here, so only the size matters: it sets the page
     * count, the number of indicator segments and which page counts as the last one.
     */
    private List<HearMainInfo> listImg = new ArrayList<>();

    /**
     * Starts at 0 and changes only in onPageSelected, which fires on swipes and on setCurrentItem
     * calls.
     */
    private int mCurrentPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActHearingTestBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.hearing_test_title));

        initViewPage();

        mBinding.tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page (index 3 of 4) the button opens HearingTestAct. On any other
                // page it moves to the next page, which in turn fires onPageSelected and updates
                // mCurrentPos and the label.
                if (mCurrentPos == listImg.size() - 1) {
                    startActivity(new Intent(mContext, HearingTestAct.class));
                } else
                    mBinding.vgImg.setCurrentItem(mCurrentPos + 1);
            }
        });
    }

    private void initViewPage() {
        // Four placeholder entries give four pages, which matches the four layouts chosen in
        // instantiateItem.
        for (int i = 0; i < 4; i++) {
            HearMainInfo hearMainInfo = new HearMainInfo();
            listImg.add(hearMainInfo);
        }
        adapterImg = new PagerAdapterEz() {
            @Override
            public int getCount() {
                return listImg.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The layout is chosen by position. Any position from 3 upward uses
                // item_hearing_info4, so adding entries to listImg would repeat that last layout.
                if (position == 0) {
                    View inflate = View.inflate(mContext, R.layout.item_hearing_info, null);
                    container.addView(inflate);
                    return inflate;
                } else if (position == 1) {
                    View inflate = View.inflate(mContext, R.layout.item_hearing_info2, null);
                    container.addView(inflate);
                    return inflate;
                } else if (position == 2) {
                    View inflate = View.inflate(mContext, R.layout.item_hearing_info3, null);
                    container.addView(inflate);
                    return inflate;
                } else {
                    View inflate = View.inflate(mContext, R.layout.item_hearing_info4, null);
                    container.addView(inflate);
                    return inflate;
                }
            }
        };
        // A limit of 3 on each side keeps all four pages in memory, so the pages are not inflated
        // again while swiping.
        mBinding.vgImg.setOffscreenPageLimit(3);
        // A negative margin of 16 dp makes neighbouring pages overlap instead of leaving a gap
        // between them.
        mBinding.vgImg.setPageMargin(DensityUtil.dp2px(-16));
        mBinding.vgImg.setAdapter(adapterImg);

        mBinding.vgImg.setOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // getChildAt(i) assumes llBar has one child per entry. updateBar guarantees this
                // only when there are two or more entries, because with fewer it adds no children.
                for (int i = 0; i < listImg.size(); i++) {
                    if (i == position) {
                        mBinding.llBar.getChildAt(i).setAlpha(1);
                    } else {
                        mBinding.llBar.getChildAt(i).setAlpha(0);
                    }
                }
                mCurrentPos = position;
                // The last page shows the start-test label, and every other page shows the
                // next-step label, which matches what the click does.
                if (position == listImg.size() - 1) {
                    mBinding.tvEnter.setText(getString(R.string.hearing_test_main_btn));
                } else {
                    mBinding.tvEnter.setText(getString(R.string.core_next_step));
                }
            }
        });

        // Must run after setAdapter, because it reads getCurrentItem to highlight the first
        // segment. onPageSelected is not called for the page that shows first.
        updateBar();
    }

    private void updateBar() {
        mBinding.llBar.removeAllViews();
        // With zero or one page an indicator is pointless, so the bar is hidden and left without
        // children.
        if (listImg.size() == 0 || listImg.size() == 1) {
            mBinding.llBar.setVisibility(View.GONE);
        } else {
            mBinding.llBar.setVisibility(View.VISIBLE);
            for (int i = 0; i < listImg.size(); i++) {
                View view = new View(mContext);
                // A width of 0 with weight 1 splits the bar into equal segments. For example, four
                // pages each get a quarter of the width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, Utils.size(R.dimen.px_3));
                layoutParams.weight = 1;
                view.setLayoutParams(layoutParams);
                view.setBackgroundResource(R.drawable.bg_r20_29);
                // Only the current segment is opaque, and the others are fully transparent rather
                // than dimmed.
                if (mBinding.vgImg.getCurrentItem() == i) {
                    view.setAlpha(1);
                } else {
                    view.setAlpha(0);
                }
                mBinding.llBar.addView(view);
            }
        }
    }
}
