/*
 * Reports which optional features this device and build can use, by checking the OS API level and
 * probing with Class.forName whether optional library classes are present, so callers can avoid
 * touching classes that are absent.
 */
package com.renvadex.payment.common.prefs;

import android.os.Build;

import com.renvadex.payment.common.utils.SkpayLog;

public class DeviceCapabilities {

    /**
     * False below API 11 or when the secure keypad class is absent; the outcome is also logged.
     */
    public static boolean isSecureKeypadSupported() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        {
            return false;
        }

        try
        {
            // SecureKeypad 에 의존성을 위해 class.forName 호출로 확인
            Class.forName("com.renvadex.securekeypad.core.SecureKeypad");
        }
        catch (ClassNotFoundException e)
        {
            SkpayLog.logWarn("false");
            return false;
        }
        SkpayLog.logWarn("true");
        return true;
    }

    public static boolean isGoogleAuthAvailable() {
        try
        {
            // 구글인증에 의존성을 위해 class.forName 호출로 확인
            Class.forName("com.google.android.gms.auth.api.phone.SmsRetriever");
        }
        catch (ClassNotFoundException e)
        {
            return false;
        }
        return true;
    }

    /**
     * True only on API 14 or later with the OCR activity class present, a primary ABI of
     * armeabi-v7a or arm64-v8a, and a model other than LG-F100S; an x86 device, for example, gets
     * false.
     */
    public static boolean isCardOcrSupported(){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            return false;
        }

        try{
            Class.forName("com.renvadex.payment.cardocr.CardOcrActivity");
            String cpuAbi = Build.CPU_ABI;
            String model = Build.MODEL;
            SkpayLog.logWarn("CPU_ABI : " + cpuAbi);
            if ((cpuAbi.equals("armeabi-v7a") || cpuAbi.equals("arm64-v8a")) && !model.equals("LG-F100S")){
                return true;
            }
        }catch (ClassNotFoundException e){
            return false;
        }

        return false;
    }
}
