/*
 * A generic MVP view that receives either data or an error, each tagged with an int key.
 */
package cn.alrebex.it.audiodevice.interfaces;

import cn.alrebex.it.common.ui.mvp.IBaseView;

public interface IAudioBaseView<T> extends IBaseView {

    public void updateData(int key, T object);

    public void onGetDataError(int key, T t);
}
