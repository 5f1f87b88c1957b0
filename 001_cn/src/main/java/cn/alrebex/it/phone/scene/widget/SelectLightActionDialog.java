/*
 * Lets the user pick a light setting for a scene condition: colour temperature, brightness level
 * or an RGB colour. setData must run before the dialog is shown. It copies the condition's ids
 * into a RoomDevice used for LightUtil conversions, picks the mode from the property name, shows
 * only that mode's control and presets it from compareValue. Slider releases and colour wheel
 * releases write the chosen value into shared fields, mWheelValue or red, green and blue. The next
 * button passes those fields to OnClickListener and then closes the dialog.
 */
package cn.alrebex.it.phone.scene.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.colorpicker.ColorObserver;
import cn.alrebex.it.common.ui.widget.colorpicker.ColorWheelView;
import cn.alrebex.it.common.ui.widget.diaglog.BaseDialog;
import cn.alrebex.it.common.ui.widget.seekbar.KBubbleSeekBar;
import cn.alrebex.it.hdhome.base.deviceutils.LightUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.widget.TempSeekBar;
import cn.alrebex.it.phone.scene.beans.ConditionPropBean;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;
import cn.alrebex.it.phone.scene.utils.SceneUtil;

import java.util.HashMap;
import java.util.List;

public class SelectLightActionDialog extends BaseDialog {
    private ColorWheelView mColorWheelView;
    /**
     * Value reported by onEnsureClick. setData replaces it with compareValue, and slider releases
     * replace it with converted values. For a property outside the three modes it is returned
     * exactly as given.
     */
    private String mWheelValue = "";
    private String mPropertyName;
    private Context mContext;
    private ConstraintLayout mLayoutColorTemp;
    private ConstraintLayout mLayoutLevel;
    private TempSeekBar mSeekBar;
    private TextView mTvTemp;
    private TextView mTvLightness;
    private TextView mTvTitle;
    /**
     * For the three known property names exactly one of these flags is true; for any other name
     * none is.
     */
    private boolean isTemp;
    private boolean isRgb;
    private boolean isLevel;
    private KBubbleSeekBar mKBubbleSeekBar;
    private TextView mTvStartPercent;
    private TextView mTvEndPercent;
    private OnClickListener mOnClickListener;
    /**
     * Holds only the ids copied in setData and is passed to every LightUtil conversion.
     */
    private RoomDevice mRoomDevice;
    /**
     * Channels sent by onEnsureRGBClick. They stay 0 until the condition props or a wheel release
     * set them.
     */
    private int red;
    private int green;
    private int blue;

    public SelectLightActionDialog(@NonNull Context context) {
        super(context, R.style.MyAlertDialogTheme);
        this.mContext = context;
        init();
        setDialogStyle();
    }

    private void init() {
        View inflate = View.inflate(mContext, R.layout.layout_select_light_action_dialog, null);
        setContentView(inflate);

        mColorWheelView = findViewById(R.id.color_view);
        mLayoutColorTemp = findViewById(R.id.layout_color_temp);
        mLayoutLevel = findViewById(R.id.layout_lightness);
        mSeekBar = findViewById(R.id.sb_temperature);
        mTvTemp = findViewById(R.id.tv_color_temperature);
        mTvLightness = findViewById(R.id.tv_lightness);
        mTvTitle = findViewById(R.id.tv_title);
        mKBubbleSeekBar = findViewById(R.id.sb_lightness);
        mTvStartPercent = findViewById(R.id.tv_start_percent);
        mTvEndPercent = findViewById(R.id.tv_end_percent);
        // In RGB mode the three channels are sent, otherwise the string value. The dialog closes
        // whether or not a listener is set.
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnClickListener) {
                    if (isRgb) {
                        mOnClickListener.onEnsureRGBClick(red, green, blue
                        );
                    } else {
                        mOnClickListener.onEnsureClick(mWheelValue);
                    }
                }
                dismiss();
            }
        });
    }

    /**
     * propertyName must not be null, because the string switch below throws NullPointerException
     * on null.
     */
    public SelectLightActionDialog setData(SceneConditionBean conditionBean,
                                           String propertyName, String compareValue,
                                           HashMap<String, String> mapInfo) {
        mPropertyName = propertyName;
        mRoomDevice = new RoomDevice();
        mRoomDevice.setBusiness_id(conditionBean.getBusiness_id());
        mRoomDevice.setCategory_sub(conditionBean.getSub_category_id());
        mRoomDevice.setDevice_id(conditionBean.getDevice_id());
        mRoomDevice.setDevice_category_id(conditionBean.getCategory_id());

        isTemp = TextUtils.equals(mPropertyName, "temperature");
        isRgb = TextUtils.equals(mPropertyName, "RGB");
        isLevel = TextUtils.equals(mPropertyName, "level");

        mWheelValue = compareValue;

        mColorWheelView.setVisibility(isRgb ? View.VISIBLE : View.GONE);
        mLayoutColorTemp.setVisibility(isTemp ? View.VISIBLE : View.GONE);
        mLayoutLevel.setVisibility(isLevel ? View.VISIBLE : View.GONE);
        mTvTitle.setText(isRgb ? R.string.rgb_title : R.string.set_device_action);

        switch (mPropertyName) {
            case "temperature":
                initColorTemp(mapInfo);
                break;
            case "RGB":
                initColorWheelView(conditionBean);
                break;
            case "level":
                initLevel(mapInfo);
                break;
            default:
        }
        return this;
    }


    /**
     * Once its percent sign is stripped, the preset must be an integer, or parseInt throws
     * NumberFormatException. The slider works in progress units: the stored temperature goes
     * through tempToProgress and the label shows that progress with a percent sign. On release the
     * value kept is converted back with progressToTemp.
     */
    @SuppressLint({"StringFormatInvalid", "SetTextI18n"})
    private void initColorTemp(HashMap<String, String> mapInfo) {
        // With an empty value the slider is not preset, but moving it still updates mWheelValue.
        if (!TextUtils.isEmpty(mWheelValue)) {
            mWheelValue = mWheelValue.replace("%", "");

            // The slider bounds come from the property's info map through SceneUtil.
            int max = SceneUtil.getMax(mapInfo);
            int min = SceneUtil.getMin(mapInfo);

            int temp = Integer.parseInt(mWheelValue);
            int progress = LightUtil.tempToProgress(temp, mRoomDevice);
            mSeekBar.setProgress(progress);
            mSeekBar.setMax(max);
            // SeekBar.setMin exists only from API 26, so older devices keep the default minimum of
            // 0.
            if (Build.VERSION.SDK_INT >= 26) {
                mSeekBar.setMin(min);
            }
            mTvTemp.setText(mContext.getString(R.string.color_temperature) + progress + "%");
        }

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // Dragging only updates the label; mWheelValue changes when the touch ends.
                mTvTemp.setText(mContext.getString(R.string.color_temperature) + i + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int value = seekBar.getProgress();
                mTvTemp.setText(mContext.getString(R.string.color_temperature) + value + "%");
                mWheelValue = String.valueOf(LightUtil.progressToTemp(value, mRoomDevice));
            }
        });
    }

    /**
     * Follows the same flow as colour temperature, presetting with levelToProgress and storing
     * progressToLevel on release. The slider is enabled first.
     */
    @SuppressLint("StringFormatInvalid")
    private void initLevel(HashMap<String, String> mapInfo) {
        mKBubbleSeekBar.setEnable(true);
        // A null mapInfo skips the preset just like an empty value. Its contents are not otherwise
        // read here. The slider still stores what the user picks.
        if (!TextUtils.isEmpty(mWheelValue) && mapInfo != null) {
            mWheelValue = mWheelValue.replace("%","");

            int level = Integer.parseInt(mWheelValue);
            int progress = LightUtil.levelToProgress(level, mRoomDevice);

            mKBubbleSeekBar.setProgress(progress);
            mTvLightness.setText(mContext.getString(R.string.lightness) + progress + "%");
        }


        mKBubbleSeekBar.setOnProgressChangedListener(new KBubbleSeekBar.OnProgressChangedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // This updates the label only; the level is stored on finger up below.
                mTvLightness.setText(mContext.getString(R.string.lightness) + progress + "%");
            }

            @Override
            public void getProgressOnActionUp(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                mTvLightness.setText(mContext.getString(R.string.lightness) + progress + "%");
                mWheelValue = String.valueOf(LightUtil.progressToLevel(progress,
                        mRoomDevice));
            }

            @Override
            public void getProgressOnFinally(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
    }

    /**
     * Each condition prop named r, g or b supplies one channel from its compare value. Every
     * prop's compare value is parsed, so it must be an integer even when the name is ignored. A
     * channel with no prop keeps its previous value, and the props list must not be null for the
     * loop.
     */
    private void initColorWheelView(SceneConditionBean conditionBean) {

        List<ConditionPropBean> conditionProps = conditionBean.getCondition_props();
        for (ConditionPropBean conditionProp : conditionProps) {
            int value = Integer.parseInt(conditionProp.getCompare_value());
            switch (conditionProp.getProperty_name()) {
                case "r":
                    red = value;
                    break;
                case "g":
                    green = value;
                    break;
                case "b":
                    blue = value;
                    break;
            }
        }
        mColorWheelView.setColor(red, green, blue);
        mColorWheelView.subscribe(new ColorObserver() {
            @Override
            public void onColor(int color, boolean fromUser, boolean isEventUp) {
                // Only a finger-up colour from the user is stored. Colours seen during a drag, or
                // not from the user, leave red, green and blue unchanged.
                if (isEventUp) {
                    if (fromUser) {
                        red = LightUtil.getRed(color);
                        green = LightUtil.getGreen(color);
                        blue = LightUtil.getBlue(color);
                    }
                }
            }
        });
    }


    public SelectLightActionDialog setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }

    /**
     * onEnsureClick receives mWheelValue for temperature, level and any other property.
     * onEnsureRGBClick receives the channel values in RGB mode.
     */
    public interface OnClickListener {
        void onEnsureClick(String text);

        void onEnsureRGBClick(int R, int G, int B);
    }
}
