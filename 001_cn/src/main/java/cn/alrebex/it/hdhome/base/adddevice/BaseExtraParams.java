package cn.alrebex.it.hdhome.base.adddevice;

import android.os.Parcelable;

/**
 * 设备添加辅助信息接口
 */
public interface BaseExtraParams extends Parcelable {
}
