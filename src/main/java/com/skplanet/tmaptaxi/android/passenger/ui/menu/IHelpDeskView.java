/*
 * View contract that extends the common use-case view and receives a list of items typed by the
 * nested HelpDeskItem class of HelpDeskPresenter.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter.HelpDeskPresenter;

import java.util.List;

public interface IHelpDeskView extends ICommonUseCaseView {
    void showHelpDeskItems(List<HelpDeskPresenter.HelpDeskItem> items);
}
