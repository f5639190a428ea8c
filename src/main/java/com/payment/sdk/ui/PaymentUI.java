/*
 * Keeps one process-wide context and listener in static fields and launches BillActivity with the
 * index and description as extras. Creat must run before show; otherwise show does nothing.
 */
package com.payment.sdk.ui;

import android.content.Context;
import android.content.Intent;

import com.payment.sdk.ui.activity.BillActivity;

public class PaymentUI {
    public static Context mContext;
    public static UIListener mUIListener;

    public static void Creat(Context context, PaymentUI.UIListener listener) {
        mContext = context.getApplicationContext();
        mUIListener = listener;
    }

    public static void show(String index, String desc) {
        if (mContext != null) {
            Intent i = new Intent();
            i.putExtra("Index", index);
            i.putExtra("Desc", desc);
            // Required because the stored application context is not an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(i.setClass(mContext, BillActivity.class));
        }
    }

    public interface UIListener {
        public void onOK();

        public void onCancel();
    }
}
