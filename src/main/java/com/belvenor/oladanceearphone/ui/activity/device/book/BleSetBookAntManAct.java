/*
 * Shows nine instruction images in a ViewPager, each paired by position with an overlay view held
 * in an array sized from the image list. Tapping an image moves to the next page, wrapping from
 * the last to the first. The page-change listener swaps overlays, toggles the line and bottom
 * views and sets a 1-based counter, tracking the visible overlay in pos. A page transformer slides
 * upcoming pages beneath the current one, and a ViewPagerScroller is attached after the pager is
 * set up.
 */
package com.belvenor.oladanceearphone.ui.activity.device.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewConfigurationCompat;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ActBleSetBookAntmanBinding;
import com.belvenor.oladanceearphone.databinding.ItemBookBinding;
import com.belvenor.oladanceearphone.listener.PageChangeListener;
import com.belvenor.oladanceearphone.listener.PagerBookAdapter;
import com.belvenor.oladanceearphone.ui.activity.device.BleBaseAct;
import com.belvenor.oladanceearphone.ui.view.PageTransformer;
import com.belvenor.oladanceearphone.util.Utils;
import com.belvenor.oladanceearphone.util.ViewPagerScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用说明
 */
public class BleSetBookAntManAct extends BleBaseAct {
    ActBleSetBookAntmanBinding mBinding;
    private ViewPagerScroller scroller;

    /**
     * Opens this screen with a plain Intent and no extras.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, BleSetBookAntManAct.class);
        ctx.startActivity(intent);
    }

    private List<ImageView> imageViews = new ArrayList<>();
    int mTouchSlop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleSetBookAntmanBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Reads the device's scaled paging touch slop, the distance in pixels a touch may move
        // before it counts as a paging drag.
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(this));
        initBackTitle(getString(R.string.book));

        // Image order defines page order and must match the overlay order in views.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.ic_book_antman_1);
        list.add(R.mipmap.ic_book_antman_2);
        list.add(R.mipmap.ic_book_antman_3);
        list.add(R.mipmap.ic_book_antman_4);
        list.add(R.mipmap.ic_book_antman_5);
        list.add(R.mipmap.ic_book_antman_6);
        list.add(R.mipmap.ic_book_antman_7);
        list.add(R.mipmap.ic_book_antman_8);
        list.add(R.mipmap.ic_book_antman_9);

        // The array length follows list.size(), so every slot must be filled below: onPageSelected
        // calls setVisibility on the entry at the selected position.
        View[] views = new View[list.size()];
        views[0] = mBinding.vgBook1;
        views[1] = mBinding.vgBook2;
        views[2] = mBinding.vgBook3;
        views[3] = mBinding.vgBook4;
        views[4] = mBinding.vgBook5;
        views[5] = mBinding.vgBook6;
        views[6] = mBinding.vgBook7;
        views[7] = mBinding.vgBook8;
        views[8] = mBinding.vgBook9;

        mBinding.vpImg.setAdapter(new PagerBookAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Each page gets a freshly inflated item layout, added to the container and
                // returned as the page's key object.
                ItemBookBinding binding = ItemBookBinding.inflate(getLayoutInflater());
                container.addView(binding.getRoot());
                binding.ivImg.setImageResource(list.get(position));

                binding.ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With nine images a tap on page 8 returns to page 0; any other tap moves
                        // to position + 1.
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
                // Hides the previous overlay before pos is replaced; pos starts at 0, the pager's
                // first page.
                views[pos].setVisibility(View.GONE);
                views[position].setVisibility(View.VISIBLE);
                pos = position;

                // On the last page only viewBottom changes, to INVISIBLE so its space is kept;
                // viewLine stays as the previous page left it.
                if (pos == 0) {
                    mBinding.viewLine.setVisibility(View.GONE);
                    mBinding.viewBottom.setVisibility(View.VISIBLE);
                } else if (pos == views.length - 1) {
                    mBinding.viewBottom.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.viewLine.setVisibility(View.VISIBLE);
                    mBinding.viewBottom.setVisibility(View.VISIBLE);
                }


                // Shows pos + 1, so the ninth page (pos 8) reads "9".
                mBinding.tvCount.setText("" + (pos + 1));
            }
        });
        // Passing true draws pages from last to first, so the current page is drawn over the one
        // stacked behind it.
        mBinding.vpImg.setPageTransformer(true, new PageTransformer() {

            @Override
            public void transformPage(View page, float position) {
                int pageMargin = Utils.size(R.dimen.px_18);
                // Pages at or left of centre are reset and clickable; a page to the right is
                // pulled back by width * position and shrinks and rises by pageMargin * position.
                // Example: width 800, pageMargin 18, position 0.25 gives translationX -200, scale
                // 795.5 / 800 ≈ 0.994 and translationY -4.5.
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
     * Position of the overlay now visible, shared between onPageSelected calls.
     */
    int pos;
}
