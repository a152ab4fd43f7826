/*
 * Shows five instruction images in a ViewPager, each paired by position with an overlay view from
 * the layout. Tapping an image goes to the next page, wrapping from the last to the first. A
 * page-change listener hides the previous overlay, shows the selected one, toggles the line and
 * bottom views and writes a 1-based counter, remembering the visible overlay in pos. A page
 * transformer stacks the next page beneath the current one, and a ViewPagerScroller is attached at
 * the end of onCreate.
 */
package com.belvenor.oladanceearphone.ui.activity.device.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ActBleSetBookBtnBinding;
import com.belvenor.oladanceearphone.databinding.ItemBookBinding;
import com.belvenor.oladanceearphone.listener.PageChangeListener;
import com.belvenor.oladanceearphone.listener.PagerAdapterEz;
import com.belvenor.oladanceearphone.ui.activity.device.BleBaseAct;
import com.belvenor.oladanceearphone.ui.view.PageTransformer;
import com.belvenor.oladanceearphone.util.Utils;
import com.belvenor.oladanceearphone.util.ViewPagerScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用说明
 */
public class BleSetBookBtnAct extends BleBaseAct {
    ActBleSetBookBtnBinding mBinding;
    private ViewPagerScroller scroller;

    /**
     * Opens this screen with a plain Intent and no extras.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, BleSetBookBtnAct.class);
        ctx.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleSetBookBtnBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.book));

        // Five page images; the count and order must match the views array below.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.ic_book1_btn);
        list.add(R.mipmap.ic_book2_btn);
        list.add(R.mipmap.ic_book3_btn);
        list.add(R.mipmap.ic_book4_btn);
        list.add(R.mipmap.ic_book5_btn);

        // Indexed by pager position in onPageSelected, so it needs one entry per image.
        View[] views = {mBinding.vgBook1, mBinding.vgBook2, mBinding.vgBook3, mBinding.vgBook4, mBinding.vgBook5};

        mBinding.vpImg.setAdapter(new PagerAdapterEz() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Inflates a new item layout for each page, adds it to the container and returns
                // its root as the key object.
                ItemBookBinding binding = ItemBookBinding.inflate(getLayoutInflater());
                container.addView(binding.getRoot());
                binding.ivImg.setImageResource(list.get(position));
                binding.ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With five images a tap on page 4 goes back to 0; otherwise it moves to
                        // position + 1.
                        if (list.size() - 1 == position) {
                            mBinding.vpImg.setCurrentItem(0);
                        } else {
                            mBinding.vpImg.setCurrentItem(position + 1);
                        }
                    }
                });
                return binding.getRoot();
            }
        });

        mBinding.vpImg.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The old overlay is hidden before pos changes; pos begins at 0, the pager's
                // starting page.
                views[pos].setVisibility(View.GONE);
                views[position].setVisibility(View.VISIBLE);
                pos = position;

                // The last page sets viewBottom to INVISIBLE, keeping its space, and leaves
                // viewLine unchanged.
                if (pos == 0) {
                    mBinding.viewLine.setVisibility(View.GONE);
                    mBinding.viewBottom.setVisibility(View.VISIBLE);
                } else if (pos == views.length - 1) {
                    mBinding.viewBottom.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.viewLine.setVisibility(View.VISIBLE);
                    mBinding.viewBottom.setVisibility(View.VISIBLE);
                }

                // The counter is 1-based, so page 4 reads "5".
                mBinding.tvCount.setText("" + (pos + 1));
            }
        });
        // Drawing pages in reverse order keeps the current page above the page stacked behind it.
        mBinding.vpImg.setPageTransformer(true, new PageTransformer() {

            @Override
            public void transformPage(View page, float position) {
                int pageMargin = Utils.size(R.dimen.px_18);
                // Pages at or left of centre stay put and clickable; a page to the right cancels
                // its slide, shrinks and rises. Example: width 600, pageMargin 18, position 1
                // gives translationX -600, scale 582 / 600 = 0.97 and translationY -18.
                if (position <= 0f) {
                    page.setTranslationX(0f);
                    page.setClickable(true);
                } else {// [0-1]
                    page.setTranslationX(-page.getWidth() * position);
                    float scale = (page.getWidth() - pageMargin * position) / page.getWidth();
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    page.setClickable(false);
                    page.setTranslationY(-pageMargin * position);
                }
            }
        });
        scroller = new ViewPagerScroller(mContext);
        scroller.initViewPagerScroll(mBinding.vpImg);
    }

    /**
     * Index of the overlay currently shown, written only by onPageSelected.
     */
    int pos;
}
