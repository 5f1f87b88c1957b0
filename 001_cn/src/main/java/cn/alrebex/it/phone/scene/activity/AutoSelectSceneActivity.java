/*
 * Shows the available scenes in a two-column grid, lets the user pick one and returns it to the
 * caller under "key_scene_info" with RESULT_OK. initData reads the id of the scene already chosen,
 * builds the adapter and asks the presenter for the list. Success fills the adapter, and failure
 * shows an error view that retries when clicked. Each bean's select flag drives the highlighted
 * stroke. The scene whose id matches the passed id is preselected only on the first bind where it
 * matches, which isFirst ensures.
 */
package cn.alrebex.it.phone.scene.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.RectView;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneInfoBean;
import cn.alrebex.it.hdhome.util.scene.SceneAutoUtil;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.presenter.AutoSelectScenePresenter;

import java.util.List;

/**
 * scene selection screen
 */
public class AutoSelectSceneActivity extends BasePresenterActivity<AutoSelectScenePresenter, AutoSelectScenePresenter.IView> implements AutoSelectScenePresenter.IView {

    /**
     * Id of the scene to preselect; it is 0 when the intent has no such extra.
     */
    private int sceneId;
    /**
     * Cleared after the matching scene is preselected once, so rebinds after a click cannot force
     * that scene back to selected.
     */
    private boolean isFirst = true;
    private SceneInfoBean selectSceneInfo;
    private RecyclerView mRecyclerView;
    private CommonAdapter<SceneInfoBean> mAdapter;


    @Override
    protected AutoSelectScenePresenter initPresenter() {
        return new AutoSelectScenePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_select_scene_layout;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeadRightTv(R.string.button_finish);
        setHeaderCenter(R.string.panel_title_select_scene);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_scene);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter has to exist before the request, because the success callback writes
        // straight into it.
        initAdapter();
        sceneId = getIntent().getIntExtra("key_scene_id", 0);
        mPresenter.getSceneList();
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // With nothing chosen, the user gets a toast and the screen stays open.
        if (selectSceneInfo == null) {
            ToastUtil.toastError(R.string.enter_social_scene);
        } else {
            Intent intent = new Intent();
            intent.putExtra("key_scene_info", selectSceneInfo);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        mPresenter.getSceneList();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new CommonAdapter<SceneInfoBean>(this, R.layout.auto_select_scenes_item) {
            @Override
            protected void convert(ViewHolder holder, final SceneInfoBean sceneInfoBean, final int position) {
                final RectView rectView = holder.getView(R.id.bg_rect);
                holder.setBackgroundRes(R.id.iv_scenes, SceneAutoUtil.getIconId(AutoSelectSceneActivity.this, sceneInfoBean.getIcon()));
                holder.setText(R.id.tv_name, SceneAutoUtil.getSceneName(sceneInfoBean.getRoom_id(), sceneInfoBean.getScene_name()));
                // Draws from the flag as it was before this bind; the first-time preselection
                // below sets the stroke itself for that reason.
                rectView.showStroke(sceneInfoBean.isSelect());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Edits the adapter's list in place. With four scenes and position 2, the
                        // flags become false, false, true, false, and then all items are rebound.
                        selectSceneInfo = sceneInfoBean;
                        List<SceneInfoBean> sceneList = mAdapter.getDatas();
                        int size = sceneList.size();
                        for (int i = 0; i < size; i++) {
                            sceneList.get(i).setSelect(i == position);
                        }
                        mAdapter.setNewData(sceneList);
                    }
                });

                // When no scene matches sceneId, isFirst stays true and this check runs again on
                // every bind.
                if (sceneId == sceneInfoBean.getScene_id() && isFirst) {
                    sceneInfoBean.setSelect(true);
                    selectSceneInfo = sceneInfoBean;
                    rectView.showStroke(true);
                    isFirst = false;
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onGetSceneListSuccess(List<SceneInfoBean> sceneInfoBeanList) {
        removeExceptionView();
        mAdapter.setNewData(sceneInfoBeanList);
    }

    @Override
    public void onGetSceneListFailed(int errorCode) {
        // Prefers the specific tip and falls back to the general error message.
        String errorTips = RemoteProxyHelper.getErrorTips(errorCode);
        if (errorTips == null) {
            errorTips = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        showErrorView(errorTips);
    }
}
