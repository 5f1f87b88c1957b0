/*
 * Formats the current system time with a SimpleDateFormat pattern, which KeepliveThread uses to
 * timestamp heartbeats.
 */
package com.norvoro.smartconf;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * 获取格式化的日期
	 * 
	 * @param format
	 *            日期格式
	 */
	static String getFormatDate(String format) {
		SimpleDateFormat fmt = new SimpleDateFormat(format);
		Date cur = new Date(System.currentTimeMillis());// 获取当前时间
		return fmt.format(cur);
	}
	
}
