/*
 * Writes tagged log lines to the Android console and/or to one text file per day and process, kept
 * in a shared static directory. The level methods decide per call whether to print and whether to
 * append; writeToFile, which is synchronized, lazily builds the file on first use and switches to
 * a new file when the date in its name no longer matches today. File names join "addDeviceUtil",
 * the yyyyMMdd date, the process suffix and ".txt", and deleteOldLogs relies on that pattern to
 * remove files outside a window of days. configure and setLogDir change the shared flags and
 * directory, so calling them before logging decides where the first lines go.
 */
package com.garrevan.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;

/**
 * <p>自定义Logger</p>
 */
public class LogUtil{

	/**
	 * Off by default, so only file output is active until configure enables the console.
	 */
	public static boolean logToConsole = false;
	private static boolean logToFile = true;
	/**
	 * Read when the class loads; setLogDir may replace it.
	 */
	private static String logDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/AddDeviceUtil";
	/**
	 * Null until the first write or setLogDir; writeToFile replaces it when the day changes.
	 */
	private static File logFile;
	private static String processSuffix; //日志文件名中的进程名后缀部分
	
	public static String formatDate(long milli) {
		Calendar ca = Calendar.getInstance();
		ca.setTimeInMillis(milli);
		return formatDate(ca);
	}
	
	/**
	 * 
	 * <p>获取进程的后缀</p> 
	 */
	private static String getProcessName(Context context){
		// Returns the text after the last ':' of this process's name, or the whole name when there
		// is none, and "" when no context is given or no running process has this pid.
		if(context != null){
			int pid = android.os.Process.myPid();
			
			ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
				if (appProcess.pid == pid) {
					
					String processName = appProcess.processName;
					
					String pNameSuffixs[] = processName.split(":");
					return pNameSuffixs[pNameSuffixs.length-1];
				}
			}
		}else{
			Log.e("AddDeviceUtil", "no context when init log");
		}
		
		return "";
	}
	
	/**
	 * 
	 * <p>格式化一行log</p> 
	 */
	private static String formatLogLine(String TAG, String msg,Calendar ca) {
		StringBuilder logEntry = new StringBuilder();
		
		StringBuilder dateInfo = new StringBuilder();
		// Month is stored zero-based, hence +1; only minutes and seconds are zero-padded, so hour,
		// day and milliseconds keep their natural width.
		dateInfo.append(ca.get(Calendar.YEAR)).append("-")
				.append(ca.get(Calendar.MONTH) + 1).append("-")
				.append(ca.get(Calendar.DAY_OF_MONTH)).append(" ")
				.append(ca.get(Calendar.HOUR_OF_DAY)).append(":")
				.append(ca.get(Calendar.MINUTE) < 10 ? "0" + ca.get(Calendar.MINUTE) : ca.get(Calendar.MINUTE)).append(":")
				.append(ca.get(Calendar.SECOND) < 10 ? "0" + ca.get(Calendar.SECOND) : ca.get(Calendar.SECOND)).append(".")
				.append(ca.get(Calendar.MILLISECOND));
		
		// A null message leaves just the date and tag on the line.
		if (msg == null) {
			logEntry.append(dateInfo).append(" ").append(TAG).append("\r\n");
		} else {
			logEntry.append(dateInfo).append(" ").append(TAG).append(" ").append(msg).append("\r\n");
		}
		return logEntry.toString();
	}
	
	/**
	 * 
	 * <p>按照年月日格式化</p> 
	 */
	private static String formatDate(Calendar ca){
		StringBuilder date = new StringBuilder();
		int month = ca.get(Calendar.MONTH)+1;
		int day = ca.get(Calendar.DAY_OF_MONTH);
		// Month 3 and day 7 become 0307 after the year, the same eight-character form that
		// deleteOldLogs searches for in file names.
		date.append(ca.get(Calendar.YEAR)).
		append(month < 10 ? "0"+month : month).
		append(day < 10 ? "0"+day : day);				
		
		return date.toString();
	}
	
	/**
	 * 
	 * <p>初始化文件对象</p> 
	 */
	private static void initLogFile(){
		// Check whether external storage is mounted
		String state = Environment.getExternalStorageState();

		// Clearing logToFile stops later writes from reaching this method, but this call still
		// goes on to build the file.
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			Log.e("AddDeviceUtil", "SD card is not avaiable/writeable right now.");
			logToFile = false;
		}
		
		File file = new File(logDir);
		if (!file.exists()) {
			Log.i("AddDeviceUtil", "Create log path:"+logDir);
			file.mkdirs();
		}
		
		// Computed once and cached; setLogDir also overwrites it.
		if(processSuffix == null){
			processSuffix = getProcessName(AddDeviceUtil.sContext);
		}
		
		String logName = "addDeviceUtil"+formatDate(Calendar.getInstance())+processSuffix+".txt";
		logFile = new File(logDir + File.separator + logName);
		
		if (!logFile.exists()) {
			Log.e("AddDeviceUtil", "Create log file:"+logName);
			
			try {
				logFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 
	 * <p>删除旧日志文件</p> 
	 */
	public static void deleteOldLogs(int days){
		if(days > 0){
			File file = new File(logDir);		
			File[] files = null;
			if (file.exists()) {
				files = file.listFiles();
			}
			
			if(files != null){
				String[] dateStrs = new String[days];
				
				long current = System.currentTimeMillis();
				for(int i=0; i<dateStrs.length; i++){
					// Entry i is the date i days back, so days = 3 keeps files dated today and the
					// two previous days.
					dateStrs[i] = formatDate(current - i*24L*60*60*1000);
				}
				
				for(int i=0,len=files.length; i<len; i++){
					File f = files[i];
					if(!f.isDirectory()){
						
						String logfName = f.getName();
						
						boolean isValidLog = false;
						for(int j=0;j<dateStrs.length;j++){
							if(logfName.contains(dateStrs[j])){
								isValidLog = true;
								break;
							}
						}
						
						// Only names matching addDeviceUtil*.txt are removed, so other files in
						// the directory survive.
						if(!isValidLog && logfName.startsWith("addDeviceUtil") && logfName.endsWith(".txt")){
							Log.i("AddDeviceUtil", "删除的log文件名称为：" + f.getName() + "----" + f.delete());
						}
					}
				}
			}
		}
	}
	
	/**
	 * 
	 * <p>设置日志目录</p> 
	 */
	public static void setLogDir(Context ctx,String dstLogDir){
		// Does nothing while file logging is off; a null directory only refreshes the process
		// suffix.
		if(logToFile){
			processSuffix = getProcessName(ctx);
			if(dstLogDir!=null){
				File f = new File(dstLogDir);
				if (!f.exists()) {
					Log.i("AddDeviceUtil", "Create log path:"+dstLogDir);
					
					// If the directory cannot be created, logDir and logFile keep their old
					// values.
					if(f.mkdirs()){
						logDir = dstLogDir;
						
						String logName = "addDeviceUtil"+formatDate(Calendar.getInstance())+processSuffix+".txt";
						logFile = new File(logDir + File.separator + logName);
						
						if (!logFile.exists()) {
							Log.e("AddDeviceUtil", "Create log file:"+logName);
							
							try {
								logFile.createNewFile();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}else{
					logDir = dstLogDir;
					
					String logName = "addDeviceUtil"+formatDate(Calendar.getInstance())+processSuffix+".txt";
					logFile = new File(logDir + File.separator + logName);
					
					if (!logFile.exists()) {
						Log.e("AddDeviceUtil", "Create log file:"+logName);
						
						try {
							logFile.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	
	public static void info(String TAG, String msg) {
		info(TAG,msg,true);
	}
	
	public static void info(String TAG, String msg,boolean force) {
		if (logToConsole) {
			if(msg == null){
				Log.i(TAG, "null");
			}else{
				Log.i(TAG, msg);
			}
		}
		// With force false the line still goes to the console but is kept out of the file.
		if (logToFile && force) {
			writeToFile(TAG,msg);
		}
	}

	public static void configure(boolean log2Console, boolean log2File,int keepDaysLog) {
		logToConsole = log2Console;
		logToFile = log2File;
		// A value of zero or less skips cleanup.
		deleteOldLogs(keepDaysLog);
	}
	
	public static void error(String TAG, String msg) {
		error(TAG,msg,true);
	}
	
	public static void error(String TAG, String msg,boolean force) {
		if (logToConsole) {
			if(msg == null){
				Log.e(TAG, "null");
			}else{
				Log.e(TAG, msg);
			}
		}
		if (logToFile && force) {
			writeToFile(TAG,msg);
		}
	}
	
	public static void debug(String TAG, String msg) {
		debug(TAG,msg,true);
	}
	
	public static void debug(String TAG, String msg,boolean force) {
		if (logToConsole) {
			if(msg == null){
				Log.d(TAG, "null");
			}else{
				Log.d(TAG, msg);
			}
		}
		if (logToFile && force) {
			writeToFile(TAG,msg);
		}
	}

	private synchronized static void writeToFile(String TAG, String msg) {
		Calendar ca = Calendar.getInstance();
		String line = formatLogLine(TAG,msg,ca);
		
		try {
			RandomAccessFile raf = null;

			// The first write builds the file from the current directory and date.
			if(logFile == null){
				initLogFile();
			}
			
			if(logFile==null){
				Log.i("AddDeviceUtil", "createLogFile error");
			}else{
				
				// A file deleted while in use is recreated under the same name; the date check
				// below runs only when the file still exists.
				if (!logFile.exists()) {
					File file = new File(logDir);
					if (!file.exists()) {
						Log.d("AddDeviceUtil", "Create log path:"+logDir);
						file.mkdirs();
					}
					logFile.createNewFile();
				}else{
					if(processSuffix == null){
						processSuffix = getProcessName(AddDeviceUtil.sContext);
					}
					String date = formatDate(ca);
					String logName = "addDeviceUtil"+date+processSuffix+".txt";
					
					//log文件名中不包含当前日期的话就重新创建一个
					if(!logFile.getName().contains(date)){
						Log.d("AddDeviceUtil", "Create log:"+logName);
						
						logFile = new File(logDir + File.separator + logName);
						logFile.createNewFile();
					}
				}
				
				raf = new RandomAccessFile(logFile, "rw");
				try {
					// Seeking to the current length appends; the line is encoded with the platform
					// default charset.
					raf.seek(logFile.length());
					raf.write(line.getBytes());
				} finally {
					raf.close();
				}
			}
		} catch (Exception e) {
			Log.i("AddDeviceUtil", logFile.toString());
			Log.e("AddDeviceUtil", "Error on writeLogToSD. Error msg:" + e.getMessage());
		}
	}
}
