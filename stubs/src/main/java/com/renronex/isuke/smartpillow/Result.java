package com.renronex.isuke.smartpillow;

/*
 * Stand-in for the smart-pillow SDK's result bean (com.renronex.isuke.smartpillow), whose other
 * parts are in the app: the real-time frame handed to the app as JSON ({type, data}).
 */

public class Result {
    private String type;
    private Data data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
