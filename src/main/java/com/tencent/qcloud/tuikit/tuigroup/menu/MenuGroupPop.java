/*
 * Builds and shows a popup list menu anchored to a view. setMenuAction stores the actions.
 * show(popOffset) then inflates the core_pop_menu layout, binds the actions to a ListView through
 * PopMenuAdapter, sizes the list container by item count, and places a new PopupWindow relative to
 * the anchor's screen position. isShowing and hide act on the window that show created, so hide
 * needs an earlier show call with a non-empty action list. getBackgroundDrawable separately builds
 * a drawable: a rounded rectangle with a triangular pointer on top, inset by SHADOW_WIDTH.
 */
package com.tencent.qcloud.tuikit.tuigroup.menu;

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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SizeUtils;
import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.action.PopMenuAction;
import com.tencent.qcloud.tuicore.component.action.PopMenuAdapter;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuGroupPop {
    private static final int SHADOW_WIDTH = 10;
    private static final int Y_OFFSET = 8;

    /**
     * setMenuAction copies the caller's elements into this list, so later changes to the caller's
     * list do not reach the menu.
     */
    private List<PopMenuAction> mActions = new ArrayList<>();
    private Activity            mActivity;
    private View                mAttachView;
    private PopupWindow         mMenuWindow;
    private PopMenuAdapter          mMenuAdapter;
    private ListView            mMenuList;
    private FrameLayout         fr_pop_list;

    public MenuGroupPop(Activity activity, View attachView) {
        mActivity = activity;
        mAttachView = attachView;
    }

    public void setMenuAction(List<PopMenuAction> menuAction) {
        mActions.clear();
        mActions.addAll(menuAction);
    }

    public boolean isShowing() {
        if (mMenuWindow == null) {
            return false;
        }

        return mMenuWindow.isShowing();
    }

    public void hide() {
        mMenuWindow.dismiss();
    }

    /**
     * Returns before creating any window when there are no actions, leaving mMenuWindow as it was.
     * Otherwise each call builds a fresh PopupWindow and adapter.
     */
    public void show(int popOffset) {
        if (mActions == null || mActions.size() == 0) {
            return;
        }

        mMenuWindow = new PopupWindow(mActivity);

        mMenuWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mMenuWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // An empty ColorDrawable gives the window a transparent background.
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PopMenuAction action = (PopMenuAction) mMenuAdapter.getItem(position);
                if (action != null && action.getActionClickListener() != null) {
                    // The adapter was given mActions, so position indexes the same action in both.
                    action.getActionClickListener().onActionClick(position, mActions.get(position));
                }
            }
        });

        int rightPadding = ScreenUtil.dip2px(15);
        int width = mActivity.getResources().getDimensionPixelSize(R.dimen.core_pop_menu_item_width);
        int height = mActivity.getResources().getDimensionPixelSize(R.dimen.core_pop_menu_item_height);
        // For example, 3 actions with a 40px item height give popHeight 120, and the container
        // becomes 120px plus 12dp.
        int popHeight = height * (mActions.size()) ;

        //计算尺寸
        fr_pop_list.getLayoutParams().width = width;
        fr_pop_list.getLayoutParams().height = popHeight + SizeUtils.dp2px(12);

        float descWidth = mAttachView.getWidth();
        float descHeight = mAttachView.getHeight();
        mMenuWindow.getContentView().measure(0, 0);

        // 计算popupwindow显示哪
        int[] location = new int[2];
        mAttachView.getLocationOnScreen(location);
        int x = location[0];

        int screenWidth = ScreenUtil.getScreenWidth(mActivity);
        // True when the anchor's center lies right of the screen's middle. With screenWidth 1080,
        // anchor x 900 and width 100: 1900 > 1080, so with menu width 300 and rightPadding 45, x =
        // 900 + 100 - (300 + 90 - 10) + 100 = 720.
        if (location[0] * 2 + descWidth > screenWidth) {
            // 右边只显示靠右对齐
            x = (int) (location[0] + descWidth - (width + rightPadding * 2 - SHADOW_WIDTH) + descWidth);
        }
        // When the language service reports "ar", this overrides either placement and pins the
        // menu to the left screen edge.
        String lanName = (String) TUICore.callService("TUI_MAIN", "METHOD_LANG_NAME", new HashMap<>());
        if (lanName.equals("ar")) {
            x = 0;
        }

        // Places the menu's top at the anchor's vertical center plus popOffset. Anchor top 200,
        // height 80 and offset 10 give y = 250.
        int y = (int) (location[1] + descHeight / 2) + popOffset;

        // 设置显示位置
        mMenuWindow.setFocusable(true);
        // Focus plus outside touchability let a tap outside the menu dismiss it.
        mMenuWindow.setTouchable(true);
        mMenuWindow.setOutsideTouchable(true);
        mMenuWindow.showAtLocation(mAttachView, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * The pointer's apex sits at (left, SHADOW_WIDTH), and its base spans 2 * indicatorWidth on
     * the rectangle's top edge. The rectangle is shifted down by indicatorWidth so the pointer
     * fits above it.
     */
    public Drawable getBackgroundDrawable(final float width, final float height, final float left, final float indicatorWidth, final float round) {
        final Path path = new Path();

        return new Drawable() {

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                // Reported as translucent because the fill color carries partial alpha.
                return PixelFormat.TRANSLUCENT;
            }

            @Override
            public void draw(Canvas canvas) {
                Paint paint = new Paint();
                paint.setColor(Color.parseColor("#cc292929"));
                paint.setStyle(Paint.Style.FILL);

                path.addRoundRect(new RectF(SHADOW_WIDTH, indicatorWidth + SHADOW_WIDTH, width - SHADOW_WIDTH,
                        height + indicatorWidth - SHADOW_WIDTH), round, round, Path.Direction.CW);

                path.moveTo(left - indicatorWidth, indicatorWidth + SHADOW_WIDTH);
                path.lineTo(left, SHADOW_WIDTH);
                path.lineTo(left + indicatorWidth, indicatorWidth + SHADOW_WIDTH);
                path.close();

                canvas.drawPath(path, paint);
            }

        };
    }
}
