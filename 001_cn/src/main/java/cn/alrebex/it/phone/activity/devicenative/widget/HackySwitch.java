/*
 * A Switch whose user toggles are gated on the current user's role, checked once per gesture when
 * the finger lifts. The role is read fresh from UserModel on every lift, so a role change takes
 * effect on the next tap. Only the touch path is gated; calls that set the state from code are not
 * affected by this override.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Switch;

import cn.alrebex.it.hdhome.entity.user.Role;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;

public class HackySwitch extends Switch {
    public HackySwitch(Context context) {
        super(context);
    }

    public HackySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HackySwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the lift is checked; down and move events pass through unchanged, so pressing and
        // dragging look normal until release.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            Role role = UserModel.getInstance().judgeCurrUserRole();
            // Anyone but the householder gets the toast, and the lift reaches Switch as a cancel,
            // so it does not toggle.
            if (role != Role.HOUSEHOLDER) {
                ToastUtil.toastError(R.string.only_home_administrator_can_do);
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        // The event, rewritten to a cancel where the role check failed, is passed on to Switch.
        return super.onTouchEvent(ev);
    }
}
