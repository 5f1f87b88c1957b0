package com.dorlavex.yaokansdk.model;

/**
 * A hub's firmware download progress.
 */
public class DownloadResult {

    private String download;

    public String getDownload() {
        return download;
    }
}
