package com.syvovio.ippmodel;

/**
 * 节目推荐
 * 
 */
public class IppRecommend {

	public int mId;/* 推荐的id，唯一 */
	public IppUser mReceiver;/* 推荐的对象 */
	/**
	 * Sending user. mReceiver holds the user the recommendation targets.
	 */
	public IppUser mSender;
	public String mURL;/* 推荐的节目URL， 供客户端播放 */
}
