/*
 * Overrides a(...) so it only invokes the listener's a() when a listener is given and then logs
 * "nothing to do". Construction passes straight to the superclass.
 */
package com.huawei.updatesdk.support.f;

import android.content.Context;

class DumbBaseAlertDialog extends a_2 {
    public DumbBaseAlertDialog(Context context, String tag, CharSequence charSequence) {
        super(context, tag, charSequence);
    }

    @Override
    public void a(a_2.b_2 dialogOnClickListener) {
        if (dialogOnClickListener != null) {
            dialogOnClickListener.a();
        }
        com.huawei.updatesdk.sdk.a.c.a.a.a_2.c("DumbBaseAlertDialog", "nothing to do");
    }
}
