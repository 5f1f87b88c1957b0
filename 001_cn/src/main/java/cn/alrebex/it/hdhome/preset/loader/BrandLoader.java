/*
 * Reads and writes brands in two tables: the preset brand table through the ILoader methods, and
 * the cached brand table through loadFromCache and the List overload of insertOrReplaceInTx.
 */
package cn.alrebex.it.hdhome.preset.loader;

import cn.alrebex.it.hddatabase.greendao.BrandEntity;
import cn.alrebex.it.hddatabase.greendao.cache.CacheBrandEntity;

import java.util.List;

public class BrandLoader extends BaseLoader<BrandEntity> {
    @Override
    public boolean insertOrReplaceInTx(Iterable<BrandEntity> list) {
        return brandEntityAction.insertOrReplaceInTx(list);
    }

    @Override
    public List<BrandEntity> loadFromDB() {
        return brandEntityAction.loadAll();
    }

    @Override
    public void insertToDB(BrandEntity entity) {
        brandEntityAction.insertOrReplace(entity);
    }

    public List<CacheBrandEntity> loadFromCache(){
        return cacheBrandEntityAction.loadAll();
    }

    /**
     * Null or empty input returns false without writing; otherwise it returns true whatever the
     * action does.
     */
    public boolean insertOrReplaceInTx(List<CacheBrandEntity> list) {
        boolean bre = false;
        if(list==null || list.size()<1){
            return bre;
        }
        cacheBrandEntityAction.insertOrReplaceInTx(list);
        return true;
    }
}
