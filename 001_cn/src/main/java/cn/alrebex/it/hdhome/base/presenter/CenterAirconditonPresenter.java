/*
 * Presenter that adds nothing to BaseDeviceManagerPresenter, so its view gets all device events
 * and actions from it.
 */
package cn.alrebex.it.hdhome.base.presenter;

public class CenterAirconditonPresenter extends BaseDeviceManagerPresenter<CenterAirconditonPresenter.ICenterAirconditonManagerView> {

    private static final String TAG = CenterAirconditonPresenter.class.getSimpleName();


    public interface ICenterAirconditonManagerView extends BaseDeviceManagerPresenter.IDeviceView {

    }
}
