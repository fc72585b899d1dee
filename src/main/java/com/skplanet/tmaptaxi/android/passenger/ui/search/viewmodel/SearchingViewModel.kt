/*
 * Holds the search screen's place history, saved home and office, autocomplete suggestions and
 * deletion results as LiveData. Requests go through Transaction, and their callbacks write results
 * back into these fields; request unwraps the ResponseDto data for calls that return some.
 * loadPlaces fills both the history list and the saved home and office from one response. The
 * delete calls trim that same list through onDeleted. Screen clicks are passed on as one-shot
 * LiveEvents.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.AutoCompleteForm
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FavoriteDeleteForm
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FavoriteSearchForm
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.AutoCompleteData
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.FavoriteData
import com.skplanet.tmaptaxi.android.passenger.transport.dto.helper.AddressHelper
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper
import com.skplanet.tmaptaxi.android.passenger.ui.search.mapper.FavoriteMapper
import com.skplanet.tmaptaxi.android.passenger.ui.search.mapper.HistoryMapper
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.FavoriteModel
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.PlaceModel
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.PoiModel
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SearchType
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SuggestionModel
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent
import com.skt.tmaptaxi.base.architecture.optional.Result
import retrofit2.Call

/**
 * History, home/office, autocomplete and delete state of the search screen, shared by its
 * fragments. The history list loads when an observing lifecycle starts.
 */
class SearchingViewModel : ViewModel(), DefaultLifecycleObserver {
    private val historyMapper by lazy { HistoryMapper() }
    private val favoriteMapper by lazy { FavoriteMapper() }
    /**
     * Set together with places by loadPlaces; null until a load returns data.
     */
    private var favorite: FavoriteModel? = null
    /**
     * The latest autocomplete call, kept so that a newer query or clearSearch can cancel it.
     */
    private var autoComplete: Call<ResponseDto<AutoCompleteData>>? = null

    /** The key HOME or OFFICE (or a place's name) and its place, null when none is set. */
    val selectedPoi = LiveEvent<Pair<String, PoiModel?>>()
    /**
     * Also exposed as selectMode and empty, so all three always hold the same value.
     */
    val searching = MutableLiveData(false)
    val selectMode: LiveData<Boolean> get() = searching
    /**
     * The history currently shown; loadPlaces replaces it and onDeleted shrinks it.
     */
    val places = MutableLiveData<List<PlaceModel>>()
    val historyPlaces: LiveData<List<PlaceModel>> get() = places
    /** Delete mode, as the history's binding reads it: the edit button hides and the select-all and delete group shows. */
    val empty: LiveData<Boolean> get() = searching
    val suggestions = MutableLiveData<List<SuggestionModel>>()
    /** Loading and deleting places: Empty while a request runs. */
    val placeResults = MutableLiveData<Result<List<PlaceModel>>>()
    /** A row index to toggle, or Int.MIN_VALUE for all rows. */
    val clickCheck = LiveEvent<Int>()
    val clickDelete = LiveEvent<Unit>()
    /** The places that were deleted. */
    val deleteResult = LiveEvent<Result<List<PlaceModel>>>()

    /**
     * Reloads each time an observing lifecycle starts, not only the first time.
     */
    override fun onStart(owner: LifecycleOwner) = loadPlaces()

    /**
     * Posts Empty first, then either Success with the converted list or Failure with the error;
     * null data gives an empty list and no favorite.
     */
    fun loadPlaces() {
        placeResults.value = Result.Empty.INSTANCE as Result<List<PlaceModel>>
        request(Restful.getCommonServiceApi().getFavoritePois(0, 100), {
            placeResults.value = Result.Failure(it) as Result<List<PlaceModel>>
        }) { data ->
            favorite = data?.let { favoriteMapper.convert(it) }
            val list = data?.let { historyMapper.convert(it) } ?: emptyList()
            places.value = list
            placeResults.value = Result.Success(list)
        }
    }

    fun selectPlace(key: String) {
        // Any key other than "HOME" reads the office, and both places are null until favorites
        // have loaded.
        selectedPoi.value = key to if (key == "HOME") favorite?.home else favorite?.office
    }

    /** Saves a picked place in the history of departures or destinations. */
    fun selectLocation(type: SearchType?, location: LocationMapper) {
        // A null type, or any type other than origin or destination, returns without saving.
        val poiType = when (type) {
            SearchType.Origin.INSTANCE -> "START"
            SearchType.Destination.INSTANCE -> "DEST"
            else -> return
        }
        val data = location.toLocationData()
        // Sent without a listener, so the result is ignored; a missing display name is sent as an
        // empty string.
        Transaction.create(Restful.getCommonServiceApi().addFavoritePoi(
            FavoriteSearchForm(null, data, poiType, AddressHelper.getDisplayName(data.address) ?: "")
        )).execute()
    }

    fun setSearching(searching: Boolean) {
        this.searching.value = searching
    }

    fun selectItem(index: Int) {
        clickCheck.value = index
    }

    fun deleteHistory() {
        // Only signals the screen; the request itself is made by delete or deleteAll.
        clickDelete.value = Unit
    }

    fun setQuery(query: String) {
        // Cancels the previous call even for a blank query, so typing "ab" and then clearing it
        // keeps the suggestions for "ab" but stops any pending request.
        autoComplete?.cancel()
        if (query.isBlank()) return
        autoComplete = Restful.getCommonServiceApi().getAutoComplete(AutoCompleteForm(query))
        // The non-null assertion holds because autoComplete was just assigned; no failure handler
        // is given, so a failure keeps the old suggestions.
        request(autoComplete!!) { data ->
            suggestions.value = data?.suggestions?.map { SuggestionModel.Suggestion(it.keyword) } ?: emptyList()
        }
    }

    fun clearSearch() {
        autoComplete?.cancel()
        suggestions.value = emptyList()
    }

    /** Deletes the given places, as the invalid-place dialog does. */
    fun setPlaces(places: List<PlaceModel>) = delete(places)

    fun delete(deleted: Collection<PlaceModel>) {
        placeResults.value = Result.Empty.INSTANCE as Result<List<PlaceModel>>
        // Puts every given id in one request; an empty collection still sends a request with no
        // ids.
        val call = Restful.getCommonServiceApi().deleteFavorite(FavoriteDeleteForm(deleted.map { it.placeId }))
        Transaction.create(call).execute(object : TransactionListener<Void>() {
            // On success, exactly the given places are removed from the list.
            override fun onSuccess(call: Call<Void>, body: Void?, isFromCache: Boolean, totalRetries: Int) =
                onDeleted(deleted.toList())

            override fun onFailure(call: Call<Void>, throwable: Throwable) {
                placeResults.value = Result.Failure(throwable) as Result<List<PlaceModel>>
            }
        })
    }

    fun deleteAll() {
        placeResults.value = Result.Empty.INSTANCE as Result<List<PlaceModel>>
        Transaction.create(Restful.getCommonServiceApi().deleteAllPois()).execute(object : TransactionListener<Void>() {
            // Everything in places at the moment of success counts as deleted, so the list ends up
            // empty.
            override fun onSuccess(call: Call<Void>, body: Void?, isFromCache: Boolean, totalRetries: Int) =
                onDeleted(places.value ?: emptyList())

            override fun onFailure(call: Call<Void>, throwable: Throwable) {
                placeResults.value = Result.Failure(throwable) as Result<List<PlaceModel>>
            }
        })
    }

    /**
     * Places with ids 1, 2 and 3 and a deleted id of 2 leave ids 1 and 3. The list is updated
     * before deleteResult and placeResults are posted.
     */
    private fun onDeleted(deleted: List<PlaceModel>) {
        val ids = deleted.map { it.placeId }.toSet()
        val left = places.value.orEmpty().filter { it.placeId !in ids }
        places.value = left
        deleteResult.value = Result.Success(deleted)
        placeResults.value = Result.Success(left)
    }

    /**
     * A null body reaches onData as null, and onFailed ignores the error unless the caller
     * supplies one.
     */
    private fun <D> request(call: Call<ResponseDto<D>>, onFailed: (Throwable) -> Unit = {}, onData: (D?) -> Unit) {
        Transaction.create(call).execute(object : TransactionListener<ResponseDto<D>>() {
            override fun onSuccess(call: Call<ResponseDto<D>>, body: ResponseDto<D>?, isFromCache: Boolean, totalRetries: Int) =
                onData(body?.data)

            override fun onFailure(call: Call<ResponseDto<D>>, throwable: Throwable) = onFailed(throwable)
        })
    }
}
