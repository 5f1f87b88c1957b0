/*
 * Reads and deletes scene ordering records of the current family, and writes new ones, all through
 * a single SceneOrderEntityAction. Each query and delete first works out the family id from the
 * last user id. Results therefore follow whichever user and family were last recorded at the
 * moment of the call. Filters are chained eq conditions joined with queryAnd.
 */
package cn.alrebex.it.hdhome.service;

import cn.alrebex.it.hddatabase.greendao.SceneOrderEntity;
import cn.alrebex.it.hddatabase.greendao.SceneOrderEntityDao;
import cn.alrebex.it.hddatabase.greendao.action.SceneOrderEntityAction;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;

import java.util.List;

public class SceneSortBiz {

    private SceneOrderEntityAction actionScene = new SceneOrderEntityAction();

    /**
     * The entity is written as given with insertOrReplace and no family is set here, so the caller
     * must fill in the family id for the later family-scoped lookups to find it.
     */
    public void insertSort(SceneOrderEntity sceneOrderEntity) {
        actionScene.insertOrReplace(sceneOrderEntity);
    }

    public SceneOrderEntity findSort(int sceneId) {
        List<SceneOrderEntity> sceneOrderEntityList = actionScene.eq(SceneOrderEntityDao.Properties.Family_id, getFamilyId()).eq(SceneOrderEntityDao.Properties.Scene_id, sceneId).queryAnd();
        // When several rows match, only the first is returned; no match gives null.
        if (sceneOrderEntityList != null && sceneOrderEntityList.size() > 0) {
            return sceneOrderEntityList.get(0);
        }
        return null;
    }

    public List<SceneOrderEntity> findAllSort() {
        List<SceneOrderEntity> deviceSortEntityList = actionScene.eq(SceneOrderEntityDao.Properties.Family_id, getFamilyId()).queryAnd();
        return deviceSortEntityList;
    }

    public void deleteAllSort() {
        List<SceneOrderEntity> sceneOrderEntityList = actionScene.eq(SceneOrderEntityDao.Properties.Family_id, getFamilyId()).queryAnd();
        actionScene.deleteInTx(sceneOrderEntityList);
    }

    public void deleteSort(int sceneId) {
        List<SceneOrderEntity> sceneOrderEntityList = actionScene.eq(SceneOrderEntityDao.Properties.Family_id, getFamilyId()).eq(SceneOrderEntityDao.Properties.Scene_id, sceneId).queryAnd();
        actionScene.deleteInTx(sceneOrderEntityList);
    }

    /**
     * Two lookups: the last user id, then that user's last family id.
     */
    private long getFamilyId() {
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);

        return familyId;
    }
}
