/*
 * Binds sensor history records to list rows, showing each record's status-change time and title in
 * GradientTextViews. Text colours depend on the online flag. A title equal to the intrusion
 * string, or one that contains the alert string when the category id is 23, is drawn as a
 * gradient. setOnline and setCategoryId only store their values, so they take effect on the next
 * bind.
 */
package cn.alrebex.it.phone.activity.devicenative.adapter;

import android.content.Context;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.time.TimeUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.bean.SensorBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SensorAdapter extends CommonAdapter<SensorBean.ListBean> {

    /**
     * Shared by every row; formats timestamps as year/month/day hour:minute in the default locale.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
    /**
     * 设备在线和离线时显示不一样
     */
    private boolean mIsOnline;

    public void setOnline(boolean isOnline) {
        mIsOnline = isOnline;
    }

    public SensorAdapter(Context context) {
        super(context, R.layout.item_sensor_device_layout);
    }

    private int mCategoryId;

    public void setCategoryId(int id) {
        mCategoryId = id;
    }

    @Override
    protected void convert(ViewHolder holder, SensorBean.ListBean listBean, int position) {
        // The start colour is white_80 when online and white_50 when offline; the end colour is
        // always white_80.
        int colorId = mContext.getResources().getColor(mIsOnline? R.color.white_80: R.color.white_50);
        int endColorId = mContext.getResources().getColor(R.color.white_80);

        String time = TimeUtils.timestamp2DateStr(listBean.getStatus_modified_at(), mSimpleDateFormat);
        // Both divider views are hidden in every row, whatever its position.
        holder.setText(R.id.tv_time, time)
                .setText(R.id.tv_record, listBean.getAttribute().getTitle())
                .setVisible(R.id.view_line, false)
                .setVisible(R.id.view_line1, false);


        ((GradientTextView) holder.getView(R.id.tv_record)).setDefaultColor(colorId);
        ((GradientTextView) holder.getView(R.id.tv_record)).setEndColor(endColorId);
        ((GradientTextView) holder.getView(R.id.tv_time)).setDefaultColor(colorId);

        // 标题为有人闯入，或类别为 23 且标题含告警时，文字颜色渐变
        String title = listBean.getAttribute().getTitle();
        // mCategoryId starts at 0, so the alert-title branch applies only after setCategoryId(23);
        // the intrusion-title match needs no category.
        boolean isGradient =
                AppTrace.getContext().getString(R.string.someone_broke_in).equals(title)
                        || (title.contains(AppTrace.getContext().getString(R.string.alert))
                        && mCategoryId
                        == 23);
        ((GradientTextView) holder.getView(R.id.tv_record)).setIsGradient(isGradient);

    }
}
