/*
 * Looks up web app records by product id, category id or plugin id, and the URL getters return the
 * app path of the match as its URL. Every lookup takes the first matching row. deleteWebApp
 * removes the record and also, when present, its folder on disk.
 */
package cn.alrebex.it.hdhome.preset.loader;

import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.WebAppInfoEntity;
import cn.alrebex.it.hddatabase.greendao.WebAppInfoEntityDao;
import cn.alrebex.it.hdtoolkits.file.FileUtils;

import java.io.File;
import java.util.List;

/**
 * WebAppInfoEntity  Loader
 */
public class WebAppLoader extends BaseLoader<WebAppInfoEntity> {

    private static String TAG = WebAppLoader.class.getSimpleName();

    @Override
    public boolean insertOrReplaceInTx(Iterable<WebAppInfoEntity> list) {
        return webAppInfoEntityAction.insertOrReplaceInTx(list);
    }

    @Override
    public List<WebAppInfoEntity> loadFromDB() {
        return webAppInfoEntityAction.loadAll();
    }

    @Override
    public void insertToDB(WebAppInfoEntity entity) {
        webAppInfoEntityAction.insertOrReplace(entity);
    }

    public WebAppInfoEntity loadInfoByPid(String pid){
        List<WebAppInfoEntity> entities = webAppInfoEntityAction.eq(WebAppInfoEntityDao.Properties.Product_id,pid).queryAnd();
        // Returns null when no row matches this product id.
        return entities!=null&&entities.size()>0?entities.get(0):null;
    }

    public WebAppInfoEntity loadInfoByCid(int cid){
        List<WebAppInfoEntity> entities = webAppInfoEntityAction.eq(WebAppInfoEntityDao.Properties.Category_id,cid).queryAnd();
        return entities!=null&&entities.size()>0?entities.get(0):null;
    }

    /**
     * Unlike the String overload, this one matches the plugin id column, not the product id.
     */
    @Deprecated
    public String loadUrlByPid(long pid){
        String url = null;
        List<WebAppInfoEntity> entities = webAppInfoEntityAction.eq(WebAppInfoEntityDao.Properties.H5plugin_id,pid).queryAnd();
        if(entities!=null&&entities.size()>0){
            WebAppInfoEntity entity = entities.get(0);
            url = getUrlByEntity(entity);
        }
        return url;
    }

    public String loadUrlByPid(String pid){
        String url = null;
        // An empty pid returns null without querying.
        if(!TextUtils.isEmpty(pid))
        {
            List<WebAppInfoEntity> entities = webAppInfoEntityAction.eq(WebAppInfoEntityDao.Properties.Product_id,pid).queryAnd();
            if(entities!=null&&entities.size()>0){
                WebAppInfoEntity entity = entities.get(0);
                url = getUrlByEntity(entity);
            }
        }
        return url;
    }
    public String loadUrlByCid(int cid){
        String url = null;
        // Returns null when no row for the category id exists.
        List<WebAppInfoEntity> entities = webAppInfoEntityAction.eq(WebAppInfoEntityDao.Properties.Category_id,cid).queryAnd();
        if(entities!=null&&entities.size()>0){
            WebAppInfoEntity entity = entities.get(0);
            url = getUrlByEntity(entity);
        }
        return url;
    }

    private String getUrlByEntity(WebAppInfoEntity entity){
        // The stored app path serves as the URL for all three URL getters.
        return entity.getAppPath();
    }

    public boolean deleteWebApp(String pid){
        // Starts as true, so a missing record, or a record whose folder is absent, still counts as
        // success.
        boolean success = true;
        //根据pid查找实体
        WebAppInfoEntity entity = loadInfoByPid(pid);
        if(entity != null){
            String path = entity.getAppPath();
            // The record is deleted before the folder, so a failed folder delete returns false
            // after the record is already gone.
            webAppInfoEntityAction.deleteByKey(pid);
            //若文件夹存在则delete掉
            if(!TextUtils.isEmpty(path) && new File(path).exists()){
                // In this case the result reflects only the file deletion.
                success = FileUtils.deleteFilesInDir(path);
            }
        }
        return success;
    }

}
