/*
 * Binds the payment manager to the CMGCPayment provider and reports that every device supports it.
 */
package com.payment;

import android.content.Context;

import com.payment.sdk.CMGCPayment;

public class DefaultCmgcPayment extends CMGCPayment {

    public static boolean isSupported(Context context) {
        return true;
    }

    public DefaultCmgcPayment(PaymentListener listener) {
        super(listener);
    }
}
