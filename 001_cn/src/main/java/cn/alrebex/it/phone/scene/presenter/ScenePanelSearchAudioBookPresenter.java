/*
 * Presenter for searching audio books from a scene panel. Its view is told through onSearchResult
 * whether a search produced results, and matches are held as a list of MusicSearch records.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.smartshell.database.model.MusicSearch;

import java.util.List;

public class ScenePanelSearchAudioBookPresenter extends BasePresenter<ScenePanelSearchAudioBookPresenter.IView> {

    private static final String TAG = ScenePanelSearchAudioBookPresenter.class.getSimpleName();

    private List<MusicSearch> musicSearchResult;

    public void searchAudioBook() {
    }

    public interface IView extends IBaseView {
        void onSearchResult(boolean isResult);
    }
}
