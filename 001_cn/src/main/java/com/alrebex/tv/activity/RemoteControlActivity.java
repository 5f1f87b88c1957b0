/*
 * A transparent full-screen remote control that sends a fixed event string to
 * RemoteControlPresenter.sendEvent for each key or pad region the user touches. initContentView
 * binds every view first, then initHeaderView moves the content below the status bar and
 * setOnClickListener wires all listeners, so the views must be found before either of those runs.
 * Taps go through one shared click listener that picks the event by view id. A tap and a long
 * touch on the same pad region send the same string. Volume up and down also support
 * hold-to-change: a long click starts continual change in the presenter, and release or cancel
 * stops it. Swiping the slide layout down closes the screen with RESULT_OK.
 */
package com.alrebex.tv.activity;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.RemoteControl;
import cn.alrebex.it.common.ui.widget.layout.TopToBottomFinishLayout;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.app.notification.BarUtils;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.tv.R;
import com.alrebex.tv.presenter.RemoteControlPresenter;

/**
 * 遥控器.
 */
public class RemoteControlActivity extends BasePresenterActivity<RemoteControlPresenter, RemoteControlPresenter.RemoteControlView>
        implements RemoteControlPresenter.RemoteControlView {
    /**
     * Log tag for the touch actions logged in RcOnTouchListener.
     */
    private static final String TAG = RemoteControlActivity.class.getSimpleName();

    /**
     * Read from the "room_device" parcelable extra in initContentView, and null if the launching
     * intent did not add it.
     */
    private RoomDevice mRoomDevice;

    private EditText et_remote_control;

    /**
     * Root layout. Swiping it from top to bottom fires its finish listener, which closes this
     * screen.
     */
    private TopToBottomFinishLayout slideLayout;

    private ViewGroup rl_view;

    private ImageView ib_power, ib_home, ib_menu, ib_back, ib_volume_down,
            ib_volume_up, ib_volume_none;

    /**
     * Custom pad with left, top, right, bottom and center regions, which reports taps and long
     * touches for each region.
     */
    private RemoteControl mTvRemoteControl;

    /**
     * OK key. Tapping it sends the same string as the pad's center region.
     */
    private TextView iv_remote_ok;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_control_main;
    }

    @Override
    protected RemoteControlPresenter initPresenter() {
        return new RemoteControlPresenter();
    }

    @Override
    protected boolean isDefaultBackground() {
        return false;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The base class's default background is turned off and the root is made transparent,
        // while the shared header and top bar are hidden, so only this layout's own views are
        // drawn.
        rootView.setBackgroundColor(getResources().getColor(R.color.transparent));

        headerLayout.setVisibility(View.GONE);
        viewTop.setVisibility(View.GONE);

        slideLayout = (TopToBottomFinishLayout) this.findViewById(R.id.root_layout);
        rl_view = (ViewGroup) this.findViewById(R.id.rl_view);

        ib_power = (ImageView) findViewById(R.id.iv_remote_power);
        ib_home = (ImageView) findViewById(R.id.iv_remote_home);
        ib_menu = (ImageView) findViewById(R.id.iv_remote_menu);
        ib_back = (ImageView) findViewById(R.id.iv_remote_back);
        ib_volume_down = (ImageView) findViewById(R.id.iv_remote_volume_down);
        ib_volume_up = (ImageView) findViewById(R.id.iv_remote_volume_up);
        et_remote_control = (EditText) findViewById(R.id.et_remote_control);
        mTvRemoteControl = (RemoteControl) this.findViewById(R.id.remote_control_view);
        iv_remote_ok = (TextView) this.findViewById(R.id.iv_remote_ok);
        ib_volume_none = (ImageView) findViewById(R.id.iv_remote_volume_none);

        mRoomDevice = getIntent().getParcelableExtra("room_device");

        et_remote_control.setVisibility(View.VISIBLE);
        // Shown and focused each time the content is built. onPause makes it invisible, and this
        // is the only place that makes it visible again.
        et_remote_control.requestFocus();

        // Only tints the OK text: white_30 while pressed, and white again on release or cancel.
        // Returning false leaves the event to the view, so the click listener still sends the OK
        // event.
        iv_remote_ok.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        iv_remote_ok.setTextColor(getResources().getColor(R.color.white_30));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        iv_remote_ok.setTextColor(getResources().getColor(R.color.white));
                        break;
                }
                return false;
            }
        });

        initHeaderView();

        setOnClickListener();
    }

    private void initHeaderView() {
        // Immerse first, then set a top margin equal to the status bar height. For example, a
        // 72-pixel status bar gives rl_view a 72-pixel top margin, so it isn't drawn under the
        // bar. rl_view's layout params must be RelativeLayout ones, or the cast fails.
        immerse();
        int statusBarHeight = BarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_view.getLayoutParams();
        lp.setMargins(0, statusBarHeight, 0, 0);
        rl_view.setLayoutParams(lp);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setOnClickListener() {
        // One listener instance serves every key and chooses the event by view id.
        RcOnClickListener onClickListener = new RcOnClickListener();
        slideLayout.setOnFinishListener(new TopToBottomFinishLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                // RESULT_OK goes back to the caller when the screen is swiped away.
                setResult(RESULT_OK);
                finish();
            }
        });
        ib_power.setOnClickListener(onClickListener);
        ib_menu.setOnClickListener(onClickListener);
        ib_home.setOnClickListener(onClickListener);
        ib_back.setOnClickListener(onClickListener);
        ib_volume_down.setOnClickListener(onClickListener);
        ib_volume_up.setOnClickListener(onClickListener);
        ib_volume_none.setOnClickListener(onClickListener);
        iv_remote_ok.setOnClickListener(onClickListener);
        // Each pad region sends a fixed string. The long-touch listener below maps the same
        // regions to the same strings, so holding a region sends what a tap on it sends.
        mTvRemoteControl.setListener(new RemoteControl.RegionViewClickListener() {

            @Override
            public void clickLeft() {
                mPresenter.sendEvent("21");
            }

            @Override
            public void clickTop() {
                mPresenter.sendEvent("19");
            }

            @Override
            public void clickRight() {
                mPresenter.sendEvent("22");
            }

            @Override
            public void clickBottom() {
                mPresenter.sendEvent("20");
            }

            @Override
            public void clickCenter() {
                mPresenter.sendEvent("23");
            }

        });
        mTvRemoteControl.setLongTouchListener(new RemoteControl.RegionViewLongTouchListener() {
            @Override
            public void onLongTouch(int flag) {
                // 0 左, 1 上, 2 右, 3 下, 4 中
                switch (flag) {
                    case 0:
                        mPresenter.sendEvent("21");
                        break;
                    case 1:
                        mPresenter.sendEvent("19");
                        break;
                    case 2:
                        mPresenter.sendEvent("22");
                        break;
                    case 3:
                        mPresenter.sendEvent("20");
                        break;
                    case 4:
                        mPresenter.sendEvent("23");
                        break;
                    // Any flag outside 0 to 4 is only logged and sends nothing.
                    default:
                        BHLog.e("RemoteC", "onDraw default");
                        break;
                }
            }
        });
        // Volume keys combine three listeners. A tap sends a single step through
        // RcOnClickListener, a long click starts continual change, and the touch listener stops it
        // on release or cancel.
        ib_volume_up.setLongClickable(true);
        ib_volume_down.setLongClickable(true);
        RcOnTouchListener onTouchListener = new RcOnTouchListener();

        // The touch listener returns false, so the view still detects the click and the long click
        // itself.
        ib_volume_up.setOnTouchListener(onTouchListener);
        ib_volume_down.setOnTouchListener(onTouchListener);

        RcOnLongListener onLongListener = new RcOnLongListener();
        ib_volume_up.setOnLongClickListener(onLongListener);
        ib_volume_down.setOnLongClickListener(onLongListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers onPause arriving before initContentView has bound the view.
        if (et_remote_control != null) {
            if (et_remote_control.getVisibility() == View.VISIBLE) {
                et_remote_control.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Starts continual volume change for the held key. Returning false does not consume the long
     * press, so Android still delivers a click on release, and one single-step event follows the
     * continual change.
     */
    private class RcOnLongListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_remote_volume_down) {
                mPresenter.decreaseVolumeContinual(true);
            } else if (id == R.id.iv_remote_volume_up) {
                mPresenter.increaseVolumeContinual(true);
            }

            return false;
        }
    }

    /**
     * Runs before the view's own touch handling, so continual change is stopped before the release
     * click is delivered.
     */
    private class RcOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int eventAction = motionEvent.getAction();
            BHLog.i(TAG, "ACTION : " + eventAction);
            switch (eventAction) {
                // 手指松开、或者中途滑出按钮区域，都会终止识别滑
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    int id = view.getId();
                    if (id == R.id.iv_remote_volume_down) {
                        mPresenter.decreaseVolumeContinual(false);
                    } else if (id == R.id.iv_remote_volume_up) {
                        mPresenter.increaseVolumeContinual(false);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Maps each key's view id to its event string. The volume keys send one step here, volume_none
     * sends "-16001", and OK sends the same string as the pad center.
     */
    private class RcOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_remote_power) {
                mPresenter.sendEvent("26");

            } else if (id == R.id.iv_remote_home) {
                mPresenter.sendEvent("3");

            } else if (id == R.id.iv_remote_menu) {
                mPresenter.sendEvent("82");

            } else if (id == R.id.iv_remote_back) {
                mPresenter.sendEvent("4");

            } else if (id == R.id.iv_remote_volume_down) {
                mPresenter.sendEvent("25");

            } else if (id == R.id.iv_remote_volume_up) {
                mPresenter.sendEvent("24");

            } else if (id == R.id.iv_remote_volume_none) {
                mPresenter.sendEvent("-16001");
                Log.e("DDD", "send -16001");

            } else if (id == R.id.iv_remote_ok) {
                mPresenter.sendEvent("23");
            }
        }
    }
}
