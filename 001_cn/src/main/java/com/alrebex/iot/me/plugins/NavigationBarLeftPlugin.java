/*
 * Bridge plugin "setNavigationBarLeft" that shows, hides and decorates the header's left view from
 * page JSON, falling back to the go-back selector icon when an icon cannot be loaded.
 */
package com.alrebex.iot.me.plugins;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;

import com.alrebex.iot.R;
import com.smarthome.hdjsbridge.CallBackFunction;

public class NavigationBarLeftPlugin extends BaseNavigationBarPlugin {



    public NavigationBarLeftPlugin(TextView opTextView) {
        super(opTextView);
    }

    @Override
    public void doMethod(String data, CallBackFunction function) {

        // 1、如果传入的json文本不为空显示，否则隐藏
        if (!TextUtils.isEmpty(data)) {
            opTextView.setVisibility(View.VISIBLE);
            // 2、设置图片，取到 icon 的 url，设置到文本的左侧；备注：目前有可能为空
            String iconUrl = GsonUtil.getStringProp("icon", data);
            if (iconUrl != null && !iconUrl.isEmpty()) {
                // A base64 icon is applied before the text below is set. An http icon arrives
                // later, and setImgSuccess then clears whatever text step 3 set.
                setImg(iconUrl);
            } else { // 若为空则清除图片
                clearImage();
            }
            // 3、设置文本
            String text = GsonUtil.getStringProp("text", data);
            // Missing or empty text leaves the view's previous text in place.
            if (text != null && !text.isEmpty()) {
                opTextView.setText(text);
            }
        } else {
            // Null or empty data uses INVISIBLE, so the view still holds its place in the header
            // layout.
            opTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public String getMethodName() {
        return "setNavigationBarLeft";
    }

    @Override
    public void setImgFail() {
        // The fallback is the go-back selector, placed left of empty text in the same way
        // setImgSuccess places a loaded icon.
        Drawable drawable = AppTrace.getContext().getResources()
                .getDrawable(R.drawable.selector_header_goback);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        opTextView.setCompoundDrawables(drawable, null, null, null);
        opTextView.setText("");
    }
}
