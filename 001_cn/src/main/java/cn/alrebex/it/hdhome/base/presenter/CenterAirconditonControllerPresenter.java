/*
 * Presenter whose device tracking and actions all come from BaseDeviceManagerPresenter; its view
 * interface only narrows the device view type.
 */
package cn.alrebex.it.hdhome.base.presenter;

public class CenterAirconditonControllerPresenter extends BaseDeviceManagerPresenter<CenterAirconditonControllerPresenter.ICenterAirconditonControllerManagerView> {

    private static final String TAG = CenterAirconditonControllerPresenter.class.getSimpleName();


    public interface ICenterAirconditonControllerManagerView extends BaseDeviceManagerPresenter.IDeviceView {

    }
}
