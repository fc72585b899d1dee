/*
 * Collects a six-digit PIN through a secure keypad, sends the encrypted result to an authorization
 * or payment-method endpoint, and reports the outcome to the host activity as a result intent
 * before finishing it. onActivityCreated reads the arguments, binds the views, starts the keypad
 * through startPinInput and arms a three-minute timeout. The keypad's onCompleted calls submitPin,
 * whose shared responseCallback branches on reqType into an order check, a key-pair registration,
 * bio registration or a switch to BioAuthFragment. The requestInProgress flag, set on submission,
 * makes the close button and back press do nothing until a failure clears it.
 */
package com.renvadex.payment.skpay.auth.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvadex.payment.R;
import com.renvadex.payment.common.crypto.KeyStoreSigner;
import com.renvadex.payment.common.prefs.PaymentPreferences;
import com.renvadex.payment.common.utils.DeviceInfo;
import com.renvadex.payment.common.utils.SkpayLog;
import com.google.gson.Gson;
import com.renvadex.payment.http.ApiService.TypedCallback;
import com.renvadex.payment.network.http.model.AuthResponse;
import com.renvadex.payment.skpay.auth.api.AuthApi;
import com.renvadex.payment.skpay.auth.data.ReqRegPinless;
import com.renvadex.payment.skpay.auth.popup.AlertPopup;
import com.renvadex.securekeypad.SecureKeypadController;
import com.renvadex.securekeypad.data.SKeypadInitData;

import org.json.JSONException;
import org.json.JSONObject;

public class PinAuthFragment extends AuthFragment {

    /**
     * Six dot views bound in onActivityCreated; the keypad's onLength paints them and
     * resetPinIndicators turns them all gray again.
     */
    private View[] pinIndicators;
    private SecureKeypadController secureKeypad;
    private CheckBox bioCheckBox;
    /**
     * Created and started at the end of onActivityCreated and cancelled in onDestroy.
     */
    private CountDownTimer timeoutTimer;
    private AuthApi authApi;

    /**
     * True from the start of submitPin until responseCallback.onFailure or a registration success
     * handler clears it; the close button and handleBackPress check it before cancelling.
     */
    private boolean requestInProgress;

    /**
     * Read from the "req_type" argument with -1 as default; it picks the endpoint in submitPin and
     * the branch in responseCallback.handleResponse, and is echoed into every result intent.
     */
    private int reqType;
    private String token;
    private String paymentMethodId;
    /**
     * JSON request body built by submitPin and sent to whichever endpoint it selects.
     */
    private String pinPayload;

    private LinearLayout pinKeypadView;
    private LinearLayout keypadView;

    private ImageView loadingImage;
    private FrameLayout loadingLayout;

    /**
     * Read from the "enable_bio_auth" argument, defaulting to true, and consulted only by
     * openBioRegistration.
     */
    private boolean enableBioAuth = true;

    /**
     * The "code" extra is not always the activity result code: the close button sends extra 100
     * with result 0, and the 400 path sends the HTTP code with result -8.
     */
    private Intent buildResultIntent(int reqType, int code, String msg) {
        Intent data = new Intent();
        data.putExtra("req_type", reqType);
        data.putExtra("code", code);
        data.putExtra("msg", msg);
        return data;
    }

    /* Runs the task on the UI thread while the fragment is attached to an activity. */
    private void runOnUi(final Runnable runnable) {
        // Network callbacks can arrive after the fragment has detached; returning here drops the
        // task instead of dereferencing a null activity.
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        });
    }

    /**
     * Registers the device through requestDeviceRegister and, on success, stores the response's
     * authorizationSeed with setAuthenticatedToken before finishing with result 1.
     * registerPinlessPin calls it once the key pair and user agent are ready.
     */
    private void requestRegistration(String payload, final String token) {
        AuthApi.getInstance(getActivity()).requestDeviceRegister(token, payload, new TypedCallback() {
            @Override
            public void onSuccess(int code, Object response, Object extraData) {
                handleResponse(code, (String) response, extraData);
            }

            @Override
            public void onFailure(int code, String response, Object extraData) {
                // A code of 0 is treated as no network response and finishes with result -5; any
                // other failure finishes with -1.
                if (code == 0) {
                    finishNoNetwork();
                    return;
                }
                finishWithError();
            }

            public void handleResponse(int code, String response, Object extraData) {
                try {
                    JSONObject object = new JSONObject(response);
                    final String token = object.getString("authorizationSeed");

                    PaymentPreferences.getInstance(getActivity()).setAuthenticatedToken(token);
                    Intent data = buildResultIntent(reqType, 1, "Success");
                    getActivity().setResult(1, data);
                    getActivity().finish();

                    // Cleared only after finish has been requested, so close and back stay blocked
                    // for the whole registration.
                    requestInProgress = false;
                } catch (JSONException e) {
                    SkpayLog.logDebugException(e.getMessage(), e);
                    finishWithError();
                }
            }
        });
    }

    /**
     * Rewraps the keypad output for the server; for example {"transactionId":"t1","encData":"c1"}
     * becomes {"encryptedPin":{"transactionIdentifier":"t1","cipher":"c1"},"type":"PIN_NUM_AUTH"}.
     */
    private void submitPin(final boolean isSecureKeypad, String payload) {
        // Set before parsing so close and back are ignored as soon as a PIN has been entered; the
        // loading overlay also swallows touches.
        requestInProgress = true;
        showLoading();
        try {
            JSONObject obj = new JSONObject(payload);
            String transactionIdentifier = obj.getString("transactionId");
            String cipher = obj.getString("encData");

            JSONObject encryptedPin = new JSONObject();
            encryptedPin.put("transactionIdentifier", transactionIdentifier);
            encryptedPin.put("cipher", cipher);

            JSONObject reqBody = new JSONObject();
            reqBody.put("encryptedPin", encryptedPin);
            reqBody.put("type", "PIN_NUM_AUTH");

            pinPayload = reqBody.toString();

        } catch (JSONException e) {
            SkpayLog.logDebugException(e.getMessage(), e);
            // A malformed keypad payload ends the flow with result -1 and extra code 100 rather
            // than finishWithError's -1/-1 pair.
            Intent data = buildResultIntent(reqType, 100, "Error");
            getActivity().setResult(-1, data);
            getActivity().finish();
            return;
        }

        // reqType 13 or 19, or a missing payment method id, sends the PIN to requestAuthorization;
        // every other case sends it together with the id to requestPaymentMethod. Both use
        // responseCallback.
        if (reqType == 13 ||
                reqType == 19 ||
                TextUtils.isEmpty(paymentMethodId)) {
            authApi.requestAuthorization(token, pinPayload, responseCallback);
            return;
        }

        authApi.requestPaymentMethod(token, paymentMethodId, pinPayload, responseCallback);

    }

    /**
     * Gives wrong-PIN feedback: a 300 ms vibration plus the shake animation on R.id.pin. It is
     * posted to the UI thread because it is called from a network failure callback.
     */
    private void shakePinView() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) {
                    v.vibrate(300);
                }

                Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                getView().findViewById(R.id.pin).startAnimation(anim);
            }
        });
    }

    /**
     * Fetches keypad init data, then on the UI thread animates the keypad container in and creates
     * a new controller that renders six digits into keypadView. It runs at start and again on
     * every configuration change; a failure finishes the activity with -5 or -1.
     */
    private void initKeypad() {
        SkpayLog.logWarn("_func_");
        authApi.requestKeypadInit(new TypedCallback<SKeypadInitData>() {
            @Override
            public void onSuccess(int code, final SKeypadInitData initData, Object extraData) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        Animation anim = AnimationUtils.loadAnimation(pinKeypadView.getContext(), R.anim.ep_anim_show_translate_alpha);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        pinKeypadView.startAnimation(anim);
                        pinKeypadView.setVisibility(View.VISIBLE);
                        // A fresh controller is created on each call; onConfigurationChanged hides
                        // the previous one before calling here.
                        secureKeypad = SecureKeypadController.create(getActivity());
                        secureKeypad.show(keypadView, 6, initData, true, new SecureKeypadController.SecureKeypadListener() {
                            @Override
                            public void onShow() {
                                SkpayLog.logWarn("_func_");
                            }

                            @Override
                            public void onLength(int length) {
                                // For length 3, indices 0 to 2 are painted red and 3 to 5 gray;
                                // the loop bound is the array size, which matches the 6 passed to
                                // show.
                                for (int i = 0; i < pinIndicators.length; i++) {
                                    pinIndicators[i].setBackgroundResource(i < length ? R.drawable.ep_red_round : R.drawable.ep_gray_round);
                                }
                            }

                            @Override
                            public void onError(int code, String message) {
                                SkpayLog.logWarn("_func_");
                                // The keypad's own error code and message are forwarded as extras
                                // with activity result -1.
                                Intent data = buildResultIntent(reqType, code, message);
                                getActivity().setResult(-1, data);
                                getActivity().finish();
                            }

                            @Override
                            public void onCompleted(String encData) {
                                SkpayLog.logWarn("_func_");
                                // The encrypted output goes straight to the server; nothing here
                                // checks the PIN locally.
                                submitPin(true, encData);
                            }

                            @Override
                            public void onHide() {
                                SkpayLog.logWarn("_func_");
                            }

                            @Override
                            public void onOptionClick() {
                                SkpayLog.logWarn("_func_");
                                // The keypad's option button cancels with result 0 and extra code
                                // 100, the same pair the close button uses.
                                Intent data = buildResultIntent(reqType, 100, "Cancel");
                                getActivity().setResult(0, data);

                                getActivity().finish();
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(int code, String response, Object extraData) {
                if (code == 0) {
                    finishNoNetwork();
                    return;
                }
                finishWithError();
            }
        });
    }

    /**
     * Shows the full-screen loading overlay and starts its frame animation; the cast requires
     * iv_loading's drawable to be an AnimationDrawable.
     */
    private void showLoading() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.VISIBLE);
                ((AnimationDrawable) loadingImage.getDrawable()).start();
            }

        });
    }

    /**
     * Called only from responseCallback.onFailure, since every success path either finishes the
     * activity or swaps the fragment.
     */
    private void hideLoading() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.GONE);
                ((AnimationDrawable) loadingImage.getDrawable()).stop();
            }

        });
    }

    /**
     * Reports no network with activity result -5 and the same value as the code extra.
     */
    private void finishNoNetwork() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                Intent data = buildResultIntent(reqType, -5, "No network");
                getActivity().setResult(-5, data);
                getActivity().finish();
            }
        });
    }

    /**
     * Reports a generic failure with result -1 and extra code -1; most parse and request failures
     * after submission end here.
     */
    private void finishWithError() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                Intent data = buildResultIntent(reqType, -1, "Error");
                getActivity().setResult(-1, data);
                getActivity().finish();
            }
        });
    }

    /**
     * Uses the same requestDeviceRegister call as requestRegistration, but stores the returned
     * authorizationSeed keyed by paymentMethodId through setAuthorizationSeed. registerPinlessBio
     * ends here.
     */
    private void linkSeedToPaymentMethod(String payload, final String token) {
        AuthApi.getInstance(getActivity()).requestDeviceRegister(token, payload, new TypedCallback() {
            @Override
            public void onSuccess(int code, Object response, Object extraData) {
                handleResponse(code, (String) response, extraData);
            }

            @Override
            public void onFailure(int code, String response, Object extraData) {
                if (code == 0) {
                    finishNoNetwork();
                    return;
                }
                finishWithError();
            }

            public void handleResponse(int code, String response, Object extraData) {
                try {
                    JSONObject object = new JSONObject(response);
                    final String token = object.getString("authorizationSeed");

                    PaymentPreferences.getInstance(getActivity()).setAuthorizationSeed(paymentMethodId, token);
                    Intent data = buildResultIntent(reqType, 1, "Success");
                    getActivity().setResult(1, data);
                    getActivity().finish();

                    requestInProgress = false;
                } catch (JSONException e) {
                    SkpayLog.logDebugException(e.getMessage(), e);
                    finishWithError();
                }
            }
        });
    }

    /**
     * Called first in handleResponse for every successful response.
     */
    private void onResponseDone() {
    }

    /**
     * Shared by both endpoints chosen in submitPin, so success handling depends only on reqType.
     */
    TypedCallback responseCallback = new TypedCallback() {
        @Override
        public void onSuccess(int code, Object response, Object extraData) {
            handleResponse(code, (String) response, extraData);
        }

        @Override
        public void onFailure(int code, String response, Object extraData) {
            SkpayLog.logWarn("code : " + code + " response : " + response);

            // Cleared before branching so that, after a wrong PIN that does not finish the
            // activity, the close button and back press work again.
            requestInProgress = false;
            hideLoading();

            if (code == 0) {
                finishNoNetwork();
                return;
            }

            // 400 is the wrong-PIN case: the dots are cleared, the keypad hidden, the view shaken
            // and the guide text replaced. If the body parses as AuthResponse with a non-empty
            // body.token, the activity finishes with result -8. A parse failure or missing body is
            // caught as RuntimeException, leaving failToken null, and the fragment stays open.
            if (code == 400) {
                resetPinIndicators();
                shakePinView();
                showWrongPinMessage(1);

                String failToken = null;
                try {
                    failToken = new Gson().fromJson(response, AuthResponse.class).body.token;
                } catch (RuntimeException e) {
                    SkpayLog.logDebugException(e.getMessage(), e);
                }
                if (!TextUtils.isEmpty(failToken)) {
                    Intent data = buildResultIntent(reqType, code, "Over Pin fail count");
                    getActivity().setResult(-8, data);
                    getActivity().finish();
                }
                return;
            } else {
                finishWithError();
            }
        }

        // Dispatches a successful response by reqType: 9 and 19 register a fresh key pair, 10 runs
        // an order check, 12 may switch to bio registration, 13 switches to BioAuthFragment, and
        // any other value finishes with result 1 and the raw body as msg.
        public void handleResponse(int code, final String response, Object extraData) {

            SkpayLog.logWarn("code : " + code);

            onResponseDone();

            switch (reqType) {
                case 9:
                    registerPinlessBio(response);
                    break;
                case 10:
                    requestPinlessAuth(response);
                    break;
                case 12:
                    // Runs on the UI thread because openBioRegistration reads the checkbox and may
                    // replace the fragment. When it returns false, the activity finishes with
                    // result 1 and the seed itself as the msg extra.
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject obj = new JSONObject(response);
                                String authSeed = obj.getString("authorizationSeed");
                                if (!openBioRegistration(authSeed)) {
                                    Intent data = buildResultIntent(reqType, 1, authSeed);
                                    getActivity().setResult(1, data);
                                    getActivity().finish();
                                }
                            } catch (JSONException e) {
                                SkpayLog.logDebugException(e.getMessage(), e);
                                finishWithError();
                            }
                        }
                    });
                    break;
                case 13:
                    openTokenFragment(response);
                    break;
                case 19:
                    registerPinlessPin(response);
                    break;
                default:
                    Intent data = buildResultIntent(reqType, 1, response);
                    getActivity().setResult(1, data);
                    getActivity().finish();
                    break;

            }
        }

    };

    /**
     * Takes authorizationSeed from the PIN response and sends it with the "offer_token" and
     * "order_number" arguments to requestOrderCheck. The order-check response body becomes the msg
     * of result 1; a missing seed finishes with -1 before any request is made.
     */
    private void requestPinlessAuth(final String response) {

        String authSeed = null;
        try {
            JSONObject obj = new JSONObject(response);
            authSeed = obj.getString("authorizationSeed");
        } catch (JSONException e) {
            SkpayLog.logDebugException(e.getMessage(), e);
            finishWithError();
            return;
        }

        String offerToken = getArguments().getString("offer_token");
        String orderNumber = getArguments().getString("order_number");

        authApi.requestOrderCheck(false, token, authSeed, offerToken, orderNumber, new TypedCallback() {
            @Override
            public void onSuccess(int code, Object response, Object extraData) {
                handleResponse(code, (String) response, extraData);
            }

            @Override
            public void onFailure(int code, String response, Object extraData) {
                SkpayLog.logInfo("code : " + code + " response : " + response);
                if (code == 0) {
                    finishNoNetwork();
                } else {
                    finishWithError();
                }
            }

            public void handleResponse(int code, String response, Object extraData) {
                Intent data = buildResultIntent(reqType, 1, response);
                getActivity().setResult(1, data);
                getActivity().finish();
            }
        });

    }

    /**
     * Only entry point used at startup; it delegates to initKeypad.
     */
    private void startPinInput() {
        SkpayLog.logWarn("_func_");
        initKeypad();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its onFinish, which finishes the activity, cannot fire after the
        // fragment is destroyed.
        timeoutTimer.cancel();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sp_fragment_auth_skpay, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SkpayLog.logWarn("_func_");
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean handleBackPress() {
        if (requestInProgress) {
            return true;// intercept
        }
        Intent data = buildResultIntent(reqType, 0, "Cancel");
        getActivity().setResult(0, data);
        getActivity().finish();
        return true;
    }

    @Override
    public void onShown() {
        // The checkbox state follows DeviceInfo.isMockDevice, and the bio row is shown only when
        // that is false.
        bioCheckBox.setChecked(DeviceInfo.isMockDevice(getActivity()));
        if (!DeviceInfo.isMockDevice(getActivity())) {
            getView().findViewById(R.id.lo_reg_bio).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestInProgress = false;
        pinKeypadView = (LinearLayout) getView().findViewById(R.id.keypad_pin_view);
        keypadView = (LinearLayout) getView().findViewById(R.id.keypad_view);
        loadingLayout = (FrameLayout) getView().findViewById(R.id.lo_loading);
        loadingImage = (ImageView) getView().findViewById(R.id.iv_loading);
        bioCheckBox = (CheckBox) getView().findViewById(R.id.cb_reg_bio);

        // Returning true consumes every touch, so a visible loading overlay blocks the keypad and
        // buttons underneath.
        loadingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true; // swallowing touch event,
            }
        });

        getView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requestInProgress)
                    return;

                Intent data = buildResultIntent(reqType, 100, "Cancel");
                getActivity().setResult(0, data);
                getActivity().finish();
            }
        });

        // Six slots, matching the six digits requested from the secure keypad.
        pinIndicators = new View[6];
        pinIndicators[0] = getView().findViewById(R.id.pin_index_0);
        pinIndicators[1] = getView().findViewById(R.id.pin_index_1);
        pinIndicators[2] = getView().findViewById(R.id.pin_index_2);
        pinIndicators[3] = getView().findViewById(R.id.pin_index_3);
        pinIndicators[4] = getView().findViewById(R.id.pin_index_4);
        pinIndicators[5] = getView().findViewById(R.id.pin_index_5);

        // Opens a confirm popup; confirming finishes with result 3 and extra code 100, while
        // cancelling leaves the PIN screen as it was.
        getView().findViewById(R.id.tv_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertPopup(getActivity()).setTitle("\uacb0\uc81c \ube44\ubc00\ubc88\ud638\ub97c \ub2e4\uc2dc \ub4f1\ub85d\ud558\uc2dc\uaca0\uc5b4\uc694?")
                        .setContent("\uc124\uc815\uc5d0\uc11c \ub2e4\uc2dc \ub4f1\ub85d \uac00\ub2a5\ud558\uba70 \ub4f1\ub85d \uc2dc \uae30\uc874 \uacb0\uc81c\uc218\ub2e8/\uc815\ubcf4\ub294 \uc0ad\uc81c\ub429\ub2c8\ub2e4.")
                        .setCancelText("\ucde8\uc18c")
                        .setConfirmText("\ub2e4\uc2dc \ub4f1\ub85d")
                        .show(new AlertPopup.ConfirmCallback() {
                            @Override
                            public void onResult(boolean result) {
                                if (result) {
                                    Intent data = buildResultIntent(reqType, 100, "Reset pin");
                                    getActivity().setResult(3, data);

                                    getActivity().finish();
                                }
                            }
                        });
            }
        });
        token = getArguments().getString("token");
        paymentMethodId = getArguments().getString("payment_method_id");
        reqType = getArguments().getInt("req_type", -1);
        enableBioAuth = getArguments().getBoolean("enable_bio_auth", true);

        TextView title = (TextView) getView().findViewById(R.id.tv_title);
        TextView guide = (TextView) getView().findViewById(R.id.tv_title_guide);
        title.setText("");
        guide.setText(Html.fromHtml("<font><b>\uacb0\uc81c \ube44\ubc00\ubc88\ud638</b>\ub97c \uc785\ub825\ud574\uc8fc\uc138\uc694.</font>"));

        // The value read here is discarded.
        getArguments().getInt("SERVER_TYPE", 1);
        authApi = AuthApi.getInstance(getActivity());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, the bio row is offered only when reqType is not 13, 9 or 8 and
            // the device reports debuggable; the row is then hidden on a DeviceInfo.isMockDevice
            // device, and the checkbox mirrors isMockDevice. In every other case the row is hidden
            // and the box unchecked.
            if (reqType != 13 && reqType != 9 && reqType != 8 && DeviceInfo.isDebuggable(getActivity())) {

                if (DeviceInfo.isMockDevice(getActivity())) {
                    getView().findViewById(R.id.lo_reg_bio).setVisibility(View.GONE);
                } else {
                    getView().findViewById(R.id.lo_reg_bio).setVisibility(View.VISIBLE);
                }

                bioCheckBox.setChecked(DeviceInfo.isMockDevice(getActivity()));
            } else {
                getView().findViewById(R.id.lo_reg_bio).setVisibility(View.GONE);
                bioCheckBox.setChecked(false);
            }
        }
        bioCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Tapping anywhere on the row toggles the checkbox, whose state openBioRegistration reads
        // later.
        getView().findViewById(R.id.lo_reg_bio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bioCheckBox.setChecked(!bioCheckBox.isChecked());
            }
        });

        // Clears the dots before the keypad is requested so a recreated view starts empty.
        resetPinIndicators();
        startPinInput();

        // 180000 ms is three minutes, ticking each 1000 ms with no work per tick. When it runs
        // out, the activity finishes with result 0 and extra code 0.
        timeoutTimer = new CountDownTimer(180000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Intent data = buildResultIntent(reqType, 0, "Cancel");
                getActivity().setResult(0, data);
                getActivity().finish();
            }
        }.start();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getView().findViewById(R.id.lo_reg_bio).setVisibility(View.GONE);
        }
        // Hides the row in every case, overriding the visibility chosen above; the checkbox state
        // set above is kept and still used by openBioRegistration.
        getView().findViewById(R.id.lo_reg_bio).setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Rebuilds the keypad for the new configuration: it re-reads keypadView, hides the current
     * controller and requests fresh init data.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        keypadView = (LinearLayout) getView().findViewById(R.id.keypad_view);
        if (secureKeypad != null) {
            secureKeypad.hide();
        }
        initKeypad();
    }

    /**
     * Returns true only when it replaces this fragment with BioAuthFragment, which requires
     * reqType other than 13, enableBioAuth set, the box checked and DeviceInfo.isMockDevice false.
     * For example, reqType 12 with the box unchecked returns false, and on an isMockDevice device
     * it first calls DeviceInfo.cleanUp and shows a toast; the caller then finishes with result 1.
     */
    private boolean openBioRegistration(final String authSeed) {

        if (reqType != 13 && enableBioAuth &&
                bioCheckBox.isChecked() && !DeviceInfo.isMockDevice(getActivity())) {
            secureKeypad.hide();
            // The arguments bundle itself is extended and passed on, so the next fragment receives
            // the original arguments plus authorization_seed when the seed is non-empty.
            Bundle bundle = getArguments();
            if (!TextUtils.isEmpty(authSeed))
                bundle.putString("authorization_seed", authSeed);
            ((AuthActivity) getActivity()).replaceFragment(BioAuthFragment.class, bundle);
            return true;
        } else if (((!enableBioAuth && DeviceInfo.isMockDevice(getActivity())) ||
                reqType == 12)
                && !bioCheckBox.isChecked()) {
            if (DeviceInfo.isMockDevice(getActivity())) {
                DeviceInfo.cleanUp(getActivity());
                Toast.makeText(getActivity(), "[설정>생체인증] 메뉴에서 설정 가능합니다.", Toast.LENGTH_SHORT).show();
            }
        }

        return false;
    }

    /**
     * Handles reqType 13: it hides the keypad, reads authenticatedToken, adds it to the arguments
     * as authenticated_token and swaps to BioAuthFragment. A body without that key finishes with
     * -1.
     */
    private void openTokenFragment(String response) {
        secureKeypad.hide();
        String token = null;
        try {
            JSONObject obj = new JSONObject(response);
            token = obj.getString("authenticatedToken");
        } catch (JSONException e) {
            SkpayLog.logDebugException(e.getMessage(), e);
            finishWithError();
            return;
        }

        Bundle bundle = getArguments();
        bundle.putString("authenticated_token", token);
        ((AuthActivity) getActivity()).replaceFragment(BioAuthFragment.class, bundle);
    }

    /**
     * Hides the keypad if one exists and turns every dot gray; it runs on the UI thread because
     * the 400 failure path calls it from a network callback.
     */
    private void resetPinIndicators() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (secureKeypad != null) {
                    secureKeypad.hide();
                }
                for (int i = 0; i < pinIndicators.length; i++) {
                    pinIndicators[i].setBackgroundResource(R.drawable.ep_gray_round);
                }
            }
        });
    }

    /**
     * Looks up tv_guide in the activity's view hierarchy rather than the fragment's root view, and
     * replaces its text with the fixed wrong-PIN message.
     */
    private void showWrongPinMessage(int cnt) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView guide = (TextView) getActivity().findViewById(R.id.tv_guide);
                guide.setText("비밀번호를 잘못입력하셨습니다.\n5회 실패 시, 결제 비밀번호를 초기화 합니다.");
            }
        });
    }

    /**
     * Handles reqType 19: it reads authenticatedToken, replaces any stored key pair, and once
     * generation completes builds a ReqRegPinless from that value, the Base64 public key and the
     * device user agent. The Gson-serialized request goes to requestRegistration.
     */
    private void registerPinlessPin(String response) {
        String authToken = null;
        try {
            JSONObject obj = new JSONObject(response);
            authToken = obj.getString("authenticatedToken");
        } catch (JSONException e) {
            SkpayLog.logDebugException(e.getMessage(), e);
            finishWithError();
            return;
        }
        // Any existing key is deleted first so that the public key sent to the server comes from
        // the newly generated pair.
        if (KeyStoreSigner.hasKey()) {
            KeyStoreSigner.deleteKey();
        }
        final String seed = authToken;
        KeyStoreSigner.generateKeyPairAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    String publicKey = KeyStoreSigner.getPublicKeyBase64();
                    final ReqRegPinless reqRegPinless = new ReqRegPinless();
                    reqRegPinless.authorizationSeed = seed;
                    reqRegPinless.publicKey = publicKey;
                    DeviceInfo.getUserAgent(getActivity(), new DeviceInfo.UserAgentListener() {
                        @Override
                        public void onUserAgent(String userAgent) {
                            reqRegPinless.userAgent = userAgent;
                            String payload = new Gson().toJson(reqRegPinless);
                            // The token passed here is the fragment's "token" argument field, not
                            // the seed, which travels inside the payload.
                            requestRegistration(payload, token);
                        }
                    });
                } catch (Exception e) {
                    // A failure while reading the public key or building the request finishes with
                    // -1.
                    SkpayLog.logDebugException(e.getMessage(), e);
                    finishWithError();
                }
            }
        });
    }

    /**
     * Handles reqType 9 the same way as registerPinlessPin, except that the seed comes from
     * authorizationSeed. The request ends in linkSeedToPaymentMethod, so the returned seed is
     * stored under paymentMethodId.
     */
    private void registerPinlessBio(String response) {
        String authToken = null;
        try {
            JSONObject obj = new JSONObject(response);
            authToken = obj.getString("authorizationSeed");
        } catch (JSONException e) {
            SkpayLog.logDebugException(e.getMessage(), e);
            finishWithError();
            return;
        }
        if (KeyStoreSigner.hasKey()) {
            KeyStoreSigner.deleteKey();
        }
        final String seed = authToken;
        KeyStoreSigner.generateKeyPairAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    String publicKey = KeyStoreSigner.getPublicKeyBase64();
                    final ReqRegPinless pinless = new ReqRegPinless();
                    pinless.authorizationSeed = seed;
                    pinless.publicKey = publicKey;
                    DeviceInfo.getUserAgent(getActivity(), new DeviceInfo.UserAgentListener() {
                        @Override
                        public void onUserAgent(String userAgent) {
                            pinless.userAgent = userAgent;
                            String payload = new Gson().toJson(pinless);
                            linkSeedToPaymentMethod(payload, token);
                        }
                    });
                } catch (Exception e) {
                    SkpayLog.logDebugException(e.getMessage(), e);
                    finishWithError();
                }
            }
        });

    }


}
