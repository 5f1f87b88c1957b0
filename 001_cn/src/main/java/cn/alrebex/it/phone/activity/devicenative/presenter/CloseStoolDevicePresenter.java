/*
 * Controls a smart toilet screen and animates the progress of its running program. The changeMode
 * overloads turn a node id or adapter mode type into an on/off or zero-prefixed level command sent
 * through the control that initControl creates; a failure shows a retry toast and hides the view's
 * loading dialog. getMode ranks the bean's flags into a mode number from 0 to 6, getMaxModeTime
 * turns that into seconds, and startProgressAnim ticks once per second up to it, pushing progress
 * and, for the automatic programs, the current phase to the view. Detaching the view cancels the
 * timer.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.adapter.CloseStoolModeAdapter;
import cn.alrebex.it.phone.activity.devicenative.bean.ClosestoolAttrBean;
import cn.alrebex.it.phone.modularity.adapter.control.CloseStoolControl;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * The type Close stool device presenter.
 */
public class CloseStoolDevicePresenter extends BaseDeviceNativePresenter<CloseStoolDevicePresenter.IClosestoolView> {

    /**
     * 妇女洗 洗  烘干
     */
    public static final int[] sWomanWashGroup = new int[]{65, 10, 175};
    /**
     * 清洗马桶（洗 + 烘）
     */
    public static final int[] sWashToiletGroup = new int[]{65, 10, 175};

    /**
     * 单独烘干
     */
    public static final int DRY_DURATION = 180;
    /**
     * 单独冲水
     */
    public static final int FLUSHING_DURATION = 16;

    /**
     * 单独洗
     */
    public static final int WASH_DURATION = 188;

    /**
     * 自控对象
     */
    private CloseStoolControl mControl;

    /**
     * RxJava 异步 播放 模式
     */
    private Subscription mProgressSubscription;

    /**
     * Init control.
     *
     * @param d the d
     */
    public void  initControl(RoomDevice d) {
        // Must run before any changeMode overload, since they all go through mControl; calling it
        // again replaces the control with one for the new device.
        mControl = new CloseStoolControl(d);
    }

    /**
     * 切换模式
     *
     * @param nodeid 模式节点ID
     */
    public void changeMode(final String nodeid) {
        // Defaults to switching the node on.
        changeMode(nodeid, true);
    }

    /**
     * 切换模式
     *
     * @param nodeid 模式节点ID
     * @param isOpen 是否选中
     */
    public void changeMode(final String nodeid, final boolean isOpen) {
        mControl.changeMode(nodeid, isOpen, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String m) {
                // Only a successful flushing command is reported back to the view; other node ids
                // get no success notification.
                if (TextUtils.equals(nodeid, "flushing") && mView != null) {
                    mView.onFlushingSuccess();
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String errorDesc) {
                // Every failure shows the same retry toast whatever the error code, then hides the
                // loading dialog if the view is still attached.
                ToastUtil.toastError(R.string.op_fail_try_again);
                if (mView != null) {
                    mView.hideLoadingDialog();
                }
            }
        });
    }

    /**
     * 修改模式
     *
     * @param item the item
     * @param pos the pos
     */
    public void changeMode(CloseStoolModeAdapter.ModeType item, int pos) {
        String nodeid = "";
        switch (item) {
            case WIND_TEMP:
                nodeid = "wind_temperature";
                break;

            case WATER_TEMP:
                nodeid = "water_temperature";
                break;

            case SEAT_TEMP:
                nodeid = "seat_temperature";
                break;

            // The adapter position is zero based but the device scale for pressure and spray gun
            // runs from 1 to 5, so these two are shifted by one; the temperature types are sent as
            // they are.
            case WATER_PRESSURE:
                nodeid = "hydraulic_pressure";
                //水压 0-4   ----》 1-5（转）
                pos++;
                break;

            case WATER_POS:
                nodeid = "spray_gun";
                //水量枪 0-4   ----》 1-5（转）
                pos++;
                break;

            default:
                break;
        }

        // The level is sent as a string by prefixing a zero: temperature position 2 becomes 02,
        // and pressure position 4 becomes 5 and then 05.
        mControl.changeMode(nodeid, "0" + pos, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String m) {

            }

            @Override
            public void onFailure(String method, int errorCode, String errorDesc) {
                ToastUtil.toastError(R.string.op_fail_try_again);
                if (mView != null) {
                    mView.hideLoadingDialog();
                }
            }
        });
    }


    /**
     *  切换模式 boolean
     *
     * @param item the item
     * @param isOpen the is open
     */
    public void changeMode(CloseStoolModeAdapter.ModeType item, boolean isOpen) {
        String nodeid = "";
        switch (item) {
            case MASSAGE_MODE:
                nodeid = "massage";
                break;
            case NIGHT_LIGHT:
                nodeid = "night_light";
                break;

            case WATER_AUTO:
                nodeid = "auto_flushing";
                break;

            default:
                break;
        }


        // Same flow as the level overload, but these switch-like modes send an on/off state
        // instead of a level.
        mControl.changeMode(nodeid, isOpen, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String m) {

            }

            @Override
            public void onFailure(String method, int errorCode, String errorDesc) {
                ToastUtil.toastError(R.string.op_fail_try_again);
                if (mView != null) {
                    mView.hideLoadingDialog();
                }
            }
        });
    }


    /**
     * Start progress anim.
     *
     * @param mode the mode
     */
    @SuppressLint("CheckResult")
    public void startProgressAnim(final int mode) {
        // 5: 自动清洗马桶, 6: 自动妇女洗
        final boolean isGroupMode = mode == 5 || mode == 6;

        // Cancelling first keeps at most one timer feeding the view when a new program starts.
        cancelProgress();
        // Emits 0 through the maximum time inclusive, one value per second starting at once; for
        // mode 5 the maximum is 65 + 10 + 175 = 250, so 251 ticks. The timer is subscribed on the
        // io scheduler and its ticks are delivered on the main thread.
        Flowable.intervalRange(0, getMaxModeTime(mode) + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Kept so cancelProgress and onDetachView can stop the timer; requesting
                        // Long.MAX_VALUE asks for unbounded demand so every tick is delivered.
                        mProgressSubscription = s;
                        mProgressSubscription.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (mView != null) {
                            // The tick value is the elapsed seconds, converted from long to int
                            // through its decimal string.
                            mView.updateProgress(Integer.parseInt(String.valueOf(aLong)));
                            int[] group = getGroupDuration(mode);
                            // Only the automatic programs switch phases: with the group 65, 10,
                            // 175, ticks 0 to 64 show animation 2, ticks 65 to 74 show 4, ticks 75
                            // to 249 show 3, and the final tick 250 leaves the last phase in
                            // place.
                            if (isGroupMode) {
                                if (aLong < group[0]) {
                                    mView.updateSingleModeAnim(2);
                                } else if (aLong < group[0] + group[1]) {
                                    mView.updateSingleModeAnim(4);
                                } else if (aLong < (group[0] + group[1] + group[2])) {
                                    mView.updateSingleModeAnim(3);
                                }

                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                        // Three seconds after the last tick the view is returned to standby if
                        // still attached; a cancelled timer never completes, so only a run that
                        // reaches its end schedules this.
                        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    mView.restoreStandBy();
                                }
                            }
                        }, 3000);
                    }
                });

    }


    /**
     * Gets group duration.
     *
     * @param mode the mode
     * @return the group duration
     */
    public int[] getGroupDuration(int mode) {
        // Mode 5 selects the toilet wash group; every other value, not only 6, gets the woman wash
        // group.
        return mode == 5 ? sWashToiletGroup : sWomanWashGroup;
    }

    /**
     * Cancel progress.
     */
    public void cancelProgress() {
        // Does nothing before the first timer has subscribed; after cancelling, the field still
        // holds the old subscription.
        if (null != mProgressSubscription) {
            mProgressSubscription.cancel();
        }

    }

    /**
     * Format time string.
     *
     * @param timeTotal the time total
     * @return the string
     */
    public String formatTime(int timeTotal) {
        StringBuilder str = new StringBuilder();

        // Splits whole seconds into minutes and seconds: 250 gives 04:10 and 605 gives 10:05.
        long minutes = timeTotal / 60;
        int sec = timeTotal % 60;

        str.append(unitFormat(minutes)).append(":").append(unitFormat(sec));
        return str.toString();

    }

    private static String unitFormat(long i) {
        String retStr;
        // Pads only 0 to 9 with a leading zero; larger and negative values are printed as they
        // are.
        if (i >= 0 && i < 10) {
            retStr = "0" + i;
        } else {
            retStr = "" + i;
        }

        return retStr;
    }


    /**
     * Gets max mode time.
     *
     * @param bean the bean
     * @return the max mode time
     */
    public int getMaxModeTime(ClosestoolAttrBean bean) {
        return getMaxModeTime(getMode(bean));
    }

    /**
     * Gets max mode time.
     *
     * @param mode the mode
     * @return the max mode time
     */
    public int getMaxModeTime(int mode) {
        int maxTime;
        // Automatic programs last the sum of their three phases, 250 seconds; flushing lasts 16
        // and drying 180, and every other mode, including 0 for idle, falls back to the wash time
        // of 188.
        if (mode == 5 || mode == 6) {

            int[] group = getGroupDuration(mode);
            maxTime = group[0] + group[1] + group[2];
        } else if (mode == 4) {
            maxTime = FLUSHING_DURATION;
        } else if (mode == 3) {
            maxTime = DRY_DURATION;
        } else {
            maxTime = WASH_DURATION;
        }

        return maxTime;
    }

    /**
     * Join string string.
     *
     * @param type the type
     * @return the string
     */
    public String joinString(int type, ClosestoolAttrBean bean) {
        Context ctx = AppTrace.getContext();
        String title = "";
        String level = "";
        int intlevel = -1;
        // Type 1, 2 or 3 picks wind, water or seat temperature; any other type leaves the title
        // empty and the level at -1, so the result is just the separator.
        switch (type) {
            case 1:
                title = ctx.getString(R.string.wind_temperature);
                intlevel = getLevel(bean.getWind_temperature());
                break;

            case 2:
                title = ctx.getString(R.string.water_temperature);
                intlevel = getLevel(bean.getWater_temperature());
                break;

            case 3:
                title = ctx.getString(R.string.seat_temperature);
                intlevel = getLevel(bean.getSeat_temperature());
                break;

            default:
                break;
        }
        // Example: type 2 with water temperature 02 yields the water temperature title, the bar
        // separator and the middle label.
        switch (intlevel) {
            case 0:
                level = ctx.getString(R.string.temperature_close);
                break;
            case 1:
                level = ctx.getString(R.string.temperature_low);
                break;
            case 2:
                level = ctx.getString(R.string.temperature_middle);
                break;
            case 3:
                level = ctx.getString(R.string.temperature_high);
                break;

            default:
                break;
        }
        return new StringBuilder()
                .append(TextUtils.isEmpty(title) ? "" : title)
                .append(" | ")
                .append(TextUtils.isEmpty(level) ? "" : level)
                .toString();
    }

    /**
     * Gets level.
     *
     * @param level the level
     * @return the level
     */
    public int getLevel(String level) {
        int ret = 0;
        // Null, empty and any unrecognised string all map to 0, which joinString shows as the off
        // label.
        if (!TextUtils.isEmpty(level)) {
            switch (level) {
                case "00":
                    ret = 0;
                    break;
                case "03":
                    ret = 3;
                    break;
                case "01":
                    ret = 1;
                    break;
                case "02":
                    ret = 2;
                    break;
                default:
                    break;
            }

        }
        return ret;
    }

    /**
     * 是否是 正在工作
     *
     * @param bean the bean
     * @return the boolean
     */
    public boolean isWorking(ClosestoolAttrBean bean) {
        // True when any of the six program flags is set, whichever it is.
        return bean.isToilet_wash() || bean.isWoman_wash() || bean.isDry() || bean.isFlushing() || bean.isAuto_toilet_wash() || bean.isAuto_woman_wash();
    }

    /**
     * 获取当前模式
     *
     * @param bean the bean
     * @return the mode
     */
    public int getMode(ClosestoolAttrBean bean) {
        // Checks run in a fixed priority, so when several flags are set the automatic programs
        // win: auto toilet wash 5, auto woman wash 6, toilet wash 1, woman wash 2, dry 3, flushing
        // 4, and 0 when none is set.
        return bean.isAuto_toilet_wash() ? 5
                : bean.isAuto_woman_wash() ? 6
                : bean.isToilet_wash() ? 1
                : bean.isWoman_wash() ? 2
                : bean.isDry() ? 3
                : bean.isFlushing() ? 4
                : 0;
    }

    /**
     * 获取当前模式 String
     *
     * @param bean the bean
     * @return the mode string
     */
    public String getModeString(ClosestoolAttrBean bean) {
        // Unlike getMode, each later check overwrites the earlier one, so with several flags set
        // the last match decides the text, flushing first; with none set the result is an empty
        // string.
        int res = -1;
        if (bean.isAuto_toilet_wash()) {
            res = R.string.closestool_toilet_wash_dry;
        }
        if (bean.isAuto_woman_wash()) {
            res = R.string.closestool_woman_wash_dry;
        }
        if (bean.isToilet_wash()) {
            res = R.string.closestool_toilet_wash;
        }
        if (bean.isWoman_wash()) {
            res = R.string.closestool_woman_wash;
        }
        if (bean.isDry()) {
            res = R.string.closestool_dry;
        }
        if (bean.isFlushing()) {
            res = R.string.closestool_flush;
        }

        // The in-progress prefix string is placed before the mode name.
        return res == -1 ? "" : new StringBuilder().append(AppTrace.getContext().getString(R.string.doing)).append(AppTrace.getContext().getString(res)).toString();
    }


    @Override
    public void onDetachView() {
        super.onDetachView();
        // Stops the progress timer together with the screen, so ticks do not keep running after
        // detach.
        cancelProgress();
    }

    /**
     * The interface Closestool view.
     */
    public interface IClosestoolView extends IDeviceView {
        /**
         * Show loading dialog.
         */
        void showLoadingDialog();

        /**
         * Hide loading dialog.
         */
        void hideLoadingDialog();

        /**
         * On flushing success.
         */
        void onFlushingSuccess();

        /**
         * Update progress.
         *
         * @param currProgress the curr progress
         */
        void updateProgress(int currProgress);

        /**
         * Update single mode anim.
         *
         * @param anim the anim
         */
        void updateSingleModeAnim(int anim);

        /**
         * Restore stand by.
         */
        void restoreStandBy();
    }
}
