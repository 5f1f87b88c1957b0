/*
 * Stores each user's last family, and the last room in that family, through
 * UseBehaviorHistoryEntityAction. Reads give 0 for a user with no family and -1 for a room no
 * longer recorded.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The last family and room of a user: one row per user, a new family forgets the old room. */
@RunWith(RobolectricTestRunner.class)
public class UseBehaviorHistoryEntityActionTest {

    @Test
    public void lastFamilyAndRoomPerUser() {
        UseBehaviorHistoryEntityAction action = new UseBehaviorHistoryEntityAction();
        // A user with no row reads family 0.
        assertEquals(0, action.getLastFamilyId(601));
        action.setLastFamilyId(601, 11);
        action.setLastRoomId(601, 11, 5);
        // A second room for the same family replaces the first.
        action.setLastRoomId(601, 11, 6);
        // Another user's row is kept apart and is not affected by user 601's changes.
        action.setLastFamilyId(602, 12);
        assertEquals(11, action.getLastFamilyId(601));
        assertEquals(6, action.getLastRoomId(601, 11));
        action.setLastFamilyId(601, 13);
        assertEquals(13, action.getLastFamilyId(601));
        // Switching user 601 to family 13 dropped the room kept for family 11.
        assertEquals(-1, action.getLastRoomId(601, 11));
        assertEquals(12, action.getLastFamilyId(602));
    }
}
