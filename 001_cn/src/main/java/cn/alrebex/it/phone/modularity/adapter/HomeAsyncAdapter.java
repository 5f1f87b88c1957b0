/*
 * Drives the home device grid. An AsyncListDiffer computes list changes in the background and
 * supplies the list that RecyclerView draws through getDatas. Beside it, the adapter keeps its own
 * list (setNewData/getNewData), which some edits change in place with explicit notify calls.
 * Asynchronous edits copy that list, change the copy and pass it to submitList, which puts an item
 * with id -104L at the head on non-package pages before submitting. Partial rebinds carry a
 * DiffInfoBean payload whose tag selects one update method. After devices are added, placeholder
 * cards are inserted so that small and large card slots stay in their pattern.
 */
package cn.alrebex.it.phone.modularity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.recyclerview.extensions.AsyncListDiffer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.utils.MarqueeText;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.utils.bean.SyncPlayStatusInfo;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.adapter.base.XItemViewDelegate;
import cn.alrebex.it.hdhome.base.deviceutils.LightUtil;
import cn.alrebex.it.hdhome.base.network.model.entity.device.AirConditionAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.NewWindSwitchAttrBean;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.utils.AirConditionConstraint;
import cn.alrebex.it.phone.activity.devicenative.utils.NewWindSwitchConstraint;
import cn.alrebex.it.phone.modularity.adapter.control.AudioControl;
import cn.alrebex.it.phone.modularity.adapter.delegate.AirConditionItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.AudioItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.BaseViewDelegate;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.bean.FolderFirstBean;
import cn.alrebex.it.phone.modularity.adapter.diff.DeviceItemDiffCallBack;
import cn.alrebex.it.phone.modularity.adapter.diff.DiffInfoBean;
import cn.alrebex.it.phone.modularity.tool.DeviceTranslateUtils;
import cn.alrebex.it.phone.modularity.widget.CardIconView;
import cn.alrebex.it.phone.modularity.widget.CardSafetyView;
import cn.alrebex.it.phone.modularity.widget.HomeEnvironmentOptimizeView;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;
import cn.alrebex.it.phone.view.HomeSceneAnimView;
import cn.alrebex.it.phone.view.dragLayout.NewLauncherView;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import com.google.gson.reflect.TypeToken;
import com.rich.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * @explain: AsyncListDiffer封装异步差异更新 Adapter
 */
public class HomeAsyncAdapter extends HomeDeviceAdapter {

    public static final String TYPE_HOME = "type_home";
    public static final String TYPE_ROOM = "type_room";
    public static final String TYPE_AI_LOOK = "type_ai_look";
    private static final String TAG = HomeAsyncAdapter.class.getSimpleName();
    /**
     * The differ sends its list updates to this adapter, and DeviceItemDiffCallBack decides how
     * items are compared. It is created by a field initializer, so it is still null while the
     * superclass constructor runs.
     */
    private AsyncListDiffer<HomeItemBean> mDiffer = new AsyncListDiffer<>(this, new DeviceItemDiffCallBack());
    /**
     * Holds the list last passed to setNewData. submitList and the constructor set it to the same
     * object they hand to the differ, so in-place edits through getNewData act on that instance.
     */
    private List<HomeItemBean> mHomeItemBeanList;

    public HomeAsyncAdapter(Context context, List<HomeItemBean> datas, String pageType, boolean isPackage, NewLauncherView newLauncherView) {
        super(context, datas, pageType, isPackage, newLauncherView);
        // The differ starts empty, so this first submission is taken as a plain insert. Unlike
        // submitList, this path does not add the -104L head item.
        mDiffer.submitList(datas);
        setNewData(datas);
    }

    /**
     * 非套装页面时首项为头部
     */
    @Override
    public boolean isHeaderType(int position) {
        // On non-package pages, index 0 is the -104L item that submitList keeps at the head of the
        // list.
        return !mIsPackage && position == 0;
    }


    @Override
    public int getHeadersCount() {
        // Zero means the head item lives inside the data list itself. Positions in
        // onBindViewHolder, remove and addData are therefore used without any offset.
        return 0;
    }

    @Override
    public List<HomeItemBean> getDatas() {
        // This null check covers calls made during the superclass constructor, before the field
        // initializer has created mDiffer. After that, the list the differ has applied is
        // returned, and it can lag behind getNewData until a pending diff finishes.
        return mDiffer == null ? super.getDatas() : mDiffer.getCurrentList();
    }

    /**
     * 异步更新数据
     */
    public void submitList(List<HomeItemBean> data) {
        // 顶部占位项
        if (!mIsPackage) {
            // The caller's list is changed in place, so it must be modifiable. For example, [A, B]
            // becomes [-104L, A, B], while [-104L, A] is left as it is.
            if (data.size() > 0) {
                HomeItemBean item = data.get(0);
                if (item.getId() != -104L) {
                    data.add(0, new HomeItemBean(-104L));
                }
            } else {
                // An empty list becomes a single head item. The grid therefore always has at least
                // the head item on non-package pages.
                data.add(new HomeItemBean(-104L));
            }
        }
        // This branch runs only when the new list is shorter than the current one and has more
        // than one item. For example, with 10 current items and 6 new ones, a one-item list
        // holding only the head is submitted first, then the 6 items. A 1-item list, or one at
        // least as long as the current list, goes straight to the final submit.
        if (data.size() < mDiffer.getCurrentList().size() && data.size() > 1) {
            List<HomeItemBean> list = new ArrayList<>();
            list.add(new HomeItemBean(-104L));
            mDiffer.submitList(list);
        }
        mDiffer.submitList(data);
        // The held list is replaced at once, while the differ applies its result later. Code that
        // reads getNewData sees the new items before they are drawn.
        setNewData(data);
    }

    /**
     * 同步更新数据
     *
     * @param data
     */
    @Override
    public void setNewData(@Nullable List<HomeItemBean> data) {
        mHomeItemBeanList = data;
    }

    public List<HomeItemBean> getNewData() {
        return mHomeItemBeanList;
    }

    /**
     * 重写局部更新方法
     *
     * @param holder
     * @param position
     * @param payloads
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView can merge several pending payloads into this list. Each is read in turn,
        // and each must be a DiffInfoBean.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
            DiffInfoBean diffInfoBean = (DiffInfoBean) payload;
            // getHeadersCount is 0, so the payload's position indexes the data list directly.
            HomeItemBean itemBean = getItem(position - getHeadersCount());
            if (itemBean == null) {
                BHLog.e(TAG, "onBindViewHolder itemBean is null");
            } else {
                ViewHolder vh = (ViewHolder) holder;
                BHLog.d("FolderConvert", "diffTag: " + diffInfoBean.getDiffTag());
                // Tags map to updates as follows: 1 group hint, 2 edit mode, 3 audio status, 4
                // name text, 6 and 8 card state without and with icon refresh, 7 visibility, 9
                // placeholder look, 10 "new" badge, and 100 full bind. Any other tag leaves the
                // view as it is.
                switch (diffInfoBean.getDiffTag()) {
                    case 1:
                        updateMarshalling(vh, itemBean);
                        break;
                    case 2:
                        updateEditMode(vh, itemBean);
                        break;
                    case 3:
                        updateAudio(vh, itemBean);
                        break;
                    case 4:
                        updateRoomInfo(vh, itemBean);
                        break;
                    case 6:
                        updateCardView(vh, itemBean, false);
                        break;
                    case 7:
                        // INVISIBLE keeps the cell's space in the grid, so the cards around it do
                        // not move.
                        vh.getConvertView().setVisibility(itemBean.isNeedHide() ? View.INVISIBLE : View.VISIBLE);
                        break;
                    case 8:
                        updateCardView(vh, itemBean, true);
                        break;
                    case 9:
                        updateEmptyPerch(vh, itemBean);
                        break;
                    case 10:
                        updateNewMark(vh, itemBean);
                        break;
                    case 100:
                        super.onBindViewHolder(vh, position);
                        break;
                    default:
                        break;
                }
            }
            }
        } else {
            // With no payloads, the superclass does a full bind.
            super.onBindViewHolder(holder, position);
        }
    }

    private void updateEmptyPerch(ViewHolder vh, HomeItemBean itemBean) {
        // Outside edit mode, a placeholder gets a background chosen by its position. In edit mode
        // the background is cleared, and the item's add or perch flags decide what is shown.
        if (!itemBean.isEditModel()) {
            if (isSmallCard(vh.getPosition())) {
                int startIndex = 0;
                int size = getDatas().size();
                // This finds the first title item whose text is the common_dev or device string,
                // so small placeholders are counted from the section start. If there is no such
                // title, startIndex stays 0.
                for (int i = 0; i < size; i++) {
                    HomeItemBean item = getItem(i);
                    if (item.isTitle() && (
                            TextUtils.equals(item.getTitle(), mContext.getString(R.string.common_dev)) ||
                                    TextUtils.equals(item.getTitle(), mContext.getString(R.string.device)))) {
                        startIndex = i;
                        break;
                    }
                }
                int dexIndex = vh.getPosition() - startIndex - 1;
                // Only remainders 2 and 7 pick perch_02; every other remainder, including
                // negatives from positions before the section, falls to perch_01. For example,
                // with startIndex 3 and position 6, dexIndex is 2, which gives perch_02.
                switch (dexIndex % 8) {
                    case 0:
                    case 5:
                        vh.getView(R.id.view_root).setBackgroundResource(R.drawable.ic_card_dev_perch_01);
                        break;
                    case 2:
                    case 7:
                        vh.getView(R.id.view_root).setBackgroundResource(R.drawable.ic_card_dev_perch_02);
                        break;
                    default:
                        vh.getView(R.id.view_root).setBackgroundResource(R.drawable.ic_card_dev_perch_01);
                        break;
                }
            } else {
                // Large placeholders use the raw adapter position, not a section offset.
                // Remainders 3 and 6 give big_02, and all others give big_01.
                switch (vh.getPosition() % 8) {
                    case 1:
                    case 4:
                        vh.getView(R.id.view_root).setBackgroundResource(R.drawable.ic_card_dev_perch_big_01);
                        break;
                    case 3:
                    case 6:
                        vh.getView(R.id.view_root).setBackgroundResource(R.drawable.ic_card_dev_perch_big_02);
                        break;
                    default:
                        vh.getView(R.id.view_root).setBackgroundResource(R.drawable.ic_card_dev_perch_big_01);
                        break;
                }
            }
            vh.setVisible(R.id.layout_empty, true);
            vh.setVisible(R.id.tv_add_device, false);
        } else {
            vh.getView(R.id.view_root).setBackgroundResource(0);
            vh.setVisible(R.id.layout_empty, itemBean.isAddDev());
            // In edit mode, the empty layout shows only for add-device items, and the add text is
            // hidden only on plain perch placeholders.
            vh.setVisible(R.id.tv_add_device, !itemBean.isDevPerch());
        }
    }


    @SuppressLint("SetTextI18n")
    private void updateNewMark(ViewHolder holder, HomeItemBean itemBean) {
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        ImageView ivNew = holder.getView(R.id.iv_new);
        ImageView ivOffline = holder.getView(R.id.iv_offline);
        if (ivNew != null) {
            // isCommon is checked first, and && stops there for non-common items, so getRoomDevice
            // is read only for common items.
            if (itemBean.isCommon() && MarshallDeviceUtil.isNewAdd(itemBean.getRoomDevice().getDevice_uuid())) {
                ivNew.setVisibility(View.VISIBLE);
                int padding = 0;
                // When the arrow or offline icon is shown, a 40dp top padding pushes the badge
                // below them. The negative right padding lets the badge reach past the edge by
                // 6dp.
                if (ivArrow.getVisibility() == View.VISIBLE || ivOffline.getVisibility() == View.VISIBLE) {
                    padding = ScreenUtils.dpToPx(40f);
                }
                ivNew.setPadding(0, padding, -ScreenUtils.dpToPx(6f), 0);
            } else {
                ivNew.setVisibility(View.GONE);
            }
        }
    }

    private void updateRoomInfo(ViewHolder holder, HomeItemBean itemBean) {
        TextView tvName = holder.getView(R.id.tv_device_name);
        RoomDevice roomDevice = itemBean.getRoomDevice();
        if (roomDevice != null) {
            String name;
            // Category 159 shows the fixed music_card label instead of the device's own name.
            if (roomDevice.getDevice_category_id() == 159) {
                name = AppTrace.getContext().getString(R.string.music_card);
            } else {
                name = roomDevice.getDevice_name();
            }
            String splic;
            // Small cards put the room name and device name on two lines, and large cards join
            // them with a bullet.
            if (isSmallCardPos(holder.getPosition())) {
                splic = "\n";
            } else {
                splic = "\u2022";
            }
            // The current text decides the format: only a name that already shows a room prefix is
            // rebuilt as "room + separator + name". For example, a small card showing
            // "Kitchen\nLamp" renamed to "Lamp 2" becomes "Kitchen\nLamp 2". Text without the
            // separator is replaced by the bare name.
            if (tvName.getText().toString().contains(splic)) {
                String roomName = roomDevice.getRoom_name();
                if (TextUtils.isEmpty(roomName)) {
                    // When the device carries no room name, DeviceTranslateUtils supplies one.
                    roomName = DeviceTranslateUtils.getRoomName(roomDevice);
                }
                roomName += splic + name;
                tvName.setGravity(Gravity.LEFT);
                tvName.setText(roomName);
            } else {
                tvName.setText(name);
            }
        }
    }

    private void updateAudio(ViewHolder holder, HomeItemBean itemBean) {
        MarqueeText tvSongName = holder.getView(R.id.tv_song_name);
        TextView tvVolume = holder.getView(R.id.tv_volume);
        ImageView ivDevice = holder.getView(R.id.iv_device);
        RoomDevice roomDevice = itemBean.getRoomDevice();
        if (tvSongName != null && ivDevice != null && tvVolume != null) {
            // This records the holder's position when the request starts. A holder recycled for
            // another item before the result arrives is then left alone.
            final int bindPos = holder.getAdapterPosition();
            RxTaskScheduler.postLogicMainTask(new RxTaskCallBack<SyncPlayStatusInfo>() {
                @Override
                public SyncPlayStatusInfo doWork() {
                    // doWork queries the current play status through AudioControl. onSuccess
                    // receives the result, and a null result changes nothing.
                    return new AudioControl().asyncPlayStatus(roomDevice);
                }

                @Override
                public void onSuccess(SyncPlayStatusInfo info) {
                    super.onSuccess(info);
                    if (info != null) {
                        boolean isOnline = !DeviceUtil.deviceOffline(roomDevice);
                        // The item's fields are updated even when the view is no longer bound to
                        // it. A later full bind can then show the new status.
                        itemBean.setPlaying(info.isPlay());
                        itemBean.setMusicName(info.getMusicName());
                        itemBean.setVolume(info.getVolume());
                        if (holder.getAdapterPosition() != bindPos) {
                            return;
                        }

                        tvSongName.setText(TextUtils.isEmpty(info.getMusicName()) ?
                                AppTrace.getContext().getString(R.string.no_music_play) : info.getMusicName());
                        XlImageLoadUtil.loadCircleUrl(mContext, ivDevice, info.getImageUrl(), R.drawable.ic_music_img_default);
                        AudioItemViewDelegateImpl.updateAudioInfo(info.getVolume(), tvVolume);
                        // The play animation is attached only when the device is online and the
                        // card is not in edit mode.
                        if (isOnline && !itemBean.isEditModel()) {
                            AudioItemViewDelegateImpl.attachPlayAnim(holder, info.isPlay());
                        }
                        BaseViewDelegate.setControlIconAlpha(holder, roomDevice.getDevice_category_id(), isOnline, info.isPlay());
                    }
                }
            });
        }
    }

    private void updateEditMode(ViewHolder holder, HomeItemBean itemBean) {
        // Non-empty items toggle edit state on their views. Empty placeholders fall to the else
        // branch, which only shows or hides the add text.
        if (itemBean != null && !itemBean.isEmpty()) {
            View viewBg = holder.getView(R.id.view_bg);
            ImageView ivArrow = holder.getView(R.id.iv_arrow);
            ImageView ivNew = holder.getView(R.id.iv_new);
            ImageView ivOffline = holder.getView(R.id.iv_offline);
            CardIconView cardIconView = holder.getView(R.id.card_device);
            CardSafetyView cardSafety = holder.getView(R.id.card_safety);
            HomeEnvironmentOptimizeView optimizeView = holder.getView(R.id.view_optimize);
            boolean editMode = itemBean.isEditModel();
            if (optimizeView != null) {
                optimizeView.bindEditMode(itemBean.isEditModel());
            }
            if (cardIconView != null) {
                cardIconView.setIsEditMode(editMode);
            }
            if (cardSafety != null) {
                cardSafety.setIsEditMode(editMode);
            }
            if (ivArrow != null) {
                // In edit mode, only non-folder cards show the arrow, and it is switched to the
                // delete icon.
                if (editMode && !itemBean.isFolder()) {
                    ivArrow.setVisibility(View.VISIBLE);
                    if (!itemBean.isFolder()) {
                        ivArrow.setImageResource(R.drawable.ic_home_card_delete);
                    }
                } else {
                    ivArrow.setVisibility(View.GONE);
                }
                // The badge padding is worked out again because the arrow may have just changed
                // visibility. The rule is the same as in updateNewMark.
                if (ivNew != null && ivNew.getVisibility() == View.VISIBLE) {
                    int padding = 0;
                    if (ivArrow.getVisibility() == View.VISIBLE || ivOffline.getVisibility() == View.VISIBLE) {
                        padding = ScreenUtils.dpToPx(40f);
                    }
                    ivNew.setPadding(0, padding, -ScreenUtils.dpToPx(6f), 0);
                }
            }

            if (itemBean != null && itemBean.isHaveDevData()) {
                // The view_bg overlay is hidden in edit mode. Otherwise it is hidden only when the
                // device is both online and open, so an offline or closed device shows the overlay
                // at full alpha.
                if (editMode) {
                    if (viewBg != null) {
                        viewBg.setAlpha(0f);
                    }
                } else {
                    boolean online;
                    boolean isOpen;
                    if (itemBean.isFolder()) {
                        // A folder takes its online and open state from the bean
                        // MarshallDeviceUtil returns for the folder, not from a single room
                        // device.
                        FolderFirstBean firstBean = MarshallDeviceUtil.getFolderFirstBean(itemBean);
                        online = firstBean.isOnline();
                        isOpen = firstBean.isOpen();
                    } else {
                        online = !DeviceUtil.deviceOffline(itemBean.getRoomDevice());
                        isOpen = MarshallDeviceUtil.isOpen(itemBean.getRoomDevice());
                    }
                    if (viewBg != null) {
                        viewBg.setAlpha(online && isOpen ? 0f : 1f);
                    }
                }

                // Category 7 cards show the cover and play button outside edit mode, and the
                // device card view in edit mode.
                if (itemBean.getCategoryId() == 7) {
                    holder.setVisible(R.id.layout_cover, !editMode);
                    holder.setVisible(R.id.iv_play, !editMode);
                    holder.setVisible(R.id.card_device, editMode);
                }
            }

            // This runs after the edit state is set, for every non-empty item whether or not it
            // has device data.
            BaseViewDelegate.attachItemShakeAnim(holder, itemBean);
        } else {
            TextView tvAddDev = holder.getView(R.id.tv_add_device);
            if (tvAddDev != null) {
                tvAddDev.setVisibility(itemBean.isAddDev()
                        ? View.VISIBLE : View.GONE);
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    private void updateCardView(ViewHolder holder, HomeItemBean itemBean, boolean isRefreshIcon) {
        if (itemBean != null) {
            RoomDevice roomDevice = itemBean.getRoomDevice();
            if (roomDevice != null) {
                CardIconView cardIconView = holder.getView(R.id.card_device);
                if (cardIconView != null) {
                    // isRefreshIcon is passed through: tag 8 asks the card to refresh its icon,
                    // and tag 6 does not.
                    cardIconView.refreshData(roomDevice, isRefreshIcon);
                }
                boolean isOnline = !DeviceUtil.deviceOffline(roomDevice);
                boolean isOpen = MarshallDeviceUtil.isOpen(roomDevice);
                BaseViewDelegate.setControlIconAlpha(holder, roomDevice.getDevice_category_id(), isOnline, isOpen);

                //各设备个性化控制
                int cid = roomDevice.getDevice_category_id();
                // Categories 1, 5 and 177 get their own state text. For any other category, only
                // the icon card and control alpha are refreshed.
                if (cid == 1) {
                    AirConditionAttrBean attrBean = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
                    TextView tvTemp = holder.getView(R.id.tv_temp);
                    TextView tvMode = holder.getView(R.id.tv_mode);
                    if (tvMode != null && tvTemp != null && attrBean != null) {
                        tvTemp.setText(AirConditionItemViewDelegateImpl.getTempStr(roomDevice.getBusiness_id(), attrBean));
                        String speedName = AirConditionConstraint.getSpeedName(roomDevice.getBusiness_id(), attrBean.getSpeed());
                        tvMode.setText(speedName);
                    }
                } else if (cid == 5) {
                    TextView tvBrightness = holder.getView(R.id.tv_brightness);
                    // Brightness is refreshed only when its label is visible. For example, a
                    // progress of 60 is formatted into the lightness_progress string.
                    if (tvBrightness != null && tvBrightness.getVisibility() == View.VISIBLE) {
                        int progress = LightUtil.levelToProgress(roomDevice);
                        tvBrightness.setText(String.format(
                                AppTrace.getContext().getString(R.string.lightness_progress), progress));
                        setSubTextColor(tvBrightness, isOnline && isOpen);
                        SeekBar sbTemp = holder.getView(R.id.sb_temp);
                        if (sbTemp != null && sbTemp.getVisibility() == View.VISIBLE) {
                            sbTemp.setSelected(isOnline && isOpen);
                            // The seek bar is selected and fully opaque only when the device is
                            // online and open. Otherwise it drops to half alpha.
                            sbTemp.setAlpha(isOnline && isOpen ? 1f : 0.5f);
                            sbTemp.setProgress(progress);
                        }
                    }
                } else if (cid == 177) {
                    TextView tvMode = holder.getView(R.id.tv_mode);
                    if (tvMode != null) {
                        NewWindSwitchAttrBean attrBean = roomDevice.decodeAttributeAlways(NewWindSwitchAttrBean.class);
                        String speedName = NewWindSwitchConstraint.getSpeedName(attrBean.getSpeed());
                        tvMode.setText(speedName);
                    }
                }
            }
        }
    }


    /**
     * 套装设备数据显示隐藏
     *
     * @param holder   holder
     * @param itemBean item
     */
    protected void updateMarshalling(ViewHolder holder, HomeItemBean itemBean) {
        ConstraintLayout layoutGroupHint = holder.getView(R.id.layout_group_hint);
        if (layoutGroupHint != null) {
            // The group hint is shown only for items marked as marshalling.
            layoutGroupHint.setVisibility(itemBean.isMarshalling() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 移除指定位置的数据并通知刷新
     *
     * @param position
     * @return 被移除的数据
     */
    @Override
    public HomeItemBean remove(int position) {
        HomeItemBean bean = null;
        // This changes the held list in place and notifies RecyclerView directly, without going
        // through the differ. An out-of-range position returns null and notifies nothing.
        if (position >= 0 && position < mHomeItemBeanList.size()) {
            bean = mHomeItemBeanList.remove(position);
            int internalPosition = position + getHeadersCount();
            notifyItemRemoved(internalPosition);
            // This rebinds every item after the removed one so that position-based backgrounds
            // update. For example, removing index 3 from 10 items leaves 9 items and notifies 6
            // items starting at 3.
            notifyItemRangeChanged(internalPosition, mHomeItemBeanList.size() - internalPosition);
        }
        return bean;

    }

    public void submitRemoveList(int position) {
        if (position >= 0 && position < getNewData().size()) {
            // Working on a deep copy leaves the held list and its beans untouched until submitList
            // replaces the held list with the new one.
            List<HomeItemBean> list = deepCopyList(getNewData());
            list.remove(position);
            submitList(list);
        }
    }

    @Override
    public void addData(@NonNull List<HomeItemBean> newData) {
        // This copies first, so the list already held by the adapter is not changed in place.
        List<HomeItemBean> list = new ArrayList<>(getNewData());
        list.addAll(newData);
        // Passing the list through submitList adds the -104L head item again if the combined list
        // lacks one at index 0.
        submitList(list);
    }

    /**
     * 在指定位置插入数据并通知刷新
     *
     * @param position
     * @param newData
     */
    @Override
    public void addData(int position, @NonNull List<HomeItemBean> newData) {
        // Unlike the single-list addData, this inserts into the held list in place. It notifies
        // directly and bypasses the differ.
        getNewData().addAll(position, newData);
        notifyItemRangeInserted(position, newData.size());
        notifyItemRangeChanged(position, getNewData().size() - position);
    }

    /**
     * 在数据的深拷贝上插入数据后异步提交
     *
     * @param newData
     */
    public void submitAddList(int position, @NonNull List<HomeItemBean> newData) {
        // The position is applied to the copy as it stands, before submitList might add a head
        // item at index 0.
        List<HomeItemBean> list = deepCopyList(getNewData());
        list.addAll(position, newData);
        submitList(list);
    }

    /**
     * 添加设备数据
     */
    public void addDevData(int pos, @NonNull List<HomeItemBean> newData) {
        int size = getNewData().size();
        int startIndex = 0;//设备卡片开始位置
        int endAddIndex = -1;//添加卡片最后位置
        boolean isAddSmall = false;//添加的卡片是否为小卡片
        // On room pages, device cards start at 1. Otherwise the start is the index just after the
        // common_dev title, so that title must come before pos for anything to be added.
        for (int i = 0; i < size; i++) {
            HomeItemBean item = getNewData().get(i);
            if (isBelongRoom()) {
                startIndex = 1;
            } else {
                if (item.isTitle() && TextUtils.equals(item.getTitle(), mContext.getString(R.string.common_dev))) {
                    startIndex = i;
                    startIndex += 1;
                }
            }

            // This runs only once the loop reaches pos with a start found. The size of the slot at
            // pos, small or large, becomes the size every later added card must match.
            if (startIndex != 0 && pos == i) {
                isAddSmall = isSmallCardPos(pos - startIndex);
                int addSize = newData.size();
                int oldIndex = pos;
                for (int j = 0; j < addSize; j++) {
                    HomeItemBean newItem = newData.get(j);
                    if (j != 0) {
                        // Each later card searches at most 3 slots from the last filled one for a
                        // slot of the same size. A matching empty slot is overwritten; otherwise
                        // the card is inserted there.
                        for (int k = oldIndex; k < oldIndex + 3; k++) {
                            if (isAddSmall == isSmallCardPos(k - startIndex)) {
                                if (k < getNewData().size() && getNewData().get(k).isEmpty()) {
                                    getNewData().set(k, newItem);
                                    notifyItemChanged(k);
                                } else {
                                    getNewData().add(k, newItem);
                                    notifyItemRangeInserted(k, 1);
                                    notifyItemRangeChanged(k, (getNewData().size() - k));
                                }
                                endAddIndex = k;
                                oldIndex = k+1;
                                break;
                            } else {
                                // A slot of the wrong size that lies past the end, or is not a
                                // common item, gets a placeholder inserted in front of it. That
                                // placeholder is an add-type one when the slot holds the first
                                // add-device item of a run.
                                if (k >= getNewData().size() || !getNewData().get(k).isCommon()) {
                                    boolean isAdd = false;
                                    if (k < getNewData().size()) {
                                        isAdd = getNewData().get(k).isAddDev()
                                                && !(getNewData().get(k - 1).isAddDev());
                                    }
                                    addAddTypeItem(k, isAdd);
                                }
                            }
                        }
                    } else {
                        // The first card replaces whatever is at pos rather than being inserted,
                        // so the grid keeps its length at that point.
                        getNewData().set(oldIndex, newItem);
                        notifyItemChanged(oldIndex);
                        endAddIndex = oldIndex;
                        oldIndex++;
                    }
                }
                break;
            }
        }
        if (endAddIndex != -1) {
            // endCompletion is reached only if at least one card was placed.
            endCompletion(isAddSmall, startIndex, endAddIndex);
        }
    }


    /**
     * 完成添加后卡片位置
     *
     * @param isAddSmall  添加的卡片是否为小卡片
     * @param startIndex  设备卡片开始位置
     * @param endAddIndex 添加卡片最后位置
     */
    public void endCompletion(boolean isAddSmall, int startIndex, int endAddIndex) {
        // This scans 4 slots after an even endAddIndex and 3 after an odd one. For example,
        // endAddIndex 6 scans indexes 7 to 10.
        int count = endAddIndex % 2 == 0 ? 4 : 3;
        boolean isAdd = false;
        int size = this.getNewData().size();
        for (int i = endAddIndex + 1; i <= endAddIndex + count; i++) {
            if (i < size) {
                HomeItemBean item = this.getNewData().get(i);
                // The first existing slot of the added size loses its perch flag and is rebound
                // with tag 9, which redraws it through updateEmptyPerch. The break then ends the
                // scan.
                if (isAddSmall == isSmallCardPos(i - startIndex)) {
                    item.setDevPerch(false);
                    notifyItemDiffChanged(i, 9);
                    break;
                }
            } else {
                boolean isAdd2 = isAddSmall == isSmallCardPos(i - startIndex);
                // Past the end, placeholders are appended. Only the first appended one of the
                // matching size is an add-type placeholder, and later ones are blank because isAdd
                // is then true.
                addAddTypeItem(getNewData().size(), !isAdd && isAdd2);
                if (isAdd2) {
                    isAdd = true;
                }
            }
        }
        // If the count of cards from startIndex is odd, one more placeholder is appended. For
        // example, with startIndex 2 and size 9, the count is 7, so one placeholder is added, and
        // it is add-type if slot 7 has the added size.
        if ((getNewData().size() - startIndex) % 2 != 0) {
            isAdd = isAddSmall == isSmallCardPos(getNewData().size() - startIndex);
            addAddTypeItem(getNewData().size(), isAdd);
        }
    }

    /**
     * 在末尾补齐占位卡片
     *
     * @param startIndex
     * @param isNoSmall
     */
    private void singCompletion(int startIndex, boolean isNoSmall) {
        // This appends up to 3 placeholders at the end of the list. It stops after the first one
        // whose slot size matches isNoSmall; that one is add-type, and the ones before it are
        // blank.
        for (int i = 0; i < 3; i++) {
            int size = getNewData().size();
            int nextPos = size - startIndex;
            boolean nextIsSmall = isSmallCardPos(nextPos);
            addAddTypeItem(size, nextIsSmall == isNoSmall);
            if (isNoSmall == nextIsSmall) {
                break;
            }
        }
    }

    /**
     * 添加占位数据
     *
     * @param pos       添加位置
     * @param isAddType true 为添加设备占位，false 为空白占位
     */
    private void addAddTypeItem(int pos, boolean isAddType) {
        HomeItemBean itemBean3 = new HomeItemBean();
        // A placeholder is created already in edit mode, and its perch flag is the opposite of
        // isAddType.
        itemBean3.setDevPerch(!isAddType)
                .setEditModel(true);
        this.getNewData().add(pos, itemBean3);
        notifyItemRangeInserted(pos, 1);
        // This rebinds every item after the insert point, because card backgrounds and sizes
        // depend on position.
        notifyItemRangeChanged(pos, (this.getNewData().size() - pos));
    }


    /**
     * 可设置payloads更新
     *
     * @param position 更新的位置
     * @param diffTag  差异类型
     */
    public void notifyItemDiffChanged(int position, int diffTag) {
        // The DiffInfoBean reaches the three-argument onBindViewHolder as a payload, and its tag
        // chooses the partial update there.
        notifyItemChanged(position, new DiffInfoBean(diffTag));
    }

    /**
     * 可设置payloads更新
     *
     * @param position 更新的位置
     */
    public void notifyItemDiffChanged(int position) {
        // Tag 100 makes the payload path run the superclass's full bind for that single item.
        notifyItemDiffChanged(position, 100);
    }

    /**
     * 获取深拷贝的 list
     *
     * @return
     */
    public List<HomeItemBean> getDeepCopyData() {
        return deepCopyList(getNewData());
    }

    /**
     * 通过 Gson 序列化实现深拷贝
     *
     * @return
     */
    public List<HomeItemBean> deepCopyList(List<HomeItemBean> oldList) {
        Gson gson = new Gson();
        // The copy is made by a JSON round trip through Gson. Only what is written to and read
        // back from that JSON reaches the new beans, which are separate objects from the
        // originals.
        String json = gson.toJson(oldList);

        TypeToken<List<HomeItemBean>> typeToken = new TypeToken<List<HomeItemBean>>() {
        };
        return GsonUtil.jsonToListObject(json, typeToken);
    }

    /**
     * 处理占位布局
     *
     * @param holder
     */
    public void setItemBg(ViewHolder holder) {
        // This indexes the list the differ has applied with the holder's adapter position.
        int pos = holder.getAdapterPosition();
        // Items without device data hide the whole root. Otherwise the background is chosen by the
        // position counted from the delegate's device start index. For example, position 8 with
        // startIndex 3 uses the background for index 5, or its edit-mode form.
        HomeItemBean itemPosBean = this.getDatas().get(pos);
        View rootView = holder.getView(R.id.view_root);
        View tvAdd = holder.getView(R.id.tv_add_device);
        if (rootView != null) {
            if (itemPosBean == null || !itemPosBean.isHaveDevData()) {
                rootView.setVisibility(View.GONE);
            } else {
                rootView.setAlpha(1);
                rootView.setVisibility(View.VISIBLE);
                // The delegate for this view type is cast to XItemViewDelegate, which supplies
                // getDevStartIndex.
                XItemViewDelegate delegate = (XItemViewDelegate) this.getItemViewDelegate(holder.getViewType());
                int startIndex = delegate.getDevStartIndex();
                if (itemPosBean.isEditModel()) {
                    rootView.setBackgroundResource(DeviceStatusUtil.getEditCardBgByPos(pos - startIndex));
                } else {
                    rootView.setBackgroundResource(DeviceStatusUtil.getCardBgByPos(pos - startIndex));
                }
                if (tvAdd != null) {
                    tvAdd.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            final ViewGroup.LayoutParams lp = vh.itemView.getLayoutParams();
            if (lp instanceof GridLayoutManager.LayoutParams) {
                int pos = vh.getAdapterPosition();
                if (pos >= 0 && pos < mHomeItemBeanList.size()) {
                    HomeItemBean bean = mHomeItemBeanList.get(pos);
                    ViewGroup layoutContent = vh.getView(R.id.layout_content);
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // When a card leaves the window, its scene animation view is restored.
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            HomeSceneAnimView view = vh.getView(R.id.anim_view);
            if (view != null) {
                view.restoreAnim();
            }
        }
    }

    public void setSubTextColor(TextView textView, boolean isOnline) {
        int color = AppTrace.getContext().getResources()
                .getColor(isOnline ? R.color.home_card_text_online_color : R.color.home_card_text_offline_color);
        textView.setTextColor(color);
    }

}
