package com.alrebex.iot.me.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alrebex.it.common.http.HttpCallBack;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.debug.activity.DebugActivity;

import com.alrebex.iot.R;
import com.alrebex.iot.me.presenter.AboutPresenter;
import com.alrebex.iot.request.me.bean.AgreementRespBean;
import com.alrebex.iot.upgrade.BaseHttpCallBack;
import com.alrebex.iot.upgrade.UpdateInfo;
import com.alrebex.iot.upgrade.UpdateResultInfo;
import com.alrebex.iot.upgrade.UpgradeHelper;
import com.alrebex.iot.util.AgreementHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AboutActivity extends BasePresenterActivity<AboutPresenter, AboutPresenter.View> implements AboutPresenter.View {
    private static final String TAG = "AboutActivity";
    private TextView mTvNew;
    private TextView mTvNewVersion;
    private TextView mTvVersion;
    /**
     * Null until an update query succeeds with a result. It is read by the update row's click
     * handler.
     */
    private UpdateResultInfo mResult;
    private ViewGroup mUpdateRl;

    private int mVersionClickCount = 0;

    private RecyclerView mRecyclerView;
    private CommonAdapter<AgreementRespBean> mAdapter;
    /**
     * Must always be the same list passed to mAdapter.setNewData, because row binding and row
     * clicks index into it by adapter position.
     */
    private List<AgreementRespBean> mAgreementList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected AboutPresenter initPresenter() {
        return new AboutPresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.mine_about);
        mUpdateRl = findViewById(R.id.update_rl);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvNew = findViewById(R.id.tv_new);
        mTvNewVersion = findViewById(R.id.tv_new_version);
        mTvVersion = findViewById(R.id.app_version);
        TextView tvCopyright = findViewById(R.id.app_copyright);
        String packageName = "7.3.0（202307250500)";
        mTvVersion.setText(String.format("Version %s", packageName));
        tvCopyright.setText(String.format("copyright ©2018-%s", Calendar.getInstance().get(Calendar.YEAR)));
        initClick();
        initAdapter();
    }

    @Override
    public void initData() {
        // The dialog is hidden in both branches of the update callback. The agreement request does
        // not touch it.
        showLoadingDialog();
        UpgradeHelper.getInstance().queryUpdateData(this, mQueryUpdateDateCallback);
        mPresenter.getXlAgreementVersion();
    }

    private void initClick() {
        mUpdateRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mTvNew is only made visible by initUpdateView when mResult.upgrade == 1, so
                // mResult is non-null on this branch.
                if (mTvNew.getVisibility() == View.VISIBLE) {
                    if (mResult.force != 1) {
                        // 非强制更新，重置已取消升级标识
                        UpgradeHelper.getInstance().saveHasRefuseUpgrade(mResult, false);
                    }
                    // The auto-checked flag is cleared just before checkUpdate, so that call runs
                    // with the flag reset.
                    UpgradeHelper.getInstance().setHasAutoChecked(false);
                    UpgradeHelper.getInstance().checkUpdate(AboutActivity.this);
                } else {
                    ToastUtil.toastError(R.string.current_new_version);
                }
            }
        });
        if ("test".equals("release")) {
            mTvVersion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVersionClickCount++;
                    if (mVersionClickCount > 6) {
                        mVersionClickCount = 0;
                        Intent intent = new Intent(AboutActivity.this, DebugActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    private void initAdapter() {
        // convert takes the label from the bound bean, but the click reads the URL through
        // mAgreementList.get(position). The two stay consistent only while both refer to the same
        // list.
        mAdapter = new CommonAdapter<AgreementRespBean>(this, R.layout.item_about_layout) {
            @Override
            protected void convert(ViewHolder holder, final AgreementRespBean agreementRespBean, final int position) {
                TextView name = (TextView) holder.getView(R.id.tv_name);
                name.setText(agreementRespBean.getName());
                BHLog.d(TAG, "initAdapter-->" + mAgreementList.get(position).getUrl());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AgreementHelper.getInstance().startH5(mAgreementList.get(position).getUrl());
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * A null updateInfo leaves everything unchanged. A non-null updateInfo with a null result sets
     * mResult to null but leaves the markers as they were.
     */
    private void initUpdateView(UpdateInfo updateInfo) {
        if (updateInfo != null) {
            mResult = updateInfo.result;
            if (mResult != null) {
                if (mResult.upgrade == 1) {
                    mTvNew.setVisibility(View.VISIBLE);
                    mTvNewVersion.setVisibility(View.VISIBLE);
                    mTvNewVersion.setText(mResult.version);
                } else {
                    mTvNew.setVisibility(View.GONE);
                    mTvNewVersion.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only onSuccess forwards to the BaseHttpCallBack super method before updating the view.
     * onError only hides the dialog, so the markers keep their layout defaults.
     */
    private HttpCallBack mQueryUpdateDateCallback = new BaseHttpCallBack<UpdateInfo>() {

        @Override
        public void onSuccess(UpdateInfo updateInfo) {
            super.onSuccess(updateInfo);
            hideLoadingDialog();
            initUpdateView(updateInfo);
        }

        @Override
        public void onError(int stateCode, String errorInfo) {
            hideLoadingDialog();
        }
    };


    @Override
    public void onShowAgreement(List<AgreementRespBean> list) {
        // Builds a new filtered list rather than editing the presenter's list. Beans whose name
        // contains the fixed substring are dropped. Every bean needs a non-null name, or contains
        // throws a NullPointerException.
        List<AgreementRespBean> mlist = new ArrayList<>();
        for (AgreementRespBean bean : list) {
            if (!bean.getName().contains("恒大"))
                mlist.add(bean);
        }
        mAgreementList = mlist;
        mAdapter.setNewData(mlist);
    }

    @Override
    public void onShowAgreementFailed(int error, String errorInfo) {
        // On failure the screen falls back to AgreementHelper's default list, which is assigned to
        // both the field and the adapter.
        mAgreementList = AgreementHelper.getInstance().getDefaultAgreementList();
        mAdapter.setNewData(mAgreementList);
    }
}
