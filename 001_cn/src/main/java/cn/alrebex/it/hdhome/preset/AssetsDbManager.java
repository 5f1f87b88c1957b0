/*
 * Reads preset configuration bundled in the app's assets and turns it into model lists or strings.
 * Every loader goes through getJsonFromAssets, which joins the asset's lines into one string. Most
 * loaders then parse a top-level object, take its list array and let GsonUtil map it to typed
 * objects. Any failure is logged and turned into a null result instead of an exception, so callers
 * must handle null. isAssetsFileExist separately checks whether an asset path, possibly given as a
 * WebView asset URL, can be opened.
 */
package cn.alrebex.it.hdhome.preset;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.WebAppInfoEntity;
import cn.alrebex.it.hddatabase.greendao.cache.CacheProdAttrEntity;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.Brand;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DeviceCategory;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.ProductGuideInfo;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssetsDbManager {

    private static String TAG = AssetsDbManager.class.getSimpleName();

    //产品列表
    private static final String PRODUCT_FILE_NAME = "preset/product.json";

    // 产品属性文件，用于初始化缓存产品属性
    private static final String PRODUCT_ATTR_FILE_NAME = "preset/product_attr.json";

    //导购列表
    private static final String GUIDEINFO_FILE_NAME = "preset/guideinfo.json";

    //分类列表
    private static final String CATEGORY_FILE_NAME = "preset/category.json";

    //加载Brand数据
    private static final String BRAND_FILE_NAME = "preset/brand.json";

    // 过滤规则数据
    public static final String DATA_FILTER = "filter/data_filter.json";

    // 开关图标配置。
    public static final String SWITCH_ICON_LIST = "preset/switch_icon.json";
    // 虚拟设备配置。
    public static final String VIRTUAL_DEVICE = "preset/virtual_device.json";
    // 场景配置。
    public static final String SCENE_FILE_NAME = "preset/scene.json";

    //H5应用
    private static final String WEBAPP_FILE_NAME = "preset/webapp.json";

    /**
     * Key of the array in every list-shaped preset file; the loaders read it as JSON text with
     * getString and hand that text to Gson.
     */
    public static final String JSON_LIST_KEY = "list";

    /**
     * 查询硬件厂商产品列表
     */
    public static List<RemoteProductModel> getProducts(Context context) {
        // Expects an object such as {"list":[...]}; a missing asset, bad JSON or a missing list
        // key all end in the catch, and null is returned.
        List<RemoteProductModel> mProductModels = null;

        try {
            JSONObject allObject = new JSONObject(getJsonFromAssets(PRODUCT_FILE_NAME, context));
            String dataJsonArray = allObject.getString(JSON_LIST_KEY);
            // The anonymous subclass keeps ArrayList<RemoteProductModel> at runtime, so Gson
            // builds elements of that type rather than generic maps.
            TypeToken<ArrayList<RemoteProductModel>> list = new TypeToken<ArrayList<RemoteProductModel>>() {
            };
            mProductModels = GsonUtil.jsonToListObject(dataJsonArray, list);
        } catch (Exception e) {
            BHLog.e(TAG, "json parse error msg::" + e.getMessage());
        }
        return mProductModels;
    }

    /**
     * Load local guide info list
     *
     * @param context
     * @return
     */
    public static List<ProductGuideInfo> getGuideInfos(Context context) {
        // Same list-key pattern as getProducts, applied to guide info; null on any failure.
        List<ProductGuideInfo> guideInfos = null;
        try {
            JSONObject jsonObject = new JSONObject(getJsonFromAssets(GUIDEINFO_FILE_NAME, context));
            String jsonData = jsonObject.getString(JSON_LIST_KEY);
            TypeToken<ArrayList<ProductGuideInfo>> list = new TypeToken<ArrayList<ProductGuideInfo>>() {
            };
            guideInfos = GsonUtil.jsonToListObject(jsonData, list);
        } catch (Exception e) {
            BHLog.e(TAG, "getGuidInfos json prase error msg::" + e.getMessage());
        }
        return guideInfos;
    }

    /**
     * Obtain product classification information
     *
     * @param context
     * @return
     */
    public static List<DeviceCategory> getCategories(Context context) {
        List<DeviceCategory> categories = null;
        try {
            JSONObject jsonObject = new JSONObject(getJsonFromAssets(CATEGORY_FILE_NAME, context));
            String jsonData = jsonObject.getString(JSON_LIST_KEY);
            TypeToken<ArrayList<DeviceCategory>> list = new TypeToken<ArrayList<DeviceCategory>>() {
            };
            categories = GsonUtil.jsonToListObject(jsonData, list);
        } catch (Exception e) {
            BHLog.e(TAG, "getCategories json prase error msg::" + e.getMessage());
        }
        return categories;
    }

    /**
     * Obtain brand information
     *
     * @param context
     * @return
     */
    public static List<Brand> getBrands(Context context) {
        // Unlike most loaders here, this one logs through android.util.Log rather than BHLog; null
        // on failure.
        List<Brand> categories = null;
        try {
            JSONObject jsonObject = new JSONObject(getJsonFromAssets(BRAND_FILE_NAME, context));
            String jsonData = jsonObject.getString(JSON_LIST_KEY);
            TypeToken<ArrayList<Brand>> list = new TypeToken<ArrayList<Brand>>() {
            };
            categories = GsonUtil.jsonToListObject(jsonData, list);
        } catch (Exception e) {
            Log.e(TAG, "getCategories json prase error msg::" + e.getMessage());
        }
        return categories;
    }

    /**
     * @param context
     * @discription 获取过滤规则配置数据
     */
    public static String getFilitConfig(Context context) {
        // Returns the value under filter_strategy as a single string instead of a list; null if
        // the asset or the key is missing.
        String mFilterString = null;
        try {
            JSONObject jsonObject = new JSONObject(getJsonFromAssets(DATA_FILTER, context));
            mFilterString = jsonObject.getString("filter_strategy");
        } catch (Exception e) {
            Log.e(TAG, "getCategories json prase error msg::" + e.getMessage());
        }
        return mFilterString;
    }

    /**
     * 查询H5Url
     */
    public static List<WebAppInfoEntity> getWebAppInfos(Context context) {
        // Builds WebAppInfoEntity rows straight from the preset JSON, the same entity type that
        // DownLoadCallBackProxy writes after an upgrade.
        List<WebAppInfoEntity> mWebAppInfos = null;
        try {
            JSONObject jsonObject = new JSONObject(getJsonFromAssets(WEBAPP_FILE_NAME, context));
            String dataJsonArray = jsonObject.getString(JSON_LIST_KEY);
            TypeToken<ArrayList<WebAppInfoEntity>> list = new TypeToken<ArrayList<WebAppInfoEntity>>() {
            };
            mWebAppInfos = GsonUtil.jsonToListObject(dataJsonArray, list);
        } catch (Exception e) {
            BHLog.e(TAG, "getCategories json prase error msg::" + e.getMessage());
        }
        return mWebAppInfos;
    }

    /**
     * 虚拟设备
     */
    public static List<RoomDevice> getVirtualDevice(Context context) {
        List<RoomDevice> list = null;
        try {
            // Here the list array is extracted by GsonUtil and decoded by DeviceUtil rather than
            // through a TypeToken.
            JsonArray array = GsonUtil.getJsonArrayProp("list", getJsonFromAssets(VIRTUAL_DEVICE, context));
            list = DeviceUtil.decodeRoomDeviceList(array);
        } catch (Exception e) {
            BHLog.e(TAG, "getCategories json prase error msg::" + e.getMessage());
        }
        return list;
    }


    /**
     * scene_list
     */
    public static List<SceneInfoEntity> getSceneList(Context context) {
        List<SceneInfoEntity> scList = null;
        try {
            JSONObject jsonObject = new JSONObject(getJsonFromAssets(SCENE_FILE_NAME, context));
            String dataJsonArray = jsonObject.getString(JSON_LIST_KEY);
            TypeToken<ArrayList<SceneInfoEntity>> list = new TypeToken<ArrayList<SceneInfoEntity>>() {
            };
            scList = GsonUtil.jsonToListObject(dataJsonArray, list);
        } catch (Exception e) {
            BHLog.e(TAG, "json parse error msg::" + e.getMessage());
        }
        return scList;
    }


    /**
     * 缓存产品属性
     */
    public static List<CacheProdAttrEntity> getProdAttrInfos(Context context) {
    	// Starts as an empty list, so an empty array gives an empty list, while any error replaces
    	// it with null.
    	List<CacheProdAttrEntity> prodAttrList = new ArrayList<CacheProdAttrEntity>();
        try {
            JSONObject jsonObject = new JSONObject(getJsonFromAssets(PRODUCT_ATTR_FILE_NAME, context));
            JSONArray dataJsonArray = jsonObject.getJSONArray(JSON_LIST_KEY);
            for(int i = 0; i < dataJsonArray.length(); i++) {
            	JSONObject jo = dataJsonArray.getJSONObject(i);
            	// Every element needs product_id; a single element without it throws and discards
            	// the whole result.
            	String productId = jo.getString("product_id");
            	CacheProdAttrEntity prodAttr = new CacheProdAttrEntity();
            	prodAttr.setProductId(productId);
            	// The whole element is kept as raw JSON text keyed by its id, e.g.
            	// {"product_id":"p1",...} becomes id p1 holding that object's string.
            	prodAttr.setAtrrResult(jo.toString());
            	prodAttrList.add(prodAttr);
            }
        } catch (Exception e) {
        	prodAttrList = null;
            BHLog.e(TAG, "getProdAttrInfos json prase error msg::" + e.getMessage());
        }
        return prodAttrList;
    }

    /**
     * 通用方法，将json数据转换为泛型对象
     */
    @SuppressWarnings({"rawtypes", "TypeParameterExplicitlyExtendsObject"})
    @Deprecated
    public static <T extends Object> List<T> getMyPresetList(String dataJson) {
        // Takes JSON text directly rather than an asset name, and expects the same list-keyed
        // shape.
        List<T> scList = null;
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            String dataJsonArray = jsonObject.getString(JSON_LIST_KEY);
            TypeToken<ArrayList<T>> list = new TypeToken<ArrayList<T>>() {
            };
            scList = GsonUtil.jsonToListObject(dataJsonArray, list);
        } catch (Exception e) {
        	BHLog.e(TAG, "getMyPresetList error=" + e.getMessage());
        }
        return scList;
    }

    /**
     * 通用方法获取assets中json的值
     *
     * @param fileName 文件名称（./代表assets）
     * @param context  使用对象
     * @return 返回json字符返回
     */
    public static String getJsonFromAssets(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // try-with-resources closes the reader and the asset stream even when reading fails.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are appended without separators, so the result is the file's text minus
                // its line breaks.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
        	// A read error is only logged; the text read so far is returned, and the callers'
        	// parsers then fail into their own catch blocks.
        	BHLog.e(TAG, "getJsonFromAssets error=" + e.getMessage());
        }
        return stringBuilder.toString();
    }
    
    /**
     * 获取assets文件下的文件是否存在
     * @param context
     * @param file 
     * @return
     */
    public static boolean isAssetsFileExist(Context context, String file) {
    	boolean result = false;
    	// Null or empty input returns false without touching the AssetManager.
    	if(!TextUtils.isEmpty(file)) {
    		if(file.startsWith("file:///android_asset/")) {
    			file = file.substring("file:///android_asset/".length());
    		}
    		AssetManager as = context.getAssets();
        	try {
				// Opening succeeds only if the asset exists; the stream is closed at once because
				// only existence matters.
				as.open(file).close();
				result = true;
			} catch (IOException e) {
				BHLog.e(TAG, "isAssetsFileExist error=" + e.getMessage());
			}
    	}
    	return result;
    }
}
