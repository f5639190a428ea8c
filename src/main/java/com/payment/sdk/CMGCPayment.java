/*
 * Provider that routes purchases through the GameInterface billing SDK after a confirmation
 * screen. initPayment initializes the SDK and registers a listener with PaymentUI. startPay stores
 * the order and context, then opens the screen. OK calls doBilling, and PayCallback maps the
 * result code onto the PaymentListener; Cancel reports a failure directly. The listeners read the
 * shared order field when they fire, so a second startPay before the first answer changes which
 * order is reported.
 */
package com.payment.sdk;

import android.app.Activity;
import android.content.Context;

import cn.cmgame.billing.api.GameInterface;

import com.payment.PaymentOrder;
import com.payment.PaymentProvider;
import com.payment.sdk.ui.PaymentUI;

public class CMGCPayment extends PaymentProvider {

    private Context mContext;
    private PaymentOrder _orderInfo;

    public CMGCPayment(PaymentListener listener) {
        super(listener);
    }

    @Override
    public boolean initPayment(Context context) {
        super.initPayment(context);

        // The cast requires initPayment to receive an Activity rather than an application context.
        GameInterface.initializeApp((Activity) context);
        PaymentUI.Creat(context, new PaymentUIListener());
        return true;
    }

    @Override
    public void startPay(Context context, PaymentOrder orderInfo, Boolean autoClose) {
        _orderInfo = orderInfo;

        mContext = context;
        if (_orderInfo != null) {
            // The item id becomes the string index that BillActivity parses to choose its layout.
            PaymentUI.show("" + orderInfo.itemId, _orderInfo.description);
        }
    }

    @Override
    public void onExit(Context context, final ExitListener listener) {
        GameExitCallbackImpl cb = new GameExitCallbackImpl(listener);
        GameInterface.exit(context, cb);
    }

    @Override
    public void showMore(Context context) {
        GameInterface.viewMoreGames(context);
    }

    @Override
    public boolean isMusicEnabled() {
        return GameInterface.isMusicEnabled();
    }

    private class PaymentUIListener implements PaymentUI.UIListener {
        @Override
        public void onOK() {
            GameInterface.doBilling(mContext, true, true, _orderInfo.channelCode, null, new PayCallback());
        }

        @Override
        public void onCancel() {
            mListener.onPayFailed(_orderInfo);
        }
    }

    private class PayCallback implements GameInterface.IPayCallback {
        @Override
        public void onResult(int resultCode, String billingIndex, Object obj) {
            // Code 1 reports success, code 2 reports onPayCode with -1, and any other code reports
            // failure.
            switch (resultCode) {
                case 1: {
                    mListener.onPaySuccess(_orderInfo);
                }
                break;

                case 2: {
                    mListener.onPayCode(_orderInfo, -1);
                }
                break;

                default: {
                    mListener.onPayFailed(_orderInfo);
                }
            }
        }
    }

    private class GameExitCallbackImpl implements GameInterface.GameExitCallback {
        private ExitListener _listener;

        public GameExitCallbackImpl(ExitListener listener) {
            _listener = listener;
        }

        public void onConfirmExit() {
            _listener.onConfirmExit();
        }

        public void onCancelExit() {
            _listener.onCancelExit();
        }
    }
}
