/*
 * Custom view that draws an audio waveform as a row of 256 fixed-width bars in a single color.
 * setWaveData turns raw signed sample bytes into magnitudes and asks for a redraw. onDraw then
 * draws a bar for each stored magnitude and draws nothing until data has been set.
 */
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

public class AudioWaveView extends View {

    //最小高度
    private static final int LUMP_MIN_HEIGHT = ScreenUtil.dip2px(2);
    //宽度
    private static final int LUMP_WIDTH = AudioWaveView.LUMP_MIN_HEIGHT;
    //间距
    private static final int LUMP_SPACE = ScreenUtil.dip2px(2);
    //最大高度
    private static final int LUMP_MAX_HEIGHT = ScreenUtil.dip2px(24);
    //总宽度 = LUMP_WIDTH + LUMP_SPACE
    private static final int LUMP_SIZE = LUMP_MIN_HEIGHT + LUMP_SPACE;
    //采样值缩放比例
    private static final float SCALE = 0.15f;
    //颜色
    private static final int LUMP_COLOR = Color.parseColor("#A3EA1B");
    // 个数
    private static final int LUMP_COUNT = 256;

    // 上下画笔
    private Paint lumpUpPaint;
    private Paint lumpDownPaint;

    // 上下path
    private Path wavePathUp = new Path();
    private Path wavePathDown = new Path();
    /**
     * Holds exactly 256 entries from 0 to 127 once it is set, because it is only ever filled by
     * readyData.
     */
    private byte[] waveData;

    public AudioWaveView(Context context) {
        super(context);
        init();
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        lumpUpPaint = new Paint();
        lumpUpPaint.setAntiAlias(true);
        lumpUpPaint.setColor(LUMP_COLOR);
        lumpUpPaint.setStrokeWidth(3.0f);
        lumpUpPaint.setStyle(Paint.Style.FILL);

        lumpDownPaint = new Paint();
        lumpDownPaint.setAntiAlias(true);
        lumpDownPaint.setColor(LUMP_COLOR);
        lumpDownPaint.setStrokeWidth(3.0f);
        lumpDownPaint.setStyle(Paint.Style.STROKE);
    }

    public void setWaveData(byte[] waveData) {
        // readyData copies the samples into a new 256-entry buffer, so later changes to the
        // caller's array do not affect drawing.
        this.waveData = readyData(waveData);
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        wavePathUp.reset();
        wavePathDown.reset();

        if (waveData == null) {
            return;
        }

        for (int i = 0; i < LUMP_COUNT; i++) {
            // 画上面矩形条
            drawLump(canvas, i, true);
            // 画下面的矩形条
            drawLump(canvas, i, false);
        }
    }

    //  取采样值的绝对值，-128 的绝对值超出 byte 范围，限制为 127
    private static byte[] readyData(byte[] data) {
        // Samples past 256 are ignored, a shorter input leaves the remaining bars at 0, and a null
        // array throws; for example -100 becomes 100 and -128 becomes 127.
        byte[] ret = new byte[LUMP_COUNT];
        for (int i = 0; i < Math.min(data.length, LUMP_COUNT); i++) {
            ret[i] = (byte) Math.min(Math.abs(data[i]), Byte.MAX_VALUE);
        }
        return ret;
    }

    private void drawLump(Canvas canvas, int position, boolean isUp) {
        int sign = isUp ? 1 : -1;
        // 矩形条的高度。使用固定高度+采样高度，这里的SCALE用于调整最大高度。
        LogUtils.i("绘制矩形条:waveData:" + (int) waveData[position]);
        // Top y of the upper bar is LUMP_MAX_HEIGHT minus the minimum height minus the scaled
        // sample. Where 2 dp is 4 px and 24 dp is 48 px, a sample of 100 scales to 100 * 0.15 =
        // 15, giving a top of 48 - (4 + 15) = 29, so the bar spans y 29 to 48. The largest sample,
        // 127, gives a top of about 25.
        float height = LUMP_MAX_HEIGHT - sign * (LUMP_MIN_HEIGHT + waveData[position] * SCALE);
        // 矩形条的左侧x坐标
        float left = LUMP_SIZE * position;
        // 矩形条的底部y坐标
        float bottom = LUMP_MAX_HEIGHT;
        // The rectangle is LUMP_WIDTH wide and its left edge sits at position * LUMP_SIZE; at that
        // density bar 3 starts at 3 * 8 = 24 px, and every bar ends at LUMP_MAX_HEIGHT.
        canvas.drawRect(left, height, left + LUMP_WIDTH, bottom, lumpUpPaint);
    }

}
