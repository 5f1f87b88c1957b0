/*
 * Lets the user pick a wake-up sensitivity on a 0–100 seek bar and save it through the presenter.
 * The bar is drawn inverted, so its progress is 100 minus the sensitivity. While the bar moves, a
 * marker view and a percentage label are shifted along the track by changing their left margins. A
 * drag that ends near the middle snaps to 50. Saving sends the cached value, and a successful save
 * closes the page.
 */
package com.alrebex.iot.wakeup.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.convenientbanner.utils.ScreenUtil;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.logger.BHLog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.iot.R;
import com.alrebex.iot.wakeup.presenter.SensitivityAdjustPresenter;

/**
 * 唤醒灵敏度调整页面
 */
@Route(path = "/device_panel/panel_sensitivity_adjust")
public class SensitivityAdjustActivity extends BasePresenterActivity<SensitivityAdjustPresenter, SensitivityAdjustPresenter.ISensitivityView>
        implements SensitivityAdjustPresenter.ISensitivityView {
    private static final String TAG = SensitivityAdjustActivity.class.getSimpleName();

    private SeekBar sbSensitivity;

    /**
     * Marker view and label that follow the thumb; they are placed by left margin, not by the
     * bar's own drawing.
     */
    private View sbView;
    private TextView sbTextView;

    /**
     * Held once so each progress change can edit the margins in place before requesting a new
     * layout.
     */
    private ConstraintLayout.LayoutParams viewLayoutParams;
    private ConstraintLayout.LayoutParams tvLayoutParams;
    /**
     * Usable track length in pixels, used to map progress to a margin; it is set by the layout
     * listener below.
     */
    private int width;

    //唤醒灵敏度 (0-100), 进度条显示为 100 - 灵敏度
    private int sensitivity;
    //自动唤醒总开关
    private boolean switchStatus;

    //进度与中间值 50 相差小于该值时, 吸附到 50
    private static final int THRESHOLD = 10;

    @Override
    protected SensitivityAdjustPresenter initPresenter() {
        return new SensitivityAdjustPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sensitivity_adjust;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.panel_wake_up_sensitivity_set);
        setHeadRightTv(R.string.save);

        sbSensitivity = findViewById(R.id.sb_sensitivity);
        sbView = findViewById(R.id.progress_view);
        sbTextView = findViewById(R.id.progress_number);

        sbSensitivity.setMax(100);


        viewLayoutParams = (ConstraintLayout.LayoutParams) sbView.getLayoutParams();
        tvLayoutParams = (ConstraintLayout.LayoutParams) sbTextView.getLayoutParams();

        sbSensitivity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass, so a resize updates the track length. Until the first
                // pass it stays 0, and any progress set before then puts the marker at the left
                // edge.
                width = sbSensitivity.getWidth() - ScreenUtil.dip2px(SensitivityAdjustActivity.this, 32);
            }
        });

        sbSensitivity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sbTextView.setText(progress + "%");

                int textViewWidth = sbTextView.getWidth();
                // Scales progress onto the track, e.g. width 600 and progress 30 gives 30/100*600
                // = 180 px.
                int progressWidth = ((int) ((float) (progress) / sbSensitivity.getMax() * width));

                viewLayoutParams.leftMargin = progressWidth;
                // The label is moved only once the marker is past the label's own width, so its
                // right edge lines up with the marker. Below that, the label sits at the start.
                if (progressWidth > textViewWidth) {
                    tvLayoutParams.leftMargin = progressWidth - textViewWidth;
                } else {
                    tvLayoutParams.leftMargin = 0;
                }

                // Changed margins only take effect after a new layout, so both views must request
                // one.
                sbTextView.requestLayout();
                sbView.requestLayout();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                BHLog.e(TAG, "onStopTrackingTouch");
                int progress = seekBar.getProgress();
                // Snaps any release from 41 to 59 to the middle. For example, 58 becomes 50 and 60
                // stays 60.
                if (Math.abs(progress - 50) < THRESHOLD) {
                    // This re-enters onProgressChanged, which moves the marker and label to the
                    // middle.
                    sbSensitivity.setProgress(50);
                    sensitivity = 50;
                } else {
                    // Undoes the inverted display, e.g. progress 60 stores sensitivity 40.
                    sensitivity = 100 - seekBar.getProgress();
                }
            }
        });
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        DataBuryPointUtil.onCommonDataBury(this, "wakeSet_sensitivityPage_submit");
        // This sends the last value from updateSensitivity or from a drag. If neither has
        // happened, it passes 0, which the presenter drops because its own cache is still 0.
        mPresenter.setSensitivity(sensitivity);
    }

    @Override
    protected void initData() {
        super.initData();
        // The status is loaded once when the page starts, so a value changed elsewhere is not
        // picked up while this page stays open.
        mPresenter.getWakeUpStatus();
    }

    @Override
    protected void onHeadLeftClicked() {
        super.onHeadLeftClicked();
        DataBuryPointUtil.onCommonDataBury(this, "wakeSet_sensitivityPage_back");
    }

    @Override
    public void getWakeUpStatusFail() {

    }

    @Override
    public void updateSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;

    }

    @Override
    public void updateSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
        // Stores the value in its inverted form, e.g. 70 shows as progress 30. setProgress also
        // fires onProgressChanged, which places the label.
        sbSensitivity.setProgress(100 - sensitivity);

    }

    @Override
    public void setSensitivitySuccess() {
        // Only success closes the page; on failure it stays open with the chosen value, so the
        // user can save again.
        finish();
    }

    @Override
    public void setSensitivityFail() {

    }
}
