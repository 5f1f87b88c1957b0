/*
 * Lets the user pick one scene from a list loaded by the presenter and hands it back to the
 * calling screen. initPresenter reads any preselected id from the "sceneId" extra, and
 * initContentView builds the list and asks the presenter for scenes. onGetSceneResult fills the
 * adapter and matches the preselected id to its entity. Tapping a row updates both the id and the
 * entity. The next button returns the entity under "scene" with RESULT_OK, or shows a hint if
 * nothing is chosen. A failed load shows the error message and closes the screen.
 */
package com.alrebex.panel.panelshow;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alrebex.pannel.R;

import java.util.List;

public class PanelSelectSceneActivity extends BasePresenterActivity<PanelSelectScenePresenter, PanelSelectScenePresenter.ISceneView>
        implements PanelSelectScenePresenter.ISceneView, View.OnClickListener {

    private static final String TAG = PanelSelectSceneActivity.class.getSimpleName();

    private int mSelectedSceneId;
    private RecyclerView mRvScene;
    private CommonAdapter mAdapter;
    private SceneInfoEntity mSelectedScene;

    @Override
    protected PanelSelectScenePresenter initPresenter() {
        Intent intent = getIntent();
        // -1 stands for no preselection; onClick treats any negative id as nothing chosen.
        mSelectedSceneId = intent.getIntExtra("sceneId", -1);
        return new PanelSelectScenePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.panel_activity_select_scene;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.panel_title_select_scene);
        mRvScene = (RecyclerView) findViewById(R.id.rv_scene);
        findViewById(R.id.btn_next).setOnClickListener(this);

        mRvScene.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommonAdapter<SceneInfoEntity>(getApplicationContext(), R.layout.panel_adapter_item_scene) {
            @Override
            protected void convert(ViewHolder holder, final SceneInfoEntity sceneInfoEntity, int position) {
                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv_scene_icon);
                TextView textView = (TextView) holder.itemView.findViewById(R.id.tv_scene_name);
                ViewGroup rootView = (ViewGroup) holder.itemView.findViewById(R.id.root_view);
                textView.setText(sceneInfoEntity.getScene_name());
                XlImageLoadUtil.loadUrl(PanelSelectSceneActivity.this, imageView,
                        sceneInfoEntity.getScene_icon(), R.drawable.ic_my_scene_default_big);
                // The icon's selected state shows whether the scene is enabled, separately from
                // which row is highlighted.
                imageView.setSelected(sceneInfoEntity.isEnable());
                // Highlighting compares ids rather than entities, so a scene preselected through
                // the intent is highlighted before any tap.
                rootView.setSelected(mSelectedSceneId == sceneInfoEntity.getScene_id());
                rootView.setOnClickListener(v -> {
                    mSelectedSceneId = sceneInfoEntity.getScene_id();
                    mSelectedScene = sceneInfoEntity;
                    // The whole list is redrawn so the previously highlighted row loses its
                    // selected state, not just the tapped row gaining it.
                    notifyDataSetChanged();
                });
            }
        };
        mRvScene.setAdapter(mAdapter);
        mPresenter.getSceneList();
    }

    @Override
    public void onClick(View v) {
        // A negative id or a scene not yet resolved means no scene has been chosen yet, so show
        // a hint and stay on this screen.
        if (mSelectedSceneId >= 0 && mSelectedScene != null) {
            Intent data = new Intent();
            data.putExtra("scene", mSelectedScene);
            setResult(RESULT_OK, data);
            finish();
        } else {
            ToastUtil.showShort(R.string.panle_hint_select_scene);
        }
    }

    @Override
    public void onGetSceneResult(List<SceneInfoEntity> list, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            // The list is handed to the adapter before the null check below, so a null list
            // reaches setNewData as is.
            mAdapter.setNewData(list);
            if (list != null) {
                for (SceneInfoEntity entity : list) {
                    // This resolves the preselected id to its entity, so the caller's scene can be
                    // returned without a tap. The loop does not stop at the first match, so if ids
                    // repeat, the last matching entity wins.
                    if (mSelectedSceneId == entity.getScene_id()) {
                        mSelectedScene = entity;
                    }
                }
            }
        } else {
            // Any non-zero code closes the screen after showing the message, so the user never
            // sees an empty picker.
            ToastUtil.showShort(errorMsg);
            finish();
        }
    }
}
