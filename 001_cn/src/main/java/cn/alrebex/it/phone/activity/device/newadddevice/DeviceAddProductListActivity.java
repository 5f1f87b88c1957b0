/*
 * Shows the catalogue of products a user can add: a category column on the left and, on the right,
 * a list of device models with type and brand filter rows in its header. initData registers for
 * events and asks the presenter for the categories. The presenter answers through the
 * IAddDeviceView callbacks. getAllDeviceModelListSuccess stores the models and builds the right
 * list. getAllDeviceTypeListSuccess, or onShowCache, groups the data into DeviceAddListBean
 * entries and selects category mTypeClickIndex. Tapping a model either opens central binding or
 * fetches guide info, which is then routed by access type and by the family's central type. Search
 * mode swaps the header groups and shows ProductSearchFragment over the lists.
 */
package cn.alrebex.it.phone.activity.device.newadddevice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.utils.InputMethodUtils;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.SearchEditText;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DeviceCategory;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.ProductGuideInfo;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.DeviceModelEntity;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.protocol.response.device.ProductSuperType;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.device.DeviceCategoryUtils;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.central.BindCentralScanCodeActivity;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;
import cn.alrebex.it.phone.activity.device.newadddevice.adapter.ModelAdapter;
import cn.alrebex.it.phone.activity.device.newadddevice.adapter.SelectAdapter;
import cn.alrebex.it.phone.activity.device.newadddevice.bean.DeviceAddListBean;
import cn.alrebex.it.phone.view.recyclerview.DeviceXRecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Routed screen that is also its presenter's view. CheckListener supplies check(), which is called
 * back with a category position so that the left column follows the right list.
 */
@Route(path = "/device/device_new_add")
public class DeviceAddProductListActivity
        extends BasePresenterActivity<DeviceAddProductListPresenter, DeviceAddProductListPresenter.IAddDeviceView>
        implements DeviceAddProductListPresenter.IAddDeviceView, CheckListener {

    private static final String TAG = DeviceAddProductListActivity.class
            .getSimpleName();
    /**
     * Returned by getIndex when no title row matches the clicked category; the category click
     * handler then aborts.
     */
    private static final int INVALID_INDEX = -1;

    private ImageView ivBack;
    private ImageView ivSearch;
    private ImageView ivBatchCfgNet;
    private TextView cancelView;
    private Group gpNormal;
    private Group gpSearch;
    private RecyclerView rvCategory;
    private DeviceXRecyclerView rvModel;
    private RecyclerView rvProductType;
    private RecyclerView rvBrand;
    private View rvProductTypeLine;
    private View rvBrandLine;

    private SearchEditText searchView;
    private LinearLayoutManager mLinearLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    private CategoryAdapter categoryAdapter;
    private ModelAdapter mModelAdapter;
    private SelectAdapter mTypeAdapter;
    private SelectAdapter mBrandAdapter;
    /**
     * DeviceAddListBean of the currently selected category. The type and brand filters always
     * filter its list, and choosing the first entry in both rows restores that list.
     */
    private DeviceAddListBean mCurListBean;
    /**
     * Created once in initContentView and used for every show and hide of the search fragment.
     */
    private FragmentTransaction mFragmentTransaction;
    private ProductSearchFragment mProductSearchFragment;
    //点击分类引起的滚动时置为true，下一次check回调将被跳过
    private boolean isMoved;
    /**
     * Category position last tapped in the left column; getIndex and leftMakeRightMove read it.
     */
    private int targetPosition;
    /**
     * Index in deviceModelEntityList of the title row for the tapped category;
     * smoothRightMoveToPosition scrolls the right list to it.
     */
    private int mIndex = 0;


    /**
     * 记录点击的分类索引
     */
    private int mTypeClickIndex;

    /**
     * Per-category groups built by the presenter, or supplied from cache through onShowCache.
     * onClickCategory finds its entry here.
     */
    private List<DeviceAddListBean> deviceAddListBeans;
    /**
     * Categories backing the left column; CategoryAdapter reads it directly for its count and
     * names.
     */
    private List<ProductSuperType> productSuperTypeList;
    /**
     * Flat model list, with title rows, as delivered by getAllDeviceModelListSuccess or
     * onResultProductData. getIndex searches it.
     */
    private List<DeviceModelEntity> deviceModelEntityList;

    @Override
    protected DeviceAddProductListPresenter initPresenter() {
        return new DeviceAddProductListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null bundle means the activity is being recreated. The flag is only logged, and
        // restartApplication is called whatever its value.
        if (savedInstanceState != null) {
            boolean temp = savedInstanceState.getBoolean("flag");
            BHLog.i(TAG, "flag=" + temp);

            restartApplication(this);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        //取得存储的值
        boolean temp = savedInstanceState.getBoolean("flag");
        BHLog.i(TAG, "onRestoreInstanceState  flag=" + temp);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        //存储activity的值
        outState.putBoolean("flag", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_add_device_activity_layout;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        rvCategory = (RecyclerView) findViewById(R.id.rv_category);
        rvModel = (DeviceXRecyclerView) findViewById(R.id.rv_model);
        // The base class's header is hidden because this layout supplies its own normal and search
        // header groups.
        this.headerLayout.setVisibility(View.GONE);
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mProductSearchFragment = (ProductSearchFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fg_container);
        // Hidden at start so the screen opens in normal mode. isShow() on the fragment then gates
        // the search listeners and onBackPressed.
        mFragmentTransaction.hide(mProductSearchFragment)
                .commitNowAllowingStateLoss();
        initNormalHeader();
        initSearchHeader();

    }

    private void initNormalHeader() {
        //Normal
        ivBack = (ImageView) findViewById(R.id.add_device_back);
        ivSearch = (ImageView) findViewById(R.id.add_device_search);
        ivBatchCfgNet = (ImageView) findViewById(R.id.add_device_batch_cfg);

        gpNormal = (Group) findViewById(R.id.group_normal);
        gpSearch = (Group) findViewById(R.id.group_search);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterSearchMode();
            }
        });
        ivBatchCfgNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Batch network configuration opens as a separate routed screen; nothing here
                // waits for its result.
                RouteUtil.viewActivity(DeviceAddProductListActivity.this, "/device/batch_cfg_net_select_panel");
            }
        });
    }

    private void initSearchHeader() {
        //Search Mode
        searchView = (SearchEditText) findViewById(R.id.search_do);
        cancelView = (TextView) findViewById(R.id.search_cancel);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitSearchMode();
            }
        });

        searchView.setOnQueryTextListener(new SearchEditText.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submissions only count while the search fragment is visible. An empty query
                // shows a toast and searches nothing. The listener returns false in every case.
                if (mProductSearchFragment != null && mProductSearchFragment.isShow()) {
                    if (TextUtils.isEmpty(query)) {
                        ToastUtil.toastError(R.string.please_input_text);
                        return false;
                    }
                    query = query.trim();
                    mProductSearchFragment.searchProductList(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                BHLog.e(TAG, "onQueryTextChange newText=" + newText);
                // Clearing the text empties the fragment's results. Non-empty text only logs,
                // because searching happens on submit.
                if (mProductSearchFragment != null && mProductSearchFragment.isShow()) {
                    if (TextUtils.isEmpty(newText)) {
                        mProductSearchFragment.clearSearchResult();
                        return true;
                    }
                }
                return true;
            }
        });

        //获得焦点时弹出软键盘，失去焦点时收起
        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                BHLog.i(TAG, "onFocusChange: " + v.getId() + " , hasFocus is:" + hasFocus);
                if (hasFocus) {
                    InputMethodUtils.showKeyBoard(DeviceAddProductListActivity.this, searchView);
                } else {
                    InputMethodUtils.closeKeyBoard(DeviceAddProductListActivity.this, searchView);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered before the first request so that onEvent can finish this screen when an add
        // flow reports its result.
        EventBusUtils.register(this);


        // Starts loading. The results come back asynchronously through
        // getAllDeviceModelListSuccess, getAllDeviceTypeListSuccess or onGetDataError.
        mPresenter.getAllSuperTypeList();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no event reaches a destroyed activity.
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddDeviceResultEvent event) {
        BHLog.i(TAG, "AddDeviceResultEvent event " + event.getResult());
        // Results 1 and 2 close this list, and any other value leaves it open; this method gives
        // the codes no further meaning.
        switch (event.getResult()) {
            case 1:
            case 2:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back first leaves search mode, and only closes the activity when the search fragment is
        // not shown.
        if (mProductSearchFragment != null && mProductSearchFragment.isShow()) {
            exitSearchMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 进入搜索模式
     */
    private void enterSearchMode() {
        gpNormal.setVisibility(View.GONE);
        gpSearch.setVisibility(View.VISIBLE);

        // Focus is granted before requestFocus, and the focus listener then opens the soft
        // keyboard.
        searchView.setFocusable(true);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocus();


        mFragmentTransaction.show(mProductSearchFragment).commitNowAllowingStateLoss();
    }

    private void exitSearchMode() {
        // Clears the query before the groups switch back, so the next entry into search starts
        // empty.
        searchView.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard with flag 2, the value of InputMethodManager.HIDE_NOT_ALWAYS.
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 2);

        gpNormal.setVisibility(View.VISIBLE);
        gpSearch.setVisibility(View.GONE);
        if (mProductSearchFragment != null) {
            mProductSearchFragment.clearSearchResult();
            mFragmentTransaction
                    .hide(mProductSearchFragment)
                    .commitNowAllowingStateLoss();
        }
    }

    private void initCategoryRv() {
        // Built only once; later data loads reuse the same adapter and layout manager.
        if (categoryAdapter == null) {
            mLinearLayoutManager = new LinearLayoutManager(this);
            rvCategory.setLayoutManager(mLinearLayoutManager);
            categoryAdapter = new CategoryAdapter();
            rvCategory.setAdapter(categoryAdapter);
        }
    }

    private void initModelRv() {
        // Builds the header that holds the type and brand rows once. onClickCategory later shows
        // or hides those rows, so this method has to run before any category is selected.
        if (mModelAdapter == null) {
            View headerView = LayoutInflater.from(this).inflate(
                    R.layout.header_add_device, null);
            rvProductType = (RecyclerView) headerView.findViewById(R.id.rv_product_type);
            rvBrand = (RecyclerView) headerView.findViewById(R.id.rv_brand);
            rvProductTypeLine = headerView.findViewById(R.id.rv_product_type_line);
            rvBrandLine = headerView.findViewById(R.id.rv_brand_line);

            // One span, so each model takes a full row. smoothRightMoveToPosition reads visible
            // positions from this manager.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            rvModel.setLayoutManager(mGridLayoutManager);

            //禁止上拉加载更多及下拉刷新
            rvModel.setLoadingMoreEnabled(false);
            rvModel.setPullRefreshEnabled(false);

            rvModel.addHeaderView(headerView);
            mModelAdapter = new ModelAdapter(this, new ArrayList<>(), true);
            rvModel.setAdapter(mModelAdapter);

            mModelAdapter.setOnItemClickListener(new ModelAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, DeviceModelEntity deviceModelEntity) {
                    onModelItemClick(deviceModelEntity);
                }
            });
        }


        if (mTypeAdapter == null) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setAlignItems(AlignItems.CENTER);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rvProductType.setLayoutManager(layoutManager);

            mTypeAdapter = new SelectAdapter(new ArrayList<>());
            rvProductType.setAdapter(mTypeAdapter);

            mTypeAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, String type, int position) {
                    // A type tap is applied only when both the tapped type and the currently
                    // checked brand are non-empty. Example: type position 2 with brand 0 sends
                    // (list, superType, type, brand0, 2, 0) to the presenter. Position 0 for both
                    // reloads the category's full list.
                    int brandIndex = mBrandAdapter.getCheckedPosition();
                    List<String> brandList = mBrandAdapter.getSelectList();
                    if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(brandList.get(brandIndex))) {
                        mTypeAdapter.setCheckedPosition(position);
                        if (position == 0 && brandIndex == 0) {
                            mModelAdapter.updateData(mCurListBean.getList());
                        } else {
                            mModelAdapter.updateData(
                                    mPresenter.getSelectInfo(
                                            mCurListBean.getList(), mCurListBean.getProductSuperType(),
                                            type, brandList.get(brandIndex), position, brandIndex));
                        }
                    }
                }
            });
        }

        if (mBrandAdapter == null) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setAlignItems(AlignItems.CENTER);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rvBrand.setLayoutManager(layoutManager);

            mBrandAdapter = new SelectAdapter(new ArrayList<>());
            rvBrand.setAdapter(mBrandAdapter);

            mBrandAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, String brand, int position) {
                    // Mirror of the type handler, with the roles swapped: the checked type index
                    // stays fixed and the tapped brand position changes.
                    int typeIndex = mTypeAdapter.getCheckedPosition();
                    List<String> typeList = mTypeAdapter.getSelectList();
                    if (!TextUtils.isEmpty(brand) && !TextUtils.isEmpty(typeList.get(typeIndex))) {
                        mBrandAdapter.setCheckedPosition(position);
                        if (position == 0 && typeIndex == 0) {
                            mModelAdapter.updateData(mCurListBean.getList());
                        } else {
                            mModelAdapter.updateData(
                                    mPresenter.getSelectInfo(
                                            mCurListBean.getList(), mCurListBean.getProductSuperType(),
                                            typeList.get(typeIndex), brand, typeIndex, position));
                        }
                    }
                }
            });
        }

    }

    /**
     * 普通分类模式下点击分类时动作
     *
     * @param productSuperType 对应分类
     */
    private void onClickCategory(ProductSuperType productSuperType) {
        if (deviceAddListBeans != null) {
            for (DeviceAddListBean deviceAddListBean : deviceAddListBeans) {
                // Matches by reference, so the category object must be the same instance the
                // presenter stored in the bean.
                if (deviceAddListBean.getProductSuperType() == productSuperType) {
                    mCurListBean = deviceAddListBean;
                    if (mTypeAdapter != null) {
                        mTypeAdapter.updateList(deviceAddListBean.getTypeList());
                    }
                    // A row with two or fewer entries is hidden together with its divider, and
                    // three or more shows it. For example, a size of 2 hides it.
                    if (deviceAddListBean.getTypeList().size() <= 2) {
                        rvProductType.setVisibility(View.GONE);
                        rvProductTypeLine.setVisibility(View.GONE);
                    } else {
                        rvProductType.setVisibility(View.VISIBLE);
                        rvProductTypeLine.setVisibility(View.VISIBLE);
                    }

                    if (mBrandAdapter != null) {
                        mBrandAdapter.updateList(deviceAddListBean.getBrandList());
                    }
                    if (deviceAddListBean.getBrandList().size() <= 2) {
                        rvBrand.setVisibility(View.GONE);
                        rvBrandLine.setVisibility(View.GONE);
                    } else {
                        rvBrand.setVisibility(View.VISIBLE);
                        rvBrandLine.setVisibility(View.VISIBLE);
                    }
                    if (mModelAdapter != null) {
                        mModelAdapter.updateData(deviceAddListBean.getList());
                    }
                    // The right list goes back to the top each time a category is selected, after
                    // its data is replaced.
                    rvModel.scrollToPosition(0);
                    break;
                }
            }
        }

    }

    /**
     * 通用列表点击回调
     */
    @Override
    public void onModelItemClick(DeviceModelEntity deviceModelEntity) {
        // Categories 159 and 176 go straight to central binding. Every other category first asks
        // the presenter for guide info, and the reply arrives in getGuideInfoSuccess,
        // getGuideInfoFailed or getGuideNotSupport.
        int c_id = deviceModelEntity.getCategoryId();
        if (c_id == 159 || c_id == 176) {
            addCentral(c_id, deviceModelEntity.getProductId());
        } else {
            mPresenter.getProductGuideInfo(deviceModelEntity.getCategoryId(), deviceModelEntity.getProductId());
        }
    }

    public void addCentral(int c_id, String p_id) {
        BHLog.i(TAG, "addCentral  c_id=" + c_id + "  p_id=" + p_id);
        Intent intent = new Intent(DeviceAddProductListActivity.this, BindCentralScanCodeActivity.class);
        // Only the category id is passed on; the product id is only logged.
        intent.putExtra("category_id", c_id);
        startActivity(intent);
    }

    @Override
    public void check(int position, boolean isScroll) {
        // Any scroll-driven position is forwarded; rightMakeLeftMove decides whether to act on it.
        rightMakeLeftMove(position);
    }

    /**
     * Finds the right-list index of the tapped category's first title row. It takes the first
     * child type of productSuperTypeList[targetPosition] and returns the index of the title entity
     * whose categoryId equals that type_id. Example: child type_id 30, and the title entity with
     * id 30 sits at 12, so the result is 12. Missing lists, a null category, no children or no
     * match all give INVALID_INDEX.
     */
    private int getIndex() {
        int index = INVALID_INDEX;
        if (deviceModelEntityList != null && productSuperTypeList != null) {

            if (targetPosition >= 0) {
                ProductSuperType productSuperType = productSuperTypeList.get(targetPosition);
                for (DeviceModelEntity deviceModelEntity : deviceModelEntityList) {
                    BHLog.e(TAG, "getIndex productSuperType deviceModelEntity=" + deviceModelEntity);
                    if (productSuperType == null) {
                        BHLog.e(TAG, "getIndex productSuperType null 1 !");
                        return index;
                    }

                    List<ProductSuperType.ProductType> productTypeList = productSuperType.getChild_list();
                    if (productTypeList == null || productTypeList.size() < 1) {
                        BHLog.e(TAG, "getIndex productTypeList null 2 !");
                        return index;
                    }

                    if (deviceModelEntity.isTitle() && productTypeList.get(0).getType_id()
                            == deviceModelEntity.getCategoryId()) {
                        index = deviceModelEntityList.indexOf(deviceModelEntity);
                        BHLog.e(TAG, "getIndex productSuperType null 3! index=" + index);
                        break;
                    }
                }

            }

        }
        return index;
    }


    private void leftMakeRightMove() {
        // Stops any fling first, so the right list's own scroll cannot move the left column
        // afterwards. Then it tags the header decoration, centres the category and jumps the right
        // list.
        rvModel.stopScroll();
        ItemHeaderDecoration.setCurrentTag(String.valueOf(targetPosition));
        moveToCenter(targetPosition);
        smoothRightMoveToPosition(mIndex);
    }

    private void smoothRightMoveToPosition(int n) {
        if (mGridLayoutManager == null) {
            BHLog.e(TAG, "smoothRightMoveToPosition mGridLayoutManager null !");
            return;
        }

        // Three cases: a target above the viewport, or at the first visible item, uses
        // scrollToPosition. A target inside the viewport is scrolled by its child's top so it
        // lands at the top. A target below uses scrollToPosition.
        int firstItem = mGridLayoutManager.findFirstVisibleItemPosition();

        int lastItem = mGridLayoutManager.findLastVisibleItemPosition();

        BHLog.d("first--->", String.valueOf(firstItem));
        BHLog.d("last--->", String.valueOf(lastItem));

        if (n <= firstItem) {
            rvModel.scrollToPosition(n);
        } else if (n <= lastItem) {
            BHLog.d("pos---->", String.valueOf(n) + "VS" + firstItem);
            // The child index is relative to the first visible item. Example: first 5, n 8, so
            // child 3; a top of 240 scrolls the list 240px up.
            int top = rvModel.getChildAt(n - firstItem).getTop();
            BHLog.d("top---->", String.valueOf(top));
            rvModel.scrollBy(0, top);
        } else {
            rvModel.scrollToPosition(n);
        }
    }


    private void rightMakeLeftMove(int position) {
        // Skips exactly one callback after a category tap, so the scroll that the tap caused does
        // not reselect a category from the right list.
        if (isMoved) {
            isMoved = false;
            return;
        }
        categoryAdapter.setCheckedPosition(position);
        ItemHeaderDecoration.setCurrentTag(String.valueOf(position));
        moveToCenter(position);
    }


    @Override
    public void getAllDeviceTypeListSuccess(List<ProductSuperType> superCategoryList) {
        // A fresh load always returns to normal mode, because the category and model views are
        // about to be rebuilt.
        if (gpSearch.getVisibility() == View.VISIBLE) {
           exitSearchMode();
        }

        removeExceptionView();

        this.productSuperTypeList = superCategoryList;

        initCategoryRv();
        // Grouping needs deviceModelEntityList. When the model callback has not run yet, the
        // presenter receives null here.
        deviceAddListBeans = mPresenter.initDeviceAddListBean(superCategoryList, deviceModelEntityList);
        // Restores the last tapped category rather than the first one, so a reload keeps the
        // user's place. This needs mTypeClickIndex to be within the new list.
        onClickCategory(superCategoryList.get(mTypeClickIndex));
    }

    @Override
    public void getAllDeviceModelListSuccess(List<DeviceModelEntity> deviceModelList) {
        deviceModelEntityList = deviceModelList;
        initModelRv();
    }

    @Override
    public void onResultProductData(List<ProductSuperType> superCategoryList, List<DeviceModelEntity> deviceModels) {
        // Only stores the lists; no views are rebuilt. onShowCache later reads
        // productSuperTypeList from here.
        this.productSuperTypeList = superCategoryList;
        this.deviceModelEntityList = deviceModels;
    }

    @Override
    public void onShowCache(List<DeviceAddListBean> deviceAddListBeans) {
        exitSearchMode();
        removeExceptionView();
        initCategoryRv();
        initModelRv();
        this.deviceAddListBeans = deviceAddListBeans;
        // Selects from productSuperTypeList, which must already hold the categories that match the
        // cached beans.
        onClickCategory(productSuperTypeList.get(mTypeClickIndex));
    }

    @Override
    public void onGetDataError() {
        // The error view appears only when nothing has been shown yet; if a list is already
        // visible, a failed refresh leaves it in place.
        if (deviceAddListBeans == null || deviceAddListBeans.size() == 0) {
            showErrorView();
        }
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Retries from the start of the load sequence, as initData does.
        mPresenter.getAllSuperTypeList();
    }

    @Override
    public void getGuideInfoSuccess(RemoteProductModel remoteProductModel,
                                    DeviceCategory deviceCategory,
                                    ProductGuideInfo guideInfo,
                                    ArrayList<String> productModelsList) {
        AddDeviceGuideInfo addDeviceGuideInfo = DeviceCategoryUtils
                .transferAddDeviceGuideInfo(deviceCategory, guideInfo);
        // The display name is the add-scene text followed by the product name.
        addDeviceGuideInfo
                .setCategoryName(getString(R.string.add_scene_text) + remoteProductModel.getName());

        RoomInfo roomInfo = mPresenter.getCanAddDeviceRoomInfo();
        // A device can only be added into a room. With no room available the flow stops at a
        // toast.
        if (roomInfo == null) {
            BHLog.e(TAG, "getGuideInfoSuccess roomInfo null !");
            ToastUtil.toastError(R.string.no_find_device_room);
            return;
        }
        addOrdinaryDevice(roomInfo, remoteProductModel, addDeviceGuideInfo);
    }


    /**
     * 添加普通设备
     *
     * @param roomInfo
     * @param remoteProductModel
     * @param addDeviceGuideInfo
     */
    private void addOrdinaryDevice(RoomInfo roomInfo,
                                   RemoteProductModel remoteProductModel,
                                   AddDeviceGuideInfo addDeviceGuideInfo) {
        int device_access_type = remoteProductModel.getDevice_access_type();
        BHLog.i(TAG, "device_access_type: " + device_access_type);

        // Access types 0 and 5 go through the family's central. Types 1 to 3 open the common guide
        // with request code 162. Any other type does nothing.
        switch (device_access_type) {
            case 0:
            case 5: {
                addCentralDevice(roomInfo, remoteProductModel, addDeviceGuideInfo);
                break;
            }
            case 1:
            case 2:
            case 3: {
                RouteUtil
                        .viewCommonAddDeviceGuide(DeviceAddProductListActivity.this,
                                                  162,
                                                  roomInfo,
                                                  remoteProductModel,
                                                  addDeviceGuideInfo);
                break;
            }
            default:
                break;
        }
    }

    /**
     * @param roomInfo
     * @param remoteProductModel
     * @param addDeviceGuideInfo
     */
    private void addCentralDevice(RoomInfo roomInfo,
                                  RemoteProductModel remoteProductModel,
                                  AddDeviceGuideInfo addDeviceGuideInfo) {
        //1、获取中控类型
        int type = FamilyModel.getInstance().getCurrentFamilyCentralType();
        BHLog.i(TAG, "type: " + type);

        // Type -1 sends the user to the add-central guide, and type 1 goes to central selection.
        // Other types end the flow without feedback.
        switch (type) {
            case -1: {
                //没有中控
                gotoNoCentral();
                break;
            }
            case 1: {
                gotoSelectCentral(roomInfo, remoteProductModel, addDeviceGuideInfo);
                break;
            }
            default:
                break;
        }
    }

    private void gotoNoCentral() {
        RouteUtil.viewDeviceAddCentralGuide(DeviceAddProductListActivity.this);
    }

    private void gotoSelectCentral(RoomInfo roomInfo,
                                   RemoteProductModel remoteProductModel,
                                   AddDeviceGuideInfo addDeviceGuideInfo) {
        int centralCount = DeviceUtil.getCentralCount();
        BHLog.i(TAG, "centralCount: " + centralCount);

        // With exactly one central, its guide opens directly. For any other count the user picks a
        // central first.
        if (centralCount == 1) {
            // The single central is the first element of DeviceUtil's list, and it is passed to
            // the guide so that no selection step is needed.
            RoomDevice roomDevice = DeviceUtil.getCentralList().get(0);
            RouteUtil.viewCentralAddDeviceGuide(this,
                                                162,
                                                roomInfo,
                                                remoteProductModel,
                                                addDeviceGuideInfo,
                                                roomDevice);
        } else {
            RouteUtil.viewCommonAddDeviceSelectCentral(DeviceAddProductListActivity.this,
                                                       162,
                                                       roomInfo,
                                                       remoteProductModel,
                                                       addDeviceGuideInfo
            );

        }
    }

    @Override
    public void getGuideInfoFailed(int errorCode) {
        ToastUtil.toastError(R.string.no_guide_page);


    }

    @Override
    public void getGuideNotSupport(int errorCode) {
        ToastUtil.toastError(R.string.no_support_device);
    }


    @Override
    public void onGetSelectInfo(ModelAdapter modelAdapter) {
        // Takes both the data and the click listener from a presenter-built adapter, so the
        // visible adapter instance and its header stay attached to rvModel.
        mModelAdapter.updateData(modelAdapter.getData());
        mModelAdapter.setOnItemClickListener(modelAdapter.getOnItemClickListener());
        mModelAdapter.notifyDataSetChanged();
        rvModel.scrollToPosition(0);

    }

    /**
     * 将选中项移动到中间
     */
    private void moveToCenter(int position) {
        // The child index is relative to the first visible category. If the target is off screen,
        // childAt is null and nothing scrolls.
        View childAt = rvCategory.getChildAt(position - mLinearLayoutManager.findFirstVisibleItemPosition());
        if (childAt != null) {
            // Scrolls by the child's top minus half the list height. Example: top 600 in an 800px
            // list gives 200, so the item's top ends at the centre.
            int y = (childAt.getTop() - rvCategory.getHeight() / 2);
            rvCategory.smoothScrollBy(0, y);
        }
    }

    protected void getGuideInfo(int categoryId, String productId) {
        mPresenter.getProductGuideInfo(categoryId, productId);
    }

    /**
     * Left column adapter. It reads the activity's productSuperTypeList directly, and
     * checkedPosition, starting at 0, marks the highlighted row.
     */
    class CategoryAdapter extends RecyclerView.Adapter {

        private int checkedPosition;

        public void setCheckedPosition(int checkedPosition) {
            this.checkedPosition = checkedPosition;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_new_device_category, parent, false);
            return new SelectCategoryViewHolder(itemView);
        }

        @Override
        @SuppressLint("RecyclerView")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

            // Binding stops early for an out-of-range position or a nameless category, which
            // leaves that holder showing whatever it held before.
            if (productSuperTypeList == null || productSuperTypeList.size() <= position) {
                BHLog.e(TAG, "SelectModelAdapter onBindViewHolder superCategoryList fail");
                return;
            }
            String name = productSuperTypeList.get(position).getName();
            if (name == null) {
                BHLog.e(TAG, "SelectModelAdapter onBindViewHolder name null");
                return;
            }

            SelectCategoryViewHolder holder = (SelectCategoryViewHolder) viewHolder;
            // The checked row gets the black background and gradient text, and every other row
            // gets a transparent background with plain text.
            if (position == checkedPosition) {
                holder.llCategory.setBackgroundColor(getResources().getColor(R.color.color_black));
                holder.deviceCategory.setIsGradient(true);
            } else {
                holder.llCategory.setBackgroundColor(getResources().getColor(R.color.transparent));
                holder.deviceCategory.setIsGradient(false);
            }

            holder.deviceCategory.setText(name);

            holder.llCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before any scrolling so that the next check() callback is ignored. It is
                    // reset straight away if no title row is found, so a later real callback is
                    // not lost.
                    isMoved = true;
                    targetPosition = position;
                    setCheckedPosition(targetPosition);

                    int newIndex = getIndex();
                    if (newIndex == INVALID_INDEX) {
                        BHLog.e(TAG, "newIndex == INVALID_INDEX !");
                        isMoved = false;
                        return;
                    }
                    mIndex = newIndex;

                    leftMakeRightMove();
                    // Recorded only after a successful move, so reloads restore a category that
                    // actually has a title row in the right list.
                    mTypeClickIndex = position;
                    onClickCategory(productSuperTypeList.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return productSuperTypeList == null ? 0 : productSuperTypeList.size();
        }

        class SelectCategoryViewHolder extends RecyclerView.ViewHolder {
            private GradientTextView deviceCategory;
            private RelativeLayout llCategory;
            private View indicatorCategory;

            public SelectCategoryViewHolder(View itemView) {
                super(itemView);
                deviceCategory = (GradientTextView) itemView.findViewById(R.id.device_category);
                llCategory = (RelativeLayout) itemView.findViewById(R.id.ll_category);
                indicatorCategory = itemView.findViewById(R.id.indicator_category);
            }
        }
    }

}
