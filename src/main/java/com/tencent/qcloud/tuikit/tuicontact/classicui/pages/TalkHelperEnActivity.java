/*
 * Help screen that inflates its binding and sets a white title bar with a back button that
 * finishes the activity. It then fills the help text view with a sentence that has the "add" menu
 * icon placed inline. initTitle uses mBinding, which exists only after initView has run.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.databinding.ActivityTalkEnHelperBinding;

public class TalkHelperEnActivity extends BaseLightActivity {
    ActivityTalkEnHelperBinding mBinding;

    @Override
    protected void initView() {
        super.initView();
        mBinding = ActivityTalkEnHelperBinding.inflate(getLayoutInflater());
        setStatusBarLightColor();
        setContentView(mBinding.getRoot());

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.groupNoticeTitleBar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.groupNoticeTitleBar.setTitle(Utils.getApp().getString(R.string.tim_talk_helper), ITitleBarLayout.Position.MIDDLE);
        mBinding.groupNoticeTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String s = TUIUtils.getString(R.string.tim_talk_help_content_41) + " ";
        // The "t" after the first part's trailing space is the character that gets replaced
        // visually by the icon.
        String s1 = "t" + " " + TUIUtils.getString(R.string.tim_talk_help_content_42);
        sb.append(s + s1);

        Drawable imageDrawable = getResources().getDrawable(R.drawable.contact_menus_add);
        // Without explicit bounds the ImageSpan's drawable would render with zero size; the
        // intrinsic width and height keep its natural size.
        imageDrawable.setBounds(0, 0, imageDrawable.getIntrinsicWidth(), imageDrawable.getIntrinsicHeight());

        ImageSpan imageSpan = new ImageSpan(imageDrawable, DynamicDrawableSpan.ALIGN_BOTTOM);
        // Start index s.length() is the position of the "t", and the end is one past it.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the icon span.
        sb.setSpan(imageSpan, s.length(), s.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        mBinding.tvAddFriends.setText(sb);


    }


}
