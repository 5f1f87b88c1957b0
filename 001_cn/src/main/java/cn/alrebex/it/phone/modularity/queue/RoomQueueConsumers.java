package cn.alrebex.it.phone.modularity.queue;

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.service.event.RoomQueueConsumeEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.logger.BHLog;

import java.util.List;

/**
 * Function:其他页面(非主页)消费者线程
 * <p/>
 */

public class RoomQueueConsumers implements Runnable {


    public static final String TAG = RoomQueueConsumers.class.getSimpleName();


    @Override
    public void run() {
        try {
            // The loop has no exit of its own. It ends only when an exception escapes, such as an
            // interrupt while waiting in take or in sleep.
            while (true) {
                BHLog.e(TAG, "consume start");
                List<RoomInfo> roomInfoList = RoomQueueManager.getInstance().consume();
                EventBusUtils.post(new RoomQueueConsumeEvent(roomInfoList));
                // At most one event is posted per SLEEP ms (1000 ms), even when more lists are
                // waiting.
                Thread.sleep(RoomQueueManager.SLEEP);
                BHLog.e(TAG, "consume end");
            }
        } catch (InterruptedException e) {
            BHLog.e(TAG, "InterruptedException=" + e.getMessage());
            e.printStackTrace();
        } catch (IllegalStateException e) {
            BHLog.e(TAG, "IllegalStateException=" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            BHLog.e(TAG, "Exception=" + e.getMessage());
            e.printStackTrace();
        }
    }


}
