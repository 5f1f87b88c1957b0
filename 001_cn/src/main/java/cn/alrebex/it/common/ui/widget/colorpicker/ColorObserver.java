package cn.alrebex.it.common.ui.widget.colorpicker;

/**
 * Told of each colour the wheel takes.
 */
public interface ColorObserver {
    /**
     * @param color     the colour (ARGB)
     * @param fromUser  true when the user picked it, false when set by code
     * @param isEventUp true once the user lifted the finger (always true for colours set by code)
     */
    void onColor(int color, boolean fromUser, boolean isEventUp);
}
