/*
 * Shows the result screen for a device that is already bound. For products whose distributor sort
 * is 32, it shows a success screen instead. The product model, guide info and room info come from
 * the shared device-adding manager held by DAMFactory, not from the intent. Without guide info the
 * screen closes at once. The header right action either posts an AddDeviceResultEvent and closes
 * (sort 32) or reopens the adding guide with the same three objects as extras.
 */
package cn.alrebex.it.phone.activity.device.adddevice.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hddevicesdk.adddevice.manager.DAMFactory;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceBindedPresenter;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/device/common_add_device_binded")
public class AddDeviceBindedActivity extends BasePresenterActivity<AddDeviceBindedPresenter, AddDeviceBindedPresenter.IAddDeviceBindedView>
        implements AddDeviceBindedPresenter.IAddDeviceBindedView {
    private final static String TAG = AddDeviceBindedActivity.class.getSimpleName();
    private Button mNextButton;
    private ImageView mImageView;
    private TextView mDescriptionView;
    private TextView mFailTitleView;
    private AddDeviceGuideInfo mGuideInfo;

    private RemoteProductModel mRemoteProductModel;

    private RoomInfo mRoomInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_binded;
    }

    @Override
    protected AddDeviceBindedPresenter initPresenter() {
        return new AddDeviceBindedPresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Placeholder title. It is replaced by the guide's category name below whenever both guide
        // info and product model are present.
        setHeaderCenter(R.string.retry);

        mImageView = (ImageView) findViewById(R.id.image_view);
        mDescriptionView = (TextView) findViewById(R.id.description);
        mFailTitleView = (TextView) findViewById(R.id.fail_title);

        // All three come from the same DAM instance, so they describe the adding flow in progress;
        // any of them may be null.
        mRemoteProductModel = DAMFactory.getInstance().getDam().getRemoteProductModel();
        mGuideInfo = DAMFactory.getInstance().getDam().getGuideInfo();
        mRoomInfo = DAMFactory.getInstance().getDam().getRoomInfo();
        // Without guide info the screen finishes. finish does not end this method, which is why
        // the rest of the setup sits in the else branch.
        if (mGuideInfo == null) {
            BHLog.i(TAG, "initContentView mGuideInfo = null, mProduct=" + mRemoteProductModel);
            finish();
        } else {
            if (mGuideInfo != null && mRemoteProductModel != null) {
                String fail_title = "\u5df2\u7ed1\u5b9a";
                String des = "\u8bf7\u8ba9\u539f\u8d26\u53f7\u7528\u6237\u89e3\u7ed1\u6b64\u8bbe\u5907\uff0c\u5e76\u91cd\u65b0\u6309\u7167\u6dfb\u52a0\u6307\u5f15\u6dfb\u52a0\u6b64\u8bbe\u5907\u3002";
                // Distributor sort 32 swaps both texts and adds a right header action; any other
                // value keeps the default texts.
                if(mRemoteProductModel.getDistributor_sort() == 32) {
                    fail_title = "\u626b\u7801\u6210\u529f";
                    des = "\u66f4\u65b0\u7528\u6237\u5217\u8868\u6210\u529f";
                    setHeadRightTv("\u786e\u5b9a");
                }
                mFailTitleView.setText(fail_title);
                mDescriptionView.setText(des);
                setHeaderCenter(mGuideInfo.getCategoryName());

                // Sort 32 uses a bundled drawable, while other values load the guide's fail icon
                // through Glide.
                if(mRemoteProductModel.getDistributor_sort() == 32) {
                    mImageView.setImageResource(R.drawable.ic_raysgam_binded);
                } else {
                    setImageView(mImageView, mGuideInfo.getFailIcon());
                }
            }
        }
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // Uses the same sort-32 test as initContentView. The posted event (code 1, no payload)
        // reaches subscribers such as AddDeviceCentralGuideActivity, which closes on any
        // AddDeviceResultEvent.
        if(mRemoteProductModel.getDistributor_sort() == 32) {
            EventBusUtils.post(new AddDeviceResultEvent(1, null));
            finish();
        } else {
            startAddDeviceGuideActivity();
        }
    }

    private void setImageView(ImageView imageView, String imgkey) {
        // Glide shows the default device icon while the image loads. The key is passed to load
        // unchanged.
        GlideApp.with(this)
                .load(imgkey)
                .placeholder(R.drawable.ic_hd_home_icn_defaultdevice_l)
                .into(imageView);
    }

    private void startAddDeviceGuideActivity() {
        Intent intent = new Intent(AddDeviceBindedActivity.this, AddDeviceGuideActivity.class);
        // Hands the current product, guide and room to the guide screen under these keys. This
        // screen then finishes, so back does not return here.
        intent.putExtra("product", mRemoteProductModel);
        intent.putExtra("key_guide_info", mGuideInfo);
        intent.putExtra("room_info", mRoomInfo);
        startActivity(intent);
        finish();
    }
}
