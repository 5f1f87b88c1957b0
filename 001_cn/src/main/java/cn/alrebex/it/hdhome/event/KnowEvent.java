/*
 * Event carrying a single boolean flag, set by the constructor and changeable through setKnow.
 */
package cn.alrebex.it.hdhome.event;

public class KnowEvent {
    private boolean know;

    public boolean isKnow() {
        return know;
    }

    public void setKnow(boolean know) {
        this.know = know;
    }

    public KnowEvent(boolean know) {
        this.know = know;
    }
}
