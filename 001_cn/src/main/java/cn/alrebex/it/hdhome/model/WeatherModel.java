/*
 * Handles family location and weather. It sends set-location and get-weather requests and relays
 * each result to a ModelCallback. It drives a three-step province, city and district picker, and
 * it turns a device location into an address. A lazily created singleton holds three parallel
 * lists parsed once from assets: index p of mProvinces matches mCities.get(p) and mAreas.get(p),
 * and mAreas.get(p).get(c) matches city c. The live LocationListener is kept in a field so it can
 * be removed later.
 */
package cn.alrebex.it.hdhome.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.alrebex.it.common.ui.widget.pickview.builder.OptionsPickerBuilder;
import cn.alrebex.it.common.ui.widget.pickview.listener.OnOptionsSelectListener;
import cn.alrebex.it.common.ui.widget.pickview.view.OptionsPickerView;
import cn.alrebex.it.hdhome.preset.AssetsDbManager;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.request.weather.GetWeatherRequest;
import cn.alrebex.it.hdhome.protocol.request.weather.SetWeatherByCityRequest;
import cn.alrebex.it.hdhome.protocol.response.weather.Weather;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.melvirel.external.IModCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 家庭所在地和天气：设置家庭的省市区、查询家庭天气、选择省市区、按定位取得所在城市。
 * 省市区数据来自assets的city/province.json（[{name, city:[{name, area:[..]}]}]）。
 */
public class WeatherModel {

    private static final String TAG = WeatherModel.class.getSimpleName();
    private static final String PROVINCE_FILE_NAME = "city/province.json";

    /**
     * volatile makes sure the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile WeatherModel sInstance;

    /**
     * An empty province list means the data was never loaded or failed to load; initJsonData and
     * the picker both test for this.
     */
    private final List<String> mProvinces = new ArrayList<>();
    private final List<List<String>> mCities = new ArrayList<>();
    private final List<List<List<String>>> mAreas = new ArrayList<>();
    /**
     * Holds the pending one-shot location listener, or null when none is registered.
     */
    private LocationListener mLocationListener;

    public interface CitySelectListener {
        void onCitySelectListener(String province, String city, String area);
    }

    public interface ICityCode {
        void onCityCode(String code, String province, String cityName, String areaName);
    }

    private WeatherModel() {
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static WeatherModel getInstance() {
        if (sInstance == null) {
            synchronized (WeatherModel.class) {
                if (sInstance == null) {
                    sInstance = new WeatherModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * 设置家庭所在的省市区
     */
    public void setWeatherByCity(String province, String city, String area, long familyId,
                                 final ModelCallback<NoMsgResponse> callback) {
        final SetWeatherByCityRequest request = new SetWeatherByCityRequest();
        request.setFamily_id(familyId);
        request.setProvince(province);
        request.setCity(city);
        request.setArea(area);
        new SetWeatherByCityRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                // An error code of 0 means success. Any other code is logged and reported through
                // onFailure; both branches tag the result with the request's method name.
                if (errorCode == 0) {
                    callback.onResponse(request.getRequestMethod(), response);
                } else {
                    BHLog.e(TAG, "setWeatherByCity onError errorCode=" + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 查询当前家庭的天气
     */
    public void getWeatherByFamilyId(final ModelCallback<Weather> callback) {
        // The weather is fetched for the family that FamilyModel last recorded for the last user,
        // not for a family the caller passes in.
        long userId = UserModel.getInstance().getLastUserId();
        final GetWeatherRequest request = new GetWeatherRequest();
        request.setFamily_id(FamilyModel.getInstance().getLastFamilyId(userId));
        new GetWeatherRequest.QueryAction().start(request, new IModCallback<Weather>() {
            @Override
            public void onResult(int errorCode, String errorMsg, Weather weather) {
                if (errorCode == 0) {
                    callback.onResponse(request.getRequestMethod(), weather);
                } else {
                    BHLog.e(TAG, "getWeatherByFamilyId onError errorCode=" + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 读入省市区数据，只读一次
     */
    public synchronized void initJsonData() {
        // A non-empty list means the data is already loaded. The method is synchronized so two
        // callers cannot fill the lists twice.
        if (!mProvinces.isEmpty()) {
            return;
        }
        // Any asset or JSON error is logged and not rethrown. Callers see only the provinces that
        // were parsed before the error.
        try {
            JSONArray provinces = new JSONArray(AssetsDbManager.getJsonFromAssets(PROVINCE_FILE_NAME, AppTrace.getContext()));
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                List<String> cities = new ArrayList<>();
                List<List<String>> areas = new ArrayList<>();
                // optJSONArray returns null when the key is missing, and the loop's null check
                // then gives that province an empty city list instead of throwing.
                JSONArray cityArray = province.optJSONArray("city");
                for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                    JSONObject city = cityArray.getJSONObject(j);
                    cities.add(city.getString("name"));
                    List<String> areaList = new ArrayList<>();
                    // A city without an area array likewise gets an empty district list. The
                    // picker treats that as having no district step.
                    JSONArray areaArray = city.optJSONArray("area");
                    for (int k = 0; areaArray != null && k < areaArray.length(); k++) {
                        areaList.add(areaArray.getString(k));
                    }
                    // A district list is added for every city, even an empty one, so areas.get(c)
                    // always lines up with cities.get(c).
                    areas.add(areaList);
                }
                // The three lists are appended only after the province's cities are parsed and its
                // name is read. An exception part-way through therefore never leaves the lists
                // misaligned.
                mProvinces.add(province.getString("name"));
                mCities.add(cities);
                mAreas.add(areas);
            }
        } catch (Exception e) {
            BHLog.e(TAG, "initJsonData error " + e.getMessage());
        }
    }

    /**
     * 弹出省市区选择器：依次选省、市、区，初始选中传入的省市区
     */
    public void showCityOptionPickView(Activity activity, View rootView, final String province, final String city,
                                       final String area, final CitySelectListener listener) {
        // The data loads on first use. If loading left no provinces, no picker is shown and the
        // listener is never called.
        initJsonData();
        if (mProvinces.isEmpty()) {
            BHLog.e(TAG, "showCityOptionPickView no city data");
            return;
        }
        final ViewGroup decorView = rootView instanceof ViewGroup ? (ViewGroup) rootView : null;
        // Each wheel is opened from the previous wheel's selection callback: p is the province, c
        // the city within it, then the district. o2 and o3 are ignored because each wheel shows a
        // single list.
        showWheel(activity, decorView, mProvinces, province, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(final int p, int o2, int o3, View v) {
                showWheel(activity, decorView, mCities.get(p), city, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(final int c, int o2, int o3, View v) {
                        // When the chosen city has no districts, the third wheel is skipped and
                        // index -1 is reported. For example, p=3 and c=0 with an empty area list
                        // gives province 3, its city 0, and an empty district string.
                        List<String> areas = mAreas.get(p).get(c);
                        if (areas.isEmpty()) {
                            notifyCitySelected(listener, p, c, -1);
                            return;
                        }
                        showWheel(activity, decorView, areas, area, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int a, int o2, int o3, View v) {
                                notifyCitySelected(listener, p, c, a);
                            }
                        });
                    }
                });
            }
        });
    }

    private void showWheel(Activity activity, ViewGroup decorView, List<String> items, String selected,
                           OnOptionsSelectListener selectListener) {
        OptionsPickerView<String> pvOptions = new OptionsPickerBuilder(activity, selectListener)
                .setDecorView(decorView).build();
        // Preselects the passed value if the list contains it, otherwise the first item. For
        // example, a city name from another province falls back to this province's first city.
        pvOptions.setPicker(items, items.contains(selected) ? selected : items.get(0));
        pvOptions.show();
    }

    private void notifyCitySelected(CitySelectListener listener, int p, int c, int a) {
        if (listener != null) {
            // A negative district index means there is no district and maps to an empty string.
            // Other indices are looked up in the same aligned lists the wheels showed.
            listener.onCitySelectListener(mProvinces.get(p), mCities.get(p).get(c), a < 0 ? "" : mAreas.get(p).get(c).get(a));
        }
    }

    /**
     * 按定位取得所在的省、市、区；没有定位权限或定位服务时不回调
     */
    @SuppressLint("MissingPermission")
    public void getCityCodeByPosition(final ICityCode iCityCode) {
        // Uses the network provider's last known fix first, and registers a one-shot listener only
        // when there is none. A SecurityException from missing permission, or any other exception,
        // is logged, and the callback is then not called.
        final Context context = AppTrace.getContext();
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            Location last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (last != null) {
                notifyCity(context, last, iCityCode);
                return;
            }
            // Removes any earlier listener first, so at most one request set up here is
            // outstanding at a time.
            unRegisterLocationListener();
            mLocationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    notifyCity(context, location, iCityCode);
                    unRegisterLocationListener();
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // The main looper delivers the fix on the UI thread, so notifyCity and its geocoding
            // run there too.
            manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, mLocationListener, Looper.getMainLooper());
        } catch (Exception e) {
            BHLog.e(TAG, "getCityCodeByPosition error " + e.getMessage());
        }
    }

    public void unRegisterLocationListener() {
        if (mLocationListener != null) {
            LocationManager manager = (LocationManager) AppTrace.getContext().getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                manager.removeUpdates(mLocationListener);
            }
            mLocationListener = null;
        }
    }

    private void notifyCity(Context context, Location location, ICityCode iCityCode) {
        try {
            // Asks the Geocoder for at most one address at the fix's coordinates, using the
            // Chinese locale. Geocoder errors are caught below.
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && iCityCode != null) {
                Address address = addresses.get(0);
                // The code passed on is the address's postal code, with admin area, locality and
                // sub-locality as province, city and district. Any of these may be null.
                iCityCode.onCityCode(address.getPostalCode(), address.getAdminArea(),
                        address.getLocality(), address.getSubLocality());
            }
        } catch (Exception e) {
            BHLog.e(TAG, "notifyCity error " + e.getMessage());
        }
    }
}
