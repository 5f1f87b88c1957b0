/*
 * Factory contract that pairs a banner item layout resource with the Holder that binds views
 * inflated from that layout.
 */
package cn.alrebex.it.audiodevice.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator{
	Holder createHolder(View itemView);

	int getLayoutId();
}
