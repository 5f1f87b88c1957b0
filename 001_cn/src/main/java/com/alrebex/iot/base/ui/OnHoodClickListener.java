/*
 * Click listener that gates an action on login. Without an in-memory session it opens the SMS
 * login route with FLAG_ACTIVITY_CLEAR_TASK from the top activity; otherwise it passes the view to
 * onInterceptClick.
 */
package com.alrebex.iot.base.ui;

import android.content.Intent;
import android.view.View;

import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;

import com.alrebex.iot.login.manager.ShellLoginManager;

public abstract class OnHoodClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (!ShellLoginManager.getManager().isLogin()) {
            ARouterManager.getInstance().startARActivity("/smartShell/login/loginBySms",
                    Intent.FLAG_ACTIVITY_CLEAR_TASK,
                    ActivityUtils.getTopActivity());
        } else {
            onInterceptClick(view);
        }

    }

    public abstract void onInterceptClick(View view);
}
