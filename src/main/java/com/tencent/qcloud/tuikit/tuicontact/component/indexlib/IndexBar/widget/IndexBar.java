/*
 * Turns the source list into index tags in three steps (spell, tag, sort), then rebuilds the
 * letter list that drawing and touch both use. onDraw splits the view's height evenly among those
 * letters, and onTouchEvent maps a y position back to the same slot. Scrolling needs both
 * setLayoutManager and setSourceDatas first; until then a touch only updates the hint view. The
 * source list is kept by reference, so scrollTo sees its sorted order.
 */
package com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.icu.text.Transliterator;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The letter strip beside a contact list. setSourceDatas files every item under the first letter
 * of its target's Latin spelling (Chinese through Han-Latin), "#" for anything else, and sorts the
 * list in place: pinned items first, then by letter and spelling. Touching a letter scrolls the
 * list to its first item and shows the letter in the hint view.
 */
public class IndexBar extends View {
    private static final String OTHER_TAG = "#";
    /**
     * The default strip has 27 entries, and "#" is last to match the sort, which puts "#" items
     * after every lettered item.
     */
    private static final List<String> FULL_INDEX = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", OTHER_TAG);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> indexDatas = new ArrayList<>(FULL_INDEX);
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    /**
     * False by default, so the full strip is shown unless setNeedRealIndex(true) is called before
     * setSourceDatas.
     */
    private boolean needRealIndex;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    /**
     * Shared by every instance and built lazily inside the synchronized toLatin, so it is created
     * once and not used by two threads at the same time.
     */
    private static Transliterator transliterator;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public IndexBar setPressedShowTextView(TextView textView) {
        pressedShowTextView = textView;
        return this;
    }

    /**
     * true: the strip shows only the letters the data has; false: all of A-Z and "#".
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /**
     * Changes the caller's list in place: tags and spellings are written into the items and the
     * list is reordered, so an adapter over the same list shows the new order only after it is
     * notified.
     */
    public IndexBar setSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        sourceDatas = datas;
        for (BaseIndexPinyinBean bean : datas) {
            // Items answering false keep whatever tag and spelling they already hold.
            if (bean.isNeedToPinyin()) {
                String spelling = toLatin(bean.getTarget());
                bean.setBaseIndexPinyin(spelling);
                // A null or blank target gives an empty spelling and so an empty first letter,
                // which the next check files under "#".
                String first = spelling.isEmpty() ? "" : spelling.substring(0, 1).toUpperCase(Locale.ROOT);
                // Only a plain A-Z first letter becomes the tag: "bob" gives "B", while "3M" or a
                // spelling left untransliterated gives "#".
                bean.setBaseIndexTag(first.matches("[A-Z]") ? first : OTHER_TAG);
            }
        }
        sort(datas);
        // Tags are collected in the sorted order of their first appearance, so the strip lists
        // them in the same order as the list, each once.
        if (needRealIndex) {
            indexDatas = new ArrayList<>();
            for (BaseIndexPinyinBean bean : datas) {
                if (!indexDatas.contains(bean.getBaseIndexTag())) {
                    indexDatas.add(bean.getBaseIndexTag());
                }
            }
        } else {
            indexDatas = new ArrayList<>(FULL_INDEX);
        }
        requestLayout();
        return this;
    }

    private static void sort(List<? extends BaseIndexPinyinBean> datas) {
        // Stable sort: pinned items keep their order ahead of the rest.
        Collections.sort(datas, (a, b) -> {
            // Returning 1 when only a needs a spelling places a after b, so pinned items come
            // first.
            if (a.isNeedToPinyin() != b.isNeedToPinyin()) {
                return a.isNeedToPinyin() ? 1 : -1;
            }
            if (!a.isNeedToPinyin()) {
                return 0;
            }
            // "#" items go after every lettered item whatever their spelling, so "3M" lands behind
            // "Zoe".
            boolean aOther = OTHER_TAG.equals(a.getBaseIndexTag());
            boolean bOther = OTHER_TAG.equals(b.getBaseIndexTag());
            if (aOther != bOther) {
                return aOther ? 1 : -1;
            }
            // Within a group the order is by spelling, ignoring case. Spellings are non-null here
            // because setSourceDatas set them before sorting.
            return a.getBaseIndexPinyin().compareToIgnoreCase(b.getBaseIndexPinyin());
        });
    }

    private static synchronized String toLatin(String text) {
        if (text == null) {
            return "";
        }
        // The android.icu Transliterator needs API 29 (Q). "Han-Latin; Latin-ASCII" turns Han
        // characters into Latin and strips accents, so "Émile" becomes "Emile".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return transliterator.transliterate(text).trim();
        }
        // Older devices get the trimmed text unchanged, so a target that does not begin with a
        // Latin letter is filed under "#".
        return text.trim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexDatas.isEmpty()) {
            return;
        }
        // Each letter gets an equal slice: a strip 540 px high with 27 letters gives 20 px per
        // letter.
        float itemHeight = (float) getHeight() / indexDatas.size();
        for (int i = 0; i < indexDatas.size(); i++) {
            // ascent is negative, so subtracting half of descent+ascent moves the baseline down
            // and centers the glyph in its slice.
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(indexDatas.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty strip or an unmeasured view has no slots to map, so the touch is not consumed.
        if (indexDatas.isEmpty() || getHeight() == 0) {
            return false;
        }
        // Uses the same slicing as onDraw: y = 100 on a 540 px strip of 27 letters gives (int) 5.0
        // = 5, which is "F".
        int index = (int) (event.getY() / getHeight() * indexDatas.size());
        // A drag past either end still gives a valid slot, the first or the last letter.
        index = Math.max(0, Math.min(indexDatas.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                String tag = indexDatas.get(index);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(VISIBLE);
                    pressedShowTextView.setText(tag);
                }
                scrollTo(tag);
                return true;
            // Up, cancel and any other action hide the hint but still consume the event.
            default:
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
    }

    private void scrollTo(String tag) {
        if (layoutManager == null || sourceDatas == null) {
            return;
        }
        // Finds the first item with the tag. The sort keeps each tag's items together, so this is
        // the top of its section. A tag with no items, possible with the full strip, scrolls
        // nowhere.
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (tag.equals(sourceDatas.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
