package com.skplanet.tmaptaxi.android.passenger.ui.login;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.TermsListItem;

import java.util.List;

/**
 * Same methods as INewTermsView except setProgressVisible, which this view lacks.
 */
public interface ITermsAgreeView extends ICommonUseCaseView {
    void setAllAgreed(boolean z);

    void setLoading(boolean z);

    void setNextEnabled(boolean z);

    void showRequiredTerms(List<TermsListItem> list);

    void showTerms(List<TermsListItem> list);
}
