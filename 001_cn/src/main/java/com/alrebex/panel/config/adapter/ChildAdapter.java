/*
 * Shows a list of sub-group rows, each backed by a String array, and turns taps into
 * ChildRadioEvent posts on the event bus. Binding fills the title, loads the image URL, shows an
 * extra LED hint text only for tag ids 1001 to 1005 and sets the radio button from the flag
 * column. A tap on either the radio button or the whole row parses the row's tag id, looks up the
 * category of the first device carrying that tag through PanelGroupUtils and posts both values.
 * The adapter itself keeps no selection state.
 */
package com.alrebex.panel.config.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.config.bean.ChildRadioEvent;
import com.alrebex.panel.util.PanelGroupUtils;
import com.alrebex.panel.util.PanelUtil;
import com.alrebex.pannel.R;

import java.util.List;

public class ChildAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Each array is read by index: 0 is the title, 1 the image URL, 2 the tag id as a decimal long
     * and 3 the checked flag, where "0" means unchecked and any other string checked.
     */
    private List<String[]> data;

    public ChildAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Only stores the reference and makes no notify call, so the caller refreshes the list.
     * getItemCount reads this list directly, so it must be set before the first layout.
     */
    public void setData(List<String[]> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_panel_activity_panel_sub_group, viewGroup,
                false);
        return new ContentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        ContentViewHolder holder = (ContentViewHolder) viewHolder;

        holder.title.setText(data.get(position)[0]);
        // Long.parseLong throws NumberFormatException for a non-numeric id, so column 2 must hold
        // digits.
        long tagId = Long.parseLong(data.get(position)[2]);
        //二级类型在1001~1005之间时显示LED提示
        if (tagId > 1000 && tagId < 1006) {
            holder.content.setVisibility(View.VISIBLE);
            //LED提示语的资源赋值
            setLedTexContent(holder.content, tagId);
        } else {
            holder.content.setVisibility(View.GONE);
        }
        holder.radioButton.setChecked(!data.get(position)[3].equals("0"));
        //加载网络图片
        XlImageLoadUtil.loadUrl(mContext, holder.img, data.get(position)[1]);

        // Radio taps post at once with no fast-click check, unlike row taps below.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long tagId = Long.parseLong(data.get(position)[2]);

                ChildRadioEvent radioEvent = new ChildRadioEvent();
                radioEvent.setTagId(tagId);
                radioEvent.setCategory_id(getCategory_id(tagId));

                EventBusUtils.post(radioEvent);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row taps post only when PanelUtil.isFastClick() returns false; otherwise the tap
                // is ignored.
                if (!PanelUtil.isFastClick()) {
                    long tagId = Long.parseLong(data.get(position)[2]);

                    ChildRadioEvent radioEvent = new ChildRadioEvent();
                    radioEvent.setCategory_id(getCategory_id(tagId));
                    radioEvent.setTagId(tagId);
                    EventBusUtils.post(radioEvent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 功能描述：根据不同二级类型，显示不同的LED提示
     *
     * @param p    显示提示语的控件
     * @param type 二级类型
     */
    private void setLedTexContent(TextView p, long type) {
        // Within the caller's range of 1001 to 1005, 1001 clears the text and 1002 to 1004 pick
        // group_led_content1 to 3. Anything else, which there means 1005, picks
        // group_led_content4.
        p.setText(type == 1001 ? "" : type == 1002 ? mContext.getString(R.string.group_led_content1)
                : type == 1003 ? mContext.getString(R.string.group_led_content2) : type == 1004 ?
                mContext.getString(R.string.group_led_content3) : mContext.getString(R.string.group_led_content4));
    }

    /**
     * Returns the category of the first device for the tag, or 0 when no device matches. The loop
     * always stops after its first element.
     */
    private int getCategory_id(long tagId) {
        int device_category_id = 0;
        List<RoomDevice> roomDevice = PanelGroupUtils.getInstance().getDevicesByTagId(tagId);
        if (roomDevice.size() > 0) {
            for (RoomDevice device : roomDevice) {
                BHLog.d("ChildAdapter", "getDevice_category_id-->" + device.getDevice_category_id());
                device_category_id = device.getDevice_category_id();
                break;
            }
        }
        return device_category_id;
    }

    /**
     * Holds the four views looked up once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title;
        TextView content;
        RadioButton radioButton;

        public ContentViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.group_tv_img);
            title = itemView.findViewById(R.id.group_tv_tex);
            content = itemView.findViewById(R.id.group_tv_tex_content);
            radioButton = itemView.findViewById(R.id.group_tv_radioButton);
        }
    }

}
