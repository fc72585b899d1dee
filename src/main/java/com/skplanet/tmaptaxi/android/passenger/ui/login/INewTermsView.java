package com.skplanet.tmaptaxi.android.passenger.ui.login;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.TermsListItem;

import java.util.List;

/**
 * View that INewTermsPresenter drives. Each show method receives a whole list of TermsListItem.
 */
public interface INewTermsView extends ICommonUseCaseView {
    void setAllAgreed(boolean z);

    void setLoading(boolean z);

    void setNextEnabled(boolean z);

    void setProgressVisible(boolean z);

    void showRequiredTerms(List<TermsListItem> list);

    void showTerms(List<TermsListItem> list);
}
