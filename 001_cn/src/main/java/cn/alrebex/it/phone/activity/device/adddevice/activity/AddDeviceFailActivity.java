/*
 * Shows the add-device failure page. It fills the fail title, icon, description and right-header
 * label from the guide info held by the shared DAMFactory manager, and closes at once when that
 * info is missing. The right header, the left header and the back key all reopen
 * AddDeviceGuideActivity with the product, guide info and room, then finish this screen.
 */
package cn.alrebex.it.phone.activity.device.adddevice.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hddevicesdk.adddevice.manager.DAMFactory;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceFailedNewPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * description ：添加设备失败界面
 */
@Route(path = "/device/common_add_device_failed")
public class AddDeviceFailActivity extends
        BasePresenterActivity<AddDeviceFailedNewPresenter, AddDeviceFailedNewPresenter.IAddDeviceView>
                implements AddDeviceFailedNewPresenter.IAddDeviceView {
    private static final String TAG = AddDeviceFailActivity.class.getSimpleName();

    private ImageView mImageView;
    private TextView mDescriptionView;
    private TextView mFailTitleView;

    private RemoteProductModel mRemoteProductModel;
    private AddDeviceGuideInfo mGuideInfo;
    private RoomInfo mRoomInfo;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_add_device_failed_new;
    }

    @Override
    protected AddDeviceFailedNewPresenter initPresenter() {
        return new AddDeviceFailedNewPresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // 加载页面

        mImageView = (ImageView) findViewById(R.id.image_view);
        mDescriptionView = (TextView) findViewById(R.id.description);
        mFailTitleView = (TextView) findViewById(R.id.fail_title);

        mRemoteProductModel = DAMFactory.getInstance().getDam().getRemoteProductModel();
        mGuideInfo = DAMFactory.getInstance().getDam().getGuideInfo();
        mRoomInfo = DAMFactory.getInstance().getDam().getRoomInfo();

        // Without guide info none of the fail texts exist, so the screen closes without starting
        // the guide.
        if (mGuideInfo == null) {
            BHLog.i(TAG, "initContentView mGuideInfo = null, mProduct=" + mRemoteProductModel);
            finish();
        } else {
            setHeaderCenter(mGuideInfo.getCategoryName());
            mFailTitleView.setText(mGuideInfo.getFailTitle());

            setImageView(mImageView, mGuideInfo.getFailIcon());

            mDescriptionView.setText(mGuideInfo.getFailDescription());

            // The right header shows the guide's fail-next label; tapping it retries through the
            // guide screen.
            setHeadRightTv(mGuideInfo.getFailNext());
        }

    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        startAddDeviceGuideActivity();
    }

    private void setImageView(ImageView imageView, String imgkey) {
        GlideApp.with(this).load(imgkey).placeholder(R.drawable.ic_hd_home_icn_defaultdevice_l).into(imageView);
    }

    private void startAddDeviceGuideActivity() {
        // The extras use the same three keys that AddDeviceExecuteActivity uses when it returns to
        // the guide, so either screen can reopen it the same way.
        Intent intent = new Intent(this, AddDeviceGuideActivity.class);

        intent.putExtra("product", mRemoteProductModel);
        intent.putExtra("key_guide_info", mGuideInfo);
        intent.putExtra("room_info", mRoomInfo);

        startActivity(intent);

        finish();
    }

    @Override
    protected void onHeadLeftClicked() {
        // The guide starts before the base class handles the click.
        startAddDeviceGuideActivity();
        super.onHeadLeftClicked();
    }

    @Override
    public void onBackPressed() {
        // The guide is started and this screen is already finishing before the default back
        // handling runs.
        startAddDeviceGuideActivity();
        super.onBackPressed();
    }

}
