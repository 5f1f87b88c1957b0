/*
 * Shows environment data per room for the user's last family in a RecyclerView, with a weather
 * header and a footer link to a help page. initData sets up the adapter, then shows an empty view
 * when no family id is stored, or otherwise asks the presenter for the list. The presenter reports
 * back through onGetListSuccess, onGetListFailed or onUpdateEnvironmentView. Device report events
 * from EventBus redraw the room whose optimise-device list contains the reporting device. The
 * subscription is made in initData and removed in onDestroy.
 */
package cn.alrebex.it.phone.environment;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.OnMultiClickListener;
import cn.alrebex.it.hddatabase.greendao.bean.EnvironmentDeviceBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.family.EnvironmentBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.view.RoomEnvironmentView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/environment/page_environment")
public class FamilyEnvironmentActivity extends BasePresenterActivity<FamilyEnvironmentPresenter, FamilyEnvironmentPresenter.IFEnvironmentView> implements FamilyEnvironmentPresenter.IFEnvironmentView {

    private RecyclerView mRecyclerView;
    /**
     * Rows are EnvironmentBean items, and both the update callback and the event handler find a
     * row by comparing room ids.
     */
    private CommonAdapter<EnvironmentBean> mAdapter;
    private View mHeaderView;
    private View mFooterView;
    private TextView mTvWeather;

    @Override
    protected FamilyEnvironmentPresenter initPresenter() {
        return new FamilyEnvironmentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_environment;
    }

    @Override
    protected void setRootBackground() {
        setImmersiveBackgroundColor(R.color.black);
    }

    @Override
    protected void initContentView() {
        setHeaderCenter(R.string.family_environment);
        setHeadRightImage(R.drawable.ic_family_environment_infomation);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        ViewGroup rootView = (ViewGroup) findViewById(R.id.family_environment_layout);

        mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_family_environment_detail, rootView, false);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.family_environment_footer_layout, rootView, false);
        mTvWeather = (TextView) mHeaderView.findViewById(R.id.tv_weather);
        // The footer's rule text opens the help/feedback route with a fixed help page URL;
        // onHeadRightClicked opens the same page.
        mFooterView.findViewById(R.id.tv_rule).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ARouterManager.getInstance().startARActivityWithString("/smartShell/common/help_feedback",
                "feedback_url", "http://help.example/h5Page.html?copywritingKey=1001", FamilyEnvironmentActivity.this);
            }
        });
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        ARouterManager.getInstance().startARActivityWithString("/smartShell/common/help_feedback",
                "feedback_url", "http://help.example/h5Page.html?copywritingKey=1001", this);
    }

    @Override
    protected void initData() {
        // Registering here lets onDeviceReport receive DeviceReportEvent; onDestroy unregisters,
        // so the destroyed activity does not remain a subscriber.
        EventBusUtils.register(this);
        // Get weather
        String weather = mPresenter.getWeatherText();
        Drawable weatherDrawable = mPresenter.getWeatherDrawable();
        // The weather text and icon are each applied only when the presenter returns one, so the
        // header keeps its layout defaults otherwise.
        if (!TextUtils.isEmpty(weather)) {
            mTvWeather.setText(weather);
        }
        if (weatherDrawable != null) {
            mTvWeather.setCompoundDrawables(weatherDrawable, null, null, null);
        }

        // With no item animator, the notifyItemChanged and setData calls below redraw a row
        // without the default change animation.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<EnvironmentBean>(this, R.layout.item_family_environment) {
            @Override
            protected void convert(ViewHolder holder, EnvironmentBean envBean, int position) {
                RoomEnvironmentView envView = (RoomEnvironmentView) holder.getView(R.id.room_environment_view);
                // The room name is looked up from RoomModel by room id each time a row binds, not
                // stored in the bean.
                String roomName = RoomModel.getInstance().getRoomNameById(envBean.getRoom_id());
                // setLine hides the divider only when position equals mDatas.size(); for example,
                // with 3 rooms only a row bound at position 3 gets no line.
                envView.setRoomName(roomName)
                        .setRoomId(envBean.getRoom_id())
                        .setScore(envBean.getScore(), envBean.getScore_color())
                        .setLine(!(position == mDatas.size()))
                        .setImgPath(envBean.getImg_path())
                        .refreshAdapter(envBean.getEnv_list())
                        .refreshDeviceAdapter(envBean.getOptimize_devices())
                        .restoreAnim(envBean.isOptimizing());
            }
        };
        // The header is added before setAdapter, so it is in place from the first layout pass.
        mAdapter.addHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mAdapter);

        // Load data or show empty view
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        // A family id of 0 means no family is stored for this user, so the empty view is shown,
        // the head-right icon and weather are hidden, and no request is made.
        if (familyId == 0) { // No data
            showEmptyView(R.drawable.ic_family_environment_no_data, getString(R.string.family_environment_no_data));
            headRightTv.setVisibility(View.GONE);
            mTvWeather.setVisibility(View.GONE);
        } else { // Load data
            mPresenter.getFamilyEnvironmentDetailList();
            mTvWeather.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetListSuccess(List<EnvironmentBean> environments) {
        removeExceptionView(); // Remove previous exception views where needed
        // A null or empty list gives the same empty state as having no family.
        if (environments == null || environments.size() == 0) { // No data
            showEmptyView(R.drawable.ic_family_environment_no_data, getString(R.string.family_environment_no_data));
            headRightTv.setVisibility(View.GONE);
            mTvWeather.setVisibility(View.GONE);
        } else { // Load normal data
            mAdapter.setNewData(environments);
            headRightTv.setVisibility(View.VISIBLE);
            mTvWeather.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetListFailed(int code, String text) {
        // The shown text falls back in order: the tip for the code, then the message for the code,
        // then the text passed in.
        String errMsg = RemoteProxyHelper.getErrorTips(code);
        if (errMsg == null) {
            errMsg = RemoteProxyHelper.getErrorMsg(code);
        }
        if (errMsg == null) {
            errMsg = text;
        }
        // The error view appears only when nothing is displayed yet; if rows are already loaded, a
        // failed reload leaves them on screen with no message.
        if (mAdapter == null || mAdapter.getDatas().size() == 0) {
            showErrorView(errMsg);
        }
    }

    @Override
    public void onUpdateEnvironmentView(EnvironmentBean environmentBean) {
        List<EnvironmentBean> environmentBeen = mAdapter.getDatas();
        int size = environmentBeen.size();
        for (int i = 0; i < size; i++) {
            EnvironmentBean tmpEnvBean = environmentBeen.get(i);
            // Replaces the first row whose room id matches; if none matches, the list is left
            // unchanged.
            if (tmpEnvBean.getRoom_id() == environmentBean.getRoom_id()) {
                mAdapter.setData(i, environmentBean);
                break;
            }
        }
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        mPresenter.getFamilyEnvironmentDetailList();
    }

    /**
     * Runs on the main thread because it touches the adapter; priority 1 sets its order among this
     * event's subscribers.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceReport(DeviceReportEvent event) {
        RoomDevice roomDevice = event.getRoomDevice();
        List<EnvironmentBean> environmentBeen = mAdapter.getDatas();
        int size = environmentBeen.size();
        for (int i = 0; i < size; i++) {
            EnvironmentBean tmpEnvBean = environmentBeen.get(i);
            if (tmpEnvBean.getRoom_id() == roomDevice.getRoom_id()) {
                // A probe bean holding only the device uuid is passed to contains, so the match
                // depends on how EnvironmentDeviceBean defines equals.
                EnvironmentDeviceBean tmpDeviceBean = new EnvironmentDeviceBean();
                tmpDeviceBean.setDevice_uuid(roomDevice.getDevice_uuid());
                if (tmpEnvBean.getOptimize_devices().contains(tmpDeviceBean)) {
                    // Only rebinds the row from its existing bean; the row data itself is not
                    // changed here.
                    mAdapter.notifyItemChanged(i);
                    // Returns after the first redraw, so later rows with the same room id are not
                    // checked.
                    return;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }
}
