/*
 * Draws the collapsed folder card for window pushers: fixed close and open icons, a status text,
 * and the card's device set. convert tags the root view with the bound item, resolves devices on
 * an IO thread and asks CurtainControl for the folder state. The main-thread result is applied by
 * refreshStatus only if the root still carries the same item, so a holder rebound in the meantime
 * ignores the stale load. refreshStatus picks a reference device, decodes its curtain attributes,
 * and sets the status text and the card data.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate.folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.network.model.entity.device.CurtainAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceBiz;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.control.CurtainControl;
import cn.alrebex.it.phone.modularity.adapter.delegate.BaseViewDelegate;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.bean.FolderFirstBean;
import cn.alrebex.it.phone.modularity.widget.CardIconView;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FolderPusherWindowViewDelegateImpl extends BaseViewDelegate {

    private CurtainControl mControl;
    private DeviceBiz mDeviceBiz;

    public FolderPusherWindowViewDelegateImpl(Context context, boolean isPackage, String pageType) {
        this.context = context;
        this.pageType = pageType;
        this.isPackage = isPackage;
        // 推窗器文件夹卡片布局
        this.layoutId = R.layout.collapse_folder_pusherwindow_layout;
        mControl = new CurtainControl();
        mDeviceBiz = new DeviceBiz();
    }

    @Override
    protected int getCategoryId() {
        // isForViewType does not call this method; it compares the item's category with 181
        // directly.
        return 0;
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int position) {
        // item is used without a null check, so callers must pass a non-null item.
        int item_c_id = item.getDevice_category_id();
        // For example, a folder item of category 181 with tag 4000 at a normal position matches; a
        // small-card position or any other tag does not.
        return item.isFolder() && !isSmallCardPos(position) && item_c_id == 181
                && item.getGroupTagId() == 4000L;
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(ViewHolder holder, final HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);
        RoundIconView ivTopLeft = holder.getView(R.id.iv_top_left);
        RoundIconView ivTopRight = holder.getView(R.id.iv_top_right);

        // The icons are set on every bind, so a view reused from another card always shows the
        // pusher icons.
        ivTopLeft.setImageResource(R.drawable.ic_close_window_pusher);
        ivTopRight.setImageResource(R.drawable.ic_open_window_pusher);

        FolderBean folderBean = homeItemBean.getFolderBean();
        final List<RoomDevice> roomDeviceList = new ArrayList<>();

        if (folderBean != null) {
            final ViewGroup boundRoot = holder.getView(R.id.layout_root);
            // The tag records which item this load belongs to; the subscriber checks it below.
            boundRoot.setTag(R.id.layout_root, homeItemBean);
            Flowable.just(folderBean.getRoomDeviceList()).flatMap(list -> {
                // Devices whose uuid cannot be resolved are left out of roomDeviceList.
                for (int i = 0; i < list.size(); i++) {
                    RoomDevice roomDevice = mDeviceBiz.getDeviceByUUID(list.get(i).getDevice_uuid());
                    if (roomDevice != null) {
                        roomDeviceList.add(roomDevice);
                    }
                }

                // A null folder state becomes an empty stream, so refreshStatus is never called
                // for this bind.
                FolderFirstBean operate = mControl.getRoomDeviceOperate(list);
                return operate == null ? Flowable.<FolderFirstBean>empty() : Flowable.just(operate);
            }).filter(firstBean -> firstBean != null).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(firstBean -> {
                        // Identity comparison: if the holder was rebound to another item before
                        // the load finished, the result is dropped.
                        if (boundRoot.getTag(R.id.layout_root) == homeItemBean) {
                            refreshStatus(holder, homeItemBean, roomDeviceList, firstBean);
                        }
                    });
        }
    }

    @SuppressLint("SetTextI18n")
    private void refreshStatus(final ViewHolder holder, HomeItemBean item,
            List<RoomDevice> roomDeviceList, FolderFirstBean firstBean) {
        final ViewGroup layoutRoot = holder.getView(R.id.layout_root);
        final CardIconView cardDevice = holder.getView(R.id.card_device);
        TextView statusTv = holder.getView(R.id.tv_device_state);

        initFolderUi(holder, item, firstBean);
        // The item's own device is preferred; otherwise the first resolved device is used. If
        // neither exists, only the base folder UI is drawn.
        RoomDevice roomDevice = item.getRoomDevice();
        if (roomDevice == null && roomDeviceList != null && roomDeviceList.size() > 0) {
            roomDevice = roomDeviceList.get(0);
        }
        if (roomDevice == null) {
            return;
        }

        CurtainAttrBean attrBean = roomDevice.decodeAttributeAlways(CurtainAttrBean.class);
        if (attrBean == null) {
            BHLog.e("FolderPusherWindowViewDelegateImpl attrBean null !");
            initFolderUi(holder, item, firstBean);
        } else {
            // TextUtils.equals treats null as unequal, so a missing connectivity value counts as
            // offline.
            boolean isOnline = TextUtils.equals(attrBean.getConnectivity(), "online");
            final int curtainPercent = attrBean.getOpen_percentage();
            DeviceUtil.setOpenPercent(roomDevice, curtainPercent, true);
            // Only an online device with business id 23 shows open or closed. Every other case
            // shows the percentage; for example, 40 is formatted into curtain_open_already_percent
            // as "40%".
            if (isOnline && roomDevice.getBusiness_id() == 23) {
                if (attrBean.isOpen()) {
                    statusTv.setText(R.string.open_already);
                } else
                    statusTv.setText(R.string.close_already);
            } else {
                statusTv.setText(String.format(
                        AppTrace.getContext().getString(R.string.curtain_open_already_percent), curtainPercent + "%"));
            }
            setSubTextColor(statusTv, isOnline);
            // The small-card flag is recomputed from the holder's current position on each
            // refresh.
            cardDevice.setCardType(isSmallCardPos(holder.getPosition())).setIsPackage(isPackage)
                    .setPusherWindowData(roomDevice.getFolderId(), roomDeviceList).bindRootView(layoutRoot);
        }
    }

}
