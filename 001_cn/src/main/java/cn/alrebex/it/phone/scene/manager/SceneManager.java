/*
 * Scene facade. Every method, including getManualSceneList, which is not part of the interface,
 * forwards its arguments unchanged to the SceneManagerService object fetched when the SceneManager
 * is constructed. It then returns that service's result or leaves the callback to the service. The
 * class keeps no state of its own, so presenters create a new SceneManager for each request.
 * Lifecycle handling (init, finish, setInited) and all request work happen in the service, which
 * decides any call order they need.
 */
package cn.alrebex.it.phone.scene.manager;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.SceneObjectModeEntity;
import cn.alrebex.it.hddatabase.greendao.ScenePicEntity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.protocol.scene.response.CustomSceneListResponse;
import cn.alrebex.it.phone.scene.beans.SceneDetailBean;
import cn.alrebex.it.phone.scene.beans.SceneTemplateListBean;
import cn.alrebex.it.phone.scene.interfaces.ISceneCallback;
import cn.alrebex.it.phone.scene.interfaces.ISceneManager;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneResourceListResponse;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneTemplateDetailResponse;

import java.util.List;

// 此类作为场景门面，外界所有场景请求、结果通知都通过此类，方法内具体怎么实现，与外界无关
public class SceneManager implements ISceneManager{
    /**
     * Only field, taken from getInstance at construction; whatever state lasts between calls lives
     * in the service, not in this facade.
     */
    private final SceneManagerService sceneManagerService = SceneManagerService.getInstance();


    @Override
    public void init() {
        // Start-up is delegated as is; nothing here guards against init being called twice or not
        // at all.
        sceneManagerService.init();
    }

    @Override
    public void finish() {
        // Counterpart of init, passed straight to the service.
        sceneManagerService.finish();
    }

    @Override
    public void getCustomSceneTemplateList(ISceneCallback<List<SceneTemplateListBean>> callback) {
        sceneManagerService.getCustomSceneTemplateList(callback);
    }

    @Override
    public void getCustomSceneTemplateDetail(long sceneID, ISceneCallback<CustomSceneTemplateDetailResponse> callback) {
        sceneManagerService.getCustomSceneTemplateDetail(sceneID, callback);
    }

    @Override
    public void applyCustomSceneTemplate(long sceneID, ISceneCallback<SceneInfoEntity> callback) {
        sceneManagerService.applyCustomSceneTemplate(sceneID, callback);
    }

    @Override
    public void editCustomScene(SceneDetailBean sceneDetailBean, ISceneCallback<SceneInfoEntity> callback) {
        // BaseCreateScenePresenter.editScene reaches the service through this call, and its onFail
        // branches on the code the service reports.
        sceneManagerService.editCustomScene(sceneDetailBean, callback);
    }

    @Override
    public void getCustomSceneDetail(long sceneID, ISceneCallback<SceneDetailBean> callback) {
        sceneManagerService.getCustomSceneDetail(sceneID, callback);
    }

    @Override
    public void getCustomSceneList(ISceneCallback<CustomSceneListResponse> callback) {
        sceneManagerService.getCustomSceneList(callback);
    }

    @Override
    public void getCustomSceneList(ISceneCallback<CustomSceneListResponse> callback, int sceneType,int start,int size) {
        // Paged variant: sceneType, start and size are forwarded exactly as given, with no range
        // checks in this method.
        sceneManagerService.getCustomSceneList(callback,sceneType,start,size);
    }

    public void getManualSceneList(ISceneCallback<CustomSceneListResponse> callback){
        // Uses the service's two-argument overload with scene type 0 and no paging values, a
        // separate path from the four-argument call above.
        sceneManagerService.getCustomSceneList(callback,0);
    }

    /**
     * Marked deprecated but still forwards the delete to the service unchanged.
     */
    @Deprecated
    @Override
    public void deleteCustomScene(long sceneID, ISceneCallback callback) {
        sceneManagerService.deleteCustomScene(sceneID, callback);
    }

    @Override
    public void executeCustomScene(long sceneID, int sceneType, int controlState, ISceneCallback callback) {
        // sceneType and controlState are passed through without interpretation.
        sceneManagerService.executeCustomScene(sceneID, sceneType, controlState, callback);
    }

    @Override
    public void orderCustomScene(List<Integer> deleteOptionLst, List<Integer> autoSceneIds, List<Integer> customSceneIds, ISceneCallback callback) {
        // The three id lists go to the service in the same parameter order; this method neither
        // copies nor checks them.
        sceneManagerService.orderCustomScene(deleteOptionLst,autoSceneIds,customSceneIds,callback);
    }

    @Override
    public void enableCustomScene(long sceneID, boolean isEnable, ISceneCallback callback) {
        sceneManagerService.enableCustomScene(sceneID,isEnable,callback);
    }

    @Override
    public void modifyCustomSceneName(long sceneID, String sceneName, ISceneCallback callback) {
        sceneManagerService.modifyCustomSceneName(sceneID, sceneName, callback);
    }

    @Override
    public void sortHomePageCustomScene(List<Integer> customOptionLst, ISceneCallback callback) {
        sceneManagerService.sortHomePageCustomScene(customOptionLst, callback);
    }

    @Override
    public void getHomePageCustomSceneList(boolean checkUpdate, ISceneCallback<List<SceneInfoEntity>> callback) {
        sceneManagerService.getHomePageCustomSceneList(checkUpdate, callback);
    }

    @Override
    public void getSceneResourceList(int sceneResourceType, ISceneCallback<CustomSceneResourceListResponse> callback) {
        // sceneResourceType is the value the interface calls imgType (1 horizontal covers, 2
        // vertical covers).
        sceneManagerService.getSceneResourceList(sceneResourceType, callback);
    }

    @Override
    public void getSceneModelByDevices(List<RoomDevice> deviceList, ISceneCallback<List<SceneObjectModeEntity>> callback) {
        // BaseCreateScenePresenter.checkDeviceModel calls this only after finding devices that
        // have no mode entry.
        sceneManagerService.getSceneModelByDevices(deviceList, callback);
    }

    @Override
    public List<ScenePicEntity> getPicList(int sceneResourceType) {
        // Synchronous, unlike the callback methods: the list is the return value.
        return sceneManagerService.getPicList(sceneResourceType);
    }

    @Override
    public ScenePicEntity getPicBean(long resource_id) {
        // Whatever the service returns for the id is passed back; getIconPosition treats null as
        // not found.
        return sceneManagerService.getPicBean(resource_id);
    }

    @Override
    public String getPicUrl(long resource_id) {
        return sceneManagerService.getPicUrl(resource_id);
    }

    @Override
    public void getCustomSceneModel() {
        // This and the next two methods return nothing and take no callback, so any result stays
        // inside the service.
        sceneManagerService.getCustomSceneModel();
    }

    @Override
    public void setInited(boolean inited) {
        sceneManagerService.setInited(inited);
    }

    @Override
    public void getDifferenceModel(SceneDetailBean sceneDetailBean) {
        sceneManagerService.getDifferenceModel(sceneDetailBean);
    }
}
