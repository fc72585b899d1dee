/*
 * Draws the device's own position on the map as a layer: a filled dot or a custom icon, an
 * optional translucent heading wedge, and optional heading and tracking marker bitmaps. attach()
 * must run before draw(), because it stores the MapView and reads the display density, and the
 * paints and density-scaled default icons are built from that density. Each draw() call reads the
 * location fresh from the MapView. Bitmap markers are placed with rotated-screen coordinates on a
 * canvas counter-rotated about the map centre, so they stay aligned with the map's rotation. The
 * plain dot uses unrotated screen coordinates.
 */
package com.skt.map;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.Location;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.InputStream;

/**
 * 내 위치 표시용 오버레이
 *
 */
public class LocationOverlay implements MapLayer {

    /**
     * Stays null until attach() runs initPaints(), so draw() depends on attach() having been
     * called first.
     */
    private Paint dotPaint = null; //원형 아이콘
    private Paint dotBorderPaint = null;
    private Paint headingPaint = null;
    private Paint trailPaint = null;

    /**
     * Not read by draw(); the drawn position always comes from mapView.getLocationPoint().
     */
    protected Location location = null;

    private DisplayMetrics metrics = null;
    private float density = 0;

    private MapView mapView = null;
    /**
     * Degrees clockwise from the top of the screen; while null, no heading wedge is drawn.
     */
    private Float heading = null;

    /**
     * Custom location icon; while null, draw() falls back to the circle built from dotPaint and
     * dotBorderPaint.
     */
    private Bitmap icon = null;
    private Bitmap iconAngle = null;
    private Bitmap iconTracking = null;

    /**
     * Public switches, each tested separately in draw(), so any mix of heading marker, location
     * dot and tracking marker can be shown at once.
     */
    public boolean showLocation = false;
    public boolean showHeading = false;
    public boolean showTracking = false;

    private Context context = null;

    public LocationOverlay(Context _context) {
        context = _context;
    }

    /**
     * Called from attach() after density is set, since loadIcon() scales each asset by density;
     * with density still 0 the scaled size would be 0.
     */
    private void initPaints() {

        this.dotPaint = new Paint();
        this.dotPaint.setColor(Color.parseColor("#5984FE")); //현재 위치 Color
        this.dotPaint.setAntiAlias(true);

        this.dotBorderPaint = new Paint();
        this.dotBorderPaint.setColor(Color.parseColor("#2C3457"));
        this.dotBorderPaint.setAntiAlias(true);
        // A stroke width of 4 is in raw pixels and is not scaled by density, unlike the dot
        // radius.
        this.dotBorderPaint.setStrokeWidth(4);
        this.dotBorderPaint.setStyle(Paint.Style.STROKE);

        this.headingPaint = new Paint();
        this.headingPaint.setColor(Color.WHITE);
        this.headingPaint.setAlpha(120);
        this.headingPaint.setAntiAlias(true);
        this.headingPaint.setStyle(Paint.Style.FILL);

        this.trailPaint = new Paint();
        this.trailPaint.setColor(Color.BLUE);
        this.trailPaint.setAlpha(100);
        this.trailPaint.setStyle(Paint.Style.STROKE);
        this.trailPaint.setStrokeWidth(2);

        // These replace any heading or tracking icon set through the setters before attach();
        // setters called after attach() take effect.
        this.iconAngle = loadIcon("heading_angle.png");
        this.iconTracking = loadIcon("tracking_dot.png");
    }

    @Override
    public void attach(MapView _mapView) {
        this.mapView = _mapView;

        // Metrics come from the default display of the MapView's context, not from the context
        // passed to the constructor.
        this.metrics = new DisplayMetrics();
        ((WindowManager)mapView.getContext().getSystemService(Context.WINDOW_SERVICE)).
        getDefaultDisplay().getMetrics(metrics);
        this.density = metrics.density;

        initPaints();
    }

    // 스케일별 크기 조정된 아이콘 리턴
    private Bitmap loadIcon(String iconName) {

        // Uses the constructor's context, so that context must not be null even though attach()
        // supplies its own MapView.
        Resources res = this.context.getResources();
        AssetManager am = res.getAssets();
        Bitmap unScaledBitmap = null;

        InputStream inputStream = null;
        try {
            // Reads an asset file from the APK's assets folder by name; failures to open or decode
            // are swallowed here.
            inputStream = am.open(iconName, AssetManager.ACCESS_BUFFER);
            unScaledBitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            //
        } finally {
            // The stream is closed whether or not decoding succeeded; close errors are ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    //
                }
            }
        }

		/* 비트맵 아이콘 크기 조정 */
        return Bitmap.createScaledBitmap(
                unScaledBitmap,
                (int)( unScaledBitmap.getWidth()*density ),
                (int)( unScaledBitmap.getHeight()*density ),
                true);
    }

    // 교체 가능한 icon 들
    public void setLocationIcon( Bitmap bmp) {
        // Passing null restores the drawn circle in place of a bitmap.
        icon = bmp;
    }

    public void setHeadingIcon( Bitmap bmp) {
        iconAngle = bmp;
    }

    public void setTrackingIcon( Bitmap bmp) {
        iconTracking = bmp;
    }

    //현재 위치 방향 각도
    private RectF pointBounds(int mx, int my) {
        // Radius is a quarter of the smaller view side, e.g. a 1080x1920 view gives min(270, 480)
        // = 270, so the wedge bounds are a 540-pixel square centred on the location.
        int rx = Math.min((mapView.getWidth() * 3) / 12,
                (mapView.getHeight() * 3) / 12);
        return new RectF(mx - rx, my - rx, mx + rx, my + rx);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public void draw(Canvas canvas, RectF sourceRect, boolean onPinching) {

        // Nothing is drawn at all while the MapView has no location point.
        if(mapView.getLocationPoint() != null) {
            // geoToScreenX/Y take longitude first; the geoToRotated* calls below take latitude
            // first.
            int mx = mapView.geoToScreenX(mapView.getLocationPoint().getLongitude(), mapView.getLocationPoint().getLatitude());
            int my = mapView.geoToScreenY(mapView.getLocationPoint().getLongitude(), mapView.getLocationPoint().getLatitude());

            if (showHeading) {
                //현재 위치 방향 각도

                int heading_x = mapView.geoToRotatedScreenX(mapView.getLocationPoint().getLatitude(), mapView.getLocationPoint().getLongitude());
                int heading_y = mapView.geoToRotatedScreenY(mapView.getLocationPoint().getLatitude(), mapView.getLocationPoint().getLongitude());

                //방향 각도 회전 처리
                canvas.save();
                // Rotating by the negative map rotation about the map centre lets the
                // rotated-screen coordinates land on the right spot; save/restore keeps the
                // rotation from leaking into later layers.
                canvas.rotate(-mapView.getRotateData(), mapView.getCenterPointX(), mapView.getCenterPointY()); //매트릭스 (회전된 상태)
                // Offset by the full height and half the width, so the bottom-centre of the
                // heading icon sits on the location point.
                canvas.translate(heading_x - iconAngle.getWidth() / 2, heading_y - iconAngle.getHeight()); //평행이동
                canvas.drawBitmap(iconAngle, 0f, 0f, null); //회전된 내위치 아이콘
                canvas.restore();
            }

            if (showLocation) {
                /*
				 * 현재 위치 아이콘 회전/ 현재 위치 방향 각도 회전
				 */
                if (icon == null) {
                    // Radius is 9 dp, e.g. 18 px at density 2; fill is drawn first so the border
                    // stroke lies on top.
                    canvas.drawCircle(mx, my, 9*metrics.density, dotPaint);
                    canvas.drawCircle(mx, my, 9*metrics.density, dotBorderPaint);
                } else {
                    int icon_x = mapView.geoToRotatedScreenX(mapView.getLocationPoint().getLatitude(), mapView.getLocationPoint().getLongitude());
                    int icon_y = mapView.geoToRotatedScreenY(mapView.getLocationPoint().getLatitude(), mapView.getLocationPoint().getLongitude());
                    canvas.save();
                    canvas.rotate(-mapView.getRotateData(), mapView.getCenterPointX(), mapView.getCenterPointY());
                    // Unlike the heading and tracking markers, the location icon is centred on the
                    // point (half width, half height).
                    canvas.translate(icon_x - icon.getWidth() / 2, icon_y - icon.getHeight() / 2);
                    canvas.drawBitmap(icon, 0f, 0f, null);
                    canvas.restore();
                }

                // Canvas angles start at 3 o'clock and grow clockwise, so subtracting 90 makes 0
                // point up; heading 0 gives a 60-degree wedge from -120 to -60, centred straight
                // up.
                if (heading != null) {
                    //현재 위치 방향 각도
                    canvas.drawArc(pointBounds(mx, my), heading - 30.0f - 90.0f, 60.0f, true, this.headingPaint);
                }
            }

            if (showTracking) {
                //경로 추적 아이콘
                int trail_x = mapView.geoToRotatedScreenX(mapView.getLocationPoint().getLatitude(), mapView.getLocationPoint().getLongitude());
                int trail_y = mapView.geoToRotatedScreenY(mapView.getLocationPoint().getLatitude(), mapView.getLocationPoint().getLongitude());

                canvas.save();
                canvas.rotate(-mapView.getRotateData(), mapView.getCenterPointX(), mapView.getCenterPointY()); //매트릭스 (회전된 상태)
                // Anchored by its bottom-centre like the heading icon.
                canvas.translate(trail_x - iconTracking.getWidth() / 2, trail_y - iconTracking.getHeight()); //평행이동
                canvas.drawBitmap(iconTracking, 0f, 0f, null); //회전된 추적 아이콘
                canvas.restore();
            }
        }

    }

}
