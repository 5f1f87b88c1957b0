/*
 * Reads and deletes the owner's messages through MessageModel's static calls, against a cloud that
 * HomeCloud starts once per class. Creating and then deleting a family makes the cloud leave a
 * message, which the test finds and deletes. A logout follows each test.
 */
package cn.alrebex.it.hdhome.model;

import static cn.alrebex.it.hdhome.HomeCloud.call;
import static org.junit.Assert.assertEquals;

import cn.alrebex.it.hdhome.HomeCloud;
import cn.alrebex.it.hdhome.base.network.model.entity.message.MessageBean;
import cn.alrebex.it.hdhome.protocol.message.response.GetMsgListResponse;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The user's messages against the stand-in cloud, which leaves one for each family event. */
@RunWith(RobolectricTestRunner.class)
public class MessageModelTest {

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
    public void messageListRead_messageDeleted() throws Exception {
        HomeCloud.login(HomeCloud.OWNER);
        long familyId = HomeCloud.createFamily("临时的家").getFamily_id();
        call(cb -> FamilyModel.getInstance().deleteFamily(familyId, cb));

        List<MessageBean> messages = messages();
        // After the family is created and deleted, the list holds exactly one message, titled
        // syn_delete_family.
        assertEquals(1, messages.size());
        assertEquals("syn_delete_family", messages.get(0).getTitle());

        // Deletes by msg_id, passed in an array, and the same query then returns no messages.
        call(cb -> MessageModel.mgDeleteMsgList(5001, new long[]{messages.get(0).getMsg_id()}, cb));
        assertEquals(0, messages().size());
    }

    private static List<MessageBean> messages() throws InterruptedException {
        // The same query serves both reads, so the empty second result reflects the deletion
        // alone.
        GetMsgListResponse page = call(cb -> MessageModel.mgGetMsgList(5001, 0, 0, 111, 0, 20, 0, cb));
        return page.getMsg_list();
    }
}
