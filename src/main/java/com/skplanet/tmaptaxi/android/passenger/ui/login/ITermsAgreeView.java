/*
 * Screen side of the terms-agreement flow, driven by its presenter: an all-agreed state, the
 * confirm and all-agree controls, and separate lists of grouped and single terms, built on the
 * common use-case view.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.TermsListItem;

import java.util.List;

/**
 * Same methods as INewTermsView except setLaterVisible, which this view lacks.
 */
public interface ITermsAgreeView extends ICommonUseCaseView {
    void setAllAgreed(boolean allAgreed);

    void setConfirmEnabled(boolean enabled);

    void setAllAgreeChecked(boolean checked);

    void showGroupTerms(List<TermsListItem> items);

    void showSingleTerms(List<TermsListItem> items);
}
