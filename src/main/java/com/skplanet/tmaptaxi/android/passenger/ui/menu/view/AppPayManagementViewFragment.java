/*
 * Shows the app-pay management screen and turns its view model's LiveData into UI work.
 * onCreateView inflates the binding, takes the view model from the activity's scope and attaches
 * all observers. The cards list mirrors the view model's list and feeds the RecyclerView adapter.
 * Tapping a row calls selectCard, and the view model answers with events: a toast, finishing the
 * activity, opening card selection, or a confirm dialog whose OK runs the callback it carries.
 * onResume refreshes the authentication type each time the screen comes back.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.business.payment.SKPayHelper;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentAppPayManagementBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderCardPayManagementBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.AppPayCardModel;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.AppPayManagementViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;

import java.util.ArrayList;
import java.util.List;

/**
 * App-pay management: the personal and business card rows, PIN or PINLESS authentication, PIN
 * reset and disconnecting app pay, all driven by AppPayManagementViewModel.
 */
public final class AppPayManagementViewFragment extends Fragment {
    /**
     * Lets Java callers write AppPayManagementViewFragment.Companion.newInstance(), in the style
     * of a Kotlin companion object.
     */
    public static final Companion Companion = new Companion();

    private FragmentAppPayManagementBinding binding;
    private AppPayManagementViewModel viewModel;
    /**
     * The adapter's own copy of the rows; it changes only in the cards observer, which then
     * notifies the adapter.
     */
    private final List<AppPayCardModel> cards = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAppPayManagementBinding.inflate(inflater, container, false);
        // Scoped to the activity, so the fragment and its activity share one view model, and it
        // outlives a re-created fragment view.
        viewModel = new ViewModelProvider(requireActivity()).get(AppPayManagementViewModel.class);
        // Each onCreateView sets a new SKPayHelper, replacing the one from an earlier view.
        viewModel.setSkPayHelper(new SKPayHelper(requireActivity()));
        binding.setViewModel(viewModel);
        // Without a lifecycle owner, the layout's LiveData expressions would not update.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.cardList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.cardList.setAdapter(new CardAdapter());

        viewModel.getCards().observe(getViewLifecycleOwner(), list -> {
            cards.clear();
            // A null list empties the rows instead of failing.
            if (list != null) {
                cards.addAll(list);
            }
            // Refreshes the whole list without diffing, so every visible row is bound again.
            binding.cardList.getAdapter().notifyDataSetChanged();
        });
        viewModel.getMessage().observe(getViewLifecycleOwner(), TtsToast::show);
        // The back button sends the refresh event: the screen closes and its caller shows the
        // current state.
        viewModel.getRefreshEvent().observe(getViewLifecycleOwner(), refresh -> requireActivity().finish());
        // Opens card selection for the use case that the selected card carries.
        viewModel.getCardSelectEvent().observe(getViewLifecycleOwner(),
                card -> Navigator.getInstance().goToCardSelect(card.getCallUseCase()));
        // The event carries the action to run; it runs only if the user presses OK in the
        // disconnect dialog.
        viewModel.getConfirmDialogEvent().observe(getViewLifecycleOwner(), confirm ->
                CommonAlertDialog.builder(requireActivity())
                        .setMessage(getString(R.string.app_pay_disconnect_message))
                        .setCancelButton(null)
                        .setOkButton((dialog, which) -> confirm.invoke())
                        .show());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreateView.
        viewModel.refreshAuthType();
    }

    private final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated through data binding, so onBindViewHolder can get the binding back from the
            // item view with DataBindingUtil.getBinding.
            HolderCardPayManagementBinding item = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.holder_card_pay_management, parent, false);
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(item.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AppPayCardModel card = cards.get(position);
            HolderCardPayManagementBinding item = DataBindingUtil.getBinding(holder.itemView);
            item.setPayCard(card);
            // Applies the card at once rather than on the next frame, so a recycled row never
            // briefly shows the previous card.
            item.executePendingBindings();
            // Set again on each bind, so a recycled row selects the card it shows now.
            holder.itemView.setOnClickListener(v -> viewModel.selectCard(card));
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final AppPayManagementViewFragment newInstance() {
            return new AppPayManagementViewFragment();
        }
    }
}
