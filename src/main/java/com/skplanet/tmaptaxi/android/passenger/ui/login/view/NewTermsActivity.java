/*
 * Shows the terms-agreement screen as the view side of a presenter. The presenter fills the title,
 * the two term lists, the all-agree checkbox, the confirm button and the later button through the
 * INewTermsView methods. List taps come back here as onItemClick or onGroupItemClick and are
 * routed to detail or check calls depending on whether the arrow icon was tapped. Back either asks
 * the presenter to refresh, when the later button is visible, or needs two presses within two
 * seconds to close the whole task.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityNewTermsBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.TermsListItem;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view.IOnGroupItemClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view.IOnSingleItemClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.login.INewTermsPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.login.INewTermsView;
import com.skplanet.tmaptaxi.android.passenger.ui.login.presenter.NewTermsPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tts.commonlib.util.ScreenUtils;

import java.util.List;

/**
 *  약관 동의
 */
public class NewTermsActivity extends CommonUseCaseActivity implements INewTermsView, IOnGroupItemClickListener,
                                                                       IOnSingleItemClickListener
{

    /**
     * Both adapters report to this activity: the single adapter through onItemClick and the group
     * adapter through onGroupItemClick.
     */
    private SingleTermAdapter singleTermAdapter = new SingleTermAdapter(this);
    private GroupTermAdapter  groupTermAdapter  = new GroupTermAdapter(this);

    private INewTermsPresenter presenter;

    private ActivityNewTermsBinding binding;

    private boolean laterVisible  = false;
    private boolean backPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The presenter, binding and adapters are all set up before super.onCreate runs.
        presenter = new NewTermsPresenter(this);
        binding   = DataBindingUtil.setContentView(this, R.layout.activity_new_terms);
        binding.setPresenter(presenter);

        setAdapters();
        super.onCreate(savedInstanceState);
    }


    private void setAdapters() {
        // groupTermsList gets the SingleTermAdapter and singleTermsList gets the GroupTermAdapter.
        // showSingleTerms and showGroupTerms use the same pairing.
        binding.groupTermsList.setAdapter(singleTermAdapter);
        binding.singleTermsList.setAdapter(groupTermAdapter);
    }

    @Override
    public void showTitle(boolean revised)
    {
        // The subtitle is the same for both title variants; only the main title depends on
        // revised.
        binding.subtitle.setText(R.string.subtitle_sign_up_terms);
        if (revised) {
            binding.title.setText(R.string.title_revised_terms);
        }
        else {
            binding.title.setText(R.string.title_service_terms);
        }
    }

    @Override
    public void showSingleTerms(List<TermsListItem> items)
    {
        // An empty list hides the view, but the adapter still receives the list.
        binding.groupTermsList.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        singleTermAdapter.setTerms(items);

    }

    @Override
    public void showGroupTerms(List<TermsListItem> items)
    {
        binding.singleTermsList.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        groupTermAdapter.setTerms(items);
    }

    @Override
    public void setAllAgreeChecked(boolean checked)
    {
        binding.agreeAllCheckBox.setChecked(checked);
    }

    @Override
    public void setConfirmEnabled(boolean enabled)
    {
        binding.confirmButton.setEnabled(enabled);
    }

    @Override
    public void setLaterVisible(boolean visible)
    {

        if(visible){
            binding.doItLaterButton.setVisibility(View.VISIBLE);
        }else{
            binding.doItLaterButton.setVisibility(View.GONE);
        }
        // Stored for onBackPressed, which changes behaviour while the later button is shown.
        laterVisible = visible;
    }

    @Override
    public void onBackPressed()
    {
        // With no later button, the first press sets the flag and shows a toast. A second press
        // within 2000 ms closes this activity and every activity below it in the task. After the
        // delay the flag clears and the count starts over.
        if (!laterVisible) {
            if (backPressedOnce) {
                super.onBackPressed();
                ActivityCompat.finishAffinity(this);
            }
            else {
                backPressedOnce = true;
                TtsToast.showResId(R.string.ready_to_finish_message);
                // A Handler built with no arguments posts to the current thread's looper, here the
                // UI thread, so the reset runs there after 2000 ms.
                new Handler().postDelayed(() -> resetBackPressed(), 2000L);

            }
        }
        else {
            // While the later button is visible, back does not leave the screen; it asks the
            // presenter to redraw the view.
            presenter.refreshView();
        }
    }

    private void resetBackPressed()
    {
        backPressedOnce = false;
    }


    @Override
    public void finish()
    {
        super.finish();
        // The slide transition is applied right after finishing, so it replaces the default exit
        // animation.
        ScreenUtils.slideInFromTop(this);
    }

    @Override
    public void onGroupItemClick(View view, int groupItemPosition, int subItemPosition)
    {
        // A tap on arrow_icon goes to onGroupItemDetail and any other tap goes to onGroupItemChecked. A sub
        // position of -1 means the group row itself was tapped.
        if (view.getId() == R.id.arrow_icon) {
            presenter.onGroupItemDetail(groupItemPosition, subItemPosition);
        }
        else {
            presenter.onGroupItemChecked(groupItemPosition, subItemPosition);
        }
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // Single-term taps follow the same rule as group taps, minus the sub position.
        if (view.getId() == R.id.arrow_icon) {
            presenter.onItemDetail(position);
        }
        else {
            presenter.onItemClicked(position);
        }
    }
}
