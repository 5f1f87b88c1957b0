/*
 * Reads a device's Bluetooth MAC from its decoded attributes and forwards music content requests
 * to the source that MusicContentFactory builds. Every public request method ends in the
 * three-argument initData. That method logs the position and passes position, params and callback
 * to reqMusicContent on a freshly built music source. A missing params or callback is passed on as
 * null.
 */
package cn.alrebex.it.audiodevice.presenter;

import android.text.TextUtils;

import cn.alrebex.it.audiodevice.bean.RoomAudioDeviceAttrBean;
import cn.alrebex.it.audiodevice.content.MusicContentFactory;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.logger.BHLog;

import java.util.List;
import java.util.Map;

public class AudioNetWorkPresenter implements IAudioData {
    private final String TAG = AudioNetWorkPresenter.class.getSimpleName();
    /**
     * Stays null when the constructor gets no device or the attributes fail to decode. Otherwise
     * it holds the colon-free upper-case MAC, or an empty string when the attribute has no MAC.
     */
    private String mac = null;

    public AudioNetWorkPresenter() {

    }

    // 从设备属性中读取蓝牙MAC地址
    public AudioNetWorkPresenter(RoomDevice roomDevice) {
        if (roomDevice == null) {
            BHLog.i(TAG, "roomDevice is null so return!");
        } else {
            RoomAudioDeviceAttrBean mRoomAudioDeviceAttrBean = roomDevice.decodeAttributeAlways(RoomAudioDeviceAttrBean.class);
            if (mRoomAudioDeviceAttrBean == null) {
                BHLog.i(TAG, "getDlnaDevicesUuid mRoomAudioDeviceAttrBean is null so return!");
            } else {
                mac = procAiRouterMacToRightString(mRoomAudioDeviceAttrBean.getBt_mac(), ':');
                BHLog.i(TAG, "mac is: " + mac);
            }
        }
    }

    public void destroy() {
        BHLog.i(TAG, "destroy");
    }

    public void httpReq(int methodId, Map<String, Object> params, IAudioDataCallback callback) {

        initData(methodId, params, callback);

    }

    @Override
    public <T> List<T> initData(int position) {

        // Results reach only a callback, and this overload passes none, so it always returns null.
        initData(position, null, null);

        return null;
    }

    @Override
    public void initData(int position, IAudioDataCallback callback) {
        initData(position, null, callback);
    }

    @Override
    public void initData(int position, Map<String, Object> params, IAudioDataCallback callback) {

        BHLog.i(TAG, "---- initData ---- position = " + position);

        MusicContentFactory.getInstance().buildMusicSource().reqMusicContent(position, params, callback);

    }

    /**
     * 去除源字符串中的指定字符并转为大写。
     *
     * @param charSequences 源字符串。
     * @param chElemData    要去除的字符。
     * @return 转换后的字符串。
     */
    public String procAiRouterMacToRightString(final String charSequences, char chElemData) {

        // Null and empty input both give an empty string. Otherwise every char other than
        // chElemData is kept in order and the result is upper-cased, so "aa:bb:cc:dd:ee:ff" with
        // ':' becomes "AABBCCDDEEFF".
        String result = "";

        if (TextUtils.isEmpty(charSequences)) {
            BHLog.i(TAG, "procAiRouterMacToRightString sourceString is:" + charSequences);
            result = "";
        } else {
            StringBuffer stringBuffer = new StringBuffer("");
            int tempSize = charSequences.length();
            // 循环判定每个数据是否和依据数据不同．
            for (int i = 0; i < tempSize; i++) {
                if (charSequences.charAt(i) != chElemData) {
                    stringBuffer.append(charSequences.charAt(i));
                }
            }

            //转为大写
            result = stringBuffer.toString().toUpperCase();
        }

        return result;
    }

}
