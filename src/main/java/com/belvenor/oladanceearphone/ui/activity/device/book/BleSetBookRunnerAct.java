/*
 * Shows a paged guide of seven images, one stacked on the next, each paired with a caption view of
 * the same index. The adapter builds the image pages, and taps move forward, wrapping from the
 * last page back to the first. The page listener swaps which caption is visible, updates the
 * divider and footer, and shows a 1-based page number. The transformer draws the pages to the
 * right as a shrinking stack behind the current one, and a custom scroller is attached to the
 * pager last.
 */
package com.belvenor.oladanceearphone.ui.activity.device.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ActBleSetBookRunnerBinding;
import com.belvenor.oladanceearphone.databinding.ItemBookBinding;
import com.belvenor.oladanceearphone.listener.PageChangeListener;
import com.belvenor.oladanceearphone.listener.PagerBookAdapter;
import com.belvenor.oladanceearphone.ui.activity.device.BleBaseAct;
import com.belvenor.oladanceearphone.ui.view.PageTransformer;
import com.belvenor.oladanceearphone.util.Utils;
import com.belvenor.oladanceearphone.util.ViewPagerScroller;

import java.util.ArrayList;
import java.util.List;

public class BleSetBookRunnerAct extends BleBaseAct {
    private ActBleSetBookRunnerBinding mBinding;
    private ViewPagerScroller scroller;
    /**
     * Index of the caption view now visible; starting at 0 lets the first page change hide
     * vgBook1.
     */
    private int pos = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, BleSetBookRunnerAct.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleSetBookRunnerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.book));
        pointSend("SollariaEarphone.DSInstructionsVC");
        // Images and caption views are both looked up by page position, so the two lists must keep
        // the same length and order.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.ic_book_runner1);
        list.add(R.mipmap.ic_book_runner2);
        list.add(R.mipmap.ic_book_runner3);
        list.add(R.mipmap.ic_book_runner4);
        list.add(R.mipmap.ic_book_runner5);
        list.add(R.mipmap.ic_book_runner6);
        list.add(R.mipmap.ic_book_runner8);
        List<View> views = new ArrayList<>();
        views.add(mBinding.vgBook1);
        views.add(mBinding.vgBook2);
        views.add(mBinding.vgBook3);
        views.add(mBinding.vgBook4);
        views.add(mBinding.vgBook5);
        views.add(mBinding.vgBook6);
        views.add(mBinding.vgBook8);
        mBinding.vpImg.setAdapter(new PagerBookAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ItemBookBinding binding = ItemBookBinding.inflate(getLayoutInflater());
                container.addView(binding.getRoot());
                binding.ivImg.setImageResource(list.get(position));
                binding.ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the last image wraps to page 0; with seven pages, a tap on
                        // position 6 selects 0, and any other tap selects position + 1.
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
                // The old caption is hidden before the new one is shown, so reselecting the same
                // page still leaves it visible.
                views.get(pos).setVisibility(View.GONE);
                views.get(position).setVisibility(View.VISIBLE);
                pos = position;
                // The first page hides the divider, and the last page hides only the footer, as
                // INVISIBLE so its space is kept; the divider stays as the previous page left it.
                if (pos == 0) {
                    mBinding.viewLine.setVisibility(View.GONE);
                    mBinding.viewBottom.setVisibility(View.VISIBLE);
                } else if (pos == views.size() - 1) {
                    mBinding.viewBottom.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.viewLine.setVisibility(View.VISIBLE);
                    mBinding.viewBottom.setVisibility(View.VISIBLE);
                }
                mBinding.tvCount.setText((pos + 1) + "");
            }
        });
        // Passing true draws pages in reverse order, so later pages sit under the current one.
        mBinding.vpImg.setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                int size = (int) Utils.size(R.dimen.px_18);
                // Current and left-hand pages sit flat and take taps, so only the front card
                // reacts.
                if (position <= 0.00f) {
                    view.setTranslationX(0);
                    view.setClickable(true);
                } else {
                    //translationX动画
                    view.setTranslationX(-view.getWidth() * position);
                    //scale缩放动画
                    float scale = (view.getWidth() - size * position) / view.getWidth();
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setClickable(false);
                    view.setTranslationY(-size * position);
                }
            }
        });
        // Attached after the adapter and transformer are set, to change the pager's scroll
        // behaviour.
        scroller = new ViewPagerScroller(mContext);
        scroller.initViewPagerScroll(mBinding.vpImg);
    }
}
