/*
 * Declares a presenter with no methods of its own whose IView adds nothing to IBaseView, leaving
 * only BasePresenter behaviour.
 */
package cn.alrebex.it.phone.visibleconversation.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;

public class VisibleConversationInvalidQrCodePresenter extends BasePresenter<VisibleConversationInvalidQrCodePresenter.IView> {
    public interface IView extends IBaseView {

    }
}
