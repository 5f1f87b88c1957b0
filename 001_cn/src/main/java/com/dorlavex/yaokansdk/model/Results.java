package com.dorlavex.yaokansdk.model;

/**
 * A brand as the brand list shows it, with its sort letter and pinyin.
 */
public class Results {

    private String name;
    private int bid;
    private String sortLetters;
    private String cp;

    public Results(String name, int bid) {
        this.name = name;
        this.bid = bid;
    }

    public String getName() {
        return name;
    }

    public int getBid() {
        return bid;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }
}
