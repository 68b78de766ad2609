/*
 * Returns the Spanish name of a 1-based month from the table at index month minus one, so 3 gives
 * Marzo; any other number returns an empty string.
 */
package com.drabeza.core.pickerview.utils;

/**
 * 日期文字
 */
public class MonthNames {
    private static final String[] MONTHS = {
            "Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio",
            "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"
    };

    /**
     * @param month 1-12
     * @return 月份名称
     */
    public static String getOneMonth(int month) {
        if (month < 1 || month > 12) {
            return "";
        }
        return MONTHS[month - 1];
    }
}
