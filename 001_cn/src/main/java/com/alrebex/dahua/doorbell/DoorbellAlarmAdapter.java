/*
 * Binds doorbell alarm records to list rows. Each row gets a label picked from the record's type
 * code, its local date, divider lines that depend on its position, and a thumbnail fetched through
 * ImageHelper. The thumbnail arrives later on a Handler. So before the request the row's ImageView
 * is tagged with the hash of its thumbnail URL, and the drawable is applied only when the reply
 * carries that same hash.
 */
package com.alrebex.dahua.doorbell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;

import com.alrebex.dahua.R;
import com.alrebex.dahua.doorbell.bean.DoorbellAlarmBean;
import com.alrebex.dahua.utils.ImageHelper;

public class DoorbellAlarmAdapter extends CommonAdapter<DoorbellAlarmBean> {
    public DoorbellAlarmAdapter(Context context) {
        super(context, R.layout.dahua_adapter_view_doorbell_alert);
    }

    @Override
    protected void convert(cn.alrebex.it.common.ui.adapter.base.ViewHolder holder, DoorbellAlarmBean doorbellAlarmBean, int position) {
        // Any type code other than the four matched below keeps this generic label.
        String alarmStr = "警报";
        if (TextUtils.equals(doorbellAlarmBean.getType(), "109")) {
            alarmStr = "设备被破坏，请检查";
        } else if (TextUtils.equals(doorbellAlarmBean.getType(), "112")) {
            alarmStr = "有人徘徊，请检查";
        } else if (TextUtils.equals(doorbellAlarmBean.getType(), "113")) {
            alarmStr = "劫持报警";
        } else if (TextUtils.equals(doorbellAlarmBean.getType(), "118")) {
            alarmStr = "设备呼叫请求";
        }

        holder.setText(R.id.tv_title, alarmStr);
        holder.setText(R.id.tv_date, doorbellAlarmBean.getLocalDate());
        ImageView iv = ((ImageView) holder.getView(R.id.iv_cover));
        // getThumbUrl() must be non-null here. The Handler below compares against this tag, so a
        // row that has been rebound to another record ignores a late image meant for the old one.
        iv.setTag(R.id.image_hash_code, doorbellAlarmBean.getThumbUrl().hashCode());
        // The top divider is hidden on the first row and the bottom divider on the last; with 3
        // rows, row 0 hides its top line and row 2 hides its bottom line.
        holder.setVisible(R.id.view_line_t, position == 0 ? false : true);
        holder.setVisible(R.id.view_line_b, position == getItemCount() - 1 ? false : true);

        // The no-argument Handler binds to the looper of the thread running convert, so
        // handleMessage runs on that same thread.
        ImageHelper.loadCacheImage(doorbellAlarmBean.getThumbUrl(), doorbellAlarmBean.getDeviceId(), doorbellAlarmBean.getDeviceId(), position, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    // Reads the hash saved at bind time; a failed cast or any other exception is
                    // swallowed and the image is simply left unset.
                    int hashCode = (int) iv.getTag(R.id.image_hash_code);
                    if (hashCode == msg.what && msg.obj != null) {
                        Drawable drawable = (Drawable) msg.obj;
                        holder.setImageDrawable(R.id.iv_cover, drawable);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
