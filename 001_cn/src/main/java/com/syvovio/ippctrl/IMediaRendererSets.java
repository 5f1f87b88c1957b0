package com.syvovio.ippctrl;

/**
 * Media renderer control. State getters return the codes listed with each, and actions return a
 * boolean.
 */
public interface IMediaRendererSets {
	/*设备属性 当前状态
	 * 0----PLAY 正在播放
	 * 1----PAUSE 播放暂停
	 * 2----STOP 播放停止
	 * 3----RECORDING 正在录音
	 * 4----NO_MEDIA_PRESENT 无资源文件
	 * */
	public abstract int getTransport();
	
	/*设备属性 当前模式
	 * 0----LINEAR NORMAL 顺序
	 * 1----REPEAT 重复
	 * 2----SHUFFLE 随机顺序
	 * */
	public abstract int getPlayMode();
	
	/*设备属性 当前播放位置*/
	public abstract int getPlayBackPosition();
	
	/*设备属性 当前媒体时长*/
	public abstract int getCurrentDuration();
	
	/*设备属性 当前媒体URI*/
	public abstract String getAVURI();
	
	/**
	 * Counterpart of the Mediainfo argument of setAVURI.
	 */
	public abstract String getMediaInfo();

	/*获取协议类型*/
	public abstract int getProtocol();

	/*暂停播放*/
	public abstract boolean pause();
	
	/*请求播放*/
	public abstract boolean play(int speed);	
	
	/*停止播放*/
	public abstract boolean stop();
	
	/*播放下一个文件*/
	public abstract boolean next();
	
	/*播放前一个文件*/
	public abstract boolean previous();
	
	/*跳转到指定位置*/
	public abstract boolean seek( int sk);

	/*设置媒体URI及媒体信息*/
	public abstract boolean setAVURI(String Currenturi,String Mediainfo);

	/*设置图片URI及图片数据*/
	public abstract boolean setPICURI(String uri, byte[] nrarray,int number);
	
	/*获取媒体中心的音量大小*/
	public abstract int getVolume();
	
	/*设置媒体中心的音量大小*/
	public abstract boolean setVolume(int vl);	

	/*图像变换*/
	public abstract boolean Imagetransformation(int value);

	/*旋转*/
	public abstract boolean Rotate(int value);

	/*缩放*/
	public abstract boolean ZoomInOut(int value);

	/*水平平移*/
	public abstract boolean Horizontaltranslation(int value);

	/*水平滑动*/
	public abstract boolean Horizontalsliding(int value);

	/*垂直平移*/
	public abstract boolean Verticaltranslation(int value);

	/*垂直滑动*/
	public abstract boolean Verticalsliding(int value);
}
