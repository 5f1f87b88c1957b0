/*
 * Shows the user's families as a list and lets them switch the current family. initContentView
 * clears the user's switch flag and binds the adapter, and initData asks the presenter for the
 * list, which comes back through onGetDataSuccess or onGetNoFamily. Each row compares its family
 * id with the last family id stored for the last user to mark the current one. Tapping another
 * family sets the switch flag, clears isSameFamilyIdWithLast, and asks the presenter to switch;
 * changeFamily then empties the list and closes the screen.
 */
package cn.alrebex.it.phone.familymanager.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.recyclerview.SwipeMenuRecyclerView;
import cn.alrebex.it.common.ui.widget.view.StrokeView;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.familymanager.presenter.SwitchFamilyPresenter;

import java.util.List;

public class SwitchFamilyActivity extends BasePresenterActivity<SwitchFamilyPresenter, SwitchFamilyPresenter.IFRManagerView> implements SwitchFamilyPresenter.IFRManagerView {

    public static final String TAG = SwitchFamilyActivity.class.getSimpleName();

    /**
     * Static, so it is shared across instances; it records whether the last row tap picked the
     * family that was already current.
     */
    public static boolean isSameFamilyIdWithLast = true;

    private CommonAdapter<FamilyBean> mAdapter;

    @Override
    protected SwitchFamilyPresenter initPresenter() {
        return new SwitchFamilyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_list_new;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.switch_family_card);

        SwipeMenuRecyclerView mRecycleView = findViewById(R.id.rcyView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        initAdapter();
        // Reset each time the content view is built, so the flag is true only after a tap on a
        // different family.
        UserModel.getInstance().setSwitchFamily(false);   //默认为不换家庭
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getData();
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        mPresenter.getData();
    }

    private void initAdapter(){
        mAdapter = new CommonAdapter<FamilyBean>(this, R.layout.item_family_manager_layout) {
            @Override
            protected void convert(ViewHolder holder, final FamilyBean familyBean, int position) {
                TextView tvFamilyName = holder.getView(R.id.tv_family_name);
                TextView tvFamilyInfo = holder.getView(R.id.tv_family_info);
                TextView tvFamilyCurrent = holder.getView(R.id.tv_current_family);
                StrokeView strokeView = holder.getView(R.id.bg_rect);

                // The current family is looked up per row from the stored last user and that
                // user's last family id.
                final long user_id = UserModel.getInstance().getLastUserId();   //当前用户ID

                final long curFamilyId = FamilyModel.getInstance().getLastFamilyId(user_id);  //当前家庭ID
                final long familyId = familyBean.getFamily_id();   //家庭ID
                String familyName = familyBean.getFamily_name();   //家庭名称
                // With an empty name the text view keeps whatever it showed before, as row views
                // can be reused.
                if(!TextUtils.isEmpty(familyName)) tvFamilyName.setText(familyName);

                tvFamilyInfo.setText(String.format(AppTrace.getContext().getString(R.string.family_manage_item_info),   //家庭成员和房间
                        familyBean.getMember_num(), familyBean.getRoom_num()));

                // The matching row shows the "current family" label and a stroke; every other row
                // hides both.
                if(familyId == curFamilyId){   //如果是当前家庭
                    tvFamilyCurrent.setVisibility(View.VISIBLE);   //“当前家庭”
                    strokeView.showStroke(true);
                } else {
                    tvFamilyCurrent.setVisibility(View.GONE);
                    strokeView.showStroke(false);
                }

                holder.getView(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!FastClickUtil.isFastClick()){
                            // Compares with the current family id captured when this row was
                            // bound; tapping the current family only sets the flag and switches
                            // nothing.
                            if(familyId == curFamilyId){
                                isSameFamilyIdWithLast = true;    //同一家庭
                            }else{
                                isSameFamilyIdWithLast = false;
                                UserModel.getInstance().setSwitchFamily(true);   //切换家庭的标志
                                // The target is fetched again from FamilyModel by id rather than
                                // taken from the row's bean.
                                FamilyBean familyBean = FamilyModel.getInstance().getFamilyById(familyId);   //获取点击的目标家庭
                                mPresenter.switchFamily(familyBean);
                            }
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onGetDataSuccess(List<FamilyBean> familyCardList) {   //获取家庭列表返回
        removeExceptionView();
        // Replaces all rows; removeExceptionView first clears any empty or error view left from
        // before.
        mAdapter.setNewData(familyCardList);
    }

    @Override
    public void onGetNoFamily() {   // 无家庭的情况
        // Shown instead of the list when the user belongs to no family.
        showEmptyView(R.drawable.ic_family_manage_no_family, getString(R.string.no_family_now));
    }

    @Override
    public void changeFamily(long newFamilyId) {
        BHLog.i(TAG, "changeFamily()");
        if (mAdapter!=null) {
            // Clears the rows before the screen closes after the presenter reports the new family.
            mAdapter.setNewData(null);
        }
        finish();
    }
}
