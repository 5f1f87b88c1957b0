/*
 * Adapts this package's Observer to the UDP receiver's observer interface. Each added observer
 * gets two adapters, one for UDP type 1 and one for type 2, both registered with the receiver and
 * remembered in the map. removeObserver uses the map to unregister exactly those two adapters.
 * Both methods synchronize on the singleton, which keeps the map and the receiver's registrations
 * in step.
 */
package app.smart.sdk.manager.udp.receiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.udp.broadcast.UdpReceiver;

/**
 * Registers observers by command id with the UDP receiver, for broadcast and unicast packets
 * alike.
 */
public class UdpReceiverManager {

    private static final UdpReceiverManager INSTANCE = new UdpReceiverManager();

    /**
     * Keyed by the caller's observer instance, so a second addObserver with the same instance is
     * ignored rather than registering duplicate adapters.
     */
    private final Map<Observer, List<UdpReceiver.Observer>> registered = new HashMap<>();

    public static UdpReceiverManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addObserver(final Observer observer) {
        if (observer == null || registered.containsKey(observer)) {
            return;
        }
        List<UdpReceiver.Observer> adapters = new ArrayList<>();
        // One adapter per UDP type, so the observer receives both kinds of packet the class
        // comment names.
        for (final int udpType : new int[]{1, 2}) {
            UdpReceiver.Observer adapter = new UdpReceiver.Observer() {
                @Override
                public int getUdpType() {
                    return udpType;
                }

                @Override
                public List<Integer> getCmdTypes() {
                    // Each adapter forwards straight to the observer. Because the observer is
                    // raw-typed here, the result is passed unchecked, and a mismatched T fails
                    // only inside the observer.
                    return observer.getCommandIds();
                }

                @Override
                public void onResult(Object result, String ip) {
                    observer.onReceived(result, ip);
                }

                @Override
                public String getName() {
                    return observer.getName();
                }
            };
            adapters.add(adapter);
            UdpReceiver.getInstance().addObserver(adapter);
        }
        registered.put(observer, adapters);
    }

    public synchronized void removeObserver(Observer observer) {
        // An observer that was never added, or was already removed, has no entry, and nothing is
        // unregistered.
        List<UdpReceiver.Observer> adapters = registered.remove(observer);
        if (adapters != null) {
            for (UdpReceiver.Observer adapter : adapters) {
                UdpReceiver.getInstance().removeObserver(adapter);
            }
        }
    }

    /**
     * T must fit the type parsed for the commands: DeviceScanInfo, String, SetPwdResult or
     * SetRouterInfoResult.
     */
    public interface Observer<T> {
        void onReceived(T result, String ip);

        String getName();

        List<Integer> getCommandIds();

        int getPriority();
    }
}
