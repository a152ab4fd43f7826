/* Stand-in for the MPAndroidChart library (not served here): only the members this app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws line data sets with Canvas: grid, axes and their labels, limit lines, the lines (straight
 * or smoothed), filled areas, points, legend and description. It takes no gestures.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean drawBorders;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = 0xFFF7BD33;
    private float extraTopOffset;
    private float extraBottomOffset;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** This chart takes no touches at all, so there is nothing to switch. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** This chart takes no touches at all, so there is nothing to switch. */
    public void setDragEnabled(boolean enabled) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /** Extra room above the chart, in dp. */
    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    /** Extra room below the chart, in dp. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void text(int color, float sizeDp, Paint.Align align) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setTextSize(dp(sizeDp));
        paint.setTextAlign(align);
    }

    private void stroke(int color, float widthDp, float[] dash) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(dp(widthDp));
        if (dash != null) {
            paint.setPathEffect(new DashPathEffect(new float[]{dp(dash[0]), dp(dash[1])}, dp(dash[2])));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Entry> all = new ArrayList<>();
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                all.addAll(set.getEntries());
            }
        }
        if (all.isEmpty()) {
            text(noDataTextColor, 12, Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (Entry e : all) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
        // Without set bounds, the range is exactly the data's minimum and maximum. MPAndroidChart
        // also pads the y range by spaceTop and spaceBottom, which are 10% each by default.
        if (xAxis.axisMinimum != null) xMin = xAxis.axisMinimum;
        if (xAxis.axisMaximum != null) xMax = xAxis.axisMaximum;
        // Only the left axis's bounds set the y range here, and both axes share that range. In
        // MPAndroidChart each YAxis keeps its own range for the data sets that depend on it.
        if (axisLeft.axisMinimum != null) yMin = axisLeft.axisMinimum;
        if (axisLeft.axisMaximum != null) yMax = axisLeft.axisMaximum;
        if (xMax == xMin) xMax = xMin + 1;
        if (yMax == yMin) yMax = yMin + 1;

        float pad = dp(5);
        float labelHeight = dp(xAxis.textSize) * 1.5f;
        float legendHeight = legend.enabled && !legend.drawInside ? dp(legend.textSize) * 1.5f * legendRows() : 0;
        float left = pad + (axisLeft.enabled && axisLeft.drawLabels ? labelWidth(axisLeft, yMin, yMax) : 0);
        float right = getWidth() - pad - (axisRight.enabled && axisRight.drawLabels ? labelWidth(axisRight, yMin, yMax) : 0);
        RectF area = new RectF(left, pad + dp(extraTopOffset), right,
                getHeight() - pad - dp(extraBottomOffset) - (xAxis.enabled && xAxis.drawLabels ? labelHeight : 0) - legendHeight);
        Scale s = new Scale(area, xMin, xMax, yMin, yMax);

        if (xAxis.enabled) {
            drawXAxis(canvas, s);
        }
        drawYAxis(canvas, axisLeft, s, false);
        drawYAxis(canvas, axisRight, s, true);
        for (LineDataSet set : data.getDataSets()) {
            drawSet(canvas, set, s);
        }
        // Only limit lines added to the left axis are drawn here. MPAndroidChart also draws those
        // added to the right axis.
        for (LimitLine line : axisLeft.limitLines) {
            float y = s.y(line.limit);
            stroke(line.lineColor, 1, null);
            canvas.drawLine(area.left, y, area.right, y, paint);
            text(line.textColor, line.textSize, Paint.Align.RIGHT);
            canvas.drawText(line.label, area.right, y - dp(2), paint);
        }
        if (drawBorders) {
            stroke(0xFF000000, 1, null);
            canvas.drawRect(area, paint);
        }
        if (legend.enabled) {
            drawLegend(canvas, getHeight() - pad - dp(extraBottomOffset) - legendHeight);
        }
        if (description.enabled && description.text != null && !description.text.isEmpty()) {
            text(description.textColor, description.textSize, Paint.Align.RIGHT);
            canvas.drawText(description.text, getWidth() - pad, getHeight() - pad, paint);
        }
    }

    private float labelWidth(AxisBase axis, float min, float max) {
        text(axis.textColor, axis.textSize, Paint.Align.LEFT);
        return Math.max(paint.measureText(axis.label(min)), paint.measureText(axis.label(max))) + dp(4);
    }

    private void drawXAxis(Canvas canvas, Scale s) {
        // Every granularity step gets a grid line and a label here. MPAndroidChart spaces labels
        // by its label count, which is six by default, and treats granularity only as the smallest
        // step between them.
        float step = xAxis.granularity > 0 ? xAxis.granularity : 1;
        for (float v = s.xMin; v <= s.xMax + step / 1000; v += step) {
            float x = s.x(v);
            if (xAxis.drawGridLines) {
                stroke(xAxis.gridColor, 1, xAxis.gridDash);
                Path p = new Path();
                p.moveTo(x, s.area.top);
                p.lineTo(x, s.area.bottom);
                canvas.drawPath(p, paint);
            }
            if (xAxis.drawLabels) {
                text(xAxis.textColor, xAxis.textSize, Paint.Align.CENTER);
                canvas.drawText(xAxis.label(v), x, s.area.bottom + dp(xAxis.textSize) * 1.3f, paint);
            }
        }
        if (xAxis.drawAxisLine) {
            stroke(xAxis.gridColor, 1, null);
            canvas.drawLine(s.area.left, s.area.bottom, s.area.right, s.area.bottom, paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Scale s, boolean right) {
        if (!axis.enabled) {
            return;
        }
        float edge = right ? s.area.right : s.area.left;
        float step = axis.granularity > 0 ? axis.granularity : (s.yMax - s.yMin) / 5;
        for (float v = s.yMin; v <= s.yMax + step / 1000; v += step) {
            float y = s.y(v);
            if (axis.drawGridLines) {
                stroke(axis.gridColor, 1, axis.gridDash);
                Path p = new Path();
                p.moveTo(s.area.left, y);
                p.lineTo(s.area.right, y);
                canvas.drawPath(p, paint);
            }
            if (axis.drawLabels) {
                text(axis.textColor, axis.textSize, right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(axis.label(v), edge + (right ? dp(2) : -dp(2)), y + dp(axis.textSize) / 3, paint);
            }
        }
        if (axis.drawZeroLine && s.yMin <= 0 && s.yMax >= 0) {
            stroke(axis.gridColor, 1, null);
            canvas.drawLine(s.area.left, s.y(0), s.area.right, s.y(0), paint);
        }
        if (axis.drawAxisLine) {
            stroke(axis.gridColor, 1, null);
            canvas.drawLine(edge, s.area.top, edge, s.area.bottom, paint);
        }
    }

    private void drawSet(Canvas canvas, LineDataSet set, Scale s) {
        List<Entry> points = set.getEntries();
        if (points.isEmpty()) {
            return;
        }
        Path line = new Path();
        line.moveTo(s.x(points.get(0).getX()), s.y(points.get(0).getY()));
        for (int i = 1; i < points.size(); i++) {
            float px = s.x(points.get(i - 1).getX()), py = s.y(points.get(i - 1).getY());
            float x = s.x(points.get(i).getX()), y = s.y(points.get(i).getY());
            if (set.mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (px + x) / 2;
                line.cubicTo(mid, py, mid, y, x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (set.drawFilled) {
            Path fill = new Path(line);
            fill.lineTo(s.x(points.get(points.size() - 1).getX()), s.area.bottom);
            fill.lineTo(s.x(points.get(0).getX()), s.area.bottom);
            fill.close();
            int save = canvas.save();
            canvas.clipPath(fill);
            if (set.fillDrawable != null) {
                set.fillDrawable.setBounds((int) s.area.left, (int) s.area.top, (int) s.area.right, (int) s.area.bottom);
                set.fillDrawable.draw(canvas);
            } else {
                canvas.drawColor((set.coloringColors[0] & 0x00FFFFFF) | 0x55000000);
            }
            canvas.restoreToCount(save);
        }
        stroke(set.coloringColors[0], set.lineWidth, null);
        if (set.coloringMode == LineDataSet.ColoringGradientMode.GRADIENT_VERTICAL && set.coloringColors.length > 1) {
            paint.setShader(new LinearGradient(0, s.area.top, 0, s.area.bottom, set.coloringColors, null, Shader.TileMode.CLAMP));
        }
        canvas.drawPath(line, paint);
        for (Entry e : points) {
            float x = s.x(e.getX()), y = s.y(e.getY());
            if (set.drawCircles) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, dp(set.circleRadius), paint);
                if (set.drawCircleHole) {
                    paint.setShader(null);
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(x, y, dp(set.circleRadius) / 2, paint);
                    paint.setColor(set.coloringColors[0]);
                }
            }
        }
        if (set.valueTextSize > 0) {
            for (Entry e : points) {
                text(set.valueTextColor, set.valueTextSize, Paint.Align.CENTER);
                // Point values are formatted with the X axis's label formatter here.
                // MPAndroidChart formats them with the data set's own value formatter.
                canvas.drawText(xAxis.label(e.getY()), s.x(e.getX()), s.y(e.getY()) - dp(4), paint);
            }
        }
    }

    private List<String> legendLabels() {
        List<String> labels = new ArrayList<>();
        for (LineDataSet set : data.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                labels.add(set.getLabel());
            }
        }
        return labels;
    }

    private int legendRows() {
        return legendLabels().isEmpty() ? 0 : legendLines().size();
    }

    /** The labels as rows, wrapped at the chart's width when word wrap is on. */
    private List<List<String>> legendLines() {
        text(legend.textColor, legend.textSize, Paint.Align.LEFT);
        List<List<String>> rows = new ArrayList<>();
        List<String> row = new ArrayList<>();
        float width = 0;
        for (String label : legendLabels()) {
            float w = paint.measureText(label) + dp(legend.xEntrySpace);
            if (legend.wordWrapEnabled && !row.isEmpty() && width + w > getWidth()) {
                rows.add(row);
                row = new ArrayList<>();
                width = 0;
            }
            row.add(label);
            width += w;
        }
        if (!row.isEmpty()) {
            rows.add(row);
        }
        return rows;
    }

    private void drawLegend(Canvas canvas, float top) {
        float lineHeight = dp(legend.textSize) * 1.5f;
        List<List<String>> rows = legendLines();
        for (int r = 0; r < rows.size(); r++) {
            float total = 0;
            for (String label : rows.get(r)) {
                total += paint.measureText(label) + dp(legend.xEntrySpace);
            }
            float x = (getWidth() - total + dp(legend.xEntrySpace)) / 2;
            float baseline = top + lineHeight * (r + 1) - lineHeight / 4;
            for (String label : rows.get(r)) {
                canvas.drawText(label, x, baseline, paint);
                x += paint.measureText(label) + dp(legend.xEntrySpace);
            }
        }
    }

    /** Maps data values into the drawing area. */
    private static final class Scale {
        final RectF area;
        final float xMin, xMax, yMin, yMax;

        Scale(RectF area, float xMin, float xMax, float yMin, float yMax) {
            this.area = area;
            this.xMin = xMin;
            this.xMax = xMax;
            this.yMin = yMin;
            this.yMax = yMax;
        }

        float x(float v) {
            return area.left + (v - xMin) / (xMax - xMin) * area.width();
        }

        float y(float v) {
            return area.bottom - (v - yMin) / (yMax - yMin) * area.height();
        }
    }
}
