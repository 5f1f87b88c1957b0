/*
 * Binds the compact device card used at small-card positions. It centres the name, draws the
 * common UI with online state taken from DeviceUtil.deviceOffline, and sets the status text from
 * DeviceUtil.isOpen through DeviceStatusUtil. Its layout is fixed whatever the constructor
 * arguments are.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

public class CommonSmallDelegateImpl extends BaseViewDelegate {
    public static final String TAG = CommonSmallDelegateImpl.class.getSimpleName();

    public CommonSmallDelegateImpl(Context context, boolean isPackage, String pageType) {
        this.context = context;
        this.pageType = pageType;
        this.isPackage = isPackage;
        this.layoutId = R.layout.collapse_common_small_item;
    }

    @Override
    protected int getCategoryId() {
        return 0;
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int position) {
        // Takes real device items only at small-card positions, the opposite of
        // DefaultItemViewDelegateImpl's position test; package mode and categories 7 and 159 are
        // refused. A null item stops at the first operand, so getCategoryId is never called on it.
        return !(item == null || item.isTitle()
                || item.isBelongEmpty()
                || item.isEnvironment()
                || item.isScene()
                || item.isFolder())
                && !isPackage
                && item.getCategoryId() != 7
                && item.getCategoryId() != 159
                && isSmallCardPos(position) ;
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(ViewHolder holder, HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);

        TextView tvName = (TextView)holder.getView(R.id.tv_device_name);
        tvName.setGravity(Gravity.CENTER);
        TextView statusTv = (TextView)holder.getView(R.id.tv_device_state);
        RoomDevice roomDevice = homeItemBean.getRoomDevice();
        // Online is the inverse of DeviceUtil.deviceOffline, the same test
        // DefaultItemViewDelegateImpl uses.
        initCommonUi(holder, homeItemBean, !DeviceUtil.deviceOffline(homeItemBean.getRoomDevice()));
        DeviceStatusUtil.setTextStatus(statusTv, roomDevice, DeviceUtil.isOpen(roomDevice));
    }
}
