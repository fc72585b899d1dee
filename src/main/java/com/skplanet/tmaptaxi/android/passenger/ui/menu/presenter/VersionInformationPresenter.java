/*
 * Drives the version information screen. It shows the installed app version beside the latest
 * version kept in preferences, and sets the update control from the status repository's
 * new-version flag. On creation it binds the stored values at once, then asks the common service
 * API for the latest version with the model as callback, and binds again when the response
 * arrives. Taps on the version text are counted, and the tenth opens a non-cancelable password
 * dialog that is built once and reused. Its positive button toggles developer mode on a match and
 * closes the dialog after five attempts.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.DebugPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IVersionInformationPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IVersionInformationView;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.VersionModel;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tts.commonlib.pattern.Response;
import com.skt.tts.commonlib.util.AppInfo;
import com.skt.tts.commonlib.util.StringUtil;
import com.skt.tts.commonlib.util.KeyboardUtils;

public class VersionInformationPresenter extends CommonUseCasePresenter implements IVersionInformationPresenter {
    private final IVersionInformationView view;
    private VersionModel model;
    private AlertDialog passwordDialog;

    /**
     * The check is for exact equality, so taps past ten do nothing until a dismissal resets the
     * counter to zero.
     */
    private final int developerTapTarget = 10;
    private int developerTapCount = 0;

    /**
     * This is the number of attempts allowed per opening; the dismiss listener resets the counter.
     */
    private final int passwordAttemptLimit = 5;
    private int passwordAttemptCount = 0;
    /**
     * Kept as a field so each reopening can clear it and the button listener can read what was
     * typed.
     */
    private EditText passwordField;

    public VersionInformationPresenter(IVersionInformationView view) {
        super(view);
        this.view = view;
        model = new VersionModel(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        bindVersionInfo();
        // Binding first shows the stored values while the request runs; onResponse binds a second
        // time.
        requestVersion();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void requestVersion() {
        // The model receives the result and hands it back through onResponse; the call is bound to
        // the base presenter's transactionScope.
        Transaction.create(Restful.getCommonServiceApi().getLatestAppVersion(), model)
                .setLoadingView(this.view)
                .bind(transactionScope)
                .execute();
    }

    private void bindVersionInfo() {
        String clientVersion = AppInfo.getAppVersion();
        String serverVersion = AppParameterPreference.getLatestAppVersionAtServer();
        view.showCurrentVersion(clientVersion);
        // With no server version stored, the installed version is shown as the latest, so the
        // field is never left blank.
        if (StringUtil.isNotEmpty(serverVersion)) {
            view.showLatestVersion(serverVersion);
        } else {
            view.showLatestVersion(clientVersion);
        }

        // Enabled and visible are always set opposite each other: with no newer version the
        // control is hidden, and otherwise it is shown but disabled.
        if (!StatusRepository.isNewAppVersionAvailable()) {
            view.setUpdateEnabled(true);
            view.setUpdateVisible(false);
        } else {
            view.setUpdateEnabled(false);
            view.setUpdateVisible(true);
        }
    }

    @Override
    public void onResponse(Response param) {
        super.onResponse(param);
        bindVersionInfo();
    }

    @Override
    public void onCloseClicked() {
        this.view.closeScreen();
    }

    @Override
    public void onUpdateClicked() {
        ReleaseManager.initSdk();
    }

    @Override
    public void onVersionClicked() {
        developerTapCount = developerTapCount + 1;

        // Enough taps on the version open the developer-mode password dialog
        if (developerTapCount == developerTapTarget) {
            // The dialog and its field are created only on the first opening; later openings reuse
            // both.
            if (passwordDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext())
                        .setTitle(R.string.dialog_title_developer_mode)
                        .setMessage(R.string.dialog_message_developer_mode)
                        .setCancelable(false);
                passwordField = new EditText(view.getContext());
                passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                builder.setView(passwordField)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Replaced by the button's own listener below so the dialog stays open
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Resetting both counters means ten more taps reopen the dialog
                                // with a fresh five attempts.
                                developerTapCount = 0;
                                passwordAttemptCount = 0;
                                KeyboardUtils.hideKeyboard(view.getActivity());
                            }
                        });
                passwordDialog = builder.create();
            }
            // Clears any text left from an earlier opening.
            passwordField.setText("");
            passwordDialog.show();

            // The button exists only after show(), so its
            // listener is set here on every opening.
            passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The attempt is counted before the check, so a matching entry also uses one
                    // up.
                    passwordAttemptCount++;
                    String inputPasswordString = passwordField.getText().toString();

                    if (inputPasswordString.equals("#862740364")) {
                        TtsToast.show(R.string.dialog_enter_developer_mode_message);
                        // Writes the negation of the mode currently reported, so each match
                        // switches developer mode on or off before going to login.
                        DebugPreference.setDeveloperMode(!StatusRepository.isDeveloperMode());
                        Navigator.getInstance().goToLogin();
                    } else {
                        TtsToast.show(R.string.dialog_wrong_password_developer_mode);
                    }

                    // This check runs after either outcome. For example, a fifth attempt closes
                    // the dialog even when it matched, and the dismiss listener then resets both
                    // counters.
                    if (passwordAttemptCount == passwordAttemptLimit) {
                        passwordDialog.dismiss();
                    }
                }
            });
        }
    }
}
