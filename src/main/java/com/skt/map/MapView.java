/*
 * Android map widget built on GLSurfaceView. It holds the camera state: center latitude and
 * longitude, a fractional zoom in fCameraZoom, and a rotation with cached sin and cos. It converts
 * between screen pixels, tile coordinates and geographic points through the projection of the
 * current tile source. onTouchEvent passes touches to the pinch detector and then the gesture
 * detector, and their callbacks move, zoom or rotate the camera either directly or through the
 * MapAnimator, which reports back through the AnimationCallback methods. onDraw packs the camera
 * into a RenderState for the TileMapView, then paints annotations, z-ordered layers, markers and
 * the logo on top. Setup runs in the constructor and on the first layout, and onDetachedFromWindow
 * releases loaders, threads, bitmaps and the screen receiver.
 */
package com.skt.map;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.skt.map.poi.PoiItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapView extends GLSurfaceView implements SensorEventListener, GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, SurfaceHolder.Callback
, MapAnimator.AnimationCallback, PinchZoomDetector.PinchListener {
	
	/**
	 * All setup, including the tile source, layers and listeners, is done by setInitMap, so the
	 * view is usable as soon as construction returns.
	 */
	public MapView(Context context)
	{
		super(context);
		setInitMap(context);
	}
	
	@Override
    protected int[] onCreateDrawableState(int extraSpace) {
		// Set again each time the drawable state is rebuilt, so the view keeps a light gray
		// background whatever state it enters.
		setBackgroundColor(Color.LTGRAY);
        return super.onCreateDrawableState(extraSpace);
    }
	
	@Override
	protected void drawableStateChanged() {
		setBackgroundColor(Color.LTGRAY);
		super.drawableStateChanged();
	}
	
	public interface ReverseLabelListener {
		void onReverseLabelClick(PoiInfo poi);
	}
	
	public interface MarkerClickListener {
		void onMarkerClick(String id, MarkerData markerItem);
	}
	
	public interface CalloutClickListener {
		void onCalloutRightButtonClick(Marker marker);
	}
	
	public interface ScrollDisabledListener {
		void onScrollDisabled(float zoomLevel, GeoPoint mapCenter);
	}

	public interface ScrollEnabledListener {
		void onScrollEnabled(float zoomLevel, GeoPoint mapCenter);
	}
	
	public interface MapLongClickListener {
		/**
		 * The first list holds items from the cluster layer found under the press, the second
		 * holds markers from the multi-marker layer, and the point is the pressed screen position
		 * converted to geographic coordinates.
		 */
		void onMapLongClick(ArrayList<Marker> maker, ArrayList<PoiItem> Pois, GeoPoint geoPoint);
	}
	
	public interface ApiKeyListener {
		void onApiKeySuccess();
		void onApiKeyError(String error);
	}
	
	/**
	 * onTouchEvent ignores the boolean these methods return and always consumes the event itself,
	 * so returning false does not pass the touch on.
	 */
	public interface MapTouchListener {
		boolean onMapTouchDown(ArrayList<Marker> marker, ArrayList<PoiItem> Pois, GeoPoint geoPoint, PointF point);	
		boolean onMapTouchUp(ArrayList<Marker> marker, ArrayList<PoiItem> Pois, GeoPoint geoPoint, PointF point);
	}
	
	/**
	 * The listener fields below are filled in setInitMap by casting the constructing context to
	 * each interface. A failed cast is swallowed and leaves the field null, and the matching
	 * setOn... method replaces the value later.
	 */
	public MapLongClickListener longClickListener;

	public MapTouchListener clickListener;

	public CalloutClickListener calloutListener;

	public ScrollEnabledListener enableScrollListener;

	public ScrollDisabledListener disableScrollListener;
	
	public ReverseLabelListener reverseLabelListener;
	
	public ApiKeyListener apiKeyListener;
	
	public MarkerClickListener markerClickListener;
	
	/**
	 * Static, so every construction reloads both base URLs from the asset properties file and
	 * overwrites them for all instances.
	 */
	private static String TileURL;
	
	private static String TileURL_ssl;
	
	/**
	 * Static and rewritten by setScrollAnimation, so a level chosen on one map view changes fling
	 * behavior for every instance.
	 */
	private static int MOVE_OFFSET_DIV = 5;
	
	private static int ANIMATION_DURATION = 60;

	/**
	 * Window of recent tiles kept by setArTile and emptied when slide mode is switched off.
	 */
	private ArrayList<TileMapView.TileMarker> slideTiles = new ArrayList<TileMapView.TileMarker>();
	
	private int slideCnt = 0;
	
	private boolean slideMode = false;
	
	private Context mContext = null;

	private TileCache tileCache = null;

	protected int mapViewZoomLevel = 8;

	/**
	 * Fractional zoom that drives rendering. getZoom rounds it and getZoomLevel takes the ceiling,
	 * so 14.3 gives 14 and 15, while 14.5 gives 15 for both.
	 */
	protected float fCameraZoom = 15.0f;

	private double latitude = 37.566474;

	private double longitude = 126.985022;

	private double poi_latItude = 37.566474;

	private double poi_longItude = 126.985022;

	/**
	 * fViewRotation is in degrees and sin and cos are its cached values. The starting values 0 and
	 * 1 match a rotation of 0, and setRotateData keeps all three in step.
	 */
	private float fViewRotation = 0;

	private float sin = 0;

	private float cos = 1;

	/**
	 * When this is 1 the vertical pivot moves to three quarters of the view height instead of
	 * half; it is set through setMapPosition.
	 */
	private int txtcenteryposition = 0;

	/**
	 * Replaced whenever applyTileSource runs; projection is always taken from the current map so
	 * that the two match.
	 */
	public TileInfo map = null;

	public MapConfig projection = null;

	/**
	 * layerGroup is kept sorted by the z-order stored for each layer in layerSortOrder, and
	 * drawOverlays paints the layers in list order, lowest first.
	 */
	private List<MapLayer> layerGroup = new ArrayList<MapLayer>();

	private Map<MapLayer, Float> layerSortOrder = new HashMap<MapLayer, Float>();

	/**
	 * Bound to the looper of the thread that constructed the view. Background threads post work
	 * here to reach the listeners.
	 */
	protected Handler uihandler = new Handler();

	/** Tells the listener where a scroll ended and loads the traffic there, posted to uihandler from the touch-up and fling threads. */
	private final Runnable reportScrollEnd = new Runnable() {
		@Override
		public void run() {
			if(disableScrollListener != null) {
				disableScrollListener.onScrollDisabled(getZoomLevel(), getCenterPoint());
				loadTrafficInfo();
			}
		}
	};

	/**
	 * Created in initTouch and set to null on detach, which is why callers check it for null
	 * before animating.
	 */
	private MapAnimator dragThread = null;

	private LocationUpdater myPositionThread = null;

	/**
	 * Reference zoom: set at pinch start, on animation target changes and in initTouch. onScale
	 * adds the pinch delta to it, and getTileSize compares it with the current zoom while an
	 * animation runs.
	 */
	private float baseZoom = 0;  

	private GestureDetector gdScroll = null;

	private PinchZoomDetector pinchDetector = null;

	private LocationOverlay locationOverlay = null;

	private CircleLayer rangeCircle = null;

	private RouteOverlay showPoiLayer = null;

	private MultiRouteLayer showPath = null;

	private ClusterOverlay showPoiClusterLayer = null;

	private MarkerLayer showPoiMultiLayer = null;

	private RouteLayer showPolyLineLayer = null;

	private DisplayMetrics dm = null;

	private int mOrientation = 0;

	/**
	 * mbCompassMode lets sensor updates rotate the map. Unless mbContinusCompassMode is also set,
	 * a single-finger touch that ends switches it off.
	 */
	private boolean mbCompassMode = false;

	private boolean mbContinusCompassMode = false;

	private int mLanguage = 0;

	private int mMapType = 0;

	/**
	 * Tile type; 2 is the default and the value setTileType and setHttpsMode compare against.
	 */
	public int mapView = 2;

	private Bitmap mapBackImage = null;

	private Bitmap TMapLogoImage = null;

	/**
	 * Set by onScale during a pinch and consumed by onSingleTapUp, which then treats the tap as
	 * the end of a zoom.
	 */
	private boolean mbZooming = false;

	private boolean mbZoomByDoubleTap = false;  

	private boolean mbReadyForEvent = false;

	TileMapView ncache = null;

	/**
	 * 1 means a frame was skipped while the app was in the background or the screen was off. The
	 * next visible onDraw posts one more invalidate and sets it to 2.
	 */
	private int mbDrawFlow = 0;

	private int nDrawPending = 0;

	/**
	 * Largest height granted under an AT_MOST spec; onMeasure reuses it so the view does not
	 * shrink when later offered less.
	 */
	private int nMapViewHeight = 0;

	private boolean mbshowLogo = true; 

	private TMapLogoPosition mTMapLogoPosition = TMapLogoPosition.POSITION_BOTTOMRIGHT; 

	private ArrayList<String> askDuplicatedPOI = new ArrayList<String>();

	private TileLoader tileLoader = null;

	private boolean enableCluster = false;

	private Bitmap clusterBitmap = null;

	private Bitmap defaultMarkerBitmap = null;

	private Bitmap loadedClusterBitmap = null;

	private Bitmap loadedDefaultMarkerBitmap = null;

	private boolean mbUserScrollZoomEnable = false;

	private SensorManager mSensorMgr = null;

	/**
	 * Insertion order is draw order. Tap handling walks the keys backwards so the entry added last
	 * is hit-tested first.
	 */
	private Map<String, BaseOverlay> markerArray = new LinkedHashMap<String, BaseOverlay>();

	/**
	 * Copy-on-write, so iteration in drawOverlays sees a snapshot even if the list changes
	 * meanwhile. Access is also synchronized on the list itself.
	 */
	private final CopyOnWriteArrayList<BaseOverlay> annotationList = new CopyOnWriteArrayList<BaseOverlay>();

	private ImageView logoImage = null;

	/**
	 * Last laid-out size per orientation. onLayout rebuilds that orientation's capture bitmap only
	 * when the size differs.
	 */
	private int iWidthLandscape = 0;

	private int iHeightLandscape = 0;

	private int iWidthPortrait = 0;

	private int iHeightPortrait = 0;

	/**
	 * Passed to the renderer as drawMode: 0 after setZoomLevel and -1 after a touch down.
	 */
	private int bZoomAnimationDrawing = -1;

	private int mzoomLimitLeve = -1;

	/**
	 * Half the display density, never below 1. A density of 3.0 gives 1.5, and a density of 1.5
	 * gives 0.75, which is raised to 1. Asset bitmaps are scaled by it.
	 */
	public float Dpi = 0.0f;

	/**
	 * Multiplier on the 512-pixel base tile size, derived from the horizontal dpi in setInitMap.
	 */
	private float fMapScale = 1;

	private boolean layoutDone = false;

	/**
	 * Shared by moveCenterBy and onDraw, so a frame never reads a latitude from one move and a
	 * longitude from another.
	 */
	private Object lockObject = new Object();

	private Object regionLoadObject = new Object();
	
	private boolean mIsContinueTrack = false;
	
	/**
	 * Centering state: while mIsCentering is true, the pivot used by the coordinate conversions is
	 * mCenterScreenX/Y instead of the view middle, and mLastCenter* records where the center was
	 * last pinned.
	 */
	private double mLastCenterLon; 
    private double mLastCenterLat;
    private boolean mIsCentering = false;
    private int mCenterScreenX = 0;
    private int mCenterScreenY = 0;
    private double mCenterTargetLon = 0;
    private double mCenterTargetLat = 0;
    private Bitmap mCaptureBitmap;
	private Canvas lockscreenCanvas = null;
	private Bitmap mScreenImage = null;
	private Canvas mScreenCanvas = null;
	
	/**
	 * Traffic state: mLeftTop and mRightBottom bound the enlarged area last fetched, mTrafficLvl
	 * is the zoom of that fetch and mTrafficCount is the number of lines it returned.
	 */
	private boolean mbTrafficInfo = false;
	private long mTrafficSearchTime = 0L;
	private float mTrafficLvl = 0.0f;
	private GeoPoint mLeftTop = null;
	private GeoPoint mRightBottom = null;
	private int mTrafficCount = 0;
	
    /**
     * degree_bf holds the rotation built up by finished two-finger gestures; the angle of the
     * current gesture is measured from mPinchStartAngle and added to it.
     */
    float mPinchStartAngle = 0;
    float mPinchCurrentAngle = 0;
    float degree_bf = 0;

    private boolean mIsMultiTouch = false;
    private boolean mbRotateEnable = false;
    private boolean mbZoomAnimating = false;
    
    private boolean mbUserLongTouch = false;

    private boolean mbNetworkUseEnable = false; 

	/**
	 * Stores the route under szID, replacing any route with the same id, and renames the route to
	 * that id. Locking on the routes map puts it on the same monitor as removePoi and clearPois.
	 * Traffic lines use this with ids "_traffic_0", "_traffic_1" and so on.
	 */
	public void addPoi(String szID, PolyLine tPoi) {
		synchronized (showPath.routes) {
			tPoi.setName(szID);
			showPath.routes.put(szID, tPoi);
			postInvalidate();
		}
	}

	public void removePoi(String szID) {
		synchronized (showPath.routes) {
			showPath.routes.remove(szID);
			postInvalidate();
		}
	}

	public void clearPois() {
		synchronized (showPath.routes) {
			showPath.routes.clear();
			postInvalidate();
		}				
	}

	/**
	 * A null id is rejected by throwing inside the try, which only logs, so nothing is added. The
	 * marker's title is overwritten with the id because updateMarkerItem and moveMarkerToFront
	 * re-key items by title.
	 */
	public void addMarkerItem(String id, Marker item) {
		try {
			synchronized (showPoiClusterLayer.items) {
				if (id == null) {
					throw new Exception(
							"TMapView - addMarkerItem 함수의 id 파라미터에 null 값을 넣을 수 없습니다");
				}
				item.setTitle(id);
				showPoiClusterLayer.items.put(id, item);
			    postInvalidate();
			}
		} catch (Exception e) {
			Log.e("MapSdk", e.toString());
		}
	}

	public void removeMarkerItem(String id) {
		try {
			synchronized (showPoiClusterLayer.items) {
				if (id == null) {
					throw new Exception(
							"TMapView - removeMarkerItem 함수의 id 파라미터에 null 값을 넣을 수 없습니다");
				}
				
				// Deselected before removal so the layer does not keep a selection for an item it
				// no longer holds. A null from getMarkerItem for an unknown id is passed through
				// unchanged.
				showPoiClusterLayer.deselect(getMarkerItem(id));
				showPoiClusterLayer.items.remove(id);
				postInvalidate();

			}
		} catch (Exception e) {
			Log.e("MapSdk", e.toString());
		}
	}

	/**
	 * Turning on registers both the accelerometer and the magnetometer at UI rate, and only when
	 * both exist, since computeAzimuth needs readings from each. Turning off unregisters whichever
	 * exists and animates the rotation back to 0. Both branches copy prefetchDepth into
	 * retryCount.
	 */
	public void setCompassMode(boolean aActive) {
		mbCompassMode = aActive;
		if (aActive) {
			this.tileCache.retryCount = this.tileCache.prefetchDepth;

            Sensor sensor = mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); 
            Sensor sensor2 = mSensorMgr.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (sensor != null && sensor2 != null) {
            	mSensorMgr.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            	mSensorMgr.registerListener(this, sensor2,SensorManager.SENSOR_DELAY_UI);
            }
            
            // Cached so that computeAzimuth can add 90 degrees in landscape; computeAzimuth also
            // refreshes it on each reading.
            this.mOrientation = this.getResources().getConfiguration().orientation;
		} else {
			this.tileCache.retryCount = this.tileCache.prefetchDepth;
			
			Sensor sensor = mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); 
            Sensor sensor2 = mSensorMgr.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            
            if(sensor != null)
            	mSensorMgr.unregisterListener(this, sensor);
            if(sensor2 != null)
            	mSensorMgr.unregisterListener(this, sensor2);
            
            setRotate(0);
		}
	}
	public boolean getIsCompass() {
		return mbCompassMode;
	}
	
    /**
     * Clamps at the rounded zoom, because the allowed latitude and longitude range depends on the
     * zoom. The move is immediate, without animation.
     */
    public void setCenter(double x, double y) {
    	longitude = MapConfig.clampLongitude(getZoom(), x);
    	latitude = MapConfig.clampLatitude(getZoom(), y);
        postInvalidate();
    }
    
	/**
	 * Both coordinates are clamped before use. If the animated call throws, for example when the
	 * animator was released on detach and is null, the center is set directly instead.
	 */
	public void setCenterAnimated(double x, double y, boolean animate) { 
		double ditx = x;
		double dity = y;
		
		ditx = MapConfig.clampLongitude(getZoom(), ditx);
		dity = MapConfig.clampLatitude(getZoom(), dity);
		
    	if(animate) {
    		try {
    			// Arguments: current latitude and longitude, target latitude and longitude, the
    			// same zoom as start and end, the current tile size in pixels and the current
    			// rotation.
    			getAnimatedDraggingThread().moveTo(getLatitude(), getLongitude(), dity, ditx, getZoomLevel(), getZoomLevel(), (int)getTileSize(), getRotateData(), true);
			} catch (Exception e) {
				longitude = ditx;
				latitude = dity;
		        postInvalidate();
			}
    	} else {
    		longitude = ditx;
    		latitude = dity;
            postInvalidate();
    	}
    }
    public GeoPoint getCenterPoint() {
        return new GeoPoint(latitude, longitude);
    }
    public GeoPoint getLocationPoint() {
        return new GeoPoint(poi_latItude, poi_longItude);
    }
    public void setIconVisibility(boolean bVisible) {
	if (bVisible) {
		 locationOverlay.showLocation = true; 
			postInvalidate();
		 } else {
		  locationOverlay.showLocation = false;
		  postInvalidate();
		 }
     }
    public void setSightVisible(boolean bVisible ) {
	    if (bVisible) { 
	    	locationOverlay.showHeading = true; 
	    	postInvalidate(); 
    	} else { 
    	    locationOverlay.showHeading = false; 
    	    postInvalidate(); 
    	}
     }

    public void setIcon(Bitmap bitmap) {
		locationOverlay.setLocationIcon(bitmap);
	}

    public void setSightImage(Bitmap bitmap) {
		locationOverlay.setHeadingIcon(bitmap);
	}
    
    public void setTrackingDotImage(Bitmap bitmap) {
    	locationOverlay.setTrackingIcon(bitmap);
    }


	/**
	 * Ignored while a zoom animation runs. Out-of-range values are clamped rather than dropped, so
	 * with a maximum of 19 a request for 21 zooms to 19. The change is animated whenever the
	 * animator exists.
	 */
	public void setZoomLevel(int zoom) {
		if(isZoomAnimationRun()) return;

		if(mIsCentering == true)
			mIsCentering = updateZoomRatio();

		if (zoom > getMaximumShownMapZoom()) {
			zoom = getMaximumShownMapZoom();
		} else {
			if (zoom < getMinimumShownMapZoom()) {
				zoom = getMinimumShownMapZoom();
			}
		}

		bZoomAnimationDrawing = 0;

		if (dragThread != null) {
			getAnimatedDraggingThread().zoomTo(fCameraZoom, zoom); 
		} else {
			fCameraZoom = zoom;  
			postInvalidate();
		}
	}

	public int getZoomLevel()
	{
		// Ceiling, so any fractional zoom above a level reports the next level: 14.01 gives 15.
		return (int) Math.ceil(fCameraZoom);
	}

	public void setTMapBackgroundColor(int nColor) {
		ncache.setFillColor(nColor);
	}
	
	/**
	 * Creates the animator before the gesture detectors so that gesture callbacks always find it.
	 * Registering this view as the double-tap listener enables onDoubleTap and
	 * onSingleTapConfirmed. baseZoom starts at the current camera zoom.
	 */
	public void initTouch() {

		setClickable(true);
		setLongClickable(true);
		setFocusable(true);
		dragThread = new MapAnimator(this);

		dragThread.setCallback(this);
		this.gdScroll = new GestureDetector(getContext(), this);
		this.pinchDetector = new PinchZoomDetector(getContext(), this);
		this.gdScroll.setOnDoubleTapListener(this);

		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);

		dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		baseZoom = this.fCameraZoom;
	}

	/**
	 * Re-registers the sensors when compass mode was left on, since onDetachedFromWindow
	 * unregisters every sensor listener.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mbCompassMode && mSensorMgr != null) {
			setCompassMode(true);
		}
	}
	
	/**
	 * Releases the loader, annotations, sensors, animator, tracking, tile memory, bitmaps, pending
	 * messages and the screen receiver, in that order. An IllegalArgumentException from any step
	 * ends the teardown silently at that point.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try
		{
			if (tileLoader != null) {
				tileLoader.release();
				tileLoader = null;
			}

			synchronized (annotationList) { 
				if (annotationList.size() > 0) {
					for (int i = 0; i < annotationList.size(); i++) {
						BaseOverlay item = annotationList.get(i);
						item.reset();
					}
					annotationList.clear();
				}
			}

			if (mSensorMgr != null) mSensorMgr.unregisterListener(this);

			if(dragThread != null) {
				dragThread.requestStop();
				dragThread = null;
			}
			if (myPositionThread != null && myPositionThread.isRunning()) {
				myPositionThread.stop();
				myPositionThread = null;
			}
			
			if(tileCache != null) {
				tileCache.clearMemory();
			}

			if(mScreenImage != null) {
				mScreenImage.recycle();
				mScreenImage = null;
			}

			if(lockscreenBitmap != null) {
				lockscreenBitmap.recycle();
				lockscreenBitmap = null;
			}
			
			// The marker, cluster and logo bitmaps are recycled only inside this block, so they
			// are released only when a capture bitmap was created during a layout with a positive
			// size.
			if(mCaptureBitmap != null) {
				mCaptureBitmap.recycle();
				if (loadedDefaultMarkerBitmap != null) loadedDefaultMarkerBitmap.recycle();
				if (loadedClusterBitmap != null) loadedClusterBitmap.recycle();
				TMapLogoImage.recycle();
				mCaptureCanvas = null;
				defaultMarkerBitmap = null;
				TMapLogoImage = null;
				clusterBitmap = null;
				mCaptureBitmap = null;
			}
			
			if(mapBackImage != null)
				mapBackImage.recycle();

			if(uihandler.hasMessages(1)) {
				uihandler.removeMessages(1);
			}
			
			if (logoImage != null) {
				recycleImageView(logoImage);
				logoImage = null;
			}
			
			// Unregistered from the application context because registerScreenReceiver registered
			// it there.
			if (mContext != null) mContext.getApplicationContext().unregisterReceiver(mReceiver);
			mContext = null;
			
			Log.d("mapview","call : onDetachedFromWindow : Memory release!!!");
		}catch(IllegalArgumentException e) {}
	}
	
	/**
	 * Order matters. Display metrics set Dpi and fMapScale before any bitmaps or tile sizes use
	 * them. MapConfig is initialised before the loader, cache and TileMapView are built.
	 * refreshMap sets map before fitZoomLevels calls map.setMinZoom. The layers are added before
	 * the listeners are bound.
	 */
	private void setInitMap(Context context) {
		
		mContext = context;
		
		registerScreenReceiver();
		
		this.getHolder().addCallback(this);

		setFocusable(true);		
		
		// From API 28 the HTTPS tile URL is used by default; setHttpsMode can change this later.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
			mbNetworkUseEnable = true;
		}
		
		// Both base URLs come from properties/config.properties in the app assets, which are
		// opened once for each key.
		TileURL = MapView.loadProperties(mContext).getProperty("tileUrl"); 	  
		TileURL_ssl = MapView.loadProperties(mContext).getProperty("sslTileUrl"); 
		 
        Display dis = null;
        if (dm == null) {
            dm = new DisplayMetrics();
            dis = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            dis.getMetrics(dm);
        }
        
        Dpi = 1;
        fMapScale = 1;
        Dpi = dm.density / 2.0f;
        if(Dpi < 1) {
      	  Dpi = 1;
        }
        
        // Rounds xdpi/256 down to the nearest half, with a minimum of 1. An xdpi of 420 gives
        // 1.64, which becomes 1.5; an xdpi of 300 gives 1.17, which becomes 1; anything below 256
        // gives 1.
        float dpiRatio = dm.xdpi / 256;
        fMapScale = 1;
        if(dpiRatio >= 1) {
      	  int tmp = (int)dpiRatio;
      	  if(dpiRatio - tmp >= 0.5) {
      		  fMapScale = (float) (tmp + 0.5);
      	  }
      	  else {
      		  fMapScale = (float) tmp;
      	  }
      	  if(fMapScale < 1) fMapScale = 1;
        }
        else {
      	  fMapScale = 1;
        }
        // init in MapConfig
		MapConfig.init(mContext);
		
		tileLoader = new TileLoader(); //MapConfig 설정 이후에 할당한다
		
		tileCache = new TileCache(mContext, mContext.getPackageName(), tileLoader);

		ncache = new TileMapView(mContext, this, tileLoader, tileCache);
        
		initTouch();

		refreshMap();
		
		this.setWillNotDraw(false);
		
        setScrollAnimation(0);
        
        setBufferStep(1);
        Log.d("mapview","isScrollAnimationActive : " + mIsContinueTrack );
        Log.d("mapview","BufferStep : " + ncache.getDetailLevel() );
        
        String manufacturer = android.os.Build.MODEL;
        Log.d("mapview","Build.MODEL : " + android.os.Build.MODEL);
        Log.d("mapview","Build.VERSION.SDK_INT : " + android.os.Build.VERSION.SDK_INT);
        
        // A hardware layer and 400 cache entries are used on API 27 and later, except on models
        // whose name contains either listed substring. All other devices get a software layer and
        // 200 entries.
        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) && manufacturer.indexOf("LM-G7") <= -1 && manufacturer.indexOf("Pixel") <= -1) {
        	
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            MapConfig.maxCacheEntries = 400;
            
	 	} else {
	 		
	 		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	 		MapConfig.maxCacheEntries = 200;
	 	}
        
        // dis is non-null here because dm starts null, so the block above always runs during
        // construction.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) { 
            Point size = new Point();
            dis.getSize(size);
            int width = size.x;
            int height = size.y;
            fitZoomLevels(width, height);
        } else {
            int width = dis.getWidth();
            int height = dis.getHeight();
            fitZoomLevels(width, height);
        }
        

        // Layers are added with rising z-order from 5 to 11. addLayer keeps them sorted, so the
        // location overlay is drawn first and the multi-marker layer last, on top.
        locationOverlay = new LocationOverlay(mContext);
        addLayer(locationOverlay, 5.0f);
        
        rangeCircle = new CircleLayer();
        addLayer(rangeCircle, 6.0f);
                
        showPoiLayer = new RouteOverlay();
        addLayer(showPoiLayer, 7.0f);
        
        showPath = new MultiRouteLayer();
        addLayer(showPath, 8.0f);
                
        showPolyLineLayer = new RouteLayer(mContext);
        addLayer(showPolyLineLayer, 9.0f);
        
        showPoiClusterLayer = new ClusterOverlay(mContext);
        addLayer(showPoiClusterLayer, 10.0f);
        
        showPoiMultiLayer = new MarkerLayer();
        addLayer(showPoiMultiLayer, 11.0f);
        
        mSensorMgr = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        
        // Each cast is tried separately. A context that implements only some of the interfaces
        // gets only those listeners, and a failed cast leaves the field as it was.
        try {
        	longClickListener =  (MapLongClickListener) context;
        } catch(Exception e) {
        	
        }
        try {
        	clickListener =  (MapTouchListener) context;	
        } catch(Exception e) {
        	
        }
        try {
        	calloutListener =  (CalloutClickListener) context;
        } catch(Exception e) {
        	
        }
        try {
        	enableScrollListener =  (ScrollEnabledListener) context;
        } catch(Exception e) {
        	
        }
        try {
        	disableScrollListener =  (ScrollDisabledListener) context;
        } catch(Exception e) {
        	
        }
        try {
        	reverseLabelListener =  (ReverseLabelListener) context;
        } catch(Exception e) {
        	
        }
        try {
        	apiKeyListener =  (ApiKeyListener) context;
        } catch(Exception e) {
        	
        }
        
        mbReadyForEvent = true;
        
        setVisibleLogo(true);
    }
	
    private void setArTile(TileMapView.TileMarker tile) {
		// Sliding window: once the list holds slideCnt entries or more, the oldest entry at index
		// 0 is dropped before the new tile is appended.
		if(slideTiles.size() > (slideCnt - 1)) {
    		slideTiles.remove(0);
    	}
    	slideTiles.add(tile);
    }
    
    public ArrayList<TileMapView.TileMarker> getSlideTiles() {
    	return slideTiles;
    }
    
    /**
     * Turning slide mode off empties the kept tiles; turning it on only requests a redraw.
     */
    public void setSlideMode(boolean slideMode) {
    	this.slideMode = slideMode;
    	if(slideMode)
    		postInvalidate();
    	else
    		slideTiles.clear();
    }
    
    /**
     * Counts how many scaled 512-pixel tiles fit across and down the screen, then raises the
     * minimum zoom until 2^(zoom-2) covers both counts. A 1440x3040 screen with fMapScale 1.5 uses
     * 768-pixel tiles, giving counts 1 and 3. The start value 2 is below 3, so the minimum becomes
     * 4 with 2^2=4. If the first check already passes, setMinZoom is never called.
     */
    private void fitZoomLevels(int wdith, int height) {
        int tempWidth = 0;
        int tempHeight = 0;
        tempWidth = (int) (512 * fMapScale);
        int width = wdith / tempWidth;
        int tempWidth2 = (int) Math.pow(2, 1); 

        tempHeight = (int) (512 * fMapScale);
        int height2 = height / tempHeight;
        int dcnt = 3;

        // raise the minimum zoom until the map covers the screen
        while(tempWidth2 < width || tempWidth2 < height2) {
     	   dcnt++;
     	   tempWidth2 = (int) Math.pow(2, dcnt - 2); 
     	   map.setMinZoom(dcnt);
        }
    }
	
	/**
	 * Uses OpenGL ES 2 and draws only on request. The asset bitmaps are loaded here, scaled by
	 * Dpi. It runs from the first onLayout, not from the constructor.
	 */
	private void initRenderer() {
		setEGLContextClientVersion(2);
		glRenderer = new SceneRenderer();
		setRenderer(glRenderer);
		setRenderMode(RENDERMODE_WHEN_DIRTY);
		this.mapBackImage = loadBitmap("empty.png", true);
		this.TMapLogoImage = loadBitmap("poweredby.png", true);
		this.clusterBitmap = this.loadedClusterBitmap = loadBitmap("clustering.png", true);
		this.defaultMarkerBitmap = this.loadedDefaultMarkerBitmap = loadBitmap("point.png", true);
	}
	
	private SceneRenderer glRenderer;
	
	/**
	 * Read failures are swallowed and leave bitmap null. With rescaling on, each side is
	 * multiplied by Dpi, so a 40x40 asset becomes 60x60 at a Dpi of 1.5.
	 */
	public Bitmap loadBitmap(String filename, boolean bRescale) {
		AssetManager am = getResources().getAssets();
		Bitmap bitmap = null;

		try {
			InputStream is = am.open(filename, AssetManager.ACCESS_BUFFER);
			try {
				bitmap = BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {

		}

		if (bRescale) {
			return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * Dpi),
					(int) (bitmap.getHeight() * Dpi), true);
		} else {
			return bitmap;
		}
	}

	/**
	 * Takes the bounding box of the points and its center, and measures the box in meters plus a
	 * padding. The screen span is estimated as 30 meters per tile across, doubled for each level
	 * below the maximum zoom. The highest zoom whose span exceeds both box sides is returned. If
	 * no level down to the minimum fits, the minimum is used.
	 */
	public MapCamera fitBounds(ArrayList<GeoPoint> bounds) {
		double west = 99999999;
		double south = 99999999;
		double east = 0;
		double north = 0;
		double latitude = 0; // 위도
		double logitude = 0; // 경도

		for (int i = 0; i < bounds.size(); i++) {
			latitude = bounds.get(i).getLatitude();
			logitude = bounds.get(i).getLongitude();

			west = Math.min(west, logitude);
			east = Math.max(east, logitude);
			south = Math.min(south, latitude);
			north = Math.max(north, latitude);
		}

		float mPadding = 5.0f * this.Dpi;

		double centerLatitude = (south + north) / 2.0; 
		double centerLongitude = (west + east) / 2.0; 

		double minY = MapConfig.distanceMeters(south, west,
				south, east) + mPadding;
		
		double minX = MapConfig.distanceMeters(south, west,
				north, west) + mPadding;

		// Tile counts are rounded: a 1080-pixel-wide view with fMapScale 1.5 gives 1080/384 =
		// 2.81, which rounds to 3 tiles, or 90 meters at the maximum zoom.
		float mPixelsPerTile = 256 * this.fMapScale;
		
		float x = Math.round(this.getWidth() / mPixelsPerTile);
		float y = Math.round(this.getHeight() / mPixelsPerTile); 

		double widthMeter = x * 30.0; 
		double heightMeter = y * 30.0; 

		int zoom = getMaximumShownMapZoom(); 
		int scale = 0;
		int lastZoom = 12;

		// Example: box sides of 300 meters against a screen span of 90 meters. The span is 90 at
		// the maximum zoom, then 180, then 360, so the result is the maximum zoom minus 2.
		// lastZoom keeps the last level tried for the fallback below.
		while (true) {
			if (zoom >= getMinimumShownMapZoom()) {

				double zoomWidth = widthMeter * Math.pow(2, scale);
				double zoomHeight = heightMeter * Math.pow(2, scale);

				scale++;

				if (!(minX < zoomHeight) || !(minY < zoomWidth)) {
					lastZoom = zoom;
					zoom--;
					continue;
				}
			} else {
				// no level fits: fall back to the last one tried
				zoom = lastZoom;
			}

			return new MapCamera(new GeoPoint(centerLatitude, centerLongitude), zoom);
		}
	}
	
	public void refreshMap() {
		applyTileSource();
	}
	
	public Marker getMarkerItem(String id) {
		synchronized (showPoiClusterLayer.items) {
			return showPoiClusterLayer.items.get(id);
		}
	}
	
    /**
     * Snapshot in insertion order. Every value is cast to MarkerData, so the map must hold only
     * MarkerData entries.
     */
    public ArrayList<MarkerData> getAllMarkerData(){
    	synchronized (markerArray) {
			Iterator<String> keyValue = markerArray.keySet().iterator();
			ArrayList<MarkerData> aList = new ArrayList<MarkerData>();
			String key = "";
			while(keyValue.hasNext()) {
				key = keyValue.next();
				aList.add((MarkerData) markerArray.get(key));
			}
			return aList;
		}
    }
	
	public void setPOIRotate(boolean aState) { 
		showPoiMultiLayer.setVisible(aState);
	}
	
	public void setMarkerRotate(boolean aState) { 
		showPoiClusterLayer.setShowUnclustered(aState);
	   }
	
	public void setPathRotate(boolean aState) { 
		showPolyLineLayer.setRotateIcons(aState);
	   }
	
	public void setOnClickListenerCallBack(MapTouchListener listener) {
		this.clickListener = listener;
	}
	
	public void setOnLongClickListenerCallback(MapLongClickListener listener) {
		this.longClickListener = listener;
	}
	
	public void setOnEnableScrollWithZoomLevelListener(ScrollEnabledListener listener) {
		this.enableScrollListener = listener;	
	}
	public void setOnDisableScrollWithZoomLevelListener(ScrollDisabledListener listener) {
		this.disableScrollListener = listener;
	}
	
	public void setOnCalloutRightButtonClickListener(CalloutClickListener listener) {
		this.calloutListener = listener;
	}
	
	public void setOnClickReverseLabelListener(ReverseLabelListener reverseLabelListener) {
		this.reverseLabelListener = reverseLabelListener;
	}
	
	public void setOnApiKeyListener(ApiKeyListener apiKeyListener) {
		this.apiKeyListener = apiKeyListener;
	}
	
	/**
	 * Does nothing once the key has been validated. A result of exactly "OK" fires onApiKeySuccess
	 * and a redraw; any other result is passed to onApiKeyError.
	 */
	public void setSKTMapApiKey(String apiKey) {
		if(!MapConfig.keyValid) {
			MapConfig.appKey = apiKey;
			
			MapApiClient.authenticate(new MapApiClient.AuthCallback() {
				@Override
				public void onAuthResult(String result) {
					if(result.equals("OK")) {
						if(apiKeyListener != null)
							apiKeyListener.onApiKeySuccess();
						postInvalidate();
						Log.e("mapview","\uc778\uc99d\uc644\ub8cc");
					} else {
						if(apiKeyListener != null)
							apiKeyListener.onApiKeyError(result);
					}
				}
			});
		}
	}
	
	/**
	 * The location updater is created lazily on both paths, so stopping before the first start
	 * creates an updater only to stop it.
	 */
	public void setTrackingMode(boolean bValue) {
		if (bValue) {
			if (myPositionThread == null) {
				myPositionThread = new LocationUpdater(this);
				
			}
			myPositionThread.start4();
		} else {
			if (myPositionThread == null) {
				myPositionThread = new LocationUpdater(this);
				
			}
			myPositionThread.stop();
		}
	}
	
	/**
	 * True only while an updater exists and reports running.
	 */
	public boolean getIsTracking() {
		return myPositionThread != null && myPositionThread.isRunning();
	}

	public void setLanguage(int nLanguageType) {
		mLanguage = nLanguageType;
	}
	
	public void setMapType(int nMapTypeValue) {
		mMapType = nMapTypeValue;
	}
	public int getMapType(){
		return mMapType;
	}
	
	/**
	 * Switches only when the type moves between 2 and any other value. Going from 2 to 3 rebuilds
	 * the source; going from 3 to 4 changes nothing, and mapView stays 3.
	 */
	public void setTileType(int type) {
		boolean bChangeType = false;
		
		if(type != 2) {
			if(mapView == 2) {
				MapConfig.setUserAgent("anTileKoHd");
				bChangeType = true;
			}
		} else {
			if(mapView != 2) {
				MapConfig.setUserAgent("anTileKoHd");
				bChangeType = true;
			}	
		}
		
		if (bChangeType) {
			mapView = type;
			// The disk index is refreshed and the memory cache cleared before the new source is
			// applied, so tiles of the old type are not reused.
			tileCache.refreshDiskIndex(type);
			tileCache.clearMemory();
			
			applyTileSource();
			postInvalidate();
		}
	}
	
	public int getTileType(){
		return mapView;
	}
	
	/**
	 * Unlike setZoomLevel, an out-of-range value is ignored rather than clamped. The change is
	 * immediate: any running animation is stopped, and no redraw is posted here.
	 */
	public void setZoom(float value)
	{
		if(value <= getMaximumShownMapZoom() && value >= getMinimumShownMapZoom()) {

			if(mIsCentering == true) {
				mIsCentering = updateZoomRatio();
			}

			if(dragThread != null) {
				dragThread.requestStop();
			}
			fCameraZoom = value;
		}
	}

	public int getMaximumShownMapZoom() { 
		return map.getMaxZoom();
	}

	public int getMinimumShownMapZoom() {
		return map.getMinZoom();
	}

	/**
	 * Nearest level; it selects the tile level used in every projection call, while getTileSize
	 * scales tiles for the fractional part.
	 */
	protected int getZoom()
	{
		return Math.round(fCameraZoom);
	}

	protected int getZoom_Up()
	{
		return (int) Math.ceil(fCameraZoom);
	}
	
	/**
	 * Animator callback when a zoom finishes. It stores the final zoom, clears the animating flag,
	 * reports the end of the scroll, refreshes traffic and stops the animator.
	 */
	@Override
	public void onZoomLevel(float zoomLevel){
		fCameraZoom = zoomLevel;
		mbZoomAnimating = false;
		
		if(disableScrollListener != null){
			Log.e("mapview!","call zoomEnd onDisableScrollWidthZoomLevelEvent");
			disableScrollListener.onScrollDisabled(zoomLevel, getCenterPoint()); 
			loadTrafficInfo();
		}
		
		if (dragThread != null) {
			dragThread.requestStop();
		}
	}
	
	/**
	 * Stores the limit level that onDraw passes on as the render frame, and the base zoom that
	 * getTileSize measures the animation against.
	 */
	@Override
	public void onTargetChanged(int zoom, int limitLevel) {
		mzoomLimitLeve = limitLevel;
		baseZoom = zoom;
	}
	
	/**
	 * dr is the shorter way round between the two angles. Going from 350 to 10 gives diff -340;
	 * (diff+360)%360 is 20 and |(diff-360)%360| is 340, so dr is 20 and the map rotates. Going
	 * from 10 to 13 gives dr 3, so the request is ignored. Nothing happens without an animator.
	 */
	public void setRotate(float angle) {
		float diff = angle - fViewRotation;

		float dr = Math.min(Math.abs((diff + 360) % 360), Math.abs((diff - 360) % 360));

		if(dr > 5) {
			if(dragThread != null) {
				dragThread.rotateTo(angle);
			}
		}
    }
	
	public float getRotate() {
		return fViewRotation;
   }
	
	@Override
	public float getRotateData() {
		return fViewRotation;
	}
	
	public TileInfo getMap()
	{
		return map;
	}
	
	/**
	 * Picks the HTTPS or plain base URL from mbNetworkUseEnable, builds a fresh tile info, and
	 * takes the projection from it. Both are then handed to the TileMapView so that rendering and
	 * the coordinate conversions use the same source.
	 */
	public void applyTileSource() {
		
		if(mapView == 2) {
			
			if(mbNetworkUseEnable) {
				TileSource.setBaseUrl(TileURL_ssl); 
			} else {
				TileSource.setBaseUrl(TileURL); 
			}
			
			map = TileSource.createDefaultTileInfo(); 

			MapConfig.setUserAgent("anTileKoHd"); 
			
		} else {
			
			if(mbNetworkUseEnable) {
				TileSource.setBaseUrl(TileURL_ssl); 
			} else {
				TileSource.setBaseUrl(TileURL); 
			}
			
			map = TileSource.createDefaultTileInfo(); 

			MapConfig.setUserAgent("anTileKoHd"); 
			
		}
		
		projection = map.getCache(); 
		
		ncache.setSources(map, projection); 
	}
	
	public double getLatitude()
	{
		return latitude;
	}
	
	public double getLongitude()
	{
		return longitude;
	}
	
	private boolean isZoomAnimationRun() {
	    return mbZoomAnimating;
	}
	
	public int getScreenWidth() {
		return this.getWidth();
	}
	
	public int getScreenHeight() {
		return this.getHeight();
	}
	
	/**
	 * Screen pivot for every conversion: the view middle, or the stored centering pixel while
	 * centering is active.
	 */
	public int getCenterPointX() {

		if (mIsCentering == false)
			return this.getWidth() / 2; 
		else
			return mCenterScreenX; 
	}
	
	public int getCenterPointY() { 

		if(mIsCentering == false) {
			// With a 1600-pixel-high view this returns 1200 instead of 800, which puts the map
			// center lower on screen.
			if (txtcenteryposition == 1) {
				return this.getHeight() * 3 / 4;
			} else {
				return this.getHeight() / 2;
			}
		} else
			return mCenterScreenY;
		
	}
	public void setMapPosition(int p) { 
		txtcenteryposition = p; 
	}
	
	
	/**
	 * Draws annotations, then layers, then markers, each inside its own save/restore. They are
	 * rotated by the view rotation around the pivot so that they turn with the map tiles.
	 */
	private void drawOverlays(Canvas canvas, RectF allIconDrawRect, boolean centerPoint)
	{
		int x = getCenterPointX();
		int y = getCenterPointY();

		if (canvas != null) {
			// When TileMapView.rotating is set, one saved canvas level is popped before anything
			// else is drawn.
			if (TileMapView.rotating)
				canvas.restore();
		}

		Iterator<BaseOverlay> itr;

        synchronized (annotationList) {
            for (itr = annotationList.iterator(); itr.hasNext();) {
            	canvas.save();
                canvas.rotate(fViewRotation, x, y);
            	BaseOverlay item = itr.next();
            	item.draw(canvas, this, false);
                canvas.restore();
            }
        }

        for(int i = 0; i < layerGroup.size(); i++) {
        	try {
	            MapLayer layer = layerGroup.get(i);
	            canvas.save();
	            // Selectable layers are drawn without the rotation; all other layers turn with the
	            // map.
	            if (! layer.isSelectable()) {
	              		canvas.rotate(fViewRotation, x, y);
	            }
	            layer.draw(canvas, allIconDrawRect, centerPoint);
	            canvas.restore();
        	} catch(IndexOutOfBoundsException e) {

			}
        }
        
        synchronized (markerArray) {
        	
        	// Keys are copied so the loop walks a stable list, and each marker is told whether it
        	// is visible.
        	ArrayList<String> keyValue = new ArrayList<String>(markerArray.keySet());
        	
        	for(int i = 0; i < keyValue.size(); i++) {
        		canvas.save();
        		canvas.rotate(fViewRotation, x, y);
        		MarkerData item = (MarkerData) markerArray.get(keyValue.get(i));
        		
        		if (item != null)
        			markerArray.get(keyValue.get(i)).draw(canvas, this, item.isVisible());
        		
        		canvas.restore();
        	}
        	
        }
	}


    protected RectF bounds = new RectF();

    protected RectF bounds_tile = new RectF();

    protected Rect viewrect = new Rect();

    protected RectF viewrect_tile = new RectF();

    protected Rect allIconDrawRect = new Rect();

	/**
	 * Maps the four corners of the rect, shifted by the offset, into tile units with the inverse
	 * rotation, then takes the min and max so the result is an axis-aligned tile box even when the
	 * view is rotated. When the map's Y direction is 0 or less, Y is negated and top and bottom
	 * swap.
	 */
	public void getScreenBounds(Rect rect, float offsetX, float offsetY, float tileX, float tileY, RectF out) {
		float x1 = screenToTileX(rect.left - offsetX, rect.top - offsetY);
		float x2 = screenToTileX(rect.left - offsetX, rect.bottom - offsetY);
		float x3 = screenToTileX(rect.right - offsetX, rect.top - offsetY);
		float x4 = screenToTileX(rect.right - offsetX, rect.bottom - offsetY);
		float y1 = screenToTileY(rect.left - offsetX, rect.top - offsetY);
		float y2 = screenToTileY(rect.left - offsetX, rect.bottom - offsetY);
		float y3 = screenToTileY(rect.right - offsetX, rect.top - offsetY);
		float y4 = screenToTileY(rect.right - offsetX, rect.bottom - offsetY);
		float left = Math.min(Math.min(x1, x2), Math.min(x3, x4)) + tileX;
		float right = Math.max(Math.max(x1, x2), Math.max(x3, x4)) + tileX;
		float top;
		float bottom;
		if (map != null && map.getYDirection() <= 0) {
			bottom = -Math.min(Math.min(y1, y2), Math.min(y3, y4)) + tileY;
			top = -Math.max(Math.max(y1, y2), Math.max(y3, y4)) + tileY;
		} else {
			top = Math.min(Math.min(y1, y2), Math.min(y3, y4)) + tileY;
			bottom = Math.max(Math.max(y1, y2), Math.max(y3, y4)) + tileY;
		}
		out.set(left, top, right, bottom);
	}

	/**
	 * The two screenToTile methods apply the inverse rotation and divide by the tile size, and the
	 * two tileToScreen methods apply the forward rotation and multiply. At 90 degrees, screen (10,
	 * 0) becomes tile (0, -10/size), and converting back gives (10, 0).
	 */
	public float screenToTileY(float a, float b) {
		return (-sin * a + cos * b) / getTileSize();

	}

	public float screenToTileX(float a, float b) {
		return (cos * a + sin * b) / getTileSize();
	}

	public float tileToScreenY(float a, float b) {
		return (sin * a + cos * b) * getTileSize();
	}

	public float tileToScreenX(float a, float b) {
		return (cos * a - sin * b) * getTileSize();
	}

	public GeoPoint getLeftTopPoint() {
		return screenToGeo(0, 0);
	}

	public GeoPoint getRightBottomPoint() {
		return screenToGeo(getScreenWidth(), getScreenHeight());

	}
	/**
	 * Takes the offset from the pivot, turns it into tile units through the rotation, adds it to
	 * the center tile at the rounded zoom, and asks the projection for latitude and longitude. The
	 * Y offset is subtracted when the map's Y grows upward.
	 */
	public GeoPoint screenToGeo(float screenX, float screenY) {
		float fx, fy;
		double px, py;
		fx = screenX - getCenterPointX();
		fy = screenY - getCenterPointY();
		float ty = screenToTileY(fx, fy);
		float tx = screenToTileX(fx, fy);
		if (map != null && map.getYDirection() <= 0) { 
			py = projection.tileYToLat(getZoom(), getXTile() + tx, getYTile()
					- ty);
			px = projection.tileXToLng(getZoom(), getXTile() + tx, getYTile()
					- ty);
		} else {
			py = projection.tileYToLat(getZoom(), getXTile() + tx, getYTile()
					+ ty);
			px = projection.tileXToLng(getZoom(), getXTile() + tx, getYTile()
					+ ty);
		}

		return new GeoPoint(py, px);
	}

	/**
	 * Unrotated conversion. The arguments are longitude first and latitude second, which is how
	 * applyUpdateCenterGeo calls it.
	 */
	public int geoToScreenX(double px, double py) {
		return (int) ((projection.lngToTileX(getZoom(), px, py) - getXTile())
				* getTileSize() + getCenterPointX());
	}
	public int geoToScreenY(double px, double py) {

		double y = 0;
		double tileY = projection.latToTileY(getZoom(), px, py);
		if (map != null && map.getYDirection() <= 0) {
			y = -(tileY - getYTile()) * getTileSize() + getCenterPointY();
		} else {
			y = (tileY - getYTile()) * getTileSize() + getCenterPointY();
		}
		return (int) y;
	}
	/**
	 * Rotated conversion with latitude first. Tile coordinates are rounded to four decimals
	 * through String.format with Locale.US, so the decimal point parses back in any locale.
	 */
	public int geoToRotatedScreenX(double dLat, double dLng) {
		float x = getCenterPointX();
		float xTile = 0;
		double px, py;
		float fx, fy;
		px = projection.lngToTileX(getZoom(), dLng, dLat);
		py = projection.latToTileY(getZoom(), dLng, dLat);
		fx = Float.parseFloat(String.format(Locale.US, "%.4f", px));
		fy = Float.parseFloat(String.format(Locale.US, "%.4f", py));
		if (map != null && map.getYDirection() <= 0) { 
			xTile = tileToScreenX(fx - getXTile(),
					-(fy - getYTile()));
		} else {
			xTile = tileToScreenX(fx - getXTile(), fy - getYTile());
		}
		x += xTile;
		return (int) x;
	}

	public int geoToRotatedScreenY(double dLat, double dLng) {
		float y = getCenterPointY();
		float yTile = 0;
		double px, py;
		float fx, fy;
		px = projection.lngToTileX(getZoom(), dLng, dLat);
		py = projection.latToTileY(getZoom(), dLng, dLat);
		fx = Float.parseFloat(String.format(Locale.US, "%.4f", px));
		fy = Float.parseFloat(String.format(Locale.US, "%.4f", py));
		if (map != null && map.getYDirection() <= 0) { 
			yTile = tileToScreenY(fx - getXTile(),
					-(fy - getYTile()));
		} else {
			yTile = tileToScreenY(fx - getXTile(), fy - getYTile());
		}

		y += yTile;
		return (int) y;
	}

	/**
	 * Center tile column at the rounded zoom. It changes with every move, so it is not cached.
	 */
	public float getXTile() {
		return (float) projection.lngToTileX(getZoom(), this.longitude,
				this.latitude);

	}

	public double getXTile_double() {
		return projection.lngToTileX(getZoom(), this.longitude, this.latitude);

	}

	public double getYTile_double() {
		return projection.latToTileY(getZoom(), this.longitude, this.latitude);

	}

	public float getYTile() {
		
		return (float) projection.latToTileY(getZoom(), this.longitude,
				this.latitude);

	}
	  
	  /**
	   * Screen pixels per tile at the fractional zoom. When not animating, a fraction below 0.5
	   * enlarges the rounded-down level, so 14.25 gives 512*1.25 = 640. From 0.5 up, getZoom has
	   * already rounded up, so 14.75 shrinks level 15 to 512*0.875 = 448. During an animation that
	   * zooms in from baseZoom 14, zoom 14.5 gives 512*2^0.5, about 724.
	   */
	  public float getTileSize() {
		  
		    float size = 512 * fMapScale;
		    
		    float savedZoom = fCameraZoom - (int) fCameraZoom;
		    
		    if (savedZoom > 0) {
		    	
		      if (!isZoomAnimationRun()) {
		        if (savedZoom < 0.5) {
		          size = (size * (savedZoom + 1));
		        } else {
		          size = (size * ((savedZoom / 2) + 0.5f));
		        }
		      } else {
		        if (baseZoom <= getZoom()) {
		          size = (size * (float) Math.pow(2, (fCameraZoom - (int) baseZoom)));
		        } else {
		          // When zooming out past baseZoom, whole levels of difference halve the size, the
		          // fractional part scales it by 2^fraction-1 with at least half, and the result
		          // never drops below 4 pixels.
		          int gap = (((int) baseZoom) - ((int) fCameraZoom)) - 1;
		          if (gap > 0) {
		            size = (size / (float) Math.pow(2, gap));
		          }
		          float subtile = (float) Math.pow(2, fCameraZoom - (int) fCameraZoom) - 1;
		          if (subtile < 0.5) {
		            size = (float) (size * 0.5);
		          } else {
		            size = (size * subtile);
		          }
		          if (size < 4) {
		            size = 4;
		          }
		        }
		      }
		    }
		    return size;
	  }
	  
	  /**
	   * Same calculation in double precision for callers that need it.
	   */
	  public double getTileSize_double() { 

		    double size = fMapScale * 512.0;
		    double savedZoom = fCameraZoom - (int) fCameraZoom;
		    if (savedZoom > 0) {
		      if (!isZoomAnimationRun()) {
		        if (savedZoom < 0.5) {
		          size = (size * (savedZoom + 1));
		        } else {
		          size = (size * ((savedZoom / 2) + 0.5));
		        }
		      } else {
		        if (baseZoom <= getZoom()) {
		          size = (size * Math.pow(2, (fCameraZoom - (int) baseZoom)));
		        } else {
		          int gap = (((int) baseZoom) - ((int) fCameraZoom)) - 1;
		          if (gap > 0) {
		            size = size / Math.pow(2, gap);
		          }
		          double subtile = Math.pow(2, fCameraZoom - (int) fCameraZoom) - 1;
		          if (subtile < 0.5) {
		            size = size * 0.5;
		          } else {
		            size = size * subtile;
		          }
		          if (size < 4) {
		            size = 4;
		          }

		        }
		      }
		    }
		    return size;
	  }
	  
	  public int getSourceTileSize() {
		  
		// Falls back to 512 until a tile source is set.
		int tilesize = (map == null) ? 512 : map.getTileSize();
		
		return tilesize;
	  }
	  
	/**
	 * Inserts before the first layer with a strictly greater z-order, so a layer with an equal z
	 * goes after those already present. attach runs before the layer joins the draw list.
	 */
	public void addLayer(MapLayer overlay, float zOrder) {

		int overlayPosition = 0;
		while (overlayPosition < layerGroup.size()) {
			float item = layerSortOrder.get(layerGroup.get(overlayPosition));
			if (item > zOrder) {
				break;
			}
			overlayPosition++;
		}
		overlay.attach(this);
		layerGroup.add(overlayPosition, overlay);
		layerSortOrder.put(overlay, zOrder);
	}

	/**
	 * Returns the live list, so changes made by the caller affect drawing directly.
	 */
	public List<MapLayer> getLayers() {
		return this.layerGroup;
	}

	@Override
	public void onZoomStep(float zoomLevel, boolean byEvent) {
		// Out-of-range steps are dropped, not clamped; onScale does its own clamping before
		// calling here.
		if(zoomLevel > getMaximumShownMapZoom() || zoomLevel < getMinimumShownMapZoom()) return;

		fCameraZoom = zoomLevel;
		// When zooming out below the base, the center is clamped again because the allowed range
		// depends on the zoom.
		if(baseZoom > zoomLevel) {
			longitude = MapConfig.clampLongitude(getZoom(), longitude);
			latitude = MapConfig.clampLatitude(getZoom(), latitude);
		}
		postInvalidate(); 
	}
	
	@Override
	public void onMoveStep(float ex, float ey, float sx,
			float sy, boolean finish) {
		Log.e("error", "debug-Log fromX "+ex+" fromY : "+ey+" toX : "+sx+" toY : "+sy+" notify : "+finish);
		// Moves the center by the pixel distance from the second point to the first.
		moveCenterBy(ex - sx, ey - sy);	
	}
	@Override
	public void setRotateData(float deg) {
		fViewRotation = deg;
		// Caches cos and sin once per change so the conversion methods need no trigonometry.
		double rad = (float) Math.toRadians(deg);
		cos = (float) Math.cos(rad);
		sin = (float) Math.sin(rad);
		postInvalidate();
	}
	@Override
	public void onMoveFinished(double lat, double lon, boolean finish) {
		latitude = lat;
		longitude = lon;
		postInvalidate();
	}
	/**
	 * Rotates the pixel delta into tile units, adds it to the center tile, converts back to
	 * latitude and longitude, and clamps. The lock matches onDraw, which matters because the fling
	 * thread calls this off the UI thread.
	 */
	public void moveCenterBy(float x, float y) { 
		synchronized (lockObject) {
			float ty = screenToTileY(x, y);
			float tx = screenToTileX(x, y);
			double lat = 0;
			double lng = 0;
			Log.e("mapview-debug-Log", "dx="+x+" / dy="+y);
			Log.e("mapview-debug-Log", "tileSize="+getTileSize());
			if (map != null && map.getYDirection() <= 0) { 
				lat = projection.tileYToLat(getZoom(), getXTile_double() + tx,
						getYTile_double() - ty);
				lng = projection.tileXToLng(getZoom(), getXTile_double() + tx,
						getYTile_double() - ty);
			} else {
				lat = projection.tileYToLat(getZoom(), getXTile_double() + tx,
						ty * 1.0f + getYTile_double());
				Log.e("mapview-debug-Log", " (getYTile() + fy) "+(getYTile_double() + ty)+" getYTile() : "+getYTile_double() + " fy : "+ty);
				lng = MapConfig.tileXToLng(getZoom(), getXTile_double() + 1.0f * tx);
				Log.e("mapview-debug-Log", " (getXTile + fx) "+(getXTile_double() + tx)+" getXTile() : "+getXTile_double() + " fx : "+tx);
				Log.e("mapview-debug-Log", "lat="+lat+"/lon="+lng);
			}

			longitude = MapConfig.clampLongitude(getZoom(), lng);
			latitude = MapConfig.clampLatitude(getZoom(), lat);
			postInvalidate();
		}
	}
	
	/**
	 * Touch state machine: a down starts MOVE_STATE_SCROLL, a second pointer going down or up
	 * switches to MOVE_STATE_SCROLL_CANCEL, and the final up returns to idle. The method always
	 * consumes the event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		
        case MotionEvent.ACTION_DOWN:
        	
        	 mIsMultiTouch = false;
             moveStateProrgess = MOVE_STATE_SCROLL;
             
        	 final PointF t_pointDown = new PointF(event.getX(), event.getY());
 			 final GeoPoint t_centerPointDown = screenToGeo(t_pointDown.x, t_pointDown.y);
 			 
 			 if(clickListener != null) {
 				clickListener.onMapTouchDown(showPoiClusterLayer.findItemsAt(t_pointDown), showPoiMultiLayer.findMarkersAt(t_pointDown),
 						t_centerPointDown, t_pointDown);		
 			 }
 			 
        	 // While the map handles gestures itself, the parent is kept from stealing the gesture
        	 // until the matching up releases it.
        	 if (!mbUserScrollZoomEnable) getParent().requestDisallowInterceptTouchEvent(true);
        	 
        	 // A new touch stops a running fling by setting the flag its loop checks and by
        	 // interrupting its sleep.
        	 if(scrollThread != null) {
        		 if(scrollThread.isAlive()) {
            		 threadInterruptSign = true;
            		 scrollThread.interrupt();
            	 }
        	 }
             break;

        case MotionEvent.ACTION_UP:

        	// A single-finger gesture ends compass mode unless continuous compass mode is set, and
        	// animates the rotation back to 0. Gestures that used two fingers keep compass mode.
        	if (moveStateProrgess != MOVE_STATE_SCROLL_CANCEL && mbCompassMode && !mbContinusCompassMode) {
        		mbCompassMode = false;
        		setRotate(0);
        	}
        	moveStateProrgess = MOVE_STATE_IDLE;

        	final PointF t_pointUp = new PointF(event.getX(), event.getY());
        	final GeoPoint t_centerPointUp = screenToGeo(t_pointUp.x, t_pointUp.y);

        	if(clickListener != null) {
        		clickListener.onMapTouchUp(showPoiClusterLayer.findItemsAt(t_pointUp), showPoiMultiLayer.findMarkersAt(t_pointUp),
        				t_centerPointUp, t_pointUp);
        	}

        	// In fling mode the scroll-end report waits 400 ms on a background thread. A later
        	// touch up moves mlLastTouchUpTime forward, so only the latest up reports, and a fling
        	// that started meanwhile reports for itself.
        	if(mIsContinueTrack) {
        		new Thread(new Runnable() {
        			@Override
        			public void run() {
        				try {
        					Thread.sleep(400);
        				} catch (InterruptedException e) {
        					e.printStackTrace();
        				}
        				// report the scroll end only if no fling animation took over
        				if(!scrollThreadRunState && mlLastTouchUpTime != 0
        						&& System.currentTimeMillis() - mlLastTouchUpTime >= 400
        						&& disableScrollListener != null) {
        					Log.e("mapview!","call action_up isScrollAnimationActive onDisableScrollWidthZoomLevelEvent");
        					uihandler.post(reportScrollEnd);
        				}
        			}
        		}).start();
        		// Set after the thread starts, but the thread reads it only after its 400 ms
        		// sleep.
        		mlLastTouchUpTime = System.currentTimeMillis();
        	} else if(disableScrollListener != null) {
        		Log.e("mapview!","call action_up onDisableScrollWidthZoomLevelEvent");
        		disableScrollListener.onScrollDisabled(getZoomLevel(), getCenterPoint());
        		loadTrafficInfo();
        	}

        	if(mIsCentering && (mLastCenterLon != longitude || mLastCenterLat != latitude)) {
        		applyUpdateCenterGeo();
        	}

        	if (!mbUserScrollZoomEnable) getParent().requestDisallowInterceptTouchEvent(false);

        	// Tells the tile cache where the map settled at the rounded zoom.
        	ncache.moveTo(longitude, latitude, getZoom());

        	// Cleared so the first move of the next gesture is not measured against this gesture's
        	// last point.
        	actionMoveTempX = 0;
        	actionMoveTempY = 0;
        	break;
             
        case MotionEvent.ACTION_MOVE:
        	 
        	 // The diff is previous minus current position, the last per-event movement. onFling
        	 // uses it for the fling direction and as a minimum step.
        	 if(actionMoveTempX !=0 || actionMoveTempY !=0){
 	             actionMoveDiffX = actionMoveTempX - event.getX();
 	             actionMoveDiffY = actionMoveTempY - event.getY();
 	             Log.e("error", "[onMove-catch] actionMoveDiffX :"+actionMoveDiffX+" actionMoveDiffY : "+actionMoveDiffY);
             }
        	 
             actionMoveTempX = event.getX();
             actionMoveTempY = event.getY();
             Log.e("error", "[onMove-catch] prevActionMoveX :"+actionMoveTempX+" prevActionMoveY : "+actionMoveTempY);
             
             if(enableScrollListener != null) {
           	  enableScrollListener.onScrollEnabled(getZoomLevel(), getCenterPoint()); 
             }
             
             // Rotation follows the change in the two-finger angle since the second finger went
             // down, added to the rotation kept from earlier gestures.
             if(mbRotateEnable && event.getPointerCount() == 2) {

         		mPinchCurrentAngle = getRotateAngle(event);

         		setRotateData(degree_bf + (mPinchCurrentAngle - mPinchStartAngle));
         	}
             
             break;
             
        case MotionEvent.ACTION_POINTER_UP:
        	mIsMultiTouch = true;
        	moveStateProrgess = MOVE_STATE_SCROLL_CANCEL;
        	
        	if(mbRotateEnable) {
        		Log.e("log-catch : ", "" + event.getPointerCount());
	        	if(event.getPointerCount() == 2) {
					 // Saves the angle of the finished gesture so the next one continues from it.
					 degree_bf += mPinchCurrentAngle - mPinchStartAngle;
				 }
        	}
        	 
        	break;
        	
        case MotionEvent.ACTION_POINTER_DOWN:
        	mIsMultiTouch = true;
        	moveStateProrgess = MOVE_STATE_SCROLL_CANCEL;
        	
        	if(mIsCentering == true) {
				mIsCentering = updateZoomRatio();
				if(mIsCentering == true
						&& (mLastCenterLon != longitude || mLastCenterLat != latitude)) {
					applyUpdateCenterGeo();
				}
			}
            
            if(mbRotateEnable && event.getPointerCount() == 2) {
	            mPinchStartAngle = getRotateAngle(event);
	        }
            
        	break;
        }
        
		// A new down stops any animation and resets the render draw mode.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (dragThread != null) {
				getAnimatedDraggingThread().requestStop();
			}
			bZoomAnimationDrawing = -1;
		}
		
		// The pinch detector gets the event first; the gesture detector sees it only when the
		// pinch detector does not consume it.
		if (!pinchDetector.onTouchEvent(event)) {
			gdScroll.onTouchEvent(event); 
		}

		return true;
	}
	
	private long mlLastTouchUpTime = 0L;
	
	private static final int MOVE_STATE_IDLE = 0; 
	private static final int MOVE_STATE_SCROLL = 1; 
	private static final int MOVE_STATE_SCROLL_CANCEL = 3; 
	
	private int moveStateProrgess = MOVE_STATE_IDLE;
	private float actionMoveDiffX = 0;
    private float actionMoveDiffY = 0;
    private float actionMoveTempX = 0;
    private float actionMoveTempY = 0;
    private Thread scrollThread = null;
    private boolean threadInterruptSign = false;
    
	@Override
	public void onPinchEnd(float offsetX, float offsetY) {
		mbZooming = false;
		mbZoomAnimating = false;
	}
	@Override
	public void onPinchStart(float radius, PointF mid) {
		baseZoom = fCameraZoom;
	}
	
	/**
	 * Zoom follows the pinch logarithmically at 0.6 levels per doubling of scale: a factor of 2
	 * adds 0.6 and a factor of 4 adds 1.2 to the zoom at pinch start. Changes of 0.02 or less are
	 * skipped, and values past either limit are pinned to that limit.
	 */
	@Override
	public void onScale(float rawRadius, float scaleFactor) {
			Log.e("mapview!","onZoom~~");
			mbZooming = true;
			if (!mbUserScrollZoomEnable) {
				float raw = (float) (Math.log(scaleFactor) / Math.log(2) * 0.6);
				float scaledZoom = baseZoom + raw;
				float diff = Math.abs(scaledZoom - fCameraZoom);
				if (diff > 0.02) {
	
					if (scaledZoom <= getMaximumShownMapZoom()
							&& scaledZoom >= getMinimumShownMapZoom()) {
						onZoomStep(scaledZoom, false);
					} else {
						if (scaledZoom > getMaximumShownMapZoom()) {
							onZoomStep(getMaximumShownMapZoom(), false);
						} else {
							onZoomStep(getMinimumShownMapZoom(), false);
						}
					}
				}
			}
	}
	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}
	
	/**
	 * Active only in fling mode. Each step moves by the total drag divided by MOVE_OFFSET_DIV. At
	 * level 3, a 300-pixel drag gives 60 pixels per step, and a speed of 25000 doubles the 50
	 * steps to 100. It starts only for single-finger gestures with a speed of at least 2000 on
	 * either axis.
	 */
	@Override
	public boolean onFling(MotionEvent start, MotionEvent finish,
			float xVelocity, float yVelocity) {
		
		if(mIsContinueTrack) {
			float diffX = (start.getX() - finish.getX()) / MOVE_OFFSET_DIV;
			float diffY = (start.getY() - finish.getY()) / MOVE_OFFSET_DIV;
			
			float subVel_X = Math.abs(xVelocity);
			float subVel_Y = Math.abs(yVelocity);
			
			float velocity = Math.max(subVel_X, subVel_Y);
			
			int animationCount = ANIMATION_DURATION;
			if(velocity > 10000)
				animationCount = animationCount * (int)(velocity / 10000);
			
			if(mIsMultiTouch == false && (subVel_X >= 2000 || subVel_Y >= 2000)) {
				
				// Any previous fling is interrupted and joined before a new one starts, so two
				// threads never move the center at the same time.
				if(scrollThread != null) {
					if(scrollThread.isAlive() == true) {
						threadInterruptSign = true;
						scrollThread.interrupt();
						try {
							scrollThread.join();
						} catch (InterruptedException e) {
						}
					}
				}
				
				// Each axis takes the sign of the last per-event movement, so the fling continues
				// the way the finger was going at release.
				if((actionMoveDiffX > 0 && diffX < 0) || (actionMoveDiffX < 0 && diffX > 0))
					diffX = (float) (diffX * (- 1.0));
				
				if((actionMoveDiffY > 0 && diffY < 0) || (actionMoveDiffY < 0 && diffY > 0))
					diffY = (float) (diffY * (- 1.0));
						
					
				// MOVE_OFFSET_DIV/2 is integer division (5 gives 2, 8 gives 4, 10 gives 5). Each
				// step is at least the last movement divided by that number.
				if(Math.abs(actionMoveDiffX / (MOVE_OFFSET_DIV / 2)) > Math.abs(diffX))
					diffX = actionMoveDiffX / (MOVE_OFFSET_DIV / 2);
				if(Math.abs(actionMoveDiffY / (MOVE_OFFSET_DIV / 2)) > Math.abs(diffY))
					diffY = actionMoveDiffY / (MOVE_OFFSET_DIV / 2);
				
				final float f_diffX = diffX;
				final float f_diffY = diffY;
				final int count = animationCount;
				
				scrollThreadRunState = true;
				scrollThread = null;
				threadInterruptSign = false;
				scrollThread = new Thread(new Runnable() {
					@Override
					public void run() {
						
						int i;
						// Runs until all steps are done or a new touch sets the interrupt flag.
						for(i = 1; threadInterruptSign == false && i <= count; i++) {
							
							long animationStartTime = System.currentTimeMillis();
							
							// dif is the share of steps still left. With 50 steps, step 17 gives
							// (50-16)/50 = 0.68, so the last 70 percent of the fling moves by a
							// shrinking fraction of the step.
							float dif = (float)(count - (i - 1)) / count;
							
							// slow down over the last part of the animation
							if(dif < 0.7) {
								moveCenterBy(f_diffX * dif, f_diffY * dif);
							}
							else moveCenterBy(f_diffX, f_diffY);
							
							// Targets about 10 ms per step, minus the time the move took, plus up
							// to 10 ms more as i grows, so the fling also slows in time.
							float remain = 10L - (System.currentTimeMillis() - animationStartTime);
							float step = i;
							
							try {
								long sleep = (long) (remain + step / count * 10.0f);
								if(sleep >= 0) {
									Thread.sleep(sleep);
								}
							} catch (InterruptedException e) {
							}
						}
						
						scrollThreadRunState = false;
						// The scroll end is reported only when every step ran and the finger has
						// been up for at least 400 ms. It is posted through uihandler because this
						// code runs on the fling thread.
						if(i > count) {
							scrollThreadRunState = false;
							if(mlLastTouchUpTime != 0 && System.currentTimeMillis() - mlLastTouchUpTime >= 400) {
								if(disableScrollListener != null){
									Log.e("mapview!","call thread onDisableScrollWidthZoomLevelEvent");
									uihandler.post(reportScrollEnd);
								}
								
								if(mIsCentering == true) {

									applyUpdateCenterGeo();
								}
							}
						}
					}
				});
				
				scrollThread.start();
			}
		}
		
		return true;
	}
	
	private boolean scrollThreadRunState = false;
	public MapAnimator getAnimatedDraggingThread() {
		return dragThread;
	}
	
	/**
	 * Skipped during a pinch. The hits are found at the pressed point in the cluster layer and the
	 * multi-marker layer.
	 */
	@Override
	public void onLongPress(MotionEvent event) {
		
		final PointF t_point = new PointF(event.getX(), event.getY());
		final GeoPoint t_pGP = screenToGeo(t_point.x, t_point.y);
		Log.e("error", "LongClick-catch");
		if(longClickListener != null && !pinchDetector.isPinching()) {
			longClickListener.onMapLongClick(showPoiClusterLayer.findItemsAt(t_point), showPoiMultiLayer.findMarkersAt(t_point), t_pGP);
			mbUserLongTouch = true;
		}
	}
	
	/**
	 * GestureDetector passes the distance scrolled since the last event, old position minus new.
	 * Passing finish+distance as the start point moves the center by that distance, against the
	 * finger.
	 */
	@Override
	public boolean onScroll(MotionEvent start, MotionEvent finish, float xVelocity,
			float yVelocity) {

		if (!pinchDetector.isPinching()) {
			if(moveStateProrgess == MOVE_STATE_SCROLL) {

				if (!mbUserScrollZoomEnable) {
					Log.e("error","debug : e1 : "+start+" e2 : "+finish+" distanceX : "+xVelocity+" distanceY : "+yVelocity);
				}

				onMoveStep(finish.getX() + xVelocity, finish.getY()
						+ yVelocity, finish.getX(), finish.getY(), true);
			}
		}
		
		return true;
	}
	
	/**
	 * Reverse geocoding runs only for taps made outside a multi-finger gesture. A tap right after
	 * a pinch only clears the zoom flag and sets mbZoomByDoubleTap for onSingleTapConfirmed.
	 * Otherwise the cluster layer gets the tap, then markers are tested from the one added last to
	 * the first.
	 */
	@Override
	public boolean onSingleTapUp(final MotionEvent event) {

		Log.e("mapview!", "onSingleTapUp mbZooming="+mbZooming);
		
		if(moveStateProrgess != MOVE_STATE_SCROLL_CANCEL && reverseLabelListener != null) {
			GeoPoint p = screenToGeo(event.getX(), event.getY());
			MapApiClient.reverseGeocode(p, getZoomLevel(), new MapApiClient.ReverseGeocodeCallback() {
				@Override
				public void onAddress(PoiInfo poi) {
					reverseLabelListener.onReverseLabelClick(poi);
				}
			});
		}

		if(mbZooming == true) {
			mbZooming = false;
			mbZoomByDoubleTap = true;
			return false;
		} else if(mbZooming == false) { 
			mbZoomByDoubleTap = false; 
			
			final PointF t_point = new PointF(event.getX(), event.getY());
			showPoiClusterLayer.onTap(t_point); 

			final int x = (int) event.getX();
			final int y = (int) event.getY();

			synchronized (markerArray) {
				
				ArrayList<String> keyValue = new ArrayList<String>(markerArray.keySet());
				
				for(int i = keyValue.size() - 1; i > -1; i--) {
					MarkerData item = (MarkerData) markerArray.get(keyValue.get(i));
					
					// The first pass uses each marker's stored bounds and reports only visible
					// markers to the click listener.
					if(item.isVisible() && item.getBounds() != null && item.getBounds().contains(x, y)) {
						markerClickListener.onMarkerClick(item.getTitle(), item);
	        			return true;
	        		}
				}
				
				for(int i = keyValue.size() - 1; i > -1; i--) {

					MarkerData item = (MarkerData) markerArray.get(keyValue.get(i));
					
					if(item != null && item.getIcon() != null) {
						
						final int itemX = geoToRotatedScreenX(item.latitude, item.longitude);
						final int itemY = geoToRotatedScreenY(item.latitude, item.longitude);
						
						final float anchorX = item.getAnchorX();
				        final float anchorY = item.getAnchorY();
				        
						final int width = item.getIcon().getWidth();
						final int height = item.getIcon().getHeight();
						
						// The second pass builds the icon rectangle around the anchor. A 60x80
						// icon anchored at (0.5, 1.0) spans 30 pixels each side of the point and
						// 80 above it. An anchor of 0 on an axis uses the icon center on that
						// axis.
						int pivotX = (int)((anchorX)*width);
						int pivotY = (int)((anchorY)*height);	
						
						if(pivotX == 0) {
							pivotX = width / 2;
						}
						if(pivotY == 0) {
							pivotY = height / 2;
						}
						
						int searchL = itemX - pivotX;
						int searchT = itemY - pivotY;
						int searchR = width + searchL;
						int searchB = height + searchT;
						
						if(searchL <= x && searchT <= y && x <= searchR && y <= searchB) {
							
							markerArray.get(keyValue.get(i)).hitTest(t_point, this);
							
							// After a hit, every other marker with a different title that is
							// visible is hidden, so only the tapped one stays shown.
							for(int j = 0; j < keyValue.size(); j++) {
								MarkerData other = (MarkerData) markerArray.get(keyValue.get(j));
								if(!item.getTitle().equals(other.getTitle())) {
									if(other.isVisible()) {
										other.setVisible(false);
									}
								}
							}
							postInvalidate();
			 			return true;
					} 	
				}
			}
				return true;
			}

		}

		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent event) {

		// Zooms in one level toward the tapped point through the animator. At the maximum zoom the
		// tap is still consumed but nothing changes.
		if (!mbUserScrollZoomEnable) {
				if(getZoomLevel() < map.getMaxZoom())
				{
					if(mIsCentering == true) {
						mIsCentering = updateZoomRatio();
					}
					
					final GeoPoint t_centerPointDown = screenToGeo(event.getX(), event.getY());
	
					getAnimatedDraggingThread().moveTo(getLatitude(), getLongitude(), t_centerPointDown.getLatitude(), t_centerPointDown.getLongitude(), getZoom(), getZoom() + 1, (int)getTileSize(), getRotateData(), true);
					
				}
					
				return true;
		}
		else return false;

	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		
		// After a pinch, the tap held back in onSingleTapUp is delivered to the cluster layer
		// here.
		if(mbZoomByDoubleTap) {
			final PointF t_point = new PointF(event.getX(), event.getY());
			showPoiClusterLayer.onTap(t_point); 
			mbZoomByDoubleTap = false;
			return false;
		}
		
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	
	private float[] lastAccelerometer = new float[]{ 0.0f, 0.0f, 0.0f };
    private float lastAzimuth = 0;
    /**
     * Adaptive threshold in degrees that a heading change must exceed before the map rotates.
     */
    private int rotateAngle = 10;
    
	/**
	 * Rotates the map opposite to the heading once the change exceeds rotateAngle. While the
	 * accelerometer reading is unchanged, a change below 20 raises the threshold to that change
	 * plus 1, so a threshold of 10 and a change of 15 give 16. Any accelerometer change resets it
	 * to 10.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		if( this.mbCompassMode ) {

			float currentAzimuth = computeAzimuth( event.sensor.getType(), event.values );

			if( currentAzimuth != -1 ) {
				
				float deltaDegree = angleDifference(lastAzimuth, currentAzimuth);
            	
                if(deltaDegree > this.rotateAngle) {    
                	
                	setRotate(-currentAzimuth);
                	
                	if (hasSensorMoved()) {
                		rotateAngle = 10;
                	} else {
	                	if(deltaDegree < 20) {
	                		if(deltaDegree > rotateAngle) {
	                			rotateAngle = (int) deltaDegree + 1;
	                		}
	                	}
                	}
                	lastAzimuth = currentAzimuth;
                }
				// Saves the current accelerometer array for hasSensorMoved; computeAzimuth
				// replaces it with a fresh clone on each accelerometer event, so the comparison is
				// against the previous reading.
				lastAccelerometer = this.accelerometerValues;
			}
		}
	}
	
	private boolean hasSensorMoved() {
		if( this.accelerometerValues != null && lastAccelerometer != null) {
			if(Math.abs(this.accelerometerValues[0]-lastAccelerometer[0])>0 ||
					Math.abs(this.accelerometerValues[1]-lastAccelerometer[1])>0 ||
					Math.abs(this.accelerometerValues[2]-lastAccelerometer[2])>0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Difference across the 0/360 wrap: 350 and 10 differ by 340, which is over 180, so the result
	 * becomes (10+1)+(360-350) = 21.
	 */
	private float angleDifference(float direction1, float direction2) {

		float diff = Math.abs(direction2 - direction1);
		if(diff > 180) {

			if(direction2 > direction1)
				diff = (direction1 + 1) + (360 - direction2);
			else
				diff = (direction2 + 1) + (360 - direction1);
		}
		return diff;
	}
	
    private float[] accelerometerValues = null;
    private float[] geomagneticValues = null;
	  
    /**
     * Returns -1 until both an accelerometer and a magnetometer reading have arrived. Otherwise it
     * returns the azimuth in degrees from 0 to 360, with 90 added in landscape, so -30 becomes
     * 330, or 420 in landscape.
     */
    private float computeAzimuth( final int eventType, final float[] eventValues ) {
        final float[] R = new float[9];
        float[] degrees = new float[]{ -1.0f, -1.0f, -1.0f };

        if(eventType == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues = eventValues.clone();
        } else if(eventType == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagneticValues = eventValues.clone();
        }

        if(accelerometerValues != null && geomagneticValues != null) {
            SensorManager.getRotationMatrix(R, null, accelerometerValues, geomagneticValues);
            SensorManager.getOrientation(R, degrees);

            degrees[0] = (float) Math.toDegrees(degrees[0]);

            if(degrees[0] < 0) {
                degrees[0] = degrees[0] + 360;
            }

            mOrientation = this.getResources().getConfiguration().orientation;
            
            if(mOrientation == Configuration.ORIENTATION_LANDSCAPE){
            	degrees[0] += 90;
            }
        }

        return degrees[0];
    }
    
	/**
	 * Re-inserts the marker under its title, so the title must still match the key that
	 * addMarkerItem set. Exceptions are swallowed.
	 */
	public void updateMarkerItem(Marker aMarker) {
		if (aMarker != null) {
			try {
				synchronized (showPoiClusterLayer.items) {
					showPoiClusterLayer.items.remove(aMarker.getTitle());
					showPoiClusterLayer.items.put(aMarker.getTitle(), aMarker);
					postInvalidate();
				}
			} catch (Exception e) {
			}
		}

	}
	
	/**
	 * Rebuilds the item map with this marker first and the others after it in their previous
	 * order, each keyed by its title.
	 */
	public void moveMarkerToFront(Marker item){
		
		if(item == null) return;
		
		try {
			synchronized(showPoiClusterLayer.items) {
				showPoiClusterLayer.items.remove(item.getTitle());
				
				Map<String, Marker> map = new LinkedHashMap<String, Marker>();
				
				ArrayList<String> keyValue = new ArrayList<String>(showPoiClusterLayer.items.keySet());
				
				for(int i = 0; i < keyValue.size(); i++) {
					map.put(showPoiClusterLayer.items.get(keyValue.get(i)).getTitle(), showPoiClusterLayer.items.get(keyValue.get(i)));
				}
				
				showPoiClusterLayer.items.clear();
				showPoiClusterLayer.items.put(item.getTitle(), item);

				keyValue = new ArrayList<String>(map.keySet());
				
				for(int i = 0; i < keyValue.size(); i++) {
					showPoiClusterLayer.items.put(map.get(keyValue.get(i)).getTitle(), map.get(keyValue.get(i)));
				}
				
				map.clear();
			}
			postInvalidate();
		} catch (Exception e) {
			
		}
	}
	
	public void setEnableClustering(boolean cluster) {
		enableCluster = cluster;
	}
	public boolean getEnableClustering() {
		return enableCluster;
	}
	public void setClusteringIcon(Bitmap aIcon) {
		clusterBitmap = aIcon;
	}
	public Bitmap getClusteringeIcon() {
		return clusterBitmap;
	}
	
	public void setDefaultIcon(Bitmap aIcon) {
		defaultMarkerBitmap = aIcon;
	}
	public Bitmap getDefaultIcon() {
		return defaultMarkerBitmap;
	}

	/**
	 * Draws the current view into the capture canvas chosen by onLayout for the current
	 * orientation. Before any layout with a positive size it returns null.
	 */
	public Bitmap getCaptureImage() {
		
		if(mCaptureCanvas != null) {
			draw(mCaptureCanvas);
		}
		return mCaptureBitmap;
	}
	
	/**
	 * Returns null when the asset cannot be read; the stream is closed in every case.
	 */
	private static Properties loadProperties(Context context) {
		Properties properties = null;
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open("properties/config.properties");
			properties = new Properties();
			properties.load(inputStream);
		} catch (IOException e) {
			Log.e("IOException occur", e.toString());
			properties = null;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Log.e("IOException occur", e.toString());
				}
			}
		}
		return properties;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// While the app is in the background or the screen is off, no map is drawn and a redraw is
		// queued, so drawing resumes once it is visible again.
		if( isAppInBackground(mContext) == false && screenOff == false) {

	    	if (mbDrawFlow == 1) {
	    		postInvalidate();
				mbDrawFlow = 2;
			} else {
				mbDrawFlow = 0;
			}

			// The view size is pushed every frame, so layout changes reach the renderer without a
			// separate hook.
			ncache.setViewSize(getScreenWidth(), getScreenHeight());
			
            synchronized (lockObject) {
					
					// Snapshot of the camera taken under lockObject, so a fling thread cannot
					// change the center halfway through the frame.
					TileMapView.RenderState args = new TileMapView.RenderState();
					args.latitude = latitude;
					args.longitude = longitude;
					args.zoomLevel = getZoom();
					args.drawMode = bZoomAnimationDrawing;
					args.rotation = fViewRotation;

					args.skipFetch = isZoomAnimationRun();
					args.frame = mzoomLimitLeve;
					args.zoomThreshold = baseZoom;
					args.pivotX = getCenterPointX();
					args.pivotY = getCenterPointY();
					args.scale = getTileSize();
					args.extra = getSourceTileSize();
					args.showMarkers = slideMode;
					
					// The rect returned by the tile pass is handed on as the icon draw area for
					// the layers.
					drawOverlays(canvas, ncache.drawMap(canvas, args), false);
					
				drawTMapLogo(canvas);
			}
		}
		else {
			mbDrawFlow = 1;
			postInvalidate(); 
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		super.surfaceChanged(holder, format, width, height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
	}
	
	/**
	 * Anchored to the bottom edge. On a 1080-pixel-wide view with a 200-pixel logo, the left edge
	 * is 880 at the right, 440 in the middle or 0 at the left, and any other position uses the
	 * right.
	 */
	private void drawTMapLogo(Canvas canvas) {
		// Draw Logo
		
		 if(mbshowLogo){
				
				int markerLeft = 0;
				int markerTop = 0;
				
				if(mTMapLogoPosition == TMapLogoPosition.POSITION_BOTTOMRIGHT){
					markerLeft = getWidth() - TMapLogoImage.getWidth();
				} else if(mTMapLogoPosition == TMapLogoPosition.POSITION_BOTTOMMIDDLE){
					markerLeft = (getWidth() / 2) - (TMapLogoImage.getWidth() / 2);
				} else if(mTMapLogoPosition == TMapLogoPosition.POSITION_BOTTOMLEFT){
					markerLeft = 0;
				}else {
					markerLeft = getWidth() - TMapLogoImage.getWidth();
				}
				
				markerTop = getHeight() - TMapLogoImage.getHeight();

				canvas.drawBitmap(TMapLogoImage, markerLeft, markerTop, null);
			}
		}
	
	public void setVisibleLogo(boolean logo){
		mbshowLogo = logo;
		
		invalidate();
	}
	
	public void setTMapLogoPosition(TMapLogoPosition logoPosition){

		if(logoPosition == null){
			logoPosition = TMapLogoPosition.POSITION_BOTTOMRIGHT;
		}
		
		mTMapLogoPosition = logoPosition;
		
		postInvalidate();
	}
	
	public enum TMapLogoPosition{
		POSITION_BOTTOMLEFT,
		POSITION_BOTTOMMIDDLE,
		POSITION_BOTTOMRIGHT;
		}
	
	
	
	public void setUserScrollZoomEnable(boolean aFlag) {
		mbUserScrollZoomEnable = aFlag;
	}
	
	public void setOnMarkerClickEvent(MarkerClickListener listener)
	{
		markerClickListener = listener;
	}
	
    /**
     * Under AT_MOST the height never shrinks: after 1200 is granted, a later limit of 800 still
     * measures 1200. Width follows the spec size under AT_MOST and EXACTLY.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);       

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);        
        int height = 0;
        switch (heightMode)
        {
        case MeasureSpec.UNSPECIFIED:
        	height = heightMeasureSpec;
            break;
        case MeasureSpec.AT_MOST:
        {
        	if (nMapViewHeight <= MeasureSpec.getSize( heightMeasureSpec )){
                height = MeasureSpec.getSize(heightMeasureSpec);
                nMapViewHeight = height;
        	}
        	else
        		height = nMapViewHeight;        	
            break;
        }
        case MeasureSpec.EXACTLY:
            height = MeasureSpec.getSize(heightMeasureSpec);
            break;
        } 
        
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);        
        int width = 0;
        switch (widthMode)
        {
        case MeasureSpec.UNSPECIFIED:
        	width = widthMeasureSpec;
            break;
        case MeasureSpec.AT_MOST:
        	width = MeasureSpec.getSize(widthMeasureSpec);
            break;
        case MeasureSpec.EXACTLY:
        	width = MeasureSpec.getSize(widthMeasureSpec);
            break;
        }  
        
        setMeasuredDimension(width, height);       
    }
    
	/**
	 * Per View.onLayout, the last two arguments are the right and bottom edges, so the size is
	 * taken as right - left and bottom - top.
	 */
	@Override
    protected void onLayout(boolean changed, int left, int top, int width, int height)
    {
    	width = width - left;
    	height = height - top;
    	// The first changed layout creates the renderer and fits the minimum zoom to the real view
    	// size. Each orientation then keeps its own capture bitmap, rescaled when that
    	// orientation's size changes, and the capture fields point at the current one. A 1080x2000
    	// view uses the portrait bitmap.
    	if(changed){
    		if(!layoutDone){
    			layoutDone = true;
		    	initRenderer();
		    	this.fitZoomLevels(width, height);
		    	postInvalidate();
    		}
    		if(width > 0 && height > 0){
		    	if(width < height) { //Portrait
		    		if( iWidthPortrait != width || iHeightPortrait != height ) {		    			
		    			if (lockscreenBitmap != null) {
		    				lockscreenBitmap = Bitmap.createScaledBitmap(lockscreenBitmap, width, height, true);
		    			} else {
		    				lockscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		    			}
		    			lockscreenCanvas = new Canvas(lockscreenBitmap);
					}
		    		if(lockscreenBitmap != null) {
						lockscreenCanvas.save();
						mCaptureCanvas = lockscreenCanvas;
						mCaptureBitmap = lockscreenBitmap;
					}
		    		iWidthPortrait = width;
		    		iHeightPortrait = height;
				} else {
					if( iWidthLandscape != width || iHeightLandscape != height )
					{
						if( mScreenImage != null )
							mScreenImage = Bitmap.createScaledBitmap( mScreenImage, width, height, true );
						else
							mScreenImage = Bitmap.createBitmap( width, height, Bitmap.Config.RGB_565 );
						
						mScreenCanvas = new Canvas( mScreenImage );

					}
					if(mScreenImage != null) {
						mScreenCanvas.save();
						mCaptureCanvas = mScreenCanvas;
						mCaptureBitmap = mScreenImage;
					}
					iWidthLandscape = width;
					iHeightLandscape = height;
				}

		    	this.postInvalidate();
    		}
    	}
    }
    
    private Bitmap lockscreenBitmap = null;
	private Canvas mCaptureCanvas;
	private boolean screenOff = false;
    
    /**
     * Recycles the bitmap only when the drawable is a BitmapDrawable, and detaches the drawable
     * callback.
     */
    private static void recycleImageView(ImageView aImageView) {
        Drawable d = aImageView.getDrawable();
        if (d instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable)d).getBitmap();
            b.recycle();
            d.setCallback(null);
        }
    }

    /**
     * Centering stays active only while a positive target lies inside the screen corners.
     * Otherwise the center moves to whatever lies under the view middle and false is returned,
     * which ends centering.
     */
    private boolean updateZoomRatio() {
    	if(mCenterTargetLon > 0 && mCenterTargetLat > 0) {
			GeoPoint lt = getLeftTopPoint();
			GeoPoint rb = getRightBottomPoint();

			if(lt.getLatitude() >= mCenterTargetLat && rb.getLatitude() <= mCenterTargetLat &&
					lt.getLongitude() <= mCenterTargetLon && rb.getLongitude() >= mCenterTargetLon) {
				return true;
			}
		}

		if(mIsCentering) {
			GeoPoint t_geopoint = screenToGeo(getWidth() / 2, getHeight() / 2);
			longitude = t_geopoint.getLongitude();
			latitude = t_geopoint.getLatitude();
		}
		return false;
	}
    /**
     * The pivot is taken from the target's screen position before the center moves onto the
     * target, so the target keeps its place on screen. The saved last center lets touch up skip
     * this when nothing moved.
     */
    private void applyUpdateCenterGeo() {
		mCenterScreenX = geoToScreenX(mCenterTargetLon, mCenterTargetLat);
		mCenterScreenY = geoToScreenY(mCenterTargetLon, mCenterTargetLat);

		longitude = mCenterTargetLon;
		latitude = mCenterTargetLat;

		mLastCenterLon = longitude;
		mLastCenterLat = latitude;

		postInvalidate();
	}
     
    /**
     * Stops any running fling first. Levels 1 to 3 enable fling mode with 30, 40 or 50 steps and a
     * divisor of 10, 8 or 5. Level 0 turns fling mode off and leaves the static values alone.
     * Other values change nothing but still stop the fling.
     */
    public void setScrollAnimation(int level) {

    	if(scrollThread != null) {
    		if(scrollThread.isAlive()) {
    			threadInterruptSign = true;
    			scrollThread.interrupt();
    		}
    	}
    	
    	switch (level) {
		case 0:
			mIsContinueTrack = false;
			break;
		case 1:
			ANIMATION_DURATION = 30;
			MOVE_OFFSET_DIV = 10;
			mIsContinueTrack = true;
			break;
		case 2:
			ANIMATION_DURATION = 40;
			MOVE_OFFSET_DIV = 8;
			mIsContinueTrack = true;
			break;
		case 3:
			ANIMATION_DURATION = 50;
			MOVE_OFFSET_DIV = 5;
			mIsContinueTrack = true;
			break;
		}
    }
   
    /**
     * Forces tile type 2, refreshes the disk index, clears memory tiles and rebuilds the source,
     * so tiles come from the newly chosen base URL.
     */
    public void setHttpsMode(boolean ssl) {
    	mbNetworkUseEnable = ssl;
    	if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P && ssl == false) {
    		Log.w("MapSdk", "Android API 28 이상 단말기에서 Http 통신을 사용하면 지도가 표출되지 않을 수 있습니다.");
    	}
    	
    	MapConfig.setUserAgent("anTileKoHd");
    	mapView = 2;
    	tileCache.refreshDiskIndex(2);
    	tileCache.clearMemory();
    	applyTileSource();
    	postInvalidate();
    }
    
    public void setBufferStep(int level) {
    	ncache.setDetailLevel(level);
    }
    
    public int getBitmapSize() {
    	return ncache.getCachedBytes();
    }
    
    public boolean getTrafficInfoActive() {
    	return mbTrafficInfo;
    }
    
    /**
     * The fetched area extends the visible box by a fifth of its span on every side. A view from
     * latitude 37.6 down to 37.5 is fetched from 37.62 down to 37.48.
     */
    public void setTrafficInfoActive(boolean aFlag) {
    	mbTrafficInfo = aFlag;
    	
    	if(aFlag) { 

			GeoPoint lt = getLeftTopPoint();
			GeoPoint rb = getRightBottomPoint();
			
			mLeftTop = new GeoPoint(lt.getLatitude() + ((lt.getLatitude() - rb.getLatitude()) / 5), lt.getLongitude() - ((rb.getLongitude() - lt.getLongitude()) / 5));
			mRightBottom = new GeoPoint(rb.getLatitude() - ((lt.getLatitude() - rb.getLatitude()) / 5), rb.getLongitude() + ((rb.getLongitude() - lt.getLongitude()) / 5));
			loadTrafficInfo();
        } else { 

        	mTrafficLvl = 0;
        	mLeftTop = null;
        	mRightBottom = null;
        	
            clearTrafficInfo();
        }
    }
    
    /**
     * Fetches again when the zoom differs from the last fetch or the view has left the enlarged
     * area; otherwise it keeps the lines it has. The area is clamped to fixed latitude and
     * longitude limits and sent as south, west, north, east.
     */
    private void loadTrafficInfo() {
    	
    	if(mbTrafficInfo) {      

    		MapApiClient client = new MapApiClient();

    		boolean searchFlag = false;

    		GeoPoint lt = getLeftTopPoint();

    		GeoPoint rb = getRightBottomPoint();

    		if(mTrafficLvl != fCameraZoom) {
    			mLeftTop = new GeoPoint(lt.getLatitude() + ((lt.getLatitude() - rb.getLatitude()) / 5), lt.getLongitude() - ((rb.getLongitude() - lt.getLongitude()) / 5));
    			mRightBottom = new GeoPoint(rb.getLatitude() - ((lt.getLatitude() - rb.getLatitude()) / 5), rb.getLongitude() + ((rb.getLongitude() - lt.getLongitude()) / 5));
    			searchFlag = true;
    			mTrafficLvl = fCameraZoom;
    		} else {

    			if(lt.getLatitude() <= mLeftTop.getLatitude() && 
    					lt.getLongitude() >= mLeftTop.getLongitude() && 
    					rb.getLatitude() >= mRightBottom.getLatitude() && 
    					rb.getLongitude() <= mRightBottom.getLongitude()) {
            		searchFlag = false;
    			} else {
    				mLeftTop = new GeoPoint(lt.getLatitude() + ((lt.getLatitude() - rb.getLatitude()) / 5), lt.getLongitude() - ((rb.getLongitude() - lt.getLongitude()) / 5));
    				mRightBottom = new GeoPoint(rb.getLatitude() - ((lt.getLatitude() - rb.getLatitude()) / 5), rb.getLongitude() + ((rb.getLongitude() - lt.getLongitude()) / 5));
            		searchFlag = true;
    			}
    		}
    		
     		if(searchFlag) {
     			
     			if(mRightBottom.getLatitude() < 33.18367780003911) {
    				mRightBottom.setLatitude(33.18367780003911);
    			}
     			
     			if(mRightBottom.getLongitude() > 129.594863) {   
    				mRightBottom.setLongitude(129.594863);
    			}
    			
    			if(mLeftTop.getLatitude() > 38.245591) {     
    				mLeftTop.setLatitude(38.245591);
    			}
    			
    			if(mLeftTop.getLongitude() < 125.36728620529175) {
    				mLeftTop.setLongitude(125.36728620529175);
    			}
    			
    			long start = System.currentTimeMillis();
    			MapApiClient.TrafficCallback callback = new MapApiClient.TrafficCallback() {
					
    				// Replaces all current traffic lines with the new result, stored under
    				// consecutive ids from "_traffic_0".
    				@Override
					public void onLoaded(ArrayList<PolyLine> traffic) {
							long startTime = System.currentTimeMillis();

							clearTrafficInfo();

							if(traffic != null && traffic.size() > 0) {
								for(int i = 0; i < traffic.size(); i++) {
									addPoi("_traffic_" + i, traffic.get(i));
								}
							}
							mTrafficCount = (traffic != null) ? traffic.size() : 0;
					}
				};
				
    			try {
    				client.findTraffic(mRightBottom.getLatitude(), mLeftTop.getLongitude(), mLeftTop.getLatitude(), mRightBottom.getLongitude(), 
        					getZoom(), callback);
				} catch(Exception e) {
					
				}
    		} 
    	}
    }

    /**
     * Removes consecutive traffic ids from 0 and stops at the first gap or after 20000 ids, which
     * is why traffic ids have to be consecutive.
     */
    private void clearTrafficInfo() {

    	int i = 0;
    	while(i < 20000) {
    		if(showPath.routes.get("_traffic_" + i) == null) {
    			break;
    		} else {
    			removePoi("_traffic_" + i);
    		}
    		i++;
		}
    }
    
	/**
	 * On newer APIs the app counts as foreground when a foreground process lists its package; on
	 * older ones it checks the package of the top task. Any exception counts as background, which
	 * pauses drawing.
	 */
	private boolean isAppInBackground(Context c) {
		boolean isInBackground;
		
		try
		{
			ActivityManager am = (ActivityManager) c
					.getSystemService(Context.ACTIVITY_SERVICE);

			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT_WATCH) {
				List<ActivityManager.RunningAppProcessInfo> procs = am
						.getRunningAppProcesses();
				
				isInBackground = true;
				for (ActivityManager.RunningAppProcessInfo process : procs) {
					if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						for (String processName : process.pkgList) {
							if (processName.equals(c.getPackageName())) {
								isInBackground = false;
							}
						}
					}
				}
			} else {
				List taskInfo = am.getRunningTasks(1);
				ComponentName componentInfo = ((ActivityManager.RunningTaskInfo) taskInfo
						.get(0)).topActivity;
		
					isInBackground = !componentInfo.getPackageName()
							.equals(c.getPackageName());
				}
		} catch (Exception e) {
			isInBackground = true;
		}
		
		return isInBackground;
	}
	
	/**
	 * Only toggles the screenOff flag that onDraw checks.
	 */
	private void registerScreenReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
   
        // Registered on the application context until the view is detached.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    screenOff = true;
                } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    screenOff = false;
                }
            }
        };
        mContext.getApplicationContext().registerReceiver(mReceiver, filter);
    }

	private BroadcastReceiver mReceiver = null;

	public Handler getTrackingHandler()
	{
		return uihandler;
	}
	
	public void setContinueCompassMode(boolean mbActive) {
		
		mbContinusCompassMode = mbActive;
	}
	
	
	/**
	 * Angle of the line from the second pointer to the first, in degrees from -180 to 180; the
	 * event must have at least two pointers.
	 */
	private float getRotateAngle(MotionEvent event) { 
		double delta_x = (event.getX(0) - event.getX(1)); 
		double delta_y = (event.getY(0) - event.getY(1)); 
		double radians = Math.atan2(delta_y, delta_x); 
		return (float) Math.toDegrees(radians); 
	}

	public void setRotateEnable(boolean aValue) { 
		mbRotateEnable = aValue;
	}
	
	public int getBufferStep() { 
		return ncache.getDetailLevel(); 
	} 
	
	/**
	 * Turning it on makes compass mode ignore touches. Turning it off unregisters the sensors and
	 * clears compass mode but, unlike setCompassMode(false), keeps the current rotation.
	 */
	public void setCompassModeFix(boolean aFlag) {
		setContinueCompassMode(aFlag);
		
		if (aFlag) {
			setCompassMode(true);
		} else {
			this.tileCache.retryCount = this.tileCache.prefetchDepth;

			Sensor sensor = mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); 
            Sensor sensor2 = mSensorMgr.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            
            if(sensor != null)
            	mSensorMgr.unregisterListener(this, sensor);
            if(sensor2 != null)
            	mSensorMgr.unregisterListener(this, sensor2);

			mbCompassMode = false;
		}
	}
}
