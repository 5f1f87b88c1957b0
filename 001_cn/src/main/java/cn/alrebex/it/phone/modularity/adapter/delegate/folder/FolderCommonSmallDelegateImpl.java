/*
 * Binds the small card for a device folder in the non-package layout. isForViewType accepts folder
 * items at small-card positions and rejects titles, empty placeholders, environment and scene
 * items, and category ids 7 and 159. convert replaces each folder device with its DeviceBiz copy
 * when one exists and writes its curtain open percentage onto the device. It then passes the
 * folder's FolderFirstBean from MarshallDeviceUtil to initFolderUi on the main thread. A tag on
 * layout_root ties each asynchronous result to the item that was bound.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate.folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.network.model.entity.device.CurtainAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceBiz;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.delegate.BaseViewDelegate;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.bean.FolderFirstBean;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

/**
 * Description: 新排列设备折叠组-小卡
 * <p>
 */
public class FolderCommonSmallDelegateImpl extends BaseViewDelegate {
    public static final String TAG = FolderCommonSmallDelegateImpl.class.getSimpleName();

    /**
     * Source of current device copies by UUID, created once in the constructor.
     */
    private DeviceBiz mDeviceBiz;

    public FolderCommonSmallDelegateImpl(Context context, boolean isPackage, String pageType) {
        this.context = context;
        this.pageType = pageType;
        this.isPackage = isPackage;
        // The layout is fixed here; callers choose only the context, package mode and page type.
        this.layoutId = R.layout.collapse_common_small_item;
        this.mDeviceBiz = new DeviceBiz();
    }

    @Override
    protected int getCategoryId() {
        // isForViewType does not call this method; it checks the item's own category id instead.
        return 0;
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int position) {
        // item is tested for null first, so the later getters never run on null. isPackage comes
        // from the constructor, so an instance built with isPackage true never matches.
        return item != null && !item.isTitle()
                && !item.isBelongEmpty()
                && !item.isEnvironment()
                && !item.isScene()
                && !isPackage       // 新排列
                && item.getCategoryId() != 7 && item.getCategoryId() != 159
                && item.isFolder()
                && isSmallCardPos(position);
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(ViewHolder holder, final HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);
        TextView tvName = holder.getView(R.id.tv_device_name);
        // Gravity is set on every bind, so a recycled name view always ends up centered.
        tvName.setGravity(Gravity.CENTER);

        FolderBean folderBean = homeItemBean.getFolderBean();
        final List<RoomDevice> roomDeviceList = new ArrayList<>();
        final ViewGroup boundRoot = holder.getView(R.id.layout_root);
        // Written before subscribing, so the main-thread subscriber can detect a holder that has
        // been rebound to another item.
        boundRoot.setTag(R.id.layout_root, homeItemBean);

        // Lookups and attribute decoding run on the io scheduler. initFolderUi runs on the main
        // thread, while the card still shows this folder.
        Flowable.fromIterable(folderBean.getRoomDeviceList())
                .flatMap(new Function<RoomDevice, Publisher<FolderFirstBean>>() {
                    @Override
                    public Publisher<FolderFirstBean> apply(RoomDevice oldRoomDevice) throws Exception {
                        final RoomDevice roomDevice = mDeviceBiz.getDeviceByUUID(oldRoomDevice.getDevice_uuid());
                        // Falls back to the stored device when DeviceBiz has no copy for its UUID.
                        RoomDevice currentDevice = roomDevice != null ? roomDevice : oldRoomDevice;
                        roomDeviceList.add(currentDevice);
                        // The bean depends only on homeItemBean, so every device emits the same
                        // bean. initFolderUi runs once per device whenever that bean is non-null
                        // and the card still shows this folder.
                        FolderFirstBean firstBean = MarshallDeviceUtil.getFolderFirstBean(homeItemBean);
                        // Every device, whatever its type, is decoded as curtain attributes, and
                        // its open percentage is written back through DeviceUtil.setOpenPercent on
                        // the io thread before the bean is emitted.
                        CurtainAttrBean attrBean = currentDevice.decodeAttributeAlways(CurtainAttrBean.class);
                        int curtainPercent = attrBean.getOpen_percentage();
                        DeviceUtil.setOpenPercent(currentDevice, curtainPercent, true);
                        return Flowable.just(firstBean);
                    }
                })
                .filter(new Predicate<FolderFirstBean>() {
                    @Override
                    public boolean test(FolderFirstBean firstBean) throws Exception {
                        // Null beans from MarshallDeviceUtil stop here, so initFolderUi is never
                        // given null.
                        return firstBean != null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FolderFirstBean>() {
                    @Override
                    public void accept(FolderFirstBean firstBean) throws Exception {
                        // Skips results for a holder that has since been bound to a different
                        // item.
                        if (boundRoot.getTag(R.id.layout_root) == homeItemBean) {
                            initFolderUi(holder, homeItemBean, firstBean);
                        }
                    }
                });
    }

}
