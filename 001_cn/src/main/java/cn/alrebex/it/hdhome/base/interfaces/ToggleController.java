package cn.alrebex.it.hdhome.base.interfaces;

/**
 * Fragment 切换展示Header 和 Footer
 */

public interface ToggleController {
    /**
     * 切换展示Header 和Footer
     *
     * @param isShowHeader 展示或隐藏Header
     * @param isShowFooter 展示或隐藏Footer
     */
    void toggleHeaderAndFooter(boolean isShowHeader, boolean isShowFooter);


    /**
     * 切换展示Header 和Footer
     *
     * @param isShowHeader 展示或隐藏Header
     * @param isShowFooter 展示或隐藏Footer
     * @param isAnim       是否需要动画
     */
    void toggleHeaderAndFooter(boolean isShowHeader, boolean isShowFooter, boolean isAnim);

}
