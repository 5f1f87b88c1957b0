/*
 * Writes through the DAO session from DatabaseManager.get(), with no setup in the test. A media
 * vendor row is found again by platform and user id. A music category is found by the key that
 * MusicCategory.getId builds from 2 and "12".
 */
package cn.alrebex.it.smartshell.database.action;

import static org.junit.Assert.assertEquals;

import cn.alrebex.it.smartshell.database.greendao.MediaVendorEntityDao;
import cn.alrebex.it.smartshell.database.greendao.MusicCategoryDao;
import cn.alrebex.it.smartshell.database.model.MediaVendorEntity;
import cn.alrebex.it.smartshell.database.model.MusicCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shell's database, opened by the Application, stores and reads back through its manager. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    @Test
    public void shellDatabaseKeepsAuthorisationsAndCategories() {
        MediaVendorEntityDao vendors = DatabaseManager.get().getBaseDaoSession().getMediaVendorEntityDao();
        vendors.insertOrReplace(new MediaVendorEntity(null, "open-1", "QQMUSIC", "tok", "3600", 3, 701));
        // unique() returns the single row matching both QQMUSIC and user 701.
        MediaVendorEntity read = vendors.queryBuilder().where(MediaVendorEntityDao.Properties.Platform.eq("QQMUSIC"),
                MediaVendorEntityDao.Properties.UserId.eq(701)).build().unique();
        assertEquals("tok", read.getToken());

        MusicCategory category = new MusicCategory(2, 0, "12", "流行", null, null, 0);
        // buildId sets the key before the insert; load below derives the same key from 2 and "12".
        category.buildId();
        MusicCategoryDao categories = DatabaseManager.get().getBaseDaoSession().getMusicCategoryDao();
        categories.insertOrReplace(category);
        // detachAll empties the DAO's identity cache, so load reads the row back from the database
        // instead of returning the object just inserted.
        categories.detachAll();
        assertEquals("流行", categories.load(MusicCategory.getId(2, "12")).getCategory_name());
    }
}
