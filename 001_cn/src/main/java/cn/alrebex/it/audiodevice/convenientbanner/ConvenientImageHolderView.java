/*
 * Banner page holder that shows one image for each string item. initView finds the ImageView in
 * the item view, and updateUI binds each item. The marker string "xmlydefaultbanner" loads a
 * bundled drawable; any other string is loaded as an image URL.
 */
package cn.alrebex.it.audiodevice.convenientbanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.convenientbanner.holder.Holder;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.logger.BHLog;

public class ConvenientImageHolderView extends Holder<String> {
	private static final String TAG = ConvenientImageHolderView.class.getSimpleName();

	private ImageView mImageView;
	/**
	 * Kept from construction and passed to every image load this holder makes.
	 */
	private Context mContext;

	public ConvenientImageHolderView(View itemView, Context context) {
		super(itemView);
		mContext = context;
	}

	@Override
	protected void initView(View itemView) {
		BHLog.i(TAG, "initView itemView is: " + itemView);

		mImageView = (ImageView) itemView.findViewById(R.id.convenientbanner_image);
	}

	@Override
	public void updateUI(String data) {
		BHLog.i(TAG, "updateUI data is: " + data);

		// Calling equals on the literal means a null data value takes the URL branch instead of
		// throwing.
		if ("xmlydefaultbanner".equals(data)) {
			XlImageLoadUtil.loadResourceId(mContext, mImageView, R.drawable.ic_audio_xmly_default_banner);
		} else {
			XlImageLoadUtil.loadUrl(mContext, mImageView, data);
		}
	}
}
