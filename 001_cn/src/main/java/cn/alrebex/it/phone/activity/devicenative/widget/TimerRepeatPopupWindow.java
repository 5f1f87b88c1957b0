/*
 * Presents repeat options for a timer: a first row for a single run, followed by one row per
 * weekday name from a string array, and reports the choice to an ITimerRepeat callback. Selection
 * state lives in isOnce and in chooseRepeatIdList, which is the caller's own list and is edited in
 * place on each click, even if the user later cancels. Row clicks toggle that state and rebind the
 * whole list. Confirm and done send isOnce plus a converted copy of the ids, in which id 0 becomes
 * 7, then dismiss.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.phone.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Describe : 定时器 重复选项 窗口
 */
public class TimerRepeatPopupWindow extends PopupWindow {

    private static final String TAG = TimerRepeatPopupWindow.class.getSimpleName();
    private Context ctx;
    private boolean isOnce;
    /**
     * Weekday ids are the row position minus one; the list must be mutable, since it is cleared
     * and edited here.
     */
    private List<Integer> chooseRepeatIdList;
    private ITimerRepeat iTimerRepeat;
    private CommonAdapter<String> commonAdapter;

    public TimerRepeatPopupWindow(Context context, boolean isOnce, List<Integer> chooseRepeatIdList,
                                  ITimerRepeat iTimerRepeat) {
        super(context);
        this.ctx = context;
        this.isOnce = isOnce;
        this.chooseRepeatIdList = chooseRepeatIdList;
        this.iTimerRepeat = iTimerRepeat;
        // When the timer runs once, any weekday ids passed in are dropped, so only the first row
        // starts selected.
        if (isOnce) {
            this.chooseRepeatIdList.clear();
        }
        View view = View.inflate(context, R.layout.timer_repeat_popup_window, null);
        setContentView(view);
        init(view);
        initPopupWindow();
    }

    private void init(View view) {
        List<String> repeatList = new ArrayList<>();
        repeatList.add(ctx.getString(R.string.only_once));
        String[] week = ctx.getResources().getStringArray(R.array.week_array);
        repeatList.addAll(Arrays.asList(week));

        RecyclerView rvRepeat = view.findViewById(R.id.rv_timer_repeat_popup_window);
        rvRepeat.setLayoutManager(new LinearLayoutManager(ctx));
        commonAdapter = new CommonAdapter<String>(ctx, R.layout.item_timer_repeat_popup_window, repeatList) {
            @Override
            protected void convert(ViewHolder holder, String repeat, int position) {
                holder.setText(R.id.item_timer_repeat_popup_window_name, repeat);
                // Row 0 uses the single-run selector and takes its selection from isOnce; a
                // weekday row is selected when its id, position minus one, is in the list.
                holder.setBackgroundRes(R.id.item_timer_repeat_popup_window_choose,
                        position == 0 ? R.drawable.selector_timer_once : R.drawable.selector_timer_round);
                if (position == 0) {
                    holder.setSelect(R.id.item_timer_repeat_popup_window_choose, isOnce);
                } else {
                    holder.setSelect(R.id.item_timer_repeat_popup_window_choose, chooseRepeatIdList.contains(position - 1));
                }
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, int position) {
                // Each click leaves isOnce true exactly when the list is empty: picking row 0
                // clears the weekdays, removing the last weekday falls back to once, and adding a
                // weekday turns once off.
                if (position == 0) {
                    if (!isOnce) {
                        isOnce = true;
                        chooseRepeatIdList.clear();
                    }
                } else {
                    int week = position - 1;
                    if (chooseRepeatIdList.contains(week)) {
                        // The Integer cast removes by value; an int would remove by index, so
                        // removing id 2 from [5, 2] would look for index 2 and throw.
                        chooseRepeatIdList.remove((Integer) week);
                        if (chooseRepeatIdList.isEmpty()) {
                            isOnce = true;
                        }
                    } else {
                        chooseRepeatIdList.add(week);
                        isOnce = false;
                    }
                }
                // All rows are rebound because one click can change both row 0 and the weekday
                // rows.
                commonAdapter.notifyDataSetChanged();
            }
        });
        rvRepeat.setAdapter(commonAdapter);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback gets a new list built by transfer, while the stored list keeps the
                // raw ids.
                if (iTimerRepeat != null) {
                    iTimerRepeat.onSelect(isOnce, transfer());
                }
                dismiss();
            }
        });

        view.findViewById(R.id.tv_timer_repeat_popup_window_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iTimerRepeat != null) {
                    iTimerRepeat.onSelect(isOnce, transfer());
                }
                dismiss();
            }
        });

    }

    private void initPopupWindow() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The window does not take focus and is not outside-touchable; the interceptor still
        // returns true for outside events, consuming them.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(ctx.getResources().getColor(R.color.transparent)));
        this.setTouchable(true);
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });
    }

    // 下标 0 对应的星期转换为 7
    private List<Integer> transfer() {
        // Ids keep their click order; for example, rows clicked in the order 3, 1 give ids [2, 0],
        // which become [2, 7].
        List<Integer> list = new ArrayList<>();
        for (Integer i : chooseRepeatIdList) {
            if (i == 0) {
                list.add(7);
            } else {
                list.add(i);
            }
        }
        return list;
    }

    /**
     * list holds the converted weekday ids, in which 0 has become 7.
     */
    public interface ITimerRepeat {
        void onSelect(boolean isOnce, List<Integer> list);
    }

}
