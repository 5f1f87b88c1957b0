/*
 * Static helpers that read bit n of a byte, either as a boolean or as 0 or 1.
 */
package com.branoro.iot.sdk.bluetooth.frame;

public class BitUtils {

    /**
     * 判断某一位是否为1 若为1 则返回true 若为0 则返回false
     *
     * @param one 字节
     * @param n   从0开始
     */
    public static boolean isBitSet(byte one, int n) {
        boolean ret = false;
        if (0 == n) {
            int a = one & 0x01;
            ret = (a > 0) ? true : false;
        } else {
            // For n from 0 to 7 this yields bit n, e.g. 0x0A with n=3 gives (10>>3)&1 = 1; the
            // n==0 branch gives the same result as this one.
            int b = (one >> n) & 0x01;
            ret = (b > 0) ? true : false;
        }
        return ret;
    }

    /**
     * 获取对应位的数据
     */
    public static int getBit(byte one,int n){
        int result = 0;
        if (0 == n) {
            int a = one & 0x01;
            result = a;
        } else {
            int b = (one >> n) & 0x01;
            result = b;
        }
        return result;
    }

}
