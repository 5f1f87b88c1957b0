/*
 * Backs the third-party device search screen. A fixed table of five distributor entries, built
 * when the view attaches, is matched against the brand list the server returns, and the matched
 * entries go to the view. getThird sends the query and getThirdBean pairs each returned brand with
 * a table entry by its sort value. gotoAddThird later sends the chosen distributor either to the
 * account authorization flow built by getAuth and startAuth or to the batch-add guide route. The
 * table is shared state, and matching writes server values into its entries.
 */
package cn.alrebex.it.phone.activity.device.adddevice.presenter;

import android.content.Context;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddevicesdk.bean.ThirdBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.Brand;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.auth.Auth;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.protocol.request.device.GetDistributorListRequest;
import cn.alrebex.it.hdhome.protocol.response.device.GetDistributorListResponse;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.device.authadddevice.AuthManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索第三方设备
 */
public class AddDeviceThirdPresenter extends BasePresenterImpl<AddDeviceThirdPresenter.IThirdView> {

    private static final String TAG = AddDeviceThirdPresenter.class.getSimpleName();

    /**
     * Null until onAttachView fills it, so getThirdBean needs the view attached first, or it
     * throws on the first returned brand. Entries are reused across queries, not copied.
     */
    private List<ThirdBean> thirdBeanList;

    @Override
    public void onAttachView(IThirdView mView) {
        super.onAttachView(mView);

        // Each entry holds a distributor code (14, 16, 18, 23, 27) plus placeholder icon, name and
        // text. These stay only until a server brand with the same sort value overwrites them.
        thirdBeanList = new ArrayList<>();
        ThirdBean thirdBean;

        thirdBean = new ThirdBean();
        thirdBean.setDistributor(14);
        thirdBean.setIcon("aux");
        thirdBean.setName("奥克斯");
        thirdBean.setContent("支持智能空调系列");
        thirdBeanList.add(thirdBean);

        thirdBean = new ThirdBean();
        thirdBean.setDistributor(16);
        thirdBean.setIcon("bosch");
        thirdBean.setName("博世(西门子)家电");
        thirdBean.setContent("支持冰箱品类");
        thirdBeanList.add(thirdBean);

        thirdBean = new ThirdBean();
        thirdBean.setDistributor(18);
        thirdBean.setIcon("easy_cloud");
        thirdBean.setName("逸云智能");
        thirdBean.setContent("支持灯、空调品类");
        thirdBeanList.add(thirdBean);

        thirdBean = new ThirdBean();
        thirdBean.setDistributor(23);
        thirdBean.setIcon("tantron");
        thirdBean.setName("泰创智能");
        thirdBean.setContent("支持灯、空调、窗帘品类");
        thirdBeanList.add(thirdBean);


        thirdBean = new ThirdBean();
        thirdBean.setDistributor(27);
        thirdBean.setIcon("tantron");
        thirdBean.setName("康佳");
        thirdBean.setContent("支持灯、空调、窗帘品类");
        thirdBeanList.add(thirdBean);

    }

    /**
     * 获取第三方列表
     */
    public void getThird() {

        //1.调用第三方列表接口
        GetDistributorListRequest request = new GetDistributorListRequest();
        request.setIs_third(1);
        new GetDistributorListRequest.QueryAction().start(request, new IModCallback<GetDistributorListResponse>() {
            @Override
            public void onResult(int i, String s, GetDistributorListResponse response) {
                // The callback can arrive after the view is detached, and the result is then
                // dropped.
                if (mView == null) {
                    BHLog.e(TAG, "getThird mView null !");
                    return;
                }

                // A missing response or list is reported through onGotoThirdFail, the same
                // callback gotoAddThird uses for unknown distributors. An empty list instead falls
                // through and reports success with an empty result.
                if (response == null || response.getList() == null) {
                    BHLog.e(TAG, "getThird response null !");
                    mView.onGotoThirdFail();
                    return;
                }

                List<ThirdBean> list = new ArrayList<>();
                List<Brand> brandList = response.getList();
                // Brands the table does not know are dropped, so the view only receives codes that
                // gotoAddThird can route. For example, sort 18 keeps the third entry, while sort
                // 99 adds nothing.
                for (Brand brand : brandList) {
                    ThirdBean thirdBean = getThirdBean(brand);//brand与界面适配
                    if (thirdBean != null) {
                        list.add(thirdBean);
                    }
                }

                mView.onGetThirdSuccess(list);
            }
        });

    }

    /**
     * Searches the table in order for the entry whose distributor equals brand.getSort(). On a hit
     * it overwrites that shared entry's name, icon and content with the brand's name, logo and
     * third_info and returns it; otherwise it returns null. Two brands with the same sort return
     * the same object, so the list then holds it twice with the later brand's text.
     */
    private ThirdBean getThirdBean(Brand brand) {
        for (ThirdBean thirdBean : thirdBeanList) {
            if (brand.getSort() == thirdBean.getDistributor()) {
                thirdBean.setName(brand.getName());
                thirdBean.setIcon(brand.getLogo());
                thirdBean.setContent(brand.getThird_info());
                return thirdBean;
            }
        }
        return null;
    }

    /**
     * 启动授权
     */
    private void startAuth(final Context ctx, final int distributor) {
        final FamilyModel familyModel = FamilyModel.getInstance();

        final long fid = familyModel.getCurrentFamily().getFamily_id();

        AuthManager authManager = AuthManager.getInstance();
        Auth auth = getAuth(distributor);
        authManager.startAuth(ctx, fid, auth, new AuthManager.StartResult() {

            @Override
            public void onStarted() {
            }

            @Override
            public void onResult(boolean isGo) {
            }
        });
    }

    /**
     * 进入第三方添加页面
     */
    public void gotoAddThird(Context ctx, int distributor) {
        switch (distributor) {
            case 14:// 奥克斯
            case 16:// 博世
            case 27:// 康佳
                startAuth(ctx, distributor);
                break;
            case 18:// 逸云

                RemoteProductModel model = new RemoteProductModel();
                model.setBusiness_name("controlfour");
                model.setDistributor_sort(distributor);
                RouteUtil.viewBatchAddDeviceGuide(ctx, model);
                break;
            case 23:// 泰创

                RemoteProductModel model2 = new RemoteProductModel();
                model2.setBusiness_name("tantron");
                model2.setDistributor_sort(distributor);
                RouteUtil.viewBatchAddDeviceGuide(ctx, model2);
                break;
            default:

                if (mView != null) {
                    mView.onGotoThirdFail();
                }
                break;

        }

    }

    /**
     * distributor_sort is always set. For 14, 16 and 27, the platform connect guide, description,
     * name and service text are filled in as well; any other code returns an Auth with only the
     * sort set.
     */
    private Auth getAuth(int distributor) {
        Auth auth = new Auth();
        auth.setDistributor_sort(distributor);
        switch (distributor) {
            case 14://奥克斯
                auth.setPlantform_connect("通过奥克斯智能家居远程控制技术和星络智能路由器，您可以通过智能路由器使用语音或者星络家居app控制家中的奥克斯设备（如空调），未来我们会不断完善可以控制的产品，实现更加丰富的功能。\n关于如何使用：\n1、请在app store或者应用宝等各大安卓市场下载最新版本的奥克斯A+APP，注册并登录。\n2、根据奥克斯A+APP提示添加奥克斯设备，并完成配网。\n3.打开星络家居app，家居页面中，点击添加智能设备，搜索设备品牌或型号，找到奥克斯智能设备，点击绑定平台账号，输入您在奥克斯A+APP注册的账号，完成绑定授权。\n4.现在您可以通过星络智能路由器来控制当前奥克斯账号下的设备。\n5.如果遇到不能控制设备，请拨打奥克斯官方电话4008268268");
                auth.setPlantform_des("奥克斯为您提供专业的多元化智能");
                auth.setPlantform_name("奥克斯智能家居");
                auth.setPlantform_service("由奥克斯智能家居提供服务");
                break;
            case 16://博世
                auth.setPlantform_connect("通过博世智能家居远程控制技术和星络智能路由器，您可以通过智能路由器使用语音或者星络家居app控制家中的博世设备（如空调），未来我们会不断完善可以控制的产品，实现更加丰富的功能。\n" +
                        "关于如何使用：\n" +
                        "1.请在app store或者应用宝等各大安卓市场下载最新版本的Home connect，注册并登录。\n" +
                        "2.根据Home connect提示添加博世设备，并完成配网。\n" +
                        "3.打开星络家居，点击添加智能设备，搜索设备品牌或型号，找到博世智能设备，点击绑定平台账号，输入您在Home connect注册的账号，完成绑定授权。\n" +
                        "4.现在您可以通过星络智能路由器来控制当前账号下的设备。\n" +
                        "5.如果遇到不能控制设备，请拨打博世官方电话400-831-0669。");
                auth.setPlantform_des("博世为您提供专业的多元化智能");
                auth.setPlantform_name("博世智能家居");
                auth.setPlantform_service("由博世智能家居提供服务");

                break;
            case 27://康佳
                auth.setPlantform_connect("通过康佳智能家居远程控制技术和星络智能路由器，您可以通过星络家居APP控制家中的康佳设备（如TV），未来我们会不断完善可以控制的产品，实现更加丰富的功能。\n" +
                        "关于如何使用：\n" +
                        "1、请在app store或者应用宝等各大安卓市场下载最新版本的康佳KiLink app，注册并登录。\n" +
                        "2、根据康佳KiLink app提示添加康佳设备，并完成配网。\n" +
                        "3、打开星络家居APP，在左上角的导航中，进入到第三方平台页面，找到康佳智能设备，点击绑定平台账号，输入您在康佳KiLink app注册的账号，完成绑定。\n" +
                        "4、现在您可以通过星络智能路由器来控制当前康佳KiLink账号下的设备。\n" +
                        "5、如果遇到不能控制设备，请拨打康佳官方电话：400-880-0016");
                auth.setPlantform_des("康佳为您提供专业的多元化智能服务");
                auth.setPlantform_name("康佳智能家居");
                auth.setPlantform_service("由康佳智能家居提供服务");
                break;
        }
        return auth;
    }


    /**
     * onGetThirdSuccess receives the filtered, matched list from getThird. onGotoThirdFail covers
     * both a failed query and an unsupported distributor.
     */
    public interface IThirdView extends IBaseView {

        void onGotoThirdFail();

        void onGetThirdSuccess(List<ThirdBean> thirdBeans);
    }

}
