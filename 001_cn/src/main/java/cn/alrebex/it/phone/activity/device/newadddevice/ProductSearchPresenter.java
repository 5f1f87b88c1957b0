/*
 * Runs a remote product search and turns the reply into DeviceModelEntity rows for an
 * IProductSearchView. searchProductList sends the keywords to DeviceModel and keeps only products
 * whose parent type passes DeviceUtil.validateCentral. The remaining products are converted
 * through getDeviceModelOnSearch and getCompatListByCategoryId in a task posted to
 * RxTaskScheduler, and the view is told of an error, an empty search or the result. Every view
 * call checks mView first, so a reply that arrives after the view is gone is dropped.
 */
package cn.alrebex.it.phone.activity.device.newadddevice;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;
import cn.alrebex.it.hddatabase.greendao.ProductEntity;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.entity.DeviceModelEntity;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchPresenter extends BasePresenter<ProductSearchPresenter
        .IProductSearchView> {
    private static final String TAG = ProductSearchPresenter.class.getSimpleName();

    /**
     * The fragment implements this contract, and each search outcome is reported through one of
     * these methods.
     */
    public interface IProductSearchView extends IView {
        void onSearchError();

        void onSearchEmpty();

        void onSearchResult(List<DeviceModelEntity> maybeList);
    }

    public void searchProductList(String keyWords) {
        // The four numeric arguments are the same for every search; only the keywords vary.
        DeviceModel.getInstance().searchDeviceProductList(keyWords, 0, 6, 50, 0,
                new ModelCallback<List<RemoteProductModel>>() {
                    @Override
                    public void onResponse(String method, List<RemoteProductModel> list) {
                        BHLog.i(TAG, "searchProductList onResponse list = " + list);
                        List<RemoteProductModel> searchList = new ArrayList<>();
                        for (RemoteProductModel remoteProductModel : list) {
                            if (DeviceUtil.validateCentral(remoteProductModel.getParent_type_id
                                    ())) {
                                searchList.add(remoteProductModel);
                            }
                        }
                        // Replaces the reply list's own contents with the filtered products, so
                        // the later conversion sees only those.
                        list.clear();
                        list.addAll(searchList);
                        if (list != null && list.size() != 0) {
                            // Conversion happens in doWork, and onSuccess passes the rows to the
                            // view. If conversion yields nothing, for instance because no product
                            // has a compat entry, the search is reported as empty rather than as a
                            // result.
                            RxTaskScheduler.postIoMainTask(new RxTaskCallBack<List<DeviceModelEntity>>() {
                                @Override
                                public List<DeviceModelEntity> doWork() {
                                    List<DeviceModelEntity> resultList = getDeviceModelOnSearch
                                            (list);
                                    return resultList;
                                }

                                @Override
                                public void onSuccess(List<DeviceModelEntity> result) {
                                    if (mView != null) {
                                        if (result == null || result.isEmpty()) {
                                            mView.onSearchEmpty();
                                        } else {
                                            mView.onSearchResult(result);
                                        }
                                    }
                                }
                            });
                        } else {
                            // No product passed the filter, so the view is told the search is
                            // empty.
                            if (mView != null) {
                                mView.onSearchEmpty();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String msg) {
                        BHLog.i(TAG, "searchProductList onFailure method = " + method + "  " +
                                "errorCode = " + errorCode + "  msg = " + msg);
                        if (mView != null) {
                            // Every failure code and message leads to the same error view.
                            mView.onSearchError();
                        }
                    }
                });
    }

    /**
     * Returns a new list holding the converted rows; the fragment later filters this list in
     * place.
     */
    public List<DeviceModelEntity> getDeviceModelOnSearch(List<RemoteProductModel>
                                                                  mProductList) {
        List<DeviceModelEntity> maybeList = new ArrayList<>();   // 可能您想要的：

        maybeList.addAll(getCompatListByCategoryId(mProductList));
        return maybeList;
    }

    /**
     * Produces one row per product that has at least one compat entry, reading only the first
     * entry. Products with a null or empty compat list are dropped, so three products where one
     * lacks compat give two rows.
     */
    public List<DeviceModelEntity> getCompatListByCategoryId(List<RemoteProductModel>
                                                                     remoteProductModelList) {
        List<DeviceModelEntity> compatList = new ArrayList<>();
        if (remoteProductModelList != null && remoteProductModelList.size() > 0) {
            for (RemoteProductModel remoteProductModel : remoteProductModelList) {

                List<ProductEntity.Compat> prodCompatList = remoteProductModel.getCompat_list();
                if (prodCompatList != null && prodCompatList.size() > 0) {
                    ProductEntity.Compat compat = prodCompatList.get(0);
                    DeviceModelEntity deviceModel = new DeviceModelEntity();
                    // Each row is a plain item rather than a title, and is tagged "1".
                    deviceModel.setTitle(false);
                    deviceModel.setCategoryId(remoteProductModel.getParent_type_id());
                    deviceModel.setProductId(remoteProductModel.getProduct_id());
                    // Compat values win when present: a compat with an empty name on a product
                    // named X yields X, and the icon falls back the same way. Brand and model come
                    // only from the compat.
                    deviceModel.setImgUrl(TextUtils.isEmpty(compat.getProduct_icon()) ?
                            remoteProductModel.getProduct_icon() : compat.getProduct_icon());
                    deviceModel.setName(TextUtils.isEmpty(compat.getName()) ?
                            remoteProductModel.getName() : compat.getName());
                    deviceModel.setBrand(compat.getBrand());
                    deviceModel.setModel(compat.getCompat());
                    deviceModel.setTag("1");
                    compatList.add(deviceModel);
                }
            }
        }
        return compatList;
    }

}
