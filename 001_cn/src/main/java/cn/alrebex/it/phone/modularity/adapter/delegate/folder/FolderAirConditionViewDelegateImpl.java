/*
 * Binds the large card for a folder of air conditioners. convert refreshes each folder device from
 * DeviceBiz on the io scheduler and asks AirConditionControl which device the folder operates.
 * initUi then runs on the main thread and fills the shared folder header through initFolderUi, the
 * device icon row, and the temperature and fan-speed texts of the operated device. A tag on
 * layout_root ties each binding to its HomeItemBean, so late results from an earlier binding of a
 * recycled holder are skipped.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate.folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.network.model.entity.device.AirConditionAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceBiz;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.utils.AirConditionConstraint;
import cn.alrebex.it.phone.modularity.adapter.control.AirConditionControl;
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
 * Description: 新排列空调折叠组-大卡
 * <p>
 */
public class FolderAirConditionViewDelegateImpl extends BaseViewDelegate {

    /**
     * Picks the operated device of a folder and adjusts the shown temperature for business id 18;
     * one instance serves every binding of this delegate.
     */
    private AirConditionControl mControl;
    /**
     * Supplies current device copies by UUID; when no copy is found, the folder's stored device
     * stays in use.
     */
    private DeviceBiz mDeviceBiz;

    public FolderAirConditionViewDelegateImpl(Context context, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = context;
        this.pageType = pageType;
        mControl = new AirConditionControl();
        mDeviceBiz = new DeviceBiz();
    }

    @Override
    protected int getCategoryId() {
        // isForViewType compares this value with getDevice_category_id, so only folders whose
        // category id is 1 use this delegate.
        return 1;
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int position) {
        return item != null && item.isFolder() && item.getDevice_category_id() == getCategoryId();
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(ViewHolder holder, final HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);
        FolderBean folderBean = homeItemBean.getFolderBean();
        final List<RoomDevice> roomDeviceList = new ArrayList<>();
        final ViewGroup boundRoot = holder.getView(R.id.layout_root);
        // The tag is written before the stream starts, so the subscriber can compare it with the
        // item it was created for.
        boundRoot.setTag(R.id.layout_root, homeItemBean);

        // Each folder device is replaced by its current copy from DeviceBiz when the UUID lookup
        // finds one, otherwise kept as stored. One bean is emitted per device, computed from the
        // devices added so far. Null beans are dropped, and initUi runs on the main thread once
        // for each non-null bean while the card still shows this folder.
        Flowable.fromIterable(folderBean.getRoomDeviceList())
                .flatMap((RoomDevice oldRoomDevice) -> {
                    final RoomDevice roomDevice = mDeviceBiz.getDeviceByUUID(oldRoomDevice.getDevice_uuid());
                    roomDeviceList.add(roomDevice != null ? roomDevice : oldRoomDevice);
                    // A copy is emitted because roomDeviceList keeps growing on the io thread
                    // while earlier pairs are read on the main thread; a folder of three devices
                    // emits lists of sizes 1, 2 and 3.
                    return Flowable.just(Pair.create(new ArrayList<>(roomDeviceList), mControl.getRoomDeviceOperate(roomDeviceList)));
                })
                .filter(pair -> pair.second != null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    // A recycled holder that was rebound to another item carries a different tag,
                    // so results from this older binding are dropped instead of overwriting the
                    // newer one.
                    if (boundRoot.getTag(R.id.layout_root) == homeItemBean) {
                        initUi(holder, homeItemBean, pair.first, pair.second);
                    }
                });

    }

    private void initUi(ViewHolder holder, HomeItemBean homeItemBean, List<RoomDevice> roomDeviceList, FolderFirstBean firstBean) {
        ViewGroup layoutRoot = holder.getView(R.id.layout_root);
        CardIconView cardDevice = holder.getView(R.id.card_device);
        RoundIconView btnMinus = holder.getView(R.id.iv_top_left);
        RoundIconView btnPlus = holder.getView(R.id.iv_top_right);
        TextView temp = holder.getView(R.id.tv_temp);
        TextView tvMode = holder.getView(R.id.tv_mode);
        initFolderUi(holder, homeItemBean, firstBean);
        // The icon row receives every device collected so far, together with the folder's open
        // state from the operate bean.
        cardDevice.setData(roomDeviceList, firstBean.isOpen()).bindRootView(layoutRoot);
        // 显示当前被控设备信息
        if (firstBean.getRoomDevice() != null) {
            RoomDevice roomDeviceOperate = firstBean.getRoomDevice();
            AirConditionAttrBean attrBean = roomDeviceOperate.decodeAttributeAlways(AirConditionAttrBean.class);
            String tempStr;
            // 风模式显示环境温度
            if (isWindMode(attrBean)) {
                if (ignoreWindMode(roomDeviceOperate.getBusiness_id())) {
                    int temperature = attrBean.getEnv_temperature();
                    // An environment temperature of 0 counts as missing, and the set temperature
                    // is shown instead.
                    if (temperature == 0) {
                        temperature = attrBean.getTemperature();
                    }
                    // The value is divided by 10 with integer division, so 265 displays as 26℃.
                    tempStr = (temperature / 10) + "℃";
                } else {
                    tempStr = "- -℃";
                }
            } else {
                int temperature = attrBean.getTemperature();
                if (roomDeviceOperate.getBusiness_id() == 18) {
                    // Only business id 18 passes its temperature through
                    // AirConditionControl.getTemp, together with the mode, before display.
                    temperature = mControl.getTemp(attrBean.getMode(), temperature);
                }
                tempStr = (temperature / 10) + "℃";
            }
            btnMinus.setVisibility(View.VISIBLE);
            btnPlus.setVisibility(View.VISIBLE);

            String speedName = AirConditionConstraint.getSpeedName(roomDeviceOperate.getBusiness_id(), attrBean.getSpeed());
            // The flag stored per folder id defaults to -1; only a stored 1 replaces both texts
            // with the fixed 25℃ and 中风 values.
            int curFolderValue = SPUtils.getInt("key_new_create_folder_recent_opertion" + homeItemBean.getFolderBean().getFolderId(), -1);
            if (curFolderValue == 1) {
                tempStr = "25℃";
                speedName = "中风";
            }
            temp.setText(tempStr);
            tvMode.setText(speedName);
        }
        // Colors are applied even when there is no operated device, and then both texts keep
        // whatever an earlier binding wrote; they get the active color unless every device is
        // offline.
        setSubTextColor(temp, !firstBean.isAllOffline());
        setSubTextColor(tvMode, !firstBean.isAllOffline());
    }

    private boolean isWindMode(AirConditionAttrBean attrBean) {
        // TextUtils.equals accepts null, so a missing mode counts as not wind.
        return TextUtils.equals(attrBean.getMode(), "wind");
    }

    /**
     * Returns true only for business ids 6, 23 and 25; in initUi, true shows the temperature in
     * wind mode and false shows the dash placeholder.
     */
    private boolean ignoreWindMode(int distributor) {
        boolean ret = false;
        switch (distributor) {
            case 6:
            case 23:
            case 25:
                ret = true;
                break;
            default:
                break;
        }
        return ret;
    }
}
