/*
 * Shows a QR code for the device to read, then waits on a multicast listener for the device to
 * announce itself before moving on. initData reads the QR text and account from the intent. It
 * draws the code and starts a worker thread only when the shared add-device manager and its guide
 * info exist; otherwise it posts result 2 and closes. The worker parses each received message as
 * JSON, and once the account matches it hands the uid to the manager's next page and finishes.
 * onDestroy interrupts the worker, which then closes the multicast server.
 */
package cn.alrebex.it.phone.activity.device.adddevice.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import cn.alrebex.it.common.ui.activity.BaseUiActivity;
import cn.alrebex.it.hddevicesdk.adddevice.manager.DAMFactory;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.AbstractDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.ScanExtraParams;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.QRCodeUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.dahua.player.smartip.smartip.MulticastServer;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/device/add_device_show_qrcode")
public class AddDeviceShowQrCodeActivity extends BaseUiActivity {

    private static final String TAG = AddDeviceShowQrCodeActivity.class.getSimpleName();

    private MulticastServer mMulticastServer;
    private Thread mReciveThread;
    /**
     * Held by the worker around each receive-and-handle step.
     */
    private Object mLock = new Object();
    private String mAccount;
    /**
     * Volatile, and set before navigating, so the worker starts at most one next page even if more
     * matching messages arrive.
     */
    private volatile boolean mIsSend = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_show_qrcode;
    }

    @Override
    protected void initData() {
        super.initData();
        String qrStr = getIntent().getStringExtra("qrcode");
        mAccount = getIntent().getStringExtra("account");
        // Without QR text there is nothing to show or wait for, so the screen closes before any
        // thread starts.
        if (TextUtils.isEmpty(qrStr)) {
            ToastUtil.showShort("请求失败，请重试");
            finish();
        } else {
            AbstractDAM dam = DAMFactory.getInstance().getDam();
            if (dam != null && dam.getGuideInfo() != null) {
                setHeaderCenter(dam.getGuideInfo().getCategoryName());
                // Drawn at 800 by 800 pixels. If no bitmap comes back, the image view stays empty
                // but listening still starts.
                Bitmap bitmap = QRCodeUtils.createQRImage(qrStr, 800, 800);
                if (bitmap != null) {
                    ImageView imageView = (ImageView) findViewById(R.id.iv_qrcode);
                    imageView.setImageBitmap(bitmap);
                }
                // Listens for the device's multicast reply carrying its uid and the bound account
                mReciveThread = new Thread("test smartIp") {
                    @Override
                    public void run() {
                        // Created on the worker thread rather than the main thread, and closed by
                        // the same thread after the loop ends.
                        mMulticastServer = new MulticastServer();
                        while (!isInterrupted()) {
                            synchronized (mLock) {
                                String reStr = mMulticastServer.recieveData();
                                Log.e("DDD", "xxxxxxxxxxxxxxxxxxx reStr=" + reStr);
                                // Empty messages are skipped, and so is every message once mIsSend
                                // is set.
                                if (!TextUtils.isEmpty(reStr) && !mIsSend) {
                                    try {
                                        JSONObject json = new JSONObject(reStr);
                                        String uid = json.optString("uid");
                                        String account = json.optString("account");
                                        // Only a message whose account equals the one from the
                                        // intent counts, and a reply for any other account is
                                        // ignored while listening continues; for example,
                                        // {"uid":"x","account":"a"} matches only when mAccount is
                                        // "a".
                                        if (TextUtils.equals(account, mAccount)) {
                                            mIsSend = true;
                                            ScanExtraParams extraParams = new ScanExtraParams();
                                            extraParams.setResult(uid);
                                            DAMFactory.getInstance().getDam().startNextPage(AddDeviceShowQrCodeActivity.this, "/device/add_device_show_qrcode", extraParams);
                                            finish();
                                        }
                                    } catch (JSONException e) {
                                        // A message that is not valid JSON is logged and the loop
                                        // keeps listening.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // Reached when the loop sees the interrupt flag that onDestroy sets.
                        mMulticastServer.close();

                        Log.e("DDD", "xxxxxxxxxxxx thread exit");
                    }

                };
                mReciveThread.start();

            } else {
                BHLog.e(TAG, "dam or addDeviceGuideInfo null !");
                ToastUtil.toastError("设备参数异常");
                EventBusUtils.post(new AddDeviceResultEvent(2, null));
                finish();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReciveThread != null) {
            // Ends the loop at its next interrupt check, and the worker then closes the multicast
            // server itself.
            mReciveThread.interrupt();
        }
    }
}
