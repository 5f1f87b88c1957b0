package cn.alrebex.it.audiodevice.view;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

public class SpringBackBottomSheetDialog extends BottomSheetDialog {

    public SpringBackBottomSheetDialog(Context context) {
        super(context);
    }
}
