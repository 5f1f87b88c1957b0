/*
 * Holds the fields of one share message, filled by the seven-argument constructor or by setters,
 * and supplies the thumbnail as bytes, building a default one from the launcher icon when none was
 * given.
 */
package cn.alrebex.it.hdtoolkits.share;

import android.graphics.Bitmap;

import cn.alrebex.it.hdtoolkits.R;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.bitmap.ImageUtils;

/**
 * 商品分享实体
 */

public class ShareEntity {

    /**
     * Width and height passed to ImageUtils.scale when the default thumbnail is built.
     */
    private static final int THUMB_SIZE = 150;

    private int mMsgType; // 消息类型
    private String mTitle; // 消息标题
    private String mDestinationUrl; // 目标链接
    private String mDescription; // 描述文本内容
    private String mSourceUrl; // 图片url
    /**
     * Encoded image bytes rather than a Bitmap; null means getThumbBmp will build and cache the
     * default.
     */
    private byte[] mThumbBmp; // 分享的Bitmap
    private String mNumber;//短信分享使用的电话号码

    public ShareEntity(int type, String title, String destinationUrl, String description,
                       String sourceUrl, byte[] thumbBmp, String number) {
        mMsgType = type;
        mTitle = title;
        mDestinationUrl = destinationUrl;
        mDescription = description;
        mSourceUrl = sourceUrl;
        mThumbBmp = thumbBmp;
        mNumber = number;
    }

    public ShareEntity() {
    }

    public String getDestinationUrl() {
        return mDestinationUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public String getSourceUrl() {
        return mSourceUrl;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDestinationUrl(String destinationUrl) {
        this.mDestinationUrl = destinationUrl;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setMsgType(int msgType) {
        this.mMsgType = msgType;
    }

    public void setSourceUrl(String sourceUrl) {
        this.mSourceUrl = sourceUrl;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getmNumber() {
        return mNumber;
    }

    public void setmNumber(String mNumber) {
        this.mNumber = mNumber;
    }

    public byte[] getThumbBmp() {
        // Lazy default: the launcher icon is recoloured, scaled to 150 by 150 and encoded as JPEG,
        // and the bytes are stored so later calls skip this work; it needs AppTrace.getContext()
        // to be available.
        if (mThumbBmp == null) {
            Bitmap bmp = ImageUtils.getBitmap(AppTrace.getContext().getResources(), R.mipmap.ic_launcher);
            Bitmap thumbBmp = ImageUtils.changeColor(bmp); // 针对微信分享，图片修改为逻辑上主色调
            thumbBmp = ImageUtils.scale(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);//压缩
            mThumbBmp = ImageUtils.bitmap2Bytes(thumbBmp, Bitmap.CompressFormat.JPEG);//转为bytes
        }
        return mThumbBmp;
    }

    /**
     * Passing null makes the next getThumbBmp call rebuild the default thumbnail.
     */
    public void setThumbBmp(byte[] thumbBmp) {
        this.mThumbBmp = thumbBmp;
    }
}
