package cn.alrebex.it.audiodevice.response;

public class GetScheduleEventResponse {
}
