package com.syvovio.ippmodel;

/**
 * 节目评论
 * 
 */

public class IppProgramComment {

	/**
	 * Each trailing note belongs to the field on its own line.
	 */
	public int mID;/** 节目评论唯一的ID */
	public String mProgram;/** 节目唯一标识 */
	public IppUser mSubmitUser;/** 提交用户 */
	public String mSubmtTime;/**提交时间*/
	public String mComment;/** 评论*/
}
