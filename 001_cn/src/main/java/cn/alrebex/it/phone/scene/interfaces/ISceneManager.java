package cn.alrebex.it.phone.scene.interfaces;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.SceneObjectModeEntity;
import cn.alrebex.it.hddatabase.greendao.ScenePicEntity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.protocol.scene.response.CustomSceneListResponse;
import cn.alrebex.it.phone.scene.beans.SceneDetailBean;
import cn.alrebex.it.phone.scene.beans.SceneTemplateListBean;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneResourceListResponse;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneTemplateDetailResponse;

import java.util.List;

/**
 * Facade contract for scene operations. Most methods report through ISceneCallback instead of
 * returning; only getPicList, getPicBean and getPicUrl return a value directly.
 */
public interface ISceneManager {
    /**
     * Starts the scene module. It is paired with finish(), which ends it.
     */
    void init();

    void finish();

    /**
     * 获取场景页面自定义智慧场景模板列表；回调中即最终结果，直接从Response里取出结果，进一步处理（缓存/显示）
     * 场景模板，包括进入退出场景、睡觉场景、阅读场景、下班场景等等
     * @param callback
     */
    void getCustomSceneTemplateList(ISceneCallback<List<SceneTemplateListBean>> callback );

    /**
     * 拿到本地列表，调用施用场景，成功后在Response中返回场景编辑的SceneDetailBean（包含服务器创建的场景detail、edit详情）
     * 用Gson，builder，拼出发给服务器的内容，并发送创建请求
     * @param sceneID
     * @param callback
     */
    void applyCustomSceneTemplate(long sceneID, ISceneCallback<SceneInfoEntity> callback);

    /**
     * 通过场景id获取自定义场景模板详情
     * @param sceneID
     * @param callback
     */
    void getCustomSceneTemplateDetail(long sceneID, ISceneCallback<CustomSceneTemplateDetailResponse> callback);

    /**
     * 编辑场景，创建场景也调用这个，新场景的SceneID为-1
     * @param callback
     */
    void editCustomScene(SceneDetailBean sceneDetailBean, ISceneCallback<SceneInfoEntity> callback);

    /**
     * 获取场景对象在跳转编辑管理页面时
     * @param sceneID
     * @param callback
     */
    void getCustomSceneDetail(long sceneID, ISceneCallback<SceneDetailBean> callback);

    /**
     * 获取场景页面自定义智慧场景列表；回调中即最终结果，直接从Response里取出结果，进一步处理（缓存/显示）
     * 获取用户手动创建的场景及获取用户自动创建场景
     * @param callback
     */
    void getCustomSceneList(ISceneCallback<CustomSceneListResponse> callback);

    /**
     * 获取场景页面自定义智慧场景列表
     * 可以传场景类型，做场景类型的过滤
     * @param callback sceneType 1:手动 2:自动 3:用户手动、自动 4:场景中心、随居中心 5:用户手动、自动、场景中心、随居中心
     */
    void getCustomSceneList(ISceneCallback<CustomSceneListResponse> callback,int sceneType,int start,int size);

    /**
     * 删除自定义场景
     * @param sceneID
     * @param callback
     */
    void deleteCustomScene(long sceneID, ISceneCallback callback);

    /**
     * 执行自定义场景 （或执行推送的场景、场景中心、情景联动，点击跳转自定义场景）
     * @param sceneID
     * @param callback
     */
    void executeCustomScene(long sceneID, int sceneType, int controlState, ISceneCallback callback);

    /**
     * 主页自定义场景的排序
     * @param autoSceneIds 自动/联动的场景Id
     * @param customSceneIds 手动场景Id
     * @param callback 回调
     */
    void orderCustomScene(List<Integer> deleteOptionLst,List<Integer> autoSceneIds,List<Integer> customSceneIds, ISceneCallback callback);

    /**
     * 启动和暂停自定义场景
     * @param sceneID
     * @param isEnable false代表暂停/非激活状态，true代表启动/激活状态
     * @param callback
     */
    void enableCustomScene(long sceneID, boolean isEnable, ISceneCallback callback);

    /**
     * 修改场景名称
     * @param sceneID
     * @param sceneName
     * @param callback
     */
    void modifyCustomSceneName(long sceneID, String sceneName, ISceneCallback callback);


    /**
     * 主页自定义场景的排序
     *
     * @param customOptionLst  排序的场景的Id
     * @param callback 回调
     */
    void sortHomePageCustomScene(List<Integer> customOptionLst, ISceneCallback callback);

    /**
     * 从数据库中获取用户手动创建的场景及获取用户自动创建场景，组合显示到主页场景列表上
     * @param checkUpdate 是否检查更新的标志位，true:检查更新，false:不检查更新，直接从数据库取数据
     * @param callback
     */
    void getHomePageCustomSceneList(boolean checkUpdate, ISceneCallback<List<SceneInfoEntity>> callback);


    /**
     * 获取场景背景图资源列表（网络请求）
     * @param imgType 1:横版封面列表；2:竖版封面列表
     * @param callback
     */
    void getSceneResourceList(int imgType, ISceneCallback<CustomSceneResourceListResponse> callback);

    /**
     * 通过设备获取可控ModeList
     * @param deviceList
     * @param callback
     */
    void getSceneModelByDevices(List<RoomDevice> deviceList, ISceneCallback<List<SceneObjectModeEntity>> callback);

    /**
     * 按图片类型获取场景图片列表
     * @return
     */
    List<ScenePicEntity> getPicList(int imgType);

    /**
     * Looks up one picture by resource id. BaseCreateScenePresenter treats a null result as no
     * picture for that id.
     */
    ScenePicEntity getPicBean(long resourceID);

    /**
     * Returns the picture address for a resource id synchronously, without a callback.
     */
    String getPicUrl(long resourceID);

    /**
     * Takes no callback and returns nothing, so any result stays inside the implementation.
     */
    void getCustomSceneModel();

    /**
     * Sets the implementation's initialised flag from outside, apart from init().
     */
    void setInited(boolean inited);

    /**
     * Like getCustomSceneModel, any outcome is kept by the implementation rather than handed back
     * to the caller.
     */
    void getDifferenceModel(SceneDetailBean sceneDetailBean);
}
