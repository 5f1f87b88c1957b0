/*
 * Event that carries a room id and that room's home item beans. It also exposes one shared
 * java.util.Observable through which such events can be broadcast to registered observers.
 */
package cn.alrebex.it.phone.bus;

import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import java.util.List;
import java.util.Observable;

public class AddRoomDeviceEvent {

    private static final Observable observable = new Observable() {

        @Override
        public void notifyObservers(Object data) {
            // Observable notifies only when its changed flag is set. This override sets the flag
            // only for AddRoomDeviceEvent data, so any other object reaches no observer. The base
            // call clears the flag again after notifying.
            if (data instanceof AddRoomDeviceEvent) {
                setChanged();
            }
            super.notifyObservers(data);
        }
    };

    public static Observable getObservable() {
        return observable;
    }

    private long roomId;
    private List<HomeItemBean> homeItemBeanList;

    public AddRoomDeviceEvent(long roomId, List<HomeItemBean> homeItemBeanList) {
        this.roomId = roomId;
        this.homeItemBeanList = homeItemBeanList;
    }

    public List<HomeItemBean> getHomeItemBeanList() {
        return homeItemBeanList;
    }

    public void setHomeItemBeanList(List<HomeItemBean> homeItemBeanList) {
        this.homeItemBeanList = homeItemBeanList;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
