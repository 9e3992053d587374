/*
 * Stand-in for com.amap.api.maps.MapView (the AMap map SDK, a renderer, is not served by any
 * registry): a view that draws its AMap's polylines and markers over a plain background in Web
 * Mercator at the camera's centre and zoom, places the open info window above its marker, and
 * turns taps into marker, info-window and map clicks. No map tiles are drawn. The activity
 * forwards its lifecycle: onCreate restores the camera that onSaveInstanceState kept.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

/**
 * Each change made through the AMap calls update, which, while the view is resumed, posts one
 * updater run at a time to lay out and redraw. onLayout then puts the open info window above its
 * marker's icon. onDraw paints the polylines, markers and zoom buttons with the same Web Mercator
 * projection that onTouchEvent inverts to turn a tap into a zoom step, a marker click or a map
 * point.
 */
public class MapView extends FrameLayout {
    private static final String STATE_KEY = "com.amap.api.maps.MapView.camera";

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private View infoWindow;
    private boolean resumed;
    private float downX, downY;
    private boolean updatePosted;

    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            updatePosted = false;
            requestLayout();
            invalidate();
        }
    };

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setClickable(true);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(STATE_KEY);
        if (camera != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(camera[0], camera[1]), (float) camera[2]));
        }
    }

    public void onResume() {
        resumed = true;
        update();
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDoubleArray(STATE_KEY, new double[] {map.target.latitude, map.target.longitude, map.zoom});
    }

    /** Lays out and redraws on the UI thread, once for a run of changes; a paused map waits for onResume. */
    void update() {
        if (resumed && !updatePosted) {
            updatePosted = true;
            post(updater);
        }
    }

    void setInfoWindow(View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = window;
        if (window != null) {
            if (window.getParent() instanceof ViewGroup) {
                ((ViewGroup) window.getParent()).removeView(window);
            }
            addView(window, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        update();
    }

    private double worldSize() {
        return 256.0 * density * Math.pow(2, map.zoom);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private PointF toScreen(LatLng point) {
        double world = worldSize();
        float x = (float) ((mercatorX(point.longitude) - mercatorX(map.target.longitude)) * world) + getWidth() / 2f;
        float y = (float) ((mercatorY(point.latitude) - mercatorY(map.target.latitude)) * world) + getHeight() / 2f;
        return new PointF(x, y);
    }

    private LatLng fromScreen(float x, float y) {
        double world = worldSize();
        double mx = mercatorX(map.target.longitude) + (x - getWidth() / 2f) / world;
        double my = mercatorY(map.target.latitude) + (y - getHeight() / 2f) / world;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, mx * 360.0 - 180.0);
    }

    private Bitmap iconOf(Marker marker) {
        return marker.getIcon() == null ? null : marker.getIcon().getBitmap(getResources());
    }

    /** Where a marker's icon is drawn: bottom centre on the point; a dot when it has no icon. */
    private float[] markerBounds(Marker marker) {
        PointF p = toScreen(marker.getPosition());
        Bitmap icon = iconOf(marker);
        float w = icon != null ? icon.getWidth() : 16 * density;
        float h = icon != null ? icon.getHeight() : 16 * density;
        return new float[] {p.x - w / 2, p.y - h, p.x + w / 2, p.y};
    }

    private float[] zoomButton(boolean in) {
        float size = 40 * density;
        float right = getWidth() - 8 * density;
        float bottom = getHeight() - 8 * density - (in ? size : 0);
        return new float[] {right - size, bottom - size, right, bottom};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null && map.infoWindowMarker != null) {
            float[] b = markerBounds(map.infoWindowMarker);
            int w = infoWindow.getMeasuredWidth();
            int h = infoWindow.getMeasuredHeight();
            int x = Math.round((b[0] + b[2]) / 2 - w / 2f);
            int y = Math.round(b[1] - h);
            infoWindow.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.polylines) {
            Path path = new Path();
            for (int i = 0; i < line.getPoints().size(); i++) {
                PointF p = toScreen(line.getPoints().get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            float[] b = markerBounds(marker);
            Bitmap icon = iconOf(marker);
            if (icon != null) {
                canvas.drawBitmap(icon, b[0], b[1], paint);
            } else {
                paint.setColor(Color.rgb(0x2E, 0x7D, 0xF6));
                canvas.drawCircle((b[0] + b[2]) / 2, (b[1] + b[3]) / 2, (b[2] - b[0]) / 2, paint);
            }
        }
        if (map.getUiSettings().isZoomControlsEnabled()) {
            paint.setTextSize(24 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            for (boolean in : new boolean[] {true, false}) {
                float[] b = zoomButton(in);
                paint.setColor(Color.WHITE);
                canvas.drawRect(b[0], b[1], b[2], b[3], paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(in ? "+" : "-", (b[0] + b[2]) / 2, b[3] - 12 * density, paint);
            }
        }
    }

    private static boolean inside(float[] b, float x, float y) {
        return x >= b[0] && x <= b[2] && y >= b[1] && y <= b[3];
    }

    /** A tap (not a drag) hits the zoom buttons, else the topmost marker, else the map. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // A drag is ignored and never pans the camera, unlike the AMap view, which scrolls and
        // pinch-zooms by default.
        if (Math.abs(x - downX) > slop || Math.abs(y - downY) > slop) {
            return true;
        }
        if (map.getUiSettings().isZoomControlsEnabled()) {
            for (boolean in : new boolean[] {true, false}) {
                if (inside(zoomButton(in), x, y)) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(map.target, map.zoom + (in ? 1 : -1)));
                    return true;
                }
            }
        }
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            if (inside(markerBounds(marker), x, y)) {
                marker.click();
                return true;
            }
        }
        map.clickMap(fromScreen(x, y));
        return true;
    }
}
