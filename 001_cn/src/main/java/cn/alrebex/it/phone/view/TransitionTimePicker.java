/*
 * Wraps an options picker that lists twelve durations, from 0 to 11 seconds. The picker's
 * first-level selected index goes to the listener, and show preselects index 5.
 */
package cn.alrebex.it.phone.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import cn.alrebex.it.common.ui.widget.pickview.builder.OptionsPickerBuilder;
import cn.alrebex.it.common.ui.widget.pickview.view.OptionsPickerView;
import cn.alrebex.it.phone.R;

import java.util.ArrayList;
import java.util.List;

public class TransitionTimePicker {

    private final OptionsPickerView<Object> mOptionsPickerView;

    /**
     * The title is shown after a "选择" prefix, the confirm button uses the add_device_finish
     * string, and the picker attaches to rootView; the listener may be null.
     */
    public TransitionTimePicker(@NonNull Context context, ViewGroup rootView,
                                 OnSelectedListener listener, String title) {
        mOptionsPickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (listener != null) {
                listener.onSelected(options1);
            }
        }).setGenericTemplate(context.getString(R.string.add_device_finish), "选择" + title)
                .setDecorView(rootView)
                .build();
        List<Object> strings = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Each entry i is labelled "i 秒", so a selected index equals its number of seconds.
            strings.add(i + " 秒");
        }
        mOptionsPickerView.setPicker(strings);
    }

    public void show() {
        // Reselects index 5, the "5 秒" entry, on every show, replacing any earlier choice.
        mOptionsPickerView.setSelectOptions(5);
        mOptionsPickerView.show();
    }

    public interface OnSelectedListener {
        void onSelected(int options1);
    }
}
