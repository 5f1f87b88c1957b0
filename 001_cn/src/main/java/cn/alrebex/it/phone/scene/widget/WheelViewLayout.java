/*
 * A ConstraintLayout that inflates a wheel-picker layout into itself and styles it with one fixed
 * color and size scheme. After XML inflation, onFinishInflate looks up the two labels and the
 * wheel container. setGenericTemplate sets the label text, then builds a fresh PickerOptions and
 * copies its fields onto a new WheelOptions bound to this layout. The call order matters.
 * setGenericTemplate must come after inflation, because the labels are null before it.
 * setOnOptionSelectChangeListener and setPicker must come after setGenericTemplate, because
 * mPickerOptions and wheelOptions stay null until it runs.
 */
package cn.alrebex.it.phone.scene.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.pickview.configure.PickerOptions;
import cn.alrebex.it.common.ui.widget.pickview.listener.OnOptionsSelectChangeListener;
import cn.alrebex.it.common.ui.widget.pickview.view.WheelOptions;
import cn.alrebex.it.common.ui.widget.wheelview.view.WheelView;
import cn.alrebex.it.phone.R;

import java.util.List;

/**
 * 描述:  通用模板类
 */

public class WheelViewLayout<T> extends ConstraintLayout {
    private static final String TAG = "WheelViewLayout";
    /**
     * 选择日期通用模板（左右滑动年月）可扩展
     */
    private Context mContext;
    /**
     * Holds the value View.inflate returns when given this layout as root, which is this layout
     * itself, and initData builds WheelOptions on it.
     */
    private View view;
    private TextView mTvLeft, mTvRight;
    private ConstraintLayout mLayoutWheelView;

    /**
     * Null until genericTemplate runs, and replaced on every later call.
     */
    protected WheelOptions wheelOptions;
    protected PickerOptions mPickerOptions;

    public WheelViewLayout(Context context) {
        this(context, null);
    }

    public WheelViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Attaching to this as parent puts the inflated children directly inside this layout.
        view = View.inflate(context, R.layout.scene_wheel_layout, this);

    }

    /**
     * 初始化XML
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The framework calls this only when the layout is itself inflated from XML, so the views
        // used by setGenericTemplate are resolved only in that case.
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mLayoutWheelView = (ConstraintLayout) findViewById(R.id.layout_wheel_view);
    }


    /**
     * 只需要设置一个滑动的时候使用
     *
     * @param textLeft
     */
    public WheelViewLayout setGenericTemplate(String textLeft) {
        mTvLeft.setText(textLeft);
        genericTemplate();
        return this;
    }

    /**
     * 设置两个滑动的时候使用
     *
     * @param textLeft,于原始左右相反
     * @param textRight
     */
    public WheelViewLayout setGenericTemplate(String textLeft, String textRight) {
        // For example, setGenericTemplate("A", "B") shows "B" on tv_left and "A" on tv_right.
        mTvLeft.setText(textRight);
        mTvRight.setText(textLeft);
        genericTemplate();
        return this;
    }

    /**
     * 通用配置
     */
    public void genericTemplate() {
        // Each call discards the previous options, so a listener stored on the earlier
        // PickerOptions by setOnOptionSelectChangeListener is not carried into the new
        // WheelOptions.
        mPickerOptions = new PickerOptions(1);
        mPickerOptions.dividerColor = mContext.getResources().getColor(cn.alrebex.baseui.R.color.white_8);
        mPickerOptions.textColorCenterStart = mContext.getResources().getColor(cn.alrebex.baseui.R.color.color_CAA381);
        mPickerOptions.textColorCenterEnd = mContext.getResources().getColor(cn.alrebex.baseui.R.color.color_FFEBD7);
        mPickerOptions.textColorOut = mContext.getResources().getColor(cn.alrebex.baseui.R.color.white_30);
        mPickerOptions.textColorOutStart = mContext.getResources().getColor(cn.alrebex.baseui.R.color.white_30);
        mPickerOptions.textColorOutEnd = mContext.getResources().getColor(cn.alrebex.baseui.R.color.black);
        mPickerOptions.bgColorWheel = mContext.getResources().getColor(cn.alrebex.baseui.R.color.color_1C1A19);
        mPickerOptions.textColorTitle = mContext.getResources().getColor(cn.alrebex.baseui.R.color.white);
        mPickerOptions.bgDrawableTitle = cn.alrebex.baseui.R.drawable.shape_scene_dev_flow_layout;
        mPickerOptions.textSizeTitle = 14;
        mPickerOptions.textSizeSubmitCancel = 14;
        mPickerOptions.lineSpacingMultiplier = 4.0F;
        mPickerOptions.textSizeContent = 14;
        mPickerOptions.dividerType = WheelView.DividerType.FILL;
        mPickerOptions.scale = 1.0F;
        initData();//初始化配置
    }

    /**
     * Copies option fields onto a new WheelOptions. Fields that genericTemplate does not set, such
     * as labels, offsets, cyclic flags, font, textColorCenter and isCenterLabel, are passed with
     * whatever values PickerOptions starts with.
     */
    private void initData() {
        // 初始化wheelOptions
        wheelOptions = new WheelOptions<T>(view, mPickerOptions.isRestoreItem);
        // The listener is forwarded only when the options already hold one; otherwise WheelOptions
        // keeps its own default.
        if (mPickerOptions.optionsSelectChangeListener != null) {
            wheelOptions.setOptionsSelectChangeListener(mPickerOptions.optionsSelectChangeListener);
        }
        // Despite its field name, bgDrawableTitle becomes the background of the wheel container.
        mLayoutWheelView.setBackground(getResources().getDrawable(mPickerOptions.bgDrawableTitle));
        // 分割线
        wheelOptions.setDividerColor(mPickerOptions.dividerColor);
        // 分割线的类型
        wheelOptions.setDividerType(mPickerOptions.dividerType);
        // 设置间距倍数,即每个条目之间的间距
        wheelOptions.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        // 设置外部文字和内部的颜色
        wheelOptions.setTextColorOut(mPickerOptions.textColorOutStart, mPickerOptions.textColorOutEnd);
        // 设置内部文字的颜色
        wheelOptions.setTextColorCenter(mPickerOptions.textColorCenter);
        // 居中的孤立标签
        wheelOptions.isCenterLabel(mPickerOptions.isCenterLabel);
        //设置居中渐变文字颜色
        wheelOptions.setTextColorCenterGraText(mPickerOptions.textColorCenterStart,mPickerOptions.textColorCenterEnd);
        // item上下间距
        wheelOptions.setScale(mPickerOptions.scale);
        //设置文字大小
        wheelOptions.setTextContentSize(mPickerOptions.textSizeContent);
        //设置单位
        wheelOptions.setLabels(mPickerOptions.label1, mPickerOptions.label2, mPickerOptions.label3);

        // One horizontal text offset and one cyclic flag per wheel column, for three columns.
        wheelOptions.setTextXOffset(mPickerOptions.x_offset_one, mPickerOptions.x_offset_two, mPickerOptions.x_offset_three);

        wheelOptions.setCyclic(mPickerOptions.cyclic1, mPickerOptions.cyclic2, mPickerOptions.cyclic3);

        wheelOptions.setTypeface(mPickerOptions.font);
    }

    /**
     * 选择监听事件
     **/
    public WheelViewLayout setOnOptionSelectChangeListener(OnOptionsSelectChangeListener onOptionSelectChangeListener) {
        // Must follow setGenericTemplate, since both mPickerOptions and wheelOptions are
        // dereferenced here.
        mPickerOptions.optionsSelectChangeListener = onOptionSelectChangeListener;
        wheelOptions.setOptionsSelectChangeListener(mPickerOptions.optionsSelectChangeListener);
        return this;
    }

    /**
     * Fills a single wheel with optionsItems and passes op1 on unchanged. wheelOptions must
     * already exist.
     */
    public WheelViewLayout setPicker(List<T> optionsItems, T op1) {
        wheelOptions.setPicker(optionsItems, op1);
        return this;
    }

}
