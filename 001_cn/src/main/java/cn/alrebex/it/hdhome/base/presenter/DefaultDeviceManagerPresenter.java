/*
 * Presenter base bound to a view interface that adds nothing beyond IDeviceView.
 */
package cn.alrebex.it.hdhome.base.presenter;

/**
 * <p/>FileName: DefaultDeviceManagerPresenter
 * 通用设备管理，这块需要以后根据产品逐个甄别
 */

public class DefaultDeviceManagerPresenter extends BaseDeviceManagerPresenter<DefaultDeviceManagerPresenter.IDefaultView> {
    public interface IDefaultView extends IDeviceView {
    }
}
