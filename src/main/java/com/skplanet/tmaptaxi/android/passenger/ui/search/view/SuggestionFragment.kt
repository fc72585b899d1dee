/*
 * Shows search suggestions while the user types a place. It observes the suggestion list in the
 * shared SearchingViewModel, puts stored places whose names contain the typed text in front of it,
 * highlights the matched text and passes the merged list to SuggestionAdapter. Both view models
 * are scoped to the activity, so the typed text, search target and results are shared with other
 * fragments. On pause the adapter list is emptied and clearSearch is called.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.skplanet.tmaptaxi.android.passenger.R
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentSearchSuggestionBinding
import com.skplanet.tmaptaxi.android.passenger.extension.sendLog
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseFragment
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.PlaceModel
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SearchType
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SuggestionModel
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.SearchingViewModel
import com.skt.tmaptaxi.base.extension.highlight
import com.skt.tmaptaxi.base.extension.observe

class SuggestionFragment : CommonUseCaseFragment() {

    private val binding by lazy { FragmentSearchSuggestionBinding.inflate(layoutInflater, null, false) }

    private val navigationViewModel: NavigationViewModel by activityViewModels()

    private val searchingViewModel: SearchingViewModel by activityViewModels()

    private val adapter by lazy { SuggestionAdapter(navigationViewModel) }

    /**
     * Maps the current search target to a log path. Any other target gives null, which is passed
     * to sendLog unchanged.
     */
    private fun getTypingPath(): String? {
        return when (navigationViewModel.where.value) {
            SearchType.Origin.INSTANCE -> "/search/origin/typing"
            SearchType.Destination.INSTANCE -> "/search/destination/typing"
            SearchType.Favorite.INSTANCE -> "/myplace_search/typing"
            else -> null
        }
    }

    /**
     * The binding is inflated lazily without a parent, so every call returns the same root view.
     * One typing log is sent each time the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindLifecycleOwner()
        setupRecycler()
        observeData()
        sendLog(getTypingPath())
        return binding.root
    }

    private fun bindLifecycleOwner() {
        binding.lifecycleOwner = this
    }

    private fun setupRecycler() {
        binding.suggestion.adapter = adapter
    }

    private fun observeData() {
        observe(searchingViewModel.suggestions, viewLifecycleOwner) { suggestions ->
            val typingText = navigationViewModel.typedText.value ?: ""
            // Empty or whitespace-only input leaves the adapter untouched, so the list already
            // shown stays visible.
            if (typingText.trim().isNotEmpty()) {
                val places = searchingViewModel.places.value
                // Matching history entries are listed before the suggestions
                val histories = places?.filter { it.name.contains(typingText, true) }?.map {
                    SuggestionModel.History(
                        PlaceModel(
                            it.placeId,
                            it.name.highlight(typingText, R.color.primary),
                            it.address,
                            it.date,
                            it.poi
                        )
                    )
                } ?: emptyList()
                // Only Suggestion entries from the observed list are kept. Copy replaces the first
                // constructor argument with the highlighted keyword.
                adapter.setItems(histories + suggestions.filterIsInstance<SuggestionModel.Suggestion>()
                    .map { model -> model.copy(model.keyword.highlight(typingText, R.color.primary)) })
            }
        }
    }

    override fun onPause() {
        adapter.clearItems()
        searchingViewModel.clearSearch()
        super.onPause()
    }
}
