/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: a tone (playable version) of a song. */
package com.rich.czlylibary.bean;

/**
 * a tone (playable version) of a song.
 */
public class ToneNew {
    private String id;
    private String copyrightId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCopyrightId() {
        return copyrightId;
    }

    public void setCopyrightId(String copyrightId) {
        this.copyrightId = copyrightId;
    }
}
