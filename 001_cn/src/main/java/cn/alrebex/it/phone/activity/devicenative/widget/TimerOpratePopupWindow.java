/*
 * A full-screen popup listing two actions from string resources. The row whose text equals
 * chooseOprate is marked as chosen. Tapping a row moves the mark, while confirm and done both
 * report the current choice to ITimerOprate and then dismiss. Cancel dismisses without reporting.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.phone.R;

import java.util.Arrays;
import java.util.List;

public class TimerOpratePopupWindow extends PopupWindow {
    private static final String TAG = TimerOpratePopupWindow.class.getSimpleName();

    private Context ctx;
    private ITimerOprate iTimerOprate;

    /**
     * Starts as the constructor value. If it matches neither option text, or is null, no row is
     * marked until the user taps one.
     */
    private String chooseOprate;

    public TimerOpratePopupWindow(Context context, String chooseOprate, ITimerOprate iTimerOprate) {
        super(context);

        ctx = context;
        this.chooseOprate = chooseOprate;
        this.iTimerOprate = iTimerOprate;

        View view = View.inflate(context, R.layout.timer_optate_popup_window, null);
        setContentView(view);

        init(view);
        initPopupWindow();
    }

    private void init(View view) {
        // The choice is matched by comparing text, so a preset value must equal one of these
        // resource strings exactly to be marked.
        List<String> oprateList = Arrays.asList(ctx.getString(R.string.open_aircondition), ctx.getString(R.string.close_aircondition));
        RecyclerView rvOprate = view.findViewById(R.id.rv_timer_oprate_popup_window);
        rvOprate.setLayoutManager(new LinearLayoutManager(ctx));
        CommonAdapter<String> commonAdapter = new CommonAdapter<String>(ctx, R.layout.item_timer_oprate_popup_window, oprateList) {
            @Override
            protected void convert(ViewHolder holder, String oprate, int position) {
                holder.setText(R.id.item_timer_oprate_popup_window_name, oprate);
                holder.setSelect(R.id.item_timer_oprate_popup_window_choose, TextUtils.equals(oprate, chooseOprate));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rebinding every row after the change leaves only the newly chosen row
                        // marked.
                        chooseOprate = oprate;
                        notifyDataSetChanged();
                    }
                });
            }
        };
        rvOprate.setAdapter(commonAdapter);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm and done behave the same. If no row was tapped, both report the value passed to
        // the constructor.
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iTimerOprate != null) {
                    iTimerOprate.onSelect(chooseOprate);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.tv_timer_oprate_popup_window_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iTimerOprate != null) {
                    iTimerOprate.onSelect(chooseOprate);
                }
                dismiss();
            }
        });
    }

    private void initPopupWindow() {
        // 设置宽高
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Matching the parent in both dimensions makes the popup cover the whole window.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置不可获得焦点
        setFocusable(false);
        // 设置点击外部不消失
        setOutsideTouchable(false);
        // 设置透明背景
        setBackgroundDrawable(new ColorDrawable(ctx.getResources().getColor(R.color.transparent)));
        // 设置可触摸
        setTouchable(true);
        // 拦截外部触摸事件
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Treats ACTION_OUTSIDE touches as handled and lets every other touch reach the
                // content, so only the cancel, confirm and done buttons close the popup.
                return (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE);
            }
        });
    }

    /**
     * Receives the chosen option text, which can still be the constructor's value.
     */
    public interface ITimerOprate {
        void onSelect(String oprate);
    }
}
