package cn.alrebex.it.hdhome.service.event;

/**
 * 场景有变化时，发出此事件
 */
public class SceneChangedEvent {
}
