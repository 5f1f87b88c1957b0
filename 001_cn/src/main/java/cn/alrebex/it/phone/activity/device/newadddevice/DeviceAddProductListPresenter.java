/*
 * Presenter for a device-adding screen. It loads top-level product super types and second-level
 * device categories, then builds, for each super type, a list of category title rows followed by
 * compatible product rows, and lets the view narrow that list by type and brand.
 * getAllSuperTypeList is the entry point: it starts a cache read in parallel and fetches super
 * types, which leads into the category fetch, filtering and model building, and finally writes
 * both results back through SPUtils. The volatile networkDataShown flag stops the cache result
 * from reaching the view once network data has been delivered. getProductGuideInfo depends on
 * deviceCategorys, which only a successful category fetch sets.
 */
package cn.alrebex.it.phone.activity.device.newadddevice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddatabase.greendao.ProductEntity;
import cn.alrebex.it.hdhome.base.HomeConstants;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DeviceCategory;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.ProductGuideInfo;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.DeviceModelEntity;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.product.ProductManager;
import cn.alrebex.it.hdhome.protocol.response.device.GetProductSuperTypeResponse;
import cn.alrebex.it.hdhome.protocol.response.device.ProductSuperType;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.device.newadddevice.adapter.ModelAdapter;
import cn.alrebex.it.phone.activity.device.newadddevice.adapter.SelectAdapter;
import cn.alrebex.it.phone.activity.device.newadddevice.bean.DeviceAddListBean;

import com.google.gson.reflect.TypeToken;
import com.rich.gson.Gson;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.reactivestreams.Publisher;

/**
 * The view type parameter means mView is an IAddDeviceView; every callback checks it for null
 * because it can be cleared while requests are pending.
 */
public class DeviceAddProductListPresenter extends BasePresenterImpl<DeviceAddProductListPresenter.IAddDeviceView> {

    private static final String TAG = DeviceAddProductListPresenter.class.getSimpleName();
    /**
     * Filtered and sorted category list from the last successful category fetch; it stays null
     * until then, and getDeviceCategoryByCategoryId searches only this list.
     */
    private List<DeviceCategory> deviceCategorys;

    /**
     * 代表获取不到产品信息
     */
    public static final int NO_PRODUCT_CODE = 0x000b;
    /**
     * 获取配置信息失败
     */
    public static final int NO_GUIDE_CODE = 0x000c;

    /**
     * getDeviceCategory接口中不存在
     */
    public static final int NO_CATEGORY_CODE = 0x000d;

    /**
     * TV大屏id
     */
    private final static String PID_TV = "00005ee096";

    /**
     * 中央空调id
     */
    private final static String PID_AIRCONDITION = "0005ee1802";


    /**
     * Replaced by each super type response, trimmed in place by superTypeDuplicateDataProcess and
     * then replaced by filterSuperType, so its content depends on which of these steps have run.
     */
    private List<ProductSuperType> productSuperTypeList;

    /**
     * Written on the callback path and read inside the cache zip function, which runs on an io
     * scheduler thread, so it is volatile to keep both sides seeing the latest value.
     */
    private volatile boolean networkDataShown;

    /**
     * Callbacks the presenter drives; the guide callbacks answer getProductGuideInfo, and the rest
     * answer the list-loading chain and the filter adapters.
     */
    public interface IAddDeviceView extends IBaseView {

        /**
         * 获取指南数据失败
         */
        void getGuideInfoFailed(int type);

        /**
         * 获取指南数据成功
         *
         * @param productModel  设备信息
         * @param mDeviceType   设备类型
         * @param mProductGuide 配网指南
         */
        void getGuideInfoSuccess(RemoteProductModel productModel, DeviceCategory mDeviceType, ProductGuideInfo mProductGuide,
                                 ArrayList<String> imgUrlListCopy);

        /**
         * 不支持添加
         *
         * @param code 错误码
         */
        void getGuideNotSupport(int code);

        /**
         * Receives the flattened list of title and compatible product rows built by
         * getAllDeviceModel.
         */
        void getAllDeviceModelListSuccess(List<DeviceModelEntity> deviceModelEntitieList);

        //用户设备类型结果（二级分类）
        void getAllDeviceTypeListSuccess(List<ProductSuperType> productSuperTypeList);

        //加载数据出错
        void onGetDataError();

        //获取设备二级分类或者一级品牌的选中条件数据
        void onGetSelectInfo(ModelAdapter modelAdapter);

        //展示缓存数据
        void onShowCache(List<DeviceAddListBean> resultList);

        //子设备点击后的回调
        void onModelItemClick(DeviceModelEntity deviceModelEntity);

        //未缓存数据网络请求完成回调
        void onResultProductData(List<ProductSuperType> productSuperTypeList, List<DeviceModelEntity> deviceModelEntities);
    }

    /**
     * Only delegates to the base presenter; no presenter state is saved or restored here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    //获取一级设备分类
    public void getAllSuperTypeList() {
        if (mView!= null) {
            mView.showLoadingDialog();
        }
        // Cleared before loadCache so a cache result arriving first may still be shown until
        // network data replaces it.
        networkDataShown = false;
        // Runs in parallel with the network request below; whichever finishes first reaches the
        // view first, and networkDataShown decides whether the cache may still be shown.
        loadCache();
        DeviceModel.getInstance().getAllSuperTypeList(new ModelCallback<GetProductSuperTypeResponse>() {
            @Override
            public void onResponse(String onTag, GetProductSuperTypeResponse response) {
                BHLog.i(TAG, "getAllSuperTypeList success !");
                if (response != null) {
                    // A null response ends the chain here, so no category fetch or view update
                    // follows.
                    productSuperTypeList = response.getList();
                    //去掉重复的数据
                    superTypeDuplicateDataProcess();
                    //获取二级分类列表
                    getAllDeviceTypeList();
                }
            }

            @Override
            public void onFailure(String onTag, int errorCode, String msg) {
                BHLog.e(TAG, "getAllSuperTypeList fail !");
                if (mView != null) {
                    mView.hideLoadingDialog();
                    //获取数据出错
                    mView.onGetDataError();
                }
            }
        });
    }

    /**
     * Reads the two JSON caches written by saveProductSuperCache and saveDeviceModelCache, each
     * under a file and key with the same name. A missing or empty entry yields an empty list
     * rather than an error. zip emits once, after both reads have emitted.
     */
    @SuppressLint("CheckResult")
    private void loadCache(){
        Publisher<List<ProductSuperType>> productTypePublisher = Flowable.create(new FlowableOnSubscribe<List<ProductSuperType>>() {
            @Override
            public void subscribe(FlowableEmitter<List<ProductSuperType>> emitter) {
                String fileName = "file_name_add_product_list_cache";
                String itemKey = fileName;
                String deviceStr = SPUtils.getString(fileName, itemKey, "");
                List<ProductSuperType> productSuperTypeList = new ArrayList<>();
                if(!TextUtils.isEmpty(deviceStr)){
                    // The parse result is emitted as is, so what is emitted for malformed JSON
                    // depends on GsonUtil.
                    productSuperTypeList = GsonUtil.jsonToListObject(deviceStr, new TypeToken<List<ProductSuperType>>() {});
                }
                emitter.onNext(productSuperTypeList);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());

        Publisher<List<DeviceModelEntity>> deviceModelPublisher = Flowable.create(new FlowableOnSubscribe<List<DeviceModelEntity>>() {
            @Override
            public void subscribe(FlowableEmitter<List<DeviceModelEntity>> emitter) {
                String fileName = "file_name_device_model_list_cache";
                String itemName = fileName;
                String deviceDbStr = SPUtils.getString(fileName, itemName, "");
                List<DeviceModelEntity> deviceModelEntityList = new ArrayList<>();
                if(!TextUtils.isEmpty(deviceDbStr)){
                    deviceModelEntityList = GsonUtil.jsonToListObject(deviceDbStr, new TypeToken<List<DeviceModelEntity>>() {});
                }
                emitter.onNext(deviceModelEntityList);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());

        Flowable.zip(productTypePublisher, deviceModelPublisher, new BiFunction<List<ProductSuperType>, List<DeviceModelEntity>, List<DeviceAddListBean>>() {
            @Override
            public @NonNull
            List<DeviceAddListBean> apply(@NonNull List<ProductSuperType> productSuperTypes, @NonNull List<DeviceModelEntity> deviceModelEntities) throws Exception {
                // Hands the raw cached lists to the view before the per-group beans are built;
                // skipped once network data has been shown.
                if(mView!= null && !networkDataShown){
                    mView.onResultProductData(productSuperTypes, deviceModelEntities);
                }
                return initDeviceAddListBean(productSuperTypes, deviceModelEntities);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<DeviceAddListBean>>() {
            @Override
            public void accept(List<DeviceAddListBean> deviceAddListBeans) {
                // An empty cache gives an empty bean list, so the loading dialog stays up and the
                // view waits for the network path.
                if(mView!= null && deviceAddListBeans.size() > 0 && !networkDataShown){
                    mView.hideLoadingDialog();
                    mView.onShowCache(deviceAddListBeans);
                }
            }
        }, new Consumer<Throwable>() {
            // Cache read or parse errors are dropped without effect; the network path still
            // updates the view on its own.
            @Override
            public void accept(Throwable throwable) {

            }
        });
    }


    /**
     * Removes product types that already appeared under an earlier super type. It iterates over a
     * copy because it removes from productSuperTypeList inside the loop, which would otherwise
     * throw a ConcurrentModificationException. Example: A has [x, y], B has [y, z] and C has [x];
     * A keeps [x, y], B keeps [z], and C has no new child, so it is removed from the list.
     */
    private void superTypeDuplicateDataProcess() {
        List<ProductSuperType> superTypeClone = new ArrayList<>();
        if (productSuperTypeList != null) {
            superTypeClone.addAll(productSuperTypeList);
        }

        //遍历出来
        List<ProductSuperType.ProductType> typeList = new ArrayList<>();
        for (ProductSuperType productSuperType : superTypeClone) {
            List<ProductSuperType.ProductType> childList = new ArrayList<>();
            // Match is by List.contains, so it relies on ProductType equality; the first super
            // type to list a type keeps it.
            for (ProductSuperType.ProductType productType : productSuperType.getChild_list()) {
                if (!typeList.contains(productType)) {
                    childList.add(productType);
                    typeList.add(productType);
                }
            }
            if (childList.size() < 1) {
                productSuperTypeList.remove(productSuperType);
            }
            productSuperType.setChild_list(childList);
        }
    }

    //获取所有二级分类数据，然后获取产品信息以及过滤数据
    private void getAllDeviceTypeList(){
        // The order below matters: filterSuperType needs the ids from storeCategoryList, and
        // getAllDeviceModel needs the trimmed super types and the filtered, sorted categories.
        mDvModel.dmGetAllDevTypeListIgnoreTime(new ModelCallback<List<DeviceCategory>>() {
            @Override
            public void onResponse(String onTag, List<DeviceCategory> response) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    //过滤条件
                    filterDeviceCategory(response);
                    //设备分类列表
                    mDvModel.saveDeviceCategoryList(response);
                    sortDeviceCategory(response);
                    // The toast shows only when nothing passed filterDeviceCategory and
                    // isCloudLogin is false.
                    if (response.size() == 0 && !isCloudLogin()) {
                        ToastUtil.showLong(cn.alrebex.it.phone.R.string.no_network_tips_new);
                    }
                    storeCategoryList(response);
                    filterSuperType();
                    deviceCategorys = response;
                    getAllDeviceModel(response);
                    // networkDataShown is set before the view call, so a cache result that
                    // finishes later does not overwrite this list.
                    if(productSuperTypeList.size() > 0){
                        networkDataShown = true;
                        mView.getAllDeviceTypeListSuccess(productSuperTypeList);
                        saveProductSuperCache(productSuperTypeList);
                    }
                }
            }

            @Override
            public void onFailure(String onTag, int errorCode, String msg) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    // The failure path falls back to the stored category list but only filters and
                    // sorts it; deviceCategorys, categoryList and the super type list are left as
                    // they were, so the view gets the deduplicated super types without the
                    // category trim.
                    List<DeviceCategory> response = mDvModel.getCacheDeviceCategoryList();
                    //过滤条件
                    filterDeviceCategory(response);
                    sortDeviceCategory(response);
                    if(productSuperTypeList.size() > 0){
                        networkDataShown = true;
                        mView.getAllDeviceTypeListSuccess(productSuperTypeList);
                    }
                }
            }
        });
    }

    /**
     * Category ids seen across all successful category fetches; it is never cleared, so ids from
     * earlier fetches keep passing filterSuperType.
     */
    private List<Integer> categoryList = new ArrayList<>();

    /**
     * Adds each category id once, keeping first-seen order.
     */
    private void storeCategoryList(List<DeviceCategory> response) {
        for (DeviceCategory deviceCategory: response) {
            if(!categoryList.contains(deviceCategory.getId())){
                categoryList.add(deviceCategory.getId());
            }
        }
    }

    /**
     * Keeps only the child types whose type_id is a known category id and drops super types left
     * with none. Kept super types get their child list replaced in place, so the same objects that
     * were shown before are mutated. Example: children with ids [3, 7] and known ids {7} leave
     * [7]; children [3] alone drop the whole super type.
     */
    private void filterSuperType() {
        List<ProductSuperType> superTypes = new ArrayList<>();
        for (ProductSuperType superType : productSuperTypeList) {
            List<ProductSuperType.ProductType> childTypes = new ArrayList<>();
            for (ProductSuperType.ProductType productType : superType.getChild_list()) {
                if(categoryList.contains(productType.getType_id())){
                    childTypes.add(productType);
                }
            }
            if(childTypes.size() > 0){
                superType.setChild_list(childTypes);
                superTypes.add(superType);
            }
        }
        productSuperTypeList = superTypes;
    }

    /**
     * Builds one bean per super type, holding every entity whose category matches one of its child
     * types. Both title rows and compatible product rows match, because getAllDeviceModel gives
     * each the category id. Returns null when either input is null.
     */
    public List<DeviceAddListBean> initDeviceAddListBean(List<ProductSuperType> productSuperTypeList, List<DeviceModelEntity> deviceModelEntityList){
        if(productSuperTypeList == null || deviceModelEntityList == null){
            BHLog.i(TAG, "productSuperTypeList or deviceModelEntityList is null!");
            return null;
        }
        List<DeviceAddListBean> resultList = new ArrayList<>();
        for (ProductSuperType productSuperType: productSuperTypeList) {
            DeviceAddListBean deviceAddListBean = new DeviceAddListBean();
            List<DeviceModelEntity> deviceList = new ArrayList<>();
            for (DeviceModelEntity deviceModelEntity : deviceModelEntityList) {
                for (ProductSuperType.ProductType type : productSuperType.getChild_list()) {
                    // The break stops at the first matching child type, so an entity is added at
                    // most once per super type.
                    if (deviceModelEntity.getCategoryId() == type.getType_id()) {
                        deviceList.add(deviceModelEntity);
                        break;
                    }
                }
            }
            List<String> typeList = initProductTypeAdapter(deviceList);
            List<String> brandList = initBrandAdapter(deviceList);
            // Filter clicks swap the adapter's contents between deviceList and subsets, and each
            // click reports the adapter to the view through onGetSelectInfo.
            final ModelAdapter modelAdapter = new ModelAdapter(AppTrace.getContext(),
                    deviceList, true);
            final SelectAdapter typeAdapter = new SelectAdapter(typeList);
            final SelectAdapter brandAdapter = new SelectAdapter(brandList);
            modelAdapter.setOnItemClickListener(new ModelAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, DeviceModelEntity deviceModelEntity) {
                    if(mView != null){
                        mView.onModelItemClick(deviceModelEntity);
                    }
                }
            });
            typeAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, String clickName, int clickPosition) {
                    // A type click combines with the brand already chosen; position 0 in either
                    // list is the "all" entry.
                    int brandIndex = brandAdapter.getCheckedPosition();
                    List<String> brandList = brandAdapter.getSelectList();
                    // An empty click label or an empty current brand label leaves the selection
                    // and the list unchanged.
                    if (TextUtils.isEmpty(clickName) || TextUtils.isEmpty(brandList.get(brandIndex))) {
                        return;
                    } else {
                        typeAdapter.setCheckedPosition(clickPosition);
                    }

                    // Both lists on "all" restore the full group; otherwise getSelectInfo applies
                    // the one or two filters, e.g. type position 2 with brand 0 filters by type
                    // only.
                    if (clickPosition == 0 && brandIndex == 0) {
                        modelAdapter.updateData(deviceList);
                    } else {
                        List<DeviceModelEntity> tempList = getSelectInfo(deviceList,productSuperType, clickName,brandList.get(brandIndex),
                                clickPosition, brandIndex);
                        modelAdapter.updateData(tempList);
                    }
                    if(mView != null){
                        mView.onGetSelectInfo(modelAdapter);
                    }
                }
            });

            brandAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, String clickName, int clickPosition) {
                    // Mirror of the type listener, with roles swapped: the current type selection
                    // is combined with the clicked brand.
                    int typeIndex = typeAdapter.getCheckedPosition();
                    List<String> typeList = typeAdapter.getSelectList();
                    if (TextUtils.isEmpty(clickName) || TextUtils.isEmpty(typeList.get(typeIndex))) {
                        return;
                    } else {
                        brandAdapter.setCheckedPosition(clickPosition);
                    }
                    if (clickPosition == 0 && typeIndex == 0) {
                        modelAdapter.updateData(deviceList);
                    } else {
                        final List<DeviceModelEntity> tempList = getSelectInfo(deviceList,
                                productSuperType, typeList.get(typeIndex), clickName,
                                typeIndex, clickPosition);
                        modelAdapter.updateData(tempList);
                    }
                    if(mView != null){
                        mView.onGetSelectInfo(modelAdapter);
                    }
                }
            });
            // The bean stores the list and labels, not the adapters built above.
            deviceAddListBean.setProductSuperType(productSuperType);
            deviceAddListBean.setList(deviceList);
            deviceAddListBean.setTypeList(typeList);
            deviceAddListBean.setBrandList(brandList);
            resultList.add(deviceAddListBean);
        }
        return resultList;
    }

    /**
     * Resolves the type label to a type id by matching child type names, then keeps only entities
     * with that category id. If no name matches, the id stays 0 and only entities with category id
     * 0 are kept.
     */
    private List<DeviceModelEntity> getSelectTypeInfo(List<DeviceModelEntity> deviceList, ProductSuperType superType, String type) {
        int categoryId = 0;
        for (ProductSuperType.ProductType t : superType.getChild_list()) {
            if (TextUtils.equals(t.getName(), type)) {
                categoryId = t.getType_id();
                break;
            }
        }
        final List<DeviceModelEntity> tempList = new ArrayList<>();
        for (DeviceModelEntity deviceModelEntity : deviceList) {
            if (deviceModelEntity.getCategoryId() == categoryId) {
                tempList.add(deviceModelEntity);
            }
        }
        return tempList;
    }

    /**
     * Keeps rows of the given brand, plus brandless rows (brand null) whose category contains at
     * least one row of that brand, so a category's title row stays with its products. Example:
     * brand X appears only in category 5, so the result holds category 5's X rows and its
     * null-brand rows, and nothing from other categories.
     */
    private List<DeviceModelEntity> getSelectBrandInfo(List<DeviceModelEntity> tempList, String brand) {
        List<Integer> categoryList = new ArrayList<>();
        for (DeviceModelEntity devices : tempList) {
            if (TextUtils.equals(devices.getBrand(), brand)) {
                categoryList.add(devices.getCategoryId());
            }
        }
        // Deduplicated so that each category id is checked at most once for every brandless row.
        removeDuplicateWithOrder(categoryList);

        List<DeviceModelEntity> deviceModelBrandList = new ArrayList<>();
        for (DeviceModelEntity deviceModelEntity : tempList) {
            if (TextUtils.equals(deviceModelEntity.getBrand(), brand)) {
                deviceModelBrandList.add(deviceModelEntity);
            } else {
                for(Integer integer: categoryList){
                    if (deviceModelEntity.getBrand() == null && deviceModelEntity.getCategoryId() == integer) {
                        deviceModelBrandList.add(deviceModelEntity);
                        break;
                    }
                }
            }
        }
        return deviceModelBrandList;
    }

    /**
     * Index 0 means "all" for that list: type "all" filters by brand only, brand "all" filters by
     * type only, and otherwise the type filter runs first and its result is then filtered by
     * brand. Callers handle the case where both are 0.
     */
    public List<DeviceModelEntity> getSelectInfo(List<DeviceModelEntity> deviceList, ProductSuperType superType,
                                                 String type, String brand, int typeIndex, int brandIndex) {

        List<DeviceModelEntity> tempList;
        if (typeIndex == 0) {
            tempList = getSelectBrandInfo(deviceList,brand);
        } else if (brandIndex == 0) {
            tempList = getSelectTypeInfo(deviceList,superType, type);
        } else {
            tempList = getSelectTypeInfo(deviceList,superType, type);
            tempList = getSelectBrandInfo(tempList,brand);
        }
        return tempList;

    }

    /**
     * The first entry is the localized "all types" label, then the names of title rows in list
     * order; names are not deduplicated.
     */
    private List<String> initProductTypeAdapter(List<DeviceModelEntity> deviceList) {
        List<String> mTypeList = new ArrayList<>();
        mTypeList.add(AppTrace.getContext().getResources().getString(cn.alrebex.it.phone.R.string.all_type));
        for (DeviceModelEntity deviceModelEntity : deviceList) {
            if (deviceModelEntity.isTitle()) {
                mTypeList.add(deviceModelEntity.getName());
            }
        }
        return mTypeList;
    }

    /**
     * The first entry is the localized "all brands" label, then each non-null brand once, in
     * first-seen order.
     */
    private List<String> initBrandAdapter(List<DeviceModelEntity> deviceList) {
        List<String> mBrandList = new ArrayList<>();
        mBrandList.add(AppTrace.getContext().getResources().getString(cn.alrebex.it.phone.R.string.all_brand));
        for (DeviceModelEntity deviceModelEntity : deviceList) {
            if (deviceModelEntity.getBrand() != null) {
                mBrandList.add(deviceModelEntity.getBrand());
            }
        }
        removeDuplicateWithOrder(mBrandList);
        return mBrandList;
    }

    /**
     * Deduplicates in place while keeping the first occurrence of each element; the HashSet
     * records which elements were seen, so element equality and hashCode decide what counts as a
     * duplicate.
     */
    private void removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
    }

    /**
     * Filters in place, so callers and any later saves see only categories that pass
     * DeviceUtil.validateCentral, are flagged for the selection list, and have an online count
     * above zero. A null or empty list is returned untouched.
     */
    private void filterDeviceCategory(List<DeviceCategory> mDeviceCategoryList) {
        if (mDeviceCategoryList == null || mDeviceCategoryList.size() <= 0) {
            return;
        }
        List<DeviceCategory> mDeviceCategoryListTemp = new ArrayList<>();
        for (DeviceCategory category : mDeviceCategoryList) {
            //过滤中央空调，只保留可在列表中显示且有在线数量的分类
            if (DeviceUtil.validateCentral(category.getId())
                    && category.getShow_in_select_list() == HomeConstants.SHOW_IN_SELECT_LIST_YES
                    && category.getOnline_num() > 0) {
                mDeviceCategoryListTemp.add(category);
            }
        }
        mDeviceCategoryList.clear();
        mDeviceCategoryList.addAll(mDeviceCategoryListTemp);
    }

    private void sortDeviceCategory(List<DeviceCategory> mDeviceCategoryList) {
        if (mDeviceCategoryList != null) {
            // Sorts by ascending order value, e.g. orders 3 and 1 become 1, 3; a null entry sorts
            // before a non-null one.
            Collections.sort(mDeviceCategoryList, new Comparator<DeviceCategory>() {
                @Override
                public int compare(DeviceCategory category1, DeviceCategory category2) {
                    if (category1 != null && category2 != null) {
                        return (category1.getOrder() - category2.getOrder());
                    } else if (category1 != null && category2 == null) {
                        return 1;
                    } else if (category1 == null && category2 != null) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
    }

    /**
     * Flattens the data into display rows: for each super type, in its child-type order, one title
     * row per category followed by that category's compatible products. Each row is tagged with
     * its super type's index as a string. An empty category list returns early without calling the
     * view or saving.
     */
    private void getAllDeviceModel(List<DeviceCategory> categoryList) {
        if (categoryList == null || categoryList.size() == 0) {
            BHLog.e(TAG, "getAllDeviceModel deviceCategoryList empty !");
            return;
        }

        List<DeviceModelEntity> deviceModelEntityList = new ArrayList<>();
        for (ProductSuperType productSuperType : productSuperTypeList) {
            // indexOf gives the position of the first equal element, so the tag is "0", "1", … for
            // distinct super types.
            String tag = String.valueOf(productSuperTypeList.indexOf(productSuperType));
            //设备分类
            List<DeviceCategory> categoryListTemp = getDeviceCategoryList(categoryList,productSuperType);
            for (DeviceCategory categoryTemp : categoryListTemp) {
                DeviceModelEntity deviceModelEntity = new DeviceModelEntity();
                deviceModelEntity.setTitle(true);
                deviceModelEntity.setName(categoryTemp.getName());
                deviceModelEntity.setTag(tag);
                deviceModelEntity.setCategoryId(categoryTemp.getId());
                deviceModelEntityList.add(deviceModelEntity);

                //兼容列表
                List<DeviceModelEntity> modelEntityList = getCompatListByCategoryId(categoryTemp.getId(), tag, categoryTemp.getName());
                // Compatible products go through filterDevice, so the two product ids in PID_TV
                // and PID_AIRCONDITION never appear as rows.
                deviceModelEntityList.addAll(filterDevice(modelEntityList));
            }
        }
        if(mView != null){
            mView.getAllDeviceModelListSuccess(deviceModelEntityList);
            //保存数据
            saveDeviceModelCache(deviceModelEntityList);
        }
    }

    //过滤掉TV大屏和中央空调
    public List<DeviceModelEntity> filterDevice(List<DeviceModelEntity> modelEntityList){
        // Always returns a new list; null or empty input gives an empty one.
        List<DeviceModelEntity> tempList = new ArrayList<>();
        if(modelEntityList == null || modelEntityList.isEmpty()){
            return tempList;
        }
        for (DeviceModelEntity modelEntity : modelEntityList) {
            if (TextUtils.equals(modelEntity.getProductId(), PID_TV)
                    || TextUtils.equals(modelEntity.getProductId(), PID_AIRCONDITION)) {
                continue;
            }
            tempList.add(modelEntity);
        }
        return tempList;
    }

    /**
     * Builds one non-title row per product that has at least one compat entry, using only the
     * first compat entry. The icon prefers the compat icon and the name prefers the product name,
     * each falling back to the other when empty. Products without compat entries are skipped.
     */
    public List<DeviceModelEntity> getCompatListByCategoryId(int id, String tag, String name) {
        List<RemoteProductModel> productListByCategoryId = new ProductManager().getProductListByCategoryId(id);
        List<DeviceModelEntity> compatList = new ArrayList<>();
        if (productListByCategoryId != null && productListByCategoryId.size() > 0) {
            for (RemoteProductModel model : productListByCategoryId) {
                List<ProductEntity.Compat> compat_list = model.getCompat_list();
                if (compat_list != null && compat_list.size() > 0) {
                    ProductEntity.Compat compat = compat_list.get(0);
                    DeviceModelEntity entity = new DeviceModelEntity();
                    entity.setTitle(false);
                    entity.setCategoryId(id);
                    entity.setProductId(model.getProduct_id());
                    entity.setImgUrl(TextUtils.isEmpty(compat.getProduct_icon()) ? model.getProduct_icon() : compat.getProduct_icon());
                    entity.setName(TextUtils.isEmpty(model.getName()) ? compat.getName() : model.getName());
                    entity.setBrand(compat.getBrand());
                    entity.setModel(compat.getCompat());
                    entity.setTag(tag);
                    entity.setTypeName(name);
                    compatList.add(entity);
                }
            }
        }
        return compatList;
    }

    /**
     * Returns categories in the super type's child order, taking the first category whose id
     * matches each child type; child types with no category are skipped.
     */
    private List<DeviceCategory> getDeviceCategoryList(List<DeviceCategory> categoryList, ProductSuperType productSuperType) {
        List<DeviceCategory> tempList = new ArrayList<>();
        for (ProductSuperType.ProductType type : productSuperType.getChild_list()) {
            for (DeviceCategory deviceCategory : categoryList) {
                if (type.getType_id() == deviceCategory.getId()) {
                    tempList.add(deviceCategory);
                    break;
                }
            }
        }
        return tempList;
    }

    /**
     * 根据条件获取添加的设备二级分类
     *
     * @param categoryId 设备二级类别id
     * @param productId  产品id
     */
    public void getProductGuideInfo(final int categoryId, final String productId) {
        // Lookup only searches deviceCategorys, so before a successful category fetch every call
        // reports NO_CATEGORY_CODE.
        DeviceCategory mDeviceType1 = getDeviceCategoryByCategoryId(categoryId);
        //不存在的, 否则提示不支持
        if (mDeviceType1 == null) {
            //提示我们不支持
            mView.getGuideNotSupport(NO_CATEGORY_CODE);
            return;
        }
        // Besides finding the product, getProductByProductId appends the compat summary to its
        // model name before it is handed to the view.
        final RemoteProductModel productModel1 = getProductByProductId(mDeviceType1.getId(), productId);
        if (productModel1 == null) {
            //提示不支持展示在界面上
            mView.getGuideNotSupport(NO_PRODUCT_CODE);
            return;
        }
        if(mView != null){
            mView.showLoadingDialog();
        }
        final DeviceCategory mDeviceType = mDeviceType1;
        final RemoteProductModel productModel = productModel1;
        // typeId equals categoryId here, because the lookup above matched on id.
        final int typeId = mDeviceType1.getId();
        mDvModel.getProductGuideInfo(productId, typeId, new ModelCallback<ProductGuideInfo>() {
            @Override
            public void onResponse(String tag, ProductGuideInfo response) {
                // 解析数据，显示产品
                BHLog.i(TAG, "getProductGuideInfo onResponse " + response);
                if (mView != null) {
                    mView.hideLoadingDialog();
                    //调用成功
                    mView.getGuideInfoSuccess(productModel,mDeviceType,response,null);
                }
            }

            @Override
            public void onFailure(String tag, int errorCode, String msg) {
                BHLog.e(TAG, "getProductGuideInfo onFailure errorCode = " + errorCode + "  msg = " + msg);
                if (mView != null) {
                    mView.hideLoadingDialog();
                    // Error code -11082 is reported as "no guide" through getGuideNotSupport;
                    // every other failure goes to getGuideInfoFailed with the category id.
                    if(errorCode == -11082){
                        //提示不支持展示在界面上
                        mView.getGuideNotSupport(NO_GUIDE_CODE);
                    }else{
                        //可能是网络原因
                        mView.getGuideInfoFailed(typeId);
                    }
                }
            }
        });
    }

    /**
     * 根据deviceCategoryId 与getDeviceCategory接口返回的数据比对，找出deviceCategory
     */
    private DeviceCategory getDeviceCategoryByCategoryId(int deviceCategoryId) {
        // Linear scan that returns the first category with a matching id, or null.
        if (deviceCategorys != null) {
            for (DeviceCategory deviceCategory : deviceCategorys) {
                if (deviceCategory.getId() == deviceCategoryId) {
                    return deviceCategory;
                }
            }
        }
        return null;
    }


    /**
     * 获取可以添加设备的房间信息
     */
    public RoomInfo getCanAddDeviceRoomInfo() {
        // Looks up the room with id 1 through mRmModel.
        long SELECT_ROOM_COUNT = 1;
        return mRmModel.getRoomInfoById(SELECT_ROOM_COUNT);
    }

    /**
     * 根据设备分类与 device type id 对比，从远端数据中找到该产品信息
     *
     * @param typeId     设备分类
     * @param product_id product id
     */
    public RemoteProductModel getProductByProductId(int typeId, String product_id) {
        // Product ids are compared case-sensitively with TextUtils.equals. For the match, each
        // compat's name, brand, "-" and compat value are appended to the model name, with a
        // newline between entries and none after the last. Example: compats (A, B, c1) and (D, E,
        // c2) append "AB-c1\nDE-c2". Returns null if no product matches.
        List<RemoteProductModel> deviceModelList = new ProductManager().getProductListByCategoryId(typeId);
        if (deviceModelList != null) {
            for (RemoteProductModel model : deviceModelList) {
                //productId区分大小写
                if (TextUtils.equals(product_id, model.getProduct_id())) {
                    for (int i = 0; i < model.getCompat_list().size(); i++) {
                        ProductEntity.Compat compat = model.getCompat_list().get(i);
                        if(i != model.getCompat_list().size() - 1){
                            model.setModelName(model.getModelName() + compat.getName() + compat.getBrand() +"-"+ compat.getCompat() + "\n");
                        }else {
                            model.setModelName(model.getModelName() + compat.getName() + compat.getBrand() +"-"+ compat.getCompat());
                        }
                    }
                    return model;
                }
            }
        }
        return null;
    }

    //缓存一级分类及子分类
    public void saveProductSuperCache(final List<ProductSuperType> resultList){
        // Serializes on a worker thread and writes under the same file and key that loadCache
        // reads, so the next screen open can show this list at once.
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                String resultStr = gson.toJson(resultList);
                String fileName = "file_name_add_product_list_cache";
                String itemKey = fileName;
                SPUtils.put(fileName, itemKey, resultStr);
            }
        });
    }

    //缓存设备列表
    public void saveDeviceModelCache(final List<DeviceModelEntity> resultList){
        // Same pattern as saveProductSuperCache, for the flattened row list that loadCache pairs
        // with the super types.
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                String resultStr = gson.toJson(resultList);

                String fileName = "file_name_device_model_list_cache";
                String itemName = fileName;
                SPUtils.put(fileName, itemName, resultStr);
            }
        });
    }
}
