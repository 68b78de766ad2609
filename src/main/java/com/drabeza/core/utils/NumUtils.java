/*
 * Divides using BigDecimal, rounding half up to scale decimals and returning 0 when the divisor is
 * zero. Also formats a double with two decimals.
 */
package com.drabeza.core.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class NumUtils {

    /**
     * a / b，保留 scale 位小数；b 为 0 时为 0
     */
    public static double div(int a, int b, int scale) {
        return divide(a, b, scale);
    }

    public static double div(float a, float b, int scale) {
        return divide(a, b, scale);
    }

    private static double divide(double a, double b, int scale) {
        if (b == 0) {
            return 0;
        }
        // For example, div(1, 3, 2) gives 0.33 and div(2, 3, 2) gives 0.67. A float argument
        // arrives widened to double, so 0.1f enters as 0.10000000149011612.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static String get2NumberStr(double value) {
        // Locale.US keeps a dot as the decimal separator, e.g. 2.5 gives "2.50".
        return String.format(Locale.US, "%.2f", value);
    }
}
