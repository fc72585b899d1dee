/*
 * Draws the markers held in items onto the map canvas, either one by one or grouped into clusters,
 * and draws an info bubble above the marker that is selected or set to show its callout. attach
 * must run before anything else, because it sets mapView, the screen metrics, the tail drawable
 * and the bubble views that every other method reads. Each draw pass stores a touch rectangle on
 * each marker it draws. findItemsAt and onTap test taps against those rectangles, so taps match
 * the last frame drawn. onTap sets hasSelection, selectedId and tapped, and the next draw reads
 * them to pick which bubble to draw and whether to pan the map.
 */
package com.skt.map;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Layer that draws markers, optionally clustered, and their info callouts.
 */
public class ClusterOverlay implements MapLayer {
	/**
	 * Collection of {@link Marker}
	 */
	public Map<String, Marker> items = new LinkedHashMap<String, Marker>();
	/**
	 * Emptied at the start of every drawClustered pass, then filled, keyed by title, with the
	 * markers drawn with the cluster icon; findItemsAt reads it when clustering is on.
	 */
	public Map<String, Marker> clusterItems = new LinkedHashMap<String, Marker>();
	

	private MapView mapView = null;

	private DisplayMetrics metrics = null;

	private int screenWidth = 0;
	
	/**
	 * In clustered mode, decides whether non-draggable markers are drawn at all; draggable markers
	 * ignore it.
	 */
	private boolean showUnclustered = true;

	/**
	 * Reused on every findItemsAt call and cleared at its start, so a list returned earlier
	 * changes when the method is called again.
	 */
	private ArrayList<Marker> hits = new ArrayList<Marker>();

	private Drawable tailDrawable = null;

	private LinearLayout infoBox = null;

	private ImageView iconView = null;

	private TextView titleView = null;

	private TextView snippetView = null;

	private ImageView extraIconView = null;

	public boolean hasSelection = false;

	/**
	 * Compared with Marker.getTitle() to find the selected marker; deselect and onTap set it to
	 * null, not back to the empty string.
	 */
	public String selectedId = "";

	/**
	 * Top-left of the last bubble drawn, in the same unrotated screen coordinates as px and py;
	 * drawInfo uses it to pan the map and to build the callout hit rectangle.
	 */
	private int bubbleX = 0;

	private int bubbleY = 0;

	/**
	 * Fixed once in attach from the two text heights, while bubbleWidth is recomputed for every
	 * bubble.
	 */
	private int bubbleWidth = 0;

	private int bubbleHeight = 0;

	private int tailWidth = 0;

	private int tailHeight = 0;

	private int titleHeight = 0;

	private int snippetHeight = 0;

	private Context context = null;
	
	/**
	 * Zero turns off every callout in draw; attach sets it to 100.
	 */
	private int infoLevel = 0;
	
	/**
	 * Set by onTap when a marker is hit and cleared by the next drawInfo, so the map pans at most
	 * once per tap.
	 */
	private boolean tapped = false;
	
	/**
	 * attach sets it true and every onTap clears it; while it is true and nothing is selected,
	 * markers with callouts shown draw their bubble.
	 */
	private boolean infoShown = false;
	

	/**
	 * Generate instance.
	 */
	public ClusterOverlay(Context context) {
		this.context = context;
	}

	@Override
	public void attach(MapView mapView) {
		this.mapView = mapView;
		
		// screenWidth is measured here because drawInfo caps a bubble at half of it and checks
		// whether the bubble runs off the right edge.
		metrics = new DisplayMetrics();
		@SuppressWarnings("deprecation")
		WindowManager wm = (WindowManager)mapView.getContext().getSystemService(mapView.getContext().WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            screenWidth = size.x;
        } else {
            screenWidth = wm.getDefaultDisplay().getWidth();
        }

		// The tail is scaled by density, and its bounds start at 0,0 so that it draws at the
		// origin after drawInfo translates the canvas.
		Bitmap base = loadBitmap("info_box_tail_bottom", true);
		tailDrawable = new BitmapDrawable(context.getResources(), base);
		tailDrawable.setBounds(0, 0, tailDrawable.getMinimumWidth(),
				tailDrawable.getMinimumHeight());

		tailWidth = tailDrawable.getMinimumWidth();
		tailHeight = tailDrawable.getMinimumHeight();

		infoBox = new LinearLayout(context);
		infoLevel = 100;
		// The box bitmap is not scaled, because the LinearLayout stretches it as a background to
		// the bubble size set at layout time.
		Bitmap box = loadBitmap("info_box", false);
		
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		infoBox.setLayoutParams(params1);
		infoBox.setOrientation(LinearLayout.HORIZONTAL);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			infoBox.setBackground(new BitmapDrawable(context.getResources(), box));

	    } else {
	    	@SuppressWarnings("deprecation")
			Drawable d1 = new BitmapDrawable(context.getResources(), box);
	    	infoBox.setBackgroundDrawable(d1);	    	
	    }


		iconView = new ImageView(context);
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		iconView.setLayoutParams(iconParams);
		infoBox.addView(iconView);

		titleView = new TextView(mapView.getContext());
		RelativeLayout.LayoutParams tParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleView.setLayoutParams(tParams);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(14);
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);

		// This local FontMetrics shadows the DisplayMetrics field only within this method. The
		// height spans top to bottom: top -15.2 and bottom 3.9 give ceil(19.1) = 20.
		Paint.FontMetrics metrics = titleView.getPaint().getFontMetrics();
		titleHeight = (int) Math
				.ceil(Math.abs(metrics.bottom) + Math.abs(metrics.top));
		
		snippetView = new TextView(mapView.getContext());
		RelativeLayout.LayoutParams sParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		snippetView.setLayoutParams(sParams);
		snippetView.setTextColor(Color.WHITE);
		snippetView.setTextSize(12);
		snippetView.setSingleLine(true);
		snippetView.setEllipsize(TextUtils.TruncateAt.END);

		Paint.FontMetrics sMetrics = snippetView.getPaint().getFontMetrics();
		snippetHeight = (int) Math.ceil(Math.abs(sMetrics.bottom)
				+ Math.abs(sMetrics.top));

		infoBox.addView(titleView);
		infoBox.addView(snippetView);
		
		extraIconView = new ImageView(context);
		RelativeLayout.LayoutParams extraIconParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		extraIconView.setLayoutParams(extraIconParams);
		infoBox.addView(extraIconView);

		// With a title height of 20, a snippet height of 17 and density 1, the bubble is 20 + 17 +
		// 10 = 47 px tall.
		bubbleHeight = titleHeight + snippetHeight + toPixels(10);
		
		infoShown = true;
	}

	/**
	 * Load an asset with resource name.
	 * 
	 * @param path
	 *            Resource name of the asset.
	 * @param resizable
	 *            Whether to scale the bitmap to the screen density.
	 * @return The loaded (and possibly converted to the screen resolution)
	 *         bitmap.
	 */
	public Bitmap loadBitmap(String path, boolean resizable) {
		Bitmap bitmap = null;
		// Reads path plus ".png" from the app assets. Any exception while opening or decoding is
		// swallowed, and bitmap stays null.
		AssetManager assetMgr = context.getResources().getAssets();
		try {
			InputStream is = assetMgr.open(path + ".png",
					AssetManager.ACCESS_BUFFER);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
		}

		// Scaling runs through toPixels, so a 20x10 asset becomes 40x20 at density 2 but stays
		// 20x10 at density 1.33.
		if (resizable) {
			bitmap = Bitmap.createScaledBitmap(bitmap,
					toPixels(bitmap.getWidth()), toPixels(bitmap.getHeight()),
					true);
		}

		return bitmap;
	}


	/**
	 * Converts a dip value to pixels; densities below 1.5 count as 1.
	 */
	public int toPixels(float dipUnit) {
		// Fills metrics lazily when attach has not run yet; this still needs mapView to be set.
		if(metrics == null){
			metrics = new DisplayMetrics();
			@SuppressWarnings("deprecation")
			WindowManager wm = (WindowManager)mapView.getContext().getSystemService(mapView.getContext().WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(metrics);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
	            Point size = new Point();
	            wm.getDefaultDisplay().getSize(size);
	            screenWidth = size.x;
	        } else {
	            screenWidth = wm.getDefaultDisplay().getWidth();
	        }
		}
		
		
		float density = metrics.density;

		// Densities under 1.5 count as 1, so 10 dip is 10 px at density 1.33. The result is
		// truncated, so 3 dip at density 2.625 gives 7.875, which becomes 7.
		if (density < 1.5) {
			density = 1;
		}
		return (int) (density * dipUnit);
	}

	@Override
	public void draw(Canvas canvas, RectF view, boolean zoomChanged) {
		// Clustering is read from mapView on every frame, so turning it on or off takes effect at
		// the next draw.
		if(this.mapView.getEnableClustering()) {
			drawClustered(canvas);
		}
		else {
			/*
			 * Marker Icon Draw
			 */
			try {
				synchronized (items) {
					// Iterates a snapshot of the keys so that the loop never iterates the map's
					// own key view; the null check covers a key whose entry is gone.
					ArrayList<String> keyList = new ArrayList<String>(this.items.keySet());
					for(int i = 0 ; i < keyList.size() ; i++) {
						Marker ld = items.get(keyList.get(i));
						if(ld == null) {
							continue;
						}
						
						try {
							// Only markers with priority 2 are drawn or get touch rectangles; all
							// other markers are skipped and cannot be hit.
							if(ld.getPriority() == 2) {
								// With the map rotated, the screen position comes from the rotated
								// converter, which takes latitude first, unlike geoToScreenX
								// below, which takes longitude first.
								if(mapView.getRotateData() != 0) {
									Bitmap bmp = ld.getIcon();
		
									if(bmp == null) {
										bmp = mapView.getDefaultIcon();
									}
									
									
									int px = mapView.geoToRotatedScreenX(ld.latitude, ld.longitude);
									int py = mapView.geoToRotatedScreenY(ld.latitude, ld.longitude);
									
									
									
									float anchorX = ld.getOffsetX();
									float anchorY = ld.getOffsetY();
									
									
									int w = bmp.getWidth();
									int h = bmp.getHeight();
									
									// The anchor is a fraction of the icon size, truncated to
									// pixels. A result of 0 means centre, so with w = 40 both
									// anchor 0 and anchor 0.01 give offX = 20.
									int offX = (int)(anchorX * w);
									int offY = (int)(anchorY * h);
									
									if(offX == 0) {						
										offX = w / 2;
									}
									
									if(offY == 0) {						
										offY = h / 2;
									}
									
									
									canvas.save();
									
									// Rotating the canvas by the negative map angle around the
									// view centre keeps the icon in step with the rotated map,
									// while left and top stay in unrotated coordinates.
									canvas.rotate(-mapView.getRotateData(), mapView.getCenterPointX(), mapView.getCenterPointY());
									int left = px - offX;
									int top = py - offY;
									canvas.translate(left, top);
									if(!bmp.isRecycled()) {
										canvas.drawBitmap(bmp, 0, 0, null);
									}
									
									
									// The touch rectangle is stored unrotated and sized to the
									// icon, and hit tests compare raw tap points against it.
									Rect touchBounds = new Rect();
									touchBounds.left = left;
									touchBounds.top = top;
									touchBounds.right = touchBounds.left + w;
									touchBounds.bottom = touchBounds.top + h;
		
									ld.setTouchBounds(touchBounds);
									
									canvas.restore();
									
									// With callouts shown, only the selected, visible marker gets
									// a bubble once something is selected, and any such marker
									// gets one while infoShown holds. Without callouts shown, only
									// the selected, visible marker does. The icon top is passed so
									// that the tail sits above the icon.
									if(infoLevel != 0 ) {									
										if(ld.isCalloutShown()) {
											if(hasSelection) {
												if(ld.getTitle().equals(selectedId)&&ld.isVisible()) {
													drawInfo(canvas,ld, px,top);
												}
											}
											else if(infoShown) {
												drawInfo(canvas, ld, px, top);
											}
										}
										else if(hasSelection) {
											if(ld.getTitle().equals(selectedId)&&ld.isVisible()) {
												drawInfo(canvas,ld, px,top);
											}
										}
									}
								}	
								else {
									Bitmap bmp = ld.getIcon();
				
									if(bmp == null) {
										bmp = mapView.getDefaultIcon();
									}
									
									int px = mapView.geoToScreenX(ld.longitude, ld.latitude);
									int py = mapView.geoToScreenY(ld.longitude, ld.latitude);						
									
									
									float anchorX = ld.getOffsetX();
									float anchorY = ld.getOffsetY();
									
									
									int w = bmp.getWidth();
									int h = bmp.getHeight();
									
									int offX = (int)(anchorX * w);
									int offY = (int)(anchorY * h);
									
									if(offX == 0) {						
										offX = w / 2;
									}
									
									if(offY == 0) {						
										offY = h / 2;
									}
									
									
									int left = px - offX;
									int top = py - offY;
									
									
									canvas.drawBitmap(bmp, left, top, null);
									
									
									Rect touchBounds = new Rect();
									touchBounds.left = left;
									touchBounds.top = top;
									touchBounds.right = touchBounds.left + w;
									touchBounds.bottom = touchBounds.top + h;
		
									ld.setTouchBounds(touchBounds);
									
									if(infoLevel != 0) {									
										if(ld.isCalloutShown()) {
											if(hasSelection) {
												if(ld.getTitle().equals(selectedId)&&ld.isVisible()) {
													drawInfo(canvas, ld, px,top);
												}
											}
											else if(infoShown) {
												drawInfo(canvas, ld, px, top);
											}
										}
										else if(hasSelection) {
											if(ld.getTitle().equals(selectedId)&&ld.isVisible()) {
												drawInfo(canvas,ld, px,top);
											}
										}
									}
								}
							}
						}catch (RuntimeException e) {
							// Runtime exceptions are rethrown, while checked exceptions are
							// dropped and the loop moves on to the next marker.
							throw e;
						}catch (Exception e) {
						}
					}
				}
			} catch(RuntimeException e){
				throw e;
			}catch (Exception e) {
			}
		}
	}
	
	public void drawInfo(Canvas canvas, Marker marker, int px, int py) {
		canvas.save();
		// Uses the same rotation as the markers so the bubble follows its icon. The tail is
		// centred on px and ends 2dp above the icon top, so px 200, a tail 20 wide and density 1
		// give left 190.
		canvas.rotate(-mapView.getRotateData(), mapView.getCenterPointX(), mapView.getCenterPointY());
		int left = px - tailWidth / 2;
		int top = py - tailHeight  - toPixels(2);

		canvas.translate(left, top);
		tailDrawable.draw(canvas);

		Bitmap iconBmp = marker.getSelectedIcon();
		Bitmap youtubeBmp = marker.getHoverIcon();
		
		String title = marker.getCaption();
		String desc = marker.getSubtitle();

		titleView.setText(title);
		float titleWidth = titleView.getPaint().measureText(title);

		float descWidth = 0;

		if (desc != null) {
			snippetView.setText(desc);
			descWidth = snippetView.getPaint().measureText(desc);
		} else {
			snippetView.setText("");
		}

		// The text column is as wide as the wider of the title and the snippet.
		int textWidth = (int) (titleWidth > descWidth ? titleWidth : descWidth);
		int iconWidth = 0;
		int iconHeight = 0;

		int youtubeWidth = 0;
		int youtubeHeight = 0;		
		
		int padding = toPixels(7);

		int leftOffset = toPixels(10);

		// With a left icon the padding becomes 3dp and the left offset 14dp; without one they stay
		// 7dp and 10dp.
		if (iconBmp != null) {
			iconView.setImageBitmap(iconBmp);
			iconWidth = iconBmp.getWidth();
			iconHeight = iconBmp.getHeight();
			padding = toPixels(3);
			leftOffset = toPixels(14);
		}
		int youtubePadding = 0;
		if(youtubeBmp != null) {
			extraIconView.setImageBitmap(youtubeBmp);
			youtubeWidth = youtubeBmp.getWidth();
			youtubeHeight = youtubeBmp.getHeight();
			youtubePadding = toPixels(3);
		}

		bubbleWidth = textWidth + iconWidth + youtubeWidth + padding + youtubePadding + leftOffset;
		// On a screen 1080 px wide the bubble is capped at 540 px, and the text views end their
		// lines with an ellipsis.
		if (bubbleWidth > screenWidth / 2) {
			bubbleWidth = screenWidth / 2;
		}

		int pt = tailDrawable.getMinimumWidth() / 2;
		int l = toPixels(4);
		// pl centres the bubble over the tail: a bubble 200 wide and a tail 20 wide give pl = -90,
		// so with left 190 the bubble starts at 100 and is centred on px 200. pw lifts the bubble
		// by its height less 4dp, so it overlaps the tail by 4dp.
		int pl = -bubbleWidth / 2 + pt;
		int pw = -bubbleHeight + l;

		bubbleX = left + pl;
		bubbleY = top + pw;

		// The canvas is now at the bubble's top-left, so the view layouts that follow use
		// coordinates local to the bubble.
		canvas.translate(pl, pw);
		infoBox.layout(0, 0, bubbleWidth, bubbleHeight);

		if (iconBmp != null) {
			iconView.layout(toPixels(7), bubbleHeight / 2 - iconHeight / 2,
					iconWidth, iconHeight + (bubbleHeight / 2 - iconHeight / 2));

		}
		
		if(youtubeBmp != null) {
			// The extra icon sits 7dp in from the right edge and is centred vertically, and
			// textRight keeps the text clear of it.
			extraIconView.layout(bubbleWidth - youtubeWidth - toPixels(7), bubbleHeight / 2 - youtubeHeight / 2,
					bubbleWidth - toPixels(7), youtubeHeight + (bubbleHeight / 2 - youtubeHeight / 2));
		}

		
		int textRight = bubbleWidth - youtubeWidth - youtubePadding - toPixels(7);
		// Without a snippet, the title alone is centred vertically. Otherwise the title and
		// snippet are centred as a pair, with the snippet 2dp below the title height.
		if (descWidth < 1) {
			titleView.layout(iconWidth + padding, bubbleHeight / 2
					- titleHeight / 2, textRight, bubbleHeight);
		} else {


			titleView.layout(iconWidth + padding, bubbleHeight / 2
					- (titleHeight + snippetHeight) / 2, textRight, bubbleHeight);

			snippetView.layout(iconWidth + toPixels(7), toPixels(2) + titleHeight,
					textRight, bubbleHeight);
		}


		infoBox.draw(canvas);

		canvas.restore();
		
		
		int dx = 0;
		int dy = 0;
		
		// Only the first draw after a tap pans: a bubble at x -30 with density 1 gives dx = -40,
		// and one past the right edge gives its overflow plus 10dp. Only the top edge is checked
		// vertically.
		if(tapped) {
			tapped = false;
			if(this.bubbleX < 0) {
				dx = this.bubbleX - toPixels(10);
			}
			else if(this.bubbleWidth + this.bubbleX > this.screenWidth) {
				dx = this.bubbleWidth - (this.screenWidth - this.bubbleX) + toPixels(10);
			}
			
			if(this.bubbleY < 0) {
				dy = this.bubbleY - toPixels(10);
			}
			
			if(!(dx == 0 && dy == 0)) {
				mapView.moveCenterBy(dx, dy);
			}
		}
		
		Rect calloutBounds = new Rect();
		// The hit rectangle is shifted by the same dx and dy passed to moveCenterBy, so it lines
		// up with where the bubble will be after the pan.
		calloutBounds.left = this.bubbleX + dx;
		calloutBounds.top = this.bubbleY + dy;

		calloutBounds.right = calloutBounds.left + this.bubbleWidth;
		calloutBounds.bottom = calloutBounds.top + this.bubbleHeight;

		marker.setCalloutBounds(calloutBounds);
		
		
		if(youtubeBmp != null) {
			Rect iconBounds = new Rect();
			// The button's hit area extends 14dp left of the extra icon and covers the full bubble
			// height.
			iconBounds.left = this.bubbleX + bubbleWidth - youtubeWidth - toPixels(14) + dx;
			iconBounds.top = this.bubbleY + dy;

			iconBounds.right = iconBounds.left + youtubeWidth + toPixels(14);
			iconBounds.bottom = iconBounds.top + this.bubbleHeight;

			marker.setIconBounds(iconBounds);
		}
	}
	
	public void setShowUnclustered(boolean showUnclustered) {
		// Read only by drawClustered, so it has no effect while clustering is off.
		this.showUnclustered = showUnclustered;
	}

	public ArrayList<Marker> findItemsAt(PointF m) {
		hits.clear();

		if (items.size() > 0) {
			int fx = (int) m.x;
			int fy = (int) m.y;

			synchronized (items) {
				ArrayList<String> keyList = new ArrayList<String>(this.items.keySet());
				if(!this.mapView.getEnableClustering()) {
					// Without clustering, keys are searched from last to first so that the marker
					// drawn on top wins, and only that one is returned.
					for (int i = keyList.size() - 1; i > -1; i--) {
						if (items.get(keyList.get(i)).getTouchBounds() != null
								&& items.get(keyList.get(i)).getTouchBounds().contains(fx, fy)) {
							hits.add(items.get(keyList.get(i)));
							break;
						}
					}
				}
				else {
					synchronized (this.clusterItems) {
						ArrayList<String> clusterKeyList = new ArrayList<String>(this.clusterItems.keySet());
						
						int newPos = -1;
						// The loop does not stop at the first match, so when several cluster
						// rectangles contain the point, the last in insertion order is used.
						for (int i = 0; i < clusterKeyList.size(); i++) {
							if (clusterItems.get(clusterKeyList.get(i)).getTouchBounds() != null
									&& clusterItems.get(clusterKeyList.get(i)).getTouchBounds().contains(fx, fy)) {
								newPos = i;
							}
						}
						
						if(newPos != -1) {
							String title = clusterItems.get(clusterKeyList.get(newPos)).getTitle();
							int px = 0, py = 0;
							// Takes the screen position of the last cluster entry with that title
							// as the centre of the cluster.
							for (int i = 0; i < clusterKeyList.size(); i++) {
								if(clusterItems.get(clusterKeyList.get(i)).getTitle().equals(title)) {
									px = mapView.geoToRotatedScreenX(clusterItems.get(clusterKeyList.get(i)).latitude, clusterItems.get(clusterKeyList.get(i)).longitude);
									py = mapView.geoToRotatedScreenY(clusterItems.get(clusterKeyList.get(i)).latitude, clusterItems.get(clusterKeyList.get(i)).longitude);
								}
							}
							
							for (int i = 0; i < keyList.size(); i++) {
								// Collects every other marker within 15 px of that centre. Markers
								// sharing the cluster's title are left out, so the cluster marker
								// itself is not returned.
								if(!items.get(keyList.get(i)).getTitle().equals(title)) {
									int cpx = mapView.geoToRotatedScreenX(items.get(keyList.get(i)).latitude, items.get(keyList.get(i)).longitude);
									int cpy = mapView.geoToRotatedScreenY(items.get(keyList.get(i)).latitude, items.get(keyList.get(i)).longitude);
									
									if(px >= cpx - 15
											&& px <= cpx + 15
											&& py >= cpy - 15
											&& py <= cpy + 15) {
										hits.add(items.get(keyList.get(i)));
									}
								}
							}
						}
						
					}
				}
			}
		}
		
		return hits;
	}

	public void deselect(Marker item) {
		// Clears the selection only when this item's title equals selectedId; any other item
		// leaves it unchanged.
		if(selectedId != null && item != null) {
			if(item.getTitle() != null && item.getTitle().equals(selectedId)) {
				selectedId = null;
				hasSelection = false;
			}
		}
	}
	
	public boolean onTap(PointF mapTapPoint) {
		// Every tap clears infoShown, so bubbles shown only through infoShown disappear after the
		// first tap anywhere.
		tapped = false;
		infoShown = false;
		if (items.size() > 0) {
			int fx = (int) mapTapPoint.x;
			int fy = (int) mapTapPoint.y;

			synchronized (items) {
				ArrayList<String> keyList = new ArrayList<String>(this.items.keySet());
				if(hasSelection && selectedId != null) {
					Marker marker = mapView.getMarkerItem(selectedId);
					
					// A tap inside the open bubble is consumed and returns true. It calls the
					// listener only when the tap also lands in the icon rectangle and a listener
					// is set.
					if(marker.getCalloutBounds() != null
							&& marker.getCalloutBounds().contains(fx, fy)) {
						
						if(marker.getIconBounds() != null && mapView.calloutListener != null) {
							if(marker.getIconBounds().contains(fx, fy)) {
								mapView.calloutListener.onCalloutRightButtonClick(marker);
							}
						}
						
						return true;
					}
				}
				
				String selected = null;
				// Searches from last to first, like findItemsAt, so the marker drawn on top is
				// picked first.
				for (int i = keyList.size() - 1; i > -1; i--) {
					
					if (items.get(keyList.get(i)).getTouchBounds() != null) {
						if (items.get(keyList.get(i)).getTouchBounds()
								.contains(fx, fy)) {
							
							selected = items.get(keyList.get(i)).getTitle();
							break;
						}
					}
				}
				
				// A tap that hits no marker clears any selection and redraws; it returns false
				// either way.
				if(selected == null) {
					if(hasSelection) {
						hasSelection = false;
						selectedId = null;
						
						mapView.postInvalidate();
						return false;
					}
					else {
						return false;
					}
				}
				else {
					
					hasSelection = true;
					// tapped makes the next drawInfo pan the bubble into view. updateMarkerItem is
					// called only when the selection changes, not when the same marker is tapped
					// again.
					tapped = true;
					if(selectedId == null || !selectedId.equals(selected)) {
						selectedId = selected;
						
						Marker addedMarker = mapView.getMarkerItem(selectedId);
						mapView.updateMarkerItem(addedMarker);
					}
				}
				
				return true;
			}			
		}
		else {
			if (hasSelection) {
				hasSelection = false;
				selectedId = null;

				mapView.postInvalidate();
			}
			
			return false;
		}
	}
	
	
	public void drawClustered(Canvas canvas) {
		try {
			synchronized (this.items) {
				ArrayList<String> keyList = new ArrayList<String>(this.items.keySet());
				// Holds the index of the most recent later marker that an earlier one was grouped
				// with. When the loop reaches that index and nothing later overlaps it, that
				// marker is drawn with the cluster icon.
				int lastCluster = -1;
				
				synchronized (this.clusterItems) {
					this.clusterItems.clear();
				}
				for(int i = 0; i < keyList.size(); i++) {
					
					// Only markers with priority 2 take part; draggable ones are clustered, and
					// others follow showUnclustered.
					if(items.get(keyList.get(i)).getPriority() == 2) {
						int px = mapView.geoToRotatedScreenX(items.get(keyList.get(i)).latitude, items.get(keyList.get(i)).longitude);
						int py = mapView.geoToRotatedScreenY(items.get(keyList.get(i)).latitude, items.get(keyList.get(i)).longitude);
						
						
						Bitmap bmp = items.get(keyList.get(i)).getIcon();
	
						if(bmp == null) {
							bmp = mapView.getDefaultIcon();
						}
						
						if(items.get(keyList.get(i)).isDraggable()) {
							boolean clustered = false;
							// Marker i is hidden if any later marker on screen with non-negative
							// coordinates lies within the tolerance square. In a chain where 0
							// overlaps 1 and 1 overlaps nothing later, 0 is hidden and 1 gets the
							// cluster icon.
							for(int j = i + 1; j < keyList.size(); j++) {
								int cpx = mapView.geoToRotatedScreenX(items.get(keyList.get(j)).latitude, items.get(keyList.get(j)).longitude);
								int cpy = mapView.geoToRotatedScreenY(items.get(keyList.get(j)).latitude, items.get(keyList.get(j)).longitude);
								
								// The tolerance grows with density: 20 px at density 1 and 30 px
								// at density 2.
								int tolerance = (int) ((metrics.density + 1) * 10);
								if(cpx >= 0 && cpy >= 0
									&&px >= cpx - tolerance
									&& px <= cpx + tolerance
									&& py >= cpy - tolerance
									&& py <= cpy + tolerance) {
									
									clustered = true;
									lastCluster = j;
									break;
								}
							}
							
							if(!clustered) {
								px = mapView.geoToRotatedScreenX(items.get(keyList.get(i)).latitude, items.get(keyList.get(i)).longitude);
								py = mapView.geoToRotatedScreenY(items.get(keyList.get(i)).latitude, items.get(keyList.get(i)).longitude);
								
								float anchorX = items.get(keyList.get(i)).getOffsetX();
								float anchorY = items.get(keyList.get(i)).getOffsetY();
								
								
								int w = bmp.getWidth();
								int h = bmp.getHeight();
								
								int offX = (int)(anchorX * w);
								int offY = (int)(anchorY * h);
								
								if(offX == 0) {						
									offX = w / 2;
								}
								
								if(offY == 0) {						
									offY = h / 2;
								}
								
								
								canvas.save();
								
								canvas.rotate(-mapView.getRotateData(), mapView.getCenterPointX(), mapView.getCenterPointY());
								int left = px - offX;
								int top = py - offY;
								canvas.translate(left, top);
								// an earlier marker was grouped with this one, so it stands for the cluster
								if(lastCluster == i) {
									canvas.drawBitmap(mapView.getClusteringeIcon(), 0, 0, null);
									
									synchronized (this.clusterItems) {
										this.clusterItems.put(items.get(keyList.get(i)).getTitle(), items.get(keyList.get(i)));
									}
								}
								else {
									canvas.drawBitmap(bmp, 0, 0, null);
								}
								
								canvas.restore();
								
								
								// The touch rectangle uses the marker's own icon size even when
								// the cluster icon was drawn; hidden markers keep their rectangle
								// from an earlier pass.
								Rect touchBounds = new Rect();
								touchBounds.left = left;
								touchBounds.top = top;
								touchBounds.right = touchBounds.left + w;
								touchBounds.bottom = touchBounds.top + h;
	
								items.get(keyList.get(i)).setTouchBounds(touchBounds);
								
							}
						}
						else if(showUnclustered){
							// Non-draggable markers are drawn unrotated, using the converter that
							// takes longitude first.
							px = mapView.geoToScreenX(items.get(keyList.get(i)).longitude, items.get(keyList.get(i)).latitude);
							py = mapView.geoToScreenY(items.get(keyList.get(i)).longitude, items.get(keyList.get(i)).latitude);
	
							float anchorX = items.get(keyList.get(i)).getOffsetX();
							float anchorY = items.get(keyList.get(i)).getOffsetY();
							
							
							int w = bmp.getWidth();
							int h = bmp.getHeight();
							
							int offX = (int)(anchorX * w);
							int offY = (int)(anchorY * h);
							
							if(offX == 0) {						
								offX = w / 2;
							}
							
							if(offY == 0) {						
								offY = h / 2;
							}
							
							
							int left = px - offX;
							int top = py - offY;
							canvas.drawBitmap(bmp, left, top, null);
							
							Rect touchBounds = new Rect();
							touchBounds.left = left;
							touchBounds.top = top;
							touchBounds.right = touchBounds.left + w;
							touchBounds.bottom = touchBounds.top + h;
	
							items.get(keyList.get(i)).setTouchBounds(touchBounds);
						}
						
					}
				}
			}
		} catch(RuntimeException e){
			// As in draw, runtime exceptions are rethrown and checked exceptions end the pass
			// quietly.
			throw e;
		}catch (Exception e) {
		}
	}

	@Override
	public boolean isSelectable() {
		return false;
	}
	
}
