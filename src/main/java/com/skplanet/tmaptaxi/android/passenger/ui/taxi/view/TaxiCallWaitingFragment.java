/*
 * Runs the taxi-call waiting screen: it owns a presenter that receives button clicks and calls
 * back through the view interface to fill in texts, visibilities and a payment summary. After the
 * view exists it builds a CallWaitingAnimator over the binding and starts its step 3 through a
 * posted callback. The animator is paused, resumed and stopped with the fragment lifecycle. The
 * payment summary is one string whose parts are joined by a separator, then drawn with a divider
 * drawable.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.business.CallUseCase;
import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentTaxiCallWaitingBinding;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ITaxiCallWaitingPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ITaxiCallWaitingView;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.presenter.TaxiCallWaitingPresenter;
import com.skt.tmaptaxi.base.extension.SpannableDrawableKt;

public class TaxiCallWaitingFragment extends CommonUseCaseFragment implements ITaxiCallWaitingView {
	
	private FragmentTaxiCallWaitingBinding binding;
	private CallWaitingAnimator animator;

	/**
	 * The same separator is put between parts in buildPaymentText and handed to
	 * setSpannableDrawable with the divider drawable.
	 */
	private final String separator = "|";
	private ITaxiCallWaitingPresenter presenter;

	public static TaxiCallWaitingFragment newInstance() {
		return new TaxiCallWaitingFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The presenter is assigned before the superclass onCreate runs, so it is already set
		// during that call.
		presenter = new TaxiCallWaitingPresenter(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_taxi_call_waiting, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	private void initViews() {
		// The animator is only created here, so lifecycle callbacks before onViewCreated see it as
		// null.
		animator = new CallWaitingAnimator(getContext(), binding);

		// Posting queues the call on the view's message queue, so step 3 starts after the current
		// view setup finishes rather than inside onViewCreated.
		binding.progress.post(this::playDelayedAnimation);

		setupListeners();
	}

	private void setupListeners() {
		binding.cancelCall.setOnClickListener(this::onClick);
		binding.btnCallOnSitePayTaxi.setOnClickListener(this::onClick);
	}

	private void playDelayedAnimation() {
		playAnimation(3);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
		case R.id.cancel_call:
			presenter.onCancelClicked();
			break;
		case R.id.btn_call_on_site_pay_taxi:
			presenter.onOnsiteClicked();
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Null check covers pause before the view, and so the animator, was created.
		if (animator != null) {
			animator.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (animator != null) {
			animator.resume();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (animator != null) {
			animator.stop();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void showPaymentInfo(PaymentParameter.PaymentType motherPaymentType, boolean couponYn, boolean tmembershipYn, String taxidiWallentTicketNm, String amounPaidString, boolean businessPay) {
		// getString needs an attached context, so a detached fragment ignores the update.
		if (getContext() == null) {
			return;
		}
		String paymentInfo = buildPaymentText(motherPaymentType, couponYn, tmembershipYn, taxidiWallentTicketNm, amounPaidString, businessPay);
		SpannableDrawableKt.setSpannableDrawable(binding.callOption, separator, paymentInfo, R.drawable.divider_waiting_call_option);
	}

	@Override
	public void showMessageDialog(String title, String message) {
		binding.departure.setText(title);
		binding.destination.setText(message);
	}

	private String buildPaymentText(PaymentParameter.PaymentType motherPaymentType, boolean couponYn, boolean tmembershipYn, String taxidiWallentTicketNm, String amounPaidString, boolean businessPay) {
		String paymentInfo = "";
		//법인결제인 경우
		if (businessPay) {
			paymentInfo = getString(CallUseCase.Business.getStringResId()) + " " + separator + " ";
		} else if (StatusRepository.isAppPaymentEnabled() && PaymentParameter.PaymentType.APP_PAYMENT.equals(motherPaymentType)) {
			paymentInfo = motherPaymentType.getTitle() + " " + separator + " ";
		}
		// Discount parts depend only on business pay or the APP_PAYMENT type, not on the enabled
		// flag.
		if (businessPay || PaymentParameter.PaymentType.APP_PAYMENT.equals(motherPaymentType)) {
			// With an empty ticket name the membership discount title is shown instead.
			if (TextUtils.isEmpty(taxidiWallentTicketNm)) {
				taxidiWallentTicketNm = getString(R.string.t_membership_discount_title);
			}
			// Example: business pay, coupon only, amount "5,000" gives "<business label> | <coupon
			// discount> | 5,000". With both coupon and membership, one combined formatted text
			// holding the ticket name replaces the two separate parts.
			if (couponYn && tmembershipYn) {
				paymentInfo += String.format(getString(R.string.coupon_and_t_membership_discount_title), taxidiWallentTicketNm) + " " + separator + " ";
			} else {
				if (couponYn) {
					paymentInfo += getString(R.string.coupon_discount) + " " + separator + " ";
				}
				if (tmembershipYn) {
					paymentInfo += taxidiWallentTicketNm + " " + separator + " ";
				}
			}
		}
		// The amount always ends the string and gets no trailing separator.
		paymentInfo += amounPaidString;
		return paymentInfo;
	}

	@Override
	public void setWaitingMinutes(int minutes) {
		binding.lookingForTaxiLabel.setText(minutes);
	}

	@Override
	public void setProgress(int progress) {
		binding.tvServiceDescription.setText(progress);
	}

	@Override
	public void setAnimationType(int animationType) {
		binding.tvServiceDescription.setVisibility(animationType);
	}

	@Override
	public void setLoading(boolean loading) {
		if (loading) {
			// Loading true shows the on-site pay button; false removes it from the layout
			// entirely.
			binding.btnCallOnSitePayTaxi.setVisibility(View.VISIBLE);
		} else {
			binding.btnCallOnSitePayTaxi.setVisibility(View.GONE);

		}
	}

	@Override
	public void setWaitingMessage(String msg) {
		// The group layout is made visible so the message can be seen.
		binding.workGroupLayout.setVisibility(View.VISIBLE);
		binding.workGroup.setText(msg);
	}
	/**
	 * 현재 대기 화면의 애니메이션 타입을 지정한다.
	 */
	private void playAnimation(int animationSatus) {
		// Needs initViews to have run, since the animator is created there.
		animator.setStep(animationSatus);
	}
}
