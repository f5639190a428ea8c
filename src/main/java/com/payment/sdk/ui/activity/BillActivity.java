/*
 * Confirmation screen started by PaymentUI.show. It parses the Index extra into an integer, loads
 * the matching sky_payui_N layout by name through ResourceUtil, and reports the button choice to
 * the listener stored in PaymentUI. The two public click methods take a View, which fits handlers
 * named in a layout's onClick attribute; this class attaches no listeners itself. Back is
 * consumed, so the screen closes only through OK or Cancel.
 */
package com.payment.sdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.payment.sdk.ui.PaymentUI;

public class BillActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Index arrives as a string, and 0 to 20 each select a layout: for example, "7" loads
        // sky_payui_7. Any other integer leaves no content view set. A missing or non-numeric
        // value makes Integer.valueOf throw NumberFormatException.
        int type = Integer.valueOf(getIntent().getStringExtra("Index"));
        switch (type) {
            case 0:
                // getLayout returns 0 if the app package has no layout with that name.
                setContentView(ResourceUtil.getLayout(this, "sky_payui_0"));
                break;
            case 1:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_1"));
                break;
            case 2:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_2"));
                break;
            case 3:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_3"));
                break;
            case 4:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_4"));
                break;
            case 5:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_5"));
                break;
            case 6:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_6"));
                break;
            case 7:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_7"));
                break;
            case 8:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_8"));
                break;
            case 9:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_9"));
                break;
            case 10:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_10"));
                break;
            case 11:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_11"));
                break;
            case 12:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_12"));
                break;
            case 13:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_13"));
                break;
            case 14:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_14"));
                break;
            case 15:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_15"));
                break;
            case 16:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_16"));
                break;
            case 17:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_17"));
                break;
            case 18:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_18"));
                break;
            case 19:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_19"));
                break;
            case 20:
                setContentView(ResourceUtil.getLayout(this, "sky_payui_20"));
                break;
            default:
                break;
        }
    }

    public void onOKClick(View view) {
        // finish runs before the callback, so the screen is already closing when billing starts.
        finish();
        PaymentUI.mUIListener.onOK();
    }

    /**
     * The registered CMGCPayment listener turns this into a failed-payment report for the stored
     * order.
     */
    public void onCancelClick(View view) {
        finish();
        PaymentUI.mUIListener.onCancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back and leaves OK or Cancel as the only ways out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
