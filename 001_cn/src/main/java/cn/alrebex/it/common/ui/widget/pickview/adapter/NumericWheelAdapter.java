package cn.alrebex.it.common.ui.widget.pickview.adapter;

import cn.alrebex.it.common.ui.widget.wheelview.adapter.WheelAdapter;

/**
 * The numeric wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {

	// Values
	private int minValue;
	private int maxValue;

	/**
	 * Constructor
	 * 
	 * @param minValue the wheel min value
	 * @param maxValue the wheel max value
	 */
	public NumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public Object getItem(int index) {
		if (index >= 0 && index < getItemsCount()) {
			return minValue + index;
		}
		// An out-of-range index yields 0, not null.
		return 0;
	}

	@Override
	public int getItemsCount() {
		// The range is inclusive: 1 to 12 gives 12 items.
		return maxValue - minValue + 1;
	}

	@Override
	public int indexOf(Object o) {
		int index = -1;
		try {
			// A non-integer or null throws and leaves -1. The result is not range-checked.
			index = (int) o - minValue;
		} catch (Exception e) {

		}
		return index;
	}
}
