/*
 * Shows the family's scenes in a vertical list and opens a scene's detail screen when its picture
 * is tapped. The ScenePresenter loads the list and answers through onGetSceneListSuccess or
 * onGetSceneListFailed. A success hands the same list object to the adapter and to mSceneList, so
 * list indexes match adapter positions and updateSceneList can replace one row by scene id. A
 * failure shows the error view, and a tap on that view is forwarded to the hosting
 * SceneManagerActivity. When the detail screen returns RESULT_OK, the whole list is requested
 * again.
 */
package cn.alrebex.it.phone.scene.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.common.ui.widget.view.SimplePaddingDecoration;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneInfoBean;
import cn.alrebex.it.hdhome.util.scene.SceneAutoUtil;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.activity.SceneInfoActivity;
import cn.alrebex.it.phone.scene.activity.SceneManagerActivity;
import cn.alrebex.it.phone.scene.presenter.ScenePresenter;

import java.util.List;

public class SceneFragment extends BasePresenterFragment<ScenePresenter, ScenePresenter.ISceneView>
        implements ScenePresenter.ISceneView {

    private RecyclerView                mRcyView;
    /**
     * The last list delivered by the presenter. It stays null until the first successful load, and
     * until then updateSceneList does nothing.
     */
    private List<SceneInfoBean>         mSceneList;
    private CommonAdapter<SceneInfoBean> mSceneAdapter;


    public static final String TAG                  = SceneManagerActivity.class.getSimpleName();
    /**
     * Marks the detail-screen request, so onActivityResult reloads only for results coming back
     * from it.
     */
    public static final int    REQUEST_CODE         = 1;

    @Override
    protected ScenePresenter initPresenter() {
        return new ScenePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_manager;
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        // The RecyclerView must be found here before initRvScene attaches the adapter and layout
        // manager to it.
        mRcyView = (RecyclerView) parentView.findViewById(R.id.rv_scene);
        initRvScene();
    }

    private void initRvScene() {
        // The adapter has to exist before setAdapter, because initAdapter is what assigns
        // mSceneAdapter.
        initAdapter();
        mRcyView.setAdapter(mSceneAdapter);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(layoutManager);
        // Adds a gap of 8 dp, converted to pixels, between list items.
        mRcyView.addItemDecoration(new SimplePaddingDecoration(ScreenUtils.dpToPx(8.0F)));
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the first load. The result arrives later in onGetSceneListSuccess or
        // onGetSceneListFailed.
        mPresenter.getSceneList();
    }

    private void initAdapter() {
        mSceneAdapter = new CommonAdapter<SceneInfoBean>(getContext(), R.layout.adapter_scene_manager_item) {
            @Override
            protected void convert(ViewHolder holder, final SceneInfoBean sceneBean, int position) {
                // A null bean is logged and the row is left unbound, so its views keep whatever
                // the holder showed before.
                if (sceneBean == null) {
                    BHLog.e(TAG, "sceneBean is null!");
                    return;
                }

                TextView tvSceneName = (TextView) holder.getView(R.id.tv_scene_name);
                ImageView ivSceneBackground = (ImageView) holder.getView(R.id.iv_scene_background);
                // The displayed name is built by SceneAutoUtil from the room id together with the
                // stored scene name.
                tvSceneName.setText(SceneAutoUtil.getSceneName(sceneBean.getRoom_id(),
                        sceneBean.getScene_name()));

                // The background is loaded only when a non-empty normal picture path exists;
                // otherwise the view shows the default picture.
                if (sceneBean.getList_pic() != null && sceneBean.getList_pic().getNormal() != null && !sceneBean.getList_pic().getNormal().isEmpty()) {
                    String photoUrl = sceneBean.getList_pic().getNormal();
                    // A positive resource id means a bundled drawable matches the path, and that
                    // drawable is loaded instead. For example, a result of 0 makes Glide load
                    // photoUrl itself as a path.
                    int resourceId = SceneAutoUtil.getSceneBigBackground(mContext, photoUrl);
                    Object path = resourceId > 0 ? resourceId : photoUrl;
                    GlideApp.with(mContext).load(path).placeholder(R.drawable
                            .cj_img_default).into(ivSceneBackground);
                } else {
                    // Clearing cancels any Glide load still pending for this recycled view, so a
                    // late image cannot replace the default picture set next.
                    GlideApp.with(mContext).clear(ivSceneBackground);
                    ivSceneBackground.setImageResource(R.drawable.cj_img_default);
                }

                // The listener is set again on every bind so that it captures the bean of the row
                // now shown, not the bean of an earlier row.
                ivSceneBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeated taps inside FastClickUtil's window are ignored, which keeps the
                        // detail screen from opening twice.
                        if (!FastClickUtil.isFastClick()) {
                            Intent intent = new Intent(SceneFragment.this.getContext(), SceneInfoActivity.class);
                            intent.putExtra("key_scene_info", sceneBean);
                            // Starting from the fragment sends the result to this fragment's
                            // onActivityResult. The slide animation is then applied to the
                            // activity that AppTrace reports.
                            SceneFragment.this.startActivityForResult(intent, REQUEST_CODE);
                            AppTrace.getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                        }
                    }
                });
            }
        };
    }

    /**
     * 更新场景列表
     */
    public void updateSceneList(SceneInfoBean sceneInfo) {

        // Replaces only the first entry whose scene id equals sceneInfo's id. If no id matches,
        // nothing changes. sceneInfo must be non-null whenever a list is present.
        if (mSceneList != null) {
            for (int i = 0; i < mSceneList.size(); i++) {
                SceneInfoBean temp = mSceneList.get(i);

                if (temp.getScene_id() == sceneInfo.getScene_id()) {
                    // The index i is valid for the adapter because mSceneList is the same list
                    // that was given to setNewData.
                    mSceneAdapter.setData(i, sceneInfo);
                    return;
                }
            }
        }
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // getActivity returns null once the fragment is detached, and in that case the tap is
        // dropped.
        SceneManagerActivity sceneManagerActivity = (SceneManagerActivity) getActivity();
        if (sceneManagerActivity != null) {
            sceneManagerActivity.onErrorClick();
        }
    }

    @Override
    public void onGetSceneListSuccess(List<SceneInfoBean> sceneList) {
        // The error view is removed first, so a retry that succeeds shows the list.
        removeExceptionView();
        mSceneAdapter.setNewData(sceneList);
        // This keeps a reference to the same list the adapter holds, not a copy.
        mSceneList = sceneList;
    }

    @Override
    public void onGetSceneListFailed(int errCode) {
        // Friendly tips are preferred. The raw error message is used only when no tip exists for
        // this code.
        String msg = RemoteProxyHelper.getErrorTips(errCode);
        if (msg == null) {
            msg = RemoteProxyHelper.getErrorMsg(errCode);
        }
        showErrorView(msg);
    }

    /**
     * 重新请求场景列表
     */
    public void getSceneList() {
        // Lets the host activity trigger a reload. The result comes back through the same success
        // and failure callbacks.
        mPresenter.getSceneList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE reloads the list. Cancelled or other results leave it
        // unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            mPresenter.getSceneList();
        }
    }
}
