/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: a singer. */
package com.rich.czlylibary.bean;

/**
 * a singer.
 */
public class SingerNew {
    private String id;
    private String name;
    private int fullSongTotal;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFullSongTotal() {
        return fullSongTotal;
    }

    public void setFullSongTotal(int fullSongTotal) {
        this.fullSongTotal = fullSongTotal;
    }
}
