/*
 * A bottom popup that shows a title and either a text message or a horizontal strip of device
 * icons and names, and can close itself after a delay. The setters return the window for chaining.
 * initAdapter has to run before setNewDate or addData, which do nothing while there is no adapter.
 * show places the popup at the bottom and posts a delayed dismiss task on the UI thread, and only
 * the most recently posted task may dismiss it.
 */
package cn.alrebex.it.hdhome.base.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;

import java.util.List;

public class MainBottomWindow extends PopupWindow {
    /**
     * Default auto-dismiss delay used by show(); a delay of zero or below, such as
     * DELAY_NO_DISMISS, keeps the popup open until it is closed by hand or by an outside touch.
     */
    public static final int DELAY_TIME = 5000;
    public static final int DELAY_NO_DISMISS = -1;
    //上下文
    private Context context;
    //contentView布局
    private View mViewContent;
    // 控件
    private TextView mTvName;
    private TextView mTvHint;
    private RecyclerView mRecyclerView;
    private CommonAdapter<RoomDevice> mAdapter;
    // 当前有效的自动关闭任务
    private Runnable mDismissTask;

    /**
     * The layout is inflated and the views are wired before the window is configured, so the
     * setters can be used right after construction.
     */
    public MainBottomWindow(Context context) {
        this.context = context;
        //初始化view
        mViewContent = View.inflate(context, R.layout.main_popup_window, null);
        setContentView(mViewContent);
        initView();
        initPopupWindow();
    }

    private void initView() {
        mTvName = (TextView) mViewContent.findViewById(R.id.tv_name);
        mTvHint = (TextView) mViewContent.findViewById(R.id.tv_hint);
        mRecyclerView = (RecyclerView) mViewContent.findViewById(R.id.recycler_view);

        GradientTextView tvKnow = (GradientTextView) mViewContent.findViewById(R.id.tv_know);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Focusable and outside-touchable together let a tap outside the popup, or the back key, close
     * it; the transparent ColorDrawable gives it the background that outside-touch dismissal
     * relies on.
     */
    private void initPopupWindow() {
        // 设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景透明
        setBackgroundDrawable(new ColorDrawable());
        // 在表面获得焦点
        setFocusable(true);
        // 设置空白处可点击
        setOutsideTouchable(true);
        //设置可触摸
        setTouchable(true);
        //设置动画
        setAnimationStyle(R.style.AnimBottom);
    }

    /**
     * 设置显示内容
     * @param name 显示名称
     * @return this
     */
    public MainBottomWindow setTitle(String name) {
        if (mTvName != null) {
            mTvName.setText(name);
        }
        return this;
    }

    /**
     * Makes the text view visible again, undoing the GONE set by initAdapter.
     */
    public MainBottomWindow setMessage(String msg) {
        if (mTvHint != null) {
            mTvHint.setVisibility(View.VISIBLE);
            mTvHint.setText(msg);
        }
        return this;
    }

    /**
     * Switches the popup to list mode. It hides the message, shows the list and builds a new
     * adapter on each call, so rows from earlier calls are dropped.
     */
    public MainBottomWindow initAdapter(List<RoomDevice> list) {
        mTvHint.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        initRecyclerView();
        setNewDate(list);
        return this;
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new CommonAdapter<RoomDevice>(context, R.layout.item_layout_image_text) {
            @Override
            protected void convert(ViewHolder holder, RoomDevice item, int position) {
                holder.setImageResource(R.id.iv_icon, DeviceStatusUtil.getAllDeviceIcon(item))
                        .setText(R.id.tv_name, item.getDevice_name());

            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Replaces the rows, while addData appends to them; both do nothing before initAdapter has
     * run.
     */
    public void setNewDate(List<RoomDevice> list) {
        if (mAdapter != null) {
            mAdapter.setNewData(list);
        }

    }

    public void addData(List<RoomDevice> list) {
        if (mAdapter != null) {
            mAdapter.addData(list);
        }

    }

    public void show() {
       show(DELAY_TIME);
    }

    public void show(int delayTime) {
        // Calls made while the popup is already showing are ignored, so they do not restart the
        // timer or change the delay.
        if (!isShowing()) {
            showAtLocation(mViewContent, Gravity.BOTTOM, 0, 0);
            // Clearing the field first disarms any task still pending from an earlier showing,
            // even when no new task is posted.
            mDismissTask = null;
            if (delayTime > 0) {
                mDismissTask = new Runnable() {
                    @Override
                    public void run() {
                        // Example: the popup is shown, closed by hand, then shown again before the
                        // first delay ends. The first task finds the field pointing at the second
                        // task and does nothing.
                        if (mDismissTask == this) {
                            dismiss();
                        }
                    }
                };
                ThreadManager.getInstance().postDelayedUITask(mDismissTask, delayTime);
            }
        }
    }


}
