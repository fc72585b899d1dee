/*
 * Renders a tile map onto an Android Canvas, either cell by cell from the tile cache or by
 * cropping larger composite bitmaps built from many tiles. drawMap is the per-frame entry point.
 * While ready is true or no centre composite exists, it calls drawTileGrid and starts a
 * RefreshTask that fills the cache on a new thread through requestTiles. Otherwise it picks
 * centerTile, nextTile or previousTile and hands it to drawTile. moveTo stores the centre and may
 * start a TileLoadTask that builds composites with loadTile on its own thread. Tiles the cache
 * cannot supply are queued in pendingKeys and arrive through onTileResult, which caches them,
 * retries failures and posts a redraw; only pendingKeys is guarded by synchronized blocks.
 */
package com.skt.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Date;

public class TileMapView {
	/**
	 * Builds one composite for a centre position on its own thread and publishes it by tile.slot;
	 * a new Tile has slot 0, so it becomes centerTile and a redraw is posted.
	 */
	public class TileLoadTask implements Runnable {
		private TileMapView owner = null;
		private Tile tile = null;
		/**
		 * Set by cancel from another thread and read between the stages of run, hence volatile; it
		 * cannot stop a loadTile call already in progress.
		 */
		private volatile boolean cancelled;
		/**
		 * Non-null while run executes; start checks it so a task that is already running is not
		 * handed to a second thread.
		 */
		private volatile Thread worker = null;
		private Date startedAt = new Date();
		private double latitude = 0;
		private double longitude = 0;
		private int zoom = 0;

		public TileLoadTask(TileMapView owner, Tile tile, double latitude,
				double longitude, int zoom) {
			super();
			this.owner = owner;
			this.tile = tile;
			this.latitude = latitude;
			this.longitude = longitude;
			this.zoom = zoom;
		}

		@Override
		public void run() {
			worker = Thread.currentThread();
			try {
				owner.loadTile(longitude, latitude, zoom, tile, true);
				if (tile.slot == 0) {
					centerTile = tile;
					invalidateView();
				} else if (tile.slot == 1) {
					nextTile = tile;
				} else if (tile.slot == -1) {
					previousTile = tile;
				}
				// With detailLevel 4 the task goes on to build composites one zoom out and one
				// zoom in, replacing previousTile and nextTile, plus one four levels out that is
				// appended to cachedTiles for findTile.
				if (tile.prefetch && detailLevel == 4) {
					if (!cancelled) {
						Tile prevTile = new Tile();
						owner.loadTile(longitude, latitude, zoom - 1, prevTile,
								false);
						previousTile = prevTile;
					}
					if (!cancelled) {
						Tile nextTile = new Tile();
						owner.loadTile(longitude, latitude, zoom + 1, nextTile,
								false);
						// TileMapView.this is needed because the local nextTile shadows the field.
						TileMapView.this.nextTile = nextTile;
					}
					if (!cancelled) {
						Tile cachedTile = new Tile();
						owner.loadTile(longitude, latitude, zoom - 4,
								cachedTile, false);
						// The oldest entry is trimmed before adding: at size 6 one is removed and
						// the add restores 6, while at size 5 nothing is removed and the add makes
						// 6.
						if (cachedTiles.size() > 5) {
							cachedTiles.remove(0);
						}
						cachedTiles.add(cachedTile);
					}
				}
			} catch (Exception e) {
			}
			// Reached after any exception, since all of them are caught above, so a finished task
			// can be started again.
			worker = null;
		}

		public void start() {
			if (this.worker == null) {
				new Thread(this).start();
			}
		}

		public void cancel() {
			this.cancelled = true;
		}
	}

	/**
	 * Fills the tile cache around a centre on its own thread without drawing. detailLevel 4
	 * requests the current zoom with the wide margin and the zoom below with the narrow one, 3
	 * requests only the current zoom, and other levels request nothing.
	 */
	public class RefreshTask implements Runnable {
		private volatile boolean cancelled;
		/**
		 * Never cleared after run, so once run has begun, start on the same instance does nothing;
		 * drawMap creates a new instance for each refresh.
		 */
		private volatile Thread worker = null;
		private Date startedAt = new Date();
		private double latitude = 0;
		private double longitude = 0;
		private int zoom = 0;

		public RefreshTask(double latitude, double longitude, int zoom) {
			super();
			this.latitude = latitude;
			this.longitude = longitude;
			this.zoom = zoom;
		}

		@Override
		public void run() {
			worker = Thread.currentThread();
			if (detailLevel == 4) {
				if (!cancelled) {
					requestTiles(longitude, latitude, zoom, this, true);
				}
				if (!cancelled) {
					requestTiles(longitude, latitude, zoom - 1, this, false);
				}
			} else if (detailLevel == 3) {
				if (!cancelled) {
					requestTiles(longitude, latitude, zoom, this, true);
				}
			}
		}

		public void start() {
			if (this.worker == null) {
				new Thread(this).start();
			}
		}

		public void cancel() {
			this.cancelled = true;
		}
	}

	/**
	 * Per-frame drawing parameters filled by the caller. pivotX/pivotY is the screen point the map
	 * centre lands on and the rotation pivot, and scale is the on-screen size of one tile cell.
	 * zoomThreshold, drawMode, skipFetch and showMarkers steer fallback, culling and fetching in
	 * drawTileGrid.
	 */
	public static class RenderState {
		public double longitude = 0d;
		public double latitude = 0d;
		public float pivotX = 0;
		public float pivotY = 0;
		public int zoomLevel = 0;
		public float rotation = 0;
		public int frame = 0;
		public boolean skipFetch = false;
		public float zoomThreshold = 0;
		public int drawMode = 0;
		public float scale = 0;
		public int extra = 0;
		public boolean showMarkers = false;
	}

	public class TileMarker {
		public Bitmap bitmap = null;
		public float x = 0;
		public float y = 0;

		public TileMarker(Bitmap bitmap, float x, float y) {
			super();
			this.bitmap = bitmap;
			this.x = x;
			this.y = y;
		}
	}

	/**
	 * A composite bitmap of several 512-pixel source tiles built by loadTile. bounds holds its
	 * geographic extent with longitudes left and right and latitudes top and bottom, so top is the
	 * larger value and bounds.height() is negative. screenRect holds the covered tile range in
	 * mirrored row numbering.
	 */
	private class Tile {
		public boolean ready = false;
		public Bitmap bitmap = null;
		public boolean loading = false;
		public boolean dirty = false;
		public RectF bounds = new RectF();
		public RectF screenRect = new RectF();
		public GeoPoint origin = new GeoPoint(0.0, 0.0);
		public int spare = 0;
		public int retries = 0;
		public float zoomLevel = 0;
		/**
		 * Pixel size of bitmap, set only when loadTile allocates it; drawTile converts geographic
		 * positions into source pixels with these values.
		 */
		public int bitmapWidth = 0;
		public int bitmapHeight = 0;
		public boolean prefetch = true;
		/**
		 * Where TileLoadTask publishes the tile: 0 centerTile, 1 nextTile, -1 previousTile, any
		 * other value nowhere.
		 */
		public int slot = 0;

		/**
		 * True when the point lies outside bounds or more than a third of the width or height from
		 * the centre. For bounds 126.97 to 127.03 (width 0.06), a point at 127.025 gives deltaX
		 * 0.025 and 0.06/0.025 = 2.4, below 3, so it counts as far. At the exact centre the float
		 * division yields infinity, which is not below 3.
		 */
		public boolean isFarFrom(double latitude, double longitude) {
			boolean result = false;

			if (longitude >= this.bounds.left && longitude <= this.bounds.right
					&& latitude <= this.bounds.top && latitude >= this.bounds.bottom) {
				float deltaX = Math.abs(this.bounds.centerX() - (float) longitude);
				float deltaY = Math.abs(this.bounds.centerY() - (float) latitude);
				if (this.bounds.width() / deltaX < 3) {
					result = true;
				} else if (Math.abs(this.bounds.height()) / deltaY < 3) {
					result = true;
				}
			} else {
				result = true;
			}

			return result;
		}
	}

	private Context context = null;
	private MapView mapView = null;
	private com.skt.map.TileLoader tileManager = null;
	private TileCache tileCache = null;
	/**
	 * Converts between longitude/latitude and fractional tile coordinates; setSources must supply
	 * it before any draw or load, as those paths call it without a null check.
	 */
	public MapConfig projection = null;
	/**
	 * With no source drawTileGrid draws only placeholders and the loaders fetch nothing; a
	 * getYDirection of 0 or less makes drawTileGrid, requestTiles and loadTile skip their work.
	 */
	private TileInfo tileSource = null;
	/**
	 * Keys of tiles asked for but not yet delivered, added by the draw and load paths and removed
	 * by onTileResult on other threads. Every access is inside synchronized(pendingKeys), and
	 * duplicates are not added.
	 */
	private ArrayList<String> pendingKeys = new ArrayList<String>();
	/**
	 * While true, moveTo only stores the position and drawMap draws straight from the cache; it
	 * starts out true.
	 */
	private boolean ready = true;
	protected int gridSize = 8;
	/**
	 * 1 selects 256-pixel source tiles and a 4x4 placeholder grid; any other value gives 512
	 * pixels and 8x8.
	 */
	public int displayMode = 2;
	/**
	 * Zoom of the last moveTo or drawMap; drawTile and onTileResult compare against it, and
	 * drawMap overwrites it only after drawing.
	 */
	protected int zoom = 15;
	/**
	 * When nonzero, onTileResult takes a shorter path that skips the zoom filter, pendingKeys
	 * cleanup and the disk save.
	 */
	protected float transitionProgress = 0;
	private double centerLat = 37.566474;
	private double centerLon = 126.985022;
	private Tile centerTile = null;
	private Tile spareTile = null;
	private Tile previousTile = null;
	private Tile nextTile = null;
	/**
	 * Composites four zoom levels out, appended by TileLoadTask and searched oldest first by
	 * findTile.
	 */
	private ArrayList<Tile> cachedTiles = new ArrayList<Tile>();
	private ArrayList<Tile> spareTiles = new ArrayList<Tile>();
	private TileLoadTask loadTask = null;
	private RefreshTask refreshTask = null;
	/**
	 * True until setFillColor is called; selects the gridded placeholder with the empty-tile image
	 * over a plain colour fill.
	 */
	private boolean simpleFill = false;
	private Paint fillPaint = null;
	private Paint blackPaint = null;
	private Paint strokePaint = null;
	private Paint bitmapPaint = null;
	/**
	 * Sum of getByteCount over the bitmaps touched since drawMap last reset it; static, so all
	 * instances share it, and background loads add to it too.
	 */
	private static int cachedBytes = 0;
	private int viewWidth = 0;
	private int viewHeight = 0;
	/**
	 * Static prefetch level shared by all instances. Below 3, loadTile covers only the centre tile
	 * and RefreshTask requests nothing; 3 adds a margin of tiles; 4 also covers the neighbouring
	 * zoom levels.
	 */
	private static int detailLevel = 1;
	private Bitmap emptyTile = null;
	public static boolean rotating = false;

	/**
	 * tileManager must be non-null because registerListener dereferences it. The fill paint starts
	 * out white, and empty.png is loaded once through the parent view for placeholders.
	 */
	public TileMapView(Context context, MapView parentView,
			TileLoader tileManager, TileCache tileCache) {
		super();
		this.context = context;
		mapView = parentView;
		this.tileManager = tileManager;
		this.tileCache = tileCache;
		this.simpleFill = true;
		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(Color.WHITE);
		blackPaint = new Paint();
		blackPaint.setColor(Color.BLACK);
		blackPaint.setStyle(Paint.Style.FILL);
		blackPaint.setAntiAlias(true);
		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.rgb(60, 60, 60));
		strokePaint.setStrokeWidth(2);
		strokePaint.setAntiAlias(true);
		bitmapPaint = new Paint();
		bitmapPaint.setFilterBitmap(true);
		registerListener();
		emptyTile = parentView.loadBitmap("empty.png", true);
	}

	public void setSources(TileInfo tileSource, MapConfig projection) {
		this.tileSource = tileSource;
		this.projection = projection;
	}

	/**
	 * An unchanged position returns at once. Otherwise the new centre is stored, and when ready is
	 * false and the centre composite is missing or isFarFrom reports the point near its edge, the
	 * running TileLoadTask is cancelled. A new task then builds a fresh composite for the stored
	 * centre and zoom.
	 */
	public void moveTo(double longitude, double latitude, int zoom) {
		if (this.centerLat == latitude && this.centerLon == longitude
				&& this.zoom == zoom) {
			return;
		}

		this.centerLat = latitude;
		this.centerLon = longitude;
		this.zoom = zoom;

		if (ready) {
			return;
		}

		if (centerTile == null || centerTile.isFarFrom(latitude, longitude)) {
			if (loadTask != null) {
				loadTask.cancel();
				loadTask = null;
			}
			Tile newTile = new Tile();
			newTile.ready = true;
			loadTask = new TileLoadTask(this, newTile, this.centerLat,
					this.centerLon, this.zoom);
			loadTask.start();
		}
	}

	public void setViewSize(int width, int height) {
		viewWidth = width;
		viewHeight = height;
	}

	/**
	 * Switches placeholders to a solid rectangle of this colour; drawTileGrid also paints it
	 * behind tiles fetched during a frame.
	 */
	public void setFillColor(int color) {
		simpleFill = false;
		fillPaint.setColor(color);
	}

	/**
	 * Containment for geographic rectangles whose top is the larger latitude, the reverse of
	 * RectF's y-down convention; touching edges count as contained.
	 */
	public boolean containsRect(RectF outer, RectF inner) {
		boolean b = outer.left <= inner.left && outer.right >= inner.right
				&& outer.bottom <= inner.bottom && outer.top >= inner.top;
		return b;
	}

	/**
	 * Fallback search for a composite covering the visible area: previousTile first, then
	 * cachedTiles from oldest to newest, taking the first match, or null when none covers it.
	 */
	private Tile findTile(RectF bounds) {
		Tile returnedTile = null;

		if (previousTile != null && containsRect(previousTile.bounds, bounds)) {
			returnedTile = previousTile;
		} else {
			for (int i = 0; i < cachedTiles.size(); i++) {
				if (containsRect(cachedTiles.get(i).bounds, bounds)) {
					returnedTile = cachedTiles.get(i);
					break;
				}
			}
		}

		return returnedTile;
	}

	/**
	 * Fills one scale-by-scale cell at x,y. After setFillColor it is a single rectangle. Otherwise
	 * the cell is split into gridSize squares, each filled and overlaid with emptyTile at its own
	 * pixel size; scale 256 with gridSize 8 gives 32-pixel blocks.
	 */
	protected void drawPlaceholder(Canvas canvas, float x, float y, float scale,
			boolean darkBg) {
		if (displayMode == 1) {
			gridSize = 4;
		} else {
			gridSize = 8;
		}

		if (!simpleFill) {
			canvas.drawRect(x, y, x + scale, y + scale, fillPaint);
			return;
		}

		float blockSize = scale / gridSize;

		for (int a = 0; a < gridSize; a++)
			for (int b = 0; b < gridSize; b++) {
				float offsetX = blockSize * a + x;
				float offsetY = blockSize * b + y;
				canvas.drawRect(offsetX, offsetY, offsetX + blockSize, offsetY
						+ blockSize, fillPaint);
				canvas.drawBitmap(emptyTile, offsetX, offsetY, null);
			}
	}

	/**
	 * Loads every tile of a rectangle around the centre tile into the cache without drawing, and
	 * queues the keys of tiles getTile cannot supply. The margin is round(viewWidth/512) tiles,
	 * widened by half when expand is set: a 1080-pixel view gives round(2.11) = 2, and with expand
	 * (int)(2 + 1) = 3, so seven columns.
	 */
	protected void requestTiles(double longitude, double latitude, int zoom,
			RefreshTask callback, boolean expand) {
		if (tileManager != null) {
			tileManager.prepare();
		}

		float centerX = (float) projection.lngToTileX(zoom, longitude, latitude);
		float centerY = (float) projection.latToTileY(zoom, longitude, latitude);
		float halfWidth = Math.round(viewWidth / 512f);
		float halfHeight = Math.round(viewHeight / 512f);
		int rangeX = (int) (halfWidth + halfWidth * 0.5);
		int rangeY = (int) (halfHeight + halfHeight * 0.5);
		int prefetchX = (int) halfWidth;
		int prefetchY = (int) halfHeight;
		if (expand) {
			prefetchX = rangeX;
			prefetchY = rangeY;
		}

		if (detailLevel < 3) {
			prefetchX = prefetchY = 0;
		}

		RectF tileBounds = new RectF();
		Rect viewRect = new Rect();
		viewRect.set(0, 0, viewWidth, viewHeight);

		try {
			if (tileSource == null || tileSource.getYDirection() > 0) {
				// Rows are mirrored as 2^zoom − 1 − row. At zoom 15 y05max is 32767, and centre
				// row 12000 with margin 3 yields top 20770 and bottom 20764, so top is at least
				// bottom and height is 7.
				int y05max = (int) Math.pow(2, zoom) - 1;
				tileBounds.set((int) centerX - prefetchX, y05max
						- ((int) centerY - prefetchY), (int) centerX
						+ prefetchX, y05max - ((int) centerY + prefetchY));
				int startX = (int) tileBounds.left;
				int startY = (int) tileBounds.top;
				int width = (int) tileBounds.right - (int) tileBounds.left + 1;
				int height = (int) tileBounds.top - (int) tileBounds.bottom + 1;

				// The source check comes before any cache access, so the method requests nothing
				// without a source.
				if (tileSource == null) {
					return;
				}
				tileSource.getMaxZoom();

				for (int x = 0; x < width; x++) {
					for (int y = 0; y < height; y++) {
						// Cancellation is polled per tile, so a superseded RefreshTask stops
						// between tiles rather than finishing the rectangle.
						if (callback.cancelled) {
							return;
						}

						String cacheKey = tileCache.buildKey(tileSource, startX
								+ x, startY - y, zoom);
						Bitmap bmp = tileCache.getCached(cacheKey);

						// Memory cache first, then getTile; only a null from both queues the key.
						if (bmp == null) {
							bmp = tileCache.getTile(null, tileSource,
									startX + x, startY - y, zoom, true);
							if (bmp == null) {
								synchronized (pendingKeys) {
									if (!pendingKeys.contains(cacheKey)) {
										pendingKeys.add(cacheKey);
									}
								}
							} else {
								cachedBytes += bmp.getByteCount();
							}
						} else {
							cachedBytes += bmp.getByteCount();
						}
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception e) {
		}
	}

	/**
	 * Composites the tiles around a centre into targetTile.bitmap, one 512-pixel cell per tile,
	 * and records the extent covered so drawTile can crop it. Margins are computed as in
	 * requestTiles. The bitmap is allocated only when targetTile has none, so an existing bitmap
	 * is redrawn at its existing size.
	 */
	protected Tile loadTile(double longitude, double latitude, int zoom,
			Tile targetTile, boolean expand) {
		if (this.tileManager != null) {
			this.tileManager.prepare();
		}

		float centerX = (float) projection.lngToTileX(zoom, longitude, latitude);
		float centerY = (float) projection.latToTileY(zoom, longitude, latitude);
		targetTile.loading = true;
		targetTile.zoomLevel = zoom;
		float halfWidth = Math.round(viewWidth / 512f);
		float halfHeight = Math.round(viewHeight / 512f);
		int prefetchX = (int) halfWidth;
		int prefetchY = (int) halfHeight;

		if (expand) {
			prefetchX = (int) (halfWidth + halfWidth * 0.5);
			prefetchY = (int) (halfHeight + halfHeight * 0.5);
		}

		if (detailLevel < 3) {
			prefetchX = prefetchY = 0;
		}

		if (targetTile.bitmap == null) {
			// (2m+1) cells per side: a margin of 3 gives 7 × 512 = 3584 pixels, and RGB_565 uses
			// two bytes per pixel.
			targetTile.bitmapWidth = (prefetchX * 2 + 1) * 512;
			targetTile.bitmapHeight = (prefetchY * 2 + 1) * 512;
			targetTile.bitmap = Bitmap.createBitmap(targetTile.bitmapWidth,
					targetTile.bitmapHeight, Bitmap.Config.RGB_565);
		}

		Canvas canvas = new Canvas(targetTile.bitmap);
		// White remains wherever no tile could be obtained.
		canvas.drawColor(Color.WHITE);
		Rect viewRect = new Rect();
		RectF tileFrom = new RectF();
		Rect tileTo = new Rect();
		viewRect.set(0, 0, viewWidth, viewHeight);

		try {
			// Returning inside try still runs the finally block, so loading is reset on this path
			// too.
			if (tileSource != null && tileSource.getYDirection() <= 0) {
				return targetTile;
			}
			int y05max = (int) Math.pow(2, zoom) - 1;
			int startX = (int) centerX - prefetchX;
			int startY = (int) centerY - prefetchY;
			int endX = (int) centerX + prefetchX;
			int endY = (int) centerY + prefetchY;
			targetTile.screenRect.set(startX, y05max
					- ((int) centerY - prefetchY), (int) centerX + prefetchX,
					y05max - ((int) centerY + prefetchY));
			// bounds use unmirrored rows: top-left comes from the first column and row,
			// bottom-right from endX + 1 and the row after the last, so the extent reaches the far
			// edges of the last cells.
			targetTile.bounds.top = (float) projection.tileYToLat(zoom, startX,
					(int) centerY - prefetchY);
			targetTile.bounds.left = (float) projection.tileXToLng(zoom, startX,
					(int) centerY - prefetchY);
			targetTile.bounds.bottom = (float) projection
					.tileYToLat(zoom, endX + 1, (int) centerY + prefetchY + 1);
			targetTile.bounds.right = (float) projection.tileXToLng(zoom, endX + 1,
					(int) centerY + prefetchY + 1);
			startX = (int) targetTile.screenRect.left;
			startY = (int) targetTile.screenRect.top;
			int width = (int) targetTile.screenRect.right
					- (int) targetTile.screenRect.left + 1;
			int height = (int) targetTile.screenRect.top
					- (int) targetTile.screenRect.bottom + 1;

			if (tileSource == null) {
				return targetTile;
			}
			tileSource.getMaxZoom();

			for (int x = 0; x < width; x++) {
				for (int y = 0; y < height; y++) {
					// Bitmap row 0 holds the mirrored top row, which is unmirrored row centerY −
					// margin, matching the top edge of bounds.
					float cellX = (float) x * 512;
					float cellY = (float) y * 512;

					String cacheKey = tileCache.buildKey(tileSource, startX
							+ x, startY - y, zoom);
					Bitmap bmp = tileCache.getCached(cacheKey);

					if (bmp == null) {
						// Unlike requestTiles, this path calls downloadTile; a miss leaves the
						// cell white and queues the key once.
						bmp = tileCache.downloadTile(null, tileSource,
								startX + x, startY - y, zoom, true);
						if (bmp == null) {
							synchronized (pendingKeys) {
								if (!pendingKeys.contains(cacheKey)) {
									pendingKeys.add(cacheKey);
								}
							}
						}
					}

					if (bmp == null) {
						continue;
					}

					// tileTo is the source and tileFrom the destination in this call, so every
					// source tile is read as 512 × 512 pixels.
					tileTo.set(0, 0, 512, 512);
					tileFrom.set(cellX, cellY, cellX + 512, cellY + 512);
					canvas.drawBitmap(bmp, tileTo, tileFrom, bitmapPaint);
					cachedBytes += bmp.getByteCount();
				}
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception e) {
		} finally {
			targetTile.loading = false;
		}

		return targetTile;
	}

	/**
	 * Returns the visible area as longitude/latitude bounds. cachedBytes is reset so
	 * getCachedBytes reflects this frame plus any background loading since.
	 */
	public RectF drawMap(Canvas canvas, RenderState state) {
		canvas.drawColor(Color.rgb(236, 235, 233));
		cachedBytes = 0;
		float centerX = (float) projection.lngToTileX(state.zoomLevel, centerLon,
				centerLat);
		float centerY = (float) projection.latToTileY(state.zoomLevel, centerLon,
				centerLat);
		float offsetX = state.pivotX;
		float offsetY = state.pivotY;
		Rect controlBounds = new Rect();
		controlBounds.set(0, 0, viewWidth, viewHeight);
		RectF tileBounds = new RectF();
		// tileBounds receives the visible area in tile coordinates around the stored centre; its
		// corners are converted to latitude/longitude for the coverage tests below.
		mapView.getScreenBounds(controlBounds, offsetX, offsetY, centerX,
				centerY, tileBounds);
		RectF targetBounds = new RectF();
		targetBounds.top = (float) projection.tileYToLat(state.zoomLevel,
				tileBounds.left, tileBounds.top);
		targetBounds.left = (float) projection.tileXToLng(state.zoomLevel,
				tileBounds.left, tileBounds.top);
		targetBounds.bottom = (float) projection.tileYToLat(state.zoomLevel,
				tileBounds.right, tileBounds.bottom);
		targetBounds.right = (float) projection.tileXToLng(state.zoomLevel,
				tileBounds.right, tileBounds.bottom);
		Tile useTile = null;

		// On this path each frame cancels the previous RefreshTask and starts a new thread for the
		// stored centre, using the zoom field as it stood before this call updates it.
		if (ready || centerTile == null) {
			drawTileGrid(canvas, state);
			if (refreshTask != null) {
				refreshTask.cancel();
			}
			refreshTask = new RefreshTask(centerLat, centerLon, zoom);
			refreshTask.start();
		} else {
			useTile = null;

			// Zooming in past the composite's level prefers nextTile and zooming out prefers
			// previousTile; without such a neighbour the centre composite is scaled instead.
			if (centerTile.zoomLevel < state.zoomLevel && nextTile != null) {
				useTile = nextTile;
			} else if (centerTile.zoomLevel > state.zoomLevel
					&& previousTile != null) {
				useTile = previousTile;
			} else {
				useTile = centerTile;
			}

			// When the chosen composite does not cover the whole view, a covering one is drawn
			// first so the chosen one paints over it.
			if (!containsRect(useTile.bounds, targetBounds)) {
				Tile boundingTile = findTile(targetBounds);

				if (boundingTile != null) {
					// drawTile saves and rotates without restoring, so the count is restored here
					// before the second drawTile rotates again.
					int saveCount = canvas.getSaveCount();
					drawTile(canvas, state, boundingTile);
					canvas.restoreToCount(saveCount);
				}
			}

			// draw the picked tile
			drawTile(canvas, state, useTile);
		}

		// Set after drawing, so drawTile in this frame and the RefreshTask started above still use
		// the previous zoom.
		zoom = state.zoomLevel;
		return targetBounds;
	}

	/**
	 * Crops the part of a composite matching the visible area and stretches it over the view,
	 * rotated about the pivot. The view's geographic bounds at this.zoom are turned into source
	 * pixels by their fraction of drawnTile.bounds: with bounds 37.60 to 37.50 in a
	 * 3584-pixel-high bitmap, a visible top of 37.58 gives 3584 × 0.02 / 0.10 = 716.
	 */
	public void drawTile(Canvas canvas, RenderState state, Tile drawnTile) {
		if (drawnTile == null) {
			return;
		}
		if (drawnTile.bitmap == null) {
			return;
		}
		if (canvas == null) {
			return;
		}

		double longitude = state.longitude;
		double latitude = state.latitude;
		int zoom = this.zoom;
		float centerX = (float) projection.lngToTileX(zoom, longitude, latitude);
		float centerY = (float) projection.latToTileY(zoom, longitude, latitude);
		float offsetX = state.pivotX;
		float offsetY = state.pivotY;
		Rect controlBounds = new Rect();
		controlBounds.set(0, 0, viewWidth, viewHeight);
		// The saved state is left for the caller to restore.
		canvas.save();
		rotating = true;
		canvas.rotate(state.rotation, offsetX, offsetY);
		RectF tileBounds = new RectF();
		mapView.getScreenBounds(controlBounds, offsetX, offsetY, centerX,
				centerY, tileBounds);
		RectF targetBounds = new RectF();
		targetBounds.top = (float) projection.tileYToLat(zoom, tileBounds.left,
				tileBounds.top);
		targetBounds.left = (float) projection.tileXToLng(zoom, tileBounds.left,
				tileBounds.top);
		targetBounds.bottom = (float) projection.tileYToLat(zoom, tileBounds.right,
				tileBounds.bottom);
		targetBounds.right = (float) projection.tileXToLng(zoom, tileBounds.right,
				tileBounds.bottom);
		Rect tileFrom = new Rect(0, 0, viewWidth, viewHeight);
		Rect tileTo = new Rect(0, 0, viewWidth, viewHeight);
		tileFrom.left = (int) (drawnTile.bitmapWidth
				* (targetBounds.left - drawnTile.bounds.left) / drawnTile.bounds
				.width());
		tileFrom.top = (int) (drawnTile.bitmapHeight
				* (drawnTile.bounds.top - targetBounds.top) / -drawnTile.bounds
				.height());
		tileFrom.right = (int) (drawnTile.bitmapWidth
				* (targetBounds.right - drawnTile.bounds.left) / drawnTile.bounds
				.width());
		tileFrom.bottom = (int) (drawnTile.bitmapHeight
				* (drawnTile.bounds.top - targetBounds.bottom) / -drawnTile.bounds
				.height());

		// Where the crop runs past the bitmap, the source is clamped and the destination edge
		// moved by the overshoot times the destination-to-source scale. A source from −100 to 900
		// drawn over 1080 pixels has scale 1.08, so the destination starts at 108.
		if (tileFrom.left < 0) {
			tileTo.left = (int) (Math.abs((float) tileFrom.left) * ((float) tileTo
					.width() / tileFrom.width()));
			tileFrom.left = 0;
		}

		if (tileFrom.top < 0) {
			tileTo.top = (int) (Math.abs((float) tileFrom.top) * ((float) tileTo
					.height() / tileFrom.height()));
			tileFrom.top = 0;
		}

		// The right and bottom edges are pulled in from the view edge the same way; the ratio is
		// taken from the already clamped rectangles, which keeps the same scale.
		if (tileFrom.right > drawnTile.bitmapWidth) {
			tileTo.right = viewWidth
					- (int) ((tileFrom.right - drawnTile.bitmapWidth) * ((float) tileTo
							.width() / tileFrom.width()));
			tileFrom.right = drawnTile.bitmapWidth;
		}

		if (tileFrom.bottom > drawnTile.bitmapHeight) {
			tileTo.bottom = viewHeight
					- (int) ((tileFrom.bottom - drawnTile.bitmapHeight) * ((float) tileTo
							.height() / tileFrom.height()));
			tileFrom.bottom = drawnTile.bitmapHeight;
		}

		canvas.drawBitmap(drawnTile.bitmap, tileFrom, tileTo, bitmapPaint);
	}

	/**
	 * Draws every visible cell straight from the cache, rotated about the pivot, falling back to a
	 * fetch, a parent or child tile from memory, or a placeholder. Nothing is drawn unless
	 * MapConfig.keyValid is true, and the canvas is saved and rotated here without a matching
	 * restore.
	 */
	public void drawTileGrid(Canvas canvas, RenderState state) {
		try {

			if (!MapConfig.keyValid) {
				return;
			}
			if (this.tileManager != null) {
				this.tileManager.prepare();
			}

			float cellScale = state.scale;
			int emptyTileMode = state.extra;
			// Pixel size of cached tile bitmaps, used only for source rectangles; cellScale sets
			// the on-screen size.
			int tileDimension = 512;

			if (displayMode == 1) {
				tileDimension = 256;
			}

			float mapZoom = state.zoomLevel;
			float offsetX = state.pivotX;
			float offsetY = state.pivotY;
			float mapX = (float) projection.lngToTileX(mapZoom,
					state.longitude, state.latitude);
			float mapY = (float) projection.latToTileY(mapZoom,
					state.longitude, state.latitude);

			if (canvas != null) {
				canvas.save();
				rotating = true;
			} else {
				return;
			}

			Rect frame = new Rect();
			frame.set(0, 0, viewWidth, viewHeight);

			canvas.rotate(state.rotation, offsetX, offsetY);

			RectF tileBounds = new RectF();
			mapView.getScreenBounds(frame, offsetX, offsetY, mapX, mapY,
					tileBounds);

			if (tileSource != null && tileSource.getYDirection() <= 0) {
				return;
			}

			// The grid covers every tile touched by tileBounds: left 100.3 to right 103.1 gives
			// start 100 and width ceil(3.1) = 4, tiles 100 to 103.
			int tileStartX = (int) Math.floor(tileBounds.left);
			int tileStartY = (int) Math.floor(tileBounds.top);
			int tileWidth = (int) Math.ceil(tileBounds.right - tileStartX);
			int tileHeight = (int) Math.ceil(tileBounds.bottom - tileStartY);
			RectF targetBounds = new RectF();
			targetBounds.top = (float) projection.tileYToLat(mapZoom,
					tileBounds.left, tileBounds.top);
			targetBounds.left = (float) projection.tileXToLng(mapZoom,
					tileBounds.left, tileBounds.top);
			targetBounds.bottom = (float) projection.tileYToLat(mapZoom,
					tileBounds.right, tileBounds.bottom);
			targetBounds.right = (float) projection.tileXToLng(mapZoom,
					tileBounds.right, tileBounds.bottom);
			Rect usedArea = new Rect();
			RectF tileCell = new RectF();

			if (tileSource == null) {
				// no tile source: cover the whole grid with placeholders
				for (int a = 0; a < tileWidth; a++) {
					for (int b = 0; b < tileHeight; b++) {
						// Each cell sits at its tile offset from the centre times cellScale from
						// the pivot: tile 100 with mapX 101.5, scale 256 and pivot 540 lands at
						// −1.5 × 256 + 540 = 156.
						drawPlaceholder(canvas, (a + tileStartX - mapX)
								* cellScale + offsetX, (b + tileStartY - mapY)
								* cellScale + offsetY, cellScale, false);
					}
				}
				return;
			}

			int maxZoom = tileSource.getMaxZoom();
			int coveredX = viewWidth / tileDimension;
			int coveredY = viewHeight / tileDimension;
			// With drawMode 0 only the central columns and rows plus a border are drawn: tileWidth
			// 8, a 1080-pixel view and 512-pixel tiles give coveredX 2 and offset 4 − 1 = 3, so
			// columns below 2 or above 6 are skipped. The integer division happens before the
			// float assignment, so the ceil calls change nothing.
			float centerOffsetX = tileWidth / 2 - coveredX / 2;
			float centerOffsetY = tileHeight / 2 - coveredY / 2;
			int centerDistanceX = (int) Math.ceil(centerOffsetX);
			int centerDistanceY = (int) Math.ceil(centerOffsetY);

			for (int a = 0; a < tileWidth; a++) {
				if (state.drawMode == 0
						&& (a < centerDistanceX - 1 || a > tileWidth
								- centerDistanceX + 1)) {
					continue;
				}

				// Rows run from last to first, so cells are painted bottom up in screen order.
				for (int b = tileHeight - 1; b > -1; b--) {
					if (state.drawMode == 0
							&& (b < centerDistanceY - 1 || b > tileHeight
									- centerDistanceY + 1)) {
						continue;
					}

					int tileX = tileStartX + a;
					int tileY = tileStartY + b;
					float tileDrawX = (tileX - mapX) * cellScale + offsetX;
					float tileDrawY = (tileY - mapY) * cellScale + offsetY;
					// Keys use mirrored rows, the same numbering as requestTiles and loadTile.
					int normalizedY = (int) (Math.pow(2, state.zoomLevel) - 1) - tileY;
					String cacheKey = tileCache.buildKey(tileSource, tileX,
							normalizedY, state.zoomLevel);
					boolean withinMaxZoom = state.zoomLevel <= maxZoom;

					Bitmap bmp = tileCache.getCached(cacheKey);

					// A placeholder is painted first so the cell is not left bare if every
					// fallback below fails.
					if (bmp == null) {
						drawPlaceholder(canvas, tileDrawX, tileDrawY,
								cellScale, false);
						if (!state.skipFetch) {
							// This frame's tile count feeds tileCache.prefetchDepth and retryCount
							// before fetching. Unrotated, prefetchDepth only grows to tileWidth ×
							// tileHeight and retryCount takes all of it, or half in displayMode 1;
							// rotated, prefetchDepth is replaced only while it equals 2.
							if (state.rotation == 0) {
								if (tileCache.prefetchDepth < tileWidth * tileHeight) {
									tileCache.prefetchDepth = tileWidth * tileHeight;
								}

								if (displayMode == 1) {
									tileCache.retryCount = tileCache.prefetchDepth / 2;
								} else {
									tileCache.retryCount = tileCache.prefetchDepth;
								}
							} else {
								if (tileCache.prefetchDepth == 2) {
									tileCache.prefetchDepth = tileWidth * tileHeight;
								}
								tileCache.retryCount = tileCache.prefetchDepth;
							}
							// only fetch while the zoom level is unchanged since drawing started
							if (mapZoom == state.zoomLevel) {
								bmp = tileCache.getTile(null, tileSource,
										tileX, normalizedY, state.zoomLevel,
										true);

								String nameSecondary = tileCache.buildKey(
										tileSource, tileX, normalizedY, state.zoomLevel);

								// The key rebuilt above equals cacheKey, so the same mirrored key
								// is queued for onTileResult.
								if (bmp == null) {
									synchronized (pendingKeys) {
										if (!pendingKeys.contains(nameSecondary)) {
											pendingKeys.add(nameSecondary);
										}
									}
								}
							}
						}

						if (bmp == null) {
							String nameSecondary = null;

							// Fallback from the memory cache only. When zoomThreshold is at most
							// the stored zoom, the parent at zoomLevel − 1 with halved indexes is
							// tried; otherwise the child at zoomLevel + 1 with odd indexes 2x+1,
							// 2y+1. Nothing is looked up above the source's maximum zoom.
							if (state.zoomThreshold <= this.zoom) {
								nameSecondary = tileCache.buildKey(tileSource,
										tileX / 2, normalizedY / 2,
										state.zoomLevel - 1);
							} else {
								nameSecondary = tileCache.buildKey(tileSource,
										2 * tileX + 1, 2
												* normalizedY + 1,
										state.zoomLevel + 1);
							}

							if (withinMaxZoom && nameSecondary != null) {
								bmp = tileCache.getCached(nameSecondary);
							}

							if (bmp != null) {
								if (state.zoomThreshold <= this.zoom) {
									// The parent quarter is chosen by the parity of the column and
									// the screen-order row: in a 512-pixel tile an odd tileX takes
									// pixels 256 to 512 across, an even one 0 to 256, and tileY
									// does the same downward.
									int divisible = tileX % 2;
									int imageX = divisible * tileDimension / 2;
									divisible = tileY % 2;
									int imageY = divisible * tileDimension / 2;
									usedArea.set(imageX, imageY, tileDimension
											/ 2 + imageX, tileDimension / 2
											+ imageY);
									tileCell.set(tileDrawX, tileDrawY,
											tileDrawX + cellScale, tileDrawY
													+ cellScale);
									canvas.drawRect(tileCell, fillPaint);
									canvas.drawBitmap(bmp, usedArea, tileCell,
											bitmapPaint);
									if (state.showMarkers) {
										new TileMarker(bmp, tileDrawX,
												tileDrawY);
									}
								} else if (state.drawMode == -1) {
									drawPlaceholder(canvas, tileDrawX, tileDrawY,
											cellScale, false);
								}
								cachedBytes += bmp.getByteCount();
							}
						} else {
							// Tile returned by getTile during this frame: the fill colour goes
							// underneath, then the full tile is scaled to the cell.
							usedArea.set(0, 0, tileDimension, tileDimension);
							tileCell.set(tileDrawX, tileDrawY, tileDrawX
									+ cellScale, tileDrawY + cellScale);
							canvas.drawRect(tileCell, fillPaint);
							canvas.drawBitmap(bmp, usedArea, tileCell,
									bitmapPaint);
							cachedBytes += bmp.getByteCount();
							if (state.showMarkers) {
								new TileMarker(bmp, tileDrawX, tileDrawY);
							}
						}
					} else { // cache found
						// Cache hit: drawn directly, without the fill underneath.
						usedArea.set(0, 0, tileDimension, tileDimension);
						tileCell.set(tileDrawX, tileDrawY, tileDrawX
								+ cellScale, tileDrawY + cellScale);
						canvas.drawBitmap(bmp, usedArea, tileCell, bitmapPaint);
						cachedBytes += bmp.getByteCount();
						if (state.showMarkers) {
							new TileMarker(bmp, tileDrawX, tileDrawY);
						}
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception e) {
		}
	}

	/**
	 * Routes each loader result to onTileResult; the constructor calls this.
	 */
	public void registerListener() {
		tileManager.setTileListener(new com.skt.map.TileLoader.TileListener() {
			@Override
			public void onResult(com.skt.map.TileLoader.TileRequest request) {
				onTileResult(request);
			}
		});
	}

	/**
	 * Handles a finished loader request. Cancelled requests clear the tile cache's memory. Failed
	 * ones, and successful ones without a bitmap, are queued again until retries reaches 5: a
	 * request at 4 is bumped to 5 and requeued, one at 5 is dropped.
	 */
	public void onTileResult(com.skt.map.TileLoader.TileRequest request) {
		if (request == null) {
			return;
		}
		// zoom_x_y.png, used as the key for the memory cache, the disk save and pendingKeys
		// removal.
		String name = request.zoom + "_" + request.x + "_" + request.y + ".png";
		if (request.cancelled) {
			if (tileCache != null)
				tileCache.clearMemory();
			return;
		} else if (request.failed) {
			if (request.retries < 5) {
				request.retries++;
				tileCache.loader.queueLoad(request);
			}
			return;
		} else {
			int retries = request.retries;
		}

		// During a transition the tile is cached in memory only, and a redraw is posted just for
		// the current zoom.
		if (transitionProgress != 0) {
			if (request.bitmap != null) {
				if (request.source == 0) {
					tileCache.cacheBitmap(name, request.bitmap);
				}
			}
			if (request.zoom == zoom) {
				invalidateView();
			}
			return;
		}

		// Outside a transition, results for another zoom are discarded without caching.
		if (request.zoom != zoom) {
			return;
		}

		if (request.bitmap != null) {
			if (request.source == 0) {
				tileCache.cacheBitmap(name, request.bitmap);
			}

			synchronized (pendingKeys) {
				if (pendingKeys.size() > 0) {
					if (pendingKeys.contains(name)) {
						pendingKeys.remove(name);
					}
				}
			}

			// Only results with source 0 are written to the memory and disk caches.
			if (request.source == 0) {
				tileCache.saveToDisk(name, request.bitmap);
			}

			if (request.zoom == zoom) {
				invalidateView();
			}
		} else {
			if (request.retries < 5) {
				request.retries++;
				tileCache.loader.queueLoad(request);
			}
		}
	}

	/**
	 * Uses postInvalidate, so TileLoadTask threads and loader callbacks can request a redraw
	 * without drawing themselves.
	 */
	private void invalidateView() {
		mapView.postInvalidate();
	}

	public int getCachedBytes() {
		return cachedBytes;
	}

	/**
	 * Changes the static level for every instance; TileLoadTask, RefreshTask, requestTiles and
	 * loadTile read it on their next run.
	 */
	public void setDetailLevel(int level) {
		detailLevel = level;
	}

	public int getDetailLevel() {
		return detailLevel;
	}
}
