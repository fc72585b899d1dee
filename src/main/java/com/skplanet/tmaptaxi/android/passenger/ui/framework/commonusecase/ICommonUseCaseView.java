package com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase;

import androidx.lifecycle.LifecycleOwner;

import com.skt.tts.commonlib.pattern.IView;

/**
 * Common screen contract: lifecycle owner, loading show/hide, base view, and closing its dialogs.
 */
public interface ICommonUseCaseView extends LifecycleOwner, ILoadingView, IView {

    /**
     * 화면에 떠 있는 dialog 내리기
     */
    void dismissDialogs();

}
