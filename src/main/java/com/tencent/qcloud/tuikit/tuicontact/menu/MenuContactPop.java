/*
 * Shows a list of menu actions in a PopupWindow placed at the anchor view given to the
 * constructor. The constructor also fetches the UI language name from the TUICore "TUI_MAIN"
 * service. setMenuAction copies the caller's actions into mActions, and each call to show builds a
 * new window and adapter from those actions, then sizes and positions the window. isShowing is
 * false until a show call has created a window, and hide needs such a window to exist.
 * getBackgroundDrawable separately builds a rounded box with an arrow tip on top from the sizes
 * passed in.
 */
package com.tencent.qcloud.tuikit.tuicontact.menu;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.action.PopMenuAction;
import com.tencent.qcloud.tuicore.component.action.PopMenuAdapter;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuContactPop {
    /**
     * Pixel inset kept on each side by the drawable; it is also subtracted from the popup width
     * estimate used for horizontal placement.
     */
    private static final int SHADOW_WIDTH = 10;
    private List<PopMenuAction> mActions = new ArrayList<>();
    private PopupWindow mMenuWindow;
    private ListView mMenuList;
    private FrameLayout fr_pop_list;
    private PopMenuAdapter mMenuAdapter;
    private Activity mActivity;
    private String language;
    private View mAttachView;
    private static final int Y_OFFSET = 8;


    public MenuContactPop(Activity activity, View view) {
        mActivity = activity;
        mAttachView = view;
        language = (String) TUICore.callService("TUI_MAIN", "METHOD_LANG_NAME",
                new HashMap<String, Object>());
    }

    public void setMenuAction(List<PopMenuAction> actions) {
        // Clears mActions and refills it instead of keeping the caller's list, so later changes to
        // that list do not reach the menu.
        mActions.clear();
        mActions.addAll(actions);
    }

    public boolean isShowing() {
        if (null == mMenuWindow) {
            return false;
        }
        return mMenuWindow.isShowing();
    }

    public void hide() {
        mMenuWindow.dismiss();
    }

    public void show(int recyclerViewTopHeight) {
        // With no actions, no window is built or shown.
        if (mActions == null || mActions.size() == 0) {
            return;
        }

        mMenuWindow = new PopupWindow(mActivity);
        mMenuWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mMenuWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mMenuWindow.setBackgroundDrawable(new ColorDrawable());

        mMenuAdapter = new PopMenuAdapter();
        mMenuAdapter.setDataSource(mActions);

        View view = LayoutInflater.from(mActivity).inflate(R.layout.core_pop_menu, null);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mMenuWindow.setContentView(view);

        fr_pop_list = view.findViewById(R.id.fr_pop_list);
        mMenuList = view.findViewById(R.id.menu_pop_list);

        mMenuList.setAdapter(mMenuAdapter);
        mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PopMenuAction action = (PopMenuAction) mMenuAdapter.getItem(i);
                if (action == null || action.getActionClickListener() == null) {
                    return;
                }
                // The click handler receives the tapped position and the action at that index in
                // mActions; both refer to the same entry because the adapter was given mActions as
                // its data source.
                action.getActionClickListener().onActionClick(i, mActions.get(i));
            }
        });

        int popWidth = ScreenUtil.dip2px(15);
        int screenWidth = ScreenUtil.getScreenWidth(mActivity);
        int itemWidth = mActivity.getResources().getDimensionPixelSize(R.dimen.core_pop_menu_item_width);
        int itemHeight = mActivity.getResources().getDimensionPixelSize(R.dimen.core_pop_menu_item_height);
        fr_pop_list.getLayoutParams().width = itemWidth;
        // The frame is tall enough for every row plus 12dp; for example, 3 rows of 120px at a 3x
        // density give 360 + 36 = 396px.
        fr_pop_list.getLayoutParams().height =  (itemHeight * mActions.size()) + SizeUtils.dp2px(12);
        float width = mAttachView.getWidth();
        float height = mAttachView.getHeight();

        mMenuWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        // Estimated popup width is the list width plus 15dp on both sides, less SHADOW_WIDTH; with
        // itemWidth 400px and 15dp = 45px this is 400 + 90 - 10 = 480px.
        float popupWidth = itemWidth + 2 * popWidth - SHADOW_WIDTH;

        int[] tmp = new int[2];
        mAttachView.getLocationOnScreen(tmp);
        int xOff = tmp[0];
        // The popup's top edge is placed at the anchor's vertical centre on screen, pushed down by
        // the caller's recyclerViewTopHeight.
        int yOff = (int) (tmp[1] + (float) height / 2) + recyclerViewTopHeight;

        // Anchor in the right half of the screen: shift the popup to the left
        if (xOff * 2 + width > screenWidth) {
            // Aligns the popup's right edge with the anchor's right edge. For example, on a 1080px
            // screen an anchor at x=700 that is 200px wide gives 1600 > 1080, so xOff becomes 700
            // + 200 - 480 = 420.
            xOff = (int) (xOff + width - popupWidth);
        }

        // When the language name equals "ar", the computed x position is dropped and the popup is
        // pinned to the left screen edge.
        if (TextUtils.equals("ar", language)) {
            xOff = 0;
        }

        mMenuWindow.setFocusable(true);
        mMenuWindow.setTouchable(true);
        mMenuWindow.setOutsideTouchable(true);
        mMenuWindow.showAtLocation(mAttachView, Gravity.NO_GRAVITY, xOff, (yOff));
    }


    /**
     * Draws a filled rounded rectangle inset by SHADOW_WIDTH and lowered by arrowHeight, with a
     * triangle above it. The triangle's tip is at (centerX, SHADOW_WIDTH) and its base spans
     * centerX ± arrowHeight. setAlpha and setColorFilter ignore their input, and getOpacity
     * reports translucent.
     */
    public Drawable getBackgroundDrawable(float w, float h, float centerX, float arrowHeight, float radius) {

        Path path = new Path();

        return new Drawable() {
            @Override
            public void draw(@NonNull Canvas canvas) {
                Paint mPaint = new Paint();
                mPaint.setColor(Color.parseColor("#cc292929"));
                mPaint.setStyle(Paint.Style.FILL);
                path.addRoundRect(new RectF(SHADOW_WIDTH, SHADOW_WIDTH + arrowHeight, w - SHADOW_WIDTH, h + arrowHeight - SHADOW_WIDTH), radius, radius, Path.Direction.CW);
                path.moveTo(centerX - arrowHeight, SHADOW_WIDTH + arrowHeight);
                path.lineTo(centerX, SHADOW_WIDTH);
                path.lineTo(centerX + arrowHeight, SHADOW_WIDTH + arrowHeight);
                path.close();
                canvas.drawPath(path, mPaint);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(@Nullable ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
