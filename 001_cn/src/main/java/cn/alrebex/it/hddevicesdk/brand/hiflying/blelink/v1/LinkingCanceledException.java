/*
 * Checked exception, visible only inside this package, for a linking run that was canceled.
 */
package cn.alrebex.it.hddevicesdk.brand.hiflying.blelink.v1;

class LinkingCanceledException extends Exception {
    public LinkingCanceledException() {
    }

    public LinkingCanceledException(String detailMessage) {
        super(detailMessage);
    }
}
