/*
 * Keeps the stored scene list for the current family in step with a fresh list and answers lookups
 * on it. Each query and write is scoped by getFamilyId, which asks FamilyModel for the last family
 * of the user that UserModel last recorded, so results follow those two singletons' state.
 * insertList replaces the family's rows wholesale, while the other methods read rows, delete by
 * scene id, or change the is_new flag of one scene.
 */
package cn.alrebex.it.phone.scene.biz;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntityDao;
import cn.alrebex.it.hddatabase.greendao.action.SceneInfoEntityAction;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;

import java.util.List;

public class SceneInfoBiz {

    private SceneInfoEntityAction mAction = new SceneInfoEntityAction();

    /**
     * 将查询到的数据 插入到 数据库中
     */
    public void insertList(List<SceneInfoEntity> list) {
        // Old rows are loaded and deleted before the new list is stamped and inserted, so scenes
        // absent from the new list disappear locally; only rows of the current family are touched.
        List<SceneInfoEntity> oldList = loadAll();
        mAction.deleteInTx(oldList);
        for (SceneInfoEntity sceneInfoEntity : list) {
            // Overwrites whatever family id the incoming entity held with the current one, so the
            // family-filtered queries below can find it again.
            sceneInfoEntity.setFamily_id(getFamilyId());
        }
        mAction.insertList(list);
    }

    /**
     * 查询所有的 场景列表,条件查询，需要通过家的ID和账号来查询
     **/
    public List<SceneInfoEntity> loadAll() {
        List<SceneInfoEntity> list = mAction.eq(SceneInfoEntityDao.Properties.Family_id, getFamilyId()).queryAnd();
        return list;
    }

    /**
     * 查询所有的 自动场景列表,条件查询，需要通过家的ID和账号来查询
     **/
    public List<SceneInfoEntity> loadAllAuto() {
        List<SceneInfoEntity> list = mAction.eq(SceneInfoEntityDao.Properties.Family_id, getFamilyId())
                .eq(SceneInfoEntityDao.Properties.Scene_type, 1)
                .queryAnd();
        return list;
    }

    /**
     * 查询所有的 手动场景列表,条件查询，需要通过家的ID和账号来查询
     **/
    public List<SceneInfoEntity> loadAllManual() {
        List<SceneInfoEntity> list = mAction.eq(SceneInfoEntityDao.Properties.Family_id, getFamilyId())
                .eq(SceneInfoEntityDao.Properties.Scene_type, 0)
                .queryAnd();
        return list;
    }
    /**
     * 查询单个 场景，可以根据 场景的ID
     */
    public SceneInfoEntity findItemById(int id) {
        List<SceneInfoEntity> list = mAction.eq(SceneInfoEntityDao.Properties.Family_id, getFamilyId())
                .eq(SceneInfoEntityDao.Properties.Scene_id, id)
                .queryAnd();
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            // No match yields a fresh empty entity rather than null, unlike findItemByName, so
            // callers need not null-check but must tell a blank entity from a stored one.
            return new SceneInfoEntity();
        }
    }

    /**
     * 查询单个 场景，可以根据 场景的名称
     */
    public SceneInfoEntity findItemByName(String name) {
        List<SceneInfoEntity> list = mAction.eq(SceneInfoEntityDao.Properties.Family_id, getFamilyId())
                .eq(SceneInfoEntityDao.Properties.Scene_name, name)
                .queryAnd();
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 根据Scene_id删除一条数据
     */
    public void delete(int id) {
        List<SceneInfoEntity> list = mAction.eq(SceneInfoEntityDao.Properties.Family_id, getFamilyId())
                .eq(SceneInfoEntityDao.Properties.Scene_id, id).queryAnd();
        if (list != null && list.size() > 0) {
            // Every row of the family with this scene id is removed, not only the first.
            mAction.deleteInTx(list);
        }
    }

    public void updateSceneIsNew(int scene_id, boolean is_new) {
        List<SceneInfoEntity> list = mAction.eq(SceneInfoEntityDao.Properties.Family_id, getFamilyId())
                .eq(SceneInfoEntityDao.Properties.Scene_id, scene_id).queryAnd();
        if (list != null && list.size() > 0) {
            SceneInfoEntity sceneInfoEntity = list.get(0);
            // The flag is stored as an int, true as 1 and false as 0, and insertOrReplace writes
            // the changed row back; nothing happens when the scene is not stored.
            sceneInfoEntity.setIs_new(is_new ? 1 : 0);
            mAction.insertOrReplace(sceneInfoEntity);
        }
    }

    private long getUserId() {
        return UserModel.getInstance().getLastUserId();
    }

    private long getFamilyId() {
        return FamilyModel.getInstance().getLastFamilyId(getUserId());
    }
}
