/*
 * Runs a camera card-recognition screen for at most 30 seconds and hands the outcome to the caller
 * through setResult before finishing. onCreate builds the recognition view and overlay and starts
 * the timer; onResume and onPause start and stop capture. A valid detection returns RESULT_OK with
 * the image as Base64, the spaced number, expiry and a validation flag. Back, cancel, manual
 * entry, timeout, a rejected card and most errors return RESULT_CANCELED with a distinct int
 * CANCEL_REASON. finish cancels the timer so it cannot fire after another exit.
 */
package com.renvadex.payment.cardocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;

import com.cylazo.recognizer.creditcard.DioCreditCardInfo;
import com.cylazo.recognizer.creditcard.util.Utils;
import com.cylazo.recognizer.creditcard.widget.DioCreditCardView;

public class CardOcrActivity extends Activity implements DioCreditCardView.RecognitionListener {

    /**
     * Created by startTimeOutCount from initView; cancelTimeOutCount relies on it being set.
     */
    private CountDownTimer countDownTimer;
    private boolean isExpiredTime = false;
    private DioCreditCardView mDioCreditCardView;

    /**
     * Current torch state, flipped on each flash button tap.
     */
    public boolean flashOn = false;

    private void cancelTimeOutCount() {
        countDownTimer.cancel();
    }

    private void initView() {

        mDioCreditCardView = (DioCreditCardView) findViewById(R.id.dio_credit_card_view);


        mDioCreditCardView.setRecognitionListener(this);
        mDioCreditCardView.setCaptureMode(false);
        mDioCreditCardView.setRetryCount(2);

        CreditCardOverlayView mCreditCardOverlayView = new CreditCardOverlayView(this);
        mDioCreditCardView.setOverlayView(mCreditCardOverlayView);

        startTimeOutCount();
    }

    /**
     * Groups the digits for display: 15 digits as 4-6-5, 16 as 4-4-4-4, so 1234567890123456
     * becomes "1234 5678 9012 3456". Any other count returns number unchanged. Expects number to
     * hold at least numberCount characters.
     */
    private String parseCreditCardNumber(int numberCount, String number) {
        String ret = number;

        StringBuilder orderCardNumber = null;
        if (numberCount == 15) {
            orderCardNumber = new StringBuilder();
            orderCardNumber.append(number.charAt(0));
            orderCardNumber.append(number.charAt(1));
            orderCardNumber.append(number.charAt(2));
            orderCardNumber.append(number.charAt(3));
            orderCardNumber.append(" ");
            orderCardNumber.append(number.charAt(4));
            orderCardNumber.append(number.charAt(5));
            orderCardNumber.append(number.charAt(6));
            orderCardNumber.append(number.charAt(7));
            orderCardNumber.append(number.charAt(8));
            orderCardNumber.append(number.charAt(9));
            orderCardNumber.append(" ");
            orderCardNumber.append(number.charAt(10));
            orderCardNumber.append(number.charAt(11));
            orderCardNumber.append(number.charAt(12));
            orderCardNumber.append(number.charAt(13));
            orderCardNumber.append(number.charAt(14));
        } else if (numberCount == 16) {
            orderCardNumber = new StringBuilder();
            orderCardNumber.append(number.charAt(0));
            orderCardNumber.append(number.charAt(1));
            orderCardNumber.append(number.charAt(2));
            orderCardNumber.append(number.charAt(3));
            orderCardNumber.append(" ");
            orderCardNumber.append(number.charAt(4));
            orderCardNumber.append(number.charAt(5));
            orderCardNumber.append(number.charAt(6));
            orderCardNumber.append(number.charAt(7));
            orderCardNumber.append(" ");
            orderCardNumber.append(number.charAt(8));
            orderCardNumber.append(number.charAt(9));
            orderCardNumber.append(number.charAt(10));
            orderCardNumber.append(number.charAt(11));
            orderCardNumber.append(" ");
            orderCardNumber.append(number.charAt(12));
            orderCardNumber.append(number.charAt(13));
            orderCardNumber.append(number.charAt(14));
            orderCardNumber.append(number.charAt(15));
        }

        if (orderCardNumber != null) {
            ret = orderCardNumber.toString();
        }

        return ret;
    }

    private void startTimeOutCount() {
        // Fires once after 30000 ms; the ticks every 1000 ms do nothing.
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Intent mIntent = new Intent();
                // The timeout exit reports CANCEL_REASON 3.
                mIntent.putExtra("CANCEL_REASON", 3);
                setResult(RESULT_CANCELED, mIntent);
                finish();
            }
        };
        countDownTimer.start();
    }

    /**
     * Overridden so every exit path, including the timer's own onFinish, stops the countdown.
     */
    @Override
    public void finish() {

        super.finish();
        cancelTimeOutCount();

    }

    @Override
    public void onBackPressed() {
        Intent mIntent = new Intent();
        // Back reports -1, the cancel button 1 and manual entry 2, so the caller can tell these
        // exits apart.
        mIntent.putExtra("CANCEL_REASON", -1);
        setResult(RESULT_CANCELED, mIntent);
        finish();
    }

    public void onCancelBtnClick(View v) {
        Intent mIntent = new Intent();
        mIntent.putExtra("CANCEL_REASON", 1);
        setResult(RESULT_CANCELED, mIntent);
        finish();
    }

    public void onCaptureBtnClick(View v) {
        mDioCreditCardView.captureImage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_recognized);
        initView();
    }

    @Override
    public void onCreditCardDetected(Bitmap cardImage, DioCreditCardInfo cardInfo) {

        if (isExpiredTime) {
            return;
        }
        // Accepted only with number validation info 1 and at least 15 digits; otherwise the result
        // is a cancel with reason 5. Counts above 16 pass with the number left ungrouped.
        if ((cardInfo.getNumberValidationInfo() == 1)
                && (cardInfo.getNumberCount() >= 15)) {
            Intent intent = new Intent();
            intent.putExtra("DATA_RECOGNIZED_CARD_IMAGE_BASE64",
                    Utils.getBase64EncodedString(cardImage));
            intent.putExtra("DATA_RECOGNIZED_CARD_NUMBER",
                    parseCreditCardNumber(cardInfo.getNumberCount(), cardInfo.getNumber()));
            intent.putExtra("DATA_RECOGNIZED_CARD_EXPIRY_MONTH", cardInfo.getExpiryMonth());
            intent.putExtra("DATA_RECOGNIZED_CARD_EXPIRY_YEAR", cardInfo.getExpiryYear());
            // This branch already requires number validation 1, so the flag depends on the expiry
            // validation alone.
            intent.putExtra(
                    "ValidationCheck",
                    ((cardInfo.getNumberValidationInfo() == 1)
                            && (cardInfo.getExpiryValidataionInfo() == 1)));

            setResult(RESULT_OK, intent);
        } else {
            Intent mIntent = new Intent();
            mIntent.putExtra("CANCEL_REASON", 5);
            setResult(RESULT_CANCELED, mIntent);
        }
        // Every detection ends the screen, whether accepted or not.
        finish();
    }

    @Override
    public void onError(DioCreditCardView.ERROR_CODE errorCode) {
        if (isExpiredTime) {
            return;
        }
        // INVALID_IMAGE and FAIL leave the screen open; any other code cancels with reason 6.
        switch (errorCode) {
            case INVALID_IMAGE:
                break;
            case FAIL:
                break;
            default:
                Intent mIntent = new Intent();
                mIntent.putExtra("CANCEL_REASON", 6);
                setResult(RESULT_CANCELED, mIntent);
                finish();
                break;
        }
    }

    public void onFlashBtnClick(View v) {
        flashOn = !flashOn;
        mDioCreditCardView.setFlash(flashOn);

        // The button shows ic_flashoff while the flash is on and ic_flashon while it is off.
        if (flashOn) {
            ((ImageButton) v).setImageResource(R.drawable.ic_flashoff);
        } else {
            ((ImageButton) v).setImageResource(R.drawable.ic_flashon);
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Capture stops whenever the activity leaves the foreground and restarts in onResume.
        mDioCreditCardView.stopCapture();
    }

    @Override
    protected void onResume() {

        super.onResume();
        mDioCreditCardView.startCapture();
    }

    @Override
    protected void onDestroy() {
        // Cancels again for the case where the activity is destroyed without finish being called.
        cancelTimeOutCount();
        super.onDestroy();
    }

    @Override
    public void onStartRecognition() {
    }

    public void onUserInput(View v) {
        Intent mIntent = new Intent();
        mIntent.putExtra("CANCEL_REASON", 2);
        setResult(RESULT_CANCELED, mIntent);
        finish();
    }
}
