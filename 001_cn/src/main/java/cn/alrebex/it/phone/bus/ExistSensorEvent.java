/*
 * Event that carries one flag, isNoBody, set at construction and changeable through setNoBody.
 */
package cn.alrebex.it.phone.bus;

public class ExistSensorEvent {

    private boolean isNoBody;

    public boolean isNoBody() {
        return isNoBody;
    }

    public ExistSensorEvent(boolean isNoBody) {
        this.isNoBody = isNoBody;
    }

    public void setNoBody(boolean noBody) {
        isNoBody = noBody;
    }
}
