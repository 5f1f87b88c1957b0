/*
 * Stores scene picture resources and looks them up by resource type, mode type or resource id.
 * insertList replaces all rows of one resource type with a new list, and the list queries return
 * an empty list instead of null.
 */
package cn.alrebex.it.phone.scene.biz;

import cn.alrebex.it.hddatabase.greendao.ScenePicEntity;
import cn.alrebex.it.hddatabase.greendao.ScenePicEntityDao;
import cn.alrebex.it.hddatabase.greendao.action.ScenePicEntityAction;

import java.util.ArrayList;
import java.util.List;

public class ScenePicBiz {
    private ScenePicEntityAction mAction = new ScenePicEntityAction();


    public void insertList(List<ScenePicEntity> list) {
        // An empty list changes nothing. The resource type of the first item decides which old
        // rows are deleted, so the list is expected to share one type; rows of other types are
        // left alone.
        if (list.size() > 0) {
            ScenePicEntity scenePicEntity = list.get(0);
            List<ScenePicEntity> oldList = queryListByResourceType(scenePicEntity.getResource_type());
            mAction.deleteInTx(oldList);
            mAction.insertOrReplaceInTx(list);
        }
    }

    public List<ScenePicEntity> queryListByResourceType(int type) {
        List<ScenePicEntity> list = mAction.eq(ScenePicEntityDao.Properties.Resource_type, type).queryAnd();
        if (list == null || list.size() <= 0) {
            list = new ArrayList<>();
        }
        return list;
    }

    public List<ScenePicEntity> queryListByResourceTypeAndModeType(int type, int modeType) {
        List<ScenePicEntity> list = mAction.eq(ScenePicEntityDao.Properties.Resource_type, type)
                .eq(ScenePicEntityDao.Properties.Mode_type, modeType).queryAnd();
        if (list == null || list.size() <= 0) {
            list = new ArrayList<>();
        }
        return list;
    }

    public String getUrlById(long resourceId) {
        List<ScenePicEntity> list = mAction.eq(ScenePicEntityDao.Properties.Resource_id, resourceId).queryAnd();
        if (list != null && list.size() > 0) {
            return list.get(0).getResource_url();
        }
        // Empty string here, and a new blank entity in getEntityById, when the id is unknown; only
        // the first match is used.
        return "";
    }

    public ScenePicEntity getEntityById(long resourceId) {
        List<ScenePicEntity> list = mAction.eq(ScenePicEntityDao.Properties.Resource_id, resourceId).queryAnd();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return new ScenePicEntity();
    }
}
