/*
 * Event with no data; receiving its type is the whole signal.
 */
package cn.alrebex.it.phone.bus;

public class SelectNewAdminEvent {

    public SelectNewAdminEvent() {
    }
}
