package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.annotation.SuppressLint;

/**
 * 魔屏对应后台属性
 */
@SuppressLint("ParcelCreator")
public class AiPadAttrbean extends BaseAttrBean{

}
