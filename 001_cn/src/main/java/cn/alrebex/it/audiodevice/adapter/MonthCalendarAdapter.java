/*
 * Feeds a list of month cells to an AdapterView. A selected MonthItem is drawn as white text on
 * the schedule blue background, and an unselected one as schedule black text on the bordered
 * background. Selection lives in the MonthItem objects themselves. To change it, callers flip them
 * through getMonthDays() and then call notifyDataSetChanged to redraw.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是用作播放日程表时显示月份数据的适配器
 */
public class MonthCalendarAdapter extends BaseAdapter {
    private Context mContext = null;
    private List<MonthItem> mMonthDays = null;

    public MonthCalendarAdapter(Context context, List<MonthItem> days) {
        this.mContext = context;
        // A null list becomes an empty one, so getCount and getView never see null.
        this.mMonthDays = days == null ? new ArrayList<MonthItem>() : days;
    }

    @Override
    public int getCount() {
        return mMonthDays.size();
    }

    @Override
    public Object getItem(int position) {
        return mMonthDays.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A new view is inflated and its holder stored as the tag. A recycled view gives back that
        // tag, which saves another findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.month_period_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MonthItem item = mMonthDays.get(position);
        viewHolder.monthItemTextView.setText(item.getMonthText());
        Resources res = mContext.getResources();
        // Both branches set the text color and the background, because a recycled view may still
        // carry the other state.
        if (item.isSelected()) {
            viewHolder.monthItemTextView.setTextColor(Color.WHITE);
            viewHolder.monthItemTextView.setBackgroundColor(res.getColor(R.color.schedule_blue));
        } else {
            viewHolder.monthItemTextView.setTextColor(res.getColor(R.color.schedule_black));
            viewHolder.monthItemTextView.setBackgroundResource(R.drawable.shape_audio_border_bg);
        }

        return convertView;
    }

    /**
     * Returns the live list rather than a copy; changes made through it appear only after
     * notifyDataSetChanged.
     */
    public List<MonthItem> getMonthDays() {
        return mMonthDays;
    }

    /**
     * 月份项对象，可用于显示月份项内容的JavaBean
     */
    public static class MonthItem {
        /* 显示为月份的文字 */
        private String mMonthText;
        /* 当前月份项的ID号 */
        private int mMonthID;
        /* 当前月份是否处于选中状态 */
        private boolean mSelected;

        public String getMonthText() {
            return this.mMonthText;
        }

        public void setMonthText(String monthText) {
            this.mMonthText = monthText;
        }

        public int getMonthID() {
            return this.mMonthID;
        }

        public void setMonthID(int monthID) {
            this.mMonthID = monthID;
        }

        public boolean isSelected() {
            return this.mSelected;
        }

        public void setSelected(boolean selected) {
            this.mSelected = selected;
        }
    }

    /**
     * Holds the month text view so recycled rows skip the lookup.
     */
    private class ViewHolder {
        public TextView monthItemTextView;

        public ViewHolder(View convertView) {
            this.monthItemTextView = (TextView) convertView
                    .findViewById(R.id.month_item_text);
        }
    }
}
