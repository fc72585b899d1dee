/*
 * Hosts place search for an origin, a destination or a favorite, swapping one container between
 * history, suggestion and result fragments as the user types, submits and picks items. Three view
 * models drive it: the navigation model carries the search type, typed text, button taps and list
 * selections; the searching model handles queries, history, saved home and office places and a
 * delete mode; the result model runs location-sorted searches. A chosen place is either returned
 * at once through the navigator or sent to a location edit screen whose result comes back in
 * onActivityResult. Almost every user action also sends an analytics event whose page id is
 * computed from the current type and fragment.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.view

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.skplanet.tmaptaxi.android.passenger.R
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivitySearchBinding
import com.skplanet.tmaptaxi.android.passenger.extension.sendEvent
import com.skplanet.tmaptaxi.android.passenger.extension.sendLog
import com.skplanet.tmaptaxi.android.passenger.extension.sendLogForm
import com.skplanet.tmaptaxi.android.passenger.extension.toLogForm
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast
import com.skplanet.tmaptaxi.android.passenger.ui.search.SearchResultReturnData
import com.skplanet.tmaptaxi.android.passenger.ui.search.mapper.PoiMapper
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.PlaceModel
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.PoiModel
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.ResultModel
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SearchType
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SuggestionModel
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.ResultViewModel
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.SearchingViewModel
import com.skt.tmaptaxi.base.architecture.optional.BiConverter
import com.skt.tmaptaxi.base.location.LocationClientHelper
import com.skt.tmaptaxi.base.location.LocationListener
import com.skt.tmaptaxi.base.extension.hideKeyboard
import com.skt.tmaptaxi.base.extension.isValidCoordinate
import com.skt.tmaptaxi.base.extension.observe
import com.skt.tmaptaxi.base.extension.observeResult
import com.skt.tmaptaxi.base.extension.showKeyboard
import com.skt.tmaptaxi.base.extension.showKeyboardInView
import com.skt.tts.commonlib.util.ScreenUtils

/**
 * Relies on the search type being set in onCreate before other observers fire, since page ids,
 * hints and navigation all read it.
 */
class SearchActivity : CommonUseCaseActivity() {
    /**
     * Lazy, so the layout becomes the content view on first access, which happens in
     * bindViewModels during onCreate.
     */
    private val binding: ActivitySearchBinding by lazy {
        DataBindingUtil.setContentView(
            this,
            R.layout.activity_search
        )
    }
    /**
     * Each fragment is created once and reused on every replace, so a fragment keeps its instance
     * when the screen switches back to it.
     */
    private val historyFragment by lazy { HistoryFragment() }
    private val suggestionFragment by lazy { SuggestionFragment() }
    private val resultFragment by lazy { ResultFragment() }
    private val navigationViewModel by viewModels<NavigationViewModel>()
    private val searchingViewModel by viewModels<SearchingViewModel>()
    private val resultViewModel by viewModels<ResultViewModel>()
    /**
     * Used in reverse to turn a selected PoiModel into the LocationData handed back to callers.
     */
    private val locationMapper: BiConverter<LocationData, PoiModel> by lazy { PoiMapper() }

    /**
     * Kept so an existing dialog is shown again instead of rebuilt, and so onDestroy can dismiss
     * whatever is still open.
     */
    private var homeSetting: CommonAlertDialog? = null
    private var officeSetting: CommonAlertDialog? = null
    private var coordinateDialog: CommonAlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding must exist before the observers below reach into binding.editor.
        bindViewModels()
        setupEditorListener()
        observeEvents()
        observeData()

        // Each branch compares the extra with its own safe cast, which equals it only when the
        // type matches; a null extra makes the first cast null too, so it matches Origin, while an
        // extra of any other type reaches error and throws IllegalStateException.
        val searchType = intent.getSerializableExtra("search_where")
        // Matches by type; a missing extra falls back to Origin
        navigationViewModel.setSearchType(
            when (searchType) {
                searchType as? SearchType.Origin -> SearchType.Origin.INSTANCE
                searchType as? SearchType.Destination -> SearchType.Destination.INSTANCE
                searchType as? SearchType.Favorite -> SearchType.Favorite.INSTANCE
                else -> error("Unknown search type.")
            }
        )
    }

    override fun onResume() {
        super.onResume()

        // The keyboard opens only on the history screen outside delete mode; the 100 ms delay lets
        // the editor be laid out before it takes focus.
        if (scheduleStatusCheck() is HistoryFragment && !isSearching()) {
            binding.editor.postDelayed({
                showKeyboard()
            }, 100)
        }
    }

    override fun onDestroy() {
        // Dismissed before super so no dialog window outlives the activity.
        homeSetting?.dismiss()
        officeSetting?.dismiss()
        coordinateDialog?.dismiss()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 0 is the one passed to goToMapPosition and goToLocationEdit, so both flows
        // end here; the picked location is saved through the searching model and the same intent
        // is forwarded to this screen's caller.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<SearchResultReturnData>("extra_key_search_result")?.selectedLocation?.also {
                searchingViewModel.selectLocation(
                    getSearchType(),
                    it
                )
            }
            setResult(Activity.RESULT_OK, data)
            dismissAndFinish()
        }
    }

    override fun dismissAndFinish() {
        super.dismissAndFinish()

        // Runs after the base class finishes, adding keyboard hiding and the slide transition.
        hideKeyboard()
        ScreenUtils.slideInFromLeft(this)
    }

    /**
     * Does not call super, so back never closes the screen directly; with empty input it resets
     * typed text, and the typedText observer then leaves delete mode, returns to history, or
     * finishes.
     */
    override fun onBackPressed() {
        sendEvent(pageId to "tap_backkey")
        clearInput()
    }

    private fun bindViewModels() {
        binding.lifecycleOwner = this
        binding.viewModel = navigationViewModel
    }

    private fun setupEditorListener() {
        // Any action on blank or whitespace-only text is consumed with a toast, so nothing is
        // searched.
        binding.editor.setOnEditorActionListener { view, actionId, _ ->
            when {
                view.text.trim().isEmpty() -> {
                    TtsToast.showResId(R.string.search_empty_input)
                    true
                }
                actionId == EditorInfo.IME_ACTION_SEARCH -> {
                    // Int.MIN_VALUE marks a keypad search, which the select observer tells apart
                    // from a tapped suggestion row.
                    navigationViewModel.setSelection(
                        Int.MIN_VALUE to SuggestionModel.Suggestion(view.text)
                    )
                    true
                }
                else -> false
            }
        }
    }

    private fun observeEvents() {
        // 검색 타입 바뀌면 힌트 텍스트 변경
        navigationViewModel.where.observe(this) { whereType ->
            binding.editor.hint = getHintText(whereType)

            // The first emission fills the empty container with history; later type changes on the
            // result screen clear editor focus after 150 ms so the keyboard does not reopen.
            if (supportFragmentManager.findFragmentById(R.id.search) == null) {
                supportFragmentManager.beginTransaction().replace(R.id.search, historyFragment).commit()
            } else {
                val isResultFragmentDisplayed = scheduleStatusCheck() is ResultFragment
                if (isResultFragmentDisplayed) {
                    binding.root.postDelayed({
                        binding.editor.clearFocus()
                    }, 150)
                }
            }
        }
        // The on-screen back arrow uses the same clearing path as the hardware back key.
        navigationViewModel.back.observe(this) {
            sendEvent(pageId to "tap_back")
            clearInput()
        }
        navigationViewModel.edit.observe(this) {
            sendEvent(pageId to "tap_searchbox")

            // Tapping the box in delete mode leaves that mode; on the result screen it returns to
            // suggestions, re-runs the current text as a query and puts the cursor at its end.
            when {
                isSearching() -> toggleSearch()
                scheduleStatusCheck() is ResultFragment -> {
                    supportFragmentManager.beginTransaction().replace(R.id.search, suggestionFragment).commit()
                    searchingViewModel.setQuery(binding.editor.text.toString())
                    binding.run {
                        editor.setSelection(binding.editor.text.length)
                        editor.isCursorVisible = true
                    }
                }
            }
        }
        navigationViewModel.action.observe(this) {
            // One button serves two roles: clear with text present, otherwise open the map picker
            // at 0.0, 0.0, skipped when no search type is set.
            if (getEditorText().isNotEmpty()) {
                sendEvent(pageId to "tap_x")
                binding.editor.text.clear()
            } else {
                sendEvent(pageId to "tap_map")
                Navigator.getInstance().goToMapPosition(0, getSearchType()?.toIndex() ?: return@observe, .0, .0)
            }
        }
        // Keys other than HOME and OFFICE log with no action id.
        searchingViewModel.selectedPoi.observe(this) { (key, poi) ->
            val actionId = when (key) {
                "HOME" -> "tap_home"
                "OFFICE" -> "tap_office"
                else -> null
            }

            sendLogForm(
                logForm = toLogForm(pageId to actionId).setSearchObjectId(poi?.poiId?.toString())
            )

            // A saved place is returned tagged with its key and the screen closes; with no saved
            // place for HOME or OFFICE a dialog offers to set one up, and other keys with no place
            // do nothing.
            when {
                poi != null -> {
                    Navigator.getInstance().returnSearchResultWithKey(
                        SearchResultReturnData(
                            poi.name,
                            LocationMapper(locationMapper.reverse(poi))
                        ),
                        key
                    )
                    dismissAndFinish()
                }
                key == "HOME" -> {
                    showHome()
                }
                key == "OFFICE" -> {
                    showOffice()
                }
            }
        }
        searchingViewModel.searching.observe(this) {
            // Only entering delete mode logs the tap; substringBeforeLast drops the suffix, so
            // "/search/origin/delete" logs under "/search/origin". Both switches also log the new
            // page view.
            if (it) sendEvent(pageId?.substringBeforeLast('/') to "tap_edit")
            sendLog(pageId)
            binding.editor.isCursorVisible = false
        }

        // 아이템 선택
        navigationViewModel.select.observe(this) { (index, selection) ->
            when (selection) {
                is PlaceModel -> {
                    // In delete mode a tap goes to the searching model by index instead of
                    // returning the place.
                    if (isSearching()) {
                        sendEvent(pageId to historyId)
                        searchingViewModel.selectItem(index)
                    } else {
                        // Log indices are one-based, so row 0 is logged as 1.
                        sendLogForm(
                            toLogForm(pageId to historyId)
                                .setSearchObjectId(selection.poi?.poiId.toString())
                                .setListIndex(index + 1)
                        )

                        checkCoordinate(selection)
                    }
                }
                is SuggestionModel.History -> {
                    sendLogForm(
                        toLogForm(pageId to historyId)
                            .setSearchObjectId(selection.poi?.poiId.toString())
                            .setUserInputText(getEditorText())
                            .setListIndex(index + 1)
                    )

                    // History entries without usable coordinates only show a toast and stay on
                    // screen.
                    runIfValidCoordinate(selection.poi?.latitude to selection.poi?.longitude) {
                        val locationData = LocationMapper(locationMapper.reverse(selection.poi))
                        Navigator.getInstance().returnSearchResult(
                            SearchResultReturnData(
                                selection.text.toString(),
                                locationData
                            )
                        )
                        searchingViewModel.selectLocation(getSearchType(), locationData)
                        dismissAndFinish()
                    }
                }
                is SuggestionModel.Suggestion -> {
                    // True only for the Int.MIN_VALUE index from the editor's search action; a
                    // tapped row, index 0 or above, logs list_tap_auto with its typed text and
                    // one-based row.
                    val autoComplete = index <= Int.MIN_VALUE

                    sendLogForm(
                        logForm = toLogForm(pageId to if (autoComplete) "keypad_tap_searchbtn" else "list_tap_auto")
                            .also { form ->
                                if (!autoComplete) {
                                    form
                                        .setUserInputText(getEditorText())
                                        .setListIndex(index + 1)
                                }
                            }.setUserInputQuery(selection.keyword.toString())
                    )

                    // The editor text is replaced only after the commit, so the result fragment is
                    // already current when the trimmed keyword lands in the box.
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.search,
                            resultFragment
                        )
                        .runOnCommit {
                            hideKeyboard()
                            binding.editor.setText(
                                selection.keyword.trim().toString()
                            )
                            binding.editor.isCursorVisible = false
                        }
                        .commit()
                }
                is ResultModel -> {
                    // Favorite searches get a null action id from resultId.
                    sendLogForm(
                        logForm = toLogForm(
                            pageId to resultId(selection is ResultModel.SubPoi)
                        )
                            .setSearchSessionId(resultViewModel.sessionId)
                            .setSearchObjectId(selection.resultId.toString())
                            .setUserInputQuery(getEditorText())
                            .setListIndex(index + 1)
                            .setSearchTotalCount(resultViewModel.totalCount.toString())
                            .also { form ->
                                if (selection.hasSubPoi) {
                                    // For a result with sub places, a main row at mainIndex 2 logs
                                    // "3", and its sub row at subIndex 1 logs "3-2".
                                    when (selection) {
                                        is ResultModel.MainPoi -> {
                                            form.setListSubIndex((selection.mainIndex + 1).toString())
                                        }
                                        is ResultModel.SubPoi -> {
                                            form.setListSubIndex("${selection.mainIndex + 1}-${selection.subIndex + 1}")
                                        }
                                        else -> Unit
                                    }.let { /* exhaustive */ }
                                }
                            }
                    )

                    selection.poi.run {
                        runIfValidCoordinate(latitude to longitude) {
                            // The cast assumes the result fragment is still current, as it is when
                            // result rows are tapped.
                            val locationData = LocationMapper(
                                locationMapper.reverse(
                                    (scheduleStatusCheck() as ResultFragment).toPoiModel(index, selection)
                                )
                            )

                            // Favorite results return straight away; origin and destination open
                            // location edit with request code 0, and onActivityResult finishes
                            // this screen once that edit returns OK.
                            if (getSearchType() == SearchType.Favorite.INSTANCE) {
                                Navigator.getInstance().returnSearchResult(
                                    SearchResultReturnData(
                                        name,
                                        locationData
                                    )
                                )
                                dismissAndFinish()
                            } else {
                                Navigator.getInstance().goToLocationEdit(
                                    0,
                                    getSearchType()?.toIndex() ?: return@runIfValidCoordinate,
                                    locationData
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike history suggestions, a recent place with bad coordinates raises a non-cancelable
     * dialog whose OK passes just that place to setPlaces, and the dialog is kept for onDestroy.
     */
    private fun checkCoordinate(place: PlaceModel) {
        val poi = place.poi
        when {
            isValidCoordinate(poi?.latitude to poi?.longitude) -> {
                val item = LocationMapper(locationMapper.reverse(poi))
                Navigator.getInstance().returnSearchResult(
                    SearchResultReturnData(
                        place.name.toString(),
                        item
                    )
                )
                searchingViewModel.selectLocation(getSearchType(), item)
                dismissAndFinish()
            }
            else -> coordinateChecking {
                searchingViewModel.setPlaces(listOf(place))
            }.show().also { coordinateDialog = it }
        }
    }

    /**
     * Returns the builder, so callers decide when to show it.
     */
    private fun coordinateChecking(positive: () -> Unit) = CommonAlertDialog
        .builder(this)
        .setTitle(R.string.invalid_place_delete)
        .setOkButton { _, _ ->
            positive()
        }
        .setCancelable(false)

    /**
     * Coordinates are checked as a nullable pair, so a missing place or missing latitude goes
     * through the same validity check.
     */
    private fun runIfValidCoordinate(coordinate: Pair<Double?, Double?>, action: () -> Unit) {
        when {
            isValidCoordinate(coordinate) -> action()
            else -> TtsToast.showResId(R.string.invalid_place_message)
        }
    }

    private fun observeData() {
        // The empty state shows the loader while places load; success hides it and leaves delete
        // mode, failure only hides it.
        searchingViewModel.placeResults.observeResult(this) {
            onSuccess {
                hideLoading()

                if (isSearching()) {
                    toggleSearch()
                }
            }
            onFailure {
                hideLoading()
            }
            onEmpty {
                showLoading()
            }
        }
        navigationViewModel.typedText.observe(this) {
            // Non-empty text moves history to suggestions and queries; on suggestions it only
            // queries; on results it does nothing. Empty text returns to history from other
            // screens, or on history leaves delete mode or finishes.
            when {
                it.isNotEmpty() -> when (scheduleStatusCheck()) {
                    is HistoryFragment -> {
                        supportFragmentManager.beginTransaction().replace(R.id.search, suggestionFragment).commit()
                        searchingViewModel.setQuery(it.toString())
                    }
                    is SuggestionFragment -> searchingViewModel.setQuery(it.toString())
                }
                scheduleStatusCheck() !is HistoryFragment -> focusEditor()
                else -> toggleSearch()
            }
        }
        resultViewModel.sorting.observe(this) {
            // Every sort change asks for the last known location and re-runs the search with the
            // trimmed query and those coordinates; without a location only a toast appears.
            fetchCurrentLocation()
        }
    }

    private fun clearInput() {
        // Empty input goes through the typed-text path so the screen steps back; otherwise
        // clearing the editor fires the typed-text change itself.
        if (getEditorText().isEmpty()) {
            navigationViewModel.setTypedText("")
        } else {
            binding.editor.text.clear()
        }
    }

    private fun focusEditor() {
        binding.editor.isCursorVisible = true
        binding.editor.showKeyboardInView()
        // Editing always lands back on history, whatever screen was shown.
        supportFragmentManager.beginTransaction().replace(R.id.search, historyFragment).commit()
    }

    private fun toggleSearch() {
        when {
            // Order matters: delete mode is left first, so a single back press never finishes
            // straight from delete mode.
            isSearching() -> {
                searchingViewModel.setSearching(false)
                binding.editor.isCursorVisible = true
                showKeyboard()
            }
            scheduleStatusCheck() is HistoryFragment -> dismissAndFinish()
            else -> focusEditor()
        }
    }

    private fun fetchCurrentLocation() {
        LocationClientHelper.requestLastLocation(
            this,
            object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    resultViewModel.search(
                        getTrimmedQuery(),
                        location.latitude to location.longitude
                    )
                }

                override fun onLocationFailed() {
                    TtsToast.showResId(R.string.toast_msg_cannot_acquire_location)
                }

                // Clearing the location request needs no action here.
                override fun onLocationCleared() {
                }
            }
        )
    }

    private fun showHome() {
        sendLog("/popup/search/home")

        // A dialog built once is shown again on later taps.
        homeSetting?.show() ?: run {
            homeSetting = createHomeSetting().show()
        }
    }

    private fun showOffice() {
        sendLog("/popup/search/office")

        officeSetting?.show() ?: run {
            officeSetting = createOfficeSetting().show()
        }
    }

    /**
     * Confirm opens the place settings screen and cancel only logs; the dialog does not save
     * anything itself.
     */
    private fun createHomeSetting() = CommonAlertDialog.builder(this)
        .setTitle(R.string.setting_home_address)
        .setPositiveButton(
            R.string.search_place_button_text,
            { _, _ ->
                sendEvent("/popup/search/home" to "tap_confirm")
                Navigator.getInstance().goToSettingPlace()
            }
        )
        .setCancelButton { _, _ ->
            sendEvent("/popup/search/home" to "tap_cancel")
        }

    /**
     * Same as the home dialog, but with the office title and event page.
     */
    private fun createOfficeSetting() = CommonAlertDialog.builder(this)
        .setTitle(R.string.setting_work_address)
        .setPositiveButton(
            R.string.search_place_button_text,
            { _, _ ->
                sendEvent("/popup/search/office" to "tap_confirm")
                Navigator.getInstance().goToSettingPlace()
            }
        )
        .setCancelButton { _, _ ->
            sendEvent("/popup/search/office" to "tap_cancel")
        }

    /**
     * Untrimmed text, used for emptiness checks and logs, so whitespace-only input counts as
     * non-empty here.
     */
    private fun getEditorText() = binding.editor.text.toString()

    /**
     * Trimmed form is what the result search sends.
     */
    private fun getTrimmedQuery() = binding.editor.text.trim().toString()

    /**
     * Picks the result action id by search type and whether a sub place was tapped; other types
     * give null.
     */
    private val resultId: (isSubPoi: Boolean) -> String? = {
        when (getSearchType()) {
            SearchType.Origin.INSTANCE -> if (it) "list_sub_tap_poio" else "list_tap_poio"
            SearchType.Destination.INSTANCE -> if (it) "list_sub_tap_poid" else "list_tap_poid"
            else -> null
        }
    }

    /**
     * A null value, before any searching state is posted, counts as not searching.
     */
    private fun isSearching() = searchingViewModel.searching.value == true

    /**
     * Null until onCreate sets the type.
     */
    private fun getSearchType() = navigationViewModel.where.value

    /**
     * Any type other than origin or destination, such as favorite, gets the generic hint.
     */
    private fun getHintText(searchType: SearchType) = when (searchType) {
        SearchType.Origin.INSTANCE -> getString(R.string.hint_search_departure)
        SearchType.Destination.INSTANCE -> getString(R.string.hint_search_destination)
        else -> getString(R.string.search_hint)
    }

    /**
     * Recomputed on every read, so events sent after a fragment swap use the new screen, for
     * example "/search/destination/typing".
     */
    private val pageId: String?
        get() = when (getSearchType()) {
            SearchType.Origin.INSTANCE -> "/search/origin${pageIdSuffix}"
            SearchType.Destination.INSTANCE -> "/search/destination${pageIdSuffix}"
            SearchType.Favorite.INSTANCE -> "/myplace_search${pageIdSuffix}"
            else -> null
        }

    /**
     * The result screen reports "/noresult" when the result model has no POI results; history
     * reports "/delete" only in delete mode.
     */
    private val pageIdSuffix: String
        get() = when (scheduleStatusCheck()) {
            is HistoryFragment -> if (isSearching()) "/delete" else ""
            is SuggestionFragment -> "/typing"
            is ResultFragment -> if (resultViewModel.isPoiResultsEmpty()) "/noresult" else "/result"
            else -> ""
        }

    /**
     * Favorite searches have no history action id.
     */
    private val historyId: String?
        get() = when (getSearchType()) {
            SearchType.Origin.INSTANCE -> "list_tap_lasto"
            SearchType.Destination.INSTANCE -> "list_tap_lastd"
            else -> null
        }

    /**
     * Whichever fragment currently fills the search container, or null before the first one is
     * added.
     */
    private fun scheduleStatusCheck() = supportFragmentManager.findFragmentById(R.id.search)

    companion object
}
