/*
 * Lists the third-party devices found for the authorized platform and lets the user sync them.
 * initData asks DeviceListPresenter for the list, fills the brand header from the Auth passed in
 * the intent under auth_key, and attaches a CommonAdapter over the devices list. The presenter
 * replies through onDeviceListSuccess, which refills that list and switches between the list view
 * and an empty message. The bind button calls syncDeviceList, and onSyncDeviceSuccess notifies
 * AuthManager's listeners before closing this screen.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddevicesdk.bean.ThdDevice;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.auth.Auth;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.authadddevice.AuthManager;
import cn.alrebex.it.phone.activity.device.authadddevice.presenter.DeviceListPresenter;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends BasePresenterActivity<DeviceListPresenter, DeviceListPresenter.View>
        implements DeviceListPresenter.View {

    private ImageView brandLogoIv;
    private TextView brandNameTv;
    private TextView brandNameDesTv;
    private RecyclerView recyclerView;
    private Button btnBind;
    private TextView noDeviceTv;
    /**
     * The adapter holds this same list object. It is cleared and refilled in place and never
     * reassigned, so the adapter always sees the current contents.
     */
    private List<ThdDevice> devices = new ArrayList<>();
    private CommonAdapter<ThdDevice> adapter;

    @Override
    protected void initContentView() {
        super.initContentView();
        brandLogoIv = findViewById(R.id.iv_brand);
        brandNameTv = findViewById(R.id.tv_brand_name);
        brandNameDesTv = findViewById(R.id.tv_brand_des);
        recyclerView = findViewById(R.id.recycler);
        btnBind = findViewById(R.id.btn_bind);
        noDeviceTv = findViewById(R.id.tv_no_device);
        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onDeviceListSuccess disables this button when the list comes back empty, so a
                // sync normally starts only after at least one device was listed.
                mPresenter.syncDeviceList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header uses AuthManager's Auth, while initData fills the brand texts from the Auth
        // in the intent.
        setHeaderCenter(getString(R.string.add_camera)
                + AuthManager.getInstance().getAuth().getPlantform_name()
                + getString(R.string.device));
    }

    @Override
    protected DeviceListPresenter initPresenter() {
        return new DeviceListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // onDeviceListSuccess calls adapter.notifyDataSetChanged, and the adapter is only created
        // further down. The presenter's reply must therefore arrive after initData returns.
        mPresenter.getDeviceList();
        // NativeAuthFragment passes this Auth under auth_key. Without it, the brand texts keep
        // their layout defaults and no logo loads.
        Auth auth = getIntent().getParcelableExtra("auth_key");
        if (auth != null) {
            brandNameTv.setText(auth.getPlantform_name());
            brandNameDesTv.setText(auth.getPlantform_des());
            setRoundIcon(this, AuthManager.getInstance().getThirdBean().getIcon());
        }
        adapter = new CommonAdapter<ThdDevice>(this, R.layout.item_device_layout, devices) {
            @Override
            protected void convert(ViewHolder holder, ThdDevice thdDevice, int position) {
                holder.setText(R.id.tv_device_name, thdDevice.getDevice_name());
                RoomDevice roomDevice = new RoomDevice();
                roomDevice.setDevice_category_id(thdDevice.getDevice_category_id());
                holder.setImageDrawable(R.id.iv_device_icon,
                        getResources().
                                getDrawable(DeviceStatusUtil.getAllDeviceIcon(roomDevice), null));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Uses the same 8dp corners and 60dp square as the bind screen. Unlike that screen, there is
     * no empty check here, so any icon value goes straight to Glide.
     */
    private void setRoundIcon(Context ctx, String icon) {
        // 设置圆角
        final RoundedCorners roundedCorners =
                new RoundedCorners(ConvertUtils.dp2px(ctx, 8));
        final RequestOptions options =
                RequestOptions.bitmapTransform(roundedCorners)
                        .override(ConvertUtils.dp2px(ctx, 60),
                                ConvertUtils.dp2px(ctx, 60));
        GlideApp.with(this)
                .load(icon)
                .apply(options)
                .placeholder(R.drawable.ic_hd_home_icn_defaultdevice_l)
                .into(brandLogoIv);
    }

    @Override
    public void onSyncDeviceSuccess() {
        // Notifies AuthManager's registered listeners before closing. The bind screen and the
        // native auth fragment register as such listeners and finish their own screens in
        // onFinished.
        AuthManager.getInstance().notifyAsyncDeviceListener();
        finish();
    }

    @Override
    public void onDeviceListSuccess(List<ThdDevice> deviceList) {
        // Replaces the list contents in place. For example, 0 devices hides the list, shows the
        // no-device text and disables bind, while 3 devices show the list and enable bind.
        devices.clear();
        devices.addAll(deviceList);
        if (devices.size() <= 0) {
            recyclerView.setVisibility(View.GONE);
            noDeviceTv.setVisibility(View.VISIBLE);
            btnBind.setEnabled(false);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDeviceTv.setVisibility(View.GONE);
            btnBind.setEnabled(true);
        }
        // Runs after both branches, so an emptied list also clears the old rows.
        adapter.notifyDataSetChanged();
    }
}
