package com.alrebex.ucenter.dsbridge;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The user-centre header (avatar and member level) shown inside the host app's own pages.
 */
public class HeaderWebView extends DWebView {

    public HeaderWebView(Context context) {
        super(context);
    }

    public HeaderWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reloads the header so that it asks the bridge again for the member-level picture. */
    public void freashHeaderLeavel() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        });
    }
}
