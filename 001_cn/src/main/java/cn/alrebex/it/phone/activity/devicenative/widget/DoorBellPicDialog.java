/*
 * A full-screen dialog that shows one picture loaded by Glide from a URL and closes when the
 * picture is tapped. The setters return this, so they can be chained after construction. Closing
 * is handled by the picture's own click listener set in init, not by this class's onClick.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.alrebex.it.common.ui.widget.diaglog.BaseDialog;
import cn.alrebex.it.phone.R;

import com.bumptech.glide.Glide;

public class DoorBellPicDialog extends BaseDialog implements View.OnClickListener {
    public static final String TAG = "DoorBellPicDialog";

    private OnClickListener mOnClickListener;
    private Context mContext;

    private ImageView ivDoorBellPic;

    /**
     * 点击监听
     */
    public interface OnClickListener {
        void onEnsureClick(View v);
    }

    public DoorBellPicDialog(@NonNull Context context) {
        super(context, R.style.MyAlertDialogTheme);
        mContext = context;
        init();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.dialog_door_bell_pic, null);
        setContentView(view);

        ivDoorBellPic = view.findViewById(R.id.iv_door_bell_dialog_pic);
        // Any tap on the picture dismisses the dialog.
        ivDoorBellPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The window fills the screen in both directions, so the picture can be shown at full
        // size.
        setWindowLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    public DoorBellPicDialog setPic(String picUrl) {
        // Each call starts a new asynchronous load into the same image view.
        Glide.with(mContext).load(picUrl).into(ivDoorBellPic);
        return this;
    }

    public DoorBellPicDialog setDialogListener(DoorBellPicDialog.OnClickListener listener) {
        this.mOnClickListener = listener;
        return this;
    }

    public DoorBellPicDialog setDialogCancelable(boolean isCancelable) {
        setCancelable(isCancelable);
        return this;
    }
}
