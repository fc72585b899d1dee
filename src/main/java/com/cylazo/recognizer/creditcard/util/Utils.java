/*
 * Static helpers for the card recognizer crop, rotate, scale and Base64-encode bitmaps, turn a
 * JSON recognition result into a DioCreditCardInfo, and write bitmaps or text to storage. The
 * static initializer loads the native library when the class is first initialized, and that load
 * must succeed before getBlurValue can be called. The methods keep no shared state: each works
 * only on its arguments and either returns a result or writes a file.
 */
package com.cylazo.recognizer.creditcard.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.util.Base64;

import com.cylazo.recognizer.creditcard.DioCreditCardInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    static {
        System.loadLibrary("native-lib");
    }

    public static Bitmap cropImage(Bitmap processO, RectF diffRect) {
        // A missing or recycled source gives null instead of an exception from createBitmap;
        // diffRect itself must not be null.
        if (processO == null || processO.isRecycled()) {
            return null;
        }

        // The int casts truncate toward zero, so left 10.7 and width 99.9 become x 10 and width
        // 99. The rect must lie inside the bitmap, or createBitmap throws.
        return Bitmap.createBitmap(processO, (int) diffRect.left, (int) diffRect.top, (int) diffRect.width(), (int) diffRect.height());
    }

    /**
     * Every failure path yields an empty string, so callers cannot tell bad input apart from an
     * encoding error.
     */
    public static String getBase64EncodedString(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        String output = "";

        try {
            Bitmap source = bitmap;
            // Scales to a fixed 500x318 with filtering off, which is the same 5:3.18 ratio as the
            // overlay guide units; the source's own aspect ratio is ignored.
            bitmap = Bitmap.createScaledBitmap(bitmap, 500, 318, false);
            if (bitmap == null || bitmap.isRecycled()) {
                return "";
            }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG at quality 80 keeps the payload small, and NO_WRAP keeps the Base64 text on a
            // single line.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            byte[] byteArray = stream.toByteArray();
            try {
                output = Base64.encodeToString(byteArray, Base64.NO_WRAP);
            } catch (Exception e) {
                output = "";
            }
            // createScaledBitmap may return the source itself when no scaling is needed, so only a
            // separate scaled copy is recycled and the caller's bitmap stays usable.
            if (bitmap != source) {
                bitmap.recycle();
            }

        } catch (Exception ignore) {
        }
        return output;
    }

    public static native double getBlurValue(byte[] data, int width, int height);

    /**
     * Every JSON read happens before the first setter on out, so any JSONException, such as a
     * missing "cardnumber" or "validdate", leaves out unchanged and is only printed.
     */
    public static void parsingResult(String jsonString, DioCreditCardInfo out) {
        try {
            JSONObject obj = new JSONObject(jsonString);

            String number = obj.getString("cardnumber");
            JSONArray posArray = null;
            if (obj.has("pos")) {
                posArray = obj.getJSONArray("pos");
            }

            String date = obj.getString("validdate");
            // A value like "12/25" splits into two parts and sets the expiry; a value without
            // exactly one slash leaves the expiry unset.
            String[] dates = date.split("/");

            if (posArray != null) {
                Rect[] rects = new Rect[posArray.length()];
                for (int i = 0; i < posArray.length(); i++) {
                    JSONArray pos = posArray.getJSONArray(i);
                    // Each entry is [left, top, width, height], so [10,20,30,40] becomes
                    // Rect(10,20,40,60). An entry without four values leaves a null slot in rects,
                    // and readers of the array must allow for it.
                    if (pos.length() == 4) {
                        int left = pos.getInt(0);
                        int top = pos.getInt(1);
                        int width = pos.getInt(2);
                        int height = pos.getInt(3);
                        rects[i] = new Rect(left, top, left + width, top + height);
                    }
                }

                out.setNumberRects(rects);
            }

            out.setNumber(number);
            if (dates.length == 2) {
                out.setExpiryDate(dates[0], dates[1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For rotation 0 a mutable copy is returned, so the caller can change or recycle it separately
     * from the source. The source itself comes back on OutOfMemoryError, or when the rotated
     * pixels equal the source's.
     */
    public static Bitmap rotateImage(Bitmap srcBitmap, int rotation) {
        Bitmap rotatedBitmap = null;

        if (srcBitmap == null) {
            return null;
        }

        try {
            if (rotation != 0) {

                Matrix matrix = new Matrix();
                // The pivot is the bitmap centre, and createBitmap sizes the output to the rotated
                // bounds, so 90 degrees turns 640x480 into 480x640.
                matrix.setRotate(rotation, srcBitmap.getWidth() / 2.0f, srcBitmap.getHeight() / 2.0f);
                rotatedBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);

                if (!srcBitmap.sameAs(rotatedBitmap)) {
                    srcBitmap = rotatedBitmap;
                }
            } else {
                srcBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return srcBitmap;
    }

    /**
     * Saves into "credit_result" under external storage. It probes credit_1.png, credit_2.png and
     * so on, and takes the first name that does not exist. Any text goes to credit_N.txt with the
     * same N, so each image and its text share an index.
     */
    public static void saveBitmap(Bitmap bitmap, String text){
        File folder = new File(Environment.getExternalStorageDirectory(), "credit_result");
        if(!folder.exists())
            folder.mkdirs();
        String baseFileName = "credit_%d.png";

        // find the first index without an existing file
        File fileName;
        int idx = 0;
        while (true){
            idx++;
            fileName = new File(folder, String.format(baseFileName, idx));

            if(!fileName.exists()) {
                break;
            }
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try{
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(text != null) {
            baseFileName = "credit_%d.txt";
            fileName = new File(folder, String.format(baseFileName, idx));
            try {
                out = new FileOutputStream(fileName);
                // getBytes uses the platform default charset.
                out.write(text.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            } finally{
                try{
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Overwrites any existing file at path with a JPEG at quality 90. Errors are printed, not
     * thrown.
     */
    public static void saveImage(String path, Bitmap bitmap){
        FileOutputStream out = null;
        try {
            File file = new File(path);
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally{
            try{
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
