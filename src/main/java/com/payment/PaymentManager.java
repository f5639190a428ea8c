/*
 * Static facade that keeps one payment provider for the whole process. It forwards lifecycle,
 * exit, purchase, more-games and music calls to that provider. Until init runs, provider is null,
 * so each forwarding method does nothing and isMusicEnabled returns false. isSupported and
 * initApplication call static methods directly and work without init; initApplication resolves to
 * the inherited PaymentProvider version, which returns true.
 */
package com.payment;

import android.content.Context;
import android.content.Intent;

public class PaymentManager {
    static private PaymentProvider provider;

    static public boolean isSupported(Context context) {
        return DefaultCmgcPayment.isSupported(context);
    }

    static public boolean initApplication(Context context) {
        return DefaultCmgcPayment.initApplication(context);
    }

    /**
     * Only the first call creates the provider and runs initPayment. Later calls keep the first
     * listener. The method returns true in every case.
     */
    static public boolean init(Context context, PaymentProvider.PaymentListener listener) {
        if (provider == null) {
            provider = new DefaultCmgcPayment(listener);
            if (provider != null) {
                provider.initPayment(context);
            }
        }
        return true;
    }

    static public void onDestroy(Context context) {
        if (provider != null) provider.onDestroy(context);
    }

    static public void onResume(Context context) {
        if (provider != null) provider.onResume(context);
    }

    static public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (provider != null) provider.onActivityResult(requestCode, resultCode, data);
    }

    static public void exit(Context context, final PaymentProvider.ExitListener listener) {
        if (provider == null) {
            return;
        }
        provider.onExit(context, listener);
    }

    static public void startPay(Context context, PaymentOrder order, Boolean autoClose) {
        if (provider != null) {
            provider.startPay(context, order, autoClose);
        }
    }

    static public void showMore(Context context) {
        if (provider != null) provider.showMore(context);
    }

    static public boolean isMusicEnabled() {
        if (provider != null) {
            return provider.isMusicEnabled();
        }
        return false;
    }
}
