package cn.alrebex.it.phone.bus;

/**
 * Posted when an alert dialog closes, to tell a code scanner whether to scan again.
 */
public class ScanCodeEvent {

    private boolean scan;

    public ScanCodeEvent(boolean scan) {
        this.scan = scan;
    }
}
