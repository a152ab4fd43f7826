/*
 * Full-screen image gallery. start() puts a list of image sources and a start index into an Intent
 * and launches this screen with a scene transition. onCreate reads them back and fills a ViewPager
 * with zoomable PhotoView pages, each loaded through Utils.img. It keeps an "n/total" counter in
 * step with the selected page, and leaving through the back control or finish() plays a fade.
 */
package com.belvenor.oladanceearphone.ui.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ActBigImgBinding;
import com.belvenor.oladanceearphone.listener.PagerAdapterEz;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.util.Utils;

import java.util.ArrayList;

public class BigImgAct extends BaseActivity {


    ArrayList<String> list;
    int               pos;

    /**
     * The caller must be an Activity because makeSceneTransitionAnimation needs one. The list goes
     * in as an ArrayList extra under "list" and the start index under "pos", the same keys
     * onCreate reads.
     */
    public static void start(Activity context, ArrayList<String> list, int pos) {
        Intent intent = new Intent(context, BigImgAct.class);
        intent.putExtra("list", list);
        intent.putExtra("pos", pos);

        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(context);
        context.startActivity(intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBlackBarColor();
        // Content transitions have to be requested before setContentView runs below, since
        // requestFeature after content is set throws. The Fade is then used as the enter
        // transition.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setEnterTransition(new Fade());
        list = getIntent().getStringArrayListExtra("list");
        pos = getIntent().getIntExtra("pos", 0);
        // Second attempt that reads the same keys from the extras Bundle when the typed getter
        // returned null; pos is read again from the same place.
        if (list == null) {
            if (getIntent().getExtras() != null) {
                list = getIntent().getExtras().getStringArrayList("list");
                pos = getIntent().getExtras().getInt("pos", 0);
            }
        }
        ActBigImgBinding binding = ActBigImgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The counter is one-based: pos 0 in a list of 3 images shows "1/3".
        binding.tvCount.setText((pos + 1) + "/" + list.size());
        binding.vpImg.setAdapter(new PagerAdapterEz() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new PhotoView filling the container is built for each page requested. It is
                // added to the container before being returned, so the pager gets back an attached
                // view as its page key.
                PhotoView img = new PhotoView(mContext);
                img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(img);
                Utils.img(img, list.get(position));
                return img;
            }
        });
        // Set after setAdapter so the requested index exists in the pager.
        binding.vpImg.setCurrentItem(pos);
        binding.vpImg.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Uses the same one-based format as the first label, so swiping to index 2 of 5
                // shows "3/5".
                binding.tvCount.setText((position + 1) + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.frBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the fade animations replace the default exit animation
        // for every way of closing, including the back control.
        overridePendingTransition(R.anim.alpha_enter, R.anim.alpha_exit);
    }

    @Override
    public boolean isStatusBarLight() {
        return false;
    }
}
