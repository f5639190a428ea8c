/*
 * Base class for payment back ends. It stores the caller's PaymentListener for subclasses to use.
 * Every lifecycle, exit, ad and query hook has a do-nothing default, so a subclass overrides only
 * what its SDK supports; only the three-argument startPay is abstract. Purchase results come back
 * through PaymentListener, and exit choices come back through an ExitListener passed with each
 * call.
 */
package com.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public abstract class PaymentProvider {

    /**
     * Set once by the constructor; subclasses call it to report purchase outcomes.
     */
    protected PaymentListener mListener;

    public static interface PaymentListener {
        public void onPaySuccess(PaymentOrder order);

        public void onPayFailed(PaymentOrder order);

        public void onPayCode(PaymentOrder order, int code);
    }

    public static interface ExitListener {
        public void onConfirmExit();

        public void onCancelExit();
    }

    public PaymentProvider(PaymentListener listener) {
        mListener = listener;
    }

    public static boolean initApplication(Context context) {
        return true;
    }

    public boolean initPayment(Context context) {
        return true;
    }

    public void onDestroy(Context context) {
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onExit(Context context, ExitListener listener) {
    }

    abstract public void startPay(Context context, PaymentOrder order, Boolean autoClose);

    public void startPay(Context context) {
    }

    public void stopPay(Context context) {
    }

    public boolean isPaid(Activity activity, String payCode) {
        return false;
    }

    public void showMore(Context context) {
    }

    /**
     * Defaults to true, while PaymentManager returns false when it holds no provider.
     */
    public boolean isMusicEnabled() {
        return true;
    }

    public void showAd(Context context) {
    }
}
