/*
 * A fixed-size dialog that shows a picture loaded by Glide from a URL, with a confirm text and a
 * bottom area that both report to one listener. The setters return this, so they can be chained
 * after construction. A tap reports to the listener but does not close the dialog; closing is left
 * to the listener.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.diaglog.BaseDialog;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.phone.R;

import com.bumptech.glide.Glide;

public class DoorBellDialog extends BaseDialog implements View.OnClickListener {
    public static final String TAG = "DoorBellDialog";

    private OnClickListener mOnClickListener;
    private Context mContext;

    private ImageView ivDoorBellPic;
    private TextView tvDoorBellSure;
    private View viewBottom;

    /**
     * 点击监听
     */
    public interface OnClickListener {
        void onEnsureClick(View v);
    }

    /**
     * Uses the MyAlertDialogTheme style and builds the content right away, so the setters work as
     * soon as construction returns.
     */
    public DoorBellDialog(@NonNull Context context) {
        super(context, R.style.MyAlertDialogTheme);
        mContext = context;
        init();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.dialog_door_bell, null);
        setContentView(view);

        ivDoorBellPic = view.findViewById(R.id.iv_door_bell_dialog_pic);
        tvDoorBellSure = view.findViewById(R.id.tv_door_bell_dialog_sure);
        viewBottom = view.findViewById(R.id.view_bottom);
        tvDoorBellSure.setOnClickListener(this);
        viewBottom.setOnClickListener(this);

        // The window is 203 by 464 dp, converted to pixels for the current screen.
        setWindowLayout(ScreenUtils.dpToPx(203), ScreenUtils.dpToPx(464));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both views share this handler. With no listener set, taps are ignored.
        if (id == R.id.tv_door_bell_dialog_sure || id == R.id.view_bottom) {
            if (mOnClickListener != null) {
                mOnClickListener.onEnsureClick(v);
            }
        }
    }

    public DoorBellDialog setPic(String picUrl) {
        // Glide loads asynchronously into the image view, so the picture can appear after the
        // dialog is already shown.
        Glide.with(mContext).load(picUrl).into(ivDoorBellPic);
        return this;
    }

    public DoorBellDialog setDialogListener(OnClickListener listener) {
        this.mOnClickListener = listener;
        return this;
    }

    public DoorBellDialog setDialogCancelable(boolean isCancelable) {
        setCancelable(isCancelable);
        return this;
    }
}
