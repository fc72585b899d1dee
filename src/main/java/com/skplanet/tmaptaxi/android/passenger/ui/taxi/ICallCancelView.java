package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

import java.util.List;

public interface ICallCancelView extends ICommonUseCaseView {
    /**
     * An index passed to onReasonSelected refers to a position in this list.
     */
    void showReasons(List<? extends CodeTextItem> reasons);

    void showTitle();

    void showMessage(String message);

    void showCancelComplete();
}
