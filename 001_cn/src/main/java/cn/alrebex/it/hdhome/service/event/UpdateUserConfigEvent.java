package cn.alrebex.it.hdhome.service.event;

/**
 * 修改过用户的Config信息
 */
public class UpdateUserConfigEvent {
}
