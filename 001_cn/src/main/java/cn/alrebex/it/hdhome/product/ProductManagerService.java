/*
 * Keeps a local product table filled from a paged server query and answers lookups from it. init
 * schedules a pull three seconds later. The pull empties the table, resets the stored timestamp to
 * 0, and requests status 6 products ten per page. Each successful page starts the next request
 * while more remain, and is written to the table on a worker task that also refreshes the stored
 * timestamp. A failed page clears the init flag and calls init again, up to a retry limit. Lookup
 * by pid depends on init, which is the only place the shared productBiz is created.
 */
package cn.alrebex.it.hdhome.product;

import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.ProductEntity;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.protocol.request.device.GetProductListRequest;
import cn.alrebex.it.hdhome.protocol.response.device.GetProductListResponse;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 预置数据管理服务类
 *
 * 1.遍历获取 预置品类下的产品列表
 *
 *
 */

public class ProductManagerService implements IProductManager {

    //日志Tag
    private static final String TAG = ProductManagerService.class.getSimpleName();
    //预置实例
    private static volatile ProductManagerService sInstance = null;
    //首次初始化标志
    private boolean firstInit;
    //初始化服务器端请求重试次数（失败重试）
    private int mRetryCount;
    //数据库（预置）操作实例
    private ProductBiz productBiz ;
    //请求产品时间戳
    private static final String TIMESTAMP = "timestamp";
    //请求一页产品数量
    private static final int ONE_PAGE_NUM = 10;
    //本次拉取使用的时间戳（拉取开始时读取）
    private long mRequestTime;

    /**
     * 预置实例创建
     * @return 单例
     */
    public static ProductManagerService getInstance(){
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each creating one. The field is
        // volatile, so other threads see the reference only after the instance is fully built.
        if (sInstance == null) {
            synchronized (ProductManagerService.class) {
                if (sInstance == null)
                    sInstance = new ProductManagerService();
            }
        }
        return sInstance;
    }
    public void init(){
        //已初始化或重试次数达到3次时不再拉取
        if(firstInit || mRetryCount >= 3){
            return;
        }
        // The shared productBiz field is assigned only here, so loacProductByPid works only after
        // init has run at least once.
        productBiz = new ProductBiz();
        firstInit = true;
        //执行拉取品类动作
        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
            @Override
            public void run() {
                pullAllProducts();
            }
        }, 3000);//首次延时三秒
        
    }
 
    /** 拉取所有的预置产品信息 **/
    private void pullAllProducts() {
        //先清空旧数据 然后再请求
        productBiz.deleteAll();
        //旧数据已清空，需从头拉取全部产品
        SPUtils.put("file_name_product_list_timestamp", TIMESTAMP, 0L);
        //拉取品类列表对应的产品列表
        getDeviceProductList(null, 0, 6, ONE_PAGE_NUM);
    }

    /**
     *获取产品列表
     * @param keyword             品牌关键字
     * @param category_id         产品分类id
     * @param status              产品状态
     * @param number              每页数量
     */
    private void getDeviceProductList(String keyword,int category_id,int status,int number) {
        List<RemoteProductModel> list = new ArrayList<>();
        BHLog.i(TAG,"getDeviceProductList begin! status = " + status);
        // Read once per pull and kept in mRequestTime for every page of it; because
        // pullAllProducts has just reset the stored value, a full pull reads 0.
        mRequestTime = getLastDeviceProductListTimestamp();
        dmGetDeviceProductList(list,keyword,category_id, status,0,number);
    }
    /**
     * 三方设备产品列表 >>上一次请求更新时间戳
     * @return 时间戳（秒）
     */
    private long getLastDeviceProductListTimestamp() {
        return SPUtils.getLong("file_name_product_list_timestamp", TIMESTAMP, 0L);
    }

    /**
     * 三方设备产品列表 >>本次请求更新时间戳
     */
    private void setLastDeviceProductListTimestamp() {
        // Integer division keeps whole seconds only, for example 5999 ms becomes 5.
        long timestamp = new Date().getTime()/1000;
        SPUtils.put("file_name_product_list_timestamp", TIMESTAMP, timestamp);
    }

    /**
     * 拉取数据库预置产品(数据量较多时遍历产品表时间会长)
     * @param keyword         查询关键字
     * @param category_id     产品分类id，为0时不传
     * @param status          产品状态
     * @param begin           分页偏移量
     * @param number          每页数量
     */
    private void dmGetDeviceProductList(List<RemoteProductModel> list,String keyword,int category_id,int status,int begin,int number) {
        BHLog.i(TAG, "dmGetDeviceProductList  ====number="+number);
        JsonObject jo = new JsonObject();
        if (!TextUtils.isEmpty(keyword)) {
            jo.addProperty("brand", keyword);
        }
        // A category_id of 0 leaves the parent_type_id key out; pullAllProducts passes 0, so the
        // full pull is not limited to one category.
        if (category_id!= 0) {
            jo.addProperty("parent_type_id", category_id);
        }
        if (status >= 0) {
            jo.addProperty("status", status);
        }
        // begin is the offset into the server's results: the first call passes 0, and later calls
        // pass the number of products gathered so far.
        if (begin >= 0) {
            jo.addProperty("begin", begin);
        }
        // Sends the time read when this pull began, so every page uses the same filter.
        jo.addProperty("time", mRequestTime);
        jo.addProperty("number", number);
        // This is written again without a condition and replaces any value set above, so the
        // request carries status even when it is negative.
        jo.addProperty("status", status);
        GetProductListRequest.QueryAction queryAction = new GetProductListRequest.QueryAction();
        queryAction.start(jo.toString(), new IModCallback<GetProductListResponse>() {

            @Override
            public void onResult(int errcode, String errmsg, GetProductListResponse response) {
                if(errcode == 0){//成功
                    if (response != null && response.getList() != null) {
                        int more = response.getMore();
                        list.addAll(response.getList());
                        // A positive more value requests the next page; 0 or a negative value ends
                        // the paging.
                        if(more > 0){
                            BHLog.i(TAG, "getDeviceProductList =============>more >0 "+"======more="+more+"   ======begin="+begin);
                            // The next offset is the running total; for example, after a first
                            // page of 10 the next request starts at begin 10, and after a second
                            // page of 10 it starts at 20. This request starts before the current
                            // page goes to processGetProductListResult, and the two then proceed
                            // independently.
                            dmGetDeviceProductList(list,keyword,category_id, status, list.size(),number);
                        }else{
                            BHLog.i(TAG, "getDeviceProductList =====>more <0");
                        }
                        // Each page is stored as soon as it arrives rather than after the last
                        // one, so written pages stay in the table until a retry's pull empties it.
                        processGetProductListResult(response.getList());
                    } else {
                        // A success code without a list stops the paging quietly: nothing is
                        // stored and no retry is scheduled.
                        BHLog.i(TAG, "getDeviceProductList =====>listJo is null");
                    }
                }else {//失败
                    if (list != null) {
                        BHLog.e(TAG, "getDeviceProductList onError input list size= " + list.size());
                    }
                    // Retry trace: on the first failure mRetryCount is 0, so init passes its check
                    // and reschedules the pull, then the count becomes 1. Failures at counts 1 and
                    // 2 also retry. A fourth failure finds 3, and init returns, so there are at
                    // most three retries after the first attempt. Clearing firstInit first is what
                    // lets init pass its already-initialized check.
                    firstInit = false;
                    init();
                    mRetryCount++;
                    BHLog.e(TAG, "getDeviceProductList onError " + errcode);
                }
            }

        });
    }


    /**
     * 处理产品列表查询结果
     * @param list 本页产品列表
     */
    private void processGetProductListResult(final List<RemoteProductModel> list) {//数据库操作可能会很慢
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                int size = list.size();
                // An empty page writes nothing and leaves the stored timestamp unchanged.
                if(size > 0){
                    // The last item's updated_at is only logged; the stored timestamp comes from
                    // the current time in setLastDeviceProductListTimestamp, and each page is then
                    // converted and written with insert-or-replace.
                    long newTimestamp = list.get(size-1).getUpdated_at();
                    BHLog.i(TAG, "======>newTimestamp="+newTimestamp);
                    setLastDeviceProductListTimestamp();
                    BHLog.i(TAG, "processGetProductListResult ====>list size="+size);
                    //产品处理 - 写入数据库
                    productBiz.insertOrReplaceInTx(ProductUtil.productListToProductEntityList(list));
                }
            }
        });

    }

    /**
     * 根据品类id获取本地已上线的产品列表
     * @param categoryId 品类id
     * @return 产品列表，无数据时为null
     */
    @Override
    public List<RemoteProductModel> getProductListByCategoryId(int categoryId){

        // Uses a fresh ProductBiz rather than the field, so this lookup works even before init has
        // run.
        ProductBiz productBiz = new ProductBiz();
        // Filters on status 6, the same status the pull requests.
        List<ProductEntity> productEntityList = productBiz.loadProductFromCacheByCidStaus(categoryId, 6);
        // A null or empty result returns null rather than an empty list, so callers must check for
        // null.
        if(productEntityList == null || productEntityList.size() == 0){
            return null;
        }
        List<RemoteProductModel> remoteProductModelList = ProductUtil.productEntityListToProductList(productEntityList);
        return remoteProductModelList;
    }

    @Override
    public RemoteProductModel loacProductByPid(String pid) {
        // Uses the field that init sets; before init it is null and this call throws
        // NullPointerException.
        ProductEntity productEntity = productBiz.getProductByPid(pid);
        if(productEntity == null){
            BHLog.e(TAG, "loacProductByPid productEntity !");
            return null;
        }
        RemoteProductModel productModel = ProductUtil.productEntityToProduct(productEntity);
        return productModel;
    }


}
