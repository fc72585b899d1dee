/*
 * Lets the user pick a card for the call use case passed in the arguments. The view model is
 * scoped to this fragment. Its card list is copied into pages with a NewCardModel appended, so N
 * cards give a ViewPager of N+1 pages, the last for adding a card. Each page's binding gets the
 * view model and its own card, so taps on a page go straight to the view model. The
 * register-success event closes the activity and sets RESULT_OK only for true.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.business.CallUseCase;
import com.skplanet.tmaptaxi.android.passenger.business.payment.SKPayHelper;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentCardSelectBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderCardItemBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.NewCardModel;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.CardSelectViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Card selection for the use case in the arguments: one page per payment-agent card and a last,
 * empty page that adds a card. Picking a card registers it; the screen closes once the
 * registration answers (true) or the back button resets it (false).
 */
public final class CardSelectViewFragment extends Fragment {
    public static final Companion Companion = new Companion();

    private FragmentCardSelectBinding binding;
    private CardSelectViewModel viewModel;
    private final List<NewCardModel> pages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCardSelectBinding.inflate(inflater, container, false);
        // Scoped to this fragment, so each new fragment gets its own view model.
        viewModel = new ViewModelProvider(this).get(CardSelectViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.cardViewPager.setAdapter(new CardPagerAdapter());

        viewModel.getCardModels().observe(getViewLifecycleOwner(), cards -> {
            pages.clear();
            pages.addAll(cards);
            // Added after every clear, so the list always ends with one add-card page; for
            // example, two cards give pages 0 and 1 for the cards and page 2 for adding.
            pages.add(new NewCardModel());
            binding.cardViewPager.getAdapter().notifyDataSetChanged();
        });
        viewModel.getMessage().observe(getViewLifecycleOwner(), TtsToast::show);
        viewModel.getRegisterSuccess().observe(getViewLifecycleOwner(), registered -> {
            // A false value still finishes, leaving the activity's result as it was, which is
            // RESULT_CANCELED unless set elsewhere.
            if (registered) {
                requireActivity().setResult(Activity.RESULT_OK);
            }
            requireActivity().finish();
        });
        // Reads the use case that newInstance stored under the same key; requireArguments throws
        // if the fragment was built without arguments.
        viewModel.initialize((CallUseCase) requireArguments().getSerializable("key_call_use_case"),
                new SKPayHelper(requireActivity()));
        return binding.getRoot();
    }

    private final class CardPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            HolderCardItemBinding item = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                    R.layout.holder_card_item, container, true);
            item.setCardSelectViewModel(viewModel);
            item.setCardModel(pages.get(position));
            // Without this, the page's LiveData bindings would not update.
            item.setLifecycleOwner(getViewLifecycleOwner());
            return item.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and re-create every page, matching the
            // list that is rebuilt from scratch on each update.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's root view as its key, so comparing identities is
            // enough.
            return view == object;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores the use case as a Serializable under the key that onCreateView reads back.
         */
        public final CardSelectViewFragment newInstance(CallUseCase callUseCase) {
            CardSelectViewFragment fragment = new CardSelectViewFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("key_call_use_case", callUseCase);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
