/*
 * Three-column grid adapter that shows gallery thumbnails and toggles selection on tap, up to the
 * limit given at construction. The selection flag lives on each PicBean, and the running total
 * lives in count. getPicBeanList returns these same flagged beans for the activity to filter when
 * it finishes.
 */
package com.alrebex.iot.me.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alrebex.iot.R;
import com.alrebex.iot.me.bean.PicBean;

import java.util.ArrayList;
import java.util.List;

public class MultiChooseGalleryAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list; setPicBeanList copies beans into it instead of keeping the caller's
     * list.
     */
    private List<PicBean> picBeanList = new ArrayList<>();
    private final LayoutInflater layoutInflater;
    private Context context;
    /**
     * Number currently selected. Only taps change it; setPicBeanList neither resets nor recounts
     * it.
     */
    private int count;
    private int countMax;

    public MultiChooseGalleryAdapter(Context context, int countMax) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.countMax = countMax;
    }

    public void setPicBeanList(List<PicBean> picBeanList) {
        this.picBeanList.clear();
        this.picBeanList.addAll(picBeanList);
        this.notifyDataSetChanged();
    }

    @Override
    public MultiChooseGalleryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = layoutInflater.inflate(R.layout.layout_multi_choose_gallery_item, parent, false);
        MultiChooseGalleryItemViewHolder mMultiChooseGalleryItemViewHolder = new MultiChooseGalleryItemViewHolder(viewItem);
        return mMultiChooseGalleryItemViewHolder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PicBean picBean = picBeanList.get(position);
        final MultiChooseGalleryItemViewHolder mMultiChooseGalleryItemViewHolder = (MultiChooseGalleryItemViewHolder)holder;
        if (picBean.getUri() != null && !(picBean.getUri()).isEmpty()) {
            // A null or empty uri skips loading. thumbnail(0.1f) asks Glide to show a
            // one-tenth-size preview while the full image loads.
            GlideApp.with(context).load(picBean.getUri()).thumbnail(0.1f).into(mMultiChooseGalleryItemViewHolder.ivPic);
        }

        if (picBean.getSelected()) {
            mMultiChooseGalleryItemViewHolder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            mMultiChooseGalleryItemViewHolder.ivSelected.setVisibility(View.GONE);
        }

        // The listener captures this row's bean and position. notifyItemChanged rebinds the row so
        // the tick matches the new flag.
        mMultiChooseGalleryItemViewHolder.ivPic.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (picBean.getSelected()) {
                    picBean.setSelected(false);
                    count--;
                    notifyItemChanged(position);
                } else {
                    // Deselecting is always allowed, but selecting is refused at the limit. For
                    // example, with countMax 3 and three selected, a fourth tap only shows the
                    // toast.
                    if (count >= countMax) {
                        ToastUtil.toastError("不能超过" + countMax + "张");
                        return;
                    }
                    picBean.setSelected(true);
                    count++;
                    notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return picBeanList.size();
    }

    public List<PicBean> getPicBeanList() {
        return picBeanList;
    }


    class MultiChooseGalleryItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        ImageView ivSelected;

        public MultiChooseGalleryItemViewHolder(View itemView) {
            super(itemView);
            this.ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            this.ivSelected = (ImageView) itemView.findViewById(R.id.iv_selected);
        }
    }
}
