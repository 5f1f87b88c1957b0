/*
 * Produces and scrambles an unlock payload: convertRandomArr rotates a 16x16 table,
 * getUnencryptedData samples cells of such a table into index/value pairs plus a sum byte, and
 * getEncryptedData masks a payload with bytes from a hash of the parameters and MAC and with a
 * time-based keystream.
 */
package com.welvorix.blelib;

import java.util.Date;

class UnlockObj {

    private byte[] mm;

    public byte[] getMm() {
        return mm;
    }

    public void setMm(byte[] mm) {
        this.mm = mm;
    }

    public static byte[][] convertRandomArr(int offset) {
        // Placeholder for the 16x16 device lookup table
        byte[][] rrandom = new byte[16][16];
        // checkRandom aliases rrandom, so each pass rotates all 256 cells left by one in place;
        // each source cell is one ahead of its target, so it is read before it is overwritten.
        byte[][] checkRandom = rrandom;
        for (int i = 0; i < offset; i++) {
            byte start = rrandom[0][0];
            int num = 0;
            for (int m = 0; m < 16; m++) {
                for (int n = 0; n < 16; n++) {
                    if (num == 255) {
                        // The last cell gets the saved first one; with offset 1, [0][1] moves to
                        // [0][0] and the old [0][0] ends at [15][15].
                        checkRandom[15][15] = start;
                    } else {
                        //原矩阵
                        int x1 = (num + 1) / 16;
                        int y1 = (num + 1) % 16;
                        //新矩阵
                        int x2 = num / 16;
                        int y2 = num % 16;
                        checkRandom[x2][y2] = rrandom[x1][y1];
                    }
                    num++;
                }
            }
        }
        return checkRandom;
    }


    public static byte[] getUnencryptedData(byte[][] newRandomArr) {
        int pr = getRandomNum(2, 7);
        // pr is 2 to 7, giving 5 to 15 bytes: pr index/value pairs and a closing sum byte.
        byte[] data = new byte[pr * 2 + 1];
        int index = 0;
        int lastValue = 0;
        for (int i = 0; i < pr; i++) {
            int x = getRandomNum(0, 15);
            int y = getRandomNum(0, 15);
            int v1 = x * 16 + y;
            int v2 = newRandomArr[x][y];
            data[index++] = (byte)v1;
            data[index++] = (byte)v2;
            lastValue += v1;
            lastValue += v2;
        }
        data[index++] = (byte) (lastValue % 256);
        return data;
    }

    public static byte[] getEncryptedData(byte[] input,String mac, byte[] encryptedParams){
        long nowMillis = new Date().getTime();
        long now = nowMillis / 1000;
        // The leading six hex digits of Unix seconds, repeated five times, give a 30-digit hex
        // string.
        String Tn = Long.toHexString(now).substring(0,6);
        String Tm = "";
        for (int i = 0; i < 5; i++) {
            Tm += Tn;
        }
        String nx2 = CRC.BytesToHexString(encryptedParams) + mac;
        nx2 = CRC.getMD5EncryptedValue(nx2);
        nx2 = nx2.substring(nx2.length() - 32);
        byte[] nx3Bytes = CRC.HexStringToBytes(nx2);
        byte[] Tmbytes = CRC.HexStringToBytes(Tm);
        byte[] res = doWithKey(input.length,input,nx3Bytes,Tmbytes);
        return res;
    }

    /**
     * input must be at most 15 bytes, as nx3Bytes[15 - n] and Tm[14 - m] are read. After the
     * reversed-key XOR, each of num rounds XORs with Tm reversed, rotates Tm, then rotates every
     * byte right one bit. Tm aliases Tmbytes, so the caller's array changes.
     */
    private static byte[] doWithKey(int num, byte[] input, byte[] nx3Bytes, byte[] Tmbytes) {
        byte[] rr = new byte[num];
        byte[] Tm = Tmbytes;
        for (int i =0 ;i < num; i++){
            rr[i] = (byte)0;
        }
        for (int n =0; n< num; n++) {
            rr[n] = (byte)(input[n] ^ nx3Bytes[15 - n]);
        }
        for (int n =0; n< num; n++) {
            for (int m =0; m< num;m++) {
                rr[m] ^= (byte)Tm[14 - m];
            }

            // Saves the original Tm[0], which the j = 14 step overwrites before j = 0 reads it.
            int start = Tm[0];

            // Descending j rotates the 15 bytes right by four bits as one value: Tm[0] = 0x12,
            // Tm[1] = 0x34 gives Tm[1] = 0x23.
            for (int j = 14; j >= 0; j--){
                if (j == 0){
                    Tm[(j + 1)%15] = (byte)(((start & 0x0F) << 4) | (((Tm[(j + 1)%15] & 0xF0) >>> 4)));
                }else {
                    Tm[(j + 1)%15] = (byte)(((Tm[(j + 1)%15] & 0xF0) >>> 4)| ((Tm[j%15] & 0x0F) << 4));
                }
            }
            for (int k = 0; k < num; k++) {
                // One-bit right rotation within the byte: 0x01 becomes 0x80, 0x03 becomes 0x81.
                rr[k] = (byte) ((((rr[k] & 0xFF) >>> 1) | ((rr[k] & 0xFF) << 7)));
            }
        }
        return rr;
    }



    /**
     * Math.random() is below 1, so both ends are included: (2, 7) yields 2 to 7.
     */
    public static int getRandomNum(int min,int max){
        return (int)(Math.random() * (max - min + 1) + min );
    }
}
