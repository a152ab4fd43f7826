/*
 * A settings row that shows a name plus either content text or a switch, with an optional
 * navigation arrow, bottom divider, right icon and disabling mask. The constructor inflates one of
 * two layouts based on the language name from TUICore. It reads the LineControllerView attributes,
 * then setUpView binds the child views and applies their initial visibility. The public setters
 * change those bound views afterwards, so every setter relies on setUpView having found them in
 * the inflated layout.
 */
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import java.util.HashMap;

public class ReControllerView extends RelativeLayout {

    private TextView     mNameText;
    private TextView     mContentText;
    private View         bottomLine;
    private Switch       mSwitchView;
    private String       mName;
    private String       mContent;
    private boolean      mIsBottom;
    private boolean      mIsTop;
    private boolean      mIsJump;
    private boolean      mIsSwitch;
    private View         mMask;
    private ImageView    mNavArrowView;
    private ImageView    mImageIconView;

    public ReControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The "ar" language name selects re_controller_view. The service must return a non-null
        // String, because equals is called on it.
        String langName = (String) TUICore.callService("TUI_MAIN", "METHOD_LANG_NAME", new HashMap<>());
        if (langName.equals("ar")) {
            LayoutInflater.from(context).inflate(R.layout.re_controller_view, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.re_common_controller_view, this);
        }

        // setUpView runs inside the try, after inflation, because it looks up inflated children.
        // recycle still runs if it throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineControllerView, 0, 0);
        try {
            mName = ta.getString(R.styleable.LineControllerView_name);
            mContent = ta.getString(R.styleable.LineControllerView_subject);
            mIsBottom = ta.getBoolean(R.styleable.LineControllerView_isBottom, false);
            mIsTop = ta.getBoolean(R.styleable.LineControllerView_isTop, false);
            mIsJump = ta.getBoolean(R.styleable.LineControllerView_canNav, false);
            mIsSwitch = ta.getBoolean(R.styleable.LineControllerView_isSwitch, false);
            setUpView();
        } finally {
            ta.recycle();
        }
    }

    private void setUpView() {
        mNameText = findViewById(R.id.name);
        mNameText.setText(mName);

        mContentText = findViewById(R.id.content); // content为空时用 INVISIBLE，保留原来的高度
        if(!TextUtils.isEmpty(mContent)){
            mContentText.setVisibility(View.VISIBLE);
        }else {
            mContentText.setVisibility(View.INVISIBLE);
        }
        mContentText.setText(mContent);

        bottomLine = findViewById(R.id.bottom_line);
        // isBottom true hides the divider; the default false shows it.
        bottomLine.setVisibility(mIsBottom ? View.GONE : View.VISIBLE);

        mNavArrowView = findViewById(R.id.rightArrow);
        mNavArrowView.setVisibility(mIsJump ? View.VISIBLE : View.GONE);
        // setCanNav also sets the content text width and whether it is selectable, so the initial
        // canNav value applies those too.
        setCanNav(mIsJump);

//        content和switch互斥显示，由isSwitch属性决定
        findViewById(R.id.contentText).setVisibility(mIsSwitch ? View.GONE : View.VISIBLE);
        mSwitchView = findViewById(R.id.btnSwitch);
        mSwitchView.setVisibility(mIsSwitch ? View.VISIBLE : View.GONE);

        // The mask keeps the layout's own visibility until setMask is called.
        mMask = findViewById(R.id.disable_mask);

        mImageIconView = findViewById(R.id.right_icon);
    }

    /**
     * Reads the displayed text rather than mContent, so it returns an empty string after content
     * was set to null.
     */
    public String getContent() {
        return mContentText.getText().toString();
    }

    public void setContent(String content) {
        mContent = content;
        // Null or empty content uses INVISIBLE here as well, so setting content never changes the
        // row height.
        if(!TextUtils.isEmpty(mContent)) {
            mContentText.setVisibility(View.VISIBLE);
        }else {
            mContentText.setVisibility(View.INVISIBLE);
        }
        mContentText.setText(mContent);
    }

    public void setName(String name) {
        mNameText.setText(name);
    }

    public void setSingleLine(boolean singleLine){
        mContentText.setSingleLine(singleLine);
    }

    public void setCanNav(boolean canNav) {
        mIsJump = canNav;
        mNavArrowView.setVisibility(mIsJump ? View.VISIBLE : View.GONE);
        // 可跳转时固定文本框宽度
        if (canNav) {
            // A navigable row fixes the content text at 120dp converted to pixels and disables
            // text selection. Otherwise the text wraps its content and is selectable.
            ViewGroup.LayoutParams params = mContentText.getLayoutParams();
            params.width = ScreenUtil.getPxByDp(120);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mContentText.setLayoutParams(params);
            mContentText.setTextIsSelectable(false);
        } else {
            ViewGroup.LayoutParams params = mContentText.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mContentText.setLayoutParams(params);
            mContentText.setTextIsSelectable(true);
        }
    }

    public void setNavTextWidth(int widthDp) {
        // Has no effect with the "ar" layout. For other languages, the contentText container, not
        // the text view, gets widthDp converted to pixels. The language is queried again on each
        // call.
        String langName = (String) TUICore.callService("TUI_MAIN", "METHOD_LANG_NAME", new HashMap<>());
        if (!langName.equals("ar")) {
            LinearLayout contentTextContainer = findViewById(R.id.contentText);
            ViewGroup.LayoutParams params = contentTextContainer.getLayoutParams();
            params.width = ScreenUtil.getPxByDp(widthDp);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentTextContainer.setLayoutParams(params);
        }
    }

    public void setImageIconView(int resId) {
        // Sets the background of the right icon, not its image source.
        mImageIconView.setBackgroundResource(resId);
    }

    public void setImageIconGone(boolean gone) {
        mImageIconView.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public void setBottomLineGone(boolean gone) {
        bottomLine.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public boolean isChecked() {
        return mSwitchView.isChecked();
    }

    public void setChecked(boolean checked) {
        mSwitchView.setChecked(checked);
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitchView.setOnCheckedChangeListener(listener);
    }

    public void setMask(boolean mask) {
        // Shows the mask view and enables or disables only the switch; the other children keep
        // their state.
        if (mask) {
            mMask.setVisibility(VISIBLE);
            mSwitchView.setEnabled(false);
        } else {
            mMask.setVisibility(GONE);
            mSwitchView.setEnabled(true);
        }
    }
}
