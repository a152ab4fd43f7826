/*
 * Shows a fixed-length code entry field as a row of separate cells. It draws each cell's
 * background, a blinking cursor in the next empty cell, and each typed character centred in its
 * cell. The base EditText still handles input, but its own text is drawn transparent and the cells
 * are painted on top. Measuring enlarges the view to fit all cells. Once the text reaches the
 * maximum length, the field drops focus, hides the keyboard and reports the code to a listener.
 */
package com.belvenor.oladanceearphone.ui.view.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.belvenor.oladanceearphone.R;

public class CodeEditText extends AppCompatEditText {
    private int mStrokeWidth;
    private int mStrokeHeight;
    private int mStrokePadding;
    private int mCursorWidth;
    private int mCursorHeight;
    private Drawable mStrokeDrawable;
    private Drawable mCursorDrawable;
    private int mMaxLength;
    private boolean mCursorStateFocused = true;
    /**
     * Blink state for the cursor. drawCursorBackground flips mCursorStateFocused once at least 800
     * ms have passed since the last flip, so the blink only advances when a draw happens.
     */
    private long mLastCursorFocusedTimeMillis = System.currentTimeMillis();
    private OnTextFinishListener mOnInputFinishListener;
    /**
     * Text colour saved at the start of each draw. drawText paints the characters with it after
     * the base class has drawn them transparent.
     */
    private int mTextColor;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults are converted from dp, so on a screen with density 2 a 30dp cell is 60px.
        mStrokeWidth = toDip(context, 30);
        mStrokeHeight = toDip(context, 30);
        mStrokePadding = toDip(context, 10);

        mCursorWidth = toDip(context, 1);
        mCursorHeight = toDip(context, 20);
        //get drawable
        mStrokeDrawable = context.getResources().getDrawable(R.drawable.bg_r20_fa);
        mCursorDrawable = context.getResources().getDrawable(R.drawable.edit_cursor_style);
        // Four cells by default; setMaxLength also installs the matching length filter.
        mMaxLength = 4;
        setMaxLength(mMaxLength);

        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        // The system cursor is hidden because drawCursorBackground paints its own.
        setCursorVisible(false);
        //设置是否可获取焦点
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * 设置每个单格宽
     */
    public void setStrokeWidth(int width) {
        // Setters only store values; each new value is picked up on the next measure or draw pass.
        mStrokeWidth = width;
    }

    /**
     * 设置每个单格高
     */
    public void setStrokeHeight(int strokeHeight) {
        mStrokeHeight = strokeHeight;
    }

    /**
     * 设置单格之间的间距
     */
    public void setStrokePadding(int strokePadding) {
        mStrokePadding = strokePadding;
    }

    //设置光棒宽度
    public void setCursorWidth(int width) {
        mCursorWidth = width;
    }

    //设置光棒高度
    public void setCursorHeight(int height) {
        mCursorHeight = height;
    }

    //设置每个单格的drawable
    public void setStrokeDrawable(Drawable drawable) {
        mStrokeDrawable = drawable;
    }

    /**
     * 设置输入框的光标
     *
     * @param drawable 光标的drawable
     */
    public void setCursorDrawable(Drawable drawable) {
        mCursorDrawable = drawable;
    }

    /**
     * 设置最大字符数
     *
     * @param length 最大字符数
     */
    public void setMaxLength(int length) {
        mMaxLength = length;
        if (mMaxLength >= 0) {
            // A negative length removes all filters and leaves input unlimited, while zero blocks
            // every character.
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        } else {
            setFilters(new InputFilter[]{});
        }
    }

    /**
     * @param ctx 上下文
     * @return 换算并返回。
     */
    public static int toDip(Context ctx, float dip) {
        // The cast truncates, e.g. 1dp at density 2.75 becomes 2px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, ctx.getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int sourceWidth = getMeasuredWidth();

        int sourceHeight = getMeasuredHeight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (sourceHeight < mStrokeHeight) {
            sourceHeight = mStrokeHeight;
        }

        // With the default 4 cells of 30dp and 10dp gaps, the width grows to at least
        // 4×30+3×10=150dp. The height grows to at least one cell.
        int minWidth = mStrokeWidth * mMaxLength + mStrokePadding * (mMaxLength - 1);
        if (sourceWidth < minWidth) {
            sourceWidth = minWidth;
        }
        //重置整个view的宽高
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(sourceWidth, widthMode),
                MeasureSpec.makeMeasureSpec(sourceHeight, heightMode));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (getEditableText().length() == mMaxLength) {//字符长度满足最大值时去掉焦点
            this.clearFocus();
            hideSoftInput();
            // The listener receives the whole text and mMaxLength, not the range that changed.
            if (mOnInputFinishListener != null) {
                mOnInputFinishListener.onTextFinish(getEditableText().toString(), mMaxLength);
            }
        }
    }

    /**
     * 主动隐藏键盘
     */
    public void hideSoftInput() {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters here. The colour must be captured before it is set transparent, or
        // drawText would paint the characters transparent.
        mTextColor = getCurrentTextColor();
        //设置文字颜色透明
        setTextColor(Color.TRANSPARENT);
        //调用父类的方法
        super.onDraw(canvas);
        //设置文字颜色默认色
        setTextColor(mTextColor);
        //重新绘制文字、背景、游标
        drawStrokeBackground(canvas);
        drawCursorBackground(canvas);
        drawText(canvas);
    }

    /*绘制输入单格的背景(非编辑状态)*/
    private void drawStrokeBackground(Canvas canvas) {
        // Every cell is first drawn in the enabled state. Then the cell at the current text length
        // is drawn again in the focused state to mark where the next character goes.
        Rect r = new Rect();
        if (mStrokeDrawable != null) {
            //进行画每个格子的加载
            r.left = 0;
            r.top = 0;
            r.right = mStrokeWidth;
            r.bottom = mStrokeHeight;

            int layer = canvas.getSaveCount();
            canvas.save();

            /*此处只需要设置背景状态为 enabled, 不需要判断获取焦点的状态*/
            for (int ii = 0; ii < mMaxLength; ii++) {

                //设置单格状态
                mStrokeDrawable.setState(new int[]{android.R.attr.state_enabled});
                mStrokeDrawable.setBounds(r);
                mStrokeDrawable.draw(canvas);

                canvas.save();
                // Each step shifts right by one cell plus one gap. restoreToCount pops all the
                // per-step saves and returns the canvas to its origin.
                canvas.translate(r.right + mStrokePadding, 0);
            }

            canvas.restoreToCount(layer);
            canvas.translate(0, 0);
            int currentLength = Math.max(0, getEditableText().length());

            if (currentLength < mMaxLength) {
                // Offset of the next empty cell, e.g. length 2 with 30px cells and 10px gaps gives
                // left 80 and right 110. No cell is highlighted once the code is full.
                r.left = (mStrokeWidth * currentLength) + mStrokePadding * currentLength;
                r.right = r.left + mStrokeWidth;
                //设置单格状态
                mStrokeDrawable.setState(new int[]{android.R.attr.state_focused});
                mStrokeDrawable.setBounds(r);
                mStrokeDrawable.draw(canvas);
            }
        }
    }

    /*绘制光标(非编辑状态时)*/
    private void drawCursorBackground(Canvas canvas) {
        Rect r = new Rect();
        if (mCursorDrawable != null) {
            //光标绘制
            r.left = (mStrokeWidth - mCursorWidth) / 2;
            r.top = (mStrokeHeight - mCursorHeight) / 2;
            r.right = r.left + mCursorWidth;
            r.bottom = r.top + mCursorHeight;

            int layer = canvas.getSaveCount();
            canvas.save();

            for (int i = 0; i < mMaxLength; i++) {
                mCursorDrawable.setBounds(r);
                mCursorDrawable.setState(new int[]{android.R.attr.state_enabled});
                mCursorDrawable.draw(canvas);

                canvas.save();
                canvas.translate(r.right + mStrokePadding, 0);
            }

            canvas.restoreToCount(layer);
            canvas.translate(0, 0);

            final int length = Math.max(0, getEditableText().length());
            if (length < mMaxLength) {
                r.left =
                        (mStrokeWidth * length) + mStrokePadding * length + (mStrokeWidth - mCursorWidth) / 2;

                r.right = r.left + mCursorWidth;
                int[] state;
                // The cursor in the next empty cell uses the focused state only on alternate blink
                // phases and only while the view can take focus. Otherwise it matches the
                // enabled-state cursors drawn in every cell.
                if (!isFocusable() || !isFocusableInTouchMode() || !mCursorStateFocused) {
                    state = new int[]{android.R.attr.state_enabled};
                } else {
                    state = new int[]{android.R.attr.state_focused};
                }
                mCursorDrawable.setState(state);
                mCursorDrawable.setBounds(r);
                mCursorDrawable.draw(canvas);

                //绘制间隔
                if (System.currentTimeMillis() - mLastCursorFocusedTimeMillis >= 800) {
                    mCursorStateFocused = !mCursorStateFocused;
                    mLastCursorFocusedTimeMillis = System.currentTimeMillis();
                }
            }
        }
    }

    /*绘制文本的属性默认（非编辑状态时）*/
    private void drawText(Canvas canvas) {
        // One character is drawn per cell from the editable text. Each character is measured alone
        // so it can be centred on its own glyph bounds.
        Rect r = new Rect();
        int layer = canvas.getSaveCount();
        canvas.translate(0, 0);
        int length = getEditableText().length();
        for (int i = 0; i < length; i++) {
            String codeItem = String.valueOf(getEditableText().charAt(i));
            TextPaint paint = getPaint();
            paint.setColor(mTextColor);
            paint.getTextBounds(codeItem, 0, 1, r);

            // x centres the glyph in cell i, e.g. i=1 with 30px cells and 10px gap: 15 + 40 -
            // centerX. y uses mStrokeHeight, the cell height.
            canvas.drawText(codeItem, (mStrokeWidth / 2) + (mStrokePadding + mStrokeWidth) * i - r.centerX(),
                    (mStrokeHeight + r.height()) / 2, paint);
        }
        canvas.restoreToCount(layer);
    }

    /**
     * Sets listener for input finish
     *
     * @param listener input finish listener
     */
    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.mOnInputFinishListener = listener;
    }

    //禁用长按事件粘贴复制
    @Override
    public boolean onTextContextMenuItem(int id) {
        // Every context-menu id is refused, select-all included.
        return false;
    }

    /**
     * Called from onTextChanged once the text length equals the maximum length.
     */
    public interface OnTextFinishListener {
        void onTextFinish(CharSequence text, int length);
    }
}
