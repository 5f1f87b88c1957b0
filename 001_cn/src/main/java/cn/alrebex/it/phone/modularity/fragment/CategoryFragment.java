/*
 * Shows the devices of one category as swipeable pages, each page being a device fragment that
 * initFragmentList picks from categoryId and each device's business id, sub-category or product
 * id. The caller creates the fragment with getInstance and must hand it the devices and category
 * through setInitFragment before the view is built, because initView runs initData, which returns
 * early while the device list is null. initData builds the page list, wraps it in a
 * CategoryFragmentPagerAdapter on the child fragment manager, and keeps an Indicator in step with
 * the selected page. Afterwards routerToDevice, getCurrentFragment and onKeyDown all work on the
 * same mFragmentList and the pager's current index.
 */
package cn.alrebex.it.phone.modularity.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.common.ui.widget.layout.Indicator;
import cn.alrebex.it.common.ui.widget.view.InnerViewPager;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.base.interfaces.ToggleController;
import cn.alrebex.it.hdhome.base.ui.fragment.BaseDeviceListFragment;
import cn.alrebex.it.hdhome.base.ui.fragment.MyBaseFragment;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.fragment.AIDoorLockFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.AirCleanerDeviceFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.AirCleanerDeviceFragment2;
import cn.alrebex.it.phone.activity.devicenative.fragment.AirConditionDeviceFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.AirQualityDeviceFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.CleanerRobotFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.CloseStoolDeviceFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.ClothesHangerDeviceFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.ClothesHangerDevicePanPanFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.ExistSensorFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.IceBoxFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.InfraredCentralFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.LightStripFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.RemoteControllerFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.SensorDeviceFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.SmartBedFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.SmartBleLinkDeviceFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.SmartPillowFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.SmartToWarmDeviceFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.SocketDeviceFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.SocketHongyanMobileDeviceFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.SocketKonkeDeviceFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.SwitchDeviceFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.TemperatureSensorFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.WashingMachineHaierNewFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.WashingMachineHaierNewFragmentOld;
import cn.alrebex.it.phone.activity.devicenative.fragment.WaterHeaterFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.WaterPurifierFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.WindowCurtainsFragment;
import cn.alrebex.it.phone.activity.devicenative.presenter.WashingMachinePresenter;
import cn.alrebex.it.phone.adapter.CategoryFragmentPagerAdapter;
import cn.alrebex.it.phone.base.plugin.RemoteDeviceFactory;
import cn.alrebex.it.phone.base.plugin.RemoteDeviceManager;
import cn.alrebex.it.phone.fragment.room.WebViewDeviceMainFragment;
import cn.alrebex.it.plugin.device.external.IPluginDevice;

import com.alrebex.dahua.doorbell.DoorbellKtFragment;
import com.alrebex.healthequipment.fragment.BloodPressureDeviceFragment;
import com.alrebex.healthequipment.fragment.BodyFatScalesDeviceFragment;
import com.alrebex.healthequipment.magicmirror.MagicMirrorDeviceFragment;
import com.alrebex.tv.fragment.TelevisionMainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类别fragment
 */
public class CategoryFragment extends MyBaseFragment {

    private static final String TAG = CategoryFragment.class.getSimpleName();

    /**
     * Pager holding one page per entry of mFragmentList; most methods skip their work while it is
     * still null before initView.
     */
    private InnerViewPager categoryPager;

    /** 存放fragment的集合 */
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Devices of the shown category, stored by reference from setInitFragment and read by
     * initData; getCateDevices hands out this same list.
     */
    private ArrayList<RoomDevice> sCateDevices;
    /**
     * Selects the branch in initFragmentList that decides which fragment class, and how many
     * pages, each device gets.
     */
    private int categoryId;

    /**
     * Created once on the first initData with a non-null device list; later rebuilds push the new
     * page list through updateData instead.
     */
    private CategoryFragmentPagerAdapter fragmentAdapter;
    private Indicator indicator;
    /** 默认提供一个ToggleController实例 */
    private ToggleController mToggleController = new ToggleController() {
        @Override
        public void toggleHeaderAndFooter(boolean headerShow, boolean footerShow) {

        }

        @Override
        public void toggleHeaderAndFooter(boolean headerLeftShow, boolean headerShortcutShow, boolean footerShow) {
        }
    };

    // 当前操作的设备
    private RoomDevice currentRoomDevice;

    /**
     * Takes no arguments; the devices and category arrive later through setInitFragment, which has
     * to run before the view is created.
     */
    public static Fragment getInstance() {
        CategoryFragment instance = new CategoryFragment();
        return instance;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The flag is cleared after super so it overrides whatever the base class or the layout
        // set on containerView.
        super.onViewCreated(view, savedInstanceState);
        // 清除属性ViewGroup自定义属性
        containerView.setFitsSystemWindows(false);
    }

    /**
     * Only read by category 23 when it builds the door lock page, so it must be set before
     * initData runs for that page to get a device.
     */
    public void setCurrentRoomDevice(RoomDevice roomDevice) {
        this.currentRoomDevice = roomDevice;
    }

    /**
     * 路由到对应Device
     *
     * @param roomDevice 对应设备
     * @param protocol   协议码
     */
    public void routerToDevice(RoomDevice roomDevice, String protocol) {
        // A null device does nothing; no page is changed and no action is sent.
        if (roomDevice == null) {
            return;
        }

        // Pages are matched by device uuid rather than by object identity, so a different
        // RoomDevice instance with the same uuid still finds its page. A null uuid never matches.
        String uuid = roomDevice.getDevice_uuid();
        int count =  mFragmentList.size();
        for (int i = 0; i < count; i++) {
            // Each page is asked for the device it was given through setRoomDevice; pages holding
            // no device are passed over.
            BaseDeviceListFragment fragment = (BaseDeviceListFragment)mFragmentList.get(i);
            if (fragment == null) {
                continue;
            }
            RoomDevice itemRoomDevice = fragment.getRoomDevice();
            if (uuid != null && itemRoomDevice != null && uuid.equals(itemRoomDevice.getDevice_uuid())) {
                if (categoryPager != null) {
                    // Selecting the matched page first means the pager shows the device before the
                    // protocol action runs on it.
                    categoryPager.setCurrentItem(i);
                }
                // The plugin device is looked up by category id, not by the matched page, so the
                // action goes to whatever RemoteDeviceFactory returns for that category and index
                // 0; a null result skips the action but the page switch still happened.
                IPluginDevice iPluginDevice = RemoteDeviceFactory.getDevice(roomDevice.getDevice_category_id(), 0);
                if (iPluginDevice != null) {
                    iPluginDevice.doAction(protocol);
                }
                // Stops at the first matching page, so when two pages share a uuid only the lower
                // index is selected.
                return;
            }
        }
    }

    /**
     * Returns the live list, not a copy; changes made by the caller are seen here.
     */
    public ArrayList<RoomDevice> getCateDevices() {
        return sCateDevices;
    }

    /**
     * Returns the current list reference; initFragment replaces this reference on each rebuild, so
     * a list fetched earlier can go stale.
     */
    public List<Fragment> getFragmentList() {
        return mFragmentList;
    }


    /**
     * 设置滚动开关
     *
     * @param flag 是否禁止滑动
     */
    public void setScroll(boolean flag) {
        // Passing true stops swiping between pages; initData always ends with swiping turned off,
        // so this is the only way shown to turn it back on.
        if (categoryPager != null) {
            categoryPager.setNoScroll(flag);
        }
    }

    public void clear() {
        // Empties the lists in place before dropping them, so callers still holding a reference
        // from getCateDevices or getFragmentList also see them emptied.
        if (sCateDevices != null) {
            sCateDevices.clear();
            sCateDevices = null;
        }

        if (mFragmentList != null) {
            mFragmentList.clear();
            mFragmentList = null;
        }
    }

    /**
     * 获取当前fragment
     */
    public Fragment getCurrentFragment() {
        // Returns null when the pager is not built yet, when its index is not below the page
        // count, or when the page at that index is null.
        if (categoryPager != null) {
            int index = categoryPager.getCurrentItem();
            int size = mFragmentList.size();
            // The loop only returns the entry whose position equals the pager index, so it gives
            // the same result as reading mFragmentList at that index.
            if (index < size) {
                int count = mFragmentList.size();
                for (int i = 0; i < count; i++) {
                    Fragment fragment = mFragmentList.get(i);
                    if (fragment != null && i == index) {
                        return fragment;
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the views with ids indicator and category_pager that initView
        // looks up.
        return R.layout.fragment_router_category;
    }

    @Override
    protected void initView(View mContentView) {
        super.initView(mContentView);
        indicator = (Indicator) mContentView.findViewById(R.id.indicator);
        categoryPager = (InnerViewPager) mContentView.findViewById(R.id.category_pager);
        // Building the pages here ties them to view creation, which is why the devices must be set
        // beforehand.
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Both the device list and the pager are needed; without them no pages, adapter or
        // indicator are set up.
        if (sCateDevices == null || categoryPager == null) {
            return;
        }

        // 初始化indicator
        if (indicator != null) {
            // Indicator setup runs on every call to initData, including rebuilds where the adapter
            // already exists.
            indicator.setBgId(R.drawable.selector_indicator);
            indicator.setPager(categoryPager);
        }

        // 初始化fragment
        initFragment(sCateDevices, categoryId);
        // 初始化适配器
        if (fragmentAdapter == null) {
            // The child fragment manager makes the device pages children of this fragment, so they
            // follow its lifecycle.
            fragmentAdapter = new CategoryFragmentPagerAdapter(getChildFragmentManager(), mFragmentList);
            categoryPager.setAdapter(fragmentAdapter);
            // Setting the limit to the page count keeps every page alive while swiping; with zero
            // pages ViewPager replaces a limit below one by its default of one.
            categoryPager.setOffscreenPageLimit(mFragmentList.size());

            // The listener is only added together with the adapter, so a rebuild does not register
            // a second one.
            categoryPager.addOnPageChangeListener(
                    // 设置滑动监听
                    new ViewPager.OnPageChangeListener() {

                        // 页面滑动
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Only a selected page moves the dot; partial scrolls and scroll state
                            // changes leave the indicator as it is.
                            if (indicator != null) {
                                indicator.setCurrentIndicator(position);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
            if (categoryPager != null) {
                // Syncs dot count, current dot and visibility with the pager once the adapter is
                // attached.
                updateIndicator(categoryPager.getCurrentItem());
            } else {
                updateIndicator(0);
            }
        }
        // Runs after both a first build and a rebuild, so swiping is always off once initData
        // finishes.
        categoryPager.setNoScroll(true);
    }

    /** 设置指定设备集合 */
    public void setInitFragment(ArrayList<RoomDevice> devices, int categoryId) {
        // Only stores the values; nothing is built until initData runs, which happens from
        // initView.
        sCateDevices = devices;
        this.categoryId = categoryId;
    }

    private void initFragment(ArrayList<RoomDevice> devices, int categoryId) {
        sCateDevices = devices;
        // Replaces the list reference; the adapter gets the new list through updateData when it
        // exists already, otherwise initData builds it with this list next.
        mFragmentList = initFragmentList(devices, categoryId);
        if (fragmentAdapter != null) {
            fragmentAdapter.updateData(mFragmentList);
        }
        // Resets the indicator to the first dot; the pager's own current item is not changed here.
        updateIndicator(0);
    }

    private void updateIndicator(int curItem) {
        if (indicator != null && categoryPager != null) {
            // The dot count follows the page count. Example: two modular devices give two pages,
            // so two dots are shown; one device gives one page and the indicator is hidden.
            indicator.setCount(mFragmentList.size());
            indicator.setCurrentIndicator(curItem);
            if (mFragmentList.size() > 1) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }
    }

    /** 初始化fragment实例 */
    private List<Fragment> initFragmentList(ArrayList<RoomDevice> sCateDevices, int categoryId) {
        // Returns a new list each call. Most branches build a single page from the first device,
        // while categories 2 and 8 (non-native case), 15, 21 and the default branch build one page
        // per non-null device.
        List<Fragment> fragmentList = new ArrayList<>();
        int size = sCateDevices.size();
        switch (categoryId) {
            // 空调
            case 1:
                // A device with business id 106 gets the remote controller page; any other
                // business id gets the air conditioner page. A null first entry yields no page.
                if (size > 0) {
                    RoomDevice roomDevice = sCateDevices.get(0);
                    if (roomDevice != null) {
                        int business = roomDevice.getBusiness_id();
                        if (business == 106) {
                            RemoteControllerFragment remoteControllerFragment = new RemoteControllerFragment();
                            remoteControllerFragment.setRoomDevice(roomDevice);
                            fragmentList.add(remoteControllerFragment);
                        } else {
                            AirConditionDeviceFragment airConditionDeviceFragment = new AirConditionDeviceFragment();
                            airConditionDeviceFragment.setRoomDevice(roomDevice);
                            fragmentList.add(airConditionDeviceFragment);
                        }
                    }
                }
                break;
            // 窗帘
            case 2:
                if (size > 0) {
                    RoomDevice roomDevice = sCateDevices.get(0);
                    // The first entry is read without a null check here, so it must not be null.
                    int business = roomDevice.getBusiness_id();
                    // A business id of 0 is replaced by what DeviceUtil.getBusiness derives from
                    // the device; if that is still 0 the native curtain page is used.
                    if (business == 0) {
                        business = DeviceUtil.getBusiness(roomDevice);
                    }
                    if (business == 23 || business == 0) {
                        WindowCurtainsFragment windowCurtainsFragment = new WindowCurtainsFragment();
                        windowCurtainsFragment.setRoomDevice(roomDevice);
                        fragmentList.add(windowCurtainsFragment);
                    } else {
                        // Any other business id turns every non-null device into a web page, so
                        // several curtains give several pages and a visible indicator.
                        for (int i = 0; i < size; i++) {
                            RoomDevice roomDevice2 = sCateDevices.get(i);
                            if (roomDevice2 != null) {
                                WebViewDeviceMainFragment webViewDeviceFragment = (WebViewDeviceMainFragment) WebViewDeviceMainFragment.getInstance();
                                webViewDeviceFragment.setRoomDevice(roomDevice2);
                                fragmentList.add(webViewDeviceFragment);
                                // The pager's child-touch flag is set once a web page is added;
                                // this method only ever sets it to true and never back.
                                categoryPager.setChildNeedOnTouchEvent(true);
                            }
                        }
                    }
                }
                break;
            // 电视
            case 3:
                if (size > 0) {
                    RoomDevice roomDevice = sCateDevices.get(0);
                    if (roomDevice != null) {
                        // Only business ids 27, 33 and 106 produce a page; any other value leaves
                        // the list empty, so the pager shows nothing and the indicator is hidden.
                        int business = roomDevice.getBusiness_id();
                        if (business == 27) {
                            WebViewDeviceMainFragment webViewDeviceFragment = new WebViewDeviceMainFragment();
                            webViewDeviceFragment.setRoomDevice(roomDevice);
                            fragmentList.add(webViewDeviceFragment);
                            categoryPager.setChildNeedOnTouchEvent(true);
                        }
                        else if (business == 33) {
                            TelevisionMainFragment televisionMainFragment = new TelevisionMainFragment();
                            televisionMainFragment.setRoomDevice(roomDevice);
                            fragmentList.add(televisionMainFragment);
                        } else if (business == 106) {
                            RemoteControllerFragment remoteControllerFragment = new RemoteControllerFragment();
                            remoteControllerFragment.setRoomDevice(roomDevice);
                            fragmentList.add(remoteControllerFragment);
                        }
                    }
                }
                break;
            // 灯带
            case 5:
                if (size > 0) {
                    // 取第一个
                    RoomDevice lightStrap = sCateDevices.get(0);
                    LightStripFragment lightDeviceFragment = new LightStripFragment();
                    lightDeviceFragment.setRoomDevice(lightStrap);
                    fragmentList.add(lightDeviceFragment);
                }
                break;
            // 跳转到独立页面并关闭当前页面
            case 7:
                if (size > 0) {
                    RoomDevice roomDevice = sCateDevices.get(0);
                    if (roomDevice != null) {
                        // Opens a separate page for the first device and finishes the host
                        // activity; the returned list stays empty, so initData still runs on with
                        // zero pages.
                        RouteUtil.goToAiLookPage(getActivity(), roomDevice);
                        getActivity().finish();
                    }
                }
                break;
            // 开关
            case 8:
                if (size > 0) {
                    RoomDevice roomDevice = sCateDevices.get(0);
                    // Same pattern as the curtain branch: 0 falls back to DeviceUtil.getBusiness,
                    // and 10 or a remaining 0 selects the native switch page.
                    int business = roomDevice.getBusiness_id();
                    if (business == 0) {
                        business = DeviceUtil.getBusiness(roomDevice);
                    }
                    if (business == 10 || business == 0) {
                        SwitchDeviceFragment switchDeviceFragment = new SwitchDeviceFragment();
                        switchDeviceFragment.setRoomDevice(roomDevice);
                        fragmentList.add(switchDeviceFragment);
                    } else {
                        // For other business ids each non-null switch becomes its own web page.
                        for (int i = 0; i < size; i++) {
                            RoomDevice roomDevice2 = sCateDevices.get(i);
                            if (roomDevice2 != null) {
                                WebViewDeviceMainFragment webViewDeviceFragment = (WebViewDeviceMainFragment) WebViewDeviceMainFragment.getInstance();
                                webViewDeviceFragment.setRoomDevice(roomDevice2);
                                fragmentList.add(webViewDeviceFragment);
                                categoryPager.setChildNeedOnTouchEvent(true);
                            }
                        }
                    }
                }
                break;
            // 空气质量
            case 9:
                if (size > 0) {
                    RoomDevice roomDevice = sCateDevices.get(0);
                    if (roomDevice != null) {
                        AirQualityDeviceFragment airQualityDeviceFragment = new AirQualityDeviceFragment();
                        airQualityDeviceFragment.setRoomDevice(roomDevice);
                        fragmentList.add(airQualityDeviceFragment);
                    }
                }
                break;
            // 模块化设备
            case 15:
            case 21:
                // Logs the category and device count before the plugin pages are built.
                BHLog.i(TAG,"Modular equipment. received! create Fragment category="+categoryId+"@size is "+size);
                for (int i = 0; i < size; i++) {
                    RoomDevice roomDevice = sCateDevices.get(i);
                    if (roomDevice != null) {
                        // BaseDeviceListFragment操作的设备集合
                        ArrayList<RoomDevice> roomDeviceList = new ArrayList<>();
                        roomDeviceList.add(roomDevice);
                        // The plugin's main page is resolved from the device's own category id; a
                        // null result falls through to the web page.
                        BaseDeviceListFragment mainFragment = RemoteDeviceManager.getMainFragment(roomDevice.getDevice_category_id(), roomDeviceList);
                        if (mainFragment != null) {
                            mainFragment.setToggleController(mToggleController);
                            // The position is the index in the device list, not in the page list:
                            // with devices [A, null, B], B gets position 2 but sits at pager index
                            // 1.
                            mainFragment.setPosition(i);
                            // Every plugin page gets its own list entry as its device.
                            mainFragment.setRoomDevice(roomDevice);
                            fragmentList.add(mainFragment);
                        } else {// 当找不到BaseDeviceListFragment时，默认H5框架
                            // Fallback web pages get no toggle controller or position, and unlike
                            // the default branch they do not set the pager's child-touch flag.
                            WebViewDeviceMainFragment webViewDeviceFragment = new WebViewDeviceMainFragment();
                            webViewDeviceFragment.setRoomDevice(roomDevice);
                            fragmentList.add(webViewDeviceFragment);
                        }
                    }
                }
                break;
            case 16:// 晾霸
                if (size > 0) {
                    RoomDevice cloth = sCateDevices.get(0);
                    if (cloth != null) {
                        // Sub-category 5017 selects the alternate hanger page; any other
                        // sub-category, including missing ones, gets the standard hanger page.
                        if (cloth.getCategory_sub() == 5017) {
                            ClothesHangerDevicePanPanFragment clothesHangerDevicePanPanFragment = new ClothesHangerDevicePanPanFragment();
                            clothesHangerDevicePanPanFragment.setRoomDevice(cloth);
                            fragmentList.add(clothesHangerDevicePanPanFragment);
                        } else {
                            ClothesHangerDeviceFragment clothesHangerDeviceFragment = new ClothesHangerDeviceFragment();
                            clothesHangerDeviceFragment.setRoomDevice(cloth);
                            fragmentList.add(clothesHangerDeviceFragment);
                        }
                    }
                }
                break;
            case 17:// 洗衣机
                if (size > 0) {
                    RoomDevice roomDevice = sCateDevices.get(0);
                    // The product id is logged because it alone picks the washing machine page
                    // below.
                    BHLog.d("ProductId", "ProductId:  " + roomDevice.getProduct_id());
                    BaseDeviceNativeFragment<WashingMachinePresenter, WashingMachinePresenter.IWashingMachineView> washingMachineFragment;
                    // Only this one product id gets the older page class; the second id and every
                    // other id get the same newer class, so the middle branch gives the same
                    // result as the else.
                    if (TextUtils.equals("000c4c1f11", roomDevice.getProduct_id())) {
                        washingMachineFragment = new WashingMachineHaierNewFragmentOld();
                    } else if (TextUtils.equals("000bc81ea1", roomDevice.getProduct_id())) {
                        washingMachineFragment = new WashingMachineHaierNewFragment();
                    } else {
                        washingMachineFragment = new WashingMachineHaierNewFragment();
                    }
                    washingMachineFragment.setRoomDevice(roomDevice);
                    fragmentList.add(washingMachineFragment);
                }
                break;
            case 18: // 新风系统
                if (size > 0) {
                    RoomDevice roomDevice = sCateDevices.get(0);
                    if (roomDevice != null) {
                        // Business ids 107 and 54 select the second air cleaner page; every other
                        // value gets the first one.
                        if (roomDevice.getBusiness_id() == 107 || roomDevice.getBusiness_id() == 54){
                            AirCleanerDeviceFragment2 airCleanerDeviceFragment2 = new AirCleanerDeviceFragment2();
                            airCleanerDeviceFragment2.setRoomDevice(roomDevice);
                            fragmentList.add(airCleanerDeviceFragment2);
                        }else {
                            AirCleanerDeviceFragment airCleanerDeviceFragment = new AirCleanerDeviceFragment();
                            airCleanerDeviceFragment.setRoomDevice(roomDevice);
                            fragmentList.add(airCleanerDeviceFragment);
                        }
                    }
                }
                break;
            // 智能可视门铃
            case 20:
                if (size > 0) {
                    RoomDevice doorbellDevice = sCateDevices.get(0);
                    if(doorbellDevice!=null){
                        DoorbellKtFragment dbF = new DoorbellKtFragment();
                        dbF.setRoomDevice(doorbellDevice);
                        fragmentList.add(dbF);
                    }
                }
                break;
            case 22:
            case 159:
                if (size > 0) {
                    RoomDevice roomDevice = sCateDevices.get(0);

                    // The whole device list goes to one plugin page, which gets position 0 and no
                    // separate setRoomDevice call; the web fallback shows only the first device.
                    BaseDeviceListFragment mainFragment = RemoteDeviceManager.getMainFragment(roomDevice.getDevice_category_id(), sCateDevices);
                    if (mainFragment != null) {
                        mainFragment.setPosition(0);
                        fragmentList.add(mainFragment);
                    } else {
                        WebViewDeviceMainFragment webViewDeviceFragment = new WebViewDeviceMainFragment();
                        webViewDeviceFragment.setRoomDevice(roomDevice);
                        fragmentList.add(webViewDeviceFragment);
                    }
                }
                break;
            case 23:
                if (size > 0) {
                    RoomDevice smartLockDevice = sCateDevices.get(0);
                    // The lock page is given currentRoomDevice instead of the list entry, so it
                    // depends on setCurrentRoomDevice; other business ids show the first device
                    // through the generic sensor page.
                    if(smartLockDevice.getBusiness_id() == 107 || smartLockDevice.getBusiness_id() == 54){
                        AIDoorLockFragment aAIDoorLockFragment = new AIDoorLockFragment();
                        aAIDoorLockFragment.setRoomDevice(currentRoomDevice);
                        fragmentList.add(aAIDoorLockFragment);
                    }else{
                        SensorDeviceFragment sensorDeviceFragment = new SensorDeviceFragment();
                        sensorDeviceFragment.setRoomDevice(smartLockDevice);
                        fragmentList.add(sensorDeviceFragment);
                    }
                }
                break;
            case 25:// 热水器
                if (size > 0) {
                    RoomDevice waterheater = sCateDevices.get(0);
                    if (waterheater != null) {
                        WaterHeaterFragment waterHeaterFragment = new WaterHeaterFragment();
                        waterHeaterFragment.setRoomDevice(waterheater);
                        fragmentList.add(waterHeaterFragment);
                    }
                }
                break;
            case 26:
                // Category 26 builds no page, leaving the pager empty and the indicator hidden.
                break;
            case 133:
                if (size > 0) {
                    RoomDevice roomDevice = sCateDevices.get(0);
                    CleanerRobotFragment cleanerRobotFragment = new CleanerRobotFragment();
                    cleanerRobotFragment.setRoomDevice(roomDevice);
                    fragmentList.add(cleanerRobotFragment);
                }
                break;
            // These sensor categories share one page class, built for the first device only.
            case 134:
            case 138:
            case 139:
            case 141:
            case 142:
            case 145:
            case 175:
                if (size > 0) {
                    RoomDevice roomDevice = sCateDevices.get(0);
                    SensorDeviceFragment sensorDeviceFragment = new SensorDeviceFragment();
                    sensorDeviceFragment.setRoomDevice(roomDevice);
                    fragmentList.add(sensorDeviceFragment);
                }
                break;
            case 144:// 温度传感器
                if (size > 0) {
                    RoomDevice temperatureSensor = sCateDevices.get(0);
                    TemperatureSensorFragment temperatureSensorFragment = new TemperatureSensorFragment();
                    temperatureSensorFragment.setRoomDevice(temperatureSensor);
                    fragmentList.add(temperatureSensorFragment);
                }
                break;
            case 151:
                if (size > 0) {
                    RoomDevice iceBox = sCateDevices.get(0);
                    IceBoxFragment iceBoxFragment = new IceBoxFragment();
                    iceBoxFragment.setRoomDevice(iceBox);
                    fragmentList.add(iceBoxFragment);
                }
                break;
            case 160:// 魔镜
                if (size > 0) {
                    RoomDevice roomDevice = sCateDevices.get(0);
                    if (roomDevice != null) {
                        MagicMirrorDeviceFragment mirrorDeviceFragment = new MagicMirrorDeviceFragment();
                        mirrorDeviceFragment.setRoomDevice(roomDevice);
                        fragmentList.add(mirrorDeviceFragment);
                    }
                }
                break;
            case 161:// 体脂秤
                if (size > 0) {
                    RoomDevice roomDevice = sCateDevices.get(0);
                    if (roomDevice != null) {
                        BodyFatScalesDeviceFragment bodyFatScalesDeviceFragment = new BodyFatScalesDeviceFragment();
                        bodyFatScalesDeviceFragment.setRoomDevice(roomDevice);
                        fragmentList.add(bodyFatScalesDeviceFragment);
                    }
                }
                break;
            case 162:// 血压计
                if (size > 0) {
                    RoomDevice roomDevice = sCateDevices.get(0);
                    if (roomDevice != null) {
                        BloodPressureDeviceFragment bloodPressureDeviceFragment = new BloodPressureDeviceFragment();
                        bloodPressureDeviceFragment.setRoomDevice(roomDevice);
                        fragmentList.add(bloodPressureDeviceFragment);
                    }
                }
                break;
            case 164:
                if (size > 0) {
                    RoomDevice roomDevice = sCateDevices.get(0);
                    // A page is built only for sub-category 5228; other sub-categories in this
                    // category leave the list empty.
                    if (roomDevice != null && roomDevice.getCategory_sub() == 5228) {
                        SmartBleLinkDeviceFragment smartBleLinkDeviceFragment = new SmartBleLinkDeviceFragment();
                        smartBleLinkDeviceFragment.setRoomDevice(roomDevice);
                        fragmentList.add(smartBleLinkDeviceFragment);
                    }
                }
                break;
            case 183:
            // Both categories share the infrared page, built for the first device only.
            case 186:
                if (size > 0) {
                    RoomDevice infraredDevice = sCateDevices.get(0);
                    if (infraredDevice != null) {
                        InfraredCentralFragment infraredCentralFragment = new InfraredCentralFragment();
                        infraredCentralFragment.setRoomDevice(infraredDevice);
                        fragmentList.add(infraredCentralFragment);
                    }
                }
                break;
            case 187: //智能睡眠床
                if (size > 0) {
                    RoomDevice roomDevice = sCateDevices.get(0);
                    SmartBedFragment smartBedFragment = new SmartBedFragment();
                    smartBedFragment.setRoomDevice(roomDevice);
                    fragmentList.add(smartBedFragment);
                }
                break;
            case 188: //智能是否在位传感器
                if (size > 0) {
                    RoomDevice roomDevice = sCateDevices.get(0);
                    ExistSensorFragment sensorFragment = new ExistSensorFragment();
                    sensorFragment.setRoomDevice(roomDevice);
                    fragmentList.add(sensorFragment);
                }
                break;
            case 189: //睡眠枕头
                if (size > 0) {
                    RoomDevice roomDevice = sCateDevices.get(0);
                    SmartPillowFragment smartPillowFragment = new SmartPillowFragment();
                    smartPillowFragment.setRoomDevice(roomDevice);
                    fragmentList.add(smartPillowFragment);
                }
                break;
            case 190: //智能电暖宝
                if(size > 0){
                    RoomDevice roomDevice = sCateDevices.get(0);
                    if(roomDevice != null){
                        SmartToWarmDeviceFragment smartToWarmDeviceFragment = new SmartToWarmDeviceFragment();
                        smartToWarmDeviceFragment.setRoomDevice(roomDevice);
                        fragmentList.add(smartToWarmDeviceFragment);
                    }
                }
                break;
            case 202:// 净水器
                if (size > 0) {
                    RoomDevice waterpurifier = sCateDevices.get(0);
                    if (waterpurifier != null) {
                        WaterPurifierFragment waterPurifierFragment = new WaterPurifierFragment();
                        waterPurifierFragment.setRoomDevice(waterpurifier);
                        fragmentList.add(waterPurifierFragment);
                    }
                }
                break;
            case 203:// 插座
                if (size > 0) {
                    RoomDevice roomDevice = sCateDevices.get(0);
                    // Business id 13 picks one socket page, business id 103 together with
                    // sub-category 5195 picks another, and everything else gets the generic socket
                    // page; for example business 103 with any other sub-category falls to the
                    // generic page.
                    if (roomDevice.getBusiness_id() == 13) {
                        SocketKonkeDeviceFragment socketKonkeDeviceFragment = new SocketKonkeDeviceFragment();
                        socketKonkeDeviceFragment.setRoomDevice(roomDevice);
                        fragmentList.add(socketKonkeDeviceFragment);
                    } else if (roomDevice.getBusiness_id() == 103 && roomDevice.getCategory_sub() == 5195) {
                        SocketHongyanMobileDeviceFragment socketHongyanMobileDeviceFragment = new SocketHongyanMobileDeviceFragment();
                        socketHongyanMobileDeviceFragment.setRoomDevice(roomDevice);
                        fragmentList.add(socketHongyanMobileDeviceFragment);
                    } else {
                        SocketDeviceFragment socketDeviceFragment = new SocketDeviceFragment();
                        socketDeviceFragment.setRoomDevice(roomDevice);
                        fragmentList.add(socketDeviceFragment);
                    }
                }
                break;
            case 205: // 智能坐便器
                if (size > 0) { 
                    RoomDevice roomDevice = sCateDevices.get(0);
                    if (roomDevice != null) {
                    	CloseStoolDeviceFragment closestoolDeviceFragment = new CloseStoolDeviceFragment();
                        closestoolDeviceFragment.setRoomDevice(roomDevice);
                        fragmentList.add(closestoolDeviceFragment);
                    }
                }
            	break;
            default:
                // Unlisted categories show each non-null device as its own web page. Example:
                // three devices give three pages, so the indicator is visible and the offscreen
                // limit is three.
                for (int i = 0; i < size; i++) {
                    RoomDevice roomDevice = sCateDevices.get(i);
                    if (roomDevice != null) {
                        WebViewDeviceMainFragment webViewDeviceFragment = (WebViewDeviceMainFragment) WebViewDeviceMainFragment.getInstance();
                        webViewDeviceFragment.setRoomDevice(roomDevice);
                        fragmentList.add(webViewDeviceFragment);
                        categoryPager.setChildNeedOnTouchEvent(true);
                    }
                }
                break;
        }
        return fragmentList;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key event is logged before it is routed, including events that end up with the base
        // class.
        BHLog.i(TAG, "onKeyDown, keyCode=" + keyCode + ", event=" + event);
        if (categoryPager != null) {
            int index = categoryPager.getCurrentItem();
            int size = mFragmentList.size();
            BHLog.i(TAG, "onKeyDown=" + categoryPager + ", index=" + index + ", size=" + size);
            // The key goes only to the page the pager currently shows; an index outside the list
            // skips straight to the base handling.
            if (index < size) {
                Fragment fragment = mFragmentList.get(index);
                // 判断是否父类型fragment，优先走自身的逻辑
                if (fragment instanceof BasePresenterFragment) {
                    boolean flag = ((BasePresenterFragment) fragment).onKeyDown(keyCode, event);
                    // A true result means the page consumed the key; false lets the base class
                    // handle it, for example to close the screen on back.
                    if (flag) {
                        return true;
                    }
                } else if (fragment instanceof BaseDeviceListFragment) {
                    boolean flag = ((BaseDeviceListFragment) fragment).onKeyDown(keyCode, event);
                    if (flag) {
                        return true;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
