/*
 * Drives up to three WheelViews found by id in the picker layout. Any of them may be absent
 * (null), and every method then skips it. setPicker and setLinkedPicker give wheels an
 * ArrayWheelAdapter, select a starting row and hide the wheels not in use. A listener set on each
 * wheel in the constructor refills wheel two when the wheels are linked, then reports all three
 * indexes to the change listener. The style setters loop over the wheels, forwarding one value to
 * all or one value per wheel.
 */
package cn.alrebex.it.common.ui.widget.pickview.view;

import android.graphics.Typeface;
import android.view.View;

import cn.alrebex.baseui.R;
import cn.alrebex.it.common.ui.widget.pickview.adapter.ArrayWheelAdapter;
import cn.alrebex.it.common.ui.widget.pickview.listener.OnOptionsSelectChangeListener;
import cn.alrebex.it.common.ui.widget.wheelview.view.WheelView;

import java.util.List;

/**
 * Up to three independent wheels (ids options1..options3 in a view), each with its own list.
 */
public class WheelOptions<T> {

    private final WheelView wv_option1;
    private final WheelView wv_option2;
    private final WheelView wv_option3;
    private final boolean isRestoreItem;
    /**
     * Assigned only by setLinkedPicker. While it is non-null, a selection on wheel one reloads
     * wheel two from it.
     */
    private List<List<T>> mOptions2Items;
    private OnOptionsSelectChangeListener optionsSelectChangeListener;

    public WheelOptions(View view, boolean isRestoreItem) {
        this.isRestoreItem = isRestoreItem;
        wv_option1 = view.findViewById(R.id.options1);
        wv_option2 = view.findViewById(R.id.options2);
        wv_option3 = view.findViewById(R.id.options3);
        for (WheelView wheel : wheels()) {
            if (wheel != null) {
                // Each wheel gets its own listener. The loop variable is effectively final, so the
                // lambda can compare it with wv_option1.
                wheel.setOnItemSelectedListener(index -> {
                    if (wheel == wv_option1 && mOptions2Items != null && wv_option2 != null) {
                        // For example, hours [9, 10] with minutes [[0, 30], [15, 45]]: choosing 10
                        // (index 1) loads [15, 45] into wheel two. The index must be within the
                        // outer list's size.
                        wv_option2.setAdapter(new ArrayWheelAdapter<>(mOptions2Items.get(wv_option1.getCurrentItem())));
                    }
                    // Runs after the refill, so the reported second index refers to the new list.
                    notifyChanged();
                });
            }
        }
    }

    private WheelView[] wheels() {
        // A new array on each call, always in the order 1, 2, 3, matching the per-index arrays the
        // setters build.
        return new WheelView[]{wv_option1, wv_option2, wv_option3};
    }

    private void notifyChanged() {
        if (optionsSelectChangeListener != null) {
            // Hidden wheels report 0.
            int[] items = getCurrentItems();
            optionsSelectChangeListener.onOptionsSelectChanged(items[0], items[1], items[2]);
        }
    }

    /**
     * One wheel, with the given item in the middle (the first when absent).
     */
    public void setPicker(List<T> options1Items, T selected) {
        setWheel(wv_option1, options1Items, selected);
        hide(wv_option2);
        hide(wv_option3);
    }

    /**
     * Two linked wheels: the second shows the list of the item chosen on the first (hours, then
     * that hour's minutes).
     */
    public void setLinkedPicker(List<T> options1Items, List<List<T>> options2Items) {
        setWheel(wv_option1, options1Items, null);
        // Wheel one starts at index 0, so its list at index 0 is loaded. An empty outer list
        // throws IndexOutOfBoundsException.
        setWheel(wv_option2, options2Items.get(0), null);
        hide(wv_option3);
        mOptions2Items = options2Items;
    }

    /**
     * Two independent wheels.
     */
    public void setPicker(List<T> options1Items, List<T> options2Items, T selected1, T selected2) {
        setWheel(wv_option1, options1Items, selected1);
        setWheel(wv_option2, options2Items, selected2);
        hide(wv_option3);
    }

    private void setWheel(WheelView wheel, List<T> items, T selected) {
        if (wheel == null) {
            return;
        }
        // Shown again in case an earlier call hid it.
        wheel.setVisibility(View.VISIBLE);
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        // With items [a, b, c], selecting c gives index 2. A missing item, a null item or a null
        // list gives -1, which becomes row 0.
        int index = items == null || selected == null ? -1 : items.indexOf(selected);
        wheel.setCurrentItem(Math.max(0, index));
    }

    private static void hide(WheelView wheel) {
        if (wheel != null) {
            wheel.setVisibility(View.GONE);
        }
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        int[] options = {option1, option2, option3};
        WheelView[] wheels = wheels();
        for (int i = 0; i < wheels.length; i++) {
            // Wheels without an adapter are skipped. Hidden wheels that kept an adapter are still
            // moved. Indexes are not range-checked here.
            if (wheels[i] != null && wheels[i].getAdapter() != null) {
                wheels[i].setCurrentItem(options[i]);
            }
        }
    }

    /**
     * The index in the middle of each wheel (0 for a wheel not shown).
     */
    public int[] getCurrentItems() {
        int[] items = new int[3];
        WheelView[] wheels = wheels();
        for (int i = 0; i < wheels.length; i++) {
            // The visibility check makes hidden wheels report 0 even if they still hold an old
            // adapter.
            items[i] = wheels[i] != null && wheels[i].getVisibility() == View.VISIBLE ? wheels[i].getCurrentItem() : 0;
        }
        return items;
    }

    public void setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        optionsSelectChangeListener = listener;
    }

    public void setLabels(String label1, String label2, String label3) {
        String[] labels = {label1, label2, label3};
        WheelView[] wheels = wheels();
        for (int i = 0; i < wheels.length; i++) {
            // A null label leaves that wheel's current label alone.
            if (wheels[i] != null && labels[i] != null) {
                wheels[i].setLabel(labels[i]);
            }
        }
    }

    public void setTextXOffset(int x1, int x2, int x3) {
        int[] offsets = {x1, x2, x3};
        WheelView[] wheels = wheels();
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] != null) {
                wheels[i].setTextXOffset(offsets[i]);
            }
        }
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        boolean[] cyclic = {cyclic1, cyclic2, cyclic3};
        WheelView[] wheels = wheels();
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] != null) {
                wheels[i].setCyclic(cyclic[i]);
            }
        }
    }

    public void setTypeface(Typeface font) {
        for (WheelView wheel : wheels()) {
            if (wheel != null) {
                wheel.setTypeface(font);
            }
        }
    }

    public void setTextContentSize(int textSize) {
        for (WheelView wheel : wheels()) {
            if (wheel != null) {
                wheel.setTextSize(textSize);
            }
        }
    }

    public void setDividerColor(int dividerColor) {
        for (WheelView wheel : wheels()) {
            if (wheel != null) {
                wheel.setDividerColor(dividerColor);
            }
        }
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        for (WheelView wheel : wheels()) {
            if (wheel != null) {
                wheel.setDividerType(dividerType);
            }
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        for (WheelView wheel : wheels()) {
            if (wheel != null) {
                wheel.setLineSpacingMultiplier(lineSpacingMultiplier);
            }
        }
    }

    public void setTextColorOut(int startColor, int endColor) {
        for (WheelView wheel : wheels()) {
            if (wheel != null) {
                wheel.setTextColorOut(startColor, endColor);
            }
        }
    }

    public void setTextColorCenter(int textColorCenter) {
        for (WheelView wheel : wheels()) {
            if (wheel != null) {
                wheel.setTextColorCenter(textColorCenter);
            }
        }
    }

    /**
     * A gradient on the chosen items' text.
     */
    public void setTextColorCenterGraText(int startColor, int endColor) {
        for (WheelView wheel : wheels()) {
            if (wheel != null) {
                // Uses the WheelView overload that takes two colours.
                wheel.setTextColorCenter(startColor, endColor);
            }
        }
    }

    public void isCenterLabel(boolean isCenterLabel) {
        for (WheelView wheel : wheels()) {
            if (wheel != null) {
                wheel.isCenterLabel(isCenterLabel);
            }
        }
    }

    /**
     * Scales the wheels' height around their middle.
     */
    public void setScale(float scale) {
        for (WheelView wheel : wheels()) {
            if (wheel != null) {
                wheel.setScaleY(scale);
            }
        }
    }
}
