/*
 * Launches a card-scanning activity and turns what it returns into a JSON string. startScan opens
 * the scanner by class name, but only when camera permission is already granted. The result
 * delivered for that request code then goes to parseResult, which serializes a CardInfo with Gson.
 * On success the CardInfo holds the card number split into four groups plus the expiry. On failure
 * its card fields are null and it carries a status code, or parseResult returns an empty string
 * when no Intent came back.
 */
package com.renvadex.payment.cardocr2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renvadex.payment.common.utils.SkpayLog;
import com.renvadex.payment.skpay.model.CardInfo;

public class CardRecognizer {
    /**
     * The permission is only checked, never requested; if it is not granted, nothing is launched
     * and no result will ever arrive for requestCode.
     */
    public static void startScan(Activity activity, int requestCode) {
        int result = activity.getPackageManager().checkPermission(Manifest.permission.CAMERA, activity.getPackageName());
        if (result == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent();
            // The target is resolved by class name inside this app's own package, so that activity
            // must be declared in the same app.
            intent.setClassName(activity.getPackageName(), "com.renvadex.payment.cardocr.CardOcrActivity");
            intent.putExtra("title", "  카드 스캔");
            intent.putExtra("vibratoron", true);
            intent.putExtra("vibratoron", true);
            activity.startActivityForResult(intent, requestCode);
        }

    }

    public static String parseResult(Activity activity, int resultCode, Intent data) {
        CardInfo cardInfo = null;
        Gson jsonMapper = null;

        if (resultCode == Activity.RESULT_OK) {

            String imageData = data.getStringExtra("DATA_RECOGNIZED_CARD_IMAGE_BASE64");
            byte[] decodedString = null;
            try {
                // A decode failure is swallowed and leaves decodedString null, so the bitmap step
                // below is skipped instead of throwing.
                decodedString = Base64.decode(imageData, Base64.NO_WRAP);
            } catch (Exception ex) {}
            if(decodedString != null) {
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                if(decodedByte != null) {
                    decodedByte.isRecycled();
                }

            }

            String cardNumber = data.getStringExtra("DATA_RECOGNIZED_CARD_NUMBER");

            String month = data.getStringExtra("DATA_RECOGNIZED_CARD_EXPIRY_MONTH");
            String year =data.getStringExtra("DATA_RECOGNIZED_CARD_EXPIRY_YEAR");

            // On success, data must be non-null and the number must be at least 12 characters once
            // spaces are removed, or substring throws; for example "1234 5678 9012 3456" splits
            // into 1234, 5678, 9012 and 3456.
            cardNumber = cardNumber.replace(" ","");
            String num1 = cardNumber.substring(0, 4);
            String num2 = cardNumber.substring(4, 8);
            String num3 = cardNumber.substring(8, 12);
            // The last group takes the remainder, so a 15-digit number gives a 3-digit final
            // group.
            String num4 = cardNumber.substring(12, cardNumber.length());

            // A status of 0 marks a successful recognition.
            cardInfo = new CardInfo(num1, num2, num3, num4, month, year, 0);
            jsonMapper = new Gson();
            return jsonMapper.toJson(cardInfo);

        } else { // activity failed
            int statusCode;
            // Callers must handle both this empty string and JSON.
            if (data == null) {
                return "";
            } else {
                // A missing reason defaults to -100, which lands in the default branch and becomes
                // 31.
                int errorCode = data.getIntExtra("CANCEL_REASON", -100);
                // -1, 1 and 2 pass through unchanged; 3 and 4 show a toast and keep their value; 5
                // shows a toast and falls through to 31; 6 shows a toast and maps to 5; any other
                // value maps to 31.
                switch (errorCode) {
                    case -1:
                        statusCode = -1;
                        break;
                    case 1:
                        statusCode = 1;
                        break;
                    case 2:
                        statusCode = 2;
                        break;
                    case 3:
                        Toast.makeText(activity, "카드 자동인식이 어려운 카드네요. 카드번호를 직접 입력해주세요.", Toast.LENGTH_SHORT).show();
                        statusCode = 3;
                        break;
                    case 4:
                        Toast.makeText(activity, "카드 자동인식 기능을 사용할 수 없습니다.", Toast.LENGTH_SHORT).show();
                        statusCode = 4;
                        break;
                    case 5:
                        Toast.makeText(activity, "카드 자동인식이 어려운 카드네요. 카드번호를 직접 입력해주세요.", Toast.LENGTH_SHORT).show();
                        // falls through to the default status
                    default:
                        statusCode = 31;
                        break;
                    case 6:
                        Toast.makeText(activity, "카드 자동인식 기능을 사용할 수 없습니다.", Toast.LENGTH_SHORT).show();
                        statusCode = 5;
                        break;
                }
            }
            SkpayLog.logWarn("CardRecognizer statusCode : " + statusCode);
            cardInfo = new CardInfo(null,null,null,null,null,null,  statusCode);
            jsonMapper = new Gson();
            return jsonMapper.toJson(cardInfo);
        }
    }
}
