/*
 * Base adapter delegate for home-page device cards: subclasses choose the devices they draw by
 * category, and this class supplies the shared binding. isForViewType filters items by card
 * position and category. onCreateViewHolder wires the visible icons to hidden click targets, and
 * convert sets background, visibility and height before subclasses fill in content through
 * initCommonUi for a single device or initFolderUi for a folder. Card size comes from the item's
 * place in a repeating cycle of eight positions counted from getDevStartIndex(), unless isPackage
 * forces the small style. pageType decides room-name prefixes, padding and whether the detail icon
 * shows.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.adapter.base.XItemViewDelegate;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceSortManager;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.bean.FolderFirstBean;
import cn.alrebex.it.phone.modularity.tool.DeviceTranslateUtils;
import cn.alrebex.it.phone.modularity.widget.CardIconView;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import java.util.Arrays;
import java.util.List;

public abstract class BaseViewDelegate extends XItemViewDelegate<HomeItemBean> {
    public static final String TAG = BaseViewDelegate.class.getSimpleName();
    protected Context context;
    /**
     * Page this delegate draws on; it is compared with "type_home" and "type_ai_look", and null or
     * any other value counts as a room page.
     */
    protected String pageType;
    /**
     * Layout resource returned by getItemViewLayoutId; the subclasses shown set it in their
     * constructors.
     */
    protected int layoutId;
    /**
     * When true, any position is accepted, cards use the small style and the group background, and
     * the shared item height is left alone.
     */
    protected boolean isPackage;
    public static final int EDIT_ALPHA_DURATION = 250;
    /**
     * Default returned by getCategoryId; while getCategoryIds stays null, the base matches only
     * devices whose category id equals this value.
     */
    public static final int INVALID_CID = 0;

    private static final float EDIT_MODE_ALPHA = 0.5f;

    // 是否同时支持大、小卡牌位置
    protected boolean isCardTypeBoth() {
        // When an override returns true, isForViewType also accepts small-card positions;
        // otherwise only large positions match unless isPackage is set.
        return false;
    }

    protected int getCategoryId() {
        return INVALID_CID;
    }

    protected Integer[] getCategoryIds() {
        // A non-null array takes precedence over getCategoryId: a device matches if its category
        // equals any element.
        return null;
    }

    private int mItemHeight;

    @Override
    public boolean isForViewType(HomeItemBean item, int position) {
        boolean result = false;
        // The item must be a common entry and a device start index must exist (not -1); package
        // mode skips the index check.
        if (item != null && item.isCommon() && (getDevStartIndex() != -1 || isPackage)) {
            if ((isCardTypeBoth() || !isSmallCardPos(position)) || isPackage) {
                // Entries whose uuid contains "dev_perch_uuid_" never match this delegate or its
                // subclasses.
                if (item.getRoomDevice() != null && !item.getRoomDevice().getDevice_uuid().contains("dev_perch_uuid_")) {
                    int cid = item.getRoomDevice().getDevice_category_id();
                    // Example: BodySensorItemViewDelegateImpl returns {188}, so category 188
                    // matches here; CameraItemViewDelegateImpl leaves the array null and matches
                    // category 7 through getCategoryId.
                    if (getCategoryIds() != null) {
                        List<Integer> list = Arrays.asList(getCategoryIds());
                        result = list.contains(cid);
                    } else {
                        if (getCategoryId() == cid) {
                            result = true;
                        }
                    }
                }

            }
        }
        return result;
    }

    @Override
    public int getItemViewLayoutId() {
        return layoutId;
    }

    @Override
    public void onCreateViewHolder(ViewHolder holder, int viewType) {
        super.onCreateViewHolder(holder, viewType);
        CardIconView cardDevice = holder.getView(R.id.card_device);
        if (cardDevice != null) {
            // Taps on the card icon are replayed as a click on the hidden point_card_device view,
            // so that view's own listener handles them; the target is looked up at click time.
            cardDevice.setListener(v -> holder.getView(R.id.point_card_device).performClick());
        }

        RoundIconView ivTopLeft = holder.getView(R.id.iv_top_left);
        RoundIconView ivTopRight = holder.getView(R.id.iv_top_right);
        RoundIconView ivBottomLeft = holder.getView(R.id.iv_bottom_left);
        RoundIconView ivBottomRight = holder.getView(R.id.iv_bottom_right);
        RoundIconView ivCenterTop = holder.getView(R.id.iv_center_top);
        // One listener serves all five corner icons and redirects each tap to its point_card_*
        // counterpart by comparing view ids.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int viewId = view.getId();
                if (viewId == R.id.iv_top_right) {
                    holder.getView(R.id.point_card_top_right).performClick();
                } else if (viewId == R.id.iv_top_left) {
                    holder.getView(R.id.point_card_top_left).performClick();
                } else if (viewId == R.id.iv_bottom_right) {
                    holder.getView(R.id.point_card_bottom_right).performClick();
                } else if (viewId == R.id.iv_bottom_left) {
                    holder.getView(R.id.point_card_bottom_left).performClick();
                } else if (viewId == R.id.iv_center_top) {
                    holder.getView(R.id.point_card_center_top).performClick();
                }
            }
        };
        // A layout may lack any of these icons, so each one is wired only if present.
        if (ivTopLeft != null) {
            ivTopLeft.setOnClickListener(listener);
        }
        if (ivTopRight != null) {
            ivTopRight.setOnClickListener(listener);
        }
        if (ivBottomLeft != null) {
            ivBottomLeft.setOnClickListener(listener);
        }
        if (ivBottomRight != null) {
            ivBottomRight.setOnClickListener(listener);
        }
        if (ivCenterTop != null) {
            ivCenterTop.setOnClickListener(listener);
        }
    }

    @Override
    public void convert(ViewHolder holder, HomeItemBean itemBean, int position) {
        if (itemBean != null && itemBean.isHaveDevData()) {
            View rootView = holder.getView(R.id.view_root);
            if (rootView != null) {
                // The background index cycles every eight adapter positions from the device start
                // index; for example, with start index 2, position 11 gives (11 - 2) % 8 = 1.
                int dexIndex = (holder.getAdapterPosition() - getDevStartIndex()) % 8;
                // Edit mode uses the edit variant of the same positional background; package cards
                // always use the group background.
                if (!isPackage) {
                    if(itemBean.isEditModel()) {
                        rootView.setBackgroundResource(DeviceStatusUtil.getEditCardBgByPos(dexIndex));
                    } else {
                        rootView.setBackgroundResource(DeviceStatusUtil.getCardBgByPos(dexIndex));
                    }
                } else {
                    rootView.setBackgroundResource(R.drawable.home_card_group_bg);
                }
            }
            int visible = itemBean.isNeedHide() ? View.INVISIBLE : View.VISIBLE;
            ViewGroup layoutContent = holder.getView(R.id.layout_content);
            // With a layout_content child, only the content is hidden and the item itself is set
            // visible on every bind; without one, the whole item is hidden.
            if (layoutContent != null) {
                holder.itemView.setVisibility(View.VISIBLE);
                layoutContent.setVisibility(visible);
            } else {
                holder.itemView.setVisibility(visible);
            }
            setItemHeight(holder);
        }
    }

    public void setItemHeight(ViewHolder holder) {
        // Height is 0 before the first layout pass, so nothing is saved or applied then; package
        // cards never touch the shared height.
        int itemHeight = holder.itemView.getHeight();
        if (!isPackage && itemHeight != 0) {
            DeviceSortManager.getInstance().saveItemHeight(itemHeight);

            // Applies the height the manager returns, which need not be the value just saved; the
            // params are changed in place, so the new height takes effect on the next layout pass.
            int cacheHeight = DeviceSortManager.getInstance().getItemHeight();
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.height = cacheHeight;
        }
    }

    /**
     * 设置控制按钮的状态
     * <p/>
     *
     * @param holder
     * @param cid
     */
    public static void setControlIconAlpha(ViewHolder holder, int cid, boolean isOnline, boolean isOpen) {
        RoundIconView ivTopRight = holder.getView(R.id.iv_top_right);
        RoundIconView ivTopLeft = holder.getView(R.id.iv_top_left);
        RoundIconView ivBottomLeft = holder.getView(R.id.iv_bottom_left);
        RoundIconView ivBottomRight = holder.getView(R.id.iv_bottom_right);
        RoundIconView ivCenterTop = holder.getView(R.id.iv_center_top);
        // Each icon that is present is grayed when the device is offline and shows the open state;
        // alpha is not set directly.
        if(ivTopRight != null) {
            ivTopRight.setGray(!isOnline);
            ivTopRight.setSwitch(isOpen);
        }
        if(ivTopLeft != null) {
            ivTopLeft.setGray(!isOnline);
            ivTopLeft.setSwitch(isOpen);
        }
        if(ivBottomLeft != null) {
            ivBottomLeft.setGray(!isOnline);
            ivBottomLeft.setSwitch(isOpen);
        }
        if(ivBottomRight != null) {
            ivBottomRight.setGray(!isOnline);
            ivBottomRight.setSwitch(isOpen);
        }
        if(ivCenterTop != null) {
            ivCenterTop.setGray(!isOnline);
            // 音乐卡牌不设置开关状态
            if (cid != 159) {
                ivCenterTop.setSwitch(isOpen);
            }
        }
    }

    // 设置房间名、设备名及通用状态
    public void initCommonUi(ViewHolder holder, HomeItemBean itemBean, boolean isOnline) {
        // tv_device_name and iv_detail are used without null checks, so every layout that calls
        // this method must contain them.
        TextView tvName = holder.getView(R.id.tv_device_name);
        RoomDevice roomDevice = itemBean.getRoomDevice();
        if (roomDevice != null) {
            holder.setVisible(R.id.iv_offline,false);
            ImageView ivArrow = holder.getView(R.id.iv_arrow);
            ImageView view = holder.getView(R.id.iv_new);
            String roomName = roomDevice.getRoom_name();
            // Falls back to a translated room name when the device carries none.
            if (TextUtils.isEmpty(roomName)) {
                roomName = DeviceTranslateUtils.getRoomName(roomDevice);
            }
            String deviceName;
            // Category 159 gets a fixed localized name instead of the device's own name.
            if (roomDevice.getDevice_category_id() == 159) {
                deviceName = AppTrace.getContext().getString(R.string.music_card);
            } else {
                deviceName = roomDevice.getDevice_name();
            }

            if (!TextUtils.isEmpty(deviceName)) {
                // Small cards put room and device on two lines, e.g. "Bedroom\nLamp"; large cards
                // join them with a bullet, e.g. "Bedroom•Lamp". Room pages drop the room name in
                // both cases.
                if (isSmallCardPos(holder.getPosition()) && !isPackage) {
                    tvName.setGravity(Gravity.LEFT);
                    String split = "\n";
                    if(!isBelongRoom(pageType)) {
                        deviceName = roomName + split + deviceName;
                    }
                    tvName.setText(deviceName);
                } else {
                    if(!isBelongRoom(pageType)) {
                        deviceName = roomName + "\u2022" + deviceName;
                    }
                    tvName.setText(deviceName);
                }
            }
            int dp12 = ScreenUtils.dpToPx(12);
            int dpToPx = ScreenUtils.dpToPx(24);

            // Right padding is 12dp on the home page and 24dp on room pages.
            tvName.setPadding(dp12, 0, !isBelongRoom(pageType) ? dp12 : dpToPx, 0);
            setSubTextColor(tvName, isOnline);

            ImageView ivDetail = holder.getView(R.id.iv_detail);
            // The tag separates single-device cards from folder cards, which get
            // "tag_folder_device" in initFolderUi.
            ivDetail.setTag("tag_single_device");
            // Online: the detail icon hides for devices without a detail page and on the AI look
            // page, and drops to 0.7 alpha when the device is closed. Offline: it always shows the
            // offline icon at 0.7.
            if (isOnline) {
                if (DeviceStatusUtil.isNoDetail(itemBean.getRoomDevice())) {
                    ivDetail.setVisibility(View.GONE);
                } else {
                    ivDetail.setVisibility(isAiLook(pageType) ? View.GONE : View.VISIBLE);
                }
                ivDetail.setImageResource(R.drawable.ic_card_detail);
                if (MarshallDeviceUtil.isOpen(roomDevice)) {
                    ivDetail.setAlpha(1.0f);
                } else {
                    ivDetail.setAlpha(0.7f);
                }
            } else {
                ivDetail.setVisibility(View.VISIBLE);
                ivDetail.setImageResource(R.drawable.ic_home_card_offline);
                ivDetail.setAlpha(0.7f);
            }

            ConstraintLayout layoutGroupHint = holder.getView(R.id.layout_group_hint);
            // Without an arrow view, the group hint is left untouched.
            if (ivArrow != null) {
                // In edit mode the arrow becomes a delete icon, and the group hint shows only for
                // marshalling items.
                if (itemBean.isEditModel()) {
                    ivArrow.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.drawable.ic_home_card_delete);
                    if (layoutGroupHint != null) {
                        layoutGroupHint.setVisibility(itemBean.isMarshalling() ? View.VISIBLE : View.GONE);
                    }
                } else {
                    ivArrow.setVisibility(View.GONE);
                    if (layoutGroupHint != null) {
                        layoutGroupHint.setVisibility(View.GONE);
                    }
                }
            }

            CardIconView cardDevice = holder.getView(R.id.card_device);
            if (cardDevice != null) {
                cardDevice.setIsEditMode(itemBean.isEditModel());
            }

            // Passes the device's own category, so a category 159 card keeps its center switch
            // state untouched.
            setControlIconAlpha(holder, roomDevice.getDevice_category_id(), isOnline, DeviceUtil.isOpen(roomDevice));
            attachItemShakeAnim(holder, itemBean);

            int cId = itemBean.getDevice_category_id();
            // Category 7, the one CameraItemViewDelegateImpl matches, skips the card icon setup.
            if (cId != 7) {
                initCardIconView(holder, itemBean);
            }
        }
    }

    public void initFolderUi(ViewHolder holder, HomeItemBean homeItemBean, FolderFirstBean firstBean) {
        ViewGroup layoutRoot = holder.getView(R.id.layout_root);
        TextView tvName = holder.getView(R.id.tv_device_name);
        // Folder cards take their state from firstBean; the text colour is online unless every
        // member is offline.
        FolderBean folderBean = homeItemBean.getFolderBean();

        if (tvName != null) {
            tvName.setText(folderBean.getFolderName());
            setSubTextColor(tvName, !firstBean.isAllOffline());
        }

        // The arrow is always hidden for folders, the offline badge shows whenever firstBean
        // reports not online, and the detail icon hides only on the AI look page.
        holder.setVisible(R.id.iv_arrow, false).setVisible(R.id.iv_detail, !isAiLook(pageType)).setVisible(R.id.iv_offline, !firstBean.isOnline());

        ImageView ivDetail = holder.getView(R.id.iv_detail);
        if (ivDetail != null) {
            ivDetail.setTag("tag_folder_device");
            // The detail icon is at full opacity only when the folder is open and not all members
            // are offline; otherwise it is at 0.7.
            ivDetail.setAlpha((firstBean.isOpen() && !firstBean.isAllOffline()) ? 1f : 0.7f);
        }
        ConstraintLayout layoutGroupHint = holder.getView(R.id.layout_group_hint);
        if (homeItemBean.isEditModel()) {
            if (layoutGroupHint != null) {
                layoutGroupHint.setVisibility(homeItemBean.isMarshalling() ? View.VISIBLE : View.GONE);
            }
        } else {
            if (layoutGroupHint != null) {
                layoutGroupHint.setVisibility(View.GONE);
            }
        }

        CardIconView cardDevice = holder.getView(R.id.card_device);
        if (cardDevice != null) {
            cardDevice.setIsEditMode(homeItemBean.isEditModel());
            int cId = homeItemBean.getDevice_category_id();

            // Size follows position only; unlike initCardIconView, package mode does not force the
            // small type here and is passed separately through setIsPackage.
            cardDevice.setCardType(isSmallCardPos(holder.getPosition())).setIsPackage(isPackage);

            // Categories 2 and 181 get the folder id with the member list; other categories get
            // the list and the folder's open state.
            if (cId == 2) {
                // 窗帘
                cardDevice.setCurtainData(folderBean.getFolderId(), folderBean.getRoomDeviceList());
            } else if(cId == 181){
                // 天窗
                cardDevice.setPusherWindowData(folderBean.getFolderId(), folderBean.getRoomDeviceList());
            } else {
                cardDevice.setData(folderBean.getRoomDeviceList(),firstBean.isOpen());
            }
            cardDevice.bindRootView(layoutRoot);
        }
        // Passing -1 means the center icon's switch state is always set; category 2 folders show
        // their icons as open whatever firstBean reports.
        setControlIconAlpha(holder, -1, !firstBean.isAllOffline(), homeItemBean.getCategoryId() == 2 ? true : firstBean.isOpen());

        attachItemShakeAnim(holder, homeItemBean);
    }

    public static void attachItemShakeAnim(ViewHolder holder, HomeItemBean item) {
        if (item != null) {
            attachItemShakeAnim(holder, item.isEditModel());
        }
    }

    public static void attachItemShakeAnim(ViewHolder holder, boolean isEditModel) {
    }

    public static void startShakeAnim(ViewGroup layoutRoot) {
        ObjectAnimator animator;
        // The animator is cached in the view's tag: a later call restarts it only if it has
        // stopped and otherwise just returns, so repeated binds never stack animators; the tag
        // must hold nothing else.
        if (layoutRoot.getTag() instanceof ObjectAnimator) {
            animator = (ObjectAnimator) layoutRoot.getTag();
            if (animator != null) {
                if (!animator.isRunning()) {
                    animator.start();
                    layoutRoot.setTag(animator);
                }
                return;
            }
        }
        // Rocks the view between -1 and 1 degrees every 250 ms with linear timing, repeating
        // forever because a repeat count of -1 is ValueAnimator.INFINITE.
        animator = ObjectAnimator.ofFloat(layoutRoot, View.ROTATION, -1, 0, 1, 0, -1);
        animator.setDuration(250);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(-1);
        animator.start();
        layoutRoot.setTag(animator);
    }

    public void initCardIconView(ViewHolder holder, HomeItemBean homeItemBean) {
        CardIconView cardDevice = holder.getView(R.id.card_device);
        ViewGroup layoutRoot = holder.getView(R.id.layout_root);
        boolean isOpen;
        // For category 159 the open state is the playback state; other devices use their on/off
        // state.
        if (homeItemBean.getDevice_category_id() == 159){
            isOpen = homeItemBean.isPlaying();
        } else {
            isOpen = DeviceUtil.isOpen(homeItemBean.getRoomDevice());
        }
        // Small style when the position is a small-card slot or in package mode; card_device must
        // exist in the layout, since it is not null-checked.
        cardDevice.setCardType(isSmallType(holder.getPosition())).setIsPackage(isPackage)
                .setData(homeItemBean.getRoomDevice(), isOpen)
                .bindRootView(layoutRoot);
    }

    public boolean isNewAdd(String device_uuid){
        return MarshallDeviceUtil.isNewAdd(device_uuid);
    }

    // 判断是空卡牌
    public boolean isEmptyViewHolder(ViewHolder holder) {
        // Empty cards are recognised by layout alone: the holder's view contains layout_empty.
        ViewGroup layoutEmpty = holder.getView(R.id.layout_empty);
        return layoutEmpty != null;
    }

    /**
     * @param pos
     * @return 判断卡牌是不是小卡牌样式
     */
    public boolean isSmallType(int pos) {
        return isSmallCardPos(pos) || isPackage;
    }

    public boolean isSmallCardPos(int position) {
        // Same eight-position cycle as convert, but counted from the given position; e.g. with
        // start index 0, position 10 gives index 2.
        int dexIndex = (position - getDevStartIndex()) % 8;
        return DeviceStatusUtil.isSmallCardPos(dexIndex);
    }


    public void setSubTextColor(TextView textView, boolean isOnline) {
        if (textView != null) {
            int textColor = context.getResources().getColor(isOnline ? R.color.home_card_text_online_color : R.color.home_card_text_offline_color);
            textView.setTextColor(textColor);
        }
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    protected boolean isBelongRoom(String pageType) {
        // Any page type other than "type_home", null included, counts as a room page.
        return !TextUtils.equals(pageType, "type_home");
    }

    protected boolean isAiLook(String pageType) {
        return TextUtils.equals(pageType, "type_ai_look");
    }
}
