/*
 * Lists third-party platforms that can supply devices and starts the add flow for the chosen one.
 * initData asks the presenter for the platforms, and onGetThirdSuccess stores them and attaches
 * ThirdAdapter, whose rows show name, description and icon. Tapping a row saves its bean on the
 * AuthManager singleton and asks the presenter to open that distributor's flow. The screen
 * registers with the event bus and AuthManager in initContentView and unregisters from both in
 * onDestroy. It closes on any AddDeviceResultEvent or on onFinished, and every finish uses the
 * same slide transition.
 */
package cn.alrebex.it.phone.activity.device.adddevice.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.view.OnMultiClickListener;
import cn.alrebex.it.hddevicesdk.bean.ThirdBean;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceThirdPresenter;
import cn.alrebex.it.phone.activity.device.authadddevice.AuthManager;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/device/common_add_device_third")
public class AddDeviceThirdActivity extends BasePresenterActivity<AddDeviceThirdPresenter, AddDeviceThirdPresenter
        .IThirdView> implements AddDeviceThirdPresenter.IThirdView, AuthManager.AsyncDeviceListener {
    private static final String TAG = AddDeviceThirdActivity.class.getSimpleName();

    private List<ThirdBean> thirdBeanList;

    private RecyclerView rvThird;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_third;
    }

    @Override
    protected AddDeviceThirdPresenter initPresenter() {
        return new AddDeviceThirdPresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Both registrations here are undone in onDestroy; the @Subscribe method below receives
        // events only while the bus registration is active.
        EventBusUtils.register(this);
        AuthManager.getInstance().registerAsyncListener(this);
        setHeaderCenter(R.string.connect_third_platform);
        rvThird = (RecyclerView) findViewById(R.id.rv_third);
    }

    @Override
    protected void onDestroy() {
        AuthManager.getInstance().unRegisterAsyncListener(this);
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getThird();
    }

    private void initRv() {
        // A null or empty platform list shows a toast and finishes the screen.
        if (thirdBeanList == null || thirdBeanList.size() == 0) {
            ToastUtil.toastError(R.string.no_connect_third_platform);
            finish();
        }
        // The adapter reads the thirdBeanList field directly, so it always reflects the list
        // stored most recently.
        ThirdAdapter thirdAdapter = new ThirdAdapter();
        rvThird.setLayoutManager(new LinearLayoutManager(this));
        rvThird.setAdapter(thirdAdapter);
    }

    @Override
    public void onGetThirdSuccess(List<ThirdBean> thirdBeans) {
        this.thirdBeanList = thirdBeans;
        initRv();
    }

    @Override
    public void onGotoThirdFail() {
        // A failed attempt to open a platform's flow swaps the content for the empty view.
        showEmptyView();
    }

    @Override
    public void onFinished() {
        finish();
    }

    /**
     * Adapter over the activity's thirdBeanList. onCreateViewHolder creates only ThirdViewHolder,
     * so the cast in onBindViewHolder always holds.
     */
    class ThirdAdapter extends RecyclerView.Adapter {

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(AddDeviceThirdActivity.this).inflate(R.layout.item_third, parent, false);
            ThirdViewHolder thirdViewHolder = new ThirdViewHolder(view);
            return thirdViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // A null list or a null entry is logged and the row is left unbound, so it shows
            // whatever it held before.
            if (thirdBeanList == null) {
                BHLog.e(TAG, "ThirdAdapter onBindViewHolder thirdBeanList null");
                return;
            }
            final ThirdBean thirdBean = thirdBeanList.get(position);
            if (thirdBean == null) {
                BHLog.e(TAG, "ThirdAdapter onBindViewHolder thirdBean null");
                return;
            }

            ThirdViewHolder thirdViewHolder = (ThirdViewHolder) holder;
            thirdViewHolder.name.setText(thirdBean.getName());
            thirdViewHolder.content.setText(thirdBean.getContent());
            // The default device icon is shown while the platform icon loads.
            GlideApp.with(AddDeviceThirdActivity.this).load(thirdBean.getIcon()).placeholder(R.drawable
                    .ic_hd_home_icn_defaultdevice_l).into(thirdViewHolder.icon);

            // The listener is set again on every bind, so it always captures the bean of the row's
            // current position.
            thirdViewHolder.itemView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The chosen platform is saved on the shared AuthManager before the presenter
                    // starts that distributor's flow.
                    AuthManager.getInstance().setThirdBean(thirdBean);
                    gotoAddDevice(thirdBean.getDistributor());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero rows until the presenter has returned a list.
            return thirdBeanList == null ? 0 : thirdBeanList.size();
        }

        class ThirdViewHolder extends RecyclerView.ViewHolder {

            private ImageView icon;

            private TextView name;

            private TextView content;

            public ThirdViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.icon);
                name = (TextView) itemView.findViewById(R.id.name);
                content = (TextView) itemView.findViewById(R.id.content);
            }
        }
    }

    private void gotoAddDevice(int distributor) {
        // The activity is passed along with the distributor id so the presenter can start the next
        // screen from it.
        mPresenter.gotoAddThird(this, distributor);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after every finish, including finishes triggered by events and callbacks, so all
        // exits slide out the same way.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddDeviceResultEvent event) {
        BHLog.i(TAG, "AddDeviceResultEvent " + event);
        finish();
    }
}
