package com.skt.map;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * 지도 위에 그려지는 각종 Layer를 위한 interface
 */

public interface MapLayer {
	/**
	 * attach runs before draw; CircleLayer's draw depends on the MapView and paints that attach
	 * sets up.
	 */
	public boolean isSelectable();		// Layer에 있는 Overlay 정보의 선택을 허용함.
	
	/**
	 * @param mapView Layer가 표시되는 MapView의 정보
	 */
	public void attach(MapView mapView);		// layer가 MapView에 등록됨
	
	/**
	 * 모든 Layer는 draw 로 화면에 그려진다.
	 * @param canvas 지도 이미지를 그릴 canvas
	 * @param viewport 화면이 보여지는 영역
	 * @param invalidated 영역이 변경되었는지 여부
	 */
	public void draw(Canvas canvas, RectF viewport, boolean invalidated);
}
