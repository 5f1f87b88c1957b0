/*
 * Sends router credentials to a device by encoding them in the addresses of UDP multicast
 * datagrams, then hands the device to BindUtils to check that it comes online and to bind it.
 * sendPacket takes a multicast lock and prepares the SSID bytes and password. It then starts a
 * 10-second timer whose subscription raises mTag and whose expiry lowers it, while an io-thread
 * loop repeats assemblePackect as long as mTag is true. When the loop ends, the main thread
 * reports step 1 and runs startBind with the remaining 50 of the 60 seconds, unless stopBind has
 * run. stopBind ends the sending and the BindUtils check. release frees the lock, the listener and
 * the subscriptions. All of this state lives in the single instance from getInstance.
 */
package com.syvovio.devicebind;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.syvovio.devicebind.log.XLog;
import com.syvovio.devicebind.utils.BindUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 组播绑定配网 组播发送的IP地址 239.(G).(M).(N) (G).(M).(N)IP地址后三段 不用死记硬背 G:配网类型
 * 101:配网及SSDI编码都不加密(原状) 102:配网不加密 SSDI编码加密 103 配网加密 SSDI编码不加密 104
 * 配网加密 SSDI编码加密 M为数据包序号（配网程序对数据包再排序）对于不加密的数据，为配网数据包次序，由配网程序生成 对于加密的数据，第一个字节在上一个包M与N的高四位，第二个字节在上一个包N低四位和这个包M中，以此类推；
 * N对于不加密的数据，由配网程序生成；对于加密的数据，接上N前四位的低四位和下一个包的M M,N取值在1至 255之间，即龙道的组播数据包，数据部分必须为1byte
 */
public class MulticastBind {

    /**
     * This is a single shared instance. A second sendPacket call releases the lock and disposes
     * the disposables of the first.
     */
    private static MulticastBind instance;

    /**
     * The three slots take the frame type, the running frame number and the one-byte data value of
     * each frame.
     */
    private static String MulticastSendIp_Fiexd = "239.%d.%d.%d";

    //绑定总时间
    private static final int BIND_ALL_TIME = 60;
    //最大发包时间
    private static final int SEND_UDP_PACKAGE_TIME = 10;
    //是否继续发包
    private volatile boolean mTag;

    /**
     * Set by stopBind so that the end of sending no longer reports step 1 or starts the bind
     * check; cleared again by each sendPacket.
     */
    private volatile boolean mStopped;

    private BindUtils mBindUtils;

    private CompositeDisposable mDisposableList;

    private WifiManager.MulticastLock mLock;

    private String mPassWord;

    /**
     * SSID as sent by assemblePackect, including the leading "1" and the SN characters when
     * encryption is requested.
     */
    private byte[] mSsidByte;

    private BindCallBack mBindLisenter = null;

    public interface BindCallBack {

        void step(int step);

        void error(int step, int errorCode, String msg);
    }

    public void setBindLisenter(BindCallBack idxxBindLisenter) {
        this.mBindLisenter = idxxBindLisenter;
    }

    private MulticastBind() {

    }

    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public static MulticastBind getInstance() {
        if (instance == null) {
            instance = new MulticastBind();
        }
        return instance;
    }

    /**
     * 开始组播配网
     * @param context        上下文
     * @param SN            IDXX设备SN
     * @param SSID          路由器SSID
     * @param passWord      路由器密码
     * @param needEncryption 是否需要加密
     */
    @SuppressLint("CheckResult")
    public void sendPacket(final Context context, final String SN, final String SSID, final String passWord, boolean needEncryption) {
        //需要开启多播锁，否则信息将被过滤。
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (this.mLock != null && this.mLock.isHeld()) this.mLock.release();
        mStopped = false;
        this.mLock = manager.createMulticastLock("WiFi-lock");
        this.mLock.acquire();
        // With encryption, SN needs at least four characters. For example, SN "ABCD1234", SSID
        // "home" and password "pw" give SSID bytes "1home12" and password "pw34": the SN's third-
        // and fourth-last characters go after the SSID, and its last two go after the password.
        if (needEncryption) {
            mPassWord=TextUtils.isEmpty(passWord)?"":passWord;
            mSsidByte =("1"+SSID+SN.substring(SN.length() - 4, SN.length() - 2)).getBytes();
            mPassWord=mPassWord+SN.substring(SN.length() - 2, SN.length());
        } else {
            mSsidByte = SSID.getBytes();
            // Without encryption, an empty or null password is replaced by "10241024"; with
            // encryption it becomes empty before the SN suffix is added.
            mPassWord=TextUtils.isEmpty(passWord)?"10241024":passWord;
        }
        if (this.mDisposableList != null) this.mDisposableList.dispose();
        this.mDisposableList = new CompositeDisposable();
        //配网时间倒计时
        Disposable sendPacketCountDownDisposable = Observable.timer(SEND_UDP_PACKAGE_TIME, TimeUnit.SECONDS)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The timer is subscribed before the send task and raises mTag
                        // synchronously here, so the io loop sees true when it starts; the other
                        // order could end the loop before any packet is sent.
                        mTag = true;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Fires once after SEND_UDP_PACKAGE_TIME seconds; the loop finishes its
                        // current round and then exits.
                        mTag = false;
                    }
                });
        //发包任务
        Disposable sendPacketDisposable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                XLog.d("发送UDP包");
                while (mTag) assemblePackect();
                emitter.onNext(1);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // After stopBind the emitted item is ignored, so neither step 1 nor the bind check
                // follows.
                if (mStopped) return;
                XLog.d("停止发送UDP包,开始查询上线状态");
                // mBindLisenter is used here without a null check, so a listener must be set and
                // release must not have run before sending ends.
                mBindLisenter.step(1);
                startBind(SN);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                XLog.d("发送UDP包中断");
                if (mBindLisenter != null) {
                    // A failure inside MulticastSend, such as a socket exception, ends the loop
                    // and arrives here; it is reported as step 1 with code 10001.
                    mBindLisenter.error(1, Constant.BIND_ERROR_CODE_10001,throwable.getMessage());
                }
            }
        });

        mDisposableList.add(sendPacketCountDownDisposable);
        mDisposableList.add(sendPacketDisposable);

    }

    /**
     * 开始查询设备上线并绑定
     */
    private void startBind(String SN) {
        mBindUtils =new BindUtils();
        // Each run gets a new BindUtils with BIND_ALL_TIME - SEND_UDP_PACKAGE_TIME = 60 - 10 = 50
        // seconds; its step numbers and errors pass through unchanged.
        mBindUtils.startCheckDeviceOnlineAndBind(SN, BIND_ALL_TIME - SEND_UDP_PACKAGE_TIME, new BindUtils.BindLisenter() {
            @Override
            public void success(int step) {
                if (mBindLisenter != null) {
                    mBindLisenter.step(step);
                }
            }

            @Override
            public void error(int step, int errorCode, String msg) {
                if (mBindLisenter != null) {
                    mBindLisenter.error(step, errorCode, msg);
                }
            }
        });
    }

    /**
     * Lowering mTag ends the send loop after its current round, and mStopped makes that ending
     * ignored; the lock and subscriptions stay until release.
     */
    public void stopBind(){
        mStopped = true;
        mTag = false;
        if(mBindUtils!=null){
            mBindUtils.stopBind();
        }
    }
    /**
     * 取消绑定，释放资源
     */
    public void release() {
        // Releases the lock only if it is still held, so release also works before any sendPacket
        // or when called a second time.
        if(this.mLock!=null&&this.mLock.isHeld()) this.mLock.release();
        if(mBindLisenter!=null) mBindLisenter=null;
        if(mDisposableList!=null){
            // clear disposes both the timer and the send subscription; the next sendPacket builds
            // a new set in any case.
            mDisposableList.clear();
            mDisposableList=null;
        }

    }

    /**
     * Sends one full round of frames; it is synchronized on the instance, so two rounds never
     * interleave their frames. Each frame carries data only in its address 239.G.M.N. For SSID
     * "ab" and password "pw" the frames are 5 sync frames (N=1), length 5+2+2+1=10, type 95, SSID
     * length 2, password length 2, mode 10, then 97, 98, 112, 119. The checksum is 550 % 256 = 38.
     */
    private synchronized void assemblePackect() throws Exception {
        int I_LINK_CONNECT_ONE_KEY_STATUS_IN_SYNC = 101; // 引导广播
        int I_LINK_CONNECT_ONE_KEY_STATUS_IN_DATA_LEN = 102; // 长度广播
        int I_LINK_CONNECT_ONE_KEY_STATUS_IN_CMD = 103; // 配网类型101-104
        int I_LINK_CONNECT_ONE_KEY_STATUS_IN_SSID_LEN = 111; // ssid长度 byte格式
        int I_LINK_CONNECT_ONE_KEY_STATUS_IN_PWD_LEN = 112; // 密码长度 byte格式
        int I_LINK_CONNECT_ONE_KEY_STATUS_IN_SECMOD = 113; // 加密模式 byte格式
        int I_LINK_CONNECT_ONE_KEY_STATUS_IN_SSID = 114; // ssid 编码为byte
        int I_LINK_CONNECT_ONE_KEY_STATUS_IN_PWD = 115; // 密码数据，含首码和"\"，并编码为b
        int I_LINK_CONNECT_ONE_KEY_STATUS_IN_SUM = 126; // 校验和，其中LEN+101+102+103+111+112+113+114+115d到校验之间的数据和的低8位，由mis资源提供。
        // 组播发送的IP地址 239.(G).(M).(N) 不用死记硬背
        // G:配网类型 101:配网及SSDI编码都不加密(原状) 102:配网不加密 SSDI编码加密 103
        // 配网加密 SSDI编码不加密 104 配网加密 SSDI编码加密 M为数据包序号（配网程序对数据包再排序）
        // 对于不加密的数据，为配网数据包次序，由配网程序生成;对于加密的数据，第一个字节在上一个包M与N的高四位，第二个字节在上一个包N低四位和这个包M中，以此类推;N对于不加密的数据，由配网程序生成；对于加密的数据，接上N前四位的低四位和下一个包的M,M,N取值在1至255之间，即龙道的组播数据包，数据部分必须为1byte
        int i, j;
        int cSum = 0;
        int intFrameNo = 1;
        // 开始发送配网数据包：

        for (j = 0; j < 5; j++) {
            // Every frame goes through this format-and-send pattern, and cSum adds each frame's N
            // value, starting with 1 for each sync frame.
            String MulticastSendIp = String.format(Locale.getDefault(), MulticastSendIp_Fiexd, I_LINK_CONNECT_ONE_KEY_STATUS_IN_SYNC, intFrameNo, 1);
            MulticastSend("1", MulticastSendIp);// 发送引导广播包，无意义
            intFrameNo++;
            cSum = cSum + 1;
        }
        i = 5 + mSsidByte.length + mPassWord.length() + 1;
        // 计算LEN(5+pwd.len+ssid.len+1) pwd包头为26位，0x27需额外添加
        String MulticastSendIp = String.format(Locale.getDefault(), MulticastSendIp_Fiexd, I_LINK_CONNECT_ONE_KEY_STATUS_IN_DATA_LEN, intFrameNo, i);
        MulticastSend("2", MulticastSendIp);// 发送长度包
        intFrameNo++;
        cSum = cSum + i;
        i = 95;// 配网数据类型
        MulticastSendIp = String.format(Locale.getDefault(), MulticastSendIp_Fiexd, I_LINK_CONNECT_ONE_KEY_STATUS_IN_CMD, intFrameNo, i);
        MulticastSend("3", MulticastSendIp);// 发送配网类型值数据包
        intFrameNo++;
        cSum = cSum + i;
        // 发送SSID长度
        i = mSsidByte.length;
        MulticastSendIp = String.format(Locale.getDefault(), MulticastSendIp_Fiexd, I_LINK_CONNECT_ONE_KEY_STATUS_IN_SSID_LEN, intFrameNo, i);
        MulticastSend("4", MulticastSendIp);// 发送SSID长度数据包
        intFrameNo++;
        cSum = cSum + i;
        // 发送密码长度
        i = mPassWord.length();
        MulticastSendIp = String.format(Locale.getDefault(), MulticastSendIp_Fiexd, I_LINK_CONNECT_ONE_KEY_STATUS_IN_PWD_LEN, intFrameNo, i);
        MulticastSend("44", MulticastSendIp);// 发送密码长度数据包
        intFrameNo++;
        cSum = cSum + i;
        // 发送加密模式
        i = 0x000A; //0x00~0x09不加密，0x0020
        MulticastSendIp = String.format(Locale.getDefault(), MulticastSendIp_Fiexd, I_LINK_CONNECT_ONE_KEY_STATUS_IN_SECMOD, intFrameNo, i);
        MulticastSend("444", MulticastSendIp);// 发送加密模式数据包
        intFrameNo++;
        cSum = cSum + i;
        // 发送SSID
        for (i = 0; i < mSsidByte.length; i++) {
            // Masking with 0xFF turns Java's signed byte into 0 to 255 for both the address octet
            // and the checksum; for example, byte -61 becomes 195.
            MulticastSendIp = String.format(Locale.getDefault(), MulticastSendIp_Fiexd, I_LINK_CONNECT_ONE_KEY_STATUS_IN_SSID, intFrameNo, mSsidByte[i] & 0XFF);
            MulticastSend("4444", MulticastSendIp);// 发送ssid
            intFrameNo++;
            cSum = cSum + (mSsidByte[i] & 0XFF);
        }
        // 发送密码
        char[] Pwd = mPassWord.toCharArray();
        // An empty password still sends one password frame with N = 0, although the length frames
        // counted no password characters.
        if (TextUtils.isEmpty(mPassWord)) {
            i = 0;
            MulticastSendIp = String.format(Locale.getDefault(), MulticastSendIp_Fiexd, I_LINK_CONNECT_ONE_KEY_STATUS_IN_PWD, intFrameNo, i);
            MulticastSend("44444", MulticastSendIp);// 发送密码
            intFrameNo++;
            cSum = cSum + i;
        } else {
            for (i = 0; i < mPassWord.length(); i++) {
                // Each password character is sent as its char code rather than as encoded bytes.
                MulticastSendIp = String.format(Locale.getDefault(), MulticastSendIp_Fiexd, I_LINK_CONNECT_ONE_KEY_STATUS_IN_PWD, intFrameNo, (int) Pwd[i]);
                MulticastSend("44444", MulticastSendIp);// 发送密码
                intFrameNo++;
                cSum = cSum + Pwd[i];
            }
        }
        // 计算校验，从LEN——最后一个PWD，cSum低八位
        int ChkSum = cSum % 256;
        MulticastSendIp = String.format(Locale.getDefault(), MulticastSendIp_Fiexd, I_LINK_CONNECT_ONE_KEY_STATUS_IN_SUM, intFrameNo, ChkSum);
        MulticastSend("0", MulticastSendIp);
    }

    /**
     * Opens a new socket for every frame and closes it in finally, even when the send throws; each
     * payload is a short ASCII marker, so its character count equals its byte count.
     */
    private static void MulticastSend(String message, String MulticastSendIp) throws Exception {
        MulticastSocket ms = new MulticastSocket();
        try {
            ms.setTimeToLive(4);// 设置ttl只有4有效，设置为小于4是不起作用的idxx
            InetAddress local = InetAddress.getByName(MulticastSendIp);
            int msg_length = message.length();
            byte[] messageByte = message.getBytes();
            DatagramPacket p = new DatagramPacket(messageByte, msg_length, local, 38000);
            if (p.getAddress() != null) {
                ms.send(p);
            }
        } finally {
            ms.close();
        }

    }

}
