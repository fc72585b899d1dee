/*
 * Runs the screen a passenger sees while waiting for an assigned taxi. It binds two
 * fragment-scoped view models to the layout and draws the departure, passenger and driver
 * positions and the route on a map view. It also runs a bottom sheet where the passenger picks
 * requests for the driver. onCreateView wires the binding, the sheet callback and every LiveData
 * observer, and onViewCreated then asks for the request catalogue, which fills both adapters and
 * triggers loading of the saved requests. Map redraws read the latest coordinates held by the
 * waiting view model, and mapActive picks between a full redraw and an overlay-only update. Lazily
 * built dialogs cover payment failures, hearing-impaired drivers and trial rides.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting

import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.skplanet.tmaptaxi.android.passenger.R
import com.skplanet.tmaptaxi.android.passenger.business.CallUseCase
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine
import com.skplanet.tmaptaxi.android.passenger.business.payment.AppPayFail
import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentWaitingBinding
import com.skplanet.tmaptaxi.android.passenger.databinding.PopupSilentTaxiInfoBinding
import com.skplanet.tmaptaxi.android.passenger.databinding.PopupTrialFirstClassTaxiInfoBinding
import com.skplanet.tmaptaxi.android.passenger.databinding.PopupTrialTaxiInfoBinding
import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent
import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendLog
import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendLogForm
import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.toLogForm
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseFragment
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.ExternalNavigator
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestInfoModel
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestModel
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.RequestAdapter
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.PassengerRequestViewModel
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.WaitingViewModel
import com.skplanet.tmaptaxi.android.passenger.utils.GlideApp
import com.skt.tmaptaxi.base.architecture.optional.ResultKt.getOrNull
import com.skt.tmaptaxi.base.data.location.Coordinate
import com.skt.tmaptaxi.base.extension.dataOrNull
import com.skt.tmaptaxi.base.extension.CacheStrategy
import com.skt.tmaptaxi.base.extension.GlideImageLoader
import com.skt.tmaptaxi.base.extension.observeNonNull
import com.skt.tmaptaxi.base.extension.observeResult
import com.skt.tmaptaxi.base.location.LocationClient
import com.skt.tmaptaxi.base.location.LocationClientHelper
import com.skt.tmaptaxi.tmapview.model.TaxiMapPoint
import com.skt.tmaptaxi.tmapview.model.TaxiPolyLine
import com.skt.tmaptaxi.tmapview.ui.MapEventListener
import java.util.concurrent.TimeUnit

class WaitingFragment : CommonUseCaseFragment(), MapEventListener {
    /**
     * Created once per fragment instance by lazy, so every onCreateView returns the same root
     * view. It is inflated without a parent, and the fragment attaches the returned root itself.
     */
    private val binding by lazy {
        FragmentWaitingBinding.inflate(layoutInflater, null, false)
    }
    /**
     * Both view models are scoped to this fragment, so they live across view recreation but not
     * beyond the fragment.
     */
    private val waiting: WaitingViewModel by viewModels()
    private val requestViewModel: PassengerRequestViewModel by viewModels()

    /**
     * Serves the option list inside the bottom sheet. Its selectedItems are the working selection
     * that drives the submit button, the checkbox and the codes sent on save.
     */
    private val checkableAdapter by lazy {
        RequestAdapter(requestViewModel, 0, screenWidth)
    }

    /**
     * Serves requestList on the main screen, which marks the saved requests after each successful
     * load.
     */
    private val iconAdapter by lazy {
        RequestAdapter(requestViewModel, 1)
    }

    /**
     * Read on every access, but only used once because checkableAdapter is lazy. When the fragment
     * has no activity, the DisplayMetrics stays unfilled and the width is 0.
     */
    private val screenWidth: Int
        get() {
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

            return displayMetrics.widthPixels
        }

    /**
     * The first access happens in initializeView, where the state callback is attached.
     */
    private val behavior: BottomSheetBehavior<ConstraintLayout> by lazy {
        BottomSheetBehavior.from(binding.bottomSheet.layoutContainer)
    }

    /**
     * These getters read the current LiveData values and are null until the matching source has
     * emitted.
     */
    private val driverInfo: IDriverInfo?
        get() = waiting.driver.value

    private val driverLocation: Coordinate?
        get() = waiting.driverCoordinate.value

    private val passengerLocation: Coordinate?
        get() = waiting.currentCoordinate.value

    /**
     * Null while the requests result is not a success, and also when the success carries no saved
     * model.
     */
    private val passengerRequest: PassengerRequestModel?
        get() = getOrNull(requestViewModel.requests.value)

    /**
     * True both when nothing is saved and when a saved model has an empty code list.
     */
    private val isRequestEmpty: Boolean
        get() = passengerRequest?.requestCodes.isNullOrEmpty()

    // 위치 이벤트를 받기 위한 LocationClient
    private val locationClient = LocationClient()

    /**
     * Starts true. onMapStart clears it, while a map click or a new current event sets it again.
     * While it is false, route results only draw the overlay and do not redraw against departure
     * and driver.
     */
    private var mapActive = true

    // 선결제 실패 안내 다이얼
    internal lateinit var prepayFailDialog: CommonAlertDialog

    // 묵음기사 안내 다이얼
    internal lateinit var silentDialog: CommonAlertDialog

    // 묵음기사 최초 안내 완료 여부
    private var silentInfoShown: Boolean = false

    // 묵음기사 안내 뷰
    private lateinit var silentBinding: PopupSilentTaxiInfoBinding

    // 데모콜기사 최초 안내 다이얼
    internal lateinit var demoDialog: CommonAlertDialog

    // 데모콜기사 안내 뷰
    private lateinit var demoBinding: PopupTrialTaxiInfoBinding

    // 데모콜기사 퍼스트 클래스 안내 뷰
    private lateinit var demoFirstClassBinding: PopupTrialFirstClassTaxiInfoBinding

    // 데모콜기사 안내 다이얼
    internal lateinit var demoInfoDialog: CommonAlertDialog

    // 데모콜기사 안내 뷰
    private lateinit var demoInfoBinding: PopupTrialTaxiInfoBinding

    // 차량 이미지
    private var carBitmap: Bitmap? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call comes first. The returned binding root is the lazily built one, not
        // anything the base class creates.
        super.onCreateView(inflater, container, savedInstanceState)

        // Binding and sheet setup run before the observers, so observers that touch the adapters
        // or the behavior find them already attached.
        bindViews()
        initializeView()
        observeEvents()
        observeData()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the request chain: information fills the adapters and then calls loadRequests,
        // whose result marks the saved selections.
        requestViewModel.loadInformation()

        // Posting to the view's queue runs setupMapView after the current layout pass instead of
        // inside onViewCreated.
        binding.driverImage.post {
            setupMapView()
        }
    }

    override fun onResume() {
        super.onResume()

        // Location updates are started here and removed in onPause, and the listener is cleared in
        // onStop, so updates only flow while the screen is resumed. The waiting view model is the
        // listener.
        locationClient.run {
            LocationClientHelper.ensureLocationSettings(activity, 1001)
            start(waiting)
            requestLocationUpdates()
        }
    }

    override fun onStart() {
        super.onStart()

        // 화면 진입 로그 전송
        val pair = "/waiting" to "#"
        // The taxi type flag is "Y" only when the call info carries a business taxi entry.
        val taxiType = if (waiting.callInfo.callBizTaxi != null) "Y" else "N"
        sendLogForm(toLogForm(pair).setTaxiType(taxiType))
    }

    override fun onPause() {
        super.onPause()

        locationClient.removeLocationUpdates()
    }

    override fun onStop() {
        super.onStop()

        // Dropping the bitmap means a trial driver's image marker is not drawn again until
        // showCarBitmap loads it anew. The isInitialized checks avoid touching lateinit dialogs
        // that were never built.
        carBitmap = null
        locationClient.clearListener()
        if (::silentDialog.isInitialized) {
            silentDialog.dismiss()
        }
        if (::demoDialog.isInitialized) {
            demoDialog.dismiss()
        }
    }

    /**
     * Back is consumed in two cases: when the tooltip is showing or when the sheet is expanded.
     * Both go through markClose, so the close observer hides the right one. The isAdded check
     * keeps binding and behavior untouched while detached.
     */
    override fun canGoBack(): Boolean {
        if(isAdded()) {
            if(binding.tooltip.root.visibility == View.VISIBLE) {
                requestViewModel.markClose()
                return true
            }

            if(behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                requestViewModel.markClose()
                return true
            }
        }
        return super.canGoBack()
    }

    /**
     * Any map start switches route handling to overlay-only until a click or a current event sets
     * mapActive again.
     */
    override fun onMapStart() {
        mapActive = false
    }

    override fun onMapResume() {
    }

    override fun onMapDestroy() {
    }

    override fun onMapRefresh() {
    }

    override fun onMapPause() {
    }

    /**
     * Clearing the map asks the view model for the current state again and re-checks location
     * settings, this time with request code 0.
     */
    override fun onMapClear() {
        waiting.requestCurrent()
        LocationClientHelper.ensureLocationSettings(activity, 0)
    }

    override fun onZoomIn() {
    }

    override fun onZoomOut() {
    }

    override fun onMapLongPress(point: TaxiMapPoint) {
    }

    /**
     * A map click restores full route redraws for the next route result.
     */
    override fun onMapClick(point: TaxiMapPoint) {
        mapActive = true
    }

    override fun onMapTouchDown(point: TaxiMapPoint) {
    }

    override fun onMapMove(centerPoint: TaxiMapPoint) {
    }

    override fun onMapFling(centerPoint: TaxiMapPoint) {
    }

    /**
     * The waiting view model observes the fragment's own lifecycle, not the view lifecycle that
     * the binding uses.
     */
    private fun bindViews() {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setWaitingViewModel(waiting)
        lifecycle.addObserver(waiting)
        binding.setPassengerRequestViewModel(requestViewModel)
    }

    private fun initializeView() {
        // The overlay stays visible in every non-hidden state, including collapsed and dragging.
        // It disappears only once the sheet is fully hidden.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                binding.requestOverlay.visibility = when (newState != BottomSheetBehavior.STATE_HIDDEN) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }

                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    sendLog("/popup/requestoption")
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })

        binding.bottomSheet.run {
            optionList.adapter = checkableAdapter
            // Tapping the checkbox enables submit whatever the current selection is, so a change
            // to the checkbox alone can be applied.
            optionCheckBox.setOnClickListener {
                submitButton.isEnabled = true
            }
        }
        binding.requestList.adapter = iconAdapter

        // The prompt text is parsed from HTML in compact mode and stays visible only while no
        // request is saved.
        binding.requestText.text = HtmlCompat.fromHtml(getString(R.string.passenger_request_select), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    /**
     * The fragment registers itself as the map listener here, so the map callbacks above fire only
     * after this deferred setup has run.
     */
    private fun setupMapView() {
        binding.mapView.run {
            setMapType(4)
            setSelfCurrentLocationRequestEnabled(false)
            setTaxiMapListener(this@WaitingFragment)
        }

        waiting.callInfo.run {
            // The departure marker and the initial center come from the call's start latitude and
            // longitude, before any route or driver position is known.
            val coordinate = Coordinate(startLatitude, startLongitude)
            showDepartureMarker(coordinate)
            binding.mapView.centerOn(coordinate, false)
        }
    }

    // 화면에 직접 표시할 수 있는 이벤트들
    private fun observeEvents() {

        // 콜취소
        waiting.cancel.observeNonNull(viewLifecycleOwner, CancelCallObserver)

        // 묵음기사
        waiting.silent.observeNonNull(viewLifecycleOwner) { showSilentInfoDialog() }

        // 데모콜기사
        waiting.demo.observeNonNull(viewLifecycleOwner) { showDemoInfo() }

        // 지도에 경로와 위치 표시
        waiting.current.observeNonNull(viewLifecycleOwner) {
            // Markers and route are cleared first, so this handler redraws from scratch. Passenger
            // and driver markers come back only through their own observers. Branch order: a
            // stored route with a valid driver draws the path from driver to departure. Without a
            // route, a known passenger position gives departure via passenger to a valid driver,
            // or departure to passenger. Otherwise a valid driver alone gives departure to driver.
            // Every remaining case just centers on departure.
            val taxiRoute = waiting.route.dataOrNull()
            val departure = waiting.callInfo.startLocation.geoCoordinate.toCoordinate()
            val driverCoordinate = driverLocation
            val passengerCoordinate = passengerLocation

            clearAllMarkers()
            clearRoute()

            if (taxiRoute != null) {
                if (driverCoordinate != null && driverCoordinate.isValid) {
                    drawRouteWithPath(driverCoordinate, departure, taxiRoute)
                } else {
                    centerMap(departure)
                }
            } else if (passengerCoordinate != null) {
                if (driverCoordinate != null && driverCoordinate.isValid) {
                    drawRouteWithVia(departure, passengerCoordinate, driverCoordinate)
                } else {
                    drawRoute(departure, passengerCoordinate)
                }
            } else if (driverCoordinate != null && driverCoordinate.isValid) {
                drawRoute(departure, driverCoordinate)
            } else {
                centerMap(departure)
            }

            // Each full redraw turns full route handling back on.
            mapActive = true
        }

        // 기사에게 전화 또는 메시지
        waiting.callUp.observeNonNull(viewLifecycleOwner) {
            // Nothing happens while no driver is assigned. A driver who is not hearing-impaired is
            // dialled only when a number is present; otherwise chat opens.
            driverInfo?.run {

                if (!isHearingImpaired()) {
                    val phone = driverMdn
                    if (!phone.isNullOrEmpty()) {
                        sendEvent("/waiting" to "tap_calldriver")
                        ExternalNavigator.getInstance().goToCallNumber("*23#$phone")
                    }
                } else {
                    sendEvent("/waiting" to "tap_msg")
                    Navigator.getInstance().goToChatMessage()
                }
            }
        }

        // 요청사항 화면 열기
        requestViewModel.open.observeNonNull(viewLifecycleOwner) {

            // 요청사항이 없으면 신규 표시 해제
            if (passengerRequest == null) {
                // Opening the sheet once while nothing is saved hides the new badge and clears the
                // preference flag, so later screens do not show the badge again.
                binding.requestNew.visibility = View.GONE
                AppParameterPreference.setPassengerRequestNew(false)
            }

            // The event name records whether a request was already saved when the sheet opened.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            sendEvent(
                "/waiting" to
                    if (isRequestEmpty) "tap_request_unset" else "tap_request_set"
            )
        }

        // 안내 툴팁 또는 요청화면 닫기
        requestViewModel.close.observeNonNull(viewLifecycleOwner) {
            // The tooltip is closed before the sheet, so one close event never closes both.
            if(binding.tooltip.root.visibility == View.VISIBLE) {
                binding.tooltip.root.visibility = View.GONE
                binding.dimmedDivider.visibility = View.GONE
                sendEvent("/popup/request_info" to "tap_close")
            } else {
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
                // The saved requests are shown again, dropping a selection that was not applied.
                requestViewModel.refreshRequests()
                sendEvent("/popup/requestoption" to "tap_close")
            }
        }

        // 요청사항 안내 툴팁 표시
        requestViewModel.info.observeNonNull(viewLifecycleOwner) {
            binding.tooltip.root.visibility = View.VISIBLE
            binding.dimmedDivider.visibility = View.VISIBLE
            sendEvent("/popup/requestoption" to "tap_requestinfo")
        }

        // 요청사항 선택 또는 선택 해제
        requestViewModel.select.observeNonNull(viewLifecycleOwner) { item ->
            checkableAdapter.toggleItem { it.code == item.code }

            // Example: with a saved request and every option unchecked, noWish is true and the
            // button reads no-wish but stays enabled, so clearing can be submitted. With nothing
            // saved and nothing selected, the button is disabled.
            val noWish = checkableAdapter.selectedItems.isEmpty() && passengerRequest != null
            val enabled =
                checkableAdapter.selectedItems.isNotEmpty() || passengerRequest != null
            binding.bottomSheet.submitButton.run {
                text = if (noWish) {
                    getString(R.string.passenger_request_no_wish)
                } else {
                    getString(R.string.apply)
                }
                isEnabled = enabled
            }
            binding.bottomSheet.optionCheckBox.run {
                // The checkbox is usable only while something is selected, and it is forced
                // unchecked once the selection empties.
                isEnabled = checkableAdapter.selectedItems.isNotEmpty()
                if (checkableAdapter.selectedItems.isEmpty()) {
                    isChecked = false
                }
            }

            // Read after the toggle, so the logged state is the item's new state.
            val selected = checkableAdapter.selectedItems.containsValue(item)
            sendEvent("/popup/requestoption" to "tap_requestoption_${item.code}_${if (selected) "check" else "uncheck"}")
        }

        // 요청사항 저장
        requestViewModel.adjust.observeNonNull(viewLifecycleOwner) {
            // The codes come from the sheet's working selection, and the checkbox state is sent
            // with them as isDel.
            val items = checkableAdapter.selectedItems.values.map { item -> item.code }
            val isDel = binding.bottomSheet.optionCheckBox.isChecked
            // With no saved model, saveRequests is used for the first registration; otherwise
            // submitRequests is used.
            when (passengerRequest) {
                null -> requestViewModel.saveRequests(items, isDel) // 최초 등록
                else -> requestViewModel.submitRequests(items, isDel)
            }

            // An empty selection is logged as a removal, even though it still goes through save or
            // submit above.
            sendEvent(
                "/popup/requestoption" to
                    if (checkableAdapter.selectedItems.isEmpty()) "tap_confirm_removed" else "tap_confirm"
            )
        }
    }

    // 전역 데이터를 기반하는 이벤트들
    private fun observeData() {
        // 경로 정보
        waiting.route.observeResult(viewLifecycleOwner) {
            // Only success is handled; failure and empty results of the route leave the map
            // unchanged.
            setOnSuccess { path ->
                if (mapActive) {
                    // A missing departure or driver position ends the handler without drawing.
                    val departure = waiting.callInfo.startLocation?.geoCoordinate?.toCoordinate() ?: return@setOnSuccess
                    val coordinate = driverLocation ?: return@setOnSuccess
                    // An empty path falls back to a straight route from departure to driver. A
                    // non-empty one is drawn from driver to departure along the path.
                    if (path.isEmpty()) {
                        drawRoute(departure, coordinate)
                    } else {
                        drawRouteWithPath(coordinate, departure, path)
                    }
                } else {
                    // While the map is not active, only the polyline is drawn, with no markers
                    // cleared and no endpoints added.
                    showRouteOverlay(path)
                }
            }
        }

        // 배정된 기사에 대한 정보
        waiting.driver.observeNonNull(viewLifecycleOwner) { value ->
            if (value.isHearingImpaired()) {
                showSilentDialog()
            } else if (value.isTrialRide()) {
                showDemoMatched()
            }

            // The remaining time is copied into the shared call status machine on every driver
            // update.
            CallStatusMachine.getInstance().driverInfo.remainTime = value.remainTime

            // 차량 이미지 로드
            value.carvatarUrl?.let {
                // The image is loaded only when the driver carries a carvatar URL. The loaded
                // bitmap feeds the trial-ride marker.
                showCarBitmap(it)
            }
        }

        // 기사의 위치정보
        waiting.driverCoordinate.observeNonNull(viewLifecycleOwner) { coordinate ->
            val eta = driverInfo?.let { it.remainTime.formatEta() } ?: ""

            if (eta.isEmpty()) {
                hideRoute()
            } else {
                // The label's extra flag is true only when the call is paid through the app.
                showCarLabel(coordinate, eta, waiting.callInfo.paymentType == PaymentParameter.PaymentType.APP_PAYMENT)
            }

            // 데모콜기사는 차량 이미지 마커 표시
            if (driverInfo?.isTrialRide() == true) {
                val driverCoordinate = driverLocation
                val bitmap = carBitmap
                if (driverCoordinate != null && bitmap != null) {
                    showCarBitmapMarker(driverCoordinate, bitmap)
                }
            } else {
                moveDriverMarker(coordinate)
            }

            // The latest driver position is written into the activity's intent extras on each
            // update, and nothing is written while there is no activity.
            activity?.intent.run {
                this?.putExtra("extra_key_taxi_latitude", coordinate.latitude)
                this?.putExtra("extra_key_taxi_longitude", coordinate.longitude)
            }
        }

        // 승객의 현재 위치정보
        waiting.currentCoordinate.observeNonNull(viewLifecycleOwner) { coordinate ->
            showPassengerMarker(coordinate)
        }

        // 결제오류 대응
        waiting.payment.observeNonNull(viewLifecycleOwner) {
            // Only a payment result carrying an approval number is acted on, and that number is
            // used as the dialog title. The installment field is mapped through AppPayFail to
            // choose between the two dialogs.
            it.approvalNumber?.let { message ->
                sendLog("/popup/cardcheck")
                when (AppPayFail.fromCode(it.installmentMonths)) {
                    AppPayFail.PRE_PAY -> showPrePayFail(message)
                    else -> showCallCancel(message)
                }
            }
        }

        // 기사 오는 중 메시지 표기
        waiting.banner.observeNonNull(viewLifecycleOwner) {
            binding.etaText.setText(it)
        }

        // 요청사항 정보
        requestViewModel.information.observeNonNull(viewLifecycleOwner) {
            // Both adapters get the catalogue before the saved requests are loaded, so the
            // selection step always has items to match against.
            iconAdapter.setItems(it)
            checkableAdapter.setItems(it)
            requestViewModel.loadRequests()
        }

        // 저장된 요청사항
        requestViewModel.requests.observeResult(viewLifecycleOwner) {
            setOnSuccess { model ->
                hideLoading()

                // The prompt shows while no code is saved. The new badge also needs the preference
                // flag, which the open observer clears.
                binding.requestText.visibility = when (model?.requestCodes.isNullOrEmpty()) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }

                binding.requestNew.visibility = when (model?.requestCodes.isNullOrEmpty() && AppParameterPreference.isPassengerRequestNew()) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }

                // Both selections are cleared and then rebuilt from the saved codes, which also
                // drops any edit the user made but never applied.
                iconAdapter.clearSelection()
                checkableAdapter.clearSelection()
                if (model != null) {
                    model.requestCodes.forEach { code ->
                        val predicate = { item: PassengerRequestInfoModel -> item.code == code }
                        iconAdapter.selectMatching(predicate)
                        checkableAdapter.selectMatching(predicate)
                    }
                } else {
                    // 요청사항을 처음 접하는 콜인지 여부
                    val isFirstCall = {
                        var traceId = AppParameterPreference.getPassengerRequestCall()
                        val current = waiting.callInfo.callId
                        if (traceId < 0L) {
                            // A negative stored id counts as unset, so the current call becomes
                            // the reference. isFirstCall is true when the call id is at most one
                            // above the reference. Example: reference 100 gives true for call 101
                            // and false for call 102.
                            AppParameterPreference.setPassengerRequestCall(current)
                            traceId = current
                        }
                        current <= traceId + 1L
                    }
                    // 해당 콜에서 이미 요청화면을 열었는지 여부
                    val isAlreadyShown = {
                        val lastCheckTime = AppParameterPreference.getPassengerRequestLast()
                        val current = waiting.callInfo.callId
                        if (current > lastCheckTime) {
                            AppParameterPreference.setPassengerRequestLast(current)
                            false
                        } else {
                            true
                        }
                    }
                    // The && short-circuits, so isAlreadyShown runs, and records the call id, only
                    // when isFirstCall is true. The sheet auto-expands on the first load for a
                    // call with a larger id than the last recorded one, and not again for that
                    // call.
                    if (isFirstCall() && !isAlreadyShown()) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }

            // Both failure and success hide the spinner, while an empty result shows it.
            setOnFailure {
                hideLoading()
            }

            setOnEmpty {
                showLoading()
            }
        }

        // A successful save shows the toast only when something was selected, hides the sheet and
        // reloads the requests, which brings the requests observer above back into play.
        requestViewModel.saved.observeResult(viewLifecycleOwner) {
            setOnSuccess {
                hideLoading()

                if (checkableAdapter.selectedItems.isNotEmpty()) {
                    TtsToast.showResId(R.string.passenger_request_saved)
                }

                behavior.state = BottomSheetBehavior.STATE_HIDDEN
                requestViewModel.loadRequests()
            }
            setOnFailure {
                hideLoading()
            }
            setOnEmpty {
                showLoading()
            }
        }
    }

    /**
     * The image is decoded at the carvatar size. It skips Glide's memory cache, so each call loads
     * it again.
     */
    private fun showCarBitmap(url: String) {
        val requests = GlideApp.with(this)
        GlideImageLoader.getImageData(
            requests,
            url,
            { resource ->
                carBitmap = resource
                // The bitmap is kept for later driver position updates, and the marker is drawn
                // immediately only if a driver position is already known.
                driverLocation?.let {
                    showCarBitmapMarker(it, resource)
                }
            },
            false, null, null, false, CacheStrategy.AUTOMATIC,
            resources.getDimensionPixelSize(R.dimen.carvatar_width) to
                resources.getDimensionPixelSize(R.dimen.carvatar_height),
            true, null, false, null, null, null, null, false
        )
    }

    private fun showCarBitmapMarker(coordinate: Coordinate, carBitmap: Bitmap) {
        binding.mapView.showCarMarker(coordinate, carBitmap)
    }

    private fun drawRoute(startPoint: Coordinate, endPoint: Coordinate) {
        binding.mapView.drawRoute(startPoint, endPoint)
    }

    private fun drawRouteWithVia(startPoint: Coordinate, viaPoint: Coordinate, endPoint: Coordinate) {
        binding.mapView.drawRouteWithVia(startPoint, viaPoint, endPoint)
    }

    private fun showDepartureMarker(coordinate: Coordinate) {
        binding.mapView.showDepartureMarker(coordinate)
    }

    private fun showPassengerMarker(coordinate: Coordinate) {
        binding.mapView.showCurrentLocationMarker(coordinate)
    }

    private fun centerMap(coordinate: Coordinate) {
        binding.mapView.setCenterLocation(coordinate)
    }

    /**
     * Without a bitmap, showCarMarker draws the plain car marker used for drivers who are not
     * trial rides.
     */
    private fun moveDriverMarker(coordinate: Coordinate) {
        binding.mapView.showCarMarker(coordinate)
    }

    private fun showCarLabel(coordinate: Coordinate, text:String, visible: Boolean) {
        binding.mapView.showCarInfo(coordinate, text, visible)
    }

    /**
     * Hiding keeps the overlay for later use, while clearRoute removes it before a full redraw.
     */
    private fun hideRoute() {
        binding.mapView.hideRouteOverlay()
    }

    private fun clearAllMarkers() {
        binding.mapView.clearMap()
    }

    private fun clearRoute() {
        binding.mapView.removeRouteOverlay()
    }

    /**
     * The isAdded check skips drawing while the fragment is detached. The polyline is drawn first,
     * then a point path over a copy of its points with both endpoints added. Example: points [A,
     * B] become [start, A, B, end], and the polyline's own list is left as it was.
     */
    private fun drawRouteWithPath(startPoint: Coordinate, endPoint: Coordinate, taxiPolyLine: TaxiPolyLine) {

        if(isAdded())
        {
            binding.mapView.drawTaxiPolyLine(taxiPolyLine)

            // 시작점과 종료점을 포함한 새로운 포인트 리스트 생성
            val newPoints = ArrayList<TaxiMapPoint>(taxiPolyLine.points).apply {
                add(0, TaxiMapPoint(startPoint.latitude, startPoint.longitude))
                add(TaxiMapPoint(endPoint.latitude, endPoint.longitude))
            }

            // 수정된 포인트 리스트를 사용하여 새로운 경로 그리기
            binding.mapView.drawPointPath(newPoints)
        }
    }

    /**
     * Same isAdded check as above. Only the polyline is drawn, without the added endpoints.
     */
    private fun showRouteOverlay(taxiPolyLine: TaxiPolyLine) {
        if(isAdded()) {
            binding.mapView.drawTaxiPolyLine(taxiPolyLine)
        }
    }

    // 선결제 실패 안내
    private fun showPrePayFail(errMsg: String) {
        // The dialog is built once and reused. On first use with no activity it returns without
        // building. It cannot be cancelled and the back key does nothing. Whenever it is
        // dismissed, the call is cancelled and the default payment is set to on-site. The positive
        // button also opens card selection for a business or personal use case, depending on
        // whether the call has a business taxi entry.
        if (!::prepayFailDialog.isInitialized) {
            prepayFailDialog = CommonAlertDialog.builder(activity ?: return)
                .setTitle(errMsg)
                .setMessage(R.string.postfix_pre_pay_try_failed)
                .setPositiveButton(R.string.dialog_btn_card_change) { _, _ ->
                    val callBizTaxi = waiting.callInfo.callBizTaxi
                    sendEvent("/popup/cardcheck" to "tap_cardchange")
                    if (callBizTaxi != null) {
                        Navigator.getInstance().goToCardSelect(CallUseCase.Business)
                    } else {
                        Navigator.getInstance().goToCardSelect(CallUseCase.Personal)
                    }
                }
                .setNegativeButton(R.string.do_later) { _, _ ->
                }
                .setOnDismissListener {
                    waiting.cancelCall()
                    // 결제 수단을 현장 결제로 변경
                    AppParameterPreference.setDefaultPaymentWay(PaymentParameter.PaymentType.ON_SITE)
                }
                .setBackKeyListener {
                }
                .setCancelable(false)
                .show()
        } else {
            prepayFailDialog.show()
        }
    }

    // 앱결제 실패로 인한 콜 취소 안내
    private fun showCallCancel(errMsg: String) {
        // A new dialog is built on every call and is skipped when there is no activity. Dismissing
        // it always cancels the call.
        activity?.run {
            CommonAlertDialog.builder(this@run)
                .setTitle(errMsg)
                .setMessage(R.string.postfix_default_app_pay_canceled)
                .setPositiveButton(R.string.ok) { _, _ ->
                }
                .setOnDismissListener {
                    waiting.cancelCall()
                }
                .setBackKeyListener {
                }
                .setCancelable(false)
                .show()
        }
    }

    // 묵음기사 배차 안내 팝업 (화면당 1회)
    private fun showSilentDialog() {
        // The silentInfoShown flag limits this to once per fragment instance. If there is no
        // activity on first use, it returns before the flag is set. The dialog and binding are
        // shared with showSilentInfoDialog, so the title set last decides what the shared dialog
        // shows.
        if(silentInfoShown) return
        if (!::silentDialog.isInitialized) {
            silentBinding = PopupSilentTaxiInfoBinding.inflate(layoutInflater, null, false)
            silentDialog = CommonAlertDialog.builder(activity ?: return)
                .setCustomView(silentBinding.root)
                .setPositiveButton(R.string.ok, null)
                .show()
        } else {
            if (!silentDialog.isShowing) {
                silentDialog.show()
            }
        }
        silentInfoShown = true
        silentBinding.run {
            title.setText(R.string.popup_title_silent_taxi_accepted)
            message.text = HtmlCompat.fromHtml(getString(R.string.popup_message_silent_taxi), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    // 묵음기사 안내 팝업
    private fun showSilentInfoDialog() {
        // The log path tells the first creation apart from later showings, and the title is reset
        // to the info text each time.
        if (!::silentDialog.isInitialized) {
            sendLog("/popup/waiting_quiet")
            silentBinding = PopupSilentTaxiInfoBinding.inflate(layoutInflater, null, false)
            silentDialog = CommonAlertDialog.builder(activity ?: return)
                .setCustomView(silentBinding.root)
                .setPositiveButton(R.string.ok, null)
                .show()
        } else {
            sendLog("/popup/waiting_quiet_notice")
            silentDialog.show()
        }
        silentBinding.run {
            title.setText(R.string.popup_title_silent_taxi_info)
            message.text = HtmlCompat.fromHtml(getString(R.string.popup_message_silent_taxi), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    /**
     * The log is sent on every call, even when the existing dialog is only shown again. The layout
     * choice is fixed when the dialog is first built.
     */
    private fun showDemoMatched() {
        sendLog("/popup/waiting_brandtaxi")
        if (!::demoDialog.isInitialized) {
            waiting.driver.value?.brandName.run {
                // "UT" selects the first-class layout with its title visible. Any other car type
                // fills the plain layout's title with the brand name.
                if (this@run == "UT") {
                    demoFirstClassBinding = PopupTrialFirstClassTaxiInfoBinding.inflate(layoutInflater, null, false).apply {
                        setViewModel(waiting)
                        title.visibility = View.VISIBLE
                        lifecycleOwner = viewLifecycleOwner
                    }
                    demoDialog = CommonAlertDialog.builder(activity ?: return)
                        .setCustomView(demoFirstClassBinding.root)
                        .setPositiveButton(R.string.ok) { _, _ ->
                        }
                        .show()

                } else {
                    demoBinding = PopupTrialTaxiInfoBinding.inflate(layoutInflater, null, false).apply {
                        setViewModel(waiting)
                        // The plain layout's title is formatted with the driver's brand name.
                        title.text = getString(R.string.popup_title_trial_taxi_accepted, waiting.driver.value?.brandName)
                        lifecycleOwner = viewLifecycleOwner
                    }

                    demoDialog = CommonAlertDialog.builder(activity ?: return)
                        .setCustomView(demoBinding.root)
                        .setPositiveButton(R.string.ok) { _, _ ->
                        }
                        .show()
                }
            }
        } else {
            if (!demoDialog.isShowing) {
                demoDialog.show()
            }
        }
    }

    /**
     * Uses its own dialog but shares demoFirstClassBinding with showDemoMatched, so building it
     * replaces that field, while each dialog keeps its own root view. The first-class layout hides
     * its title here.
     */
    private fun showDemoInfo() {
        sendLog("/popup/waiting_brandtaxi_notice")
        if (!::demoInfoDialog.isInitialized) {
            waiting.driver.value?.brandName.run {
                if (this@run == "UT") {
                    demoFirstClassBinding = PopupTrialFirstClassTaxiInfoBinding.inflate(layoutInflater, null, false).apply {
                        setViewModel(waiting)
                        title.visibility = View.GONE
                        lifecycleOwner = viewLifecycleOwner
                    }
                    demoInfoDialog = CommonAlertDialog.builder(activity ?: return)
                        .setCustomView(demoFirstClassBinding.root)
                        .setPositiveButton(R.string.ok) { _, _ ->
                        }
                        .show()
                } else {
                    demoInfoBinding = PopupTrialTaxiInfoBinding.inflate(layoutInflater, null, false).apply {
                        setViewModel(waiting)
                        title.text = getString(R.string.popup_title_trial_taxi_after_accepted, waiting.driver.value?.brandName)
                        lifecycleOwner = viewLifecycleOwner
                    }

                    demoInfoDialog = CommonAlertDialog.builder(activity ?: return)
                        .setCustomView(demoInfoBinding.root)
                        .setPositiveButton(R.string.ok) { _, _ ->
                        }
                        .show()
                }
            }
        } else {
            demoInfoDialog.show()
        }
    }

    /**
     * Range choice: negative seconds mean on the way, 0 to 59 mean arriving soon, and 60 or more
     * give the about-remaining text. Example: 90 gives an hour part of 0 and a minute part of 1,
     * so only the minute text appears.
     */
    private fun Int.formatEta() = when {
        this < 0 -> getString(R.string.on_the_way)
        this < 60 -> getString(R.string.arrive_soon)
        else -> {
            val timePeriod = formatRemainTime(this)
            getString(R.string.about) + " " + timePeriod + " " + getString(R.string.remain_time)
        }
    }

    /**
     * For 3720 seconds the hour part gets 1 and the minute part gets 62 % 60 = 2, and the two
     * parts are joined by one space.
     */
    private fun formatRemainTime(eta: Int): String {
        // A positive value is formatted with the given format resource, and zero or less gives an
        // empty string.
        fun hourOrMinute(value: Int, @StringRes resource: Int) = when {
            value > 0 -> String.format(getString(resource), value)
            else -> ""
        }
        // The hour part is converted from the whole eta and the minute part is the remainder within
        // the hour, and a zero part becomes an empty string. With 600 seconds the hour part is
        // empty, and trim() removes the leading space so only the minute text is left.
        return "${hourOrMinute(TimeUnit.SECONDS.toHours(eta.toLong()).toInt(), R.string.remain_hour_format)} ${hourOrMinute((TimeUnit.SECONDS.toMinutes(eta.toLong()) % 60).toInt(), R.string.remain_minute_format)}".trim()
    }

    companion object
}
