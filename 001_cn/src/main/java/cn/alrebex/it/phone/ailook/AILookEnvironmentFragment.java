/*
 * Shows a three-column grid of home cards for one device, built on BaseHomeFragment and fed by
 * AILookEnvironmentPresenter. initView builds the adapter, header and layout manager; initData
 * reads the device from the arguments, initialises AiLookQueueManager and asks the presenter to
 * load cached data, which comes back through showHomeList. Added or deleted devices make the
 * presenter merge a new request, updates and moves go to DeviceGroupsHelper, and environment
 * updates replace one card in place. The queue manager initialised here is released in onDestroy.
 */
package cn.alrebex.it.phone.ailook;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.family.EnvironmentBean;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.HomeAsyncAdapter;
import cn.alrebex.it.phone.modularity.fragment.home.BaseHomeFragment;
import cn.alrebex.it.phone.modularity.manager.DeviceGroupsHelper;
import cn.alrebex.it.phone.modularity.queue.AiLookQueueManager;
import cn.alrebex.it.phone.view.dragLayout.HomeLayout;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 臻yan的家庭环境fragment
 */
public class AILookEnvironmentFragment
        extends BaseHomeFragment<AILookEnvironmentPresenter, AILookEnvironmentPresenter.View>
        implements AILookEnvironmentPresenter.View {

    private RecyclerView mRecyclerView;
    private TextView mTvHeaderTitle;
    private RoomDevice mRoomDevice;


    /**
     * The device is stored as a parcelable under "room_device" and read back in initData.
     */
    public static AILookEnvironmentFragment newInstance(RoomDevice roomDevice) {
        AILookEnvironmentFragment fragment = new AILookEnvironmentFragment();
        Bundle args = new Bundle();
        args.putParcelable("room_device", roomDevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isAiLook() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ai_look_environment_layout;
    }

    @Override
    protected AILookEnvironmentPresenter initPresenter() {
        return new AILookEnvironmentPresenter();
    }


    @Override
    protected void initView(View content) {
        isAiLook = true;
        mRecyclerView = content.findViewById(R.id.recycler_view);
        // Nested scrolling is off so the list does not take part in nested scrolling with an
        // enclosing scroll container.
        mRecyclerView.setNestedScrollingEnabled(false);
        initRecyclerView(mRecyclerView);
        EventBusUtils.register(this);
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        //////////////////////////////////////////设置数据/////////////////////////////////////////
        List<HomeItemBean> list = new ArrayList<>();
        // The adapter starts with one item built from -104L; showHomeList later replaces the whole
        // list through submitList.
        list.add(new HomeItemBean(-104L));
        mAdapter = new HomeAsyncAdapter(getContext(), list, "type_ai_look", false, mLauncherView);
        mAdapter.bindRecyclerView(recyclerView);
        recyclerView.setAdapter(mAdapter);
        //////////////////////////////////////设置DragGridView的头和尾////////////////////////////////
        initHeaderView();
        mAdapter.addHeaderView(mHeaderView);
        View footerView = View.inflate(getContext(), R.layout.fragment_home_footer, null);
        mLayoutBottom = (RelativeLayout) footerView.findViewById(R.id.layout_bottom);
        mViewBottom = footerView.findViewById(R.id.view_bottom);
        miniFooter(false);
        //////////////////////////////////////////////设置布局管理器///////////////////////////////////
        mLayoutManager = new HomeLayout(getContext(), 3, null);

        // Each row has 3 spans. Data entries at indices 1 to size-1 that are common, add-device or
        // isDevPerch cards take 1 span when small and 2 otherwise; index 0, other card types and
        // positions at or past size take all 3. Example: with 5 entries, a small common card at
        // index 2 takes 1, so three such cards share a row.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                int size = mAdapter.getDatas().size();
                if (pos > 0 && pos < size) {
                    HomeItemBean itemBean = mAdapter.getDatas().get(pos);
                    if (itemBean.isCommon() || itemBean.isAddDev() || itemBean.isDevPerch()) {
                        return mAdapter.isSmallCard(pos) ? 1 : 2;
                    }
                }
                return 3;
            }
        });

        recyclerView.setLayoutManager(mLayoutManager);
        // The helper is built after the adapter and layout manager exist and uses mRoomId from the
        // base class; updateRoomDevice and moveRoomDevice depend on it.
        mGroupsHelper = new DeviceGroupsHelper.Builder()
                .activity(getActivity())
                .adapter(mAdapter)
                .packageView(mPackageView)
                .launcherView(mLauncherView)
                .roomId(mRoomId)
                .create();
        // Environment cards react only to their optimize button; common cards pass the clicked
        // child view to dealControl; other card types and a null item are ignored.
        mAdapter.setOnItemChildClickListener(new MultiItemTypeAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, ViewHolder holder, int position) {
                HomeItemBean bean = (HomeItemBean) mAdapter.getItem(position);
                if (bean != null) {
                    //专门处理点击空气质量卡片上的功能区按钮
                    if (bean.isEnvironment()) {
                        //功能点击
                        if (view.getId() == R.id.point_environment_view_optimize) {
                            dealEnvironmentControl(holder, bean);
                        }
                    } else if (bean.isCommon()) {
                        dealControl(view, holder, bean);
                    }
                }
            }
        });
    }

    /**
     * Reuses the home header layout with the open-door row removed; the weather text is INVISIBLE,
     * so it still takes up its space.
     */
    @Override
    public void initHeaderView() {
        mHeaderView = View.inflate(getContext(), R.layout.fragment_home_header, null);
        mHeaderView.findViewById(R.id.community_opendoor_layout).setVisibility(View.GONE);
        mTvRoomWeather = mHeaderView.findViewById(R.id.tv_room_weather);
        mTvHeaderTitle = mHeaderView.findViewById(R.id.tv_header_title);
        mTvRoomWeather.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        // Without arguments mRoomDevice stays null and is passed to the presenter as is.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mRoomDevice = bundle.getParcelable("room_device");
        }
        //初始化队列
        AiLookQueueManager.getInstance().init();
        // AiLookQueueManager is initialised just before the presenter gets the device and loads
        // the cache, and onDestroy releases it before the base teardown.
        mPresenter.setRoomDevice(mRoomDevice);
        mPresenter.loadCache();
    }

    @Override
    public void showHomeList(List<HomeItemBean> homeItemBeanList) {
        mAdapter.submitList(homeItemBeanList);
        setHeaderTitle(homeItemBeanList);

    }
    /**
     * The title depends on the second entry only: an environment card gives family_environment,
     * any other card gives device, and a list of one or no entries clears the title. E.g. two
     * entries whose second is an environment card show family_environment.
     */
    private void setHeaderTitle(List<HomeItemBean> homeItemBeanList){
        if (homeItemBeanList.size()>1){
            HomeItemBean itemBean = homeItemBeanList.get(1);
            if (itemBean.isEnvironment()){
                mTvHeaderTitle.setText(R.string.family_environment);
            }else {
                mTvHeaderTitle.setText(R.string.device);
            }
        }else {
            mTvHeaderTitle.setText("");
        }

    }
    @Override
    public void updateRoomDevice(RoomDevice roomDevice) {
        mGroupsHelper.updateRoomDevice(roomDevice);
    }

    /**
     * Adding and deleting do not edit the list locally; both ask the presenter to merge a fresh
     * request.
     */
    @Override
    public void addRoomDevice(RoomDevice roomDevice) {
        mPresenter.mergeRequest();
    }

    @Override
    public void delRoomDevice(RoomDevice roomDevice) {
        mPresenter.mergeRequest();
    }

    @Override
    public void moveRoomDevice(List<String> uuids, long toRoomId) {
        mGroupsHelper.moveRoomDevice(uuids, toRoomId);
    }

    @Override
    public void optimizeExecute(ViewHolder holder, long roomId, int option) {
        mPresenter.optimizeExecute(holder, roomId, option);
    }

    @Override
    public void onUpdateEnvironmentView(EnvironmentBean environmentBean) {
        // A linear scan replaces the first environment card whose room id matches, refreshes only
        // that index and stops; with no match nothing changes.
        List<HomeItemBean> allDatas = mAdapter.getDatas();
        for (int i = 0, size = allDatas.size(); i < size; i++) {
            HomeItemBean homeItemBean = allDatas.get(i);
            if (homeItemBean.isEnvironment()) {
                EnvironmentBean oldBean = homeItemBean.getEnvironmentBean();
                if (oldBean.getRoom_id() == environmentBean.getRoom_id()) {
                    homeItemBean.setEnvironmentBean(environmentBean);
                    mAdapter.notifyItemDiffChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        AiLookQueueManager.getInstance().release();
        super.onDestroy();
    }
}
