/*
 * Presenter for the help and feedback screen. Its only work is turning an image file path into a
 * Base64 string, and its view interface declares no callbacks.
 */
package com.alrebex.iot.me.feedback;

import android.graphics.Bitmap;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdtoolkits.bitmap.ImageUtils;

public class HelpFeedbackPresenter extends BasePresenter<HelpFeedbackPresenter.IHelpFeedbackView> {
    public static final String TAG = "HelpFeedbackPresenter";
    private static final int MAX_WIDTH = 40;
    private static final int MAX_HEIGHT = 40;

    public HelpFeedbackPresenter() {
    }

    public String getBase64FromPicUri(String path) {
        // Loads the image through ImageUtils.getImage with 540 and 960 as arguments, then encodes
        // that returned bitmap rather than the file itself.
        Bitmap compressBitmap = ImageUtils.getImage(path, 540f, 960f);
        String base64 = ImageUtils.bitmapToBase64(compressBitmap);
        return base64;
    }



    @Override
    public void onAttachView(IHelpFeedbackView view) {
        super.onAttachView(view);

    }

    public interface IHelpFeedbackView extends IBaseView {

    }
}
