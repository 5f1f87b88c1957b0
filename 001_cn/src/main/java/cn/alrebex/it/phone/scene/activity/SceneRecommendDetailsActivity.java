/*
 * Shows one recommended scene template and lets a household admin add it as a scene. initData
 * reads the scene id and asks the presenter for the template. onSuccess fills the header and the
 * list of condition items, and adds sticky group titles when the first item has a title name.
 * Adding goes through applySceneTemplate, and onApplySuccess shows a tip whose "look" button posts
 * MySceneRefreshEvent and closes the screen. Scrolling the collapsing app bar cross-fades the
 * large title block with a compact header, and a failed load shows an error view whose retry loads
 * the same id again.
 */
package cn.alrebex.it.phone.scene.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.BoldTextView;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.base.ui.view.StickyItemDecoration;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.base.FamilyUtil;
import cn.alrebex.it.phone.scene.beans.RecommendBean;
import cn.alrebex.it.phone.scene.beans.SceneRecommendBean;
import cn.alrebex.it.phone.scene.bus.MySceneRefreshEvent;
import cn.alrebex.it.phone.scene.presenter.SceneRecommendDetailsPresenter;
import cn.alrebex.it.phone.scene.widget.CommonItemLayout;

/**
 * description: 情景推荐详情
 */
public class SceneRecommendDetailsActivity extends BasePresenterActivity<SceneRecommendDetailsPresenter, SceneRecommendDetailsPresenter.IView>
        implements SceneRecommendDetailsPresenter.IView {
    public static final String TAG = SceneRecommendDetailsActivity.class.getSimpleName();
    private TextView mTvSceneName;
    private TextView mTvSceneTip;
    private View mViewTitleBg;
    private BoldTextView mTvHeadCenterName;
    private ImageView mTopBackGround;
    private RecyclerView mRecycleView;
    private Button mBtnAdd;
    private ImageView mIvBack;

    /**
     * -1 when the launching intent carried no "key_scene_id". It is used both to load the template
     * and to apply it.
     */
    private int mSceneId;
    private CommonAdapter<SceneRecommendBean.ConditionItem> mSceneAdapter;
    private ConstraintLayout mLayoutTip;
    private GradientTextView mTvLook;
    private AppBarLayout mAppBarLayout;
    private TextView mTvAddSuccessTip;

    @Override
    protected SceneRecommendDetailsPresenter initPresenter() {
        return new SceneRecommendDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_recommend_details;
    }

    @Override
    protected boolean isDefaultBackground() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // immerse runs before super.onCreate, so it takes effect before the base class's creation
        // steps.
        immerse();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The base header is hidden because this screen draws its own back icon and collapsing
        // title.
        headerLayout.setVisibility(View.GONE);
        viewTop.setVisibility(View.GONE);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        mTvSceneName = (TextView) findViewById(R.id.tv_scene_info_name);
        mTvSceneTip = (TextView) findViewById(R.id.tv_scene_hint);
        mViewTitleBg = findViewById(R.id.view_title_bg);
        mTopBackGround = (ImageView) findViewById(R.id.iv_top_background);
        mRecycleView = (RecyclerView) findViewById(R.id.recycle_view);
        mTvHeadCenterName = (BoldTextView) findViewById(R.id.tv_scene_detail_name);
        mBtnAdd = (Button) findViewById(R.id.bt_add);
        mLayoutTip = (ConstraintLayout) findViewById(R.id.layout_tip);
        mTvLook = (GradientTextView) findViewById(R.id.tv_look);
        mIvBack = (ImageView) findViewById(R.id.iv_scene_detail_back);
        mTvAddSuccessTip = (TextView) findViewById(R.id.tv_add_scene_tip);

        initAdapter();
        initClick();
        // Holds back the activity's enter transition until startPostponedEnterTransition is
        // called.
        postponeEnterTransition();
    }

    @Override
    protected void initData() {
        super.initData();
        mSceneId = getIntent().getIntExtra("key_scene_id", -1);
        if (mPresenter != null) {
            mPresenter.getSceneTemplateDetail(mSceneId);
        }
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int mTotalScrollRange = appBarLayout.getTotalScrollRange();
                // verticalOffset runs from 0 down to minus the scroll range, and the 1.5 factor
                // makes the fade finish early. Example with a range of 300: offset 0 gives 1, -100
                // gives 0.5, -200 gives 0, and -300 gives -0.5.
                float alpha = (float) (mTotalScrollRange + verticalOffset * 1.5) / (float) mTotalScrollRange;
                setViewAlpha(alpha);
            }
        });
    }

    private void initAdapter() {
        mSceneAdapter = new CommonAdapter<SceneRecommendBean.ConditionItem>(this, R.layout.item_scene_recommend_details) {
            @Override
            protected void convert(ViewHolder holder, SceneRecommendBean.ConditionItem conditionItem, int position) {
                CommonItemLayout commonItemLayout = holder.getView(R.id.layout_item);
                commonItemLayout.setCenterText(conditionItem.getCondition_name());
                // Each row is a CommonItemLayout that shows the condition name with its icon,
                // loaded from a URL, on the left.
                commonItemLayout.setLeftCenterPadding(12);
                commonItemLayout.loadLeftSrc(conditionItem.getCondition_url());
            }
        };
        mRecycleView.setAdapter(mSceneAdapter);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initClick() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-admins get an error toast and no request is sent.
                if (!FamilyUtil.isHouseHolder()) {
                    ToastUtil.toastError(R.string.only_home_administrator_can_do);
                } else {
                    mPresenter.applySceneTemplate(mSceneId);
                }
            }
        });
        mTvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a refresh request for the scene list before closing, so the newly added
                // scene can show up there.
                EventBusUtils.post(new MySceneRefreshEvent(true));
                finish();
            }
        });
    }

    private void setViewAlpha(float alpha) {
        mTvSceneName.setAlpha(alpha);
        mTvSceneTip.setAlpha(alpha);
        // Complementary alphas: as the large name and intro fade out, the compact title bar and
        // its name fade in by the same amount.
        mViewTitleBg.setAlpha(1 - alpha);
        mTvHeadCenterName.setAlpha(1 - alpha);
    }

    @Override
    public void onSuccess(RecommendBean recommendBean) {
        // The add button and back icon are shown only once data arrives, and the error view is
        // removed first.
        mBtnAdd.setVisibility(View.VISIBLE);
        mIvBack.setVisibility(View.VISIBLE);
        //加载成功后所做的数据显示
        removeExceptionView();
        mTvSceneName.setText(recommendBean.getScene_name());
        mTvSceneTip.setText(recommendBean.getScene_introduce());
        XlImageLoadUtil.loadUrl(this, mTopBackGround, recommendBean.getScene_icon());
        mTvHeadCenterName.setText(recommendBean.getScene_name());
        mSceneAdapter.setNewData(recommendBean.getTemplateList());
        // Runs after setNewData, because it inspects the adapter's first item.
        addRvModelStickyItem();
    }

    @Override
    public void onApplySuccess(SceneInfoEntity sceneInfoEntity) {
        mLayoutTip.setVisibility(View.VISIBLE);
        mTvAddSuccessTip.setText(String.format(getString(R.string.add_scene_success_tip), sceneInfoEntity.getScene_name()));
    }

    private void addRvModelStickyItem() {
        // Sticky titles are added only when the list is non-empty and its first item has a title
        // name.
        if (mSceneAdapter.getDatas() != null && !mSceneAdapter.getDatas().isEmpty()
                && !TextUtils.isEmpty(mSceneAdapter.getItem(0).getTitleName())) {
            mRecycleView.addItemDecoration(new StickyItemDecoration(this, new StickyItemDecoration.OnGroupListener() {
                @Override
                public String getGroupName(int i) {
                    // Returns "" for a negative position or an empty adapter, so the decoration
                    // gets no group name there.
                    return i >= 0 && mSceneAdapter.getItemCount() > 0 ? mSceneAdapter.getItem(i).getTitleName() : "";
                }

                @Override
                public boolean isDrawSticky(int i) {
                    // Draws no sticky header for a negative position or an empty adapter.
                    return i >= 0 && mSceneAdapter.getItemCount() > 0 ? mSceneAdapter.getItem(i).isShowTitle() : false;
                }
            }));
        }
    }

    @Override
    public void showErrorView(String error) {
        super.showErrorView(error);
        ImageView ivErrorLeft = (ImageView) errorView.findViewById(R.id.iv_error_left);
        ivErrorLeft.setVisibility(View.VISIBLE);
        // The error view brings its own back icon, so the normal back icon is hidden, and tapping
        // the new one acts like the system back key.
        mIvBack.setVisibility(View.GONE);
        ivErrorLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // The retry loads the same scene id again. On success onSuccess shows the back icon again.
        mPresenter.getSceneTemplateDetail(mSceneId);
    }

    public static void startAct(Context context, int sceneId) {
        Intent intent = new Intent(context, SceneRecommendDetailsActivity.class);
        intent.putExtra("key_scene_id", sceneId);
        // Started with plain startActivity, not for a result, but context must still be an
        // Activity because of the cast for the slide transition.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
