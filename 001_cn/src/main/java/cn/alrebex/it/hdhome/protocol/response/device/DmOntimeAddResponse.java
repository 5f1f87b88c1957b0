/*
 * Carries the timer id returned after a timer is added, kept as a string.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

public class DmOntimeAddResponse {
    private String timer_id;

    public String getTimer_id() {
        return timer_id;
    }

    public void setTimer_id(String timer_id) {
        this.timer_id = timer_id;
    }
}
