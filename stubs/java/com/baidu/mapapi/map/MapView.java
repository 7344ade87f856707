/*
 * Stand-in for the map SDK's MapView (the SDK is a native map renderer that no registry serves).
 * It draws a plain background, one dot with its title per marker, a "my location" dot, and a
 * route line with a one-line summary. Points are projected into the view's bounds around the
 * centre (equirectangular); until a centre is set the view fits everything it shows. A tap on a
 * marker hands the marker to the listener; performMarkerClick(index) does the same for tests.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * In the SDK, markers, lines and the view's centre are set on the BaiduMap that getMap returns,
 * and the map is drawn from tiles; this stub takes them on the view itself and draws only dots,
 * titles and lines on a plain background.
 */
public class MapView extends View {
	/** Degrees of latitude across the shorter side of the view when nothing else decides it. */
	private static final double DEFAULT_SPAN = 0.05;
	private static final double MIN_SPAN = 0.005;

	public interface OnMarkerClickListener {
		void onMarkerClick(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private List<LatLng> polyline = new ArrayList<LatLng>();
	private String summary;
	private LatLng myLocation;
	private LatLng centre;
	private double span = DEFAULT_SPAN;
	private OnMarkerClickListener onMarkerClickListener;
	private LatLng viewCentre;
	private double viewSpan;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF box = new RectF();

	public MapView(Context context) {
		super(context);
		textPaint.setTextSize(sp(12));
		textPaint.setTextAlign(Paint.Align.CENTER);
		setClickable(true);
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	private float sp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
	}

	public Marker addMarker(LatLng position, String title, Bundle extraInfo) {
		Marker marker = new Marker(position, title, extraInfo);
		markers.add(marker);
		invalidate();
		return marker;
	}

	/** The markers in the order they were added. */
	public List<Marker> getMarkers() {
		return new ArrayList<Marker>(markers);
	}

	/** Removes the markers, the route line and the summary; "my location" stays. */
	public void clear() {
		markers.clear();
		polyline = new ArrayList<LatLng>();
		summary = null;
		invalidate();
	}

	public void setMyLocation(LatLng myLocation) {
		this.myLocation = myLocation;
		invalidate();
	}

	/** Centres the map on a point, keeping the current scale. */
	public void setCenter(LatLng centre) {
		this.centre = centre;
		invalidate();
	}

	/** Centres and scales the map so that all the points show. */
	public void fitPoints(List<LatLng> points) {
		if (points == null || points.isEmpty()) {
			return;
		}
		double[] bounds = bounds(points);
		centre = new LatLng((bounds[0] + bounds[1]) / 2, (bounds[2] + bounds[3]) / 2);
		span = spanOf(bounds);
		invalidate();
	}

	public void setPolyline(List<LatLng> points) {
		polyline = points == null ? new ArrayList<LatLng>() : new ArrayList<LatLng>(points);
		invalidate();
	}

	public void setSummary(String summary) {
		this.summary = summary;
		invalidate();
	}

	/** The one-line text shown at the top (route or nearby result), null when none. */
	public String getSummary() {
		return summary;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.onMarkerClickListener = listener;
	}

	/**
	 * Clicks the marker at index (order of adding), as a tap on it would. Returns false when
	 * there is no such marker.
	 */
	public boolean performMarkerClick(int index) {
		if (index < 0 || index >= markers.size()) {
			return false;
		}
		if (onMarkerClickListener != null) {
			onMarkerClickListener.onMarkerClick(markers.get(index));
		}
		return true;
	}

	// ---- projection

	/** {minLat, maxLat, minLng, maxLng} */
	private static double[] bounds(List<LatLng> points) {
		double[] b = new double[] { 90, -90, 180, -180 };
		for (LatLng p : points) {
			b[0] = Math.min(b[0], p.latitude);
			b[1] = Math.max(b[1], p.latitude);
			b[2] = Math.min(b[2], p.longitude);
			b[3] = Math.max(b[3], p.longitude);
		}
		return b;
	}

	private static double spanOf(double[] b) {
		double cosLat = Math.cos(Math.toRadians((b[0] + b[1]) / 2));
		double extent = Math.max(b[1] - b[0], (b[3] - b[2]) * cosLat);
		// A margin keeps the outermost points and their titles inside the view.
		return Math.max(extent * 1.5, MIN_SPAN);
	}

	/** The centre and span to draw with: the set ones, or a fit of what is shown. */
	private void computeView() {
		viewCentre = centre;
		viewSpan = span;
		if (centre != null) {
			return;
		}
		List<LatLng> shown = new ArrayList<LatLng>();
		for (Marker m : markers) {
			shown.add(m.getPosition());
		}
		shown.addAll(polyline);
		if (shown.isEmpty() && myLocation != null) {
			shown.add(myLocation);
		}
		if (shown.isEmpty()) {
			viewCentre = new LatLng(0, 0);
			return;
		}
		double[] b = bounds(shown);
		viewCentre = new LatLng((b[0] + b[1]) / 2, (b[2] + b[3]) / 2);
		if (shown.size() > 1) {
			viewSpan = spanOf(b);
		}
	}

	private float[] project(LatLng p) {
		double pixelsPerDegree = Math.min(getWidth(), getHeight()) / viewSpan;
		double cosLat = Math.cos(Math.toRadians(viewCentre.latitude));
		float x = (float) (getWidth() / 2.0 + (p.longitude - viewCentre.longitude) * cosLat * pixelsPerDegree);
		float y = (float) (getHeight() / 2.0 - (p.latitude - viewCentre.latitude) * pixelsPerDegree);
		return new float[] { x, y };
	}

	// ---- drawing and touch

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) dp(300);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(0xFFEDEAE2);
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		computeView();

		if (polyline.size() > 1) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(dp(4));
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setColor(0xFF3385FF);
			float[] last = project(polyline.get(0));
			for (int i = 1; i < polyline.size(); i++) {
				float[] next = project(polyline.get(i));
				canvas.drawLine(last[0], last[1], next[0], next[1], paint);
				last = next;
			}
			drawDot(canvas, project(polyline.get(0)), dp(5), 0xFF2BB24C);
			drawDot(canvas, project(polyline.get(polyline.size() - 1)), dp(5), 0xFFE5412D);
		}

		// Titles stay inside the view; one that would cover another marker, my location or a title
		// already drawn is left out.
		List<RectF> taken = new ArrayList<RectF>();
		for (Marker marker : markers) {
			float[] xy = project(marker.getPosition());
			drawDot(canvas, xy, dp(6), 0xFFE5412D);
			taken.add(new RectF(xy[0] - dp(8), xy[1] - dp(8), xy[0] + dp(8), xy[1] + dp(8)));
		}
		if (myLocation != null) {
			float[] xy = project(myLocation);
			taken.add(new RectF(xy[0] - dp(14), xy[1] - dp(14), xy[0] + dp(14), xy[1] + dp(14)));
		}
		textPaint.setColor(0xFF333333);
		for (int i = 0; i < markers.size(); i++) {
			String title = markers.get(i).getTitle();
			if (title == null || title.length() == 0) {
				continue;
			}
			float[] xy = project(markers.get(i).getPosition());
			float half = textPaint.measureText(title) / 2, baseline = xy[1] - dp(10);
			float x = Math.max(half + dp(2), Math.min(getWidth() - half - dp(2), xy[0]));
			RectF area = new RectF(x - half, baseline + textPaint.ascent(), x + half, baseline + textPaint.descent());
			boolean free = true;
			for (int j = 0; j < taken.size(); j++) {
				free &= j == i || !RectF.intersects(taken.get(j), area);
			}
			if (free) {
				taken.add(area);
				canvas.drawText(title, x, baseline, textPaint);
			}
		}

		if (myLocation != null) {
			float[] xy = project(myLocation);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0x403385FF);
			canvas.drawCircle(xy[0], xy[1], dp(14), paint);
			drawDot(canvas, xy, dp(6), 0xFF3385FF);
		}

		if (summary != null && summary.length() > 0) {
			float textWidth = textPaint.measureText(summary);
			float top = dp(8);
			box.set(getWidth() / 2f - textWidth / 2 - dp(10), top, getWidth() / 2f + textWidth / 2 + dp(10),
					top + sp(12) + dp(12));
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0xF0FFFFFF);
			canvas.drawRoundRect(box, dp(4), dp(4), paint);
			textPaint.setColor(0xFF333333);
			canvas.drawText(summary, getWidth() / 2f,
					box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		}
	}

	private void drawDot(Canvas canvas, float[] xy, float radius, int color) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFFFFFFFF);
		canvas.drawCircle(xy[0], xy[1], radius + dp(2), paint);
		paint.setColor(color);
		canvas.drawCircle(xy[0], xy[1], radius, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The SDK's map pans and zooms under gestures; here lifting the finger only clicks the
		// nearest marker within 20 dp, and the map never moves.
		if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
			computeView();
			int nearest = -1;
			float best = dp(20);
			for (int i = 0; i < markers.size(); i++) {
				float[] xy = project(markers.get(i).getPosition());
				float d = (float) Math.hypot(xy[0] - event.getX(), xy[1] - event.getY());
				if (d <= best) {
					best = d;
					nearest = i;
				}
			}
			if (nearest >= 0) {
				performMarkerClick(nearest);
			}
		}
		super.onTouchEvent(event);
		return true;
	}
}
