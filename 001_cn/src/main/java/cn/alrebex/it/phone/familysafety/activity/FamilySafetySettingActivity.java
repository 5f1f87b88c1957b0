/*
 * Lists the safety scenes handed over by the detail screen under "key_safety_bean_list" as a
 * vertical group of rows. Tapping a row opens SafetySelectDeviceActivity with that scene under
 * "key_scene_info". The shown code fills the list only from that intent extra, and pressing back
 * records a data event before the base handling.
 */
package cn.alrebex.it.phone.familysafety.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.familysafety.presenter.FamilySafetySettingPresenter;

import java.util.ArrayList;

public class FamilySafetySettingActivity
        extends BasePresenterActivity<FamilySafetySettingPresenter, FamilySafetySettingPresenter.IView>
        implements FamilySafetySettingPresenter.IView {

    private RecyclerView mRecyclerView;
    /**
     * Same list object that was given to the adapter, so its size matches the adapter's row count
     * when backgrounds are chosen.
     */
    private ArrayList<SceneInfoEntity> mSafetyList;
    private CommonAdapter<SceneInfoEntity> mSafetyAdapter;

    @Override
    protected FamilySafetySettingPresenter initPresenter() {
        return new FamilySafetySettingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_safety_layout;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.family_safety_setting);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_view);
    }

    @Override
    protected void initData() {
        super.initData();
        // Null when the extra is absent; the adapter is still created but stays empty.
        mSafetyList = getIntent().getParcelableArrayListExtra("key_safety_bean_list");
        initAdapter();
        if (mSafetyList != null && mSafetyList.size() > 0) {
            mSafetyAdapter.setNewData(mSafetyList);
        }
    }

    private void initAdapter() {
        mSafetyAdapter = new CommonAdapter<SceneInfoEntity>(this, R.layout.item_family_safety_setting_list) {

            @Override
            protected void convert(ViewHolder holder, final SceneInfoEntity sceneInfoEntity, int position) {
                if (sceneInfoEntity != null) {
                    View lineView = holder.getView(R.id.line);
                    ViewGroup layout = (ViewGroup) holder.getView(R.id.ll_safety);
                    holder.setText(R.id.tv_safety, sceneInfoEntity.getScene_name());
                    // Backgrounds give the group rounded ends. A single row gets the full shape
                    // with no divider; the last row gets the bottom shape with no divider; the
                    // first row gets the top shape; middle rows get the normal one. With three
                    // rows: 0 is top with a line, 1 is normal with a line, 2 is bottom with no
                    // line.
                    if (mSafetyList.size() == 1) {
                        lineView.setVisibility(View.GONE);
                        layout.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item));
                    } else if (position == mSafetyList.size() - 1) {
                        lineView.setVisibility(View.GONE);
                        layout.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_bottom));
                    } else {
                        lineView.setVisibility(View.VISIBLE);
                        if (position == 0) {
                            layout.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_top));
                        } else {
                            layout.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_normal));
                        }
                    }
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A rapid repeat tap is ignored; otherwise the tap is recorded for the
                            // chosen scene before the device selection screen opens.
                            if (!FastClickUtil.isFastClick()) {
                                DataBuryPointUtil.onClickSettingSafety(FamilySafetySettingActivity.this, sceneInfoEntity);
                                Intent intent = new Intent(AppTrace.getContext(), SafetySelectDeviceActivity.class);
                                intent.putExtra("key_scene_info", sceneInfoEntity);
                                startActivity(intent);
                                AppTrace.getActivity()
                                        .overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                            }
                        }
                    });
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mSafetyAdapter);
    }

    @Override
    protected void onHeadLeftClicked() {
        super.onHeadLeftClicked();
        // The back tap is recorded after the base class has handled it.
        DataBuryPointUtil.onCommonDataBury(this, "HomeSecurity_setPage_back");
    }
}
