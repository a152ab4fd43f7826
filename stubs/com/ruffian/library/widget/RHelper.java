/* Stand-in for the RWidgetHelper library (not served here): only the members this app calls. */
package com.ruffian.library.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Reads the attributes declared in res/values/attrs_rwidget.xml (looked up by name, so this code
 * needs no generated R) and turns them into a state-list background with rounded corners and a
 * border, and a state-list text colour.
 */
final class RHelper {
    private static final String[] NAMES = {
            "corner_radius", "corner_radius_top_left", "corner_radius_top_right",
            "corner_radius_bottom_left", "corner_radius_bottom_right",
            "border_width_normal", "border_color_normal", "border_color_pressed", "border_color_selected",
            "background_normal", "background_pressed", "background_selected", "background_unable",
            "text_color_normal", "text_color_pressed", "text_color_selected", "text_color_unable",
            "is_circle"};
    private static final int RADIUS = 0, TOP_LEFT = 1, TOP_RIGHT = 2, BOTTOM_LEFT = 3, BOTTOM_RIGHT = 4,
            BORDER_WIDTH = 5, BORDER_NORMAL = 6, BORDER_PRESSED = 7, BORDER_SELECTED = 8,
            BG_NORMAL = 9, BG_PRESSED = 10, BG_SELECTED = 11, BG_UNABLE = 12,
            TEXT_NORMAL = 13, TEXT_PRESSED = 14, TEXT_SELECTED = 15, TEXT_UNABLE = 16, IS_CIRCLE = 17;
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] SELECTED = {android.R.attr.state_selected};
    private static final int[] UNABLE = {-android.R.attr.state_enabled};

    /** Corner radii in the order GradientDrawable and Path take them: tl, tr, br, bl (x and y). */
    final float[] radii;
    final boolean circle;
    final int borderWidth;
    final int borderColor;
    private final Path clip = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    RHelper(View view, AttributeSet attrs) {
        Context c = view.getContext();
        int[] ids = new int[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            ids[i] = c.getResources().getIdentifier(NAMES[i], "attr", c.getPackageName());
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = c.obtainStyledAttributes(attrs, sorted);
        Values v = new Values(a, ids, sorted);

        float all = v.dimen(RADIUS, 0);
        float tl = v.dimen(TOP_LEFT, all), tr = v.dimen(TOP_RIGHT, all);
        float br = v.dimen(BOTTOM_RIGHT, all), bl = v.dimen(BOTTOM_LEFT, all);
        radii = new float[]{tl, tl, tr, tr, br, br, bl, bl};
        circle = v.has(IS_CIRCLE) && v.a.getBoolean(v.index(IS_CIRCLE), false);
        borderWidth = (int) v.dimen(BORDER_WIDTH, 0);
        borderColor = v.color(BORDER_NORMAL, Color.TRANSPARENT);

        boolean anyBackground = v.has(BG_NORMAL) || v.has(BG_PRESSED) || v.has(BG_SELECTED) || v.has(BG_UNABLE);
        if (anyBackground || borderWidth > 0) {
            Drawable normal = background(v, BG_NORMAL, BORDER_NORMAL);
            StateListDrawable states = new StateListDrawable();
            if (v.has(BG_PRESSED) || v.has(BORDER_PRESSED)) {
                states.addState(PRESSED, background(v, v.has(BG_PRESSED) ? BG_PRESSED : BG_NORMAL, BORDER_PRESSED));
            }
            if (v.has(BG_SELECTED) || v.has(BORDER_SELECTED)) {
                states.addState(SELECTED, background(v, v.has(BG_SELECTED) ? BG_SELECTED : BG_NORMAL, BORDER_SELECTED));
            }
            if (v.has(BG_UNABLE)) {
                states.addState(UNABLE, background(v, BG_UNABLE, BORDER_NORMAL));
            }
            states.addState(new int[0], normal);
            view.setBackground(states);
        }

        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (v.has(TEXT_NORMAL) || v.has(TEXT_PRESSED) || v.has(TEXT_SELECTED) || v.has(TEXT_UNABLE)) {
                int normal = v.color(TEXT_NORMAL, tv.getCurrentTextColor());
                tv.setTextColor(new ColorStateList(new int[][]{PRESSED, SELECTED, UNABLE, new int[0]},
                        new int[]{v.color(TEXT_PRESSED, normal), v.color(TEXT_SELECTED, normal),
                                v.color(TEXT_UNABLE, normal), normal}));
            }
        }
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
    }

    /** A drawable for one state: a referenced drawable as it is, or a rounded shape in the colour. */
    private Drawable background(Values v, int bg, int border) {
        int fill = Color.TRANSPARENT;
        if (v.has(bg)) {
            TypedValue tv = new TypedValue();
            v.a.getValue(v.index(bg), tv);
            if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                fill = tv.data;
            } else {
                Drawable d = v.a.getDrawable(v.index(bg));
                if (!(d instanceof ColorDrawable)) {
                    return d;
                }
                fill = ((ColorDrawable) d).getColor();
            }
        }
        GradientDrawable shape = new GradientDrawable();
        if (circle) {
            shape.setShape(GradientDrawable.OVAL);
        } else {
            shape.setCornerRadii(radii.clone());
        }
        shape.setColor(fill);
        if (borderWidth > 0) {
            shape.setStroke(borderWidth, v.color(border, borderColor));
        }
        return shape;
    }

    /** Clips an image view's drawing to its rounded corners or circle; returns the save count. */
    int clip(Canvas canvas, View view) {
        int save = canvas.save();
        clip.reset();
        RectF rect = new RectF(0, 0, view.getWidth(), view.getHeight());
        if (circle) {
            clip.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2f, Path.Direction.CW);
        } else {
            clip.addRoundRect(rect, radii, Path.Direction.CW);
        }
        canvas.clipPath(clip);
        return save;
    }

    /** Draws the border over an image view's content. */
    void drawBorder(Canvas canvas, View view) {
        if (borderWidth <= 0) {
            return;
        }
        float half = borderWidth / 2f;
        RectF rect = new RectF(half, half, view.getWidth() - half, view.getHeight() - half);
        if (circle) {
            canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2f, borderPaint);
        } else {
            Path p = new Path();
            p.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.drawPath(p, borderPaint);
        }
    }

    private static final class Values {
        final TypedArray a;
        final int[] ids;
        final int[] sorted;

        Values(TypedArray a, int[] ids, int[] sorted) {
            this.a = a;
            this.ids = ids;
            this.sorted = sorted;
        }

        int index(int name) {
            return Arrays.binarySearch(sorted, ids[name]);
        }

        boolean has(int name) {
            return ids[name] != 0 && a.hasValue(index(name));
        }

        float dimen(int name, float def) {
            return has(name) ? a.getDimension(index(name), def) : def;
        }

        int color(int name, int def) {
            return has(name) ? a.getColor(index(name), def) : def;
        }
    }
}
