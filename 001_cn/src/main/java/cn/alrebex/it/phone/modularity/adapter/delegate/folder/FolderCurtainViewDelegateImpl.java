/*
 * Binds the large card for a curtain folder with a left and a right side. convert first runs
 * refreshStatus synchronously, which writes each side's label and open percentage, the button
 * icons, the last operated side and the icon-row data. It then asks CurtainControl on the io
 * scheduler which device is operated and passes the result to initFolderUi on the main thread, but
 * only while the card still shows the same item. The RadioGroup listener set in onCreateViewHolder
 * turns a checked side into a click on the matching left or right view, so the setChecked calls in
 * refreshStatus go down that path as well.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate.folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.network.model.entity.device.CurtainAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.control.CurtainControl;
import cn.alrebex.it.phone.modularity.adapter.delegate.BaseViewDelegate;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.bean.FolderFirstBean;
import cn.alrebex.it.phone.modularity.widget.CardIconView;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Description: 新排列窗帘折叠组-大卡
 * <p>
 */
public class FolderCurtainViewDelegateImpl extends BaseViewDelegate {

    /**
     * Chooses the operated curtain of a folder; one instance serves every binding.
     */
    private CurtainControl mControl;

    public FolderCurtainViewDelegateImpl(Context context, boolean isPackage, String pageType) {
        this.context = context;
        this.pageType = pageType;
        this.isPackage = isPackage;
        // The layout is fixed; callers choose only the context, package mode and page type.
        this.layoutId = R.layout.collapse_folder_curtain_layout;
        this.mControl = new CurtainControl();
    }

    @Override
    protected int getCategoryId() {
        // isForViewType does not call this method; it checks device category 2 directly.
        return 0;
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int position) {
        int cId = item.getDevice_category_id();
        // item must not be null, because its category is read first. Only large-card positions of
        // folders with device category 2 and group tag 3000 or 3001 match.
        return item.isFolder() && !isSmallCardPos(position)
                && (cId == 2)
                && ((item.getGroupTagId() == 3000L || item.getGroupTagId() == 3001L));
    }

    @Override
    public void onCreateViewHolder(final ViewHolder holder, int viewType) {
        super.onCreateViewHolder(holder, viewType);
        // 左侧或者右侧窗帘点击
        RadioGroup rgState = holder.getView(R.id.rg_state);
        // The listener is attached once per holder, so it stays in place for every later bind and
        // also fires when refreshStatus checks a button in code.
        rgState.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_state) {
                // 左侧窗帘
                holder.getView(R.id.point_card_rg_left).performClick();
            } else if (checkedId == R.id.rb_state1) {
                // 右侧窗帘
                holder.getView(R.id.point_card_rg_right).performClick();
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(ViewHolder holder, final HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);
        RadioButton rbState = holder.getView(R.id.rb_state);
        RadioButton rbState1 = holder.getView(R.id.rb_state1);
        refreshStatus(holder, homeItemBean, rbState, rbState1);
        final ViewGroup boundRoot = holder.getView(R.id.layout_root);
        // Written before subscribing, so the subscriber can tell whether the holder still shows
        // this item.
        boundRoot.setTag(R.id.layout_root, homeItemBean);
        // 获取当前被控设备并刷新折叠组界面
        Flowable.just(homeItemBean.getFolderBean().getRoomDeviceList())
                .flatMap(roomDevices -> {
                    FolderFirstBean operate = mControl.getRoomDeviceOperate(roomDevices);
                    // Flowable.just rejects null in RxJava 2, so a folder without an operated
                    // device becomes an empty stream and initFolderUi is not called.
                    return operate == null ? Flowable.<FolderFirstBean>empty() : Flowable.just(operate);
                })
                .filter(firstBean -> firstBean != null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(firstBean -> {
                    // Drops results for a holder that has been rebound to another item.
                    if (boundRoot.getTag(R.id.layout_root) == homeItemBean) {
                        initFolderUi(holder, homeItemBean, firstBean);
                    }
                });

    }

    @SuppressLint("SetTextI18n")
    private void refreshStatus(ViewHolder holder, HomeItemBean homeItemBean, RadioButton rbState, RadioButton rbState1) {
        RoundIconView ivClose = holder.getView(R.id.iv_top_left);
        RoundIconView ivOpen = holder.getView(R.id.iv_top_right);
        ViewGroup layoutRoot = holder.getView(R.id.layout_root);
        CardIconView cardDevice = holder.getView(R.id.card_device);
        // The folder id keys both the stored recent side and the card's curtain data.
        long getFolderId = homeItemBean.getFolderBean().getFolderId();
        List<RoomDevice> roomDeviceList = homeItemBean.getFolderBean().getRoomDeviceList();
        // 拼接左右窗帘状态字符串
        for (RoomDevice roomDevice : roomDeviceList) {
            // Stays 0 when the attributes decode to null, so the label then shows 0%.
            int curtainPercent = 0;
            CurtainAttrBean attrBean = roomDevice.decodeAttributeAlways(CurtainAttrBean.class);
            if (attrBean != null) {
                curtainPercent = attrBean.getOpen_percentage();
            }
            boolean isOnline = !DeviceUtil.deviceOffline(roomDevice);
            // Category 181 devices are labelled with their own name; other devices get the fixed
            // first or second curtain string.
            boolean isPusher = roomDevice.getDevice_category_id() == 181;

            // indexOf compares with equals, so a device equal to the first one also takes this
            // branch. Every other device writes the right-hand label, and with more than two
            // devices the last one wins.
            if (roomDeviceList.indexOf(roomDevice) == 0) {
                rbState.setText(
                        (isPusher ? roomDevice.getDevice_name() : AppTrace.getContext().getString(R.string.curtain_one)) +
                                String.format(context.getString(R.string.curtain_open_already_percent), curtainPercent + "%")
                );
                // Only the first device's online state decides whether both buttons are greyed
                // out.
                ivClose.setGray(!isOnline);
                ivOpen.setGray(!isOnline);
            } else {
                rbState1.setText(
                        (isPusher ? roomDevice.getDevice_name() : AppTrace.getContext().getString(R.string.curtain_two)) +
                                String.format(context.getString(R.string.curtain_open_already_percent), curtainPercent + "%")
                );
            }
            // 折叠大卡上面 刷新和加载显示百分比
            DeviceUtil.setOpenPercent(roomDevice, curtainPercent, true);
        }

        // 左右窗帘LOGO,用左边第一个窗帘或推窗器判断
        RoomDevice roomDevice1 = homeItemBean.getFolderBean().getRoomDeviceList().get(0);
        // The get(0) call above needs a non-empty device list. Category 2 with sub-category 5205
        // gets down and up icons, other category 2 devices get curtain icons, and any other
        // category gets window-pusher icons.
        if (roomDevice1.getDevice_category_id() == 2) {
            if (roomDevice1.getCategory_sub() == 5205) {
                ivClose.setImageResource(R.drawable.ic_card_down);
                ivOpen.setImageResource(R.drawable.ic_card_up);
            } else {
                ivClose.setImageResource(R.drawable.ic_close_curtains);
                ivOpen.setImageResource(R.drawable.ic_open_curtains);
            }
        } else {
            ivClose.setImageResource(R.drawable.ic_close_window_pusher);
            ivOpen.setImageResource(R.drawable.ic_open_window_pusher);
        }

        // 选中最近一次操作的
        int selectedPos = SPUtils.getInt("key_curtain_recent_operation" + getFolderId, 0);
        // The value stored per folder id defaults to 0, which checks the left side; any other
        // value checks the right. Checking a button that was not already checked fires the
        // onCreateViewHolder listener and so performs a click on the matching side view.
        if (selectedPos == 0) {
            rbState.setChecked(true);
        } else {
            rbState1.setChecked(true);
        }
        // 设置大卡数据：左右窗帘开合百分比
        cardDevice.setCardType(isSmallCardPos(holder.getPosition()))
                .setIsPackage(isPackage)
                .setCurtainData(getFolderId, roomDeviceList)
                .bindRootView(layoutRoot);
    }

}
