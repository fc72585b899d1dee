/*
 * Runs a taxi call flow in which one map screen steps through three scenes: picking a destination,
 * fixing the departure point, and choosing route and payment options. A shared TaxiCallViewModel
 * holds the current scene and the map state, and the destination, departure and call-option view
 * models are each built on top of it. The fragment wires data binding, registers observers that
 * turn view-model events into map calls, bottom sheet moves, dialogs and navigation, and then
 * starts the call from the activity intent. Map gestures and activity results are routed by the
 * current scene type or request code back into those view models. setupBinding must run before the
 * observers, because several of them touch the bottom sheet behavior it assigns.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import androidx.core.widget.NestedScrollView
import androidx.core.widget.PopupWindowCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.skplanet.tmaptaxi.android.passenger.R
import com.skplanet.tmaptaxi.android.passenger.business.CallUseCase
import com.skplanet.tmaptaxi.android.passenger.databinding.BottomSheetDialogBizGroupSelectBinding
import com.skplanet.tmaptaxi.android.passenger.databinding.BottomSheetDialogCardSelectBinding
import com.skplanet.tmaptaxi.android.passenger.databinding.BottomSheetDialogCouponSelectBinding
import com.skplanet.tmaptaxi.android.passenger.databinding.BottomSheetDialogTmembershipSelectBinding
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentTaxiCallBinding
import com.skplanet.tmaptaxi.android.passenger.databinding.PopupCouponRegistrationBinding
import com.skplanet.tmaptaxi.android.passenger.databinding.PopupReasonForUseRegistrationBinding
import com.skplanet.tmaptaxi.android.passenger.databinding.PopupWindowRouteTooltipBinding
import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent
import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendLog
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseFragment
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator
import com.skplanet.tmaptaxi.android.passenger.ui.menu.MyPlaceType
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog
import com.skplanet.tmaptaxi.android.passenger.ui.search.SearchResultReturnData
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SearchType
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.adapter.BizGroupSelectAdapter
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.adapter.CouponSelectAdapter
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.adapter.PaySelectAdapter
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.adapter.RecentDestinationAdapter
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.adapter.RoutePagerAdapter
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.adapter.TMembershipSelectAdapter
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.behavior.PayOptionBottomSheetBehavior
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.RouteInfo
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository.PayHelperRepository
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.AppPayMoveType
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.MapUpdateType
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.PayUseType
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModelFactory
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneDepartureViewModel
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneDepartureViewModelFactory
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneDestinationViewModel
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneDestinationViewModelFactory
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneType
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.TaxiCallViewModel
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.TaxiCallViewModelFactory
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.BizPinModel
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.BizPinCheckActivityKt.bizPublicCorpPinCheckIntent
import com.skt.tmaptaxi.base.data.location.Coordinate
import com.skt.tmaptaxi.base.extension.dipToPx
import com.skt.tmaptaxi.base.extension.observe
import com.skt.tmaptaxi.base.extension.setMaxLength
import com.skt.tmaptaxi.base.extension.showKeyboard
import com.skt.tmaptaxi.base.extension.ternary
import com.skt.tmaptaxi.base.location.LocationClientHelper
import com.skt.tmaptaxi.base.ui.widget.list.decoration.DividerItemDecoration
import com.skt.tmaptaxi.base.util.PopupWindowFactory
import com.skt.tmaptaxi.tmapview.model.TaxiMapPoint
import com.skt.tmaptaxi.tmapview.ui.MapEventListener
import com.skt.tts.commonlib.listener.ThrottledDialogListener
import com.skt.tts.commonlib.log.Logger
import com.skt.tts.commonlib.pattern.RunnableQueue
import com.skt.tts.commonlib.transaction.TransactionError
import com.skt.tts.commonlib.util.ScreenUtils

/**
 * Acts as the map's event listener, so every gesture callback below is checked against the current
 * scene before it does anything.
 */
class TaxiCallFragment() : CommonUseCaseFragment(), MapEventListener {

    /**
     * Held only in memory. An instance built with the plain constructor, rather than through
     * newInstance, has no listener, and the scene observer then skips the shown and hidden calls.
     */
    private var screenChangeListener: OnTaxiCallScreenChangeListener? = null

    companion object {
        fun newInstance(listener: OnTaxiCallScreenChangeListener?) = TaxiCallFragment().apply {
            screenChangeListener = listener
        }
    }

    /**
     * Assigned at the end of setupBinding. The back handling, the dim view click, the call option
     * button and the scene observer all read it, so none of them may run before that assignment.
     */
    private lateinit var payOptionBottomSheetBehavior: PayOptionBottomSheetBehavior<NestedScrollView>
    /**
     * Kept so the tooltip can be dismissed when a new one is shown, when it is tapped, when the
     * timer fires, or when the view is destroyed.
     */
    private var routeTooltipWindow: PopupWindow? = null
    /**
     * Timer that auto-hides the route tooltip. It is cancelled before a replacement tooltip is
     * shown, so an old timer cannot close the new window.
     */
    private var tooltipTimer: RunnableQueue? = null

    /**
     * Each of these dialog references lets its show method skip a second copy while one is on
     * screen, and lets the matching "done" event dismiss it.
     */
    private var localOnlyDialog: CommonAlertDialog? = null
    private var cardSelectSheet: BottomSheetDialog? = null
    private var bizGroupSheet: BottomSheetDialog? = null
    private var bizReasonDialog: CommonAlertDialog? = null
    private var couponSheet: BottomSheetDialog? = null
    private var couponRegistrationDialog: CommonAlertDialog? = null
    private var tmembershipSheet: BottomSheetDialog? = null

    // region binding
    private val binding by lazy {
        // Inflated once per fragment instance by the lazy delegate, without a parent. The same
        // root view is returned from every onCreateView call on this instance.
        FragmentTaxiCallBinding.inflate(
            layoutInflater,
            null,
            false
        )
    }

    /**
     * Sub-bindings for the included layouts, one per scene area, resolved lazily from the main
     * binding.
     */
    private val destinationBinding by lazy {
        binding.destinationLayout
    }

    private val departureBinding by lazy {
        binding.departureLayout
    }

    private val routeOptionBinding by lazy {
        binding.routeOptionLayout
    }

    private val payOptionBinding by lazy {
        binding.payOptionLayout
    }
    // endregion

    // region viewModels
    private val taxiCallViewModel by viewModels<TaxiCallViewModel> {
        // Scoped to this fragment. The three scene view models below receive this same instance
        // through their factories, so they all share its scene and location state.
        TaxiCallViewModelFactory(
            PayHelperRepository(context)
        )
    }

    private val destinationViewModel by viewModels<SceneDestinationViewModel> {
        // Built from the shared TaxiCallViewModel, so the scene-specific logic can read and change
        // the common call state.
        SceneDestinationViewModelFactory(taxiCallViewModel)
    }

    private val departureViewModel by viewModels<SceneDepartureViewModel> {
        SceneDepartureViewModelFactory(taxiCallViewModel)
    }

    private val callOptionViewModel by viewModels<SceneCallOptionViewModel> {
        // Gets its own PayHelperRepository, separate from the one given to TaxiCallViewModel.
        SceneCallOptionViewModelFactory(
            taxiCallViewModel,
            PayHelperRepository(context)
        )
    }
    // endregion

    // region fragment lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    /**
     * The order matters here: bindings and the sheet behavior first, then observers, then
     * startCall, so that events raised while starting are handled by fully wired views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBinding()

        setupCommonObservers()
        setupMapObservers()

        setupDestinationObservers()
        setupDepartureObservers()
        setupCallOptionObservers()

        // Reads any departure and destination passed in the activity intent.
        // clearRouteIntentExtras removes them right after, so a later read of the same intent
        // finds no route.
        taxiCallViewModel.startCall(RouteInfo.Companion(null).fromIntent(activity?.intent))

        callOptionViewModel.observeData(this)
        destinationViewModel.initialize(this, context)

        clearRouteIntentExtras()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops the auto-hide timer and closes the tooltip window, so neither outlives the view it
        // was anchored to.
        tooltipTimer?.cancel()
        routeTooltipWindow?.dismiss()
    }

    /**
     * Returns true when back was consumed. If the pay option sheet is open or moving it is only
     * collapsed; otherwise the result of navigateBackToDestination decides whether back is
     * handled.
     */
    override fun canGoBack(): Boolean {
        getScreenTag().let { sendEvent(it to "tap_back") }

        // 결제 옵션 시트가 펼쳐져 있거나 움직이는 중이면 접기만 한다
        return when (payOptionBottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_EXPANDED,
            BottomSheetBehavior.STATE_DRAGGING,
            BottomSheetBehavior.STATE_SETTLING -> {
                payOptionBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                true
            }

            else -> {
                taxiCallViewModel.navigateBackToDestination()
            }
        }
    }

    /**
     * Any result other than RESULT_OK is ignored. Otherwise the request code decides which view
     * model gets the returned data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Logger.debug(javaClass.simpleName, "requestCode: $requestCode, resultCode: $resultCode, data: $data")

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // 지도 근처 '지금 계신 위치' 버튼 클릭, 다시 움직이기
            1001 -> taxiCallViewModel.requestCameraFocus()
            // 1002 comes from goToMapPositionZoom in onMapMove and from the destination
            // goToLocationEdit in onMapPause. The optional play type is passed along with the
            // location.
            1002 -> {
                val result = data?.getParcelableExtra<SearchResultReturnData>("extra_key_search_result")
                val playType = data?.getStringExtra("extra_key_favorite_play_type")

                result?.selectedLocation?.let { newLocation ->
                    taxiCallViewModel.onLocationSelected(newLocation, playType)
                }
            }

            // 1003 comes from the origin goToLocationEdit in onMapRefresh, and its location goes
            // through applyLocationMapper instead of onLocationSelected.
            1003 -> {
                data?.getParcelableExtra<SearchResultReturnData>("extra_key_search_result")?.selectedLocation?.let {
                    taxiCallViewModel.applyLocationMapper(it)
                }
            }

            // 1004 and 1005 store the search result as the HOME or OFFICE place respectively.
            // Nothing happens when the result extra is missing.
            1004 -> {
                val model = data?.getParcelableExtra<SearchResultReturnData?>("extra_key_search_result")
                model?.let {
                    destinationViewModel.selectNewMyPoiPlace(model, MyPlaceType.HOME)
                }
            }

            1005 -> {
                val model = data?.getParcelableExtra<SearchResultReturnData?>("extra_key_search_result")
                model?.let {
                    destinationViewModel.selectNewMyPoiPlace(model, MyPlaceType.OFFICE)
                }
            }

            // 1006 is the code used to launch the corporate PIN check from the
            // bizPublicCorpPinCheck observer. The returned BizPinModel goes back to the
            // call-option view model.
            1006 -> {
                val model = data?.getParcelableExtra<BizPinModel>("extra_result_model")
                model?.let { updatedModel ->
                    callOptionViewModel.handlePinResult(updatedModel)
                }
            }
        }
    }
    //endregion

    //region setup binding
    private fun setupBinding() {
        // Attaches all four view models as lifecycle observers of the fragment, so their lifecycle
        // hooks follow it. It also makes this fragment the map's listener.
        binding.apply {
            lifecycleOwner = this@TaxiCallFragment
            setViewModel(taxiCallViewModel)
            lifecycle.addObserver(taxiCallViewModel)
            lifecycle.addObserver(departureViewModel)
            lifecycle.addObserver(destinationViewModel)
            lifecycle.addObserver(callOptionViewModel)
            mapView.setTaxiMapListener(this@TaxiCallFragment)

            // Tapping the dim layer collapses the pay option sheet. applyBottomControls only makes
            // the dim layer clickable while the sheet is expanded.
            dimView.setOnClickListener {
                payOptionBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        binding.setPayOptionScene(callOptionViewModel.getPayOptionScene())

        with(destinationBinding) {
            setViewModel(destinationViewModel)
            recentList.adapter = RecentDestinationAdapter(this@TaxiCallFragment, destinationViewModel)
        }
        // Without a context, everything below is skipped: the departure binding, the route pager,
        // the call buttons, the pay type radio group and the bottom sheet behavior.
        val ctx = context
            ?: return
        destinationBinding.recentList.addItemDecoration(DividerItemDecoration(ctx))

        with(departureBinding) {
            setViewModel(departureViewModel)
        }

        var lastPagePosition = 0
        // Records the selected page in a local variable. Scroll and state callbacks are
        // intentionally left empty.
        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                lastPagePosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        }
        //경로 옵션 설정
        with(routeOptionBinding) {
            setScene(callOptionViewModel.getRouteOptionScene())
            pagerRoute.apply {
                // The pager adapter and the layout share the same route option scene object, so
                // page content and the scene's LiveData stay in step.
                adapter = RoutePagerAdapter(this@TaxiCallFragment, callOptionViewModel.getRouteOptionScene())
                addOnPageChangeListener(pageChangeListener)
                // Page gap of 6 dp. It falls back to 0 when there is no context.
                pageMargin = this@TaxiCallFragment.context?.dipToPx(6) ?: 0
            }
        }

        binding.callOptionButton.apply {
            // The button is disabled while the app parameter preference reports a penalty
            // suspension. This is read once, when the binding is set up.
            isEnabled = !AppParameterPreference.isPenaltySuspended()

            // Expanding the sheet starts the slide callbacks, which fade the route options out and
            // the pay options in.
            setOnClickListener {
                payOptionBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                sendEvent(getScreenTag() to "tap_route_confirm")
            }
        }

        with(payOptionBinding) {
            setSceneCallOptionViewModel(callOptionViewModel)
            setPayOptionScene(callOptionViewModel.getPayOptionScene())
            // Lists every PayUseType except NOT_SELECT, in enum order. A tapped radio position is
            // therefore an index into this filtered list, not into PayUseType.values().
            srgUseType.setItems(PayUseType.values().filter {
                it != PayUseType.NOT_SELECT
            }.map {
                it.getLabel()
            }.toList())
            srgUseType.setRadioOnClickCallback { position ->
                callOptionViewModel.getPayOptionScene().selectPayUseType(position)
            }
        }

        binding.callButton.setOnClickListener {
            callOptionViewModel.onCallButtonClick()
        }

        // BottomSheet behavior 설정
        payOptionBottomSheetBehavior =
            BottomSheetBehavior.from(binding.callOptionScroll) as PayOptionBottomSheetBehavior<NestedScrollView>
        setupBottomSheetCallback()
    }
    //endregion

    //region setup observer
    private fun setupCommonObservers() {
        taxiCallViewModel.apply {
            // Every emission of the scene type tells the optional screen listener whether the
            // destination scene is the one showing.
            observe(observeMessage()) {}

            observe(observeLoading()) { isLoading ->
                if (isLoading) showLoading() else hideLoading()
            }

            observe(observeSceneType()) { sceneType ->
                screenChangeListener?.let {
                    if (sceneType == SceneType.SCENE_TYPE_DESTINATION) {
                        it.onScreenShown()
                    } else {
                        it.onScreenHidden()
                    }
                }

                when (sceneType) {
                    // Returning to the destination scene clears the chosen options, stops the
                    // departure search, removes the map's bottom padding, hides the dim layer and
                    // collapses the pay sheet.
                    SceneType.SCENE_TYPE_DESTINATION -> {
                        callOptionViewModel.resetOptions()
                        departureViewModel.stopDepartureSearch()
                        setMapBottomPadding(0)
                        destinationViewModel.refresh()
                        resumeMap()
                        binding.dimView.visibility = View.GONE
                        payOptionBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    SceneType.SCENE_TYPE_DEPARTURE -> {
                        setMapBottomPadding(0)
                        departureViewModel.refreshDestinationName()
                        departureViewModel.triggerStartDepartureSearch()

                        binding.dimView.visibility = View.GONE
                    }
                    // In the call options scene the dim layer is shown but not clickable until the
                    // sheet expands. Padding and peek height are set later by
                    // waitForRouteOptionLayout, once the option setup is done.
                    SceneType.SCENE_TYPE_CALL_OPTIONS -> {
                        departureViewModel.stopDepartureSearch()
                        callOptionViewModel.scheduleCallOptionSetup()

                        binding.dimView.visibility = View.VISIBLE
                        binding.dimView.isClickable = false
                    }
                    else -> {
                        // Any other scene value returns before sendLog, so only these three scenes
                        // are logged as screens.
                        return@observe
                    }
                }

                sendLog(getScreenTag())
            }

            observe(observeLocationRequestFail()) {
                showNoGpsGuide()
            }

            // Shown when departure and destination are the same. However the alert is closed, it
            // sends the flow back to the destination scene.
            observe(observeSameLocationEvent()) {
                val context = this@TaxiCallFragment.context ?: return@observe
                CommonAlertDialog.builder(context)
                    .setTitle(R.string.same_location)
                    .setOkButton { _, _ -> }
                    .setOnDismissListener {
                        changeScene(SceneType.SCENE_TYPE_DESTINATION)
                    }.show()

                sendEvent("/call" to "popup_orgindestinationsame")
            }

            observe(observeLogger()) {}
        }
    }

    private fun setupMapObservers() {
        taxiCallViewModel.apply {
            observe(observeMapMapType()) {
                binding.mapView.setMapType(it)
            }

            observe(observeMapFlagType()) {
                binding.mapView.setFlagType(it)
            }

            // The update carries a type and an untyped value. For CURRENT_LOCATION_MARKER the
            // value is used only if it is a Coordinate; other update types are ignored.
            observe(observeMapUpdateType()) { (updateType, value) ->
                when (updateType) {
                    MapUpdateType.CURRENT_LOCATION -> {
                        binding.mapView.updateCurrentLocationMarker()
                    }
                    MapUpdateType.CURRENT_LOCATION_MARKER -> {
                        (value as? Coordinate)?.let { coordinate ->
                            binding.mapView.updateLocationMarker(coordinate)
                        }
                    }
                    else -> {}
                }
            }

            observe(observeMapGuideText()) {
                binding.mapView.setGuideText(it)
            }

            // Each resource id in the pair is optional, and null becomes null text, which
            // onMapStart and onMapStop also use to clear the marker.
            observe(observeMapGuideMarkerText()) { (firstResId, secondResId) ->
                binding.mapView.setGuideMarker(
                    firstResId?.let { getString(it) },
                    secondResId?.let { getString(it) }
                )
            }

            // The zoom level is applied 500 ms later through the map view's message queue, not at
            // once.
            observe(observeMapZoomLevel()) { (refreshIcon, zoomLevel) ->
                if (refreshIcon) {
                    binding.mapView.updateCurrentLocationIcon()
                }

                zoomLevel?.let { level ->
                    binding.mapView.postDelayed({
                        binding.mapView.setZoomLevel(level)
                    }, 500)
                }
            }

            observe(observeMapLocationUpdating()) {
                if (it) {
                    binding.mapView.setCurrentLocationActiveIcon()
                } else {
                    binding.mapView.resetCurrentLocationIcon()
                }
            }

            // Only the EXPANDED state is acted on. Other states coming from the view model leave
            // the sheet as it is.
            observe(observeBottomSheetState()) {
                if (it == BottomSheetBehavior.STATE_EXPANDED) {
                    expandPayOptionSheet()
                }
            }
        }

        callOptionViewModel.getRouteOptionScene().apply {
            // Once route options are set up, the callback is deferred until the route option
            // layout has measured, so the sheet's peek height can be computed.
            observe(callOptionSetDone) {
                waitForRouteOptionLayout(it)
            }

            observe(mapRouteMarker) { (route, routeText) ->
                binding.mapView.showRoute(route, routeText)
            }

            // A null target route draws nothing, and any previous line is left as it is.
            observe(mapDrawTargetRoute) {
                it?.let { polyLine ->
                    binding.mapView.drawTaxiPolyLine(polyLine)
                }
            }

            observe(mapDrawOtherRoutes) {
                binding.mapView.drawPolyLines(it)
            }
        }
    }

    private fun setupDestinationObservers() {
        destinationViewModel.apply {
            observe(observeMessage()) {}
            observe(observeLoading()) { isLoading ->
                if (isLoading) showLoading() else hideLoading()
            }
            // These three events are handled by named invoker objects rather than inline lambdas.
            observe(observeSearchEvent(), invoker = DestinationSearchObserver)
            observe(observeMyPlaceEvent(), invoker = HomePlaceToggleObserver)
            observe(observeFavoriteEvent(), invoker = CompanyPlaceToggleObserver)
            // The adapter index is zero-based but the logged label is one-based: the first row
            // logs "tap_lastrp_list_1". An item the adapter no longer finds (index below 0) logs
            // nothing.
            observe(observeRecentClick()) { item ->
                val index = (destinationBinding.recentList.adapter as? RecentDestinationAdapter)?.indexOfItem(item)
                if (index != null && index >= 0) {
                    sendEvent("/call/destination" to String.format("tap_lastrp_list_%s", index + 1))
                }
            }
            observe(observeRecentDelete()) { item ->
                val index = with(destinationBinding.recentList) {
                    (adapter as? RecentDestinationAdapter)?.indexOfItem(item)
                }
                if (index != null && index >= 0) {
                    sendEvent("/call/destination" to String.format("tap_lastrp_list_%s_delete", index + 1))
                }
            }
        }
    }

    private fun setupDepartureObservers() {
        departureViewModel.apply {
            observe(observeMessage()) {}
            observe(observeLoading()) { isLoading ->
                if (isLoading) showLoading() else hideLoading()
            }
            observe(startDepartureSearch) {}
            observe(toggleRequestRouteOption) {}
        }
    }

    private fun setupCallOptionObservers() {
        callOptionViewModel.apply {
            observe(observeMessage()) {}

            observe(observeLoading()) { isLoading ->
                if (isLoading) showLoading() else hideLoading()
            }

            observe(logger) {}

            observe(loggerForm) {}

            // Picks the registration or selection screen from the move type and whether a personal
            // card is involved. A business card needing app pay goes to the business card wizard
            // with 1007.
            observe(appPayMoveType) { (moveType, isPersonalCard) ->
                Logger.debug(javaClass.simpleName, "moveType: $moveType, isPersonalCard: $isPersonalCard")
                when (moveType) {
                    AppPayMoveType.CONNECT_TID -> {
                        Navigator.getInstance().goToPaymentRegisterWizard(0)
                    }
                    AppPayMoveType.ENABLE_APP_PAY -> {
                        if (isPersonalCard) {
                            Navigator.getInstance().goToPaymentRegisterWizard(1)
                        } else {
                            Navigator.getInstance().goToBizCardRegisterWizard(1007)
                        }
                    }
                    AppPayMoveType.SELECT_CARD -> {
                        Navigator.getInstance().goToCardSelect(
                            isPersonalCard.ternary(CallUseCase.Personal, CallUseCase.Business)
                        )
                    }
                    else -> {}
                }
            }

            observe(popupCouponErrorGuide) { (error, onOk) ->
                showCouponCallError(error, onOk)
            }

            observe(popupBizTaxiErrorGuide) { (error, onOk) ->
                showBizCallError(error, onOk)
            }

            observe(popupDiscountNotApplyWarningGuide) {
                showDiscountWarning(it)
            }

            observe(popupZeroFareWarningGuide) {
                showZeroFareWarning(it)
            }

            // Opens the PIN check for result with code 1006, which onActivityResult hands to
            // handlePinResult.
            observe(bizPublicCorpPinCheck) {
                this@TaxiCallFragment.context?.let {
                    startActivityForResult(bizPublicCorpPinCheckIntent(it), 1006)
                }
            }
        }

        callOptionViewModel.getRouteOptionScene().apply {
            observe(guideTooltip) {
                showRouteOptionTooltip()
                sendLog("/tooltip/routeoption")
            }

            // Only position 0 is pushed to the pager, without animation. The analytics label uses
            // the zero-based position and is sent only for user actions.
            observe(routeInfoSelect) { (position, isUserAction) ->
                if (position == 0) {
                    routeOptionBinding.pagerRoute.setCurrentItem(position, false)
                }
                if (isUserAction) {
                    sendEvent("/call/complete" to String.format("tap_routeoption_%s", position))
                }
            }

            observe(moveDepartureChange) {}

            observe(moveDestinationChange) {}
        }

        callOptionViewModel.getPayOptionScene().apply {
            // Only NOT_SELECT changes the view, by clearing every radio check. Other values leave
            // the selection that the user or the forced selection set.
            observe(currentPayUseType) {
                when (it) {
                    PayUseType.NOT_SELECT -> payOptionBinding.srgUseType.clearAllChecks()
                    else -> {}
                }
            }

            observe(payUseTypeForceSelect) {
                payOptionBinding.srgUseType.setCheckForce(it.getIndex())
            }

            // Each emission carries two callbacks, which checkedAndShowLocalOnlyPopup decides
            // between.
            observe(localOnlySelectDialog) { (onOkCall, onNoShowCall) ->
                checkedAndShowLocalOnlyPopup(onOkCall, onNoShowCall)
            }

            // Each request opens the card sheet. The matching Done event closes it through the
            // stored reference.
            observe(popupPayOptionSelect) { cardList ->
                showCardSelectSheet(cardList)
                sendLog("/popup/payoption")
                sendEvent(getScreenTag() to "tap_payoption")
            }

            observe(popupPayOptionSelectDone) {
                cardSelectSheet?.dismiss()
            }

            observe(popupBizGroupSelect) { bizGroupList ->
                showBizGroupSelect(bizGroupList)
                sendLog("/popup/bizgroup")
            }

            observe(popupBizGroupSelectDone) {
                bizGroupSheet?.dismiss()
                sendEvent("/popup/bizgroup" to "tap_confirm")
            }

            // The pair carries the business policy and any reason entered before, which prefills
            // the input.
            observe(toggleBizReasonSelect) {
                showBizReasonDialog(it.first, it.second)
            }

            observe(popupCouponSelect) {
                showCouponSelect(it)
                sendLog("/popup/couponoption")
            }

            observe(popupCouponSelectDone) {
                couponSheet?.dismiss()
            }

            observe(popupCouponRegister) {
                showCouponRegistration()
            }

            observe(popupCouponRegisterDone) {
                couponRegistrationDialog?.dismiss()
            }

            observe(popupTMembershipSelect) {
                showTmembershipSelect(it)
                sendLog("/popup/tmbsoption")
            }

            observe(popupTMembershipSelectDone) {
                tmembershipSheet?.dismiss()
                sendEvent("/popup/tmbsoption" to "tap_confirm")
            }

            // Both the fare tooltip and the route tooltip log the same "/tooltip/routeoption"
            // screen.
            observe(utFareGuideTooltipVisible) {
                if (it) {
                    showUtTooltip()
                    sendLog("/tooltip/routeoption")
                } else {
                    hideUtTooltip()
                }
            }
        }
    }

    private fun setupBottomSheetCallback() {
        payOptionBottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // BottomSheetBehavior reports offsets from -1 to 1, where negative values mean
                // moving below the collapsed position. Only offsets between collapsed (0) and
                // expanded (1) change the alpha; NaN and out-of-range values are ignored.
                return if (slideOffset.isNaN() || slideOffset < 0 || slideOffset > 1) {
                } else {
                    applySheetAlpha(slideOffset)
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                applyBottomControls(newState)
            }
        })
    }

    /**
     * Cross-fades the two sheet layers. For example, 0.25 gives the pay options and dim layer
     * alpha 0.25 and the route options 0.75. Any value below 1 makes the route options visible
     * again, undoing the INVISIBLE set on expand.
     */
    private fun applySheetAlpha(alpha: Float) {
        payOptionBinding.root.alpha = alpha
        routeOptionBinding.root.alpha = 1 - alpha
        binding.dimView.alpha = alpha

        if (alpha < 1) {
            routeOptionBinding.root.visibility = View.VISIBLE
        }
    }

    /**
     * Only the two resting states swap the call buttons and the dim layer's clickability.
     * Dragging, settling and other states leave the previous controls in place.
     */
    private fun applyBottomControls(state: Int) {
        when (state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                routeOptionBinding.root.visibility = View.INVISIBLE
                binding.dimView.isClickable = true
                binding.callOptionButton.visibility = View.INVISIBLE
                binding.callButton.visibility = View.VISIBLE
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                routeOptionBinding.root.visibility = View.VISIBLE
                binding.dimView.isClickable = false
                binding.callOptionButton.visibility = View.VISIBLE
                binding.callButton.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Sets the final alpha and controls directly instead of relying on slide or state callbacks
     * from the behavior.
     */
    private fun expandPayOptionSheet() {
        payOptionBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        applySheetAlpha(1f)
        applyBottomControls(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Keeps the map's other paddings and only replaces the bottom padding, so the map's visible
     * area can sit above the sheet.
     */
    private fun setMapBottomPadding(bottomPadding: Int) {
        binding.mapView.setPadding(
            binding.mapView.paddingLeft,
            binding.mapView.paddingTop,
            binding.mapView.paddingRight,
            bottomPadding
        )
    }

    private fun waitForRouteOptionLayout(onReady: () -> Unit) {
        // 결제 옵션 시트의 peekHeight와 지도 하단 패딩을 경로 옵션 뷰 높이에 그 아래 버튼 높이를 더해 맞춘다.
        val viewTreeObserver = routeOptionBinding.root.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            // A one-shot listener that removes itself on its first layout pass. If the observer is
            // no longer alive, nothing is set and onReady is never called.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // For example, a 400 px route option view and a 150 px button give a peek
                    // height and map padding of 550 px.
                    val peekHeight = routeOptionBinding.root.height + binding.callOptionButton.height
                    setMapBottomPadding(peekHeight)
                    payOptionBottomSheetBehavior.peekHeight = peekHeight
                    // Waits 300 ms and then checks the scene again, so leaving the call options
                    // scene in the meantime skips resuming the map and the onReady callback.
                    routeOptionBinding.root.postDelayed({
                        // 뷰 모델이 아직 SCENE_TYPE_CALL_OPTIONS 상태인 경우에만 지도 뷰 복귀
                        if (taxiCallViewModel.isSceneActive(SceneType.SCENE_TYPE_CALL_OPTIONS)) {
                            resumeMap()
                            onReady()
                        }
                    }, 300)
                }
            })
        }
    }

    /**
     * Removes exactly the six route keys that startCall may have read from the intent, and leaves
     * other extras untouched.
     */
    private fun clearRouteIntentExtras() {
        activity?.intent?.apply {
            this.removeExtra("extra_key_departure_latitude")
            this.removeExtra("extra_key_departure_longitude")
            this.removeExtra("extra_key_departure_name")

            this.removeExtra("extra_key_destination_latitude")
            this.removeExtra("extra_key_destination_longitude")
            this.removeExtra("extra_key_destination_name")
        }
    }

    /**
     * getString needs the fragment to be attached, so nothing is shown when it is not. The guide
     * text, icon reset and departure error are applied together.
     */
    private fun showNoGpsGuide() {
        if (isAdded) {
            // GPS가 안켜졌을때
            binding.mapView.setGuideText(getString(R.string.no_gps_found))
            binding.mapView.hideCurrentLocationLoading()
            binding.mapView.resetCurrentLocationIcon()

            departureViewModel.showDepartureError(getString(R.string.no_gps))
            sendEvent("/call" to "guidepopup_nogps")
        }
    }

    /**
     * Maps the current scene to an analytics path. Every scene other than destination and
     * departure, including call options, counts as "/call/complete", and a scene not yet set gives
     * null.
     */
    private fun getScreenTag(): String? {
        return when (taxiCallViewModel.observeSceneType().value) {
            SceneType.SCENE_TYPE_DESTINATION -> "/call/destination"
            SceneType.SCENE_TYPE_DEPARTURE -> "/call/origin"
            null -> null
            else -> "/call/complete"
        }
    }

    private fun resumeMap() {
        binding.mapView.onResume()
        binding.mapView.resumeMap()
    }
    //endregion

    // region map event listener

    override fun onMapStart() {
        binding.mapView.setGuideMarker(null, null)
    }

    /**
     * A map stop during the departure scene also stops the departure search.
     */
    override fun onMapStop() {
        binding.mapView.setGuideMarker(null, null)

        when (taxiCallViewModel.observeSceneType().value) {
            SceneType.SCENE_TYPE_DEPARTURE -> {
                departureViewModel.stopDepartureSearch()
            }
            else -> {}
        }
    }

    /**
     * A null center is ignored. Only the departure scene reacts, requesting the departure for that
     * point with the flag set to true.
     */
    override fun onMapClick(centerPoint: TaxiMapPoint?) {
        centerPoint ?: return
        when (taxiCallViewModel.observeSceneType().value) {
            SceneType.SCENE_TYPE_DEPARTURE -> {
                departureViewModel.requestDepartureLocation(centerPoint, true)
                sendEvent(getScreenTag() to "panning_map")
            }
            else -> {}
        }
    }

    override fun onMapLongPress(centerPoint: TaxiMapPoint?) {
    }

    /**
     * In the destination scene this opens the map position zoom screen with request 1002. A null
     * point is sent as 0.0, 0.0 together with the current zoom.
     */
    override fun onMapMove(centerPoint: TaxiMapPoint?) {
        when (taxiCallViewModel.observeSceneType().value) {
            SceneType.SCENE_TYPE_DESTINATION -> {
                Navigator.getInstance().goToMapPositionZoom(
                    1002,
                    SearchType.Destination.INSTANCE.toIndex(),
                    centerPoint?.latitude ?: 0.0,
                    centerPoint?.longitude ?: 0.0,
                    binding.mapView.getZoomLevel()
                )
            }
            else -> {}
        }
    }

    /**
     * Destination and departure both record the new center, and departure also looks up the
     * address with the flag false. Other scenes return early and skip the icon reset planned 2
     * seconds later.
     */
    override fun onMapTouchUp(centerPoint: TaxiMapPoint) {
        when (taxiCallViewModel.observeSceneType().value) {
            SceneType.SCENE_TYPE_DESTINATION -> {
                taxiCallViewModel.onCenterPointChanged(centerPoint)
            }
            SceneType.SCENE_TYPE_DEPARTURE -> {
                taxiCallViewModel.onCenterPointChanged(centerPoint)
                departureViewModel.requestDepartureLocation(centerPoint, false)
            }
            else -> return
        }

        binding.mapView.postDelayed({
            binding.mapView.resetCurrentLocationIcon()
        }, 2000)
    }

    // The map, centred on the device's position (the departure step asks it to), reports the pin's place.
    override fun onCurrentLocationChanged(point: TaxiMapPoint) = onMapTouchUp(point)

    /**
     * This callback shows the no-GPS guide first and then restarts location updates through the
     * view model.
     */
    override fun onMapDoubleTap(centerPoint: TaxiMapPoint) {
        showNoGpsGuide()
        taxiCallViewModel.startLocationUpdates()
    }

    override fun onMapResume() {
        // 지도에서 핀치인이 발생 했을때
        sendEvent(getScreenTag() to "pinchin_map")
    }

    override fun onMapReset() {
        // 지도에서 핀치아웃이 발생 했을때
        sendEvent(getScreenTag() to "pinchout_map")
    }

    /**
     * Marks the location icon active and asks for location settings with request 1001, whose OK
     * result refocuses the camera. Without an activity, only the icon changes.
     */
    override fun onMapClear() {
        // gps 버튼을 눌렀을때
        binding.mapView.setCurrentLocationActiveIcon()
        activity?.let {
            LocationClientHelper.ensureLocationSettings(it, 1001)
            sendEvent(getScreenTag() to "tap_gps")
        }

    }

    override fun onMapDestroy() {
    }

    /**
     * In the call options scene this opens the origin editor with request 1003. onMapPause below
     * does the same for the destination with request 1002.
     */
    override fun onMapRefresh() {
        when (taxiCallViewModel.observeSceneType().value) {
            SceneType.SCENE_TYPE_CALL_OPTIONS -> {
                Navigator.getInstance().goToLocationEdit(1003, SearchType.Origin.INSTANCE.toIndex(), taxiCallViewModel.getCallLocationInfo().departureLocation)
            }
            else -> {}
        }
    }

    override fun onMapPause() {
        when (taxiCallViewModel.observeSceneType().value) {
            SceneType.SCENE_TYPE_CALL_OPTIONS -> {
                Navigator.getInstance().goToLocationEdit(1002, SearchType.Destination.INSTANCE.toIndex(), taxiCallViewModel.getCallLocationInfo().destinationLocation)
            }
            else -> {}
        }
    }
    //endregion

    //region 화면별 팝업
    /**
     * 경로 변경 튤팁 표시
     */
    private fun showRouteOptionTooltip() {
        // Only one route tooltip may exist at a time. The old window and its timer are cleared
        // before a new one is built.
        val themedCtx = context ?: return
        if (routeTooltipWindow?.isShowing == true) {
            routeTooltipWindow?.run {
                this.dismiss()
            }
        }
        tooltipTimer?.cancel()

        val anchor = binding.callOptionButton
        val popupBinding = PopupWindowRouteTooltipBinding.inflate(layoutInflater, null, false)
        // Measuring with unspecified specs gives the content's natural height, which becomes the
        // popup height. The width is the full display width.
        popupBinding.root.measure(0, 0)
        val popupWindow = PopupWindowFactory.BUILDER.create(
            popupBinding.root,
            themedCtx.resources.displayMetrics.widthPixels,
            popupBinding.root.measuredHeight,
            true, true, true,
            R.style.PopupWindowAnimation
        )
        popupBinding.root.setOnClickListener {
            sendEvent("/tooltip/routeoption" to "tap_tooltip_routeoption")
            hideRouteSelectorTooltip()
        }
        PopupWindowCompat.showAsDropDown(popupWindow, anchor, 0, 0, Gravity.BOTTOM)
        routeTooltipWindow = popupWindow

        // A RunnableQueue built with 7000 schedules hideRouteSelectorTooltip, so the tooltip
        // closes on its own unless it is tapped or replaced first.
        tooltipTimer = RunnableQueue(7000)
        tooltipTimer?.schedule(::hideRouteSelectorTooltip)
    }

    /**
     * Does nothing when no tooltip is showing. A timer still pending in that case is left to fire
     * into this same check.
     */
    private fun hideRouteSelectorTooltip() {
        if (routeTooltipWindow?.isShowing == true) {
            tooltipTimer?.cancel()
            routeTooltipWindow?.dismiss()
        }
    }

    //로컬 전용 모달 보여줌
    private fun checkedAndShowLocalOnlyPopup(onOkCall: () -> Unit, onNoShowCall: () -> Unit) {
        // If the popup is already showing, the caller's no-show callback runs at once and no
        // second dialog is opened.
        if (localOnlyDialog?.isShowing == true) {
            onNoShowCall()
            return
        }
        // The "close" button does nothing by itself, "no_show_anymore" runs onOkCall, and every
        // dismissal runs onNoShowCall. Without a context, neither callback runs.
        context?.run {
            val alertDialog = CommonAlertDialog.builder(this)
                .setTitle(R.string.return_only_popup)
                .setPositiveButton(R.string.close) { _, _ ->
                }.setNegativeButton(R.string.no_show_anymore) { _, _ ->
                    onOkCall()
                }.setOnDismissListener {
                    onNoShowCall()
                }.show()
            localOnlyDialog = alertDialog
        }
    }

    //카드 옵션 선택 시트
    private fun showCardSelectSheet(cardList: List<SyrupCardData>) {
        val ctx = context ?: return
        // A sheet already on screen is kept, and the new card list is dropped.
        if (cardSelectSheet?.isShowing == true) return

        val dialog = BottomSheetDialog(ctx, R.style.CallOptionBottomSheetDialog)
        val dialogBinding = DataBindingUtil.inflate<BottomSheetDialogCardSelectBinding>(
            LayoutInflater.from(ctx),
            R.layout.bottom_sheet_dialog_card_select,
            null,
            false
        )

        with(dialogBinding) {
            setViewModel(callOptionViewModel)
            setPayOptionScene(callOptionViewModel.getPayOptionScene())
            lifecycleOwner = this@TaxiCallFragment
            listCard.addItemDecoration(DividerItemDecoration(ctx))
            val adapter = PaySelectAdapter(this@TaxiCallFragment, callOptionViewModel)
            listCard.adapter = adapter
            adapter.submitCards(cardList)
        }

        // The sheet cannot be swiped away, so it closes only through the Done event or the
        // dialog's own dismissal paths.
        dialog.behavior.isHideable = false
        dialog.setContentView(dialogBinding.root)
        dialog.show()

        cardSelectSheet = dialog
    }

    private fun showBizGroupSelect(bizGroupList: List<BizTaxiPolicy>) {
        val ctx = context ?: return
        if (bizGroupSheet?.isShowing == true) return

        val dialog = BottomSheetDialog(ctx, R.style.CallOptionBottomSheetDialog)
        val dialogBinding = DataBindingUtil.inflate<BottomSheetDialogBizGroupSelectBinding>(
            LayoutInflater.from(ctx),
            R.layout.bottom_sheet_dialog_biz_group_select,
            null,
            false
        )

        with(dialogBinding) {
            setPayOptionScene(callOptionViewModel.getPayOptionScene())
            lifecycleOwner = this@TaxiCallFragment
            groupList.run {
                val params = layoutParams.apply {
                    // The list shows at most three rows of 70.5 dp. For example, five groups give
                    // 3 × 70.5 dp, two give 2 × 70.5 dp, and an empty list gives height 0.
                    height = minOf(bizGroupList.size, 3) * ctx.dipToPx(70.5f)
                }
                layoutParams = params
                addItemDecoration(DividerItemDecoration(ctx))
                val adapter = BizGroupSelectAdapter(this@TaxiCallFragment, callOptionViewModel)
                this.adapter = adapter
                adapter.submitGroups(bizGroupList)
            }
        }

        dialog.behavior.isHideable = false
        dialog.setContentView(dialogBinding.root)
        dialog.show()

        bizGroupSheet = dialog
    }

    private fun showBizReasonDialog(bizPolicy: BizTaxiPolicy, reasonStr: String?) {
        if (bizReasonDialog?.isShowing == true) return
        val dialogBinding = DataBindingUtil.inflate<PopupReasonForUseRegistrationBinding>(
            LayoutInflater.from(context),
            R.layout.popup_reason_for_use_registration,
            null,
            false
        )
        // Returns without showing anything if the context is gone by now.
        val alertDialog = CommonAlertDialog.builder(context ?: return)
            .setTitle(bizPolicy.groupName)
            .setCustomView(dialogBinding.root)
            .setHighlightPositiveButton(true)
            .setCanceledOnTouchOutside(true)
            .setPositiveButton(R.string.ok, object : ThrottledDialogListener() {
                override fun onDialogClick(dialogInterface: DialogInterface?, which: Int) {
                    // Confirm accepts only input that is non-blank after trimming, and only then
                    // closes the dialog. The tap is logged either way.
                    val input = dialogBinding.editInput.text?.trim()
                    if (!input.isNullOrBlank()) {
                        callOptionViewModel.getPayOptionScene().updateBizReason(input.toString())
                        dialogInterface?.dismiss()
                    }
                    sendEvent("/popup/bizreason" to "tap_confirm")
                }
            }, false)
            .setNegativeButton(R.string.cancel, object : ThrottledDialogListener() {
                override fun onDialogClick(dialogInterface: DialogInterface?, which: Int) {
                }
            }).show()

        dialogBinding.editInput.run {
            // Limits the reason to 500 characters.
            setMaxLength(500) {}
            setOnClickListener {}
            // Enables confirm for any non-empty text, including whitespace only, which the confirm
            // handler then rejects. The watcher is added before setText so that the prefilled
            // reason also enables the button.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    alertDialog.setPositiveEnabled(!s.isNullOrEmpty())
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            sendLog("/popup/bizreason")
            // Prefills the previous reason and puts the cursor at its end. A null reason puts the
            // cursor at position 0.
            setText(reasonStr).also {
                setSelection(reasonStr?.length ?: 0)
            }
            showKeyboard(true)
        }
        bizReasonDialog = alertDialog
    }

    private fun showCouponSelect(couponOptionList: List<DiscountCallOptionsData.CouponOptionDto>) {
        val ctx = context ?: return
        if (couponSheet?.isShowing == true) return

        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        val model = Build.MODEL
        // 폴더블 기기에서는 한 항목 높이만 보여준다
        val sizeList = if ((screenWidth == 1768 && screenHeight == 2082) ||
            (screenWidth == 1768 && screenHeight == 1976) ||
            model == "SM-F916N" || model == "SM-F926N"
        ) 1 else 2

        val dialog = BottomSheetDialog(ctx, R.style.CallOptionBottomSheetDialog)
        val dialogBinding = DataBindingUtil.inflate<BottomSheetDialogCouponSelectBinding>(
            LayoutInflater.from(ctx),
            R.layout.bottom_sheet_dialog_coupon_select,
            null,
            false
        )

        with(dialogBinding) {
            setViewModel(callOptionViewModel)
            setPayOptionScene(callOptionViewModel.getPayOptionScene())
            lifecycleOwner = this@TaxiCallFragment
            listCoupon.run {
                val params = layoutParams.apply {
                    // Row height 86.5 dp times up to sizeList rows, plus 62 dp. For example, three
                    // coupons on a two-row device give 2 × 86.5 + 62 dp, about 235 dp, and an
                    // empty list gives just 62 dp.
                    this.height = minOf(couponOptionList.size, sizeList) * ctx.dipToPx(86.5f) + ctx.dipToPx(62f)
                }
                layoutParams = params
                addItemDecoration(DividerItemDecoration(ctx))
                val adapter = CouponSelectAdapter(this@TaxiCallFragment, callOptionViewModel)
                this.adapter = adapter
                adapter.submitCoupons(couponOptionList)
            }
        }
        dialog.behavior.isHideable = false
        dialog.setContentView(dialogBinding.root)
        dialog.show()
        couponSheet = dialog
    }

    private fun showCouponRegistration() {
        if (couponRegistrationDialog?.isShowing == true) return

        sendEvent("/popup/couponoption" to "tap_couponadd")

        val dialogBinding = DataBindingUtil.inflate<PopupCouponRegistrationBinding>(
            LayoutInflater.from(context),
            R.layout.popup_coupon_registration,
            null,
            false
        )

        val editText = dialogBinding.couponEditInput
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the stored dialog field, which is set below, once the dialog is shown. So
                // the watcher enables confirm for non-blank text in the dialog currently open.
                couponRegistrationDialog?.setPositiveEnabled(!s.isNullOrBlank())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        val alertDialog = CommonAlertDialog.builder(context ?: return)
            .setCustomView(dialogBinding.root)
            .setHighlightPositiveButton(true)
            .setPositiveButton(R.string.reg_coupon, object : ThrottledDialogListener() {
                // The trimmed code is sent for registration without closing this dialog.
                // popupCouponRegisterDone dismisses it.
                override fun onDialogClick(dialogInterface: DialogInterface?, which: Int) {
                    val coupon = editText.text?.trim()?.toString()
                    coupon?.let {
                        callOptionViewModel.getPayOptionScene().registerCouponCode(it)
                    }
                    sendEvent("/popup/couponoption/add" to "tap_confirm")
                }
            }, false)
            .setNegativeButton(R.string.cancel, object : ThrottledDialogListener() {
                // Cancel also closes the coupon selection sheet behind this dialog.
                override fun onDialogClick(dialogInterface: DialogInterface?, which: Int) {
                    couponSheet?.dismiss()
                    sendEvent("/popup/couponoption/add" to "tap_cancel")
                }
            }).show()

        // Confirm starts disabled until the watcher sees non-blank text.
        alertDialog.setPositiveEnabled(false)

        editText.showKeyboard(true)
        couponRegistrationDialog = alertDialog

        sendLog("/popup/couponoption/add")
    }

    private fun showTmembershipSelect(tmembershipOptionList: List<DiscountCallOptionsData.TmembershipOptionDto>) {
        val ctx = context ?: return
        if (tmembershipSheet?.isShowing == true) return

        val dialog = BottomSheetDialog(ctx, R.style.CallOptionBottomSheetDialog)
        val dialogBinding = DataBindingUtil.inflate<BottomSheetDialogTmembershipSelectBinding>(
            LayoutInflater.from(ctx),
            R.layout.bottom_sheet_dialog_tmembership_select,
            null,
            false
        )

        with(dialogBinding) {
            setViewModel(callOptionViewModel)
            setPayOptionScene(callOptionViewModel.getPayOptionScene())
            lifecycleOwner = this@TaxiCallFragment
            membershipList.run {
                val params = layoutParams.apply {
                    // Up to three rows of 86.5 dp plus 62 dp. Unlike the coupon sheet, there is no
                    // device-specific limit here.
                    this.height = minOf(tmembershipOptionList.size, 3) * ctx.dipToPx(86.5f) + ctx.dipToPx(62f)
                }
                layoutParams = params
                addItemDecoration(DividerItemDecoration(ctx))
                val adapter = TMembershipSelectAdapter(this@TaxiCallFragment, callOptionViewModel)
                this.adapter = adapter
                adapter.submitOptions(tmembershipOptionList)
            }
        }

        dialog.behavior.isHideable = false
        dialog.setContentView(dialogBinding.root)
        dialog.show()
        tmembershipSheet = dialog
    }

    private fun showCouponCallError(error: TransactionError, onOk: () -> Unit) {
        // A null or blank server message falls back to the generic coupon call error text. The
        // business error below does the same with its own text.
        val message = error.message?.takeIf { it.isNotBlank() } ?: getString(R.string.error_coupon_call_unknown)

        CommonAlertDialog.builder(context ?: return)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> onOk() }
            .show()

        sendLog("/popup/couponinvalid")
    }

    private fun showBizCallError(error: TransactionError, onOk: () -> Unit) {
        val message = error.message?.takeIf { it.isNotBlank() } ?: getString(R.string.error_biz_call_unknown)
        val errorCode = error.errorCode

        CommonAlertDialog.builder(context ?: return)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> onOk() }
            .show()
        // The error code is added to the logged popup path, so each code is logged as its own
        // screen.
        sendLog("/popup/biz_call/error_$errorCode")
    }

    private fun showDiscountWarning(onOk: () -> Unit) {
        // Only "continue_call" runs onOk. The change-condition button has no handler, so the call
        // does not go ahead.
        CommonAlertDialog.builder(context ?: return)
            .setTitle(R.string.discount_not_be_applied)
            .setPositiveButton(R.string.continue_call) { _, _ -> onOk() }
            .setNegativeButton(R.string.change_condition, null)
            .show()
    }

    private fun showZeroFareWarning(onOk: () -> Unit) {
        CommonAlertDialog.builder(context ?: return)
            .setMessage(R.string.warn_wrong_fare_message)
            .setOkButton { _, _ -> onOk() }
            .show()
    }

    private fun showUtTooltip() {
        // The guard stops the scale-up animation from replaying when the tooltip is already
        // visible.
        if (payOptionBinding.layerUtTooltip.visibility != View.VISIBLE) {
            AnimationUtils.loadAnimation(requireContext(), R.anim.scale_up_to_fare).also {
                payOptionBinding.layerUtTooltip.startAnimation(it)
            }
            payOptionBinding.layerUtTooltip.visibility = View.VISIBLE
        }
    }

    private fun hideUtTooltip() {
        // Runs the scale-down animation for any state other than GONE, including INVISIBLE, and
        // then marks the layer GONE.
        if (payOptionBinding.layerUtTooltip.visibility != View.GONE) {
            AnimationUtils.loadAnimation(requireContext(), R.anim.scale_down_to_fare).also {
                payOptionBinding.layerUtTooltip.startAnimation(it)
            }
            payOptionBinding.layerUtTooltip.visibility = View.GONE
        }
    }
    //endregion
}
