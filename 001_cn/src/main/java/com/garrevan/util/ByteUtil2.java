/*
 * Static byte helpers for a framed binary protocol: reading big-endian 16-bit values, turning
 * packed IPv4 ints and byte arrays into text, building a checksummed packet with a seven-byte
 * header, and encrypting a payload keyed by a 32-character serial.
 */
package com.garrevan.util;

import android.util.Log;

public class ByteUtil2 {
	
	private static final String TAG = ByteUtil2.class.getSimpleName();
	
	/**
	 * Big-endian: bytes 0x12, 0x34 at off give 0x1234 = 4660; off + 1 must be inside the array.
	 */
	public static int readUnsignedShort(byte[] pByte, int off) {  
         return ((pByte[off+0]&0xff)<<8) + (pByte[off + 1]&0xff);  
	}  
	
	  /**
	   * The lowest byte is printed first, so 0x0100A8C0 becomes 192.168.0.1.
	   */
	  public static String intToIp(int ipAddress) {
		    return (ipAddress & 0xFF) + "." + (0xFF & ipAddress >> 8) + "." + (
		      0xFF & ipAddress >> 16) + "." + (0xFF & ipAddress >> 24);
		  }
	
	public static String toHexString(byte[] b) {   
		final StringBuilder builder = new StringBuilder();   
		for(byte element: b) {   
			String s = Integer.toHexString(element & 0xFF);
			if(s.length() == 1)
				builder.append(" 0").append(s);
			else
				builder.append(" ").append(s);
		}   

		return builder.toString().toUpperCase();   
	}  
	
	public static byte[] buildPacket(byte type, byte[] data){
		int dataLen = 0;
		if(data != null){
			dataLen = data.length;
		}
		
		byte[] dataHead = new byte[7];
		dataHead[0] = (byte)0xAA;
		dataHead[1] = (byte)0xBB;
		dataHead[2] = type;
		// Lengths above 255 keep only their low 8 bits here.
		dataHead[3] = (byte)dataLen;
		
		//填充校验和
		dataHead[5] = (byte)0x00;
		dataHead[6] = (byte)0x00;
		
		// The checksum is the low byte of the sum of bytes 5, 6 and every data byte; data 01 02
		// gives 03.
		int checksum = (dataHead[5] & 0xFF) + (dataHead[6] & 0xFF);
		if(data != null){
			for(int i=0; i<data.length; i++){
				checksum = checksum + (data[i] & 0xFF);
			}
		}
		dataHead[4] = (byte)(checksum & 0xFF);
		
	        byte[] packet = new byte[7 + dataLen];
	        System.arraycopy(dataHead, 0, packet, 0, dataHead.length);
	        
	        if(data != null){
        		System.arraycopy(data, 0, packet, dataHead.length, data.length);
	        }
	        
	        return packet;
	}
	
	public static String encrypt(byte[] data,String deviceSn){
		if(data==null||deviceSn == null||deviceSn.length()!=32){
			Log.e(TAG, "加密输入信息有误.");
		}else{
			try {
				// The last 16 characters' bytes are passed as both the second and third argument;
				// null is returned on bad input or when this throws.
				return ByteStringEncoder.encode(CipherUtil.encrypt(data, deviceSn.substring(16,32).getBytes(),deviceSn.substring(16,32).getBytes()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
}
