/*
 * Shows one page of the scene device picker. The host hands over a bean list and title through
 * setData, and initData builds a SceneAddDeviceAdapter from the presenter's getAdapterList(list,
 * title). updateSceneItem runs the same rebuild each time the page becomes visible to the user.
 * The adapter is tied to the host activity, so selections on this page update the selection state
 * the activity keeps.
 */
package cn.alrebex.it.phone.scene.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.adapter.SceneAddDeviceAdapter;
import cn.alrebex.it.phone.scene.bean.SceneAddDeviceListBean;
import cn.alrebex.it.phone.scene.presenter.SceneAddDeviceListPresenter;

import java.util.List;

public class SceneAddDeviceListFragment extends
        BasePresenterFragment<SceneAddDeviceListPresenter, SceneAddDeviceListPresenter.ISceneAddDeviceListView> implements
        SceneAddDeviceListPresenter.ISceneAddDeviceListView {
    public static final String TAG = SceneAddDeviceListFragment.class.getSimpleName();
    private RecyclerView mRcyView;
    private SceneAddDeviceAdapter mSceneDeviceAdapter;
    private List<SceneAddDeviceListBean> mDeviceList;
    private String title;

    @Override
    protected SceneAddDeviceListPresenter initPresenter() {
        return new SceneAddDeviceListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_add_device_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mRcyView = (RecyclerView) view.findViewById(R.id.rcyView);
    }

    @Override
    protected void initData() {
        super.initData();
        mSceneDeviceAdapter = new SceneAddDeviceAdapter(getContext(), getActivity());
        // mDeviceList and title must already be set through setData; the presenter turns them into
        // the adapter's rows.
        mSceneDeviceAdapter.setData(mPresenter.getAdapterList(mDeviceList, title));
        mSceneDeviceAdapter.notifyDataSetChanged();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(layoutManager);
        mRcyView.setAdapter(mSceneDeviceAdapter);

    }

    /**
     * Only stores the values; they take effect at the next initData or updateSceneItem.
     */
    public void setData(List<SceneAddDeviceListBean> list, String title) {
        this.mDeviceList = list;
        this.title = title;
    }

    /**
     * 更新场景下设备列表
     */
    public void updateSceneItem() {
        // Rebuilds the rows from the stored list and title, so the page shows their current state.
        mSceneDeviceAdapter.setData(mPresenter.getAdapterList(mDeviceList, title));
        mSceneDeviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only while attached; updateSceneItem needs the adapter that initData creates.
        if (isVisibleToUser && isAdded()) {
            updateSceneItem();
        }
    }

}
