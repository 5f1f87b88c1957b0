/*
 * Manages a smart socket's screen: one entry lets an authorised user choose the socket's icon, and
 * updateDevice shows the icon currently chosen. Access is checked on each tap through the
 * presenter's role check. A user without that right sees an error toast instead of the icon
 * picker.
 */
package cn.alrebex.it.phone.activity.devicenative.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.hdhome.base.fragment.BaseDeviceManagerFragment;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.activity.SocketIconActivity;
import cn.alrebex.it.phone.activity.devicenative.presenter.SocketDeviceManagerPresenter;

public class SocketDeviceMangerFragment extends BaseDeviceManagerFragment<SocketDeviceManagerPresenter, SocketDeviceManagerPresenter.ISocketManagerView> {
    private TextView mTvUseIcon;
    private ImageView mIvIcon;

    @Override
    protected void initView(View content) {
        super.initView(content);
        // The icon entry is looked up under the tv_record id from this fragment's socket layout.
        mTvUseIcon = (TextView) content.findViewById(R.id.tv_record);
        mIvIcon = (ImageView) content.findViewById(R.id.iv_icon);
    }

    @Override
    protected void initData() {
        super.initData();
        mTvUseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter.getAuthorityByUserRole()) {
                    // The name is read from the base class's name view at tap time and trimmed, so
                    // the picker gets the name as currently shown, without surrounding spaces.
                    SocketIconActivity.startAct(getActivity(), roomDevice, mName.getText().toString().trim());
                } else {
                    ToastUtil.toastError(R.string.only_home_administrator_can_do);
                }
            }
        });
    }

    @Override
    protected SocketDeviceManagerPresenter initPresenter() {
        return new SocketDeviceManagerPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_socket_manager;
    }

    @Override
    public String getLogTag() {
        return SocketDeviceMangerFragment.class.getSimpleName();
    }

    @Override
    public void updateDevice() {
        // The presenter maps the device to a sub-category value. DeviceStatusUtil then turns that
        // value and the device into the drawable resource shown in the icon view.
        int categorySub = mPresenter.getCategoryIcon(roomDevice);
        mIvIcon.setImageResource(DeviceStatusUtil.getCategorySubIcon(roomDevice, categorySub));
    }
}
