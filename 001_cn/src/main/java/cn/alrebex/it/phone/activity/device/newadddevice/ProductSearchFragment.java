/*
 * Runs a keyword product search through ProductSearchPresenter and shows the outcome as a
 * one-column list, an empty view or an error view. Starting a search shows the loading dialog, and
 * each presenter callback hides it before updating the screen. Tapping a result hands the product
 * to the hosting DeviceAddProductListActivity, which either adds it directly or fetches a guide
 * for its category.
 */
package cn.alrebex.it.phone.activity.device.newadddevice;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.hdhome.entity.DeviceModelEntity;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.keyboard.KeyboardUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.newadddevice.adapter.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchFragment
        extends BasePresenterFragment<ProductSearchPresenter, ProductSearchPresenter
        .IProductSearchView>
        implements ProductSearchPresenter.IProductSearchView {

    /**
     * Created anew for every result set, together with the adapter.
     */
    private GridLayoutManager mGridLayoutManager;
    private RecyclerView mRcyView;

    @Override
    protected ProductSearchPresenter initPresenter() {
        return new ProductSearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_search;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mRcyView = (RecyclerView) contentView.findViewById(R.id.rcyView);
        // The list stays hidden until results arrive.
        showNothingView();
    }

    public void searchProductList(String keyWords) {
        showLoadingDialog();
        mPresenter.searchProductList(keyWords);
    }

    /**
     * Removes any empty or error view and hides the list, leaving a blank area for the next
     * search.
     */
    public void clearSearchResult() {
        removeExceptionView();
        showNothingView();
    }

    public void showNothingView() {
        mRcyView.setVisibility(View.GONE);
    }

    @Override
    public void onSearchError() {
        hideLoadingDialog();
        showErrorView();
    }

    @Override
    public void onSearchEmpty() {
        hideLoadingDialog();
        mRcyView.setVisibility(View.GONE);
        // Builds the empty view from device_empty_layout, whose view ids come from the hdhome
        // module's R class, and hands it to the base class to show.
        View view = View.inflate(getContext(), R.layout.device_empty_layout, null);
        ImageView emptyImg = (ImageView) view.findViewById(cn.alrebex.it.hdhome.R.id.empty_iv);
        TextView emptyText = (TextView) view.findViewById(cn.alrebex.it.hdhome.R.id.empty_tv);
        emptyImg.setImageDrawable(getContext().getDrawable(R.drawable.ic_no_add_device_hint));
        emptyText.setText(R.string.sorry_no_device);
        showEmptyView(view);
    }

    @Override
    public void onSearchResult(List<DeviceModelEntity> maybeList) {
        // Hides the keyboard only while attached to an activity. Without a context, the method
        // stops after hiding the dialog.
        if (getActivity() != null) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
        hideLoadingDialog();
        if (getContext() != null) {
            removeExceptionView();
            List<DeviceModelEntity> deviceModelEntities = new ArrayList<>();
            // Repeats the presenter's validateCentral check on the category id, which the
            // presenter copied from parent_type_id. The passed list is then refilled in place, so
            // the adapter receives only the kept entries.
            for (DeviceModelEntity entity : maybeList) {
                if (DeviceUtil.validateCentral(entity.getCategoryId())) {
                    deviceModelEntities.add(entity);
                }
            }
            maybeList.clear();
            maybeList.addAll(deviceModelEntities);
            mRcyView.setVisibility(View.VISIBLE);
            mGridLayoutManager = new GridLayoutManager(getContext(), 1);
            mRcyView.setLayoutManager(mGridLayoutManager);
            ModelAdapter modelAdapter = new ModelAdapter(getContext(), maybeList, false);
            modelAdapter.setOnItemClickListener(new ModelAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, DeviceModelEntity deviceModel) {
                    // Ignores the click if the fragment is no longer attached to an activity.
                    if (getActivity() != null) {
                        onAddDevice(deviceModel);
                    }
                }
            });
            mRcyView.setAdapter(modelAdapter);

        }
    }

    private void onAddDevice(DeviceModelEntity deviceModel) {
        int c_id = deviceModel.getCategoryId();
        Activity activity = getActivity();
        // Clicks do nothing under any host other than DeviceAddProductListActivity. Category ids
        // 159 and 176 go straight to addCentral; every other id requests guide info first.
        if (activity instanceof DeviceAddProductListActivity) {
            //根据分类判断，是否跳转到对应已有的指南针逻辑
            if (c_id == 159 || c_id == 176) {
                //直接走添加产品
                ((DeviceAddProductListActivity) activity).addCentral(c_id, deviceModel
                        .getProductId());
            } else {
                ((DeviceAddProductListActivity) activity).getGuideInfo(deviceModel
                        .getCategoryId(), deviceModel.getProductId());
            }
        }
    }
}
