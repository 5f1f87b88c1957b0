/*
 * Groups three int tag constants, 50 to 52, in one shared interface.
 */
package cn.alrebex.it.hdhome.base.utils;

public interface Tag {
    int TAG_EDIT_MEMBER_NAME = 50;
    int TAG_EDIT_USER_NAME = 51;
    int TAG_EDIT_DEVICE_NAME = 52;
}
