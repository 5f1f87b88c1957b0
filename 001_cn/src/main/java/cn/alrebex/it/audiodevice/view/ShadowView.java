/*
 * A compound view that inflates a title text and an indicator image into itself and switches both
 * between a selected and an unselected look. Every constructor calls init, which keeps the context
 * and finds both children. setTitle and setSelectState act only when the title child was found,
 * and setSelectState reads colours through the stored context.
 */
package cn.alrebex.it.audiodevice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;

public class ShadowView extends FrameLayout {
    /*Context对象*/
    private Context mContext;
    /*标题文字对象*/
    private GradientTextView tvTitle;
    /*指示条对象*/
    private ImageView ivShadowIndicator;

    public ShadowView(Context context) {
        super(context);
        init(context);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        //添加布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.layout_shadow_view, this, true);
        tvTitle = (GradientTextView) view.findViewById(R.id.tv_shadow_name);
        ivShadowIndicator = (ImageView) view.findViewById(R.id.iv_shadow_indicator);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        // Does nothing when the title child is absent from the inflated layout.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 设置选中状态
     *
     * @param isSelect 是否选中，true选中
     */
    public void setSelectState(boolean isSelect) {
        if (tvTitle != null) {
            // When selected, the text is white, the indicator uses the round gradient shape and
            // gradient text is on. Otherwise the text is gray, the indicator uses the tab
            // indicator drawable and gradient text is off. Both branches keep the size at 16dip.
            if (isSelect) {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.audio_normal_white));
                ivShadowIndicator.setImageResource(R.drawable.shape_audio_round_gradient);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvTitle.setIsGradient(true);
            } else {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.audio_normal_gray));
                ivShadowIndicator.setImageResource(R.drawable.ic_audio_onradio_tab_indicator);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvTitle.setIsGradient(false);
            }
        }
    }
}
