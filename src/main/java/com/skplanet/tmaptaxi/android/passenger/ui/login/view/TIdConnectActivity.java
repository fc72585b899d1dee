/*
 * Shows a three-step setup screen whose rows and guide text follow the step reported by its
 * presenter. The presenter is created in onCreate with this activity as its view and is also bound
 * into the layout. It calls showStatus to move between steps, setGuideTexts to supply the texts,
 * and showChoice or showCancelableDialog to ask the user. The step last passed to showStatus is
 * kept and decides in finish whether a completion toast and RESULT_OK go back to the caller.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityTidConnectBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.ITidConnectPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.login.ITidConnectView;
import com.skplanet.tmaptaxi.android.passenger.ui.login.presenter.TidConnectPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tts.commonlib.listener.ThrottledDialogListener;
import com.skt.tts.commonlib.util.ScreenUtils;

import java.util.Map;

/**
 * Steps are 0 for the tidConnect row, 1 for cardRegister and 2 for finishAll. The presenter drives
 * them through showStatus, and setGuideTexts supplies each step's guide text.
 */
public class TIdConnectActivity extends CommonUseCaseActivity implements ITidConnectView {
    /**
     * Lookup keys into guideTexts, a title key and a body key for each of the three steps.
     */
    private final String titleKeyStep0 = "GUIDE_1000";
    private final String bodyKeyStep0 = "GUIDE_1001";
    private final String titleKeyStep1 = "GUIDE_1010";
    private final String bodyKeyStep1 = "GUIDE_1011";
    private final String titleKeyStep2 = "GUIDE_1020";
    private final String bodyKeyStep2 = "GUIDE_1022";
    private ActivityTidConnectBinding binding;
    private ITidConnectPresenter presenter;
    private Map<String, String> guideTexts;
    /**
     * Last step passed to showStatus; stays 0 until the first call.
     */
    private int currentStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tid_connect);
        presenter = new TidConnectPresenter(this);
        binding.setPresenter((TidConnectPresenter) presenter);
        observeSync();

        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        // Only finishing while on step 1 reports RESULT_OK with a toast; finishing on step 0 or 2
        // leaves the result unset.
        if (currentStep == 1) {
            TtsToast.showResId(R.string.t_id_connect_complete);
            getActivity().setResult(RESULT_OK);
        }
        super.finish();
        // Runs after super.finish so the slide transition applies to this closing activity.
        ScreenUtils.slideInFromLeft(this);
    }

    private void observeSync() {
    }

    @Override
    public void showChoice(ThrottledDialogListener okListener, ThrottledDialogListener laterListener) {
        // Skipped once the activity is finishing, since a dialog cannot be attached to a closing
        // window.
        if (!isFinishing()) {
            CommonAlertDialog.builder(this)
                    .setTitle(R.string.dialog_title_register_pinless)
                    .setNegativeButton(R.string.alert_update_later, laterListener)
                    .setPositiveButton(R.string.ok, okListener)
                    .setOnDismissListener(dialog -> onRegisterDialogDismissed(dialog))
                    .show();
        }
    }


    /**
     * Runs on every dismissal of the register dialog, so the card-registered toast appears
     * whichever button closed it.
     */
    private static void onRegisterDialogDismissed(DialogInterface dialog) {
        TtsToast.showResId(R.string.complete_register_app_payment_card);
    }

    @Override
    public void showCancelableDialog(ThrottledDialogListener okListener, DialogInterface.OnCancelListener cancelListener) {
        if (!isFinishing()) {
            // The back key is turned into cancel(), so cancelListener runs for a back press as for
            // any other cancel.
            CommonAlertDialog.builder(this)
                    .setTitle(R.string.dialog_title_for_reconnect_app_payment)
                    .setPositiveButton(R.string.ok, okListener)
                    .setOnCancelListener(cancelListener)
                    .setBackKeyListener(new CommonAlertDialog.BackKeyListener() {
                        @Override
                        public void onBackKey(DialogInterface dialogInterface) {
                            if (dialogInterface != null) {
                                dialogInterface.cancel();
                            }
                        }
                    })
                    .showCancelable(false);
        }
    }

    @Override
    public void showStatus(int step, boolean checked) {
        // Later steps first replay the earlier ones with checked true, then override the title
        // states. For example, step 2 calls showStatus(0, true) and showStatus(1, true), which
        // tick both earlier boxes without showing their guides, then ticks the finish box and
        // shows guide 2.
        switch (step) {
            case 0:
                binding.tidConnectCheckBox.setChecked(checked);
                binding.tidConnectTitle.setEnabled(true);
                binding.cardRegisterTitle.setEnabled(false);
                binding.finishAllTitle.setEnabled(false);
                binding.helpText.setVisibility(View.VISIBLE);
                binding.laterButton.setVisibility(View.VISIBLE);
                // A guide is shown for step 0 or 1 only while its box is unchecked; step 2 always
                // shows its guide and ignores checked.
                if (!checked) {
                    showGuide(0);
                }
                break;
            case 1:
                showStatus(0, true);
                binding.cardRegisterCheckBox.setEnabled(true);
                binding.cardRegisterCheckBox.setChecked(checked);
                binding.tidConnectTitle.setEnabled(false);
                binding.cardRegisterTitle.setEnabled(true);
                binding.finishAllTitle.setEnabled(false);
                binding.laterButton.setVisibility(View.GONE);
                binding.helpText.setVisibility(View.VISIBLE);
                if (!checked) {
                    showGuide(1);
                }
                break;
            case 2:
                showStatus(0, true);
                showStatus(1, true);
                binding.allRegisterFinishCheckBox.setChecked(true);
                binding.tidConnectTitle.setEnabled(false);
                binding.cardRegisterTitle.setEnabled(false);
                binding.finishAllTitle.setEnabled(true);
                binding.helpText.setVisibility(View.INVISIBLE);
                binding.laterButton.setVisibility(View.GONE);
                showGuide(2);
                break;
        }
        // Set after the nested calls, which each overwrite it, so the outermost step wins; a step
        // outside 0 to 2 matches no case but is still stored.
        currentStep = step;
    }

    @Override
    public void setGuideTexts(Map<String, String> texts) {
        // Only stored; texts already on screen are not refreshed, so they must arrive before the
        // showStatus call that needs them.
        guideTexts = texts;
    }

    private void showGuide(int step) {
        switch (step) {
            case 0:
                // Without texts the title and body keep their current values, yet steps 1 and 2
                // still change the confirm button label.
                if (guideTexts != null) {
                    binding.titleText.setText(guideTexts.get(titleKeyStep0));
                    binding.subscriptionText.setText(guideTexts.get(bodyKeyStep0));
                }
                break;
            case 1:
                if (guideTexts != null) {
                    binding.titleText.setText(guideTexts.get(titleKeyStep1));
                    binding.subscriptionText.setText(guideTexts.get(bodyKeyStep1));
                }
                binding.confirmButton.setText(R.string.register_11_pay_card);
                break;
            case 2:
                if (guideTexts != null) {
                    binding.titleText.setText(guideTexts.get(titleKeyStep2));
                    binding.subscriptionText.setText(guideTexts.get(bodyKeyStep2));
                }
                binding.confirmButton.setText(R.string.start_t_map_taxi);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
