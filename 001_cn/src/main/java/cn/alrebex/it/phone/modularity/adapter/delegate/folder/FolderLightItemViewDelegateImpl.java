/*
 * Renders a light folder card that shows only the opened count and the device icon group, with no
 * slider. convert resolves the folder's devices and computes its aggregate state on an IO thread,
 * then initUi applies them on the main thread. The item is stored as a tag on the root view before
 * that work starts. The result is applied only if the tag still holds the same item, so a recycled
 * holder does not show another folder's state.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate.folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceBiz;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.control.LightControl;
import cn.alrebex.it.phone.modularity.adapter.delegate.BaseViewDelegate;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.bean.FolderFirstBean;
import cn.alrebex.it.phone.modularity.widget.CardIconView;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * description:首页列表-场景文件夹中的灯光操作处理代理
 */
public class FolderLightItemViewDelegateImpl extends BaseViewDelegate {

    /**
     * Computes the folder's aggregate state from its raw entries.
     */
    private LightControl mControl;
    /**
     * Looks up the current RoomDevice for each entry's UUID.
     */
    private DeviceBiz mDeviceBiz;

    public FolderLightItemViewDelegateImpl(Context context, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = context;
        this.pageType = pageType;
        mControl = new LightControl();
        mDeviceBiz = new DeviceBiz();
    }

    @Override
    protected int getCategoryId() {
        return 5;
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int position) {
        // Group tag 1001 picks this plain card among the category 5 folder delegates. No
        // onCreateViewHolder override exists, so holder setup comes only from the base class.
        return item != null
                && item.isFolder()
                && item.getDevice_category_id() == getCategoryId()
                && !isSmallCardPos(position)
                && item.getGroupTagId() == 1001L;
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(final ViewHolder holder, final HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);
        BHLog.d("FolderConvert", "enter");
        FolderBean folderBean = homeItemBean.getFolderBean();
        final List<RoomDevice> roomDeviceList = new ArrayList<>();
        // An item without a folder returns before tagging, so no work is started for it.
        if (folderBean == null) return;
        final ViewGroup boundRoot = holder.getView(R.id.layout_root);
        // Records the bound item on the root view for the identity check in the subscriber.
        boundRoot.setTag(R.id.layout_root, homeItemBean);
        Flowable.just(folderBean.getRoomDeviceList())
                .flatMap((roomDevices) -> {
                    for (int i = 0; i < roomDevices.size(); i++) {
                        // Entries whose UUID is unknown are skipped, so roomDeviceList may be
                        // shorter than the folder's list.
                        RoomDevice roomDevice = mDeviceBiz.getDeviceByUUID(roomDevices.get(i).getDevice_uuid());
                        if (roomDevice != null) {
                            roomDeviceList.add(roomDevice);
                        }
                    }
                    // A null aggregate turns into an empty stream, and then the card is not
                    // updated.
                    FolderFirstBean operate = mControl.getRoomDeviceOperate(roomDevices);
                    return operate == null ? Flowable.<FolderFirstBean>empty() : Flowable.just(operate);
                })
                .filter(firstBean -> firstBean != null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(firstBean -> {
                    // Applies the result only if the holder is still bound to this exact item.
                    if (boundRoot.getTag(R.id.layout_root) == homeItemBean) {
                        initUi(holder, homeItemBean, roomDeviceList, firstBean);
                    }
                });
    }

    private void initUi(ViewHolder holder, HomeItemBean homeItemBean, List<RoomDevice> roomDeviceList, FolderFirstBean firstBean) {
        ViewGroup layoutRoot = holder.getView(R.id.layout_root);
        TextView tvState = holder.getView(R.id.tv_device_state);
        CardIconView cardDevice = holder.getView(R.id.card_device);
        // The shared folder header is filled before the light-specific text.
        initFolderUi(holder, homeItemBean, firstBean);
        if (tvState != null) {
            // Shows the opened count over the resolved devices, e.g. 1 opened of 4 gives "1/4".
            tvState.setText(String.format(context.getString(R.string.light_folder_opened),
                    firstBean.getCountOpened() + "/" + roomDeviceList.size()));
            setSubTextColor(tvState, !firstBean.isAllOffline());
        }
        // Gives the card icon the resolved devices and the on/off state and ties it to this card's
        // root.
        if (cardDevice != null && layoutRoot != null) {
            cardDevice
                    .setData(roomDeviceList, firstBean.isOpen())
                    .bindRootView(layoutRoot);
        }

    }


}
