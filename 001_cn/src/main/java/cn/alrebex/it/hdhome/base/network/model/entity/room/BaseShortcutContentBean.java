/*
 * Roots every shortcut content type and adds nothing to a parcel: its constructor reads nothing
 * and writeToParcel writes nothing, so a subclass calling super first starts its own fields at the
 * same place. The shortcut list parser leaves a bare instance for categories it does not map.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.room;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc:快捷方式content基类
 * 结果返回时由于content数据类型的不一致，要保证能正常解析，基类里不定义属性
 * 其他具体的类里定义，该类如果要调用get,set方法，利用强转，子类上调用
 */

public class BaseShortcutContentBean implements Parcelable {
    public BaseShortcutContentBean(){

    }

    protected BaseShortcutContentBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }

    @Override
    public int describeContents() {
        // No file descriptors are parceled, so no content flags are reported.
        return 0;
    }

    public static final Creator<BaseShortcutContentBean> CREATOR = new Creator<BaseShortcutContentBean>() {
        @Override
        public BaseShortcutContentBean createFromParcel(Parcel in) {
            return new BaseShortcutContentBean(in);
        }

        @Override
        public BaseShortcutContentBean[] newArray(int size) {
            return new BaseShortcutContentBean[size];
        }
    };
}
