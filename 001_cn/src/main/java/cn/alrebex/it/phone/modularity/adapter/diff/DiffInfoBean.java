/*
 * Carries the single refresh tag chosen by DeviceItemDiffCallBack as the payload of a DiffUtil
 * change.
 */
package cn.alrebex.it.phone.modularity.adapter.diff;

/**
 * Diff payload，保存刷新的标识位
 */
public class DiffInfoBean {

    private int diffTag;

    public DiffInfoBean(int diffTag) {
        this.diffTag = diffTag;
    }

    public int getDiffTag() {
        return diffTag;
    }

    public void setDiffTag(int diffTag) {
        this.diffTag = diffTag;
    }
}
