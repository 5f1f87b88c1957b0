/*
 * Shows the first step of a device-pairing guide and lets the user move on only after ticking a
 * confirmation checkbox. initContentView reads the product, guide info, room and parent device
 * from the launching Intent, and closes the page at once if the guide info is missing. initData
 * then builds the shared DAM through DAMFactory and asks for permissions. Clicking the header's
 * right button hands control to the DAM's startNextPage. An AddDeviceResultEvent from EventBus
 * ends the page, and onDestroy unregisters from EventBus and releases the DAM.
 */
package cn.alrebex.it.phone.activity.device.adddevice.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hddatabase.greendao.ProductEntity;
import cn.alrebex.it.hddevicesdk.adddevice.manager.DAMFactory;
import cn.alrebex.it.hddevicesdk.adddevice.manager.DAMManager;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.SelectCentralParams;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.helper.RxPermissionsExtend;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceGuidePresenter;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 配网指导页面
 */
@Route(path = "/device/common_add_device_guide")
public class AddDeviceGuideActivity
        extends BasePresenterActivity<AddDeviceGuidePresenter, AddDeviceGuidePresenter.IAddDeviceView>
        implements AddDeviceGuidePresenter.IAddDeviceView {
    private static final String TAG = AddDeviceGuideActivity.class.getSimpleName();

    private ImageView mImageView;
    private TextView mDescriptionView, mProductView;
    private CheckBox mCheckBox;
    /**
     * Kept as a field so onResume can restore both the checkbox and the enabled state of the next
     * button after the page comes back.
     */
    private boolean mIsChecked;

    private RemoteProductModel mRemoteProductModel;
    private RoomInfo mRoomInfo;
    private AddDeviceGuideInfo mGuideInfo;
    /**
     * Read from the "key_parent_uuid" extra; when present it is wrapped in SelectCentralParams for
     * the next step, otherwise null params are passed.
     */
    private RoomDevice mParentDevice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_guide;
    }

    @Override
    protected AddDeviceGuidePresenter initPresenter() {
        return new AddDeviceGuidePresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Registered here and unregistered in onDestroy so onEvent receives AddDeviceResultEvent
        // for as long as the page lives.
        EventBusUtils.register(this);
        mImageView = (ImageView) findViewById(R.id.image_view);
        mDescriptionView = (TextView) findViewById(R.id.description);
        mProductView = (TextView) findViewById(R.id.tv_product);
        mCheckBox = (CheckBox) findViewById(R.id.cb_add_device);

        Intent intent = getIntent();
        mRemoteProductModel = intent.getParcelableExtra("product");
        mGuideInfo = intent.getParcelableExtra("key_guide_info");
        mRoomInfo = intent.getParcelableExtra("room_info");
        mParentDevice = intent.getParcelableExtra("key_parent_uuid");

        // Without guide info there is no title, image or text to show, so the page finishes; the
        // early return also skips attaching the checkbox listener.
        if (mGuideInfo == null) {
            BHLog.i(TAG, "initContentView mGuideInfo = null, mProduct=" + mRemoteProductModel);
            finish();
            return;
        }

        headerCenter.setText(mGuideInfo.getCategoryName());
        setImageView(mImageView, mGuideInfo.getStep1Icon());
        // An empty step-1 description leaves the layout's default text in place.
        if (!TextUtils.isEmpty(mGuideInfo.getStep1Description()))
            mDescriptionView.setText(mGuideInfo.getStep1Description());
        if (mRemoteProductModel != null)
            mProductView.setText(getModelList());
        String nextStr = mGuideInfo.getStep1Next();

        // The right-hand header action only gets a label when the guide defines one.
        if (!TextUtils.isEmpty(nextStr)) {
            setHeadRightTv(nextStr);
        }

        // Every tick or untick stores the new state and applies it to the next button straight
        // away.
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mIsChecked = isChecked;
            updateCheckBox();
        });
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // Both branches pass this page's route to startNextPage, so the DAM chooses the step that
        // follows; only a known parent device adds SelectCentralParams.
        if(mParentDevice != null) {
            SelectCentralParams selectCentralParams = new SelectCentralParams();
            selectCentralParams.setPadDevice(mParentDevice);
            DAMFactory.getInstance().getDam().startNextPage(this, "/device/common_add_device_guide", selectCentralParams);
        }else {
            DAMFactory.getInstance().getDam().startNextPage(this, "/device/common_add_device_guide", null);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Builds the DAM from the intent data, so the later getDam calls in this page act on it.
        DAMFactory.getInstance().makeDAM(mRemoteProductModel, mGuideInfo, mRoomInfo);
        if (isSoftAP()) {
            // For SoftAP products DAMManager.getDAM is also called; its result is not stored here.
            DAMManager.INSTANCE.getDAM(34);
        }

        // Products whose brand and type names both contain the given strings also request fine and
        // coarse location; all others request only external-storage write. subscribe() takes no
        // callback, so the grant outcome does not change this page's flow.
        if (mRemoteProductModel != null && mRemoteProductModel.getBrand_name().contains("仁豪") && mRemoteProductModel.getType_name().contains("枕头")) {
            new RxPermissionsExtend(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION).observeOn(AndroidSchedulers.mainThread()).subscribe();
        } else {
            new RxPermissionsExtend(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }

    /**
     * 是否是SoftAP
     */
    private boolean isSoftAP() {
        // True only for a product whose proto equals "APNetworkConfig"; a missing product counts
        // as not SoftAP.
        return mRemoteProductModel != null && TextUtils.equals("APNetworkConfig", mRemoteProductModel.getProto());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When the page is reached again through a new Intent, the next button is re-enabled and
        // the existing DAM is reinitialised, or a new one is made from the fields read at first
        // creation; the new Intent's extras are not read.
        super.onNewIntent(intent);
        headRightTv.setEnabled(true);
        if (DAMFactory.getInstance().getDam() != null)
            DAMFactory.getInstance().getDam().initDAM();
        else
            DAMFactory.getInstance().makeDAM(mRemoteProductModel, mGuideInfo, mRoomInfo);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // setChecked fires the listener only when the state actually changes, so updateCheckBox is
        // called again to cover the case where it does not.
        mCheckBox.setChecked(mIsChecked);
        BHLog.i(TAG, "onResume mIsChecked=" + mIsChecked);
        updateCheckBox();
    }

    /**
     * The next button is enabled exactly when the checkbox is ticked.
     */
    private void updateCheckBox() {
        if (mIsChecked)
            headRightTv.setEnabled(true);
        else
            headRightTv.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unRegister(this);
        // The DAM is released only if one exists, and this happens before super.onDestroy.
        if (DAMFactory.getInstance().getDam() != null)
            DAMFactory.getInstance().getDam().release();
        super.onDestroy();
    }

    private void setImageView(ImageView imageView, String imgkey) {
        // Loads the image from the given key and shows the default device icon as a placeholder
        // while it loads.
        GlideApp.with(this)
                .load(imgkey)
                .placeholder(R.drawable.ic_hd_home_icn_defaultdevice_l)
                .into(imageView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddDeviceResultEvent event) {
        BHLog.i(TAG, "AddDeviceResultEvent " + event);
        // Result 1 sets RESULT_OK, opens the main screen and closes the page; result 2 only closes
        // the page; any other value is ignored.
        switch (event.getResult()) {
            case 1:
                setResult(RESULT_OK);
                goToDeviceActivity(event.getRoomDevice());
                finish();
                break;
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    private void goToDeviceActivity(RoomDevice device) {
        // Switches to the last family of the last user, then opens the main route with
        // main_tab_select_pos set to 1.
        long userId = UserModel.getInstance().getLastUserId();
        FamilyManagerHelper mFmManagerHelper = new FamilyManagerHelper();
        mFmManagerHelper.switchFamily(FamilyModel.getInstance().getLastFamilyId(userId));
        ARouterManager.getInstance().startARActivityWithInt("/smartShell/start/main",
                "main_tab_select_pos", 1, this);
        finish();
    }

    /**
     * 获取兼容的设备列表
     */
    private String getModelList() {
        // Example: brand "A", type "Lamp" and compat entries X and Y give "ALampX\nALampY\n"; with
        // no compat entries and model "M1" the result is "ALamp-M1".
        String result = "";
        List<ProductEntity.Compat> compatList = mRemoteProductModel.getCompat_list();
        String brandName = mRemoteProductModel.getBrand_name();
        String TypeName = mRemoteProductModel.getType_name();
        if (compatList != null && !compatList.isEmpty()) {
            for (ProductEntity.Compat compat : compatList) {
                result += brandName + TypeName + compat.getCompat() + "\n";
            }
        } else {
            result = brandName + TypeName + "-" + mRemoteProductModel.getModel();
        }
        return result;
    }
}
