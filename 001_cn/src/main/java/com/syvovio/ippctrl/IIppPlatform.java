/*
 * Declares the platform account and device contract. It covers user registration, login and
 * password changes, favourite programs and TV order reminders, device binding and authorization
 * between friends, the friend list, message and voice sending, and air-conditioner commands as
 * JSON. Query members return IppUser, IppDevice, FavouriteProgram, FriendTO or RemoteOrderChannel
 * models or lists of them. Most commands return a boolean, while several request-style calls
 * return a String.
 */
package com.syvovio.ippctrl;

import com.syvovio.ippmodel.FavouriteProgram;
import com.syvovio.ippmodel.FriendTO;
import com.syvovio.ippmodel.IppDevice;
import com.syvovio.ippmodel.IppUser;
import com.syvovio.ippmodel.RemoteOrderChannel;

import java.util.List;

public interface IIppPlatform {
	/**
	 * A password is passed along with the ip and port, all as Strings.
	 */
	public boolean setPlatformIP(String password, String ip, String port);
	
	public String userRegistByPhone(String nickname,String pwd,String channel,String phone);
		
	public boolean deleteAccount(String password);
	
	public boolean loginOut();
	
	/**
	 * Returns the logged-in IppUser model; ClientNo is passed through as a String.
	 */
	public IppUser loginByUserName(String username, String password, String deviceName, String os, String ClientNo);
	
	public boolean sendChangeTVChannel(String userCode, String adNo,String changecode, String deviceName, String os);
	
	public String getTVChannel(String adNo);
	
	public boolean sendSMS(String phone,String content);
	
	public boolean checkUser(String username);
	
	public boolean changePwd(String username, String password, String newpassword);
	
	public boolean upgrateFavoriteProgramList(String userid,List<FavouriteProgram> fx);
	
	public List<FavouriteProgram> downgrateFavoriteProgramList(String userid);
	
	public List<IppDevice> getDevice4User(String userid);
	
	public boolean addOrderProgramme(String UserAccount, int ChannelID, String ChannelName, String TriggerTime, String RemindCmd);
	
	public boolean deleteOrder(String UserAccount, int ChannelID, String TriggerTime, String RemindCmd);
	
	public List<RemoteOrderChannel> getOrderList(String UserAccount);
	
	public boolean sendIPPMessage(String android_id, int bksy, int cmd, String company_id,String user_id, String cmdStr);
	
	/**
	 * Takes the same arguments as sendIPPMessage plus a trailing time String.
	 */
	public boolean sendIPPTimingMessage(String android_id, int bksy, int cmd, String company_id,String user_id, String cmdStr, String time);
	
	public boolean deviceNoBinding(String adNo, String userid);
	
	/**
	 * Returns a String, whereas deviceNoBinding returns only a boolean.
	 */
	public String deviceInitBinding(String adNo, String userid, String mobile, String deviceName, String bluetooth_mac);

	public boolean deviceAutho(String adNo,String startuser,String deuser,String username,int bar);
	
	public boolean deviceCancleAutho(String adNo,String startuser,String deuser,String username);
	
	public List<FriendTO> getFriendsList(String userid);
	
	public boolean deleteFriend(String userid,String deleteUserid);
	
	public List<IppDevice> getDeviceAuthToFriend(String userid);
	
	public List<IppDevice> getDeviceAuthFromFriend(String userid);
	
	public String toBeFriendRequest(String userid, String touserid,String nickname);
	
	public boolean confirmFriendRequest(String userid, String touserid,String result);
	
	/**
	 * Both notify calls are void and take arrays of adNos or usercodes, so they return nothing to
	 * the caller.
	 */
	public void getDeviceListNofity(String[]adNos);
	
	public void getFriendListNofity(String[]usercodes);
	
	public String getPhoneMD(String phone);
	
	public IppUser getDeviceBindStatus(String adNo,String userid);
	
	public List<IppDevice> getDevice4Owner(String userid);
	
	public String requestSameView(String userid,String frienduserid, String friendname);
	
	public String responseSameView(String userid, int response, String frienduserid,String ip);
	
	public String requestAuto(String iporigin,String nworigin,String ipdest,int bar);
	
	/**
	 * Takes the raw bytes with a separate int bufLen, two int flags, and a file name and suffix;
	 * it returns a String.
	 */
	public String sendVoiceMsg(String android_id, String company_id,String user_id, String filename, String suffix, byte[] msgbuf, int bufLen, int flag,int bindflag);
	
	public boolean sendJsonToMina(String json);
	
	/**
	 * The sharecode is an int here, while BindUtils.commonBind sends it as a String.
	 */
	public boolean updateDevBindCaptcha(String sn, int sharecode, String captcha);
	//红外空调控制
	public  String fnACSetJsonString(String phone,String json);
	/**
	 * Takes only the device sn and returns a boolean.
	 */
	public boolean fnACConnectMina(String sn);
	
}
