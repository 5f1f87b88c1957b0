package cn.alrebex.it.audiodevice.response;

/**
 * 定时事件列表（dm_get_event_list）的回复类型；请求方没有读取其中的字段
 */
public class GetScheduleEventResponse {
}
