/*
 * Holds paging values size and begin. The no-argument constructor leaves both at 0, and the
 * two-argument constructor takes size first, then begin.
 */
package cn.alrebex.it.hdhome.entity.device.router;

/**
 * 分页参数：每页条数和起始位置
 */
public class PageBean {

    private int size;
    private int begin;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getBegin() {
        return begin;
    }

    public void setBegin(int begin) {
        this.begin = begin;
    }

    public PageBean() {
    }

    public PageBean(int size, int begin) {
        this.size = size;
        this.begin = begin;
    }
}
