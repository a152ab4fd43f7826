/*
 * Shows a list of actions in a popup window placed just below the vertical middle of an anchor
 * view. Callers set the actions with setMenuAction and then call show, which builds a new
 * PopupWindow each time, binds the actions to a PopMenuAdapter and works out an on-screen position
 * from the anchor's location. hide dismisses the last window that show built. A click on a row
 * passes the row position and its action to that action's click listener. getBackgroundDrawable
 * builds a separate dark bubble shape with a pointer.
 */
package com.tencent.qcloud.tuikit.tuiconversation.menu;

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

public class MenuPop {

    /**
     * Inset in pixels around the bubble shape in getBackgroundDrawable, also subtracted from the
     * menu width when show shifts the menu left.
     */
    private final static int SHADOW_WIDTH = 10;
    /**
     * Extra downward offset, in dp, added to the popup's top edge.
     */
    private final static int Y_OFFSET = 8;
    private Activity mActivity;
    private View mAttachView;
    /**
     * Actions shown in the menu. setMenuAction replaces the contents, not the list object, so each
     * show hands this same list to the adapter.
     */
    private List<PopMenuAction> mActions = new ArrayList<PopMenuAction>();
    private PopupWindow mMenuWindow;
    private View menuView;
    private ListView mMenuList;
    private PopMenuAdapter mMenuAdapter;
    private FrameLayout fr_pop_list;
    private String language;

    public MenuPop(Activity activity, View attachView) {
        this.mActivity = activity;
        this.mAttachView = attachView;
        menuView = LayoutInflater.from(mActivity).inflate(R.layout.core_pop_menu, null);
        // The language name is read once, through the TUI_MAIN service, and later decides whether
        // the menu is pinned to the left edge.
        language = (String) TUICore.callService("TUI_MAIN", "METHOD_LANG_NAME", new HashMap<>());
    }

    public void setMenuAction(List<PopMenuAction> datas) {
        mActions.clear();
        mActions.addAll(datas);
    }

    /**
     * Returns false until show has created a window at least once.
     */
    public boolean isShowing() {
        if (null == mMenuWindow) {
            return false;
        }
        return mMenuWindow.isShowing();
    }

    /**
     * 隐藏PopMenu
     */
    public void hide() {
        mMenuWindow.dismiss();
    }

    /**
     * 显示PopMenu
     */
    public void show() {
        // With no actions nothing is built, and any earlier window reference is kept.
        if (null == mActions || mActions.size() == 0) {
            return;
        }
        // Each call creates a new PopupWindow but reuses the single menuView inflated in the
        // constructor as its content.
        mMenuWindow = new PopupWindow(mActivity);
        mMenuWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mMenuWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mMenuWindow.setBackgroundDrawable(new ColorDrawable());
        mMenuAdapter = new PopMenuAdapter();
        mMenuAdapter.setDataSource(mActions);
        menuView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mMenuWindow.setContentView(menuView);
        fr_pop_list = menuView.findViewById(R.id.fr_pop_list);
        mMenuList = menuView.findViewById(R.id.menu_pop_list);
        mMenuList.setAdapter(mMenuAdapter);
        mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's action comes from the adapter. The listener receives the
                // position and the action at that index in mActions, which is also the adapter's
                // data source.
                PopMenuAction action = (PopMenuAction) mMenuAdapter.getItem(position);
                if (action == null) {
                    return;
                }
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, mActions.get(position));
                }
            }
        });
        // Horizontal padding of 15dp in pixels, counted twice as menu margin when the menu is
        // shifted left.
        int pm = ScreenUtil.dip2px(15);
        int itemWidth = mActivity.getResources().getDimensionPixelSize(R.dimen.core_pop_menu_item_width);
        int itemHeight = mActivity.getResources().getDimensionPixelSize(R.dimen.core_pop_menu_item_height);
        fr_pop_list.getLayoutParams().width = itemWidth ;
        // The container is one item height per action plus 12dp. For example, 3 actions of 120px
        // each plus 36px for 12dp gives 396px.
        fr_pop_list.getLayoutParams().height = itemHeight * (mActions.size()) +SizeUtils.dp2px(12)  ;
        float attachViewW = mAttachView.getWidth();
        float attachViewH = mAttachView.getHeight();
        // Measuring with unspecified bounds gives the content a size before it is placed.
        mMenuWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int[] loc_int = new int[2];
        mAttachView.getLocationOnScreen(loc_int);
        int screenWidth = ScreenUtil.getScreenWidth(mActivity);
        int left;
        // Anchor in the right half of the screen: shift the menu left so it stays on screen
        if (attachViewW + loc_int[0] * 2 > screenWidth) {
            // The anchor's left edge is past the screen's middle here. For example, with anchor x
            // 600, width 100, item width 300 and pm 45: 600 + 100 - (300 + 90 - 10) + 100 = 420.
            left = (int) (loc_int[0] + attachViewW - (itemWidth + pm * 2 - SHADOW_WIDTH) + attachViewW);
        } else {
            left = (int) loc_int[0];
        }
        // For the "ar" language the horizontal position is forced to 0, whichever branch ran
        // above.
        if(TextUtils.equals(language,"ar")){
            left = 0;
        }
        // The top edge starts at the anchor's vertical middle and then moves down by Y_OFFSET dp
        // converted to pixels.
        int top = (int) (loc_int[1] + attachViewH / 2);
        top += SizeUtils.dp2px(Y_OFFSET);
        // Being focusable and outside-touchable, with the background drawable set earlier, lets a
        // tap outside the popup dismiss it.
        mMenuWindow.setFocusable(true);
        mMenuWindow.setTouchable(true);
        mMenuWindow.setOutsideTouchable(true);
        mMenuWindow.showAtLocation(mAttachView, Gravity.NO_GRAVITY, left, top);
    }


    /**
     * Returns a drawable filled in translucent dark grey. It is a rounded rectangle with corner
     * radius ar, inset by SHADOW_WIDTH and moved down by rd, plus a triangle of half-width rd
     * whose tip at x = point reaches the top inset, forming a pointer. Calls to set alpha or a
     * color filter are ignored.
     */
    public Drawable getBackgroundDrawable(final float w, final float h, final float point, final float rd, final float ar) {
        return new android.graphics.drawable.Drawable() {
            Path path = new Path();

            @Override
            public void draw(@NonNull Canvas canvas) {
                Paint paint = new Paint();
                paint.setColor(Color.parseColor("#cc292929"));
                paint.setStyle(Paint.Style.FILL);
                path.addRoundRect(new RectF(SHADOW_WIDTH, rd + SHADOW_WIDTH, w - SHADOW_WIDTH, h + rd - SHADOW_WIDTH), ar, ar, Path.Direction.CW);
                path.moveTo(point - rd, rd + SHADOW_WIDTH);
                path.lineTo(point, SHADOW_WIDTH);
                path.lineTo(point + rd, rd + SHADOW_WIDTH);
                path.close();
                canvas.drawPath(path, paint);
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
