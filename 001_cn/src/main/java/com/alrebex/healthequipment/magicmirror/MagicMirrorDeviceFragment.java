/*
 * Shows a body-composition device's latest readings and a scrollable trend chart of weight, fat
 * rate or muscle rate. initData shows a loading view and asks the presenter for the status list.
 * The presenter answers through onSuccess, which caches the response, fills the readouts from the
 * first data entry, draws the weight chart and installs a draw listener that scrolls the chart to
 * its end once per chart switch. Tab clicks go through changeShowType, which does nothing until a
 * response is cached, and a KnowEvent triggers a new fetch.
 */
package com.alrebex.healthequipment.magicmirror;

import android.content.Intent;
import android.graphics.PointF;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.LoadingView;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.event.KnowEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;

import com.alrebex.healthequipment.R;
import com.alrebex.healthequipment.bean.ShowDataBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own IMagicMirrorView, so the presenter created in initPresenter reports results back
 * to onSuccess and onFail of this instance.
 */
public class MagicMirrorDeviceFragment extends BaseDeviceNativeFragment<MagicMirrorDevicePresenter, MagicMirrorDevicePresenter.IMagicMirrorView>  implements MagicMirrorDevicePresenter.IMagicMirrorView {

    private TextView mTvTips;//文字提示

    private TextView mTvTimes;//时间


    private GradientTextView mTvWeightValue;//体重值
    private GradientTextView mTvSkeletonRateValue;//骨骼率
    private GradientTextView mTvFatValue;//脂肪


    private GradientTextView mTvWeightSelect;//选择体重变化趋势
    private GradientTextView mTvFatSelect;//选择脂肪变化趋势
    private GradientTextView mTvSkeletonSelect;//选择骨骼变化趋势

    private GradientTextView mTvSkeletonRate;//骨骼
    private GradientTextView mTvSkeletonTip;//骨骼
    private GradientTextView mTvFatTip;//脂肪
    private GradientTextView mTvWeightTip;//体重

    private ImageView mIvSkeleton;//骨骼
    private ImageView mIvFat;//脂肪
    private ImageView mIvWeight;//体重
    private ImageView mIvNoData;//无数据

    private int mDownDrawableId;  //下箭头
    private int mUpDrawableId;  //上箭头

    /**
     * Set by changeShowType and cleared by the draw listener after one scroll, so each chart
     * switch jumps to the right end once and later redraws leave the user's scroll position alone.
     */
    private boolean canScrollViewEnd = false;

    /**
     * Kept so that a later onSuccess can remove the previous draw listener before adding a new
     * one.
     */
    private ViewTreeObserver.OnDrawListener mScrollEndListener;

    private HorizontalScrollView mScrollView;

    private MagicMirrorLineView mChartView;

    private TextView mTvNoData;//无数据


    private static final int TYPE_WEIGHT = 1;//显示体重
    private static final int TYPE_FAT = 2;//显示脂肪
    private static final int TYPE_SKELETON = 3;//显示骨骼

    /**
     * 0 until the first changeShowType; getTypeName gives the muscle label to any value other than
     * TYPE_WEIGHT or TYPE_FAT.
     */
    private int mLineShowType = 0;

    /**
     * Null until the first onSuccess; refreshState and changeShowType read only this cache and
     * never fetch.
     */
    private MagicMirrorResponse mMagicMirrorResponse;

    private LoadingView mLoadingView;
    private View mView;

    @Override
    public String getLogTag() {
        return MagicMirrorDeviceFragment.class.getSimpleName();
    }

    @Override
    protected  MagicMirrorDevicePresenter initPresenter() {
        return new MagicMirrorDevicePresenter();
    }

    @Override
    public void updateDevice() {
        refreshState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_magic_mirror_native;
    }

    public static Fragment getInstance() {
        return new MagicMirrorDeviceFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mLoadingView = view.findViewById(R.id.loading_date);
        mScrollView = view.findViewById(R.id.scroll_view);
        mTvTips = view.findViewById(R.id.tv_tips);
        mTvTimes = view.findViewById(R.id.tv_times);

        mTvWeightValue = view.findViewById(R.id.tv_weight_value);
        mTvSkeletonRateValue = view.findViewById(R.id.tv_skeleton_rate_value);
        mTvFatValue = view.findViewById(R.id.tv_fat_value);

        mTvWeightSelect = view.findViewById(R.id.tv_weight_select);
        mTvFatSelect = view.findViewById(R.id.tv_fat_select);
        mTvSkeletonSelect = view.findViewById(R.id.tv_skeleton_rate);

        // Bound to the same id as mTvSkeletonSelect, so both fields name the one muscle tab view.
        mTvSkeletonRate = view.findViewById(R.id.tv_skeleton_rate);
        mTvSkeletonTip = view.findViewById(R.id.tv_skeleton_tip);
        mTvFatTip = view.findViewById(R.id.tv_fat_tip);
        mTvWeightTip = view.findViewById(R.id.tv_weight_tip);


        mChartView = view.findViewById(R.id.chart_view);

        mTvNoData = view.findViewById(R.id.tv_no_data);

        mIvNoData = view.findViewById(R.id.ic_no_data);

        mView = view.findViewById(R.id.view_no_data);

        mIvSkeleton = view.findViewById(R.id.iv_skeleton);
        mIvFat = view.findViewById(R.id.iv_fat);
        mIvWeight = view.findViewById(R.id.iv_weight);


        mDownDrawableId = R.drawable.ic_body_pressure_down;
        mUpDrawableId = R.drawable.ic_body_pressure_up;

        // Links the chart to the scroll view that the draw listener in onSuccess scrolls.
        mChartView.bindScrollView(mScrollView);

        mIvSwitch.setImageResource(R.drawable.ic_blood_history);
        mBack.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_arrow_quit));

        mTvWeightSelect.setSelected(true);
        mTvFatSelect.setSelected(false);

        // Clicks pass force=false, so tapping the tab already shown does nothing, and any click
        // before data arrives is ignored by changeShowType.
        mTvWeightSelect.setOnClickListener((v)-> changeShowType(TYPE_WEIGHT,false));

        mTvFatSelect.setOnClickListener((v)->changeShowType(TYPE_FAT,false));

        mTvSkeletonSelect.setOnClickListener((v)->changeShowType(TYPE_SKELETON,false));

    }

    @Override
    protected void initData() {
        super.initData();
        if (mPresenter != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            mPresenter.getDevStatusList(roomDevice.getDevice_id(),roomDevice.getDevice_uuid());
        }
        // Paired with the unRegister call in onDestroy; know below is the subscriber method.
        EventBusUtils.register(this);
        refreshState();
    }

    @Override
    protected void setSwitch() {
        super.setSwitch();
        //历史记录
        Intent intent = new Intent(getActivity(), MagicMirrorHistoryActivity.class);
        intent.putExtra("device_id",roomDevice.getDevice_id());
        intent.putExtra("device_uuid",roomDevice.getDevice_uuid());
        startActivity(intent);
    }

    @Override
    protected void setNetWork(boolean isNetWork) {
        super.setNetWork(isNetWork);
        mIvSwitch.setEnabled(true);
        // The history button stays enabled even offline and is only dimmed to half opacity, so
        // history can still be opened.
        mIvSwitch.setAlpha((isOnline() ? 1f:0.5f));
    }

    /**
     * Online with cached data, shows the first entry's time and readings; online without data, or
     * offline, falls back to placeholders through disableHint. The tips line is hidden only when
     * offline.
     */
    private void refreshState(){
        if(isOnline()){
            if(mMagicMirrorResponse!=null&&mMagicMirrorResponse.getData()!=null&&mMagicMirrorResponse.getData().size()>0){
                MagicMirrorDeviceBean curBean = mMagicMirrorResponse.getData().get(0);
                // The timestamp is in seconds, hence the multiplication to milliseconds; the
                // pattern is formatted in the device's default time zone.
                String time = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(curBean.getStatusModifiedAt() * 1000);
                mTvTimes.setText(time);
                // fillAttr dereferences the attribute without a null check, so the first entry
                // must carry an "attribute" object.
                fillAttr( curBean.getAttr());
            }else{
                disableHint();
            }
            mTvTips.setVisibility(View.VISIBLE);
        }else{
            mTvTips.setVisibility(View.INVISIBLE);
            disableHint();
        }
    }

        /**
         * 异步获取数据成功
         *
         * @param magicMirrorResponse
         */
    @Override
    public void onSuccess(MagicMirrorResponse magicMirrorResponse) {
        mLoadingView.setVisibility(View.GONE);
        mMagicMirrorResponse = magicMirrorResponse;
        //  默认显示的折线图
        mTvWeightSelect.setSelected(true);
        mTvFatSelect.setSelected(false);
        mTvSkeletonRate.setSelected(false);

        if(magicMirrorResponse!=null&&magicMirrorResponse.getData()!=null&&magicMirrorResponse.getData().size()>0){
            MagicMirrorDeviceBean curBean = mMagicMirrorResponse.getData().get(0);
            String time = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(curBean.getStatusModifiedAt() * 1000);
            mTvTimes.setText(time);
            fillAttr(curBean.getAttr());
            // Only taps on the first line are handled: the hint becomes the active type's label
            // and the tapped value with its unit, as built by getTypeName.
            mChartView.setOnChartClickListener(new MagicMirrorLineView.OnChartClickListener() {
                @Override
                public void onClickLine1(int x, float y, PointF focusPoint) {
                    mChartView.setHintText(getTypeName(y));
                }

                @Override
                public void onClickLine2(int x, float y, PointF focusPoint) {

                }
            });
            mChartView.setVisibility(View.VISIBLE);
            mTvNoData.setVisibility(View.GONE);
            mIvNoData.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
            // force=true redraws the weight chart even when mLineShowType is already TYPE_WEIGHT
            // from an earlier response, and sets the scroll-to-end flag.
            changeShowType(TYPE_WEIGHT, true);

            // Removes the listener from a previous onSuccess so repeated fetches do not stack
            // listeners that each scroll the chart.
            if (mScrollEndListener != null) {
                mChartView.getViewTreeObserver().removeOnDrawListener(mScrollEndListener);
            }
            mScrollEndListener = new ViewTreeObserver.OnDrawListener() {
                @Override
                public void onDraw() {
                    // Waits until the chart has a measured width and a switch has asked for a
                    // scroll; scrolling by the whole width lands at the right end because
                    // HorizontalScrollView clamps to its maximum offset.
                    if (mChartView.getViewWidth() > 0 && canScrollViewEnd) {
                        mScrollView.smoothScrollBy(mChartView.getViewWidth(), 0);
                        canScrollViewEnd = false;
                    }
                }
            };
            mChartView.getViewTreeObserver().addOnDrawListener(mScrollEndListener);
        }else {
            // With an empty or missing list, shows the no-data views and placeholder values;
            // neither listener is installed in this branch.
            mView.setVisibility(View.VISIBLE);
            mTvTimes.setText("--/--/--");
            mTvTips.setText(getString(R.string.magicmirror_hint_title_welcome));
            mChartView.setVisibility(View.GONE);
            mTvSkeletonRateValue.setText("--");
            mTvWeightValue.setText("--");
            mTvFatValue.setText("--");
            mTvNoData.setVisibility(View.VISIBLE);
            mIvNoData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 异步获取数据失败
     *
     * @param errorCode
     */
    @Override
    public void onFail(int errorCode) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    /**
     * Delivered on the main thread; a true isKnow re-requests the status list, and the result
     * arrives through onSuccess again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void know(KnowEvent event) {
        if (event.isKnow()) {
            mPresenter.getDevStatusList(roomDevice.getDevice_id(),roomDevice.getDevice_uuid());
        }
    }

    /**
     * Fills the three readouts and the BMI tip, then asks MagicMirrorUtils for a status per
     * reading: nonzero shows that drawable as the trend icon and turns on the gradient for label
     * and value, 0 hides the icon and turns the gradient off. The "skeleton" readout shows the
     * muscle rate.
     */
    private void fillAttr(MagicMirrorBean attr) {
        // 体重
        mTvWeightValue.setText(String.format("%.2f", attr.getWeight()));
        // 肌肉
        if (MagicMirrorUtils.isMuscleRateValid(attr.getMuscleRate())) {
            // Muscle and fat get one decimal and fall back to "--" when MagicMirrorUtils rejects
            // them; weight above always gets two, e.g. 65.456 becomes "65.46". String.format uses
            // the default locale, so the separator may be a comma.
            mTvSkeletonRateValue.setText(String.format("%.1f", attr.getMuscleRate()));
        } else {
            mTvSkeletonRateValue.setText("--");
        }
        // 脂肪率
        if (MagicMirrorUtils.isFatRateValid(attr.getFatRate())) {
            mTvFatValue.setText(String.format("%.1f", attr.getFatRate()));
        } else {
            mTvFatValue.setText("--");
        }

        mTvTips.setText(formatBMI(attr.getBmi()));

        //体重
        int status = MagicMirrorUtils.checkWeight(attr);
        // status is passed straight to setImageResource, so a nonzero value must be a drawable
        // resource id.
        if(status!=0){
            mIvWeight.setVisibility(View.VISIBLE);
            mIvWeight.setImageResource(status);
        }  else {
            mIvWeight.setVisibility(View.GONE);
        }
        mTvWeightTip.setIsGradient(status!=0);
        mTvWeightValue.setIsGradient(status!=0);

        //肌肉
        status = MagicMirrorUtils.checkSkeleton(attr);
        if(status!=0){
            mIvSkeleton.setVisibility(View.VISIBLE);
            mIvSkeleton.setImageResource(status);
        }  else {
            mIvSkeleton.setVisibility(View.GONE);
        }
        mTvSkeletonTip.setIsGradient(status!=0);
        mTvSkeletonRateValue.setIsGradient(status!=0);

        //脂肪率
        status = MagicMirrorUtils.checkFat(attr);
        if(status!=0){
            mIvFat.setVisibility(View.VISIBLE);
            mIvFat.setImageResource(status);
        } else {
            mIvFat.setVisibility(View.GONE);
        }
        mTvFatTip.setIsGradient(status!=0);
        mTvFatValue.setIsGradient(status!=0);
    }

    /**
     * Returns early until a response is cached, and otherwise redraws only when the type changes
     * or force is set. It marks the matching tab, copies that type's list into three parallel
     * lists, hands them to the chart with a value format, and swaps in the no-data views when the
     * list is empty.
     */
    private void changeShowType(int type, boolean force) {
        // 数据尚未加载时忽略切换
        if (mMagicMirrorResponse == null) {
            return;
        }
        if (mLineShowType != type || force) {
            mLineShowType = type;
            canScrollViewEnd = true;
            mTvWeightSelect.setSelected(type == TYPE_WEIGHT);
            mTvWeightSelect.setIsGradient(type == TYPE_WEIGHT);
            mTvFatSelect.setSelected(type == TYPE_FAT);
            mTvFatSelect.setIsGradient(type == TYPE_FAT);
            mTvSkeletonSelect.setSelected(type == TYPE_SKELETON);
            mTvSkeletonSelect.setIsGradient(type == TYPE_SKELETON);

            // The three lists stay index-aligned: popup text, x-axis label and y value for the
            // same data point.
            List<String> detailList = new ArrayList<>();
            List<String> dataList = new ArrayList<>();
            List<Float> valueList = new ArrayList<>();

            switch (type) {
                case TYPE_WEIGHT:
                    formatList(mMagicMirrorResponse.getWeigitList(),detailList, dataList, valueList);
                    mChartView.setPopData(detailList);
                    // Weight labels use two decimals; the rate charts below use one decimal plus a
                    // percent sign, e.g. 23.46 becomes "23.5%".
                    mChartView.bindValue(dataList, valueList, "%.2f");
                    break;
                case TYPE_FAT:
                    formatList(mMagicMirrorResponse.getFatList(),detailList, dataList, valueList);
                    mChartView.setPopData(detailList);
                    mChartView.bindValue(dataList, valueList, "%.1f%%");
                    break;
                case TYPE_SKELETON:
                    formatList(mMagicMirrorResponse.getMuscleList(),detailList, dataList, valueList);
                    mChartView.setPopData(detailList);
                    mChartView.bindValue(dataList, valueList, "%.1f%%");
                    break;
                default:
                    break;
            }

            if (detailList.isEmpty()) {
                mTvNoData.setVisibility(View.VISIBLE);
                mIvNoData.setVisibility(View.VISIBLE);
                mChartView.setVisibility(View.GONE);
            } else {
                mTvNoData.setVisibility(View.GONE);
                mIvNoData.setVisibility(View.GONE);
                mChartView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the tap hint for the active chart, e.g. weight 65.4 gives the weight label, a
     * full-width colon and "65.40kg"; fat and muscle get one decimal and a percent sign.
     */
    private String getTypeName(float value) {
        return mLineShowType == TYPE_WEIGHT? String.format("%s：%.2fkg", getString(R.string.magicmirror_label_weight), value) : (mLineShowType == TYPE_FAT ? String.format("%s：%.1f%%", getString(R.string.magicmirror_label_fat_rate), value) : String
                .format("%s：%.1f%%", getString(R.string.magicmirror_label_skeleton_rate), value));
    }

    /**
     * Resets the readouts to placeholders and turns off their gradients; each invalidate requests
     * a redraw of that view.
     */
    private void disableHint() {
        mTvTimes.setText("--/--/--");
        mTvTips.setText(getString(R.string.magicmirror_hint_title_welcome));
        mTvSkeletonRateValue.setText("--");
        mTvWeightValue.setText("--");
        mTvFatValue.setText("--");
        mTvWeightValue.setIsGradient(false);
        mTvWeightValue.invalidate();
        mTvFatValue.setIsGradient(false);
        mTvFatValue.invalidate();
        mTvSkeletonRateValue.setIsGradient(false);
        mTvSkeletonRateValue.invalidate();
        mTvWeightTip.setIsGradient(false);
        mTvWeightTip.invalidate();
        mTvSkeletonTip.setIsGradient(false);
        mTvSkeletonTip.invalidate();
        mTvFatTip.setIsGradient(false);
        mTvFatTip.invalidate();
    }

    /**
     * Picks one of five hint strings by BMI range: below 18.5, 18.5 up to 24, 24 up to 25, 25 up
     * to 28, and 28 or more. For example 24.5 selects the third string, and the value itself is
     * formatted into it.
     */
    private String formatBMI(float bmi) {
        if (bmi < 18.5) {
            return String.format(getString(R.string.magicmirror_hint_weight_1), bmi);
        }
        if (bmi >= 18.5 && bmi < 24) {
            return String.format(getString(R.string.magicmirror_hint_weight_2), bmi);
        }
        if (bmi >= 24 && bmi < 25) {
            return String.format(getString(R.string.magicmirror_hint_weight_3), bmi);
        }
        if (bmi >= 25 && bmi < 28) {
            return String.format(getString(R.string.magicmirror_hint_weight_4), bmi);
        }
        // Reached for 28 and above, and also for NaN, since every comparison above is false for
        // NaN.
        return String.format(getString(R.string.magicmirror_hint_weight_5), bmi);
    }

    /**
     * 格式化显示展示数据单位为KG，和获取数据的类型
     *
     * @param source     列表数据类型
     * @param formatList 为数据数据类型给x轴，y轴绑定需要的列表,对应各自滑动查看数据的时候的txt设置
     * @param shortList  为x轴绑定需要的列表（如 月/日）后面为对应 展示数据的单位，如 %或者kg
     * @param valueList  为y轴与b数据点绑定的值
     */
    private void formatList(List<ShowDataBean> source, List<String> formatList, List<String> shortList, List<Float> valueList) {
        // Appends to the lists without clearing them, keeping the source order; changeShowType
        // passes fresh empty lists each time.
        for (ShowDataBean data : source) {
            formatList.add(data.getDetailData());
            shortList.add(data.getSimpleData());
            valueList.add(data.getValue());
        }
    }

}
