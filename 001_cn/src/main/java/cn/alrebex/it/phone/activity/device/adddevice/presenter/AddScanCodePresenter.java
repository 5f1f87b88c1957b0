/*
 * Validates scanned QR text through the device SDK's add-device manager and reports the outcome to
 * the attached view; it also shows or closes a bind code through the socket manager, but only for
 * products whose distributor sort is 33.
 */
package cn.alrebex.it.phone.activity.device.adddevice.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;
import cn.alrebex.it.hddevicesdk.adddevice.manager.DAMFactory;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;

import com.alrebex.tv.core.tcl.TclSocketManager;

public class AddScanCodePresenter extends BasePresenter<AddScanCodePresenter.IAddDeviceScanView> {

	private static final String TAG = AddScanCodePresenter.class.getSimpleName();


	public interface IAddDeviceScanView extends IView {
		void onHandleDecodeSuccess(String result);

		void onHandleDecodeFailed(long errCode);
	}

	/**
	 * Valid text is passed back unchanged to onHandleDecodeSuccess, and any rejected text yields
	 * the fixed error code -1.
	 */
	public void checkQrCode(String resultString) {
		boolean isValidQrCode = DAMFactory.getInstance().getDam().checkQrCode(resultString);
		if (isValidQrCode) {
			mView.onHandleDecodeSuccess(resultString);
		} else {
			mView.onHandleDecodeFailed(-1);
		}
	}

	public void openTclCode(RemoteProductModel remoteProductModel) {
		if (isTcl(remoteProductModel)) {
			//显示二维码
			TclSocketManager.getInstance().showBind();
		}
	}

	/**
	 * Uses the same distributor check as openTclCode, so a product that never showed the code does
	 * nothing here.
	 */
	public void closeTclCode(RemoteProductModel remoteProductModel) {
		if (isTcl(remoteProductModel)) {
			TclSocketManager.getInstance().closeBind();
		}
	}

	// 33 为TCL的厂商编号
	private boolean isTcl(RemoteProductModel remoteProductModel) {
		return remoteProductModel.getDistributor_sort() == 33;
	}
}
