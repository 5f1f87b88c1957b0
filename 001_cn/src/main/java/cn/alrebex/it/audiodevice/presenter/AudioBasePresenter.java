/*
 * Base presenter for audio views. It owns one AudioNetWorkPresenter, created in the constructor,
 * and sends requests through it in getMusicDatas. Each result or failure is forwarded to the
 * attached view. onDetachView destroys and clears that network presenter before the base detach
 * runs, so any later getMusicDatas call does nothing.
 */
package cn.alrebex.it.audiodevice.presenter;

import cn.alrebex.it.audiodevice.interfaces.IAudioBaseView;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.logger.BHLog;

import java.util.List;
import java.util.Map;

/**
 * 播放器-功能类Presenter
 *
 */
public class AudioBasePresenter<T extends IAudioBaseView> extends BasePresenterImpl<T> {
    private String TAG = AudioBasePresenter.class.getSimpleName();
    protected AudioNetWorkPresenter mAudioNetWorkPresenter;


    public AudioBasePresenter() {
        mAudioNetWorkPresenter = new AudioNetWorkPresenter();
    }

    @Override
    public void onDetachView() {
        if(mAudioNetWorkPresenter != null) {
            mAudioNetWorkPresenter.destroy();
            mAudioNetWorkPresenter = null;
        }
        super.onDetachView();
    }

    /**
     * The srcType argument goes to httpReq as the request type, and the same number comes back in
     * the callback so the view can tell responses apart.
     */
    public void getMusicDatas(final int srcType,Map<String, Object> map) {

        if(mAudioNetWorkPresenter != null)
            mAudioNetWorkPresenter.httpReq(srcType, map, new IAudioData.IAudioDataCallback() {
            @Override
            public <T> void callback(int requestType, List<T> data) {
                BHLog.i(TAG, "getMusicDatas requestType is: " + requestType);
                // Checked in both callbacks because a response can arrive after the view has been
                // detached.
                if (mView != null) {
                    mView.updateData(requestType, data);
                }

            }

            @Override
            public <T> void fail(int requestType, Object obj) {
                if (mView != null) {
                    mView.onGetDataError(requestType, obj);
                }


            }
        });
    }



}
