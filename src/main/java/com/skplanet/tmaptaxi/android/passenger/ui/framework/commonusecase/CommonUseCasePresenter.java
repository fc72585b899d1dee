/*
 * Presenter that keeps the view as ICommonUseCaseView, so refreshView can call the view's refresh.
 * Its start and stop only delegate to the base class.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase;

import com.skt.tts.commonlib.pattern.BasePresenter;

public class CommonUseCasePresenter extends BasePresenter {

	private ICommonUseCaseView view;

	public CommonUseCasePresenter(ICommonUseCaseView view) {
		super(view);
		this.view = view;
	}
	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public void refreshView() {
		view.refresh();	
	}
}
