/*
 * Adds family switching to the shared family presenter for the create-or-join screen, and hands
 * the switch to a new FamilyManagerHelper.
 */
package cn.alrebex.it.phone.modularity.presenter;

import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.logger.BHLog;

public class HomeCreateOrJoinFamilyFragmentPresenter extends BaseFamilyPresenter<HomeCreateOrJoinFamilyFragmentPresenter.ICreateOrJoinFamilyFragmentView> {


    public interface ICreateOrJoinFamilyFragmentView extends BaseFamilyPresenter.ICreateFamilyFragmentView {

    }

    public void switchFamily(FamilyBean targetFamily) {
        BHLog.i("BaseFamilyPresenter","begin to switch family,target family："+targetFamily);
        // A null target leaves the id at its initial 0, so the helper is asked to switch to family
        // 0.
        long targGid = 0;
        if (targetFamily != null) {
            targGid = targetFamily.getFamily_id();
        }
        FamilyManagerHelper mFmManagerHelper = new FamilyManagerHelper();
        mFmManagerHelper.switchFamily(targGid);
    }
}
