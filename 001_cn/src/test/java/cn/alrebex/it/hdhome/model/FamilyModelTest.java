/*
 * Exercises families and members through FamilyModel and the join and create actions, logged in
 * against a cloud that HomeCloud starts once per class. Cloud calls run through HomeCloud.call,
 * and the test itself updates the model's cache after a rename or delete, as the screens do. The
 * invite test switches users with logout and login in turn, so both users act on the same cloud
 * family. The helpers keep list order, so the assertions also check the order the cloud returns.
 */
package cn.alrebex.it.hdhome.model;

import static cn.alrebex.it.hdhome.HomeCloud.await;
import static cn.alrebex.it.hdhome.HomeCloud.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import cn.alrebex.it.hdhome.HomeCloud;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.entity.family.MemberBean;
import cn.alrebex.it.hdhome.base.network.model.protocal.request.MdpSynDelMemberParamsBean;
import cn.alrebex.it.hdhome.model.action.JoinFamilyAction;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Families and members against the stand-in cloud, as the family screens' presenters call the model. */
@RunWith(RobolectricTestRunner.class)
public class FamilyModelTest {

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
    public void createRenameAndDeleteFamily() throws Exception {
        HomeCloud.login(HomeCloud.OWNER);
        FamilyModel model = FamilyModel.getInstance();

        FamilyBean created = HomeCloud.createFamily("新家");
        long id = created.getFamily_id();
        // The city comes from the create-family action's fixed arguments, which HomeCloud passes.
        assertEquals("深圳市", created.getCity_name());
        assertEquals("新家", model.getFamilyById(id).getFamily_name());

        // The cloud rename leaves the cached name to updateCacheFamilyName, which this test calls
        // next.
        call(cb -> model.updateFamily(id, "新家二", null, null, cb));
        model.updateCacheFamilyName(id, "新家二");
        assertEquals("新家二", model.getFamilyById(id).getFamily_name());
        assertEquals(List.of("我的家", "新家二"), names(call(cb -> model.getFamilyListFromCloud(5001, cb))));

        call(cb -> model.deleteFamily(id, cb));
        // Removes the deleted family from the cache, so that getFamilyById then returns null.
        model.delFamilyFromList(id);
        assertNull(model.getFamilyById(id));
        assertEquals(List.of("我的家"), names(call(cb -> model.getFamilyListFromCloud(5001, cb))));
    }

    @Test
    public void ownerInvitesByCode_memberJoins_ownerRemovesTheMember() throws Exception {
        HomeCloud.login(HomeCloud.OWNER);
        // The explicit type argument lets the lambda compile. The apply code is the first element
        // of the answer.
        String code = HomeCloud.<String[]>call(cb -> FamilyModel.getInstance().getApplyCode(6001, cb))[0];
        // Logging out before switching users releases the owner's channel, so the member's login
        // starts fresh.
        HomeCloud.logout();

        HomeCloud.login(HomeCloud.MEMBER);
        AtomicReference<FamilyBean> joined = new AtomicReference<>();
        new JoinFamilyAction().joinFamily(6001, code, new JoinFamilyAction.ICallBack() {
            @Override
            public void onSuccess(FamilyBean familyBean) {
                joined.set(familyBean);
            }

            @Override
            public void onFailed(String tag, int errorCode, String errorMsg) {
                fail(tag + " " + errorCode + " " + errorMsg);
            }
        });
        await(() -> joined.get() != null);
        // Joining puts the owner's family into the member's own family cache.
        assertEquals("我的家", FamilyModel.getInstance().getFamilyById(6001).getFamily_name());
        HomeCloud.logout();

        HomeCloud.login(HomeCloud.OWNER);
        FamilyModel model = FamilyModel.getInstance();
        // With the member joined, the member list holds both user ids, 5001 then 5002. After the
        // removal it holds 5001 alone.
        assertEquals(List.of(5001L, 5002L), userIds(call(cb -> model.getFamilyMembers(6001, cb))));
        call(cb -> model.removeMemberFromCloud(5002, 6001, cb));
        assertEquals(List.of(5001L), userIds(call(cb -> model.getFamilyMembers(6001, cb))));
    }

    @Test
    public void memberDeletedSyncKeepsTheOperatorsUserId() throws Exception {
        HomeCloud.login(HomeCloud.OWNER);
        // The ids arrive as strings of 19 digits, which is beyond a double's exact range of 2^53,
        // so the operator id must be parsed straight to a long to keep every digit.
        MdpSynDelMemberParamsBean sync = GsonUtil.jsonToObject("{\"msg_type\":\"fm.msg\",\"target_id\":0,\"content\":"
                + "{\"method\":\"fm.del_member\",\"family_id\":\"6342244249428161044\",\"user_id\":\"6342244249428161045\","
                + "\"operater_id\":\"6342244249428160464\"}}", MdpSynDelMemberParamsBean.class);
        assertEquals(6342244249428160464L, sync.getContent().getOperater_id());
    }

    /**
     * Keeps the cloud's order, so that the List.of comparisons also check the order of the
     * families.
     */
    private static List<String> names(List<FamilyBean> families) {
        List<String> names = new ArrayList<>();
        families.forEach(f -> names.add(f.getFamily_name()));
        return names;
    }

    private static List<Long> userIds(List<MemberBean> members) {
        List<Long> ids = new ArrayList<>();
        members.forEach(m -> ids.add(m.getUser_id()));
        return ids;
    }
}
