/*
 * Wraps a BaseTaxiMapView in a RelativeLayout inflated from LayoutTaxiMapBinding. It turns the
 * map's touch and location callbacks into calls on the screen's MapEventListener, with GeoPoint
 * values converted to TaxiMapPoint. It also draws markers, route lines and info-bubble bitmaps
 * under fixed string ids. An integer map type from 1 to 6, set through setMapType, decides which
 * overlays are visible and whether the user can scroll or zoom, and also whether a location fix
 * draws the customer marker and is reported back. A fix from LocationClientHelper enters through
 * onLocationChanged and flows through updateLocation to notifyCurrentLocationChanged. Each
 * guide-text setter re-runs checkShowButton so that visibility stays in step with the content.
 */
package com.skt.tmaptaxi.tmapview.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.location.Location
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.skt.map.GeoPoint
import com.skt.map.PolyLine
import com.skt.tmaptaxi.base.data.location.Coordinate
import com.skt.tmaptaxi.base.data.location.Route
import com.skt.tmaptaxi.base.extension.dipToPx
import com.skt.tmaptaxi.base.location.LocationClientHelper
import com.skt.tmaptaxi.base.location.LocationListener
import com.skt.tmaptaxi.tmapview.R
import com.skt.tmaptaxi.tmapview.databinding.LayoutTaxiMapBinding
import com.skt.tmaptaxi.tmapview.model.TaxiMapPoint
import com.skt.tmaptaxi.tmapview.model.TaxiPolyLine

/**
 * 택시 지도 뷰. 마커, 경로, 현위치 버튼, 중심 플래그와 가이드 말풍선을 관리한다.
 */
class TaxiMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), LocationListener, BaseTaxiMapView.MapEventListener {
    /**
     * The screen's callback target. It stays null until setTaxiMapListener is called, and every
     * forwarding call below is skipped while it is null.
     */
    private var taxiMapListener: MapEventListener? = null

    /**
     * Starts at 1, so the checkShowButton call in init hides the center flag and the location
     * button and disables user scroll and zoom until setMapType changes the type.
     */
    @ZoomType
    private var mapType = 1

    @CenterFlagType
    private var flagType = 1

    /**
     * Holds the last fix from updateLocation and is a default Coordinate until then.
     * notifyCurrentLocationChanged reads it only right after updateLocation has set it.
     */
    private var _currentCoordinate = Coordinate()
    /**
     * A single shared bubble bitmap. createInfoBubble recycles the previous one before creating
     * the next, so only the latest bubble is kept.
     */
    private var infoBubbleBitmap: Bitmap? = null
    private val mMapView: BaseTaxiMapView
    /**
     * When this is false, the location button no longer asks for a fix but still calls onMapClear.
     */
    private var selfLocationRequestEnabled = true
    /**
     * A one-shot flag set by the location button. notifyCurrentLocationChanged recenters once and
     * then clears it.
     */
    private var isFindCurrentLocation = false

    /**
     * Uses lazy with attachToRoot set to true. The first access, made in init, inflates the layout
     * into this view, and every later read returns the same binding.
     */
    private val mBinding: LayoutTaxiMapBinding by lazy {
        LayoutTaxiMapBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Property initializers above run before this block, so mapType is already 1 when
     * checkShowButton runs here.
     */
    init {

        // 지도 초기화
        mMapView = mBinding.map
        // Sets zoom 17 as the starting level, the same value resetZoomLevel restores.
        mMapView.setZoomLevel(17f)

        // Registers this view as the map's listener so that the MapEventListener overrides below
        // receive touch events.
        mMapView.setMapTouchListener(this)

        // Requests a fix and marks it as button-driven, so the next reported fix recenters the
        // map. onMapClear fires whether or not requesting is enabled.
        mBinding.currentLocation.setOnClickListener(View.OnClickListener {
            if (selfLocationRequestEnabled) {
                requestLocationUpdates()
                isFindCurrentLocation = true
            }
            taxiMapListener?.onMapClear()
        })
        // Applies the initial visibility for mapType 1.
        checkShowButton()
    }

    override fun onLocationChanged(location: Location) {
        updateLocation(location)
    }

    /**
     * On failure this removes the location marker and reports the current map center instead, so
     * the listener still receives a point.
     */
    override fun onLocationFailed() {
        removeLocationMarker()
        taxiMapListener?.onCenterChanged(TaxiMapPoint.fromGeoPoint(mMapView.getCenterPoint()))
    }

    /**
     * A null geoPoint is passed on as null rather than dropped.
     */
    override fun onMapClick(geoPoint: GeoPoint?) {
        taxiMapListener?.onMapClick(if (geoPoint != null) TaxiMapPoint.fromGeoPoint(geoPoint) else null)
    }

    override fun onLocationCleared() {
    }

    /**
     * Scrolling resets the button to its default icon, so an active icon does not persist once the
     * user pans.
     */
    override fun onMapScroll() {
        taxiMapListener?.onMapStop()
        resetCurrentLocationIcon()
    }

    override fun onMapTouchDown() {
        taxiMapListener?.onMapStart()
    }

    /**
     * A touch-up with no center reports nothing.
     */
    override fun onMapTouchUp(center: GeoPoint?) {
        if (center != null) taxiMapListener?.onMapTouchUp(TaxiMapPoint.fromGeoPoint(center))
    }

    override fun onMapLongPress(geoPoint: GeoPoint?) {
        taxiMapListener?.onMapLongPress(if (geoPoint != null) TaxiMapPoint.fromGeoPoint(geoPoint) else null)
    }

    override fun onMapDoubleTap() {
        taxiMapListener?.onMapPause()
    }

    override fun onZoomOut() {
        taxiMapListener?.onMapResume()
    }

    override fun onZoomIn() {
        taxiMapListener?.onMapReset()
    }

    /**
     * Only the departure and destination marker ids reach the listener. Clicks on any other marker
     * id are ignored.
     */
    override fun onMarkerClick(id: String) {
        if (taxiMapListener != null) {
            when (id) {
                "marker_id_departure" -> taxiMapListener!!.onMapRefresh()
                "marker_id_destination" -> taxiMapListener!!.onMapDestroy()
            }
        }
    }

    override fun onMapMove(geoPoint: GeoPoint?) {
        taxiMapListener?.onMapMove(if (geoPoint != null) TaxiMapPoint.fromGeoPoint(geoPoint) else null)
    }

    /**
     * Types 4, 5 and 6 draw the customer location marker.
     */
    private val isDrawType: Boolean
        get() = mapType == 4 || mapType == 5 || mapType == 6

    /**
     * Only type 5 shows the center flag and the guide views.
     */
    private val isGuideType: Boolean
        get() = mapType == 5

    /**
     * 지도 타입에 따라 중심 플래그, 현위치 버튼, 스크롤/줌 조작 여부와 가이드 표시를 갱신한다.
     */
    private fun checkShowButton() {
        // A value outside 1 to 6 matches no branch and leaves the previous visibility and scroll
        // setting in place. Only type 6 enables user scroll and zoom.
        when (mapType) {
            1, 2 -> {
                mBinding.centerFlagLayout.visibility = GONE
                mBinding.currentLocation.visibility = GONE
                mBinding.map.setUserScrollZoomEnable(false)
            }

            3, 4 -> {
                mBinding.centerFlagLayout.visibility = GONE
                mBinding.currentLocation.visibility = VISIBLE
                mBinding.map.setUserScrollZoomEnable(false)
            }

            5 -> {
                mBinding.centerFlagLayout.visibility = VISIBLE
                mBinding.currentLocation.visibility = VISIBLE
                mBinding.map.setUserScrollZoomEnable(false)
            }

            6 -> {
                mBinding.centerFlagLayout.visibility = GONE
                mBinding.currentLocation.visibility = VISIBLE
                mBinding.map.setUserScrollZoomEnable(true)
            }
        }
        // Keeps the label's visibility in step with the button's. The !! throws if the layout has
        // no such view.
        findViewById<View>(R.id.current_location_label)!!.visibility = mBinding.currentLocation.visibility
        // For example, type 5 with blank guide content but a non-blank bubble text hides the
        // marker layout and shows the bubble.
        if (isGuideType) {
            // 내용이 있는 가이드만 표시한다.
            mBinding.guideMakerLayout.visibility =
                if (mBinding.guideMakerContent.text.isNullOrBlank()) GONE else VISIBLE
            mBinding.guideBubble.visibility =
                if (mBinding.guideBubble.text.isNullOrBlank()) GONE else VISIBLE
        } else {
            // 모든 가이드를 숨긴다.
            mBinding.guideBubble.visibility = GONE
            mBinding.guideMakerLayout.visibility = GONE
        }
    }

    /**
     * Changing the type re-applies visibility at once.
     */
    fun setMapType(@ZoomType type: Int) {
        mapType = type
        checkShowButton()
    }

    /**
     * 현위치 버튼의 하단 여백을 rect 의 하단 위치에 맞춘다.
     */
    fun updateCurrentLocationMargin(rect: Rect) {
        val lp = mBinding.currentLocation.layoutParams as LayoutParams
        val leftMargin = lp.leftMargin
        val topMargin = lp.topMargin
        val rightMargin = lp.rightMargin
        // 지도 하단에서 rect 하단까지의 거리
        val bottomMargin = mMapView.measuredHeight - rect.bottom
        lp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin + context.dipToPx(4))
        mBinding.currentLocation.layoutParams = lp
    }

    /**
     * Passing null stops all forwarding.
     */
    fun setTaxiMapListener(listener: MapEventListener?) {
        taxiMapListener = listener
    }

    fun setSelfCurrentLocationRequestEnabled(isEnable: Boolean) {
        selfLocationRequestEnabled = isEnable
    }

    /**
     * Passes this view as the LocationListener, so the result arrives in onLocationChanged or
     * onLocationFailed.
     */
    fun requestLocationUpdates() {
        LocationClientHelper.requestLastLocation(context, this)
    }

    fun setUserScrollZoomEnable(enable: Boolean) {
        mBinding.map.setUserScrollZoomEnable(enable)
    }

    /**
     * The map recenters without animation on every fix, whatever the type, but only types 3, 4 and
     * 5 notify the listener. For example, type 6 draws the marker and recenters silently, and type
     * 1 only recenters.
     */
    private fun updateLocation(location: Location) {
        _currentCoordinate = Coordinate(location)

        // 고객 위치 아이콘을 표시한다.
        if (isDrawType) {
            updateLocationMarker(_currentCoordinate)
        }

        mMapView.moveCenter(location.longitude, location.latitude, false)

        if (!isGuideType && mapType != 3 && mapType != 4) {
            return
        }
        notifyCurrentLocationChanged()
    }

    /**
     * 현재 위치를 리스너에 알리고, 현위치 버튼으로 요청된 경우 지도 중심을 이동한다.
     */
    private fun notifyCurrentLocationChanged() {
        // GeoPoint takes latitude first, while moveCenter below takes longitude first.
        val point = GeoPoint(_currentCoordinate.latitude, _currentCoordinate.longitude)
        taxiMapListener?.onCurrentLocationChanged(TaxiMapPoint.fromGeoPoint(point))
        // Clearing the flag after one move keeps later fixes from other requests from being
        // treated as button-driven.
        if (isFindCurrentLocation) {
            mMapView.moveCenter(point.longitude, point.latitude, false)
            isFindCurrentLocation = false
        }
    }

    /**
     * 중심좌표를 동일하게 하고 줌 레벨을 리셋 한다.
     */
    fun resetZoomLevel() {
        mMapView.setZoomLevel(17f)
    }

    /**
     * 고객위치 아이콘을 갱신한다.
     */
    fun updateLocationMarker(coordinate: Coordinate?) {
        // The guard is repeated here so that outside callers cannot draw the marker in types 1 to
        // 3.
        if (!isDrawType) {
            return
        }
        // Uses the fixed location id and then brings that marker to the front, so it stays above
        // the route pins.
        mMapView.upsertMarkerResource("marker_id_location", coordinate, R.drawable.ico_common_position, false)
        mMapView.bringMarkerToFront("marker_id_location")
    }

    /**
     * 고객위치 아이콘을 삭제한다.
     */
    fun removeLocationMarker() {
        mMapView.removeMarker("marker_id_location")
    }

    fun drawTaxiPolyLine(taxiPolyLine: TaxiPolyLine) {
        drawPolyLine(taxiPolyLine.polyLine, true)
    }

    fun hideTaxiPolyLine(taxiPolyLine: TaxiPolyLine) {
        drawPolyLine(taxiPolyLine.polyLine, false)
    }

    /**
     * Styles the line at 3dp in the route color with no highlight, then hands it to the map under
     * the fixed id "route_id_first". drawTaxiPolyLine and hideTaxiPolyLine therefore address the
     * same id.
     */
    private fun drawPolyLine(polyLine: PolyLine, isVisible: Boolean) {
        polyLine.setStrokeWidth(context.dipToPx(3).toFloat())
        polyLine.setColor(ContextCompat.getColor(context, R.color.route_line))
        polyLine.setHighlightColor(0)
        polyLine.setHighlightStrokeWidth(0f)
        mMapView.drawPolyLine("route_id_first", polyLine, isVisible)
    }

    /**
     * Ids follow the list index, counting null slots. For example, [a, null, b] gives route_id_0
     * and route_id_2. Every line here uses the disabled color and is passed false.
     */
    fun drawPolyLines(taxiPolyLines: List<TaxiPolyLine?>) {
        for (i in taxiPolyLines.indices) {
            val taxiPolyLine = taxiPolyLines[i]
            if (taxiPolyLine == null) {
                continue
            }
            val polyLine = taxiPolyLine.polyLine ?: continue
            polyLine.setStrokeWidth(context.dipToPx(3).toFloat())
            polyLine.setColor(ContextCompat.getColor(context, R.color.route_disable_line))
            polyLine.setHighlightColor(0)
            polyLine.setHighlightStrokeWidth(0f)
            mMapView.drawPolyLine("route_id_" + i, polyLine, false)
        }
    }

    fun clearMap() {
        mMapView.clearMap()
    }

    /**
     * Removes only the two route pins and leaves the location and car markers.
     */
    fun removeDepartureDestinationMarkers() {
        mMapView.removeMarker("marker_id_departure")
        mMapView.removeMarker("marker_id_destination")
    }

    fun showDepartureMarker(coordinate: Coordinate?) {
        mMapView.addMarkerResource("marker_id_departure", coordinate, R.drawable.ico_common_pin_departure, true)
    }

    /**
     * A null route does nothing. Otherwise it removes the location marker and fits the view to
     * both ends.
     */
    fun showRoute(route: Route?) {
        if (route == null) return
        mMapView.addMarkerResource("marker_id_departure", route.departure, R.drawable.ico_common_pin_departure, true)
        mMapView.addMarkerResource("marker_id_destination", route.destination, R.drawable.ico_common_pin_arrive, true)
        mMapView.removeMarker("marker_id_location")
        mMapView.zoomToBounds(route.departure, route.destination)
    }

    /**
     * Same as showRoute, except that the destination pin is a bubble bitmap carrying the estimated
     * time, drawn with 8dp right padding and a 120dp right margin.
     */
    fun showRouteWithEstimate(route: Route?, estimatedTime: CharSequence) {
        if (route == null) return
        mMapView.addMarkerResource("marker_id_departure", route.departure, R.drawable.ico_common_pin_departure, true)
        val arrivalBitmap = createInfoBubble(
            estimatedTime.toString(), R.drawable.ico_common_pin_arrival,
            8, 8, 12, 120
        )
        mMapView.addMarkerBitmap("marker_id_destination", route.destination, arrivalBitmap, true)
        mMapView.removeMarker("marker_id_location")
        mMapView.zoomToBounds(route.departure, route.destination)
    }

    fun zoomToBounds(first: Coordinate?, second: Coordinate?) {
        if (first == null || second == null) return
        mMapView.zoomToBounds(first, second)
    }

    /**
     * Only first and second are checked for null. third is passed on as given.
     */
    fun zoomToThreePoints(first: Coordinate?, second: Coordinate?, third: Coordinate?) {
        if (first == null || second == null) return
        mMapView.fitThreeCoordinates(first, second, third)
    }

    /**
     * Converts each point to a GeoPoint in order and fits the map to all of them. An empty list is
     * passed on empty.
     */
    fun drawPointPath(pointList: List<TaxiMapPoint>) {
        val geoPoints = ArrayList<GeoPoint>()
        for (i in pointList.indices) {
            val taxiMapPoint: TaxiMapPoint = pointList[i]

            val latitude = taxiMapPoint.latitudeValue
            val longitude = taxiMapPoint.longitudeValue
            val point = GeoPoint(latitude, longitude)
            geoPoints.add(point)
        }

        mMapView.fitPoints(geoPoints)
    }

    /**
     * Always animates.
     */
    fun setCenterLocation(coordinate: Coordinate?) {
        moveCenter(coordinate, true)
    }

    /**
     * A null coordinate is ignored.
     */
    fun moveCenter(coordinate: Coordinate?, animate: Boolean) {
        if (coordinate == null) return
        mMapView.moveCenter(coordinate.longitude, coordinate.latitude, animate)
    }

    fun showCarMarker(coordinate: Coordinate?) {
        showCarIcon(coordinate, R.drawable.img_car_front)
    }

    /**
     * The resource and bitmap forms share the id "marker_car_location", so they both address one
     * car marker.
     */
    fun showCarIcon(coordinate: Coordinate?, iconRes: Int) {
        if (coordinate == null) return
        mMapView.upsertMarkerResource("marker_car_location", coordinate, iconRes, false)
    }

    /**
     * A null bitmap falls back to the front-facing car image.
     */
    fun showCarBitmap(coordinate: Coordinate?, bitmap: Bitmap?) {
        if (coordinate == null) return
        if (bitmap != null) {
            mMapView.upsertMarkerBitmap("marker_car_location", coordinate, bitmap, false)
        } else {
            showCarIcon(coordinate, R.drawable.img_car_front)
        }
    }

    /**
     * The background depends on isPayApp. An existing info marker is moved and given the new
     * bitmap, and otherwise one is added, so repeated calls keep a single info marker.
     */
    fun showCarInfo(coordinate: Coordinate?, infoText: String, isPayApp: Boolean) {
        if (coordinate == null) return

        val bitmap = createInfoBitmap(infoText, if (isPayApp) R.drawable.ico_bubble_pay_app else R.drawable.ico_bubble_pay_on_site)
        if (mMapView.hasMarker("marker_car_info")) {
            mMapView.moveMarker("marker_car_info", coordinate)
            mMapView.setMarkerBitmap("marker_car_info", bitmap)
        } else {
            mMapView.addMarkerBitmap("marker_car_info", coordinate, bitmap, true)
        }
    }

    fun removeCarInfo() {
        if (mMapView.hasMarker("marker_car_info")) {
            mMapView.removeMarker("marker_car_info")
        }
    }

    fun getZoomLevel(): Int {
            return mMapView.getZoomLevel()
        }

    fun setZoomLevel(zoomLevel: Int) {
            mMapView.setZoomLevel(zoomLevel.toFloat())
        }

    /**
     * resId holds a pixel width, not a resource id: 64dp by default and 32dp for type 3. Only type
     * 1 uses the departure head and bar. Types 2 and 3 both use the arrival art.
     */
    fun setFlagType(@CenterFlagType type: Int) {
        var resId = context.dipToPx(64)
        flagType = type
        when (type) {
            1 -> {
                // For types 1 and 2 the text image is set but kept invisible.
                mBinding.centerMarkerText.visibility = INVISIBLE
                mBinding.centerMarkerText.setImageResource(R.drawable.text_start)
            }

            2 -> {
                mBinding.centerMarkerText.visibility = INVISIBLE
                mBinding.centerMarkerText.setImageResource(R.drawable.text_arrive)
            }

            3 -> {
                mBinding.centerMarkerText.visibility = VISIBLE
                mBinding.centerMarkerText.setImageResource(R.drawable.ico_place_pin)
                resId = context.dipToPx(32)
            }
        }
        val lpFlag = mBinding.centerFlag.layoutParams as LayoutParams
        lpFlag.width = resId
        mBinding.centerFlag.layoutParams = lpFlag

        if (type == 1) {
            mBinding.centerFlag.setBackgroundResource(R.drawable.ico_common_pin_departure_head)
            mBinding.markerBar.setImageResource(R.drawable.img_common_guidepin_departure)
        } else {
            mBinding.centerFlag.setBackgroundResource(R.drawable.ico_common_pin_arrive_head)
            mBinding.markerBar.setImageResource(R.drawable.img_common_guidepin_arrival)
        }
    }

    /**
     * The car info bubble uses 8dp top padding, 4dp right padding, 12dp bottom padding and a 106dp
     * right margin.
     */
    private fun createInfoBitmap(infoText: String, bgResId: Int): Bitmap? {
        return createInfoBubble(
            infoText,
            bgResId,
            8, 4, 12, 106
        )
    }

    /**
     * 배경 이미지 위에 텍스트를 그린 말풍선 비트맵을 만든다. 이전 말풍선 비트맵은 해제한다.
     */
    private fun createInfoBubble(
        infoText: String, resId: Int, paddingTop: Int, paddingRight: Int,
        paddingBottom: Int, marginRight: Int
    ): Bitmap? {
        val textPaint = getInfoTextPaint()
        val bounds: Rect = Rect()
        // The text bounds are measured first because they set the drawing position below.
        textPaint.getTextBounds(infoText, 0, infoText.length, bounds)

        val itemPaddingTop: Int = context.dipToPx(paddingTop)
        val itemPaddingRight: Int = context.dipToPx(paddingRight)
        val itemPaddingBottom: Int = context.dipToPx(paddingBottom)
        val itemMarginRight: Int = context.dipToPx(marginRight)

        // The canvas keeps the background's width and adds the bottom padding to its height.
        val backgroundBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, resId)
        // The previous bubble is recycled here, so a bitmap returned by an earlier call must not
        // be drawn again after this call.
        infoBubbleBitmap?.recycle()
        infoBubbleBitmap = Bitmap.createBitmap(
            backgroundBitmap.width,
            backgroundBitmap.height + itemPaddingBottom,
            Bitmap.Config.ARGB_8888
        )

        infoBubbleBitmap?.let {
            val canvas = Canvas(it)
            canvas.drawBitmap(backgroundBitmap, 0f, 0f, null)

            // Only the sum is halved. At density 1 with a 120 margin, 8 padding and 40px-wide
            // text, x is 200 − 168/2 = 116 on a 200px background. y is a baseline: 8 padding plus
            // 14px text height gives 22.
            canvas.drawText(
                infoText,
                backgroundBitmap.width - (itemMarginRight + itemPaddingRight + bounds.width()).toFloat() / 2,
                (itemPaddingTop + bounds.height()).toFloat(),
                textPaint
            )
        }

        return infoBubbleBitmap
    }

    private fun getInfoTextPaint(): Paint {
        // Bold default typeface at 14dp. Left alignment makes x the text's left edge.
        val tf: Typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = ContextCompat.getColor(context, R.color.body_text)
        paint.textSize = context.dipToPx(14).toFloat()
        paint.textAlign = Paint.Align.LEFT
        paint.typeface = tf
        return paint
    }

    /**
     * 가이드 말풍선 텍스트를 설정한다.
     *
     * @param text HTML 형식 텍스트
     */
    fun setGuideText(text: String?) {
        // Null or empty text is set unchanged. Anything else is parsed as legacy-mode HTML with no
        // image getter or tag handler. checkShowButton then shows the bubble only for type 5 with
        // non-blank text.
        mBinding.guideBubble.setText(
            if (text.isNullOrEmpty()) text else HtmlCompat.fromHtml(
                text,
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                null,
                null
            )
        )
        checkShowButton()
    }

    /**
     * 가이드 안내 마커의 제목과 내용을 설정한다.
     */
    fun setGuideMarker(title: String?, content: String?) {
        setGuideMarkerWithBackground(title, content, R.drawable.bg_map_departure_bubble)
    }

    /**
     * Title and content are parsed the same way. The marker layout's visibility depends only on
     * the content, not the title.
     */
    fun setGuideMarkerWithBackground(title: String?, content: String?, backgroundResource: Int) {
        mBinding.guideMaker.setBackgroundResource(backgroundResource)
        mBinding.guideMakerTitle.setText(
            if (title.isNullOrEmpty()) title else HtmlCompat.fromHtml(
                title,
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                null,
                null
            )
        )
        mBinding.guideMakerContent.setText(
            if (content.isNullOrEmpty()) content else HtmlCompat.fromHtml(
                content,
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                null,
                null
            )
        )
        checkShowButton()
    }

    fun resetCurrentLocationIcon() {
        mBinding.currentLocation.setImageResource(R.drawable.ico_common_current_default)
    }

    fun setCurrentLocationActiveIcon() {
        mBinding.currentLocation.setImageResource(R.drawable.ico_common_current_active)
    }

    /**
     * The hard cast throws if the loading drawable is not an AnimationDrawable.
     */
    fun showCurrentLocationLoading() {
        mBinding.currentLocation.setImageResource(R.drawable.icon_current_location_loading)
        (mBinding.currentLocation.drawable as AnimationDrawable).start()
    }

    // Members the screens call under their own names, each handing on to the member above.

    fun updateCurrentLocationMarker() = requestLocationUpdates()

    fun updateCurrentLocationIcon() = resetCurrentLocationIcon()

    fun showRoute(route: Route?, estimatedTime: CharSequence) = showRouteWithEstimate(route, estimatedTime)

    /**
     * The safe cast makes this a no-op when a non-animated icon is showing.
     */
    fun hideCurrentLocationLoading() {
        (mBinding.currentLocation.drawable as? AnimationDrawable)?.stop()
    }

    /**
     * Re-applies the visibility rules for the current type.
     */
    fun onResume() = checkShowButton()

    /**
     * resumeMap and refresh make the same call.
     */
    fun resumeMap() = mMapView.refresh()

    fun refresh() = mMapView.refresh()

    fun centerOn(coordinate: Coordinate?, animate: Boolean) = moveCenter(coordinate, animate)

    fun moveTo(coordinate: Coordinate?, animate: Boolean) = moveCenter(coordinate, animate)

    fun drawRoute(start: Coordinate?, end: Coordinate?) = zoomToBounds(start, end)

    fun drawRouteWithVia(start: Coordinate?, via: Coordinate?, end: Coordinate?) = zoomToThreePoints(start, end, via)

    fun showCurrentLocationMarker(coordinate: Coordinate?) = updateLocationMarker(coordinate)

    fun showCarMarker(coordinate: Coordinate?, bitmap: Bitmap?) = showCarBitmap(coordinate, bitmap)

    fun hideRouteOverlay() = removeCarInfo()

    fun removeRouteOverlay() = clearMap()

    fun clearMarkers() = removeDepartureDestinationMarkers()

    fun setPoiInfo(title: String?, content: String?) = setGuideMarker(title, content)

    fun showPoiInfo(name: String?, address: String?, index: Int) = setGuideMarker(name, address)

    /**
     * Clearing both texts hides the marker layout, since its content is then blank. It also
     * restores the default departure bubble background.
     */
    fun dismiss() = setGuideMarker(null, null)

    /**
     * Lists the five marker ids this view uses.
     */
    companion object {
        private val MARKER_IDS = listOf(
            "marker_id_location",
            "marker_car_location",
            "marker_id_departure",
            "marker_id_destination",
            "marker_car_info"
        )

        fun getMarkerIds(): List<String> {
            return MARKER_IDS
        }
    }
}
