/*
 * Bridge plugin "setNavigationBarRight" that shows or hides the header's right view and sets its
 * text, icon and text color from page JSON; a failed icon load leaves the view blank.
 */
package com.alrebex.iot.me.plugins;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

import com.smarthome.hdjsbridge.CallBackFunction;

/**
 * NavigationBarRightPlugin
 */

public class NavigationBarRightPlugin extends BaseNavigationBarPlugin {


    public NavigationBarRightPlugin(TextView opTextView) {
        super(opTextView);
    }

    @Override
    public String getMethodName() {
        return "setNavigationBarRight";
    }

    @Override
    public void doMethod(String data, CallBackFunction function) {
        // 1、如果传入的json文本不为空显示，否则隐藏
        if (!TextUtils.isEmpty(data)) {
            opTextView.setVisibility(View.VISIBLE);
            // 2、设置文本
            String text = GsonUtil.getStringProp("text", data);
            // Text is always overwritten, with an empty string when missing, whereas the left
            // plugin keeps the old text.
            opTextView.setText(TextUtils.isEmpty(text) ? "" : text);
            // 3、设置图片，取到 image 的 url，设置到文本的左侧；备注：目前有可能为空
            String iconUrl = GsonUtil.getStringProp("image", data);
            if(TextUtils.isEmpty(iconUrl)){ // 若为空则清除图片
                clearImage();
            } else {
                // The text is set before the image, so a base64 image clears it at once and an
                // http image clears it when Glide delivers.
                setImg(iconUrl);
            }
            // 4、设置颜色
            String color = GsonUtil.getStringProp("color", data);
            if (color != null) {
                try {
                    // parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a named color. An
                    // unknown value throws IllegalArgumentException and an empty string throws
                    // StringIndexOutOfBoundsException; both are only logged, and the previous
                    // color stays.
                    opTextView.setTextColor(Color.parseColor(color));
                } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                    BHLog.e("NavigationBarRightPlugin", "setNavigationBarRight color error " + e.toString());
                }
            }
        } else {
            opTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setImgFail() {
        // Blank fallback: no drawables and no text, while the view stays visible.
        opTextView.setCompoundDrawables(null, null, null, null);
        opTextView.setText("");
    }

}
