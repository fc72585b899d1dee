/*
 * Translates server call-status strings into coarse phases and into the screen to show. toPhase
 * memoizes its answer per status in a static map, and isInProgress is built on that phase.
 * isEndScreen is built on toScreen. For payment and cancel-confirm statuses, toScreen also reads
 * the driver and pay-result data of the CallStatusMachine singleton, so its answer depends on that
 * shared state as well as on its argument.
 */
package com.skplanet.tmaptaxi.android.passenger.business.callstatus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class CallFlow {
    /**
     * Every distinct status passed to toPhase is cached, including unknown ones stored as IDLE, so
     * the map holds one entry per distinct input.
     */
    private static final Map<String, String> phaseCache = new HashMap<>();

    /**
     * Source-retention markers with no members; they document which strings are phases or statuses
     * and are discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallPhase {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CallStatus {
    }

    public enum Screen {
        TAXI_CALL_SCREEN,
        WAITING_ACCEPT_SCREEN,
        ACCEPT_SCREEN,
        MOVING_SCREEN,
        ALIGHT_SCREEN,
        PAY_COMPLETED_SCREEN,
        PAY_FAILED_SCREEN,
        CANCEL_SCREEN,
        FAIL_SCREEN
    }

    @CallPhase
    public static String toPhase(@CallStatus String status) {
        @CallPhase
        String phase = phaseCache.get(status);

        // A null status misses the cache and then throws NullPointerException at the string
        // switch.
        if (phase == null) {
            switch (status) {
                case "REQUEST":
                case "SELECT_DRIVERS":
                case "WAITING_ACCEPT":
                    phase = "WAITING";
                    break;

                case "ACCEPT":
                case "CONFIRM":
                    phase = "BOOKING";
                    break;

                case "TAKING":
                case "TAKING_CONFIRM":
                    phase = "MOVING";
                    break;

                case "ALIGHT":
                case "ALIGHT_CONFIRM":
                case "ALIGHT_SYSTEM":
                    phase = "COMPLETE";
                    break;

                case "FARE_INPUT":
                case "FARE_REQUEST":
                case "PAY_COMPLETED":
                case "PAY_FAILED":
                case "PAY_ONSITE_DRIVER":
                    phase = "CHECKOUT";
                    break;

                case "CANCEL":
                case "CANCEL_CONFIRM":
                case "CANCEL_TIMEOUT":
                case "TAKING_WRONG":
                case "TAKING_TIMEOUT":
                case "ALIGHT_TIMEOUT":
                case "CANCEL_ACCEPT":
                    phase = "CANCEL";
                    break;

                case "NO_ACCEPT":
                case "NO_TAXI":
                    phase = "FAIL";
                    break;

                case "NONE":
                // Any unlisted status, as well as NONE, is treated as IDLE.
                default:
                    phase = "IDLE";
                    break;
            }

            phaseCache.put(status, phase);
        }

        return phase;
    }

    public static boolean isInProgress(@CallStatus String status) {
        @CallPhase
        String phase = CallFlow.toPhase(status);

        switch (phase) {
            case "BOOKING":
            case "MOVING":
            case "CHECKOUT":
            case "WAITING":
                // Both payment outcomes sit in CHECKOUT but count as finished. Example: FARE_INPUT
                // returns true, while PAY_FAILED returns false.
                return !"PAY_FAILED".equals(status) && !"PAY_COMPLETED".equals(status);
            case "IDLE":
            case "COMPLETE":
            case "CANCEL":
            case "FAIL":
            default:
                return false;
        }
    }

    public static CallFlow.Screen toScreen(@CallStatus String status) {
        switch (status) {
            case "REQUEST":
            case "SELECT_DRIVERS":
            case "WAITING_ACCEPT":
                return Screen.WAITING_ACCEPT_SCREEN;

            case "ACCEPT":
            case "CONFIRM":
                return Screen.ACCEPT_SCREEN;

            case "TAKING":
            case "TAKING_CONFIRM":
            case "FARE_INPUT":
            case "FARE_REQUEST":
                return Screen.MOVING_SCREEN;


            // A system-ended ride goes straight back to the call screen instead of an alight
            // screen.
            case "ALIGHT_SYSTEM":
                return Screen.TAXI_CALL_SCREEN;

            case "PAY_COMPLETED":
                // With offline payment the pay outcome is not shown; the alight screen is used
                // instead.
                if (CallStatusMachine.getInstance().getDriverInfo().isOfflinePayment()) {
                    return Screen.ALIGHT_SCREEN;
                } else {
                    return Screen.PAY_COMPLETED_SCREEN;
                }

            case "PAY_ONSITE_DRIVER":
            case "PAY_FAILED":
            case "ALIGHT_TIMEOUT":
                if (CallStatusMachine.getInstance().getDriverInfo().isOfflinePayment()) {
                    return Screen.ALIGHT_SCREEN;
                } else {
                    return Screen.PAY_FAILED_SCREEN;
                }

            case "ALIGHT":
            case "ALIGHT_CONFIRM":
                return Screen.ALIGHT_SCREEN;

            // There is no break here: without fare info, CANCEL_CONFIRM falls through to
            // CANCEL_SCREEN, while with fare info present it shows ACCEPT_SCREEN.
            case "CANCEL_CONFIRM":
                // 결제 결과가 있으면 Accept 화면으로 전환
                if (CallStatusMachine.getInstance().getPayResultInfo().getPayFareInfo() != null) {
                    return Screen.ACCEPT_SCREEN;
                }

            case "CANCEL":
            case "CANCEL_ACCEPT":
            case "CANCEL_TIMEOUT":
            case "TAKING_TIMEOUT":
            case "TAKING_WRONG":
                return Screen.CANCEL_SCREEN;

            case "NO_ACCEPT":
            case "NO_TAXI":
                return Screen.FAIL_SCREEN;

            default:
                return Screen.TAXI_CALL_SCREEN;
        }
    }

    /**
     * The argument is handled as a status and passed to toScreen, and null yields false. Example:
     * PAY_ONSITE_DRIVER maps to ALIGHT_SCREEN or PAY_FAILED_SCREEN, both of which are end screens.
     * ALIGHT_SYSTEM maps to TAXI_CALL_SCREEN, which is not.
     */
    public static boolean isEndScreen(String screen) {
        if (screen != null) {
            Screen endScreen = CallFlow.toScreen(screen);
            switch (endScreen) {
                case CANCEL_SCREEN:
                case FAIL_SCREEN:
                case PAY_COMPLETED_SCREEN:
                case PAY_FAILED_SCREEN:
                case ALIGHT_SCREEN:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

}
