package cn.alrebex.it.audiodevice.view;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

/**
 * 从底部弹出的面板：拖下的距离不超过限度时弹回，超过时关闭
 */
public class SpringBackBottomSheetDialog extends BottomSheetDialog {
    /** 弹回限度（像素），-1为不限：面板完全展开，向下拖动即可关闭 */
    private int mSpringBackDisLimit = -1;

    public SpringBackBottomSheetDialog(Context context) {
        super(context);
    }

    /**
     * @param limit 拖下不超过该像素数时弹回；-1为不限
     */
    public void addSpringBackDisLimit(int limit) {
        mSpringBackDisLimit = limit;
    }

    @Override
    protected void onStart() {
        super.onStart();
        final View sheet = findViewById(android.support.design.R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        if (mSpringBackDisLimit < 0) {
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            // dragged less than the limit the sheet settles back at its collapsed height, taken
            // once the sheet is laid out (here it has no height yet)
            sheet.post(new Runnable() {
                @Override
                public void run() {
                    behavior.setPeekHeight(Math.max(0, sheet.getHeight() - mSpringBackDisLimit));
                }
            });
        }
    }
}
