/*
 * Shows a device card's control icon as two stacked images, the closed icon in mIvStart and the
 * open icon in mIvEnd, and expresses the on/off state through their alpha together with a
 * background mask and the card's control buttons. A caller first sets the card type and data
 * through setData, setCurtainData or setPusherWindowData, then calls bindRootView, which hooks the
 * card root's touch listeners. A press flips mIsOpen on ACTION_DOWN and starts an AnimatorSet: a
 * scale bounce that pauses near its peak until the finger lifts, then a fade that crossfades icon,
 * mask and controls toward the new state. Merged cards whose devices are all offline get a short
 * horizontal shake instead. cancelAnim reverts the flip while the set is running, so mIsOpen,
 * mDeviceCount, mRoomDevice and mAnimatorSet are shared by the data setters, the touch handlers
 * and the animator listeners.
 */
package cn.alrebex.it.phone.modularity.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.baseui.R;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.helper.EnvironmentTipHelper;
import cn.alrebex.it.hdhome.base.network.model.entity.device.AirCleanerBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.CurtainAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.WaterHeaterAttrBean;
import cn.alrebex.it.hdhome.base.ui.dialog.BottomOfflineDialog;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.modularity.adapter.delegate.DelegateTypeConfig;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

/**
 * 控制icon
 */
public class CardIconView extends RelativeLayout {
    /**
     * Log tag for the percentage messages written by the curtain and pusher setters.
     */
    public static final String TAG = CardIconView.class.getSimpleName();
    /**
     * Delay in milliseconds after which the countdown started on ACTION_DOWN cancels its own
     * subscription.
     */
    private static final int CLICK_DELAY = 1000;
    /**
     * Length of the scale bounce mAnimatorStart in milliseconds.
     */
    private static final int DURATION_START = 650;
    /**
     * Length of the fade mAnimatorEnd in milliseconds.
     */
    private static final int DURATION_END = 400;
    /**
     * Length of one full shake in milliseconds.
     */
    private static final int DURATION_SHAKE = 150;
    /**
     * Start delay of the fade, so an unpaused click animation lasts 650 + 200 + 400 = 1250 ms.
     */
    private static final int DURATION_INTERVAL = 200;
    /**
     * Compared with mDeviceCount in setTextState to tell a single card from a merged one.
     */
    private static final int SINGLE_CARD = 1;
    /**
     * Scale at which the bounce pauses; the bounce runs 1 → 1.2 → 0.9 → 1, so 1.18 is reached just
     * before the 1.2 peak on the rising leg.
     */
    private static final float VALUE_HALF = 1.18f;
    private ViewGroup mLayoutRipple;
    private ViewGroup mLayoutRoot;
    private ImageView mIvStart;
    private ImageView mIvEnd;
    private View mViewBg;
    /**
     * State the card shows. dealOnTouch flips it on ACTION_DOWN before the animation runs, and
     * cancelAnim flips it back while the set is still running.
     */
    private boolean mIsOpen = true;
    private View.OnClickListener mOnClickListener;
    /**
     * Rebuilt by setImageViewAlpha on each data refresh and null until the first data setter runs,
     * so touches and autoStartAnim need a data setter first.
     */
    private AnimatorSet mAnimatorSet;
    /**
     * False from ACTION_DOWN until resumeAnim or autoStartAnim sets it; while it is false the
     * bounce listener pauses the set.
     */
    private boolean mIsActionUp;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, stored by the dispatch listener.
     */
    private int mStartX;
    private int mStartY;
    private boolean mIsEditMode;
    /**
     * 1 for a single-device card, more for a merged card; it selects the online rule, shake versus
     * click animation and the label format.
     */
    private int mDeviceCount;
    private ValueAnimator mAnimatorShake;
    private ValueAnimator mAnimatorStart;
    private ValueAnimator mAnimatorEnd;
    /**
     * Handle of the running countdown; non-null only while a press is under a second old and not
     * yet cancelled.
     */
    private Subscription mSubscription;
    private boolean mIsSmall;
    /**
     * Drawable resource ids: the open icon goes into mIvEnd, the closed icon into mIvStart.
     */
    private int mIconsOpen;
    private int mIconsClose;
    private Context mContext;
    /**
     * Private copy of the devices on the card, read by isOnline for merged cards.
     */
    private List<RoomDevice> mRoomDeviceList;
    /**
     * When true, initViewBg hides the mask and refreshData hides mask and ripple.
     */
    protected boolean mIsPackage;
    private EnvironmentTipHelper mEnvironmentTipHelper;
    private BottomOfflineDialog mOfflineDialog;
    /**
     * First device of the list, or the device last passed to refreshData.
     */
    private RoomDevice mRoomDevice;

    public CardIconView(Context context) {
        this(context, null);
    }

    public CardIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context is kept for inflation, string lookups and the offline dialog.
     */
    public CardIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mEnvironmentTipHelper = new EnvironmentTipHelper(); // 环境优化
        initView();
    }


    /**
     * Inflates the icon layout into this view, so both images are children of this layout.
     */
    private void initView() {
        View view = View.inflate(mContext, R.layout.view_card_icon, this);
        mIvStart = view.findViewById(R.id.iv_start);
        mIvEnd = view.findViewById(R.id.iv_end);
    }

    /**
     * Needs to come before a data setter, since icon choice and click interception read mIsSmall.
     */
    public CardIconView setCardType(boolean isSmall) {
        mIsSmall = isSmall;
        return this;
    }

    public CardIconView setIsPackage(boolean isPackage) {
        mIsPackage = isPackage;
        return this;
    }

    /**
     * Takes the open state from MarshallDeviceUtil.isOpen.
     */
    public CardIconView setData(RoomDevice roomDevice) {
        return setData(roomDevice, MarshallDeviceUtil.isOpen(roomDevice));
    }

    /**
     * Routes by category: 2 goes to setCurtainData and 181 to setPusherWindowData with the decoded
     * open percentage, ignoring isOpen; for example a category 2 device at 40 percent becomes
     * setCurtainData(device, 40). Any other device is wrapped in a one-item list.
     */
    public CardIconView setData(RoomDevice roomDevice, boolean isOpen) {
        CardIconView curtainData;
        if (roomDevice.getDevice_category_id() == 2) {
            CurtainAttrBean curtainAttrBean = roomDevice.decodeAttributeAlways(CurtainAttrBean.class);
            curtainData = setCurtainData(roomDevice, curtainAttrBean.getOpen_percentage());
        } else if (roomDevice.getDevice_category_id() == 181) {
            CurtainAttrBean curtainAttrBean = roomDevice.decodeAttributeAlways(CurtainAttrBean.class);
            curtainData = setPusherWindowData(roomDevice, curtainAttrBean.getOpen_percentage());
        } else {
            List<RoomDevice> roomDeviceList = new ArrayList<>();
            roomDeviceList.add(roomDevice);
            curtainData = setData(roomDeviceList, isOpen);
        }
        return curtainData;
    }

    // 普通设备data
    public CardIconView setData(List<RoomDevice> roomDeviceList, boolean isOpen) {
        // The list must be non-empty, as get(0) is read next; mDeviceCount follows the copy's
        // size.
        mRoomDeviceList = new ArrayList<>(roomDeviceList);
        mRoomDevice = roomDeviceList.get(0);
        mIsOpen = isOpen;
        mDeviceCount = mRoomDeviceList.size();
        // A merged card keeps a running animation untouched and ignores the new icons. A single
        // card always takes the new icons but keeps its running animation.
        if (!isAnimRunning() || mDeviceCount <= 1) {
            // Offline devices use the same icon for both images, so the crossfade shows no change.
            if (isOnline()) {
                mIconsOpen = DeviceStatusUtil.getDeviceIconsOpen(mRoomDevice, mDeviceCount, mIsSmall);
                mIconsClose = DeviceStatusUtil.getDeviceIconsClose(mRoomDevice, mDeviceCount, mIsSmall);
            } else {
                mIconsOpen = DeviceStatusUtil.getDeviceIconsOffline(mRoomDevice, mDeviceCount, mIsSmall);
                mIconsClose = mIconsOpen;
            }
            mIvStart.setImageResource(mIconsClose);
            mIvEnd.setImageResource(mIconsOpen);
            // Alphas and the set are only rebuilt when idle, so a running set stays the one
            // mAnimatorSet refers to, which cancelAnim and resumeAnim act on.
            if (!isAnimRunning()) {
                setImageViewAlpha();
            }
        }
        return this;
    }

    // 窗帘data
    public CardIconView setCurtainData(RoomDevice roomDevice, int curtainPercent) {
        mRoomDeviceList = new ArrayList<>();
        mRoomDeviceList.add(roomDevice);
        mRoomDevice = roomDevice;
        mIsOpen = true;
        mDeviceCount = mRoomDeviceList.size();
        BHLog.d(TAG, "curtainPercent:" + curtainPercent);
        mIconsOpen = DeviceStatusUtil.getCurtainIcon(curtainPercent, roomDevice, mIsSmall);
        mIconsClose = mIconsOpen;
        mIvStart.setImageResource(mIconsClose);
        mIvEnd.setImageResource(mIconsOpen);
        setImageViewAlpha();
        return this;
    }

    // 窗帘合并卡片data
    public CardIconView setCurtainData(long folderId, List<RoomDevice> roomDeviceList) {
        mRoomDeviceList = new ArrayList<>(roomDeviceList);
        mRoomDevice = roomDeviceList.get(0);
        mIsOpen = true;
        mDeviceCount = mRoomDeviceList.size();
        int curtainPercent1 = DeviceUtil.getOpenPercent(roomDeviceList.get(0), true);
        int curtainPercent2 = DeviceUtil.getOpenPercent(roomDeviceList.get(1), true);
        BHLog.d(TAG, "curtainPercent1:" + curtainPercent1 + " ----- curtainPercent2:" + curtainPercent2);
        mIconsOpen = DeviceStatusUtil.getCurtainTwoIcon(curtainPercent1, curtainPercent2, mRoomDevice, isOnline(), mIsSmall);
        mIconsClose = DeviceStatusUtil.getCurtainTwoIcon(curtainPercent1, curtainPercent2, mRoomDevice, isOnline(), mIsSmall);
        mIvStart.setImageResource(mIconsClose);
        mIvEnd.setImageResource(mIconsOpen);
        if (!isAnimRunning()) {
            setImageViewAlpha();
        }
        return this;
    }

    // 推杆窗data
    public CardIconView setPusherWindowData(RoomDevice roomDevice, int curtainPercent) {
        mRoomDeviceList = new ArrayList<>();
        mRoomDeviceList.add(roomDevice);
        mRoomDevice = roomDevice;
        mIsOpen = true;
        mDeviceCount = mRoomDeviceList.size();
        BHLog.d(TAG, "curtainPercent:" + curtainPercent);
        mIconsOpen = DeviceStatusUtil.getCurtainIcon(curtainPercent, roomDevice, mIsSmall);
        mIconsClose = mIconsOpen;
        mIvStart.setImageResource(mIconsClose);
        mIvEnd.setImageResource(mIconsOpen);
        setImageViewAlpha();
        return this;
    }

    // 推杆合并卡片data
    public CardIconView setPusherWindowData(long folderId, List<RoomDevice> roomDeviceList) {
        mRoomDeviceList = new ArrayList<>(roomDeviceList);
        mRoomDevice = roomDeviceList.get(0);
        mIsOpen = true;
        mDeviceCount = mRoomDeviceList.size();
        if (isOnline()) {
            mIconsOpen = DeviceStatusUtil.getDeviceIconsOpen(mRoomDevice, mDeviceCount, mIsSmall);
            mIconsClose = DeviceStatusUtil.getDeviceIconsClose(mRoomDevice, mDeviceCount, mIsSmall);
        } else {
            mIconsOpen = DeviceStatusUtil.getDeviceIconsOffline(mRoomDevice, mDeviceCount, mIsSmall);
            mIconsClose = mIconsOpen;
        }
        mIvStart.setImageResource(mIconsClose);
        mIvEnd.setImageResource(mIconsOpen);
        if (!isAnimRunning()) {
            setImageViewAlpha();
        }
        return this;
    }

    /**
     * Attaches to the card root only on the first non-null call; later calls only refresh the mask
     * and ripple. It should follow a data setter, because initViewBg reads the device list and the
     * root needs view_bg and layout_top, which initViewBg uses without null checks.
     */
    public CardIconView bindRootView(ViewGroup layoutRoot) {
        if (layoutRoot == null) {
            return this;
        }
        if (mLayoutRoot == null) {
            mLayoutRoot = layoutRoot;
            mLayoutRipple = mLayoutRoot.findViewById(cn.alrebex.it.phone.R.id.layout_top);
            mViewBg = mLayoutRoot.findViewById(cn.alrebex.it.phone.R.id.view_bg);
            mLayoutRoot.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dealOnTouch(v, event);
                    // Returning false leaves the event unconsumed, so the root's own click
                    // handling still runs after dealOnTouch.
                    return false;
                }
            });
            // Only a CardRootLayout root gets the dispatch-level filter below.
            dispatchRootView(mLayoutRoot);
        }
        initViewBg();
        return this;
    }

    /**
     * Sets the mask alpha, ripple and mask visibility for the current state under the same
     * running-animation guard as setData.
     */
    private void initViewBg() {
        if (!isAnimRunning() || mDeviceCount <= 1) {
            if (mIsEditMode) {
                mViewBg.setAlpha(0f);
            } else {
                // Online and open gives a transparent mask (0); offline or off gives an opaque
                // mask (1). Edit mode is always transparent.
                mViewBg.setAlpha((isOnline() && mIsOpen) ? 0 : 1f);
            }
            if (isOnline()) {
                mLayoutRipple.setVisibility(VISIBLE);
                mLayoutRipple.setBackgroundResource(R.drawable.ripple_home_card_common);
            } else {
                mLayoutRipple.setVisibility(INVISIBLE);
            }
            if (mIsPackage) {
                mViewBg.setVisibility(GONE);
            } else {
                mViewBg.setVisibility(VISIBLE);
                mViewBg.setBackgroundResource(R.drawable.shape_home_card_bg_off);
            }
        }
    }

    public boolean isAnimRunning() {
        return mAnimatorSet != null && mAnimatorSet.isRunning();
    }

    /**
     * Installs a dispatch listener that runs for every touch event of the root. It returns true
     * for arrow or detail taps and ordinary card touches, and false in edit mode, for an offline
     * single-device release, for a water-heater error and for category 159 touches outside the
     * controls; CardRootLayout defines what that result means.
     */
    private void dispatchRootView(ViewGroup viewGroup) {
        if (viewGroup instanceof CardRootLayout) {
            CardRootLayout root = (CardRootLayout) viewGroup;
            final ImageView ivArrow = root.findViewById(cn.alrebex.it.phone.R.id.iv_arrow);
            final ImageView ivDetail = root.findViewById(cn.alrebex.it.phone.R.id.iv_detail);
            root.setOnDispatchTouchListener(new CardRootLayout.OnDispatchTouchListener() {
                @Override
                public boolean onDispatchTouch(MotionEvent event) {
                    // Raw screen coordinates, matching the getLocationOnScreen bounds used by
                    // isTouchInView.
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            mStartX = x;
                            mStartY = y;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Moving on an offline card drops any running animation.
                            if (!isOnline()) {
                                cancelAnim();
                                return false;
                            } else {
                                // 按压取消
                                if (mLayoutRipple != null) {
                                    // Dragging outside the ripple area, or outside the root when
                                    // there is no ripple, cancels the press and reverts its flip.
                                    if (!isTouchInView(mLayoutRipple, x, y)) {
                                        cancelAnim();
                                        return true;
                                    }
                                } else if (mLayoutRoot != null) {
                                    if (!isTouchInView(mLayoutRoot, x, y)) {
                                        cancelAnim();
                                        return true;
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            cancelAnim();
                            return true;
                        case MotionEvent.ACTION_UP:
                            // Every release clears the new mark before the checks below decide the
                            // result.
                            MarshallDeviceUtil.removeNewMark(mRoomDevice);
                            break;
                        default:
                            break;
                    }
                    // Arrow and detail taps pass through regardless of edit mode or state.
                    boolean isTouchArrow = isTouchInView(ivArrow, x, y) && ivArrow.getVisibility() == View.VISIBLE;
                    // For a single offline device the detail icon does not count, so the release
                    // reaches the offline dialog branch; with mDeviceCount 1 and offline this is
                    // false.
                    boolean isTouchDetail = isTouchInView(ivDetail, x, y) && ivDetail.getVisibility() == View.VISIBLE
                            && (mDeviceCount != 1 || isOnline());
                    boolean b;
                    if (isTouchArrow || isTouchDetail) {
                        b = true;
                    } else if (mIsEditMode) {
                        b = false;
                    } else if (!isOnline() && isActionUp(event) && mDeviceCount == 1) {
                        // 离线弹框
                        mOfflineDialog = new BottomOfflineDialog(mContext, mRoomDevice);
                        if (!mOfflineDialog.isShowing()) {
                            mOfflineDialog.show();
                        }
                        cancelAnim();
                        b = false;
                    } else {
                        // 环境优化
                        if (isOnline() && isActionUp(event) && mEnvironmentTipHelper.checkIsOptimizing(mRoomDevice, !mIsOpen)) {
                            mEnvironmentTipHelper.showDialog();
                        }
                        // 热水器工作故障弹框
                        if (isOnline() && isActionUp(event) && isWaterHeaterError()) {
                            cancelAnim();
                            b = false;
                        } else {
                            // Category 159 cards pass only touches that land on a control view.
                            if (isOnline() && isOnlyTouchBtnCid()) {
                                b = isTouchControlView(x, y);
                            } else {
                                b = true;
                            }
                        }
                    }
                    return b;
                }
            });
        }
    }

    /**
     * 类别159只在控制按钮区域响应触摸
     */
    private boolean isOnlyTouchBtnCid() {
        return mRoomDevice.getDevice_category_id() == 159;
    }

    /**
     * True when the point lies in any of the seven control views; a view missing from the layout
     * counts as no hit, since isTouchInView returns false for null.
     */
    private boolean isTouchControlView(int x, int y) {
        boolean isTouch = false;
        if (mLayoutRoot != null) {
            // 带控制区域的，rootView dispatchEvent，设置不消费，否则事件不会传递给子view
            RoundIconView ivTopRight = mLayoutRoot.findViewById(cn.alrebex.it.phone.R.id.iv_top_right);
            RoundIconView ivTopLeft = mLayoutRoot.findViewById(cn.alrebex.it.phone.R.id.iv_top_left);
            RoundIconView ivBottomLeft = mLayoutRoot.findViewById(cn.alrebex.it.phone.R.id.iv_bottom_left);
            RoundIconView ivBottomRight = mLayoutRoot.findViewById(cn.alrebex.it.phone.R.id.iv_bottom_right);
            RoundIconView ivCenterTop = mLayoutRoot.findViewById(cn.alrebex.it.phone.R.id.iv_center_top);
            RadioGroup rgState = mLayoutRoot.findViewById(cn.alrebex.it.phone.R.id.rg_state);
            ImageView colorPanel = mLayoutRoot.findViewById(cn.alrebex.it.phone.R.id.sb_color_panel);
            isTouch = isTouchInView(ivTopRight, x, y)
                    || isTouchInView(ivTopLeft, x, y)
                    || isTouchInView(ivBottomLeft, x, y)
                    || isTouchInView(ivBottomRight, x, y)
                    || isTouchInView(ivCenterTop, x, y)
                    || isTouchInView(rgState, x, y)
                    || isTouchInView(colorPanel, x, y);
        }
        return isTouch;
    }

    /**
     * Shake mode is only for merged cards whose devices are all offline; a single offline device
     * uses the click path, but dealOnTouch never starts it because isOnline is false.
     */
    private boolean isShakeAnimCid() {
        return mDeviceCount > 1 && !isOnline();// 多个合并设备，全部离线时
    }

    /**
     * Category 3 with business 106, or any category in disClickCategory, gets no animation; the
     * click listener still runs on release.
     */
    private boolean isEnableClickCategory() {
        int categoryId = mRoomDevice.getDevice_category_id();
        return !((categoryId == 3 && mRoomDevice.getBusiness_id() == 106)
                || DelegateTypeConfig.disClickCategory.contains(categoryId));
    }

    /**
     * The shake animator is built once and reused; a new set wraps it on every call. It moves both
     * images 0 → -20 → 0 → 20 → 0 pixels over 150 ms.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private void initShakeAnim() {
        if (mAnimatorShake == null) {
            mAnimatorShake = ValueAnimator.ofInt(0, -20, 0, 20, 0);
            mAnimatorShake.setDuration(DURATION_SHAKE);
            mAnimatorShake.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    mIvStart.setTranslationX(value);
                    mIvEnd.setTranslationX(value);
                }
            });
        }
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(mAnimatorShake);
    }

    /**
     * Builds the bounce and fade once, then wraps them in a new sequential set on every call.
     */
    private void initClickAnim() {
        if (mAnimatorStart == null) {
            mAnimatorStart = ValueAnimator.ofFloat(1f, 1.2f, 0.9f, 1f);
            mAnimatorStart.setDuration(DURATION_START);
            mAnimatorStart.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    mIvStart.setScaleX(value);
                    mIvStart.setScaleY(value);
                    mIvEnd.setScaleX(value);
                    mIvEnd.setScaleY(value);
                    // 图标放大且未抬起时暂停mAnimatorSet
                    if ((value >= VALUE_HALF || animation.getAnimatedFraction() >= 1f / 3 && value >= 1f) && !mIsActionUp) {
                        // The pause holds the enlarged icon until resumeAnim runs on release or
                        // cancelAnim cancels the set.
                        mAnimatorSet.pause();
                    }
                }
            });
        }
        if (mAnimatorEnd == null) {
            // The fade value 0 → 1 drives the crossfade of open icon, mask and controls.
            mAnimatorEnd = ValueAnimator.ofFloat(0f, 1f);
            mAnimatorEnd.setDuration(DURATION_END);
            mAnimatorEnd.setStartDelay(DURATION_INTERVAL);
            mAnimatorEnd.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Snaps the open icon to the starting side: turning on starts from 0, turning
                    // off from 1.
                    mIvEnd.setAlpha(mIsOpen ? 0f : 1f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Runs once the fade ends, including after end() is called on it from the
                    // cancel listener, so the label follows the current mIsOpen.
                    setTextState();
                }
            });
            mAnimatorEnd.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    if (mIsOpen) {
                        mIvEnd.setAlpha(value);
                        // The mask fades out as the open icon fades in, and the reverse when
                        // turning off.
                        mViewBg.setAlpha(1f - value);
                        // 控制按钮
                        setControlIconAlpha(value);
                    } else {
                        mIvEnd.setAlpha(1f - value);
                        mViewBg.setAlpha(value);
                        // 控制按钮
                        setControlIconAlpha(1f - value);
                    }
                }
            });
        }
        // Each call adds a fresh cancel listener to a new set, while the bounce and fade listeners
        // exist once.
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playSequentially(mAnimatorStart, mAnimatorEnd);
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // isShakeAnimCid is checked at cancel time, so the current online state chooses
                // between resetting offsets and resetting scale.
                if (isShakeAnimCid()) {
                    mIvStart.setTranslationX(0);
                    mIvEnd.setTranslationX(0);
                } else {
                    mIvStart.setScaleX(1f);
                    mIvStart.setScaleY(1f);
                    mIvEnd.setScaleX(1f);
                    mIvEnd.setScaleY(1f);
                    // end() jumps the fade to its final frame using mIsOpen, already reverted by
                    // cancelAnim, so icon, mask and controls show the restored state.
                    mAnimatorEnd.end();
                }
            }
        });
    }

    /**
     * Runs from the root's OnTouchListener for each event after the dispatch listener.
     */
    private void dealOnTouch(final View v, MotionEvent event) {
        // Outside shake mode the mask and ripple from bindRootView are needed, so an unbound card
        // does nothing.
        if (!isShakeAnimCid() && (mViewBg == null || mLayoutRipple == null)) {
            return;
        }
        // 开关
        if (isInterceptClick(v, event)) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without network or cloud login the press is cancelled and a toast shown, and no
                // flip happens.
                if (!isConnected()) {
                    cancelAnim();
                    ToastUtil.toastError(R.string.mobile_network_fail);
                } else {
                    mIsActionUp = false;
                    // The animation only starts for clickable categories that are online, or for a
                    // merged all-offline card, which shakes.
                    if (isEnableClickCategory() && (isOnline() || isShakeAnimCid())) {
                        startCountdown();
                        if (!isShakeAnimCid()) {
                            // Flips before start so the fade listeners animate toward the new
                            // state; an off device pressed becomes true and its open icon fades 0
                            // → 1.
                            mIsOpen = !mIsOpen;
                        }
                        // A second press restarts the set from the beginning; this cancel, unlike
                        // cancelAnim, keeps the flip just made.
                        if (mAnimatorSet.isRunning()) {
                            mAnimatorSet.cancel();
                        }
                        mAnimatorSet.start();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelAnim();
                cancelSubscription();
                break;
            case MotionEvent.ACTION_UP:
                if (!isConnected()) {
                    cancelAnim();
                    cancelSubscription();
                    // A single device takes its state back from the device. A merged card keeps
                    // the state that cancelAnim restored.
                    if (mDeviceCount == 1) {
                        mIsOpen = MarshallDeviceUtil.isOpen(mRoomDevice);
                    }
                    ToastUtil.toastError(R.string.mobile_network_fail);
                } else {
                    if (isEnableClickCategory()) {
                        // Releasing lets a paused bounce continue into the fade.
                        resumeAnim();
                        if (mSubscription != null) {
                            cancelSubscription();
                        }
                    }
                    // The click listener runs on each connected release that was not intercepted,
                    // even for non-clickable categories.
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both network connectivity and cloud login are needed before a press may animate.
     */
    private boolean isConnected() {
        return NetworkUtils.isConnected() && LoginManager.getInstance().isCloudLogin();
    }

    private boolean isActionUp(MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_UP;
    }

    /**
     * 是否在线，单个设备时看该设备；多个设备时只要有一个在线即为true，全部离线为false
     */
    private boolean isOnline() {
        if (mDeviceCount == 1) {
            return !DeviceUtil.deviceOffline(mRoomDevice);
        }
        for (RoomDevice roomDevice : mRoomDeviceList) {
            if (!DeviceUtil.deviceOffline(roomDevice)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 1秒后取消订阅
     */
    @SuppressLint("CheckResult")
    private void startCountdown() {
        // Drops any earlier countdown so at most one is active.
        cancelSubscription();
        Flowable.just("")
                .delay(CLICK_DELAY, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) {
                        // Kept so that cancelSubscription can stop the countdown from the touch
                        // handlers.
                        mSubscription = subscription;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        cancelSubscription();
                    }
                });
    }

    private void cancelSubscription() {
        if (mSubscription != null) {
            mSubscription.cancel();
            mSubscription = null;
        }
    }

    /**
     * The flag is set before resuming so later bounce frames do not pause the set again.
     */
    private void resumeAnim() {
        mIsActionUp = true;
        if (mAnimatorSet != null && mAnimatorSet.isPaused()) {
            mAnimatorSet.resume();
        }
    }

    /**
     * Public so the card's owner can stop a press; a finished animation is not affected.
     */
    public void cancelAnim() {
        if (isAnimRunning()) {
            // This reverts the flip made on ACTION_DOWN. It only applies while the set is running,
            // so a finished animation keeps its new state. A shake made no flip.
            if (!isShakeAnimCid()) {
                mIsOpen = !mIsOpen;
            }
            mAnimatorSet.cancel();
        }
        // Offsets are reset even when nothing is running, so a cancelled shake never leaves the
        // icons shifted.
        if (isShakeAnimCid()) { // 还原抖动偏移
            mIvStart.setTranslationX(0);
            mIvEnd.setTranslationX(0);
        }
    }

    public CardIconView setListener(View.OnClickListener listener) {
        mOnClickListener = listener;
        return this;
    }

    /**
     * Read by initViewBg and the dispatch listener, so set it before bindRootView for the mask to
     * match.
     */
    public void setIsEditMode(boolean isEdit) {
        mIsEditMode = isEdit;
    }

    /**
     * Hit test against the view's on-screen box with inclusive edges, using measured size; a view
     * at (100, 200) sized 50 by 40 accepts x 100 to 150 and y 200 to 240. A null view gives false.
     */
    private boolean isTouchInView(View view, int rx, int ry) {
        boolean isTouch = false;
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            int right = x + view.getMeasuredWidth();
            int bottom = y + view.getMeasuredHeight();
            if (ry < y || ry > bottom || rx < x || rx > right) {
                isTouch = false;
            } else {
                isTouch = true;
            }
        }
        return isTouch;
    }

    /**
     * A single card gets its status text from DeviceStatusUtil and a colour by mIsOpen. A merged
     * category 5 card shows all or none as open, so 3 open devices read "3/3", otherwise "0/3".
     */
    private void setTextState() {
        if (mLayoutRoot instanceof CardRootLayout) {
            CardRootLayout cardRoot = (CardRootLayout) mLayoutRoot;
            TextView tvState = cardRoot.findViewById(cn.alrebex.it.phone.R.id.tv_device_state);
            if (tvState != null) {
                if (mDeviceCount == SINGLE_CARD) {
                    DeviceStatusUtil.setTextStatus(tvState, mRoomDevice, mIsOpen);
                    int colorId = mIsOpen ? R.color.home_card_text_online_color : R.color.home_card_text_offline_color;
                    int color = AppTrace.getContext().getResources().getColor(colorId);
                    tvState.setTextColor(color);
                } else if (mRoomDevice.getDevice_category_id() == 5) {
                    int count = mIsOpen ? mDeviceCount : 0;
                    tvState.setText(String.format(mContext.getString(R.string.light_folder_opened), count + "/" + mDeviceCount));
                }
            }
        }
    }

    /**
     * Updates mRoomDevice and mIsOpen but keeps the device list and count. Category 2 and 181 are
     * treated as closed, so the mask is opaque when online. It returns before touching views while
     * animating or before bindRootView, though mIsOpen is already changed.
     */
    public void refreshData(RoomDevice roomDevice, boolean isRefreshIcon) {
        mRoomDevice = roomDevice;
        boolean isCurtain = false;
        int categoryId = roomDevice.getDevice_category_id();
        if (categoryId == 2 || categoryId == 181) {
            isCurtain = true;
            mIsOpen = false;
        } else {
            mIsOpen = MarshallDeviceUtil.isOpen(roomDevice);
        }
        if (mIvStart == null || mLayoutRipple == null || mViewBg == null || isAnimRunning()) {
            return;
        }
        if (isRefreshIcon) {
            if (isCurtain) {
                //推杆窗和窗帘刷新带百分比
                CurtainAttrBean curtainAttrBean = roomDevice.decodeAttributeAlways(CurtainAttrBean.class);
                int curtainPercent = curtainAttrBean.getOpen_percentage();
                mIconsOpen = DeviceStatusUtil.getCurtainIcon(curtainPercent, roomDevice, mIsSmall);
                mIconsClose = DeviceStatusUtil.getCurtainIcon(curtainPercent, roomDevice, mIsSmall);
            } else {
                if (isOnline()) {
                    mIconsOpen = DeviceStatusUtil.getDeviceIconsOpen(mRoomDevice, mDeviceCount, mIsSmall);
                    mIconsClose = DeviceStatusUtil.getDeviceIconsClose(mRoomDevice, mDeviceCount, mIsSmall);
                } else {
                    mIconsOpen = DeviceStatusUtil.getDeviceIconsOffline(mRoomDevice, mDeviceCount, mIsSmall);
                    mIconsClose = DeviceStatusUtil.getDeviceIconsOffline(mRoomDevice, mDeviceCount, mIsSmall);
                }
            }
            mIvStart.setImageResource(mIconsClose);
            mIvEnd.setImageResource(mIconsOpen);
        }
        // Offline or package cards hide both mask and ripple.
        if (isOnline() && !mIsPackage) {
            mViewBg.setVisibility(View.VISIBLE);
            mViewBg.setAlpha(mIsOpen ? 0 : 1);
            mLayoutRipple.setVisibility(VISIBLE);
        } else {
            mViewBg.setVisibility(View.INVISIBLE);
            mLayoutRipple.setVisibility(View.INVISIBLE);
        }
        // Also rebuilds mAnimatorSet for the refreshed state before the label is updated.
        setImageViewAlpha();
        setTextState();
    }

    /**
     * Chooses shake or click animation and sets the resting alphas; the data setters and
     * refreshData call it, and it is what builds mAnimatorSet.
     */
    private void setImageViewAlpha() {
        if (isShakeAnimCid()) {
            // In shake mode the card is offline, so this shows the closed icon.
            if (mIsOpen && isOnline()) {
                mIvEnd.setAlpha(1f);
                mIvStart.setAlpha(0f);
            } else {
                mIvEnd.setAlpha(0f);
                mIvStart.setAlpha(1f);
            }
            initShakeAnim();
        } else {
            if (isOnline()) {
                mIvStart.setAlpha(1f);
                // The closed icon stays opaque and the open icon covers it when on.
                mIvEnd.setAlpha(mIsOpen ? 1f : 0f);
            } else {
                mIvStart.setAlpha(1f);
                mIvEnd.setAlpha(0f);
            }
            initClickAnim();
        }
    }

    /**
     * 不使用
     */
    private void setImageViewAlpha(RoomDevice roomDevice) {
        boolean curOpenStatus = DeviceUtil.isOpen(roomDevice);
        if (isShakeAnimCid()) {
            if (curOpenStatus && isOnline()) {
                mIvEnd.setAlpha(1f);
                mIvStart.setAlpha(0f);
            } else {
                mIvEnd.setAlpha(0f);
                mIvStart.setAlpha(1f);
            }
            initShakeAnim();
        } else {
            if (isOnline()) {
                if (curOpenStatus) {
                    mIvStart.setAlpha(0f);
                    mIvEnd.setAlpha(1f);
                } else {
                    mIvStart.setAlpha(1f);
                    mIvEnd.setAlpha(0f);
                }
            } else {
                mIvStart.setAlpha(1f);
                mIvEnd.setAlpha(0f);
            }
            initClickAnim();
        }
    }

    public ImageView getIvEnd() {
        return mIvEnd;
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    /**
     * Needs bindRootView first, since mViewBg is only set there.
     */
    public CardIconView hideView(boolean isHide) {
        if (isHide) {
            mIvStart.setVisibility(GONE);
            mIvEnd.setVisibility(GONE);
            mViewBg.setVisibility(GONE);
        } else {
            mIvStart.setVisibility(VISIBLE);
            mIvEnd.setVisibility(VISIBLE);
            mViewBg.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * 是否拦截开关点击：空气净化器童锁开启时拦截并弹框；非小卡片时触点不在图标内则拦截
     *
     * @return true 拦截
     */
    private boolean isInterceptClick(View v, MotionEvent event) {
        // 空气净化器lock=true时弹框
        if (mRoomDevice.getDevice_category_id() == 18) {
            AirCleanerBean airCleanerBean = mRoomDevice.decodeAttributeAlways(AirCleanerBean.class);
            if (airCleanerBean.isLock()) {
                if (isActionUp(event)) {
                    // The dialog is attached to the top activity rather than this view's context.
                    final CommonDialog dialog = new CommonDialog(ActivityUtils.getTopActivity());
                    dialog.setDialogTitle(cn.alrebex.it.phone.R.string.operate_fail);
                    dialog.setDialogMessage(cn.alrebex.it.phone.R.string.please_clear_child_lock)
                            .setDialogEnsure(cn.alrebex.it.phone.R.string.dialog_alert_i_know)
                            .setDialogListener(new CommonDialog.OnClickListener() {
                                @Override
                                public void onEnsureClick(View view) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancelClick(View view) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                return true;
            }
        } else if (!mIsSmall) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            return !isTouchInView(this, x, y);
        }
        return false;
    }

    /**
     * Plays the click animation toward isOn without a touch; marking the press as released keeps
     * the bounce from pausing. A data setter must have built mAnimatorSet first.
     */
    public void autoStartAnim(boolean isOn) {
        mIsOpen = isOn;
        mIsActionUp = true;
        mAnimatorSet.start();
    }

    // 控制按钮透明度
    private void setControlIconAlpha(float alpha) {
        if (alpha <= 0.5f) {
            return;
        }
        int categoryId = mRoomDevice.getDevice_category_id();
        if (categoryId == 2
                || categoryId == 181) {
            //窗帘和推杆窗不走属性，用在线离线判断
            mIsOpen = isOnline();
        }
        RoundIconView ivTopLeft = mLayoutRoot.findViewById(cn.alrebex.it.phone.R.id.iv_top_left);
        RoundIconView ivTopRight = mLayoutRoot.findViewById(cn.alrebex.it.phone.R.id.iv_top_right);
        RoundIconView ivBottomLeft = mLayoutRoot.findViewById(cn.alrebex.it.phone.R.id.iv_bottom_left);
        RoundIconView ivBottomRight = mLayoutRoot.findViewById(cn.alrebex.it.phone.R.id.iv_bottom_right);
        RoundIconView ivCenterTop = mLayoutRoot.findViewById(cn.alrebex.it.phone.R.id.iv_center_top);
        if (ivTopRight != null) {
            ivTopRight.setSwitchAlpha(alpha);
        }
        if (ivTopLeft != null) {
            ivTopLeft.setSwitchAlpha(alpha);
        }
        if (ivBottomLeft != null) {
            ivBottomLeft.setSwitchAlpha(alpha);
        }
        if (ivBottomRight != null) {
            ivBottomRight.setSwitchAlpha(alpha);
        }
        // Category 159 keeps its center-top control at its own alpha.
        if (ivCenterTop != null && mRoomDevice.getDevice_category_id() != 159) {
            ivCenterTop.setSwitchAlpha(alpha);
        }
    }

    /**
     * 热水器有工作故障时，拦截点击事件，并弹Toast
     *
     * @return 热水器故障返回true
     */
    private boolean isWaterHeaterError() {
        if (mRoomDevice.getDevice_category_id() == 25) {
            WaterHeaterAttrBean waterHeaterAttrBean = mRoomDevice.decodeAttributeAlways(WaterHeaterAttrBean.class);
            if (waterHeaterAttrBean == null || waterHeaterAttrBean.getErr() == null) {
                BHLog.d("waterHeaterAttrBean is null or waterHeaterAttrBean err is null");
                return true;
            }
            if (waterHeaterAttrBean.isWorkError()) {
                ToastUtil.showShort(R.string.water_work_error_hint);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }
}
