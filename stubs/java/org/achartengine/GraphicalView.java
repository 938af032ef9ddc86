// Stands in for AChartEngine's GraphicalView (not served): draws a dataset as bars or as lines with
// point marks, within the renderer's x/y ranges, with its titles, labels and legend.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.view.View;

import java.util.Map;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Lacks the library's zoom, pan, repaint and touch-lookup methods; onDraw is all it does.
 */
public class GraphicalView extends View {
	public final XYMultipleSeriesDataset dataset;
	public final XYMultipleSeriesRenderer renderer;
	/** null for a line chart */
	public final BarChart.Type type;
	private final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float L, T, R, B;

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, BarChart.Type type) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
		this.type = type;
	}

	private float x(double v) {
		return (float) (L + (v - renderer.xMin) * (R - L) / (renderer.xMax - renderer.xMin));
	}

	private float y(double v) {
		return (float) (B - (v - renderer.yMin) * (B - T) / (renderer.yMax - renderer.yMin));
	}

	private void text(Canvas c, String s, float x, float y, float size, int color, Align align) {
		p.setStyle(Style.FILL);
		p.setTextSize(size);
		p.setColor(color);
		p.setTextAlign(align);
		c.drawText(s, x, y, p);
	}

	private static String label(double v) {
		double d = Math.round(v * 10) / 10.0;
		return d == (long) d ? Long.toString((long) d) : Double.toString(d);
	}

	@Override
	protected void onDraw(Canvas c) {
		XYMultipleSeriesRenderer r = renderer;
		int[] m = r.margins;
		int h = getHeight(), n = dataset.getSeriesCount();
		float lg = r.showLegend ? r.legendTextSize * 1.5f : 0, ls = r.labelsTextSize;
		L = m[1];
		T = m[0];
		R = getWidth() - m[3];
		B = h - m[2] - r.axisTitleTextSize - lg - 6;
		// The y title stands upright at the left edge and the y labels between it and the axis:
		// the plot starts far enough right that neither overlaps the other (the margin is a minimum).
		float ts = r.axisTitleTextSize;
		p.setTextSize(ts);
		if (r.yTitle.length() > 0 && p.measureText(r.yTitle) > B - T) {
			ts = ts * (B - T) / p.measureText(r.yTitle);
			p.setTextSize(ts);
		}
		Paint.FontMetrics fm = p.getFontMetrics();
		float titleX = -fm.ascent + 2, labelsW = 0;
		p.setTextSize(ls);
		for (int i = 0; r.yLabels > 0 && i <= r.yLabels; i++) {
			labelsW = Math.max(labelsW, p.measureText(label(r.yMin + i * (r.yMax - r.yMin) / r.yLabels)));
		}
		float labelsLeft = r.yLabelsAlign == Align.RIGHT ? labelsW : r.yLabelsAlign == Align.CENTER ? labelsW / 2 : 0;
		float titleRight = r.yTitle.length() > 0 ? titleX + fm.descent + 4 : 0;
		L = Math.max(L, titleRight + labelsLeft + 4 + 2);
		c.drawColor(r.marginsColor);
		p.setStyle(Style.FILL);
		if (r.applyBackgroundColor) {
			p.setColor(r.backgroundColor);
			c.drawRect(L, T, R, B, p);
		}
		p.setStrokeWidth(1);
		p.setColor(r.axesColor);
		c.drawLine(L, B, R, B, p);
		c.drawLine(L, T, L, B, p);
		for (int i = 0; r.yLabels > 0 && i <= r.yLabels; i++) {
			double v = r.yMin + i * (r.yMax - r.yMin) / r.yLabels;
			if (r.showGrid) {
				p.setColor(r.axesColor);
				c.drawLine(L, y(v), R, y(v), p);
			}
			text(c, label(v), L - 4, y(v) + ls / 3, ls, r.yLabelsColor, r.yLabelsAlign);
		}
		for (int i = 0; r.xLabels > 0 && i <= r.xLabels; i++) {
			double v = r.xMin + i * (r.xMax - r.xMin) / r.xLabels;
			text(c, label(v), x(v), B + ls + 2, ls, r.xLabelsColor, r.xLabelsAlign);
		}
		for (Map.Entry<Double, String> e : r.xTextLabels.subMap(r.xMin, true, r.xMax, true).entrySet()) {
			text(c, e.getValue(), x(e.getKey()), B + ls + 2, ls, r.xLabelsColor, r.xLabelsAlign);
		}
		text(c, r.chartTitle, getWidth() / 2f, r.chartTitleTextSize + 4, r.chartTitleTextSize, r.labelsColor, Align.CENTER);
		text(c, r.xTitle, (L + R) / 2, B + m[2] + r.axisTitleTextSize, r.axisTitleTextSize, r.labelsColor, Align.CENTER);
		c.save();
		c.rotate(-90, titleX, (T + B) / 2);
		text(c, r.yTitle, titleX, (T + B) / 2, ts, r.labelsColor, Align.CENTER);
		c.restore();
		float half = (R - L) / (float) (r.xMax - r.xMin) / 2 / (float) (1 + r.barSpacing) / n, lx = L;
		for (int k = 0; k < n; k++) {
			XYSeries s = dataset.getSeriesAt(k);
			SimpleSeriesRenderer sr = r.getSeriesRendererAt(k);
			for (int i = 0; i < s.getItemCount(); i++) {
				float X = x(s.getX(i)), Y = y(s.getY(i));
				p.setColor(sr.color);
				if (type != null) {
					X += (2 * k + 1 - n) * half;
					c.drawRect(X - half, Y, X + half, B, p);
				} else {
					p.setStrokeWidth(2);
					if (i > 0) {
						c.drawLine(x(s.getX(i - 1)), y(s.getY(i - 1)), X, Y, p);
					}
					if (sr instanceof XYSeriesRenderer && ((XYSeriesRenderer) sr).pointStyle != null) {
						p.setStyle(((XYSeriesRenderer) sr).fillPoints ? Style.FILL : Style.STROKE);
						c.drawCircle(X, Y, r.pointSize, p);
					}
				}
				if (sr.displayChartValues) {
					text(c, label(s.getY(i)), X, Y - 4, ls, sr.color, Align.CENTER);
				}
			}
			if (lg > 0) {
				p.setColor(sr.color);
				c.drawCircle(lx + 5, h - 4 - r.legendTextSize / 3, 5, p);
				text(c, s.getTitle(), lx + 14, h - 4, r.legendTextSize, sr.color, Align.LEFT);
				lx += 14 + p.measureText(s.getTitle()) + r.legendTextSize;
			}
		}
	}
}
