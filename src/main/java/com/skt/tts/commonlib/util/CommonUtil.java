package com.skt.tts.commonlib.util;

import java.util.UUID;

public final class CommonUtil {

    /**
     * How an available update is offered; the value is the server's update code.
     */
    public enum UpdateType {
        HIDDEN, NORMAL, FORCE;

        public String getValue() {
            return name();
        }
    }

    private CommonUtil() {
    }

    /**
     * Compares dotted versions part by part as numbers: 1 when latest is newer than current, -1
     * when older, 0 when equal ("1.2" equals "1.2.0"). A part that is not a number counts as 0.
     */
    public static int compareVersion(String current, String latest) {
        String[] a = current.split("\\.");
        String[] b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toNumber(a[i]) : 0;
            int y = i < b.length ? toNumber(b[i]) : 0;
            if (x != y) {
                return y > x ? 1 : -1;
            }
        }
        return 0;
    }

    private static int toNumber(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
