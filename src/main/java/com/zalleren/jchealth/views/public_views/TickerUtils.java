package com.zalleren.jchealth.views.public_views;

/**
 * Character lists for TickerView.
 */
public class TickerUtils {
    /**
     * Digits and the signs that money, times and decimals use.
     */
    public static String getDefaultListForUSCurrency() {
        return "0123456789.,:$";
    }
}
