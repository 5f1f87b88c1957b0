/*
 * Shows confirmation dialogs for clearing all search history or deleting one history entry, and
 * passes the user's confirmation to the fragment view. Both dialogs live in one shared field.
 * onDetachView dismisses and clears that field before the base class detaches the view.
 */
package cn.alrebex.it.audiodevice.presenter;

import android.content.Context;
import android.view.View;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.interfaces.IAudioBaseView;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;

public class AudioSearchFragmentPresenter extends AudioBasePresenter<AudioSearchFragmentPresenter.IAudioSearchFragmentView> {

    private CommonDialog mClearSearchDialog;

    @Override
    public void onDetachView() {
        // Dismissed here so a dialog still showing is not left up after the view detaches. The
        // field is nulled so the next show builds a new dialog from the next context.
        if (mClearSearchDialog != null) {
            mClearSearchDialog.dismiss();
            mClearSearchDialog = null;
        }
        super.onDetachView();
    }

    public void showClearSearchDialog(Context context) {
        // An existing dialog, whichever method built it, is reused, with its title, texts and
        // listener overwritten.
        if (mClearSearchDialog == null) {
            mClearSearchDialog = new CommonDialog(context);
        }

        mClearSearchDialog.setCancelable(false);
        mClearSearchDialog.setDialogTitle(R.string.speaker_clear_search_history_title)
                .setDialogMessage(R.string.speaker_clear_search_history_confirmation)
                .setDialogEnsure(R.string.speaker_clear_search_history_ok)
                .setDialogCancel(R.string.speaker_clear_search_history_cancel)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        // Only the ensure button reaches the view, and only while mView is set;
                        // cancel does nothing.
                        if (mView != null) {
                            mView.onClearHistory();
                        }
                    }

                    @Override
                    public void onCancelClick(View view) {
                    }
                }).show();
    }

    public void showDeleteItemDialog(Context context, final int position) {
        if (mClearSearchDialog != null) {
            // Built anew so the clear-history title is not carried into this prompt.
            mClearSearchDialog.dismiss();
            mClearSearchDialog = null;
        }
        if (mClearSearchDialog == null) {
            mClearSearchDialog = new CommonDialog(context);
        }

        mClearSearchDialog.setCancelable(false);
        mClearSearchDialog.setDialogMessage(R.string.speaker_delete_search_history_item)
                .setDialogEnsure(R.string.ensure)
                .setDialogCancel(R.string.speaker_clear_search_history_cancel)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        if (mView != null) {
                            // The position captured when the dialog was opened is passed back
                            // unchanged, so the view can tell which entry to delete.
                            mView.onDeleteHistoryItem(position);
                        }
                    }

                    @Override
                    public void onCancelClick(View view) {
                    }
                }).show();
    }

    public interface IAudioSearchFragmentView<T> extends IAudioBaseView {
        void onClearHistory();

        void onDeleteHistoryItem(int position);
    }
}
