/*
 * Lets the user choose between an air-conditioning and a floor-heating subtype, then hands off to
 * the shared add-device manager for the next page. initContentView takes the current manager from
 * DAMFactory. When the manager and its guide info exist, it titles the header and wires both the
 * image and the text of each card to onClick; otherwise it posts result 2 and closes. onClick
 * writes the subtype into selectTypeParams and swaps the card backgrounds, and the header's right
 * button passes those params to the manager.
 */
package cn.alrebex.it.phone.activity.device.adddevice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hddevicesdk.adddevice.manager.DAMFactory;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.AbstractDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.SelectTypeParams;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceFailedNewPresenter;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceSelectSubTypePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/device/common_add_device_select_sub_type")
public class AddDeviceSelectSubTypeActivity extends BasePresenterActivity<AddDeviceSelectSubTypePresenter, AddDeviceSelectSubTypePresenter.IAddDeviceView>
        implements AddDeviceFailedNewPresenter.IAddDeviceView, View.OnClickListener {

    private static final String TAG = AddDeviceSelectSubTypeActivity.class.getSimpleName();

    private ImageView ivAirCondition;
    private TextView tvAirCondition;

    private ImageView ivFloorHeating;
    private TextView tvFloorHeating;

    private SelectTypeParams selectTypeParams;
    private AddDeviceGuideInfo addDeviceGuideInfo;
    /**
     * Shared manager fetched in initContentView; gotoNextPage relies on it being non-null, which
     * holds only on the branch that also set up the views.
     */
    private AbstractDAM dam;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_select_sub_type;
    }

    @Override
    protected AddDeviceSelectSubTypePresenter initPresenter() {
        return new AddDeviceSelectSubTypePresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        dam = DAMFactory.getInstance().getDam();
        if (dam != null && dam.getGuideInfo() != null) {
            addDeviceGuideInfo = dam.getGuideInfo();
            setHeaderCenter(addDeviceGuideInfo.getCategoryName());
            setHeadRightTv(addDeviceGuideInfo.getStep1Next());

            ivAirCondition = findViewById(R.id.iv_air_condition);
            tvAirCondition = findViewById(R.id.tv_air_condition);

            ivFloorHeating = findViewById(R.id.iv_floor_heating);
            tvFloorHeating = findViewById(R.id.tv_floor_heating);

            ivAirCondition.setOnClickListener(this);
            tvAirCondition.setOnClickListener(this);
            ivFloorHeating.setOnClickListener(this);
            tvFloorHeating.setOnClickListener(this);
        } else {
            BHLog.e(TAG, "dam or addDeviceGuideInfo null !");
            ToastUtil.toastError("设备参数异常");
            // Result 2 tells listeners for AddDeviceResultEvent, such as the central picker, to
            // close as well.
            EventBusUtils.post(new AddDeviceResultEvent(2, null));
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        selectTypeParams = new SelectTypeParams();
        // Air conditioning (type 1) is preselected, so pressing next without tapping a card still
        // sends a subtype.
        selectTypeParams.setType(1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The image and the text of a card trigger the same action. The tapped card gets the
        // select background and the other card the normal one, so exactly one card looks chosen.
        if (id == R.id.iv_air_condition || id == R.id.tv_air_condition) {
            selectTypeParams.setType(1);

            ivAirCondition.setBackground(getDrawable(R.drawable.card_add_selector_select));
            ivFloorHeating.setBackground(getDrawable(R.drawable.card_add_selector_nor));
        }
        if (id == R.id.iv_floor_heating || id == R.id.tv_floor_heating) {
            // Floor heating is sent as type 190; tapping the air-conditioning card sets it back to
            // 1.
            selectTypeParams.setType(190);
            ivFloorHeating.setBackground(getDrawable(R.drawable.card_add_selector_select));
            ivAirCondition.setBackground(getDrawable(R.drawable.card_add_selector_nor));
        }
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        gotoNextPage();
    }

    private void gotoNextPage() {
        // This screen's route is passed with the params, and the screen finishes right after, so
        // it does not stay in the back stack behind the next page.
        dam.startNextPage(this, "/device/common_add_device_select_sub_type", selectTypeParams);
        finish();
    }
}
