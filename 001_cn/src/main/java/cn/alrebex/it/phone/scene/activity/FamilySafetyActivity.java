/*
 * Lets the user pick one home-safety option for the resource passed in and returns it as a scene
 * condition. initData reads the resource id, icon URL and condition code from the intent, sets the
 * tip and requests the options. onSuccess fills the list, stores the property name and shows the
 * confirm button. Each row's checked listener records the single selection in mSelectPosition, and
 * every bind reapplies it. On confirm, if the presenter's judgeSafetySecurity check passes, the
 * chosen key is posted as a one-element condition list and the page closes.
 */
package cn.alrebex.it.phone.scene.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.ConditionPropBean;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;
import cn.alrebex.it.phone.scene.beans.SelectDeviceActionBean;
import cn.alrebex.it.phone.scene.bus.DeviceTaskAttrEvent;
import cn.alrebex.it.phone.scene.bus.FinishScenePageEvent;
import cn.alrebex.it.phone.scene.presenter.FamilySafetyScenePresenter;
import cn.alrebex.it.phone.scene.utils.SceneUtil;
import cn.alrebex.it.phone.scene.widget.CommonItemLayout;

import java.util.ArrayList;
import java.util.List;

public class FamilySafetyActivity extends BasePresenterActivity<FamilySafetyScenePresenter, FamilySafetyScenePresenter.IView> implements FamilySafetyScenePresenter.IView {

    private static final String TAG = FamilySafetyActivity.class.getSimpleName();

    private RecyclerView mRecycleView;
    private TextView mTvTip;
    private CommonAdapter<SelectDeviceActionBean> mAdapter;
    //判断item是否要选中
    private int mSelectPosition;
    //防止item选中状态的错乱
    private boolean mIsCheckReturn;
    private String mResourceUrl = "";
    private long mResourceId;
    private int mCondition;
    private List<SelectDeviceActionBean> mList;
    private String mPropertyName;


    @Override
    protected FamilySafetyScenePresenter initPresenter() {
        return new FamilySafetyScenePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_safety;
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // Builds a type 2 condition from mResourceId and mResourceUrl with one prop, mPropertyName
        // -> the selected option's key. For example, if row 1 is checked, its getKey() becomes the
        // prop value. The same position is read from both mAdapter and mList, which hold the list
        // given to onSuccess.
        if (mSelectPosition != -1) {
            if (mPresenter.judgeSafetySecurity(this.mCondition, mAdapter.getItem(mSelectPosition).getKey())) {
                SceneConditionBean sceneConditionBean = SceneUtil.getSceneConditionBean(2, mResourceId, mResourceUrl);
                sceneConditionBean.getCondition_props().add(new ConditionPropBean(mPropertyName, mList.get(mSelectPosition).getKey()));
                List<SceneConditionBean> list = new ArrayList<>();
                list.add(sceneConditionBean);
                EventBusUtils.post(new FinishScenePageEvent());
                EventBusUtils.post(new DeviceTaskAttrEvent(list, mCondition));
                finish();
            }
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mRecycleView = (RecyclerView) findViewById(R.id.recycle_view);
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        headRightTv.setText(R.string.ensure);
        // Confirm stays hidden until onSuccess, because before that mList and mPropertyName are
        // null and the adapter has no row at mSelectPosition.
        headRightTv.setVisibility(View.GONE);
        setHeaderCenter(R.string.family_safety);
        initRecycleView();
    }

    @Override
    protected void initData() {
        super.initData();
        mResourceId = getIntent().getLongExtra("key_scene_resource_id", -1L);
        mResourceUrl = getIntent().getStringExtra("key_scene_resource_url");
        mCondition = getIntent().getIntExtra("key_scene_conditions", -1);
        // Condition 2 shows the safety tip. Any other value, including the -1 default, shows the
        // alarm tip.
        int id = mCondition == 2 ? R.string.tip_home_safety : R.string.tip_home_alarm;
        mTvTip.setText(id);
        mPresenter.getHomeSafetySceneList(mCondition);
    }

    private void initRecycleView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<SelectDeviceActionBean>(this, R.layout.item_home_safety) {
            @Override
            protected void convert(ViewHolder holder, SelectDeviceActionBean selectDeviceActionBean, final int position) {
                final CommonItemLayout commonItemLayout = holder.getView(R.id.layout_item);
                // The checked state comes from mSelectPosition on every bind, so recycled rows
                // never keep a stale check.
                boolean isSelect = position == mSelectPosition;
                commonItemLayout.setCenterText(selectDeviceActionBean.getValue());
                mIsCheckReturn = true;
                commonItemLayout.setChecked(isSelect);
                mIsCheckReturn = false;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonItemLayout.setChecked(!commonItemLayout.isChecked());
                    }
                });
                commonItemLayout.setItemCheckedChangeListener(new CommonItemLayout.OnItemCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CommonItemLayout item, boolean isChecked) {
                        if (!mIsCheckReturn) {
                            if (isChecked) {
                                int lastPosition = mSelectPosition;
                                // notifyItemChanged only schedules a rebind. By the time the old
                                // row is bound again, mSelectPosition already points at the new
                                // row, so the old one comes out unchecked.
                                if (lastPosition != -1) {
                                    mAdapter.notifyItemChanged(lastPosition);
                                }
                                mSelectPosition = position;
                            } else {
                                // An uncheck by the user is reverted, so tapping the checked row
                                // leaves it selected.
                                commonItemLayout.setChecked(true);
                            }
                        }
                    }
                });
            }
        };
        mRecycleView.setAdapter(mAdapter);
        // Returning true lets change animations reuse the same ViewHolder, so notifyItemChanged
        // rebinds the row in place instead of cross-fading to a second holder.
        mRecycleView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
                return true;
            }

            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
                return true;
            }
        });
    }


    /**
     * @param context 上下文
     * @param resId   device id
     * @param url     device icon
     */
    public static void startAct(Context context, long resId, String url, int conditions) {
        // Needs an Activity context; otherwise the cast below throws ClassCastException after the
        // new page has already been started.
        Intent intent = new Intent(context, FamilySafetyActivity.class);
        intent.putExtra("key_scene_resource_id", resId);
        intent.putExtra("key_scene_resource_url", url);
        intent.putExtra("key_scene_conditions", conditions);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }


    @Override
    public void onSuccess(List<SelectDeviceActionBean> list, String propertyName) {
        headRightTv.setVisibility(View.VISIBLE);
        removeExceptionView();
        mList = list;
        mAdapter.setNewData(list);
        mPropertyName = propertyName;
    }

    @Override
    public void onGetSceneStatusFailed(int errorCode, String msg) {
        BHLog.e(TAG, "errorCode:" + errorCode + ",msg:" + msg);
        // Tapping the error view retries the same request with mCondition.
        showErrorView(msg);
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        mPresenter.getHomeSafetySceneList(mCondition);
    }

    @Override
    public void onEmptyView() {
        showEmptyView();
    }
}
