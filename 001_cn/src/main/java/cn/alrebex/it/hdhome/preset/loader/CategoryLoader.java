/*
 * Reads and writes categories in two tables: the preset table through ILoader and
 * loadCategoryById, and the cache table through the loadFromCache overloads and the List overload
 * of insertOrReplaceInTx.
 */
package cn.alrebex.it.hdhome.preset.loader;

import cn.alrebex.it.hddatabase.greendao.CacheCategoryEntityDao;
import cn.alrebex.it.hddatabase.greendao.CategoryEntity;
import cn.alrebex.it.hddatabase.greendao.CategoryEntityDao;
import cn.alrebex.it.hddatabase.greendao.cache.CacheCategoryEntity;

import java.util.List;

public class CategoryLoader extends BaseLoader<CategoryEntity> {
    @Override
    public boolean insertOrReplaceInTx(Iterable<CategoryEntity> list) {
        return categoryEntityAction.insertOrReplaceInTx(list);
    }

    @Override
    public List<CategoryEntity> loadFromDB() {
        return categoryEntityAction.loadAll();
    }

    @Override
    public void insertToDB(CategoryEntity entity) {
        categoryEntityAction.insertOrReplace(entity);
    }

    public CategoryEntity loadCategoryById(int id){
        List<CategoryEntity>  entities = categoryEntityAction.eq(CategoryEntityDao.Properties.Id,id).queryAnd();
        // Returns the first matching row, or null when none exists.
        return entities != null &&entities.size()>0?entities.get(0):null;
    }

    /**
     * Because this overload takes a long, it returns every cached category of one family; passing
     * an int such as 5 selects the id lookup below instead.
     */
    public List<CacheCategoryEntity> loadFromCache(long family_id){
        return cacheCategoryEntityAction.eq(CacheCategoryEntityDao.Properties.Family_id,family_id).queryAnd();
    }

    public CacheCategoryEntity loadFromCache(int cid){
        List<CacheCategoryEntity>  entities = cacheCategoryEntityAction.eq(CacheCategoryEntityDao.Properties.Id,cid).queryAnd();
        // Returns the first row with this category id, or null.
        return entities != null &&entities.size()>0?entities.get(0):null;
    }

    /**
     * Null or empty input returns false without writing; otherwise it returns true and ignores the
     * action's result.
     */
    public boolean insertOrReplaceInTx(List<CacheCategoryEntity> list) {
        boolean bre = false;
        if(list==null || list.size()<1){
            return bre;
        }
        cacheCategoryEntityAction.insertOrReplaceInTx(list);
        return true;
    }
}
