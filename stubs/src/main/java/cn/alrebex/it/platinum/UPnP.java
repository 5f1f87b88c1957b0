/* Stand-in for the Platinum UPnP JNI wrapper (cn.alrebex.it.platinum), whose native library no
 * registry serves and which can't load on a JVM. Without the native UPnP stack no media renderer
 * is ever discovered: start() reports no device, the chosen renderer is kept as given, and every
 * control call answers NO_RENDERER when none is chosen, FAILED when one is (it can't be reached). */
package cn.alrebex.it.platinum;

public class UPnP {
    /** Result of a control call when no media renderer is chosen. */
    public static final int NO_RENDERER = -1;
    /** Result of a control call to a chosen renderer that can't be reached. */
    public static final int FAILED = -2;

    /** Receives the UPnP stack's events: device added or removed, renderer state changes. */
    public interface EgEventListener {
        void onEvent(int eventType, int arg1, int arg2, String state);
    }

    private EgEventListener mEventListener;
    private String mDmsPath;
    private String mRendererUuid;

    public void setEventListener(EgEventListener listener) {
        mEventListener = listener;
    }

    /** Starts the control point and the media server sharing dmsPath; discovery finds nothing here. */
    public int start(String dmsPath) {
        mDmsPath = dmsPath;
        return 0;
    }

    /** Stops what start began. */
    public int stop() {
        return 0;
    }

    public int setmr(String uuid) {
        mRendererUuid = uuid;
        return 0;
    }

    public String getmr() {
        return mRendererUuid;
    }

    public int seturl(String url, String metaData) {
        return control();
    }

    public int setMetaData(String metaData) {
        return control();
    }

    public int play() {
        return control();
    }

    public int pause() {
        return control();
    }

    public int seek(String unit, String target) {
        return control();
    }

    public int next() {
        return control();
    }

    public int previous() {
        return control();
    }

    public int setVolume(int volume) {
        return control();
    }

    public int setPlayMode(String playMode) {
        return control();
    }

    public int getPositionInfo() {
        return control();
    }

    public int getMediaInfo() {
        return control();
    }

    public int getTransportInfo() {
        return control();
    }

    private int control() {
        return mRendererUuid == null ? NO_RENDERER : FAILED;
    }
}
