/*
 * Limits a field to mMax characters, shows an error toast when there is no room left, and cuts an
 * over-long insert short without splitting a surrogate pair.
 */
package cn.alrebex.it.common.ui;

import android.text.InputFilter;
import android.text.Spanned;

import cn.alrebex.baseui.R;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

public class LengthInputFilter extends InputFilter.LengthFilter{

    private int mMax;

    public LengthInputFilter(int max) {
        super(max);
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left is the max minus the text that stays after the replacement: with max 10, a
        // dest length of 8 and 2 characters replaced, keep is 4.
        int keep = mMax - (dest.length() - (dend - dstart));
        CharSequence charm = null;

        if (keep <= 0) {
            String format = String.format(AppTrace.getContext().getString(R.string.input_text_name_limit), mMax + "");
            ToastUtil.toastError(format);
            return "";
        } else if (keep >= end - start) {
            // keep original
        } else {
            keep += start;
            // 不截断代理对
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }

        // Reached only when the whole source fits. Returning null tells Android to accept the
        // input unchanged.
        return charm;
    }

    @Override
    public int getMax() {
        return mMax;
    }

}
