/*
 * Drives a curtain device page made of a draggable percentage view, open, pause and close buttons,
 * and a status label. When the business id is 23, the device reports only open, closed or paused.
 * In that mode the view shows 0 or 100, its thumb is hidden, and movement is animated locally.
 * Otherwise the reported open percentage is drawn directly, and a drag sends the target
 * percentage. Four RxJava subscriptions share state: a 50 ms animation ticker, a 5 s lock after a
 * drag starts, a 2 s label-clearing delay and a 2 s pause-tag reset; onDestroy cancels all of
 * them. Two view tags carry state: the pause icon's tag (0 or 1) and the label's tag, which holds
 * the last percent shown.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.annotation.SuppressLint;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.base.network.model.entity.device.CurtainAttrBean;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.WindowCurtainsPresenter;
import cn.alrebex.it.phone.activity.devicenative.widget.NewCurtainView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

/**
 * @description: 窗帘
 */
public class WindowCurtainsFragment extends BaseDeviceNativeFragment<WindowCurtainsPresenter, WindowCurtainsPresenter.IWindowCurtainsView> implements WindowCurtainsPresenter.IWindowCurtainsView, NewCurtainView.OnPercentChangeListener {

    /**
     * Set in initData from business id 23; selects the open/closed-only mode in every method
     * below.
     */
    private boolean isTantron;
    private NewCurtainView mNewCurtainView;
    private Group mGroupOpen;
    private Group mGroupPause;
    private Group mGroupClose;
    private RoundIconView mIvOpen;
    private RoundIconView mIvPause;
    private RoundIconView mIvClose;
    private TextView mTvState;

    private CurtainAttrBean curtainBean;
    /**
     * The percent when a drag began; in the open/closed-only mode it is compared at drag end to
     * pick a direction.
     */
    private int mStartPercent;
    /**
     * Non-null while doCurtainTrack's ticker runs; refreshState checks it to decide whether to
     * draw directly or animate.
     */
    private Subscription mSubscriptionAnim;
    /**
     * Non-null during the 5 s after a drag starts. While it is set, device updates do not redraw
     * the view.
     */
    private Subscription mSubscriptionLock;
    private Subscription mSubscriptionText;
    private Subscription mSubscriptionPause;

    @Override
    public void updateDevice() {
        // Without a lock, the page is redrawn and label clearing is scheduled. With a lock, the
        // reported value is only compared: a drag to 40 that the device reports as 40 releases the
        // lock early, so the next update redraws.
        if (mSubscriptionLock == null) {
            refreshState(false);
            clearTextState();
        } else {
            curtainBean = roomDevice.decodeAttributeAlways(CurtainAttrBean.class);
            int curtainPercentage = curtainBean.getOpen_percentage();
            if (curtainPercentage == mNewCurtainView.getPercent()) {
                cancelSubscriptionLock();
            }
        }
    }

    @Override
    protected WindowCurtainsPresenter initPresenter() {
        return new WindowCurtainsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_window_curtains_native;
    }

    @Override
    public String getLogTag() {
        return WindowCurtainsFragment.class.getSimpleName();
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        mNewCurtainView = content.findViewById(R.id.curtain_view);
        mGroupOpen = content.findViewById(R.id.group_open);
        mGroupPause = content.findViewById(R.id.group_pause);
        mGroupClose = content.findViewById(R.id.group_close);
        mIvOpen = content.findViewById(R.id.iv_open);
        mIvPause = content.findViewById(R.id.iv_pause);
        mIvClose = content.findViewById(R.id.iv_close);
        mTvState = content.findViewById(R.id.tv_state);
        // Tag 0 means the last action was open or close; 1 means pause or a drag. setTextState
        // reads it to choose between a direction text and a blank label.
        mIvPause.setTag(0);
        addOnClickListener(content, mGroupOpen);
        addOnClickListener(content, mGroupPause);
        addOnClickListener(content, mGroupClose);
        mNewCurtainView.setOnPercentChangeListener(this);
    }

    private void addOnClickListener(View content, final Group group) {
        // Each view referenced by the Group gets its own listener that reports the Group's id,
        // which is why doSwitch compares against group ids.
        for (int id : group.getReferencedIds()) {
            content.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doSwitch(group.getId());
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        isTantron = roomDevice.getBusiness_id() == 23;
        refreshState(true);
    }

    private void refreshState(boolean isFirst) {
        curtainBean = roomDevice.decodeAttributeAlways(CurtainAttrBean.class);
        if (!isTantron) {
            int curtainPercentage = curtainBean.getOpen_percentage();
            setTextState(curtainPercentage);
            mNewCurtainView.setPercent(curtainPercentage);
            mNewCurtainView.setEnabled(true);
        } else {
            mNewCurtainView.hideThumb();
            mTvState.setVisibility(View.GONE);
            // This mode has no real percentage, so the open flag maps to 100 or 0.
            int curtainPercentage = curtainBean.isOpen() ? 100 : 0;
            // The first draw with no animation running sets the position directly. Later updates
            // either freeze on pause (stop the animation, dim pause) or animate toward the
            // reported end.
            if (mSubscriptionAnim == null && isFirst) {
                setTextState(curtainPercentage);
                mNewCurtainView.setPercent(curtainPercentage);
            } else if (curtainBean.isPause()) {
                mTvState.setText("");
                mIvPause.setAlpha(0.3f);
                cancelSubscriptionAnim();
            } else {
                doCurtainTrack(curtainBean.isOpen());
            }
            mNewCurtainView.setEnabled(false);
        }
        // Offline dims all three buttons to 0.3 and disables dragging; doSwitch needs alpha 1, so
        // dimmed buttons ignore taps.
        if (!isOnline()) {
            mIvOpen.setAlpha(0.3f);
            mIvPause.setAlpha(0.3f);
            mIvClose.setAlpha(0.3f);
            mNewCurtainView.setEnabled(false);
        }
    }

    private void doSwitch(int viewId) {
        // Any button press releases the drag lock so the next device update redraws.
        cancelSubscriptionLock();
        String option = "";
        // Open is ignored at 100 or while dimmed. Only the percentage mode animates locally here;
        // the other mode waits for the device report to start animating in refreshState.
        if (viewId == R.id.group_open && mNewCurtainView.getPercent() != 100 && mIvOpen.getAlpha() == 1) {
            option = "on";
            mIvOpen.startAnim(true);
            if (!isTantron) {
                doCurtainTrack(true);
                mTvState.setText(R.string.open_ing);
            }
            mIvPause.setTag(0);
        } else if (viewId == R.id.group_pause && mIvPause.getAlpha() == 1) {
            option = "pause";
            mIvPause.startAnim(true);
            if (!isTantron) {
                cancelSubscriptionAnim();
                if ((mNewCurtainView.getPercent() != 0 && mNewCurtainView.getPercent() != 100)) {
                    mTvState.setText("");
                }
            }
            // Marks a pause, so the next intermediate percent blanks the label and schedules the
            // tag reset.
            mIvPause.setTag(1);
        } else if (viewId == R.id.group_close && mNewCurtainView.getPercent() != 0 && mIvClose.getAlpha() == 1) {
            option = "off";
            mIvClose.startAnim(true);
            if (!isTantron) {
                doCurtainTrack(false);
                mTvState.setText(R.string.close_ing);
            }
            mIvPause.setTag(0);
        }
        // Nothing is sent when no branch matched, for example pressing close at 0.
        if (!TextUtils.isEmpty(option)) {
            mPresenter.doSwitch(roomDevice, option);
        }
    }

    /**
     * 0 and 100 get fixed texts. In between, direction comes from the previous percent in the
     * label's tag: 60 then 40 reads as closing. The first intermediate value after the tag is null
     * leaves the text unchanged. A pause tag other than 0 blanks the label and resets the tag 2 s
     * later.
     */
    private void setTextState(int percent) {
        if (percent == 0) {
            mTvState.setText(R.string.close_already);
        } else if (percent == 100) {
            mTvState.setText(R.string.open_already);
        } else if (mTvState.getTag() != null && mTvState.getTag() instanceof Integer) {
            if (mIvPause.getTag() != null && (int) mIvPause.getTag() == 0) {
                if ((int) mTvState.getTag() > percent) {
                    mTvState.setText(R.string.close_ing);
                } else {
                    mTvState.setText(R.string.open_ing);
                }
            } else {
                mTvState.setText("");
                clearPauseState();
            }
        }
        // Stored for the next call's direction comparison.
        mTvState.setTag(percent);
        // Button alphas change only while online. In the open/closed-only mode only pause toggles;
        // otherwise 100 dims open and 0 dims close, while pause stays lit.
        if (isOnline()) {
            if (isTantron) {
                mIvPause.setAlpha(percent == 100 || percent == 0 ? 0.3f : 1f);
            } else {
                mIvOpen.setAlpha(percent == 100 ? 0.3f : 1f);
                mIvPause.setAlpha(1f);
                mIvClose.setAlpha(percent == 0 ? 0.3f : 1f);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void doCurtainTrack(final boolean isOpen) {
        cancelSubscriptionAnim();
        Flowable.interval(50, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Subscription>() {
            @Override
            public void accept(Subscription subscription) {
                mSubscriptionAnim = subscription;
            }
        }).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                int percent;
                if (isOpen) {
                    percent = Math.min(100, mNewCurtainView.getPercent() + 1);
                    mTvState.setText(R.string.open_ing);
                } else {
                    percent = Math.max(0, mNewCurtainView.getPercent() - 1);
                    mTvState.setText(R.string.close_ing);
                }
                mNewCurtainView.setPercent(percent);
                // Reaching either end stops the ticker and sets the final text and button alphas
                // through setTextState.
                if (percent == 100 || percent == 0) {
                    cancelSubscriptionAnim();
                    setTextState(percent);
                    if (isTantron) {
                        mIvPause.setAlpha(0.3f);
                    }
                } else {
                    if (isTantron) {
                        mIvPause.setAlpha(1f);
                    }
                    mIvOpen.setAlpha(1f);
                    mIvClose.setAlpha(1f);
                }
            }
        });
    }

    private void cancelSubscriptionAnim() {
        if (mSubscriptionAnim != null) {
            mSubscriptionAnim.cancel();
            mSubscriptionAnim = null;
        }
    }

    @SuppressLint("CheckResult")
    private void lockCurtainTrack() {
        cancelSubscriptionLock();
        Flowable.just("").delay(5000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Subscription>() {
            @Override
            public void accept(Subscription subscription) {
                mSubscriptionLock = subscription;
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String aLong) {
                cancelSubscriptionLock();
            }
        });
    }

    private void cancelSubscriptionLock() {
        if (mSubscriptionLock != null) {
            mSubscriptionLock.cancel();
            mSubscriptionLock = null;
        }
    }

    @SuppressLint("CheckResult")
    private void clearTextState() {
        // Only the percentage mode clears the label: after 2 s it is blanked if the curtain sits
        // between 0 and 100, and end-state texts stay.
        if (!isTantron) {
            cancelSubscriptionText();
            Flowable.just("").delay(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Subscription>() {
                @Override
                public void accept(Subscription subscription) {
                    mSubscriptionText = subscription;
                }
            }).subscribe(new Consumer<String>() {
                @Override
                public void accept(String aLong) {
                    cancelSubscriptionText();
                    if ((mNewCurtainView.getPercent() != 0 && mNewCurtainView.getPercent() != 100)) {
                        mTvState.setText("");
                    }
                }
            });
        }
    }

    private void cancelSubscriptionText() {
        if (mSubscriptionText != null) {
            mSubscriptionText.cancel();
            mSubscriptionText = null;
        }
    }

    @SuppressLint("CheckResult")
    private void clearPauseState() {
        // A pending reset is not restarted; after 2 s the pause tag returns to 0 so direction
        // texts can show again.
        if (mSubscriptionPause == null) {
            Flowable.just("").delay(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Subscription>() {
                @Override
                public void accept(Subscription subscription) {
                    mSubscriptionPause = subscription;
                }
            }).subscribe(new Consumer<String>() {
                @Override
                public void accept(String aLong) {
                    cancelSubscriptionPause();
                    mIvPause.setTag(0);
                }
            });
        }
    }

    private void cancelSubscriptionPause() {
        if (mSubscriptionPause != null) {
            mSubscriptionPause.cancel();
            mSubscriptionPause = null;
        }
    }

    @Override
    public void onStartTrackTouch(int percent) {
        // Locks so that device updates during the drag do not move the view under the finger.
        mStartPercent = percent;
        lockCurtainTrack();
    }

    @Override
    public void onStopTrackTouch(int percent) {
        if (isTantron) {
            // Only direction matters here: a drag from 30 to 70 sends open, and an equal start and
            // end sends nothing.
            if ((percent - mStartPercent) > 0) {
                doSwitch(R.id.group_open);
            } else if ((percent - mStartPercent) < 0) {
                doSwitch(R.id.group_close);
            }
        } else {
            // Sends the exact percent and marks the tag as 1, so setTextState blanks an
            // intermediate label instead of guessing a direction.
            mPresenter.setPercent(roomDevice, percent);
            mIvPause.setTag(1);
            setTextState(percent);
        }
    }

    @Override
    public void onPercentChange(int percent) {
        // The label stays blank while the user drags.
        mTvState.setText("");
    }

    @Override
    public void onDestroy() {
        // Cancels all four subscriptions so no delayed callback touches views after the fragment
        // is destroyed.
        super.onDestroy();
        cancelSubscriptionLock();
        cancelSubscriptionAnim();
        cancelSubscriptionText();
        cancelSubscriptionPause();
    }

}
