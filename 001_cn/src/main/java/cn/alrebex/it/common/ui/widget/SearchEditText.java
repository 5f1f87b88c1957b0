/*
 * Sets up an AppCompat edit text in its constructor as a single-line field whose keyboard action
 * is search. Two events go to one optional listener: the search action submits the current text,
 * and each finished edit reports the new text.
 */
package cn.alrebex.it.common.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

/**
 * 搜索输入框: the keyboard's search key submits the text, and every edit reports it, to an
 * {@link OnQueryTextListener}.
 */
public class SearchEditText extends AppCompatEditText {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private OnQueryTextListener mListener;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The search action is consumed only while a listener is set; without one, returning false
        // lets the default editor action run. The listener's boolean result is ignored.
        setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && mListener != null) {
                mListener.onQueryTextSubmit(getText() == null ? "" : getText().toString());
                return true;
            }
            return false;
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires for text set from code, including edits the listener makes
                // itself, so a listener that changes the text here is called again.
                if (mListener != null) {
                    mListener.onQueryTextChange(s.toString());
                }
            }
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mListener = listener;
    }
}
