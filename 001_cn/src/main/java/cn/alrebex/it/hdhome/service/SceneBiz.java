/*
 * Converts scenes between the network bean SceneInfoBean and the database entity SceneEntity, and
 * stores, looks up and counts scenes through SceneAction and the DAO session. Writes convert bean
 * to entity and reads convert entity to bean, each through the two transfer methods. Every
 * database method is synchronized on the SceneBiz instance. Calls through one instance therefore
 * run one at a time, but separate instances do not lock each other.
 */
package cn.alrebex.it.hdhome.service;

import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.SceneEntity;
import cn.alrebex.it.hddatabase.greendao.SceneEntityDao;
import cn.alrebex.it.hddatabase.greendao.action.SceneAction;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneInfoBean;

import java.util.List;

/**
 * 场景操作的数据转化等业务.
 */

public class SceneBiz {
    /**
     * Copies only detail_pic, enable, icon, scene_id and scene_name, so bean fields such as type
     * and room id are not stored and are unset on a bean read back.
     */
    public SceneEntity transferSceneBean2Entity(SceneInfoBean sceneBean){
        SceneEntity sceneEntity = new SceneEntity();
        sceneEntity.setDetail_pic(sceneBean.getDetail_pic());
        sceneEntity.setEnable(sceneBean.getEnable());
        sceneEntity.setIcon(sceneBean.getIcon());
        sceneEntity.setScene_id(sceneBean.getScene_id());
        sceneEntity.setScene_name(sceneBean.getScene_name());

        return sceneEntity;
    }

    public SceneInfoBean transferSceneEntity2Bean(SceneEntity sceneEntity){
        SceneInfoBean sceneBean = new SceneInfoBean();
        sceneBean.setDetail_pic(sceneEntity.getDetail_pic());
        sceneBean.setEnable(sceneEntity.getEnable());
        sceneBean.setIcon(sceneEntity.getIcon());
        sceneBean.setScene_id(sceneEntity.getScene_id());
        sceneBean.setScene_name(sceneEntity.getScene_name());
        return sceneBean;
    }

    public synchronized void insertOrReplace(SceneInfoBean sceneBean){
        SceneAction sceneAction = new SceneAction();
        sceneAction.insertOrReplace(transferSceneBean2Entity(sceneBean));
    }

    /**
     * Calls insertOrReplace once per element, in list order. An empty list writes nothing, and a
     * null list throws NullPointerException at the for-each.
     */
    public synchronized void insertOrReplace(List<SceneInfoBean> sceneBeanList){
        SceneAction sceneAction = new SceneAction();
        for (SceneInfoBean sceneBean : sceneBeanList){
            sceneAction.insertOrReplace(transferSceneBean2Entity(sceneBean));
        }
    }

    public synchronized SceneInfoBean findScene(int sceneId){
        SceneAction sceneAction = new SceneAction();
        // If several rows share the id, only the first one returned is converted; when nothing
        // matches, the result is null.
        List<?> sceneEntities = sceneAction.eq(SceneEntityDao.Properties.Scene_id, sceneId).queryAnd();
        if (sceneEntities.isEmpty()) {
            return null;
        }
        SceneEntity sceneEntity = (SceneEntity) sceneEntities.get(0);
        return transferSceneEntity2Bean(sceneEntity);
    }

    public synchronized SceneInfoBean findSceneByName(String sceneName){
        SceneAction sceneAction = new SceneAction();
        List<?> sceneEntities = sceneAction.eq(SceneEntityDao.Properties.Scene_name, sceneName).queryAnd();
        if (sceneEntities.isEmpty()) {
            return null;
        }
        SceneEntity sceneEntity = (SceneEntity) sceneEntities.get(0);
        return transferSceneEntity2Bean(sceneEntity);
    }

    public synchronized long getSceneDBCount(){
        SceneEntityDao sceneEntityDao = GreendaoFactory.getDaoSession().getSceneEntityDao();
        return sceneEntityDao.count();
    }

}
