/*
 * Shows a list of strings as a dropdown menu in a PopupWindow whose content is inflated from
 * popup_window_top_menu, with each row rendered as a GradientTextView through a CommonAdapter. The
 * constructor wires the view, then the adapter, then the window flags. showPopupWindow places the
 * window under an anchor, moves the arrow view so it points at the anchor's centre, and dims the
 * host activity. Tapping a row forwards to the caller's listener and closes the menu, and dismiss
 * restores the activity's full opacity.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.alrebex.baseui.R;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;

import java.util.List;

public class PopupWindowMenu extends PopupWindow {

    public static final String TAG = PopupWindowMenu.class.getSimpleName();
    private Context                   context;
    private View                      mViewTop;
    private RecyclerView              mRecyclerView;
    private CommonAdapter<String>     mAdapter;
    private List<String>              mDataList;
    private PopupWindowMenu.OnItemClickListener mOnItemClickListener;
    /**
     * Read by each row as it is bound, so it also governs rows rebound after setIsGradient.
     */
    private boolean                         mIsGradient = true;

    public PopupWindowMenu(Context context, List<String> dataList, PopupWindowMenu.OnItemClickListener onItemClickListener) {
        this(context, dataList, true, onItemClickListener);
    }

    public PopupWindowMenu(Context context, List<String> dataList, boolean isGradient, PopupWindowMenu.OnItemClickListener onItemClickListener) {
        this.context = context;
        mDataList = dataList;
        mOnItemClickListener = onItemClickListener;
        mIsGradient = isGradient;
        // initView looks up recycler_view and view_top in this layout, so both ids must exist in
        // it.
        View contentView = View.inflate(context, R.layout.popup_window_top_menu, null);
        setContentView(contentView);
        initView(contentView);
        initPopupWindow();
    }

    private void initView(View contentView) {
        mRecyclerView = contentView.findViewById(R.id.recycler_view);
        mViewTop = contentView.findViewById(R.id.view_top);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<String>(context, R.layout.item_popup_menu, mDataList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                GradientTextView tvName = holder.getView(R.id.tv_name);
                tvName.setIsGradient(mIsGradient);
                tvName.setText(s);
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, int position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, holder, position);
                }
                // The menu closes after every row tap, whether or not a listener was given, and
                // dismiss then restores the activity alpha.
                dismiss();
            }
        });
    }

    private void initPopupWindow() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Returning true only for ACTION_OUTSIDE consumes touches that land outside the window
        // before the popup's default handling sees them; every other event returns false and is
        // dispatched normally.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });
    }

    public void showPopupWindow(View anchor) {
        showPopupWindow(anchor, 0, 0);
    }

    public void showPopupWindow(View anchor, int offsetX, int offsetY) {
        // Skipping when already showing keeps the window from being shown twice and the dim from
        // being applied again.
        if (!isShowing()) {
            // For a RelativeLayout or ConstraintLayout parent, the anchor's right margin plus half
            // its width is its centre's distance from the parent's right edge when it is aligned
            // right; rightMargin 16 and width 48 give 40. Other parents leave the arrow where the
            // layout put it.
            if (anchor.getParent() instanceof RelativeLayout) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) anchor.getLayoutParams();
                setTriangleMargin(lp.rightMargin + anchor.getWidth() / 2);
            } else if (anchor.getParent() instanceof ConstraintLayout) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) anchor.getLayoutParams();
                setTriangleMargin(lp.rightMargin + anchor.getWidth() / 2);
            }
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int clickedX = location[0];
            int clickedY = location[1];
            // With no x offset, the menu's left edge sits at the anchor's left edge, directly
            // below the anchor's bottom.
            if (offsetX == 0) {
                showAtLocation(anchor, Gravity.NO_GRAVITY,  clickedX, clickedY + anchor.getHeight());
            }else{
                int menuWidth = ScreenUtils.dpToPx(100);
                // Otherwise the menu is shifted left by two thirds of a nominal 100dp menu width
                // plus offsetX; if dpToPx(100) returned 300, then 300 * 2 / 3 is 200, and offsetX
                // 10 moves the window 210px left of the anchor.
                showAtLocation(anchor, Gravity.NO_GRAVITY,  clickedX - menuWidth * 2/3 - offsetX, clickedY + anchor.getHeight());
            }
            // Dims the host activity's window to 0.8 while the menu is open; dismiss sets it back
            // to 1.
            changeWindowAlpha(0.8f);
        }
    }

    /**
     * 设置三角形小图标的偏移量
     *
     * @param marginRight 控制三角形的offsetX
     */
    private void setTriangleMargin(int marginRight) {
        if (mViewTop.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewTop.getLayoutParams();
            // Subtracting half the arrow's own width centres it on marginRight; an arrow 20 wide
            // with marginRight 40 gets a right margin of 30.
            lp.setMargins(0, 0, marginRight - lp.width / 2, 0);
        } else if (mViewTop.getParent() instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) mViewTop.getLayoutParams();
            lp2.setMargins(0, 0, marginRight - lp2.width / 2, 0);
        }
    }

    public void setIsGradient(boolean isGradient) {
        mIsGradient = isGradient;
    }

    public CommonAdapter<String> getAdapter() {
        return mAdapter;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores the activity alpha after every dismissal, including the one a row tap triggers.
        changeWindowAlpha(1f);
    }

    public void changeWindowAlpha(float valueAlpha) {
        // The constructor's context must be an Activity, because it is cast here on every show and
        // dismiss; the destroyed check avoids changing the window of a finished activity.
        Activity activity = (Activity) context;
        if (activity != null && !activity.isDestroyed()) {
            final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = valueAlpha;
            activity.getWindow().setAttributes(lp);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, ViewHolder viewHolder, int position);
    }
}
