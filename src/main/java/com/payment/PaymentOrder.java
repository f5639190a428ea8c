package com.payment;

/**
 * One order, filled from a ShopItem by PayActivity.startPayment. channelCode is the pay code the
 * billing SDK charges.
 */
public class PaymentOrder {
    public int itemId;
    public int price;
    public String channelCode;
    public String title;
    public String description;
}
