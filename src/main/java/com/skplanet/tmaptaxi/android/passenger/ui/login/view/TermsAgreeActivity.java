/*
 * Shows the terms-agreement screen: a flat list of single terms and a grouped list, each fed by
 * the presenter through showSingleTerms and showGroupTerms. Row clicks come back here through the
 * two listener interfaces and become presenter calls, with the arrow icon opening a term's detail
 * and any other view toggling it. The presenter also drives the group, agree-all and confirm
 * states, and the back key needs two presses within two seconds to leave.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityTermsAgreeBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.TermsListItem;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view.IOnGroupItemClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view.IOnSingleItemClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.login.ITermsAgreePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.login.ITermsAgreeView;
import com.skplanet.tmaptaxi.android.passenger.ui.login.presenter.TermsAgreePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tts.commonlib.util.ScreenUtils;

import java.util.List;

public class TermsAgreeActivity extends CommonUseCaseActivity implements IOnGroupItemClickListener, IOnSingleItemClickListener, ITermsAgreeView {

    private ActivityTermsAgreeBinding binding;
    private ITermsAgreePresenter presenter;
    /**
     * Built at field initialization with this activity as the click listener, and attached in
     * setAdapters.
     */
    private SingleTermAdapter singleTermAdapter = new SingleTermAdapter(TermsAgreeActivity.this);
    private GroupTermAdapter groupTermAdapter = new GroupTermAdapter(TermsAgreeActivity.this);
    /**
     * True during the two seconds after a first back press; a second press in that window exits.
     */
    private boolean exitPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new TermsAgreePresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms_agree);
        binding.setPresenter(presenter);
        setAdapters();

        super.onCreate(savedInstanceState);
    }

    private void setAdapters() {
        binding.singleTermsList.setAdapter(singleTermAdapter);
        binding.groupTermsList.setAdapter(groupTermAdapter);
    }

    @Override
    public void showSingleTerms(List<TermsListItem> termsList) {
        // An empty list hides its RecyclerView entirely rather than leaving an empty area.
        binding.singleTermsList.setVisibility(termsList.isEmpty() ? View.GONE : View.VISIBLE);
        singleTermAdapter.setTerms(termsList);
    }

    @Override
    public void showGroupTerms(List<TermsListItem> itemsList) {
        binding.groupTermsList.setVisibility(itemsList.isEmpty() ? View.GONE : View.VISIBLE);
        groupTermAdapter.setTerms(itemsList);
    }

    @Override
    public void setAllAgreed(boolean isAllAgreed) {
        binding.groupAgreeCheckBox.setChecked(isAllAgreed);
    }

    @Override
    public void setAllAgreeChecked(boolean checked) {
        binding.agreeAllCheckBox.setChecked(checked);
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        binding.agreeButton.setEnabled(enabled);
    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
            // finishAffinity also closes the activities below this one with the same affinity, so
            // the second press leaves the app instead of returning to an earlier screen.
            androidx.core.app.ActivityCompat.finishAffinity(this);
        } else {
            exitPending = true;
            TtsToast.showResId(R.string.ready_to_finish_message);
            // Back presses arrive on the main thread, so this Handler posts to the main looper;
            // after 2000 ms the flag resets and the next press starts over with the toast.
            new Handler().postDelayed(() -> resetBackPressed(), 2000);
        }
    }

    private void resetBackPressed() {
        exitPending = false;
    }

    @Override
    public void finish() {
        super.finish();
        ScreenUtils.slideInFromLeft(this);
    }

    @Override
    public void onGroupItemClick(View view, int groupPosition, int childPosition) {
        // The arrow icon opens the term's detail, while the checkbox or any other view changes
        // agreement. A TermsAgreeAdapter reports -1 as childPosition for a top-level row.
        if (view.getId() == R.id.arrow_icon) {
            presenter.onGroupTermDetail(groupPosition, childPosition);
        } else {
            presenter.onTermChanged(groupPosition, childPosition);
        }
    }

    @Override
    public void onItemClick(View view, int termPosition) {
        if (view.getId() == R.id.arrow_icon) {
            presenter.onTermDetail(termPosition);
        } else {
            presenter.onTermToggled(termPosition);
        }
    }
}
