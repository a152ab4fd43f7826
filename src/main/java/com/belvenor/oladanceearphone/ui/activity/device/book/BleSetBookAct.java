/*
 * Shows a paged walkthrough of eight images in a ViewPager, pairing each page by position with an
 * overlay view from the layout. Tapping an image advances one page and wraps from the last back to
 * the first. A page-change listener keeps the field pos in step with the pager, hiding the old
 * overlay, showing the new one, toggling the line and bottom views and updating a 1-based counter.
 * A page transformer stacks upcoming pages under the current one, and a ViewPagerScroller is
 * attached to the pager last.
 */
package com.belvenor.oladanceearphone.ui.activity.device.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ActBleSetBookBinding;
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
public class BleSetBookAct extends BleBaseAct {
    private ActBleSetBookBinding mBinding;
    private ViewPagerScroller scroller;

    /**
     * Launches this screen with a plain Intent that carries no extras.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, BleSetBookAct.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleSetBookBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initBackTitle(getString(R.string.book));

        pointSend("SollariaEarphone.DSInstructionsVC");

        // Page images; their order must match views below, because onPageSelected uses the same
        // pager position to index both lists.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.ic_book1);
        list.add(R.mipmap.ic_book2);
        list.add(R.mipmap.ic_book3);
        list.add(R.mipmap.ic_book4);
        list.add(R.mipmap.ic_book6);
        list.add(R.mipmap.ic_book7);
        list.add(R.mipmap.ic_book8);
        list.add(R.mipmap.ic_book9);

        // One overlay per page; if the image list grew without a matching view, views.get would
        // throw IndexOutOfBoundsException when that page is selected.
        List<View> views = new ArrayList<>();
        views.add(mBinding.vgBook1);
        views.add(mBinding.vgBook2);
        views.add(mBinding.vgBook3);
        views.add(mBinding.vgBook4);
        views.add(mBinding.vgBook6);
        views.add(mBinding.vgBook7);
        views.add(mBinding.vgBook8);
        views.add(mBinding.vgBook9);

        mBinding.vpImg.setAdapter(new PagerBookAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Each call inflates a fresh item layout, adds it to the container and returns its
                // root as the page's key object.
                ItemBookBinding binding = ItemBookBinding.inflate(getLayoutInflater());
                container.addView(binding.getRoot());
                binding.ivImg.setImageResource(list.get(position));

                binding.ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured per page, so with eight images a tap on page 7 goes
                        // to 0 and any other tap goes to position + 1.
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
                // The old overlay is hidden before pos is overwritten; pos starts at 0, matching
                // the pager's first page.
                views.get(pos).setVisibility(View.GONE);
                views.get(position).setVisibility(View.VISIBLE);
                pos = position;

                // The last page only makes viewBottom INVISIBLE, keeping its space, and leaves
                // viewLine as the previous page set it.
                if (pos == 0) {
                    mBinding.viewLine.setVisibility(View.GONE);
                    mBinding.viewBottom.setVisibility(View.VISIBLE);
                } else if (pos == views.size() - 1) {
                    mBinding.viewBottom.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.viewLine.setVisibility(View.VISIBLE);
                    mBinding.viewBottom.setVisibility(View.VISIBLE);
                }

                // The counter is 1-based: pos 0 shows "1".
                mBinding.tvCount.setText("" + (pos + 1));
            }
        });
        // reverseDrawingOrder true makes the pager draw later pages first, so the current page
        // stays above the page stacked behind it.
        mBinding.vpImg.setPageTransformer(true, new PageTransformer() {

            @Override
            public void transformPage(View page, float position) {
                int pageMargin = Utils.size(R.dimen.px_18);
                // Pages at or left of centre stay in place and clickable; pages to the right
                // (position 0 to 1) cancel their horizontal offset, shrink and rise. Example:
                // width 1000 px, pageMargin 18, position 0.5 gives translationX -500, scale (1000
                // - 9) / 1000 = 0.991 and translationY -9.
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
     * Index of the overlay currently shown; only onPageSelected writes it.
     */
    private int pos;
}
