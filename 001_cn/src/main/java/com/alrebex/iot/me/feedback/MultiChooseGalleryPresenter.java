/*
 * Gives the gallery activity every image in the external MediaStore as a PicBean, and filters out
 * the selected ones when the activity finishes. getAllPics queries synchronously on the calling
 * thread and hands the full list to the view before closing the cursor.
 */
package com.alrebex.iot.me.feedback;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;

import com.alrebex.iot.me.bean.PicBean;

import java.util.ArrayList;
import java.util.List;

public class MultiChooseGalleryPresenter extends BasePresenterImpl<MultiChooseGalleryPresenter.IMultiChooseGalleryView> {

    public static final String TAG = MultiChooseGalleryPresenter.class.getSimpleName();

    public void getAllPics(Context context) {
        List<PicBean> picBeanList = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        // A null cursor means no view callback, so the gallery stays empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                byte[] data= cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // drop the trailing terminator byte of the stored path
                String uri = new String(data, 0, data.length-1);
                PicBean picBean = new PicBean(name, uri, false);
                picBeanList.add(picBean);
            }
            if (mView != null) {
                mView.updateGallery(picBeanList);
            }
            cursor.close();
        }
    }

    public List<PicBean> getChoosePic(List<PicBean> picBeanList){
        if(picBeanList == null){
            // Null input returns null. Otherwise the result is a new list of the selected beans in
            // input order, empty when none are selected.
            return null;
        }
        List<PicBean> result = new ArrayList<>();
        for (PicBean picBean: picBeanList) {
            if (picBean.getSelected()) {
                result.add(picBean);
            }
        }
        return result;
    }

    public interface IMultiChooseGalleryView extends IBaseView {
        /**
         * 刷新图库
         */
        void updateGallery(List<PicBean> picBeanList);
    }
}
