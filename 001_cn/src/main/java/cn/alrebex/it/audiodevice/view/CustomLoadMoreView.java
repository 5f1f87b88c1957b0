/*
 * Footer row for a RecyclerView list: it inflates the footer layout into itself, centres the
 * content and starts full width at 67 dp high. setHeight keeps the full width and replaces only
 * the height, given in pixels.
 */
package cn.alrebex.it.audiodevice.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;

public class CustomLoadMoreView extends LinearLayout {
    public CustomLoadMoreView(Context context) {
        super(context);
        View.inflate(context, R.layout.layout_list_audio_footer_view, this);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        int defaultHeight = ConvertUtils.dp2px(context, 67f);
        // RecyclerView.LayoutParams, because the view is placed as an item of a RecyclerView.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight));
    }
    public void setHeight(int height) {
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

}
