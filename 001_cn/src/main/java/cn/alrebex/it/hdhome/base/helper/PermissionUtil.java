package cn.alrebex.it.hdhome.base.helper;

public class PermissionUtil {
}
