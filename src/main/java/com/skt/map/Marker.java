package com.skt.map;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * 지도 위에 표시될 마커의 데이터를 담는다.
 */
public class Marker {
	/**
	 * Title and snippet default to empty strings, not null.
	 */
	private String title = "";		// 각종식별자
	public double longitude = 0.0;	// 경도
	public double latitude = 0.0;	// 위도
	private String snippet = "";
	
	private Bitmap icon = null;		// Marker의 아이콘 이미지
	/**
	 * Every marker starts with priority 2.
	 */
	private int priority = 2;		// Marker의 우선순위
	private float offsetX = 0.0f;	// 아이콘의 위치 정보(x)
	private float offsetY = 0.0f;	// 아이콘의 위치 정보(y)
	/**
	 * Markers start hidden, with visible set to false.
	 */
	private boolean visible = false;
	private String caption = "";
	private String subtitle = "";
	private Bitmap selectedIcon = null;
	private Bitmap hoverIcon = null;
	
	private boolean draggable = false;
	private boolean calloutShown = false;
	
	/**
	 * All three bounds stay null until their setters are called, so readers must handle null.
	 */
	private Rect touchBounds = null;
	private Rect calloutBounds = null;
	private Rect iconBounds = null;
	
	public Marker() {
	}

	/**
	 * @param offsetX is 아이콘이 표시될 x 오프셋
	 * @param offsetY is 아이콘이 표시될 y 오프셋
	 */
	public void setOffset(float offsetX, float offsetY) {
		// Both offsets are always replaced together.
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	
	public float getOffsetX() {
		return this.offsetX;
	}

	public float getOffsetY() {
		return this.offsetY;
	}

	/**
	 * Map Marker Title설정
	 * @param title is a caption title
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public Bitmap getIcon() {
		return this.icon;
	}
	public void setPosition(GeoPoint point) {
		// Copies the two coordinates, so later changes to the GeoPoint do not move the marker.
		this.latitude = point.getLatitude();
		this.longitude = point.getLongitude();
	}
	
	public int getPriority() {
		return this.priority;
	}
	
	/**
	 * 아이콘(이미지) 설정
	 * @param icon 아이콘 이미지
	 */
	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public String getCaption() {
		return this.caption;
	}

	public String getSubtitle() {
		return this.subtitle;
	}

	public boolean isVisible() {
		return this.visible;
	}
	
	public Bitmap getSelectedIcon() {
		return this.selectedIcon;
	}
	
	public Bitmap getHoverIcon() {
		return this.hoverIcon;
	}
	
	public boolean isCalloutShown() {
		return this.calloutShown;
	}

	public boolean isDraggable() {
		return this.draggable;
	}
	
	public void setTouchBounds(Rect touchBounds) {
		this.touchBounds = touchBounds;
	}

	public Rect getTouchBounds() {
		return this.touchBounds;
	}
	
	public void setCalloutBounds(Rect bounds) {
		this.calloutBounds = bounds;
	}
	
	public Rect getCalloutBounds() {
		return this.calloutBounds;
	}
	
	public void setIconBounds(Rect bounds) {
		this.iconBounds = bounds;
	}
	
	public Rect getIconBounds() {
		return this.iconBounds;
	}
}
