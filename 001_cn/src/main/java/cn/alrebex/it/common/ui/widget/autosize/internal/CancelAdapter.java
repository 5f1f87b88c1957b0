package cn.alrebex.it.common.ui.widget.autosize.internal;

/**
 * Marks an Activity or Fragment that keeps the system's screen density: screen size adaptation
 * leaves it alone.
 */
public interface CancelAdapter {
}
