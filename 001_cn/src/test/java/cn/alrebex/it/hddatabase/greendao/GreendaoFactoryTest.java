/*
 * Uses each of GreendaoFactory's sessions: the home session, a per-user session that makeUser
 * switches, and the session from getsEncryptDaoSession. For each, it stores entities through an
 * action class, clears the session and reads them back. The assertions therefore see what was
 * written to the database, not cached objects. The per-user test also checks how makeUser treats a
 * repeated id, an empty id and a new id.
 */
package cn.alrebex.it.hddatabase.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.alrebex.it.hddatabase.greendao.action.EnvironmentEntityAction;
import cn.alrebex.it.hddatabase.greendao.action.FamilyAction;
import cn.alrebex.it.hddatabase.greendao.action.MessageEntityAction;
import cn.alrebex.it.hddatabase.greendao.action.ProductEntityAction;
import cn.alrebex.it.hddatabase.greendao.action.UserAction;
import cn.alrebex.it.hddatabase.greendao.action.UserJoinFamilyAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each database opens, stores an entity and reads it back through its action class. */
@RunWith(RobolectricTestRunner.class)
public class GreendaoFactoryTest {

    /**
     * The Robolectric application, in whose database directory makeUser creates user_<id> files.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void homeDatabaseKeepsUserAndTheFamiliesHeJoined() {
        // The session already exists when the test starts; the test never opens it.
        assertNotNull("opened by the Application", GreendaoFactory.getDaoSession());
        UserEntity user = new UserEntity();
        user.setUser_id(1001);
        user.setToken("t1");
        new UserAction().insert(user);
        FamilyEntity family = new FamilyEntity();
        family.setFamily_id(2001);
        family.setFamily_name("我的家");
        family.setRouter_list(Arrays.asList(7L, 8L));
        new FamilyAction().insertOrReplace(family);
        new UserJoinFamilyAction().insertIfNoExist(1001, 2001);
        // A second call for the same user and family. The single family read back below shows it
        // adds no second link.
        new UserJoinFamilyAction().insertIfNoExist(1001, 2001);

        // Clearing the session's identity scope makes the next query load from the database, so
        // the token and lists below come from storage.
        GreendaoFactory.getDaoSession().clear();
        UserEntity read = new UserAction().queryUserById(1001);
        assertEquals("t1", read.getToken());
        // The families are reached through the join rows, so this list rests on insertIfNoExist
        // above.
        List<FamilyEntity> families = read.getFamilies();
        assertEquals(1, families.size());
        assertEquals("我的家", families.get(0).getFamily_name());
        // The list of router ids survives storage with its order.
        assertEquals(Arrays.asList(7L, 8L), families.get(0).getRouter_list());
    }

    @Test
    public void userDatabaseIsOpenedPerUser() {
        // Opens or creates the database file user_42 and makes its session the current user
        // session.
        GreendaoFactory.makeUser(app, "42");
        DaoSession session = GreendaoFactory.getUserDaoSession();
        assertTrue(app.getDatabasePath("user_42").exists());
        MessageEntity msg = new MessageEntity();
        msg.setMsg_id(5);
        msg.setMsg_time(1000);
        msg.setContent("{\"method\":\"syn_add_member\"}");
        // The action writes to whichever user session is current, here user 42's.
        new MessageEntityAction().insertOrReplace(msg);
        assertEquals("{\"method\":\"syn_add_member\"}", new MessageEntityAction()
                .eq(MessageEntityDao.Properties.Msg_id, 5L).queryAnd().get(0).getContent());

        GreendaoFactory.makeUser(app, "42");
        // A repeated id keeps the same session object instead of reopening the file.
        assertSame("same user keeps its session", session, GreendaoFactory.getUserDaoSession());
        GreendaoFactory.makeUser(app, "");
        assertSame("an empty id changes nothing", session, GreendaoFactory.getUserDaoSession());
        // A new id switches the current session, so the action now reads user 43's table, which
        // has no messages.
        GreendaoFactory.makeUser(app, "43");
        assertTrue(app.getDatabasePath("user_43").exists());
        assertTrue("user 43 does not see user 42's messages", new MessageEntityAction().loadAll().isEmpty());
    }

    @Test
    public void userDatabaseKeepsARoomWithNoReadingsAsEmptyLists() {
        GreendaoFactory.makeUser(app, "44");
        EnvironmentEntity env = new EnvironmentEntity();
        env.setFamily_id(6001);
        env.setRoom_id(5001);
        // Empty lists are stored rather than null; reading back must give lists of size 0.
        env.setEnv_list(new ArrayList<>());
        env.setOptimize_devices(new ArrayList<>());
        new EnvironmentEntityAction().insertOrReplace(env);

        GreendaoFactory.getUserDaoSession().clear();
        // Read after clearing, so both lists come from storage.
        EnvironmentEntity read = new EnvironmentEntityAction().eq(EnvironmentEntityDao.Properties.Room_id, 5001L).queryAnd().get(0);
        assertEquals(0, read.getEnv_list().size());
        assertEquals(0, read.getOptimize_devices().size());
    }

    @Test
    public void presetDatabaseKeepsProductsWithTheirCompatibleModels() {
        assertNotNull("opened by the Application", GreendaoFactory.getsEncryptDaoSession());
        ProductEntity product = new ProductEntity();
        product.setProduct_id("p-1");
        product.setBrand_name("牌子");
        ProductEntity.Compat compat = new ProductEntity.Compat();
        compat.setCompat("M1");
        // Compatible models are a nested list of Compat objects stored with the product row and
        // read back with it.
        product.setCompat_list(Arrays.asList(compat));
        new ProductEntityAction().insertOrReplace(product);

        GreendaoFactory.getsEncryptDaoSession().clear();
        ProductEntity read = new ProductEntityAction().eq(ProductEntityDao.Properties.Product_id, "p-1").queryAnd().get(0);
        assertEquals("牌子", read.getBrand_name());
        assertEquals("M1", read.getCompat_list().get(0).getCompat());
    }
}
