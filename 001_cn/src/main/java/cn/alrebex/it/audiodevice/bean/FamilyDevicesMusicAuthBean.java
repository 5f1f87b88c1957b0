package cn.alrebex.it.audiodevice.bean;

public class FamilyDevicesMusicAuthBean {
}
