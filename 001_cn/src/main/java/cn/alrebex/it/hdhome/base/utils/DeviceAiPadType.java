package cn.alrebex.it.hdhome.base.utils;

/**
 * <p>Description : AI PAD设备型号 </p>
 */
public interface DeviceAiPadType {

    /*
    智愿可视对讲
    */
    String CW5 = "000c86f665";
    /*
    智愿2 可视对讲
     */
    String CW2 = "000c86f662";

    /*
    智愿3 可视对讲
     */
    String CW3 = "000c86f663";
    /*
    智愿4,对讲ai pro版
     */
    String CW4_PRO = "00066ad39f";

    //老版本 AI Pad 序列号
    String CW1 = "00066ff17f";
}
