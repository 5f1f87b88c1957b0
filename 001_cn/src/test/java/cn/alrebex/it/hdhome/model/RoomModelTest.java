/*
 * Drives the room model singleton against the local cloud that HomeCloud starts once per class,
 * checking both what the cloud returns and what the model keeps in its cache. Each test logs in as
 * the owner first and is logged out afterwards, so no session carries over into the next test. The
 * second test writes a device shortcut into an Android Parcel and reads it back, which Robolectric
 * makes possible on the JVM.
 */
package cn.alrebex.it.hdhome.model;

import static cn.alrebex.it.hdhome.HomeCloud.call;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import cn.alrebex.it.hdhome.HomeCloud;
import cn.alrebex.it.hdhome.base.network.model.entity.device.AirCleanerBean;
import cn.alrebex.it.hdhome.base.network.model.entity.room.AirCleanerShortcutContentBean;
import cn.alrebex.it.hdhome.base.network.model.entity.room.DeviceShortcut2;
import cn.alrebex.it.hdhome.base.network.model.entity.room.RoomOrderBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.protocol.room.bean.AddRoomBean;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rooms of the current family against the stand-in cloud, and the model's room cache. */
@RunWith(RobolectricTestRunner.class)
public class RoomModelTest {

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
    public void addRenameReorderAndDeleteRoom() throws Exception {
        HomeCloud.login(HomeCloud.OWNER);
        RoomModel model = RoomModel.getInstance();
        // The owner's family starts with two rooms; this first read straight from the cloud fixes
        // the baseline that the later steps compare against.
        assertEquals(List.of("客厅", "卧室"), names(roomsFromCloud()));

        // call blocks until the callback fires and returns its result; the new room's id is taken
        // from the first AddRoomBean in it.
        List<AddRoomBean> added = call(cb -> model.addRoom(6001, 5001, "书房", 0, 2, "study", cb));
        long id = added.get(0).getRoom_id();
        // The model must resolve the new id from its own cache, with no further cloud read.
        assertEquals("书房", model.getRoomInfoById(id).getRoom_name());

        // After the rename only the cache is checked: the renamed room must follow the two seeded
        // rooms, so the cached entry has to carry the new name.
        call(cb -> model.updateRoom("书房二", "study", id, 6001, 5001, cb));
        assertEquals(List.of("客厅", "卧室", "书房二"), names(model.getCacheRoomList()));

        List<RoomOrderBean> order = new ArrayList<>();
        // The new room gets order 0, and the seeded rooms 6101 and 6102 get 1 and 2, so a fresh
        // cloud read must list the new room first.
        long[] ids = {id, 6101, 6102};
        for (int i = 0; i < ids.length; i++) {
            RoomOrderBean bean = new RoomOrderBean();
            bean.setRoom_id(ids[i]);
            bean.setOrder(i);
            order.add(bean);
        }
        call(cb -> model.updateRoomOrder(6001, 5001, order, cb));
        assertEquals(List.of("书房二", "客厅", "卧室"), names(roomsFromCloud()));

        // Deletion is checked on both sides: the cache and a fresh cloud read must both be back to
        // the two seeded rooms.
        call(cb -> model.deleteRoom(id, 6001, cb));
        assertEquals(List.of("客厅", "卧室"), names(model.getCacheRoomList()));
        assertEquals(List.of("客厅", "卧室"), names(roomsFromCloud()));
    }

    @Test
    public void airCleanerShortcutKeepsItsAttributeThroughAParcel() throws Exception {
        HomeCloud.login(HomeCloud.OWNER);
        AirCleanerBean attribute = new AirCleanerBean();
        attribute.setPm25(35);
        AirCleanerShortcutContentBean content = new AirCleanerShortcutContentBean();
        content.setDevice_uuid("cleaner-1");
        content.setAttribute(attribute);
        DeviceShortcut2 shortcut = new DeviceShortcut2();
        shortcut.setShortcut_id(1);
        shortcut.setName("净化器");
        shortcut.setDevice_category_id(22);
        shortcut.setOrder(0);
        shortcut.setContent(content);

        // The parcel is written, rewound to position 0 and then read through CREATOR; without the
        // rewind the read would start at the end of the written data.
        Parcel parcel = Parcel.obtain();
        shortcut.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DeviceShortcut2 read = DeviceShortcut2.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The cast checks that the content comes back as the air-cleaner subtype and that its
        // nested attribute kept the value 35.
        assertEquals(35, ((AirCleanerShortcutContentBean) read.getContent()).getAttribute().getPm25());
    }

    /**
     * Reads the room list for the owner's family through the model, with TYPE_INVALID as the
     * message type, and waits on the callback through call.
     */
    private static List<RoomInfo> roomsFromCloud() throws InterruptedException {
        return call(cb -> RoomModel.getInstance().getRoomList(NetworkMsg.MSG_TYPE.TYPE_INVALID, 6001, 5001, cb));
    }

    /**
     * Keeps the list order, so assertions on names also check the order of the rooms.
     */
    private static List<String> names(List<RoomInfo> rooms) {
        List<String> names = new ArrayList<>();
        rooms.forEach(r -> names.add(r.getRoom_name()));
        return names;
    }
}
