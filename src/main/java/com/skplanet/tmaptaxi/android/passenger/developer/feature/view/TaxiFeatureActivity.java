/*
 * Developer screen with one toggle that flips a tester status through a presenter. The presenter
 * gets this activity as its ITaxiFeatureView and reports back through showUserType, which writes
 * the user type onto the toggle itself.
 */
package com.skplanet.tmaptaxi.android.passenger.developer.feature.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.developer.feature.ITaxiFeaturePresenter;
import com.skplanet.tmaptaxi.android.passenger.developer.feature.ITaxiFeatureView;
import com.skplanet.tmaptaxi.android.passenger.developer.feature.presenter.TaxiFeaturePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;

public class TaxiFeatureActivity extends CommonUseCaseActivity implements ITaxiFeatureView {
	private ITaxiFeaturePresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		presenter = new TaxiFeaturePresenter(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taxi_feature);
	}

	/**
	 * This override does not call super.onViewClicked, so clicks never reach the base class. Only
	 * toggle_tester does anything.
	 */
	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {
		case R.id.toggle_tester:
			presenter.toggleStatus();
			break;
		}
	}

	@Override
	public void showUserType(String userType) {
		// The view is looked up on every call, so showUserType only works after setContentView has
		// run.
		TextView toggleTester = findViewById(R.id.toggle_tester);
		toggleTester.setText(userType);
	}
}
