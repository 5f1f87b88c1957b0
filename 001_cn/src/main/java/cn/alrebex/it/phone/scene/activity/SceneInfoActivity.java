/*
 * Shows one scene's detail screen: a header with the scene title and large background picture,
 * then a list of device categories read from the scene bean. initContentView builds the header,
 * adapter and scroll listener, and initData then fills them from the bean passed in the launching
 * intent. Each onResume asks the presenter for fresh scene info if the cloud login is up, and
 * shows the error view otherwise. The presenter answers through onGetSceneInfoSuccess, which swaps
 * the list only when the categories changed, or through onGetSceneInfoFailed. Tapping a row either
 * opens the add-device screen, which gets the shared mSceneInfo bean, or opens a shop link.
 */
package cn.alrebex.it.phone.scene.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneCategory;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneInfoBean;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdhome.util.scene.SceneAutoUtil;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.encrypt.Base64Utils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.presenter.SceneInfoPresenter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Objects;

public class SceneInfoActivity extends BasePresenterActivity<SceneInfoPresenter, SceneInfoPresenter.ISceneInfoView>
        implements SceneInfoPresenter.ISceneInfoView {
    public static final String TAG = SceneInfoActivity.class.getSimpleName();

    private XRecyclerView mRcyView;
    private ImageView mTopBackGround;
    private TextView expTitleTv;

    private CommonAdapter<SceneCategory> mAdapter;
    /**
     * Scene bean from the intent, replaced by onGetSceneInfoSuccess; onResume and
     * onErrorViewClicked read its scene id to reload, and add-device rows pass it on.
     */
    private SceneInfoBean mSceneInfo;
    /**
     * Kept as a field so onDestroy can remove this same listener instance.
     */
    private SceneInfoActivity.OnScrollListener onScrollListener;

    @Override
    protected SceneInfoPresenter initPresenter() {
        return new SceneInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_info;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mRcyView = findViewById(R.id.rcyView);

        initHeadView();
        initAdapter();
        // The enter transition waits until the header image load has finished; it is started in
        // initData's load listener, or at once when there is no scene bean.
        postponeEnterTransition();
    }

    @Override
    protected void onHeadLeftClicked() {
        // Leaving through the header back button reports RESULT_OK to the caller.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void initHeadView() {
        // The header view is handed to XRecyclerView as its header; pull refresh and load more are
        // switched off because the whole list comes in at once through setNewData.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_scene_info, null, false);
        expTitleTv = view.findViewById(R.id.tv_scene_info_name);
        mTopBackGround = view.findViewById(R.id.top_background);

        mRcyView.addHeaderView(view);
        mRcyView.setPullRefreshEnabled(false);
        mRcyView.setLoadingMoreEnabled(false);
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<SceneCategory>(this,R.layout.adapter_scene_info_item) {
            @Override
            protected void convert(final ViewHolder holder, final SceneCategory sceneCategory, int position) {
                if(sceneCategory == null){
                    BHLog.i(TAG, "sceneCategory is null!!!");

                }else{
                    ImageView  mImgAddDevice = holder.getView(R.id.img_add_device);
                    TextView mTvCategoryName = holder.getView(R.id.tv_category_name);
                    TextView mTvTips= holder.getView(R.id.tv_tips);
                    ImageView mImgCategoryPic= holder.getView(R.id.img_category_pic);

                    ViewGroup mLlScene = holder.getView(R.id.ll_scene);



                    // Both values are read once per bind and captured by the click listener below,
                    // so a tap uses the link of the row as it was bound.
                    final String title = sceneCategory.getStatus_title();
                    final String link = sceneCategory.getPurchace_link();

                    //解码成字节
                    if (!TextUtils.isEmpty(title)) {
                        // 返回的是base64编码的名字，转成name显示
                        byte[] status_title = Base64Utils.base64Decode(title);
                        // If decoding yields null or no bytes, the name view keeps whatever text
                        // it had; the bytes become a String in the platform default charset.
                        if (status_title != null && status_title.length > 0) {
                            String statusTitle = new String(status_title);
                            mTvCategoryName.setText(statusTitle);
                        }
                    }

                    // A category with has_device 0 shows its base64-decoded link_title as the tip,
                    // uses the scene_name colour and hides the add icon. Any other value shows
                    // add_title in plain text, a white name and the add icon. The icon's
                    // visibility set here decides the click branch below.
                    if (sceneCategory.getHas_device() == 0) {
                        // 分类下还未添加智能设备 (点击会触发跳转商店)
                        String linkTitle = new String(Base64Utils.base64Decode(sceneCategory.getLink_title()));
                        BHLog.e(TAG , "onBindViewHolder getLink_title=" + linkTitle);
                        mTvTips.setText(linkTitle);
                        mTvCategoryName.setTextColor(getResources().getColor(R.color.scene_name));
                        mImgAddDevice.setVisibility(View.GONE);
                    } else {
                        mTvCategoryName.setTextColor(getResources().getColor(R.color.white));
                        mTvTips.setText(sceneCategory.getAdd_title());
                        mImgAddDevice.setVisibility(View.VISIBLE);
                    }

                    mLlScene.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isFastClick drops rapid repeat taps, so one double tap cannot start
                            // two activities.
                            if (FastClickUtil.isFastClick()) {
                                return;
                            }

                            // Visible add icon: non-householders get an error toast, householders
                            // open SceneAddDeviceActivity with this category and the current scene
                            // bean. Hidden icon: the shop link opens if there is one, and nothing
                            // happens when it is empty.
                            if (mImgAddDevice.getVisibility() == View.VISIBLE) { // 添加设备
                                if (!mPresenter.isHouseHolder()){
                                    ToastUtil.toastError(R.string.only_amdin_can_oprate);
                                } else {
                                    Intent intent = new Intent(SceneInfoActivity.this, SceneAddDeviceActivity.class);
                                    intent.putExtra("key_scene_category", sceneCategory);
                                    intent.putExtra("key_scene_info", mSceneInfo);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
                                }
                            } else if (!TextUtils.isEmpty(link)) {
                                RouteUtil.viewShop(SceneInfoActivity.this, link);
                            }
                        }
                    });
                    // The category icon shows the default-device drawable until the load finishes.
                    GlideApp.with(SceneInfoActivity.this)
                            .load(sceneCategory.getCategory_icon())
                            .placeholder(R.drawable.ic_hd_home_icn_defaultdevice_l)
                            .into(mImgCategoryPic);
                }
            }
        };
        mRcyView.setAdapter(mAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(layoutManager);
        // Glide requests are paused while the list moves and resumed when it stops.
        onScrollListener = new OnScrollListener();
        mRcyView.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null){
            mSceneInfo = getIntent().getParcelableExtra("key_scene_info");
        }
        if (mSceneInfo == null){
            BHLog.e(TAG, "getSceneInfo sceneBean is null");
            startPostponedEnterTransition();
        } else {
            // The page header gets the name worked out by SceneAutoUtil from room id and scene
            // name, while the list header shows the raw scene name.
            setHeaderCenter(SceneAutoUtil.getSceneName(mSceneInfo.getRoom_id(), mSceneInfo.getScene_name()));
            expTitleTv.setText(mSceneInfo.getScene_name());

            String detail_pic = mSceneInfo.getDetail_pic();
            // getSceneBigBackground maps detail_pic to a bundled drawable id. A positive id loads
            // that resource; otherwise, for example with id 0, detail_pic itself is given to Glide
            // as the model.
            int id = SceneAutoUtil.getSceneBigBackground(this, detail_pic);
            GlideApp.with(this)
                    .load(id > 0 ? id : detail_pic)
                    .placeholder(R.drawable.cj_img_default)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Starting the transition on failure as well as on success means the
                            // screen is never left waiting on the image. Returning false lets
                            // Glide still apply its own error or result handling to the target.
                            startPostponedEnterTransition();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            startPostponedEnterTransition();
                            return false;
                        }
                    })
                    .into(mTopBackGround);

            List<SceneCategory> sceneCategoryList = mSceneInfo.getListScene();
            // The categories from the intent are shown at once, before the presenter's refresh
            // from onResume arrives.
            mAdapter.setNewData(sceneCategoryList);
        }
    }

    class OnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            //滚动停止和启动图片请求
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (SceneInfoActivity.this != null) {
                    GlideApp.with(SceneInfoActivity.this).resumeRequests();
                }
            } else {
                if (SceneInfoActivity.this != null) {
                    GlideApp.with(SceneInfoActivity.this).pauseRequests();
                }
            }
        }
    }

    @Override
    public void onGetSceneInfoSuccess(SceneInfoBean sceneInfo) {
        // Any earlier error or empty view is cleared first, even when the data turns out to be
        // unchanged.
        removeExceptionView();

        // Equal beans, or beans whose category lists are equal, leave both the list and mSceneInfo
        // as they were. A bean that differs only outside the list is therefore not stored.
        if (Objects.equals(sceneInfo, mSceneInfo)) {
            BHLog.e(TAG, "onGetSceneInfoSuccess sceneInfo equals mSceneInfo !!");
            return;
        }

        if (Objects.equals(sceneInfo.getListScene(), mSceneInfo.getListScene())) {
            BHLog.e(TAG, "onGetSceneInfoSuccess sceneInfo.getListScene() equals  mSceneInfo.getListScene()!!");

            return;
        }

        mAdapter.setNewData(sceneInfo.getListScene());
        mSceneInfo = sceneInfo;
    }

    @Override
    public void onGetSceneInfoFailed(int errorCode) {
        // Tips are preferred, with the plain error message as a fallback. An empty result skips
        // the toast, but the empty view is shown in every case.
        String errorTips = RemoteProxyHelper.getErrorTips(errorCode);
        if (errorTips == null) {
            errorTips = RemoteProxyHelper.getErrorMsg(errorCode);
        }

        if (!TextUtils.isEmpty(errorTips)) {
            ToastUtil.toastError(errorTips);
        }

        showEmptyView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from
        // SceneAddDeviceActivity.
        int sceneId = mSceneInfo.getScene_id();
        boolean ok = LoginManager.getInstance().isCloudLogin();
        if (!ok){
            //网络异常
            ToastUtil.toastError(R.string.phone_network_no_use);
            showErrorView();
        }else {
            mPresenter.getSceneInfo(sceneId);
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before the base class tears down, so it no longer refers to this
        // activity.
        mRcyView.removeOnScrollListener(onScrollListener);

        super.onDestroy();
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();

        // Retry reloads the same scene id that onResume uses.
        int sceneId = mSceneInfo.getScene_id();
        if (mPresenter != null) {
            mPresenter.getSceneInfo(sceneId);
        }
    }
}
