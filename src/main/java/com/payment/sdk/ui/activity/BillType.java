/*
 * String constants for item indexes 0 to 10. They match the Index values that BillActivity parses
 * to choose a layout.
 */
package com.payment.sdk.ui.activity;

public class BillType {
    public static String GIFTS_0 = "0";
    public static String GIFTS_1 = "1";
    public static String GIFTS_2 = "2";
    public static String GIFTS_3 = "3";
    public static String GIFTS_4 = "4";
    public static String GIFTS_5 = "5";
    public static String GIFTS_6 = "6";
    public static String GIFTS_7 = "7";
    public static String GIFTS_8 = "8";
    public static String GIFTS_9 = "9";
    public static String GIFTS_10 = "10";
}
