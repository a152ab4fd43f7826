package com.tencent.qcloud.tuicore.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.databinding.TitleBarLayoutBinding;

/**
 * Title bar of the kit screens: a left group (back icon and label), a centred title and a right
 * group (label and icon), plus the talk and location icons. The left group closes the screen
 * until another listener is set.
 */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final TitleBarLayoutBinding binding;

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = TitleBarLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.pageTitleLeftGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitle(String title, Position position) {
        switch (position) {
            case LEFT:
                binding.pageTitleLeftText.setText(title);
                break;
            case RIGHT:
                binding.pageTitleRightText.setText(title);
                binding.pageTitleRightText.setVisibility(VISIBLE);
                break;
            default:
                binding.pageTitle.setText(title);
                break;
        }
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        binding.pageTitleLeftGroup.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        binding.pageTitleRightGroup.setOnClickListener(listener);
    }

    public void setRightIcon(int resId) {
        binding.pageTitleRightIcon.setImageResource(resId);
        binding.pageTitleRightIcon.setVisibility(VISIBLE);
    }

    public LinearLayout getLeftGroup() {
        return binding.pageTitleLeftGroup;
    }

    public LinearLayout getRightGroup() {
        return binding.pageTitleRightGroup;
    }

    public TextView getRightTitle() {
        return binding.pageTitleRightText;
    }

    public ImageView getRightIcon() {
        return binding.pageTitleRightIcon;
    }

    public ImageView getTalkIcon() {
        return binding.ivTalk;
    }

    /**
     * Shows the location icon of a group that is found by position.
     */
    public void showLocation(boolean show) {
        binding.ivLocation.setVisibility(show ? VISIBLE : GONE);
    }
}
