/*
 * Feeds a list of strings to the wheel and reports the chosen string instead of its index.
 * setDataList copies the list and installs an adapter that reads the current copy. setSelected
 * moves the wheel without notifying. When the base signals a settled choice, onItemSelected first
 * lets the base notify with the index, then gives this class's listener the string at that index.
 */
package cn.alrebex.it.common.ui.widget.timerWheelView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.alrebex.it.common.ui.widget.wheelview.adapter.WheelAdapter;
import cn.alrebex.it.common.ui.widget.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间滚轮: a wheel of texts (years, months, hours ...) that hands the text the user leaves in the
 * middle to its {@link OnSelectListener}.
 */
public class TimerWheelView extends WheelView {

    public interface OnSelectListener {
        void onSelect(View view, String selected);
    }

    private List<String> mDataList = new ArrayList<>();
    private OnSelectListener mOnSelectListener;

    public TimerWheelView(Context context) {
        this(context, null);
    }

    public TimerWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Non-cyclic, so dragging past either end stops at the first or last string instead of
        // wrapping.
        setCyclic(false);
    }

    public void setDataList(List<String> dataList) {
        // The copy keeps later changes to the caller's list from reaching the wheel; null gives an
        // empty wheel.
        mDataList = dataList == null ? new ArrayList<String>() : new ArrayList<>(dataList);
        setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return mDataList.size();
            }

            @Override
            public String getItem(int index) {
                return mDataList.get(index);
            }

            @Override
            public int indexOf(String o) {
                return mDataList.indexOf(o);
            }
        });
    }

    /**
     * Puts an item in the middle (an index outside the list: the first) without telling the
     * listener.
     */
    public void setSelected(int selected) {
        // With 12 strings, both -1 and 12 select index 0.
        setCurrentItem(selected < 0 || selected >= mDataList.size() ? 0 : selected);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    @Override
    protected void onItemSelected(int index) {
        super.onItemSelected(index);
        // The range check keeps an index outside the current copy from reaching get.
        if (mOnSelectListener != null && index >= 0 && index < mDataList.size()) {
            mOnSelectListener.onSelect(this, mDataList.get(index));
        }
    }
}
