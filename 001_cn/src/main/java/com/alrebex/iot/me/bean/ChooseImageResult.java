package com.alrebex.iot.me.bean;

import java.util.List;

/**
 * The answer to the help page's "choose image" bridge call, sent as JSON: the status (0 picked,
 * -1 cancelled), the picked files and their pictures as Base64.
 */
public class ChooseImageResult {
    private int code;
    private List<String> imgPath;
    private List<String> imgData;

    public ChooseImageResult(int code, List<String> imgPath) {
        this.code = code;
        this.imgPath = imgPath;
    }

    public void setImgData(List<String> imgData) {
        this.imgData = imgData;
    }
}
