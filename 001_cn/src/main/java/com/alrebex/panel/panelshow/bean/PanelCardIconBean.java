package com.alrebex.panel.panelshow.bean;

/**
 * One picture of a card at one size (x by y cells).
 */
public class PanelCardIconBean {
    private int x;
    private int y;
    private String img;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
