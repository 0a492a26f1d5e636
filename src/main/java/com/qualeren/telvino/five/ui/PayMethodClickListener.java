/*
 * Click handler that shows one of three payment code images in PovertyAlleviationActivity, chosen
 * by the payType passed in when the listener is built.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.R;

public final class PayMethodClickListener implements View.OnClickListener {
    /**
     * Fixed for each listener instance, so every payment button needs its own listener with its
     * own value.
     */
    public final int payType;
    public final PovertyAlleviationActivity activity;

    public PayMethodClickListener(PovertyAlleviationActivity povertyAlleviationActivity, int payType) {
        this.payType = payType;
        this.activity = povertyAlleviationActivity;
    }

    @Override
    public final void onClick(View view) {
        int payType = this.payType;
        PovertyAlleviationActivity povertyAlleviationActivity = this.activity;
        // payType 0 shows R.mipmap.pay_qq and 1 shows R.mipmap.pay_wechat; any other value, such
        // as 2 or -1, falls through to R.mipmap.pay_alipay.
        switch (payType) {
            case 0:
                Intrinsics.checkNotNullParameter(povertyAlleviationActivity, "this$0");
                povertyAlleviationActivity.showPayCode(R.mipmap.pay_qq);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(povertyAlleviationActivity, "this$0");
                povertyAlleviationActivity.showPayCode(R.mipmap.pay_wechat);
                return;
            default:
                Intrinsics.checkNotNullParameter(povertyAlleviationActivity, "this$0");
                povertyAlleviationActivity.showPayCode(R.mipmap.pay_alipay);
                return;
        }
    }
}
