package cn.alrebex.it.common.ui.mvp;

/**
 * View基本接口，其它view都继承此接口。
 *
 */
public interface IView {

}
