/*
 * Tests the login manager against the local cloud: the user id, family list and current family
 * after the owner's login, a token login that the cloud refuses, and the family-loading step when
 * no user is stored.
 */
package cn.alrebex.it.hdhome.temp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.alrebex.it.hdhome.HomeCloud;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    @BeforeClass
    public static void startCloud() throws Exception {
        HomeCloud.start();
    }

    @AfterClass
    public static void stopCloud() {
        HomeCloud.stop();
    }

    @After
    public void logout() {
        HomeCloud.logout();
    }

    @Test
    public void loginLoadsTheFamiliesAndPicksTheCurrentFamily() throws Exception {
        HomeCloud.login(HomeCloud.OWNER);

        assertTrue(LoginManager.getInstance().isCloudLogin());
        assertEquals(2, LoginManager.getInstance().getLoginStatus());
        assertEquals(5001, UserModel.getInstance().getLastUserId());
        // The family list is read from the local database for user 5001, so the login must already
        // have stored the cloud's single family there.
        List<FamilyBean> families = FamilyModel.getInstance().getFamilyListFromDb(5001);
        assertEquals(1, families.size());
        FamilyBean current = FamilyModel.getInstance().getCurrentFamily();
        assertEquals(6001, current.getFamily_id());
        assertEquals("我的家", current.getFamily_name());
    }

    @Test
    public void aRefusedTokenLoginReportsTheFailure() throws Exception {
        HomeCloud.login(HomeCloud.OWNER);
        AtomicInteger code = new AtomicInteger();
        // Re-initialises the manager with the token "expired", which the cloud refuses, before
        // homeLogin is called.
        LoginManager.getInstance().init(0, "", "expired");
        LoginManager.getInstance().homeLogin(new HomeLoginCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                code.set(errorCode);
            }
        });
        // The failure arrives on a callback, so the test polls until a nonzero code is stored; the
        // refusal must carry code 666 and leave the status at -1.
        HomeCloud.await(() -> code.get() != 0);
        assertEquals(666, code.get());
        assertEquals(-1, LoginManager.getInstance().getLoginStatus());
    }

    @Test
    public void theFamilyStageEndsWithoutAStoredUser() {
        // Setting the last user id to -1 leaves no stored user. Because over is checked straight
        // after execute returns, the executor has to report completion synchronously in this case.
        UserModel.getInstance().setLastUserId(-1);
        AtomicBoolean over = new AtomicBoolean();
        new LoginInitExecutor().execute(true, result -> over.set(true));
        assertTrue(over.get());
    }
}
