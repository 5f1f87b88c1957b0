/*
 * Mutable record of the last message's id, channel, tag and time, filled frame by frame by
 * NgxMessageParserImpl. A new instance starts with id 0 and every string field null.
 */
package com.zalmevik.ngxpushstream.Impl;

public class NgxPushMsgFormatParams
{
	private Long msgid;
	private String msgChannel;
	private String msgTag;
	private String msgTime;
	
	public NgxPushMsgFormatParams(){
		super();	
		msgid=0L;
		msgChannel=null;
		msgTag=null;
		msgTime=null;
	}
	
	public Long getMsgid()
	{
		return msgid;
	}

	public void setMsgid(Long msgid)
	{
		this.msgid = msgid;
	}

	public String getMsgChannel()
	{
		return msgChannel;
	}

	public void setMsgChannel(String msgChannel)
	{
		this.msgChannel = msgChannel;
	}

	public String getMsgTag()
	{
		return msgTag;
	}

	public void setMsgTag(String msgTag)
	{
		this.msgTag = msgTag;
	}

	public String getMsgTime()
	{
		return msgTime;
	}

	public void setMsgTime(String msgTime)
	{
		this.msgTime = msgTime;
	}

}
