/*
 * Calls the new-terms presenter makes on its screen: a title for the revised or first-time state,
 * the confirm and all-agree controls, visibility of a later option, and separate lists of grouped
 * and single terms.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.TermsListItem;

import java.util.List;

public interface INewTermsView extends ICommonUseCaseView {
    void showTitle(boolean revised);

    void setConfirmEnabled(boolean enabled);

    void setAllAgreeChecked(boolean checked);

    void setLaterVisible(boolean visible);

    void showGroupTerms(List<TermsListItem> items);

    void showSingleTerms(List<TermsListItem> items);
}
