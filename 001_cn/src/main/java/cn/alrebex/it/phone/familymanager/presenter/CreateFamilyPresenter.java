/*
 * Asks a new FamilyManagerHelper to switch the active family to the chosen family's id; the view
 * contract adds nothing to ICreateFamilyFragmentView.
 */
package cn.alrebex.it.phone.familymanager.presenter;

import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.modularity.presenter.BaseFamilyPresenter;

public class CreateFamilyPresenter extends BaseFamilyPresenter<CreateFamilyPresenter.IFRManagerView> {

    public interface IFRManagerView extends ICreateFamilyFragmentView { }

    /**
     * switch family
     */
    public void switchFamily(FamilyBean target) {
        BHLog.i("BaseFamilyPresenter", "begin to switch family,target family：" + target);
        // A null target leaves the id at 0, and that 0 is what gets passed to the helper.
        long targetFamilyId = 0;
        if (target != null) {
            targetFamilyId = target.getFamily_id();
        }
        FamilyManagerHelper mFmManagerHelper = new FamilyManagerHelper();
        mFmManagerHelper.switchFamily(targetFamilyId);
    }

}
