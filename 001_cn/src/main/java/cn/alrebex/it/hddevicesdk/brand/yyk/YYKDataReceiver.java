/*
 * Turns each SDK listener callback into a YYKMessage and hands it to the subclass's onReceive on
 * the UI thread, so subclasses only implement onReceive.
 */
package cn.alrebex.it.hddevicesdk.brand.yyk;

import cn.alrebex.it.hdtoolkits.thread.ThreadManager;

import com.dorlavex.yaokansdk.callback.YaokanSDKListener;
import com.dorlavex.yaokansdk.model.YkMessage;
import com.dorlavex.yaokansdk.model.e.MsgType;

/**
 * YkData
 *
 */

 public abstract class YYKDataReceiver implements YaokanSDKListener{

    @Override
    public void onReceiveMsg(final MsgType msgType, final YkMessage yaokanMessage) {
        // deliver the message on the UI thread
        ThreadManager.getInstance().postUITask(new Runnable() {
            // Runs later on the UI thread, so the message type and SDK message are captured as
            // final values.
            @Override
            public void run() {
                // A null SDK message still reaches onReceive, as code 0 with empty msg and mac and
                // null data, and so reports isOk true.
                if (null == yaokanMessage) {
                    onReceive(new YYKMessage(msgType, 0, "", "", null));
                    return;
                }
                onReceive(new YYKMessage(msgType, yaokanMessage.getCode(), yaokanMessage.getMsg(), yaokanMessage.getMac(), yaokanMessage.getData()));
            }
        });

    }

    /**
     * on Data receive
     *
     * @param ykMessage YaokanMessage
     */
    public abstract void onReceive(YYKMessage ykMessage);
}
