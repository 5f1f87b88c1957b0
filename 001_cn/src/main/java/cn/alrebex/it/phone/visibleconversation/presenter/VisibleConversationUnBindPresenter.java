/*
 * Presenter for an unbind screen whose view contract declares nothing beyond IBaseView.
 */
package cn.alrebex.it.phone.visibleconversation.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;

public class VisibleConversationUnBindPresenter extends BasePresenter<VisibleConversationUnBindPresenter.IView> {
    public interface IView extends IBaseView {
    }
}
