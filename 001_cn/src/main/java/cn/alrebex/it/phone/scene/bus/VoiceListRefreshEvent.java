package cn.alrebex.it.phone.scene.bus;

/**
 * Posted with a voice command typed for a manual scene.
 */
public class VoiceListRefreshEvent {

    private String voiceName;

    public VoiceListRefreshEvent(String voiceName) {
        this.voiceName = voiceName;
    }

    public String getVoiceName() {
        return voiceName;
    }
}
