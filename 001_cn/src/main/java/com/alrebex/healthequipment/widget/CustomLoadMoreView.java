/*
 * Provides a full-width, fixed-height row view for a RecyclerView. The constructor inflates a
 * layout into the view itself, centers its content and sets RecyclerView layout params 67 dp tall.
 */
package com.alrebex.healthequipment.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.alrebex.it.hdtoolkits.common.ConvertUtils;

import com.alrebex.healthequipment.R;

public class CustomLoadMoreView extends LinearLayout {
    public CustomLoadMoreView(Context context) {
        super(context);
        inflate(context, R.layout.layout_list_audio_footer_view, this);
        initView(context);
    }


    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        int height = ConvertUtils.dp2px(context, 67);
        ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        setLayoutParams(layoutParams);
    }

    /**
     * Height is taken in pixels, not dp. New params replace the old ones, so the width stays
     * match-parent.
     */
    public void setHeight(int height) {
        ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        setLayoutParams(layoutParams);
    }
}
