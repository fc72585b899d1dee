/*
 * Holds a scanned card number and expiry date and grades each one as it is set, using the INFO_IS
 * codes -1 (not recognized), 0 (not valid) and 1 (valid). setNumber trims some long numbers,
 * strips spaces, applies the Luhn checksum, then takes the brand from the first CardTypeInfo row
 * whose length and prefix ranges fit. setExpiryDate puts a four-character first argument in the
 * year slot, then compares the date with the current calendar month. The two setters write
 * separate fields, so their order does not matter.
 */
package com.cylazo.recognizer.creditcard;

import android.graphics.Rect;

import java.util.Calendar;

public class DioCreditCardInfo {
    /**
     * Brand codes are distinct powers of two except the Diners Club variants, which are 1024 plus
     * 1, 2 or 3.
     */
    public static final int AMERICAN_EXPRESS = 256;
    public static final int BC_CARD = 33554432;
    public static final int BC_GLOBAL_CARD = 67108864;
    public static final int CARDGUARD_EAD_BG_ILS = 4194304;
    public static final int CHINA_UNIONPAY = 512;
    public static final int DANKORT = 65536;
    public static final int DEBIT_CARD = 16777216;
    public static final int DINERS_CLUB = 1024;
    public static final int DINERS_CLUB_CARTE_BLANCHE = 1025;
    public static final int DINERS_CLUB_INTERNATIONAL = 1026;
    public static final int DINERS_CLUB_US_N_CANADA = 1027;
    public static final int DISCOVER_CARD = 2048;
    /**
     * Status codes shared by both validations; INFO_IS_NOT_VALID, being 0, also serves as a plain
     * zero in index and length expressions below.
     */
    public static final int INFO_IS_NOT_RECOGNIZED = -1;
    public static final int INFO_IS_NOT_VALID = 0;
    public static final int INFO_IS_VALID = 1;
    public static final int INSTAPAYMENT = 8192;
    public static final int INTERPAYMENT = 4096;
    public static final int JCB = 16384;
    public static final int KOREA_DOMESTIC_PRIVATE = 8388608;
    public static final int MAESTRO = 32768;
    public static final int MASTERCARD = 262144;
    public static final int NSPK_MIR = 131072;
    public static final int UATP = 1048576;
    public static final int VERVE = 2097152;
    public static final int VISA = 524288;
    // Each row: brand, minimum length, maximum length, prefix digit count, lowest prefix, highest prefix
    public static final int[][] CardTypeInfo = {new int[]{8388608, 16, 16, 1, 9, 9}, new int[]{8388608, 16, 16, 1, 0, 0}, new int[]{BC_GLOBAL_CARD, 16, 16, 4, 6541, 6541}, new int[]{BC_GLOBAL_CARD, 16, 16, 4, 6556, 6556}, new int[]{DEBIT_CARD, 16, 16, 6, 502123, 502123}, new int[]{DEBIT_CARD, 16, 16, 6, 502928, 502928}, new int[]{DEBIT_CARD, 16, 16, 6, 588644, 588644}, new int[]{32768, 16, 16, 4, 5898, 5898}, new int[]{BC_CARD, 16, 16, 4, 6048, 6048}, new int[]{DEBIT_CARD, 16, 16, 6, 606045, 606045}, new int[]{BC_CARD, 16, 16, 4, 6360, 6360}, new int[]{DEBIT_CARD, 16, 16, 6, 636189, 636189}, new int[]{256, 15, 15, 2, 34, 34}, new int[]{256, 15, 15, 2, 37, 37}, new int[]{512, 16, 19, 2, 62, 62}, new int[]{MASTERCARD, 16, 16, 4, 2221, 2720}, new int[]{MASTERCARD, 16, 16, 2, 51, 55}, new int[]{VISA, 13, 13, 1, 4, 4}, new int[]{VISA, 16, 16, 1, 4, 4}, new int[]{VISA, 19, 19, 1, 4, 4}, new int[]{32768, 12, 19, 2, 50, 69}, new int[]{1025, 14, 14, 3, 300, 305}, new int[]{1026, 14, 14, 3, 300, 305}, new int[]{1026, 14, 14, 3, 309, 309}, new int[]{1026, 14, 14, 2, 36, 36}, new int[]{1026, 14, 14, 2, 38, 39}, new int[]{1027, 16, 16, 2, 54, 55}, new int[]{2048, 16, 19, 2, 65, 65}, new int[]{2048, 16, 19, 3, 644, 649}, new int[]{2048, 16, 19, 4, 6011, 6011}, new int[]{2048, 16, 19, 6, 622126, 622925}, new int[]{4096, 16, 19, 3, 636, 636}, new int[]{8192, 16, 16, 3, 637, 639}, new int[]{16384, 16, 16, 4, 3528, 3589}, new int[]{65536, 16, 16, 4, 5019, 5019}, new int[]{65536, 16, 16, 4, 4175, 4175}, new int[]{65536, 16, 16, 4, 4571, 4571}, new int[]{131072, 16, 16, 4, 2200, 2204}, new int[]{1048576, 15, 15, 1, 1, 1}, new int[]{2097152, 16, 16, 6, 506099, 506198}, new int[]{2097152, 16, 16, 6, 650002, 650027}, new int[]{2097152, 16, 19, 6, 506099, 506198}, new int[]{2097152, 19, 19, 6, 650002, 650027}, new int[]{4194304, 16, 16, 4, 5392, 5392}};
    /**
     * Stays 0 until setNumber matches a row, and a later unmatched number leaves the previous
     * brand in place.
     */
    private int cardBrand;
    private String expiryMonth;
    private int expiryValidationInfo;
    private String expiryYear;
    public long mRecognizeTime;
    private String number;
    private Rect[] numberRects;
    private int numberValidationInfo;
    /**
     * Character count of the stored number, spaces included and after any trim to 16, or 0 when no
     * number was given.
     */
    private int numberCount;

    /**
     * Starts with both parts unrecognized and empty; cardBrand stays 0 and numberRects null.
     */
    public DioCreditCardInfo() {
        this.numberValidationInfo = INFO_IS_NOT_RECOGNIZED;
        this.numberCount = INFO_IS_NOT_VALID;
        this.number = "";
        this.expiryValidationInfo = INFO_IS_NOT_RECOGNIZED;
        this.expiryMonth = "";
        this.expiryYear = "";
    }

    public DioCreditCardInfo(String number, String month, String year, Rect[] numberRects) {
        this.setNumber(number);
        this.setExpiryDate(month, year);
        // Empty or null rectangle arrays are not stored, leaving numberRects null.
        if (numberRects != null && numberRects.length > INFO_IS_NOT_VALID) {
            this.setNumberRects(numberRects);
        }

    }

    public int getCardBrand() {
        return this.cardBrand;
    }

    public String getExpiryMonth() {
        return this.expiryMonth;
    }

    public int getExpiryValidataionInfo() {
        return this.expiryValidationInfo;
    }

    public String getExpiryYear() {
        return this.expiryYear;
    }

    public String getNumber() {
        return this.number;
    }

    public int getNumberCount() {
        return this.numberCount;
    }

    public Rect[] getNumberRects() {
        return this.numberRects;
    }

    public int getNumberValidationInfo() {
        return this.numberValidationInfo;
    }

    public void setExpiryDate(String month, String year) {
        int validationInfo = INFO_IS_VALID;
        // With a four-character month, setExpiryDate("2027", "05") proceeds as month "05" and year
        // "2027", and the branch before the assignments keeps that corrected order.
        if (month != null && year != null && month.length() == 4) {
            String swapped = month;
            month = year;
            year = swapped;
        }
        if (month != null && year != null && month.length() != 0 && year.length() != 0) {
            // A two-digit year is read after 2000, so "27" gives 2027, and a four-digit year is
            // read as it is. Non-numeric text throws NumberFormatException.
            int expiryYearValue = Integer.valueOf(year) + (year.length() == 4 ? 0 : 2000);
            int expiryMonthValue = Integer.valueOf(month);
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1 to get 1 to 12.
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            // Valid years run from the current year to six years ahead. In the current year the
            // month must lie between the current month and 12, so with current month 6, month 5
            // fails and 6 passes; in later years any month 1 to 12 passes.
            if (currentYear > expiryYearValue || expiryYearValue > currentYear + 6 || (currentYear == expiryYearValue ? expiryMonthValue > 12 || currentMonth > expiryMonthValue : expiryMonthValue <= 0 || expiryMonthValue > 12)) {
                validationInfo = INFO_IS_NOT_VALID;
            }
        } else {
            // A null or empty part marks the expiry as not recognized, without parsing.
            validationInfo = INFO_IS_NOT_RECOGNIZED;
        }

        this.expiryValidationInfo = validationInfo;
        // A four-character first value is taken as the year
        if (month != null && month.length() == 4) {
            this.expiryMonth = year;
            this.expiryYear = month;
        } else {
            this.expiryMonth = month;
            this.expiryYear = year;
        }

    }

    public void setNumber(String number) {
        int matchIndex = -1;
        int validationInfo = INFO_IS_NOT_VALID;
        if (number != null && number.length() != 0) {
            // Numbers longer than 16 characters starting 50 or 56 to 58 are cut to their first 16
            // characters, counted before spaces are removed; the two-character parse throws
            // NumberFormatException on non-digits.
            if (number.length() > 16) {
                int prefix = Integer.parseInt(number.substring(INFO_IS_NOT_VALID, 2));
                if (prefix == 50 || 56 <= prefix && prefix <= 58) {
                    number = number.substring(INFO_IS_NOT_VALID, 16);
                }
            }

            // Spaces are removed only for the checksum and the table lookup; the stored number and
            // numberCount keep them.
            String digits = number.replace(" ", "");
            int sum = INFO_IS_NOT_VALID;

            // Luhn checksum, counted from the rightmost digit
            for (int position = INFO_IS_NOT_VALID; position < digits.length(); ++position) {
                // Subtracting 48, the code of '0', gives the digit value. Every second digit from
                // the right is doubled and reduced by 9 when two digits, so "79927398713" sums to
                // 70 and passes.
                int digit = digits.charAt(digits.length() - position - 1) - 48;
                if (position % 2 == 1) {
                    digit <<= 1;
                    if (digit >= 10) {
                        digit -= 9;
                    }
                }

                sum += digit;
            }

            if (sum % 10 == 0) {
                int length = digits.length();

                // The first matching row wins, so row order decides overlaps: a 16-digit number
                // starting 4175 reaches the 16-digit VISA row before the Dankort row and becomes
                // VISA.
                for (int index = INFO_IS_NOT_VALID; index < CardTypeInfo.length; ++index) {
                    if (CardTypeInfo[index][1] <= length && length <= CardTypeInfo[index][2]) {
                        int prefixValue = Integer.valueOf(digits.substring(INFO_IS_NOT_VALID, CardTypeInfo[index][3]));
                        if (CardTypeInfo[index][4] <= prefixValue && prefixValue <= CardTypeInfo[index][5]) {
                            matchIndex = index;
                            break;
                        }
                    }
                }

                // A number that passes Luhn but fits no row stays INFO_IS_NOT_VALID.
                if (matchIndex >= 0) {
                    this.cardBrand = CardTypeInfo[matchIndex][0];
                    validationInfo = INFO_IS_VALID;
                }
            }

            this.numberValidationInfo = validationInfo;
            this.numberCount = number.length();
        } else {
            // Null or empty input is marked not recognized and stored as given.
            this.numberValidationInfo = -1;
            this.numberCount = INFO_IS_NOT_VALID;
        }

        this.number = number;
    }

    public void setNumberRects(Rect[] numberRects) {
        this.numberRects = numberRects;
    }
}
