/*
 * Renders one row of washing machine control menus, with one button per ControlMenu; five or more
 * buttons are wrapped in a WashingMachineHScrollView. bindMenu has to be called before
 * onCreateView, which builds the children from mMenus so that child i, list index i and view tag i
 * line up. A normal click selects a single item in the row, reports it through
 * OnItemSelectListener with the bound type, and redraws the row. Blocked items use a
 * DenyClickTipsListener that picks a toast from the item status and from the machine status set
 * through setMaChineStatus. refreshMenus redraws each child through ControlMenu.onMenuRefreshed
 * and can scroll the selected child into view after a delay.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.alrebex.it.audiodevice.convenientbanner.utils.ScreenUtil;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.bean.ControlMenu;
import cn.alrebex.it.phone.activity.devicenative.widget.WashingMachineHScrollView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WashingMachineMenuFragment extends Fragment {

    /**
     * List order defines child order; refreshMenus, however, locates children by item.getIndex().
     */
    private List<ControlMenu> mMenus;
    /**
     * Returned unchanged to the select listener so that the receiver knows which row was clicked.
     */
    private int mType;
    private OnItemSelectListener mOnItemSelectListener;
    /**
     * Stays null until onCreateView builds a non-empty row, and until then refreshMenus,
     * denyMenuClick and arrowMenuClick do nothing.
     */
    private LinearLayout mParent;

    /**
     * A single instance is shared by the children blocked in createContentView; it keeps the
     * generic tip.
     */
    private DenyClickTipsListener mDenyClickTipsListener = new DenyClickTipsListener();
    /**
     * Created only for rows of five or more; when it is null, refreshMenus never scrolls.
     */
    private WashingMachineHScrollView mHorizontalScrollView;
    /**
     * Compared against "switch_off" and "offline" when choosing deny tips.
     */
    private String mMachineStatus;

    /**
     * Only stores the values; children that already exist are not rebuilt.
     */
    public void bindMenu(int type, List<ControlMenu> menus) {
        mMenus = menus;
        mType = type;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.mOnItemSelectListener = onItemSelectListener;
    }

    /**
     * Must be set before onCreateView so that it can be passed to the scroller.
     */
    WashingMachineHScrollView.OnScrollLeftListener mOnScrollLeftListener;

    public void setOnScrollLeftListener(WashingMachineHScrollView.OnScrollLeftListener onScrollLeftListener) {
        mOnScrollLeftListener = onScrollLeftListener;
    }

    /**
     * Deselects every item and redraws it without scrolling.
     */
    public void clearSelected() {
        if (mMenus != null) {
            for (ControlMenu item : mMenus) {
                item.setSelected(false);
                refreshMenus(item, false);
            }
        }
    }

    public void notifyDataSetChanged() {
        // Redraws all items and scrolls to the selected one when a scroller exists.
        notifyDataSetChanged(true);
    }

    /**
     * 刷新UI
     *
     * @param isOpenScroll 是否滚动到选中的菜单
     */
    public void notifyDataSetChanged(boolean isOpenScroll) {
        if (mMenus != null) {
            for (ControlMenu item : mMenus) {
                refreshMenus(item, isOpenScroll);
            }
        }
    }

    /**
     * 禁止菜单点击，点击时给出提示
     */
    public void denyMenuClick(ControlMenu item) {
        // Requires bound menus. A new listener is attached per call: an item whose switchStatus()
        // is true gets the running tip when its status is "run" or "halt", the offline tip when
        // the machine is "switch_off" or "offline", and otherwise 0, which means the generic tip.
        // An item whose switchStatus() is false gets the offline tip.
        if (mMenus.contains(item)) {
            if (mParent != null) {
                // The child is found by the item's list position via indexOf, so the list must
                // hold the same item that is passed in.
                View child = mParent.getChildAt(mMenus.indexOf(item));
                if (child != null) {
                    DenyClickTipsListener denyClickTipsListener = new DenyClickTipsListener();
                    if (item.switchStatus()) {
                        if (TextUtils.equals(item.getStatus(), "run") ||
                                TextUtils.equals(item.getStatus(), "halt")) {
                            //运行中不支持切换档位
                            denyClickTipsListener.updateTips(R.string.error_deny_operation_tips_running);
                        } else if (TextUtils.equals(mMachineStatus, "switch_off")
                                || TextUtils.equals(mMachineStatus, "offline")) {
                            //离线或者开关关闭
                            denyClickTipsListener.updateTips(R.string.error_deny_operation_tips_offline);
                        } else {
                            //普通遮罩不支持提示
                            denyClickTipsListener.updateTips(0);

                        }
                    } else {
                        //离线
                        denyClickTipsListener.updateTips(R.string.error_deny_operation_tips_offline);
                    }
                    child.setOnClickListener(denyClickTipsListener);
                }
            }
        }
    }

    /**
     * 允许菜单点击
     */
    public void arrowMenuClick(ControlMenu item) {
        if (mMenus.contains(item)) {
            if (mParent != null) {
                View child = mParent.getChildAt(mMenus.indexOf(item));
                if (child != null) {
                    // A fresh normal click listener replaces any deny listener on that child.
                    child.setOnClickListener(getMenuClickListener());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume redraws the row and scrolls to the selection.
        notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An unbound or empty list falls back to the base Fragment view.
        if (mMenus == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        final int menuSize = mMenus.size();
        if (menuSize <= 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            mParent = createContentView(inflater, menuSize);
            // One to four menus are returned as the plain row; five or more are added to a
            // horizontal scroller without a scroll bar.
            if (menuSize < 5) {
                return mParent;
            } else if (menuSize > 4) {
                mHorizontalScrollView = new WashingMachineHScrollView(getContext());
                if (mOnScrollLeftListener != null) {
                    mHorizontalScrollView.setOnScrollLeftListener(mOnScrollLeftListener);
                }
                mHorizontalScrollView.setHorizontalScrollBarEnabled(false);
                mHorizontalScrollView.addView(mParent);
                return mHorizontalScrollView;
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private LinearLayout createContentView(@NonNull LayoutInflater inflater, int menuSize) {
        // Inflated without a parent, so each button's sizing comes from lp.
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_washing_machine_menu, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each button gets a 12 dp margin on both sides.
        lp.leftMargin = ScreenUtil.dip2px(getContext(), 12);
        lp.rightMargin = lp.leftMargin;

        // Items whose build-time status is in this list get the shared deny listener; all others
        // get a normal click listener.
        List<String> creator = new ArrayList<>();
        creator.add("run");
        creator.add("halt");
        creator.add("switch_off");
        creator.add("offline");
        for (int i = 0; i < menuSize; i++) {
            View view = inflater.inflate(R.layout.item_state_button, null);
            linearLayout.addView(view, lp);
            // The tag carries the list position that the click handler compares against.
            view.setTag(i);
            ControlMenu menu = mMenus.get(i);
            view.setOnClickListener(creator.contains(menu.getStatus()) ? mDenyClickTipsListener : getMenuClickListener());
        }
        return linearLayout;
    }

    @NotNull
    private View.OnClickListener getMenuClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tapped item is selected and every other item is cleared. The listener
                // fires only when the tapped item was not already selected, so a repeat tap does
                // nothing but redraw. The row is redrawn without scrolling.
                Integer tag = (Integer) v.getTag();
                if (tag == null || mMenus == null) {
                    return;
                }
                for (int i = 0; i < mMenus.size(); i++) {
                    ControlMenu item = mMenus.get(i);
                    if (tag == i) {
                        if (!item.isSelected()) {
                            item.setSelected(!item.isSelected());
                            if (mOnItemSelectListener != null) {
                                mOnItemSelectListener.onItemSelect(mType, item);
                            }
                        }
                    } else {
                        item.setSelected(false);
                    }
                }

                notifyDataSetChanged(false);
            }
        };
    }

    private void refreshMenus(ControlMenu item, boolean isOpenScroll) {
        // Items whose index is past the last child are skipped.
        if (mParent != null && item.getIndex() < mParent.getChildCount()) {
            View child = mParent.getChildAt(item.getIndex());
            ControlMenu.onMenuRefreshed(child, item);

            if (isOpenScroll && item.isSelected() && mHorizontalScrollView != null) {

                //滚动
                ThreadManager.getInstance().postDelayedUITask(new Runnable() {
                    @Override
                    public void run() {
                        child.post(new Runnable() {
                            @Override
                            public void run() {
                                BHLog.e("child", "left:" + child.getLeft());
                                mHorizontalScrollView.scrollTo(child.getLeft() + 10, 0);
                            }
                        });
                    }
                }, 80);


            }
        }
    }

    public void setMaChineStatus(String mMachineStatus) {
        this.mMachineStatus = mMachineStatus;
    }

    /**
     * toast提示
     */
    private void onTips(@StringRes int resId) {
        // The previous toast is cancelled so that repeated taps do not queue messages.
        ToastUtil.cancel();
        ToastUtil.showShort(resId);
    }

    public interface OnItemSelectListener {
        void onItemSelect(int type, ControlMenu menu);
    }

    class DenyClickTipsListener implements View.OnClickListener {
        /**
         * 0 means no specific tip; onClick then shows the generic error_deny_operation_tips.
         */
        private int tips;

        public void updateTips(@StringRes int error) {
            this.tips = error;
        }

        @Override
        public void onClick(View view) {
            // The machine status is checked at click time, so "switch_off" or "offline" always
            // shows the offline tip, whatever tip was stored.
            if (TextUtils.equals(mMachineStatus, "switch_off")
                    || TextUtils.equals(mMachineStatus, "offline")) {
                onTips(R.string.error_deny_operation_tips_offline);
            } else {
                onTips(tips == 0 ? R.string.error_deny_operation_tips : tips);
            }
        }
    }
}
