package com.quaviro.sdk.common;

import java.util.regex.Pattern;

/**
 * Checks for the real-name form: a name in Chinese characters and a mainland 18-character id number.
 */
public class RegexUtils {
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    private static final Pattern ID_CARD_18 =
            Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * True when the text is not empty and every character is a common Chinese character.
     */
    public static boolean isChinese(String text) {
        return CHINESE.matcher(text).matches();
    }

    /**
     * True for an 18-character id: area code, a birth date of 18xx-20xx, sequence number and the
     * ISO 7064 MOD 11-2 check character (X may be written as x).
     */
    public static boolean isIdCard(String id) {
        if (!ID_CARD_18.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
