/*
 * Lists the multi-device tags a panel card can offer and starts the device picker for the chosen
 * one. The presenter's tag list drives one of three states: a retryable error view, an empty view,
 * or a clickable list. A click remembers the tag and opens PanelDeviceListActivity in multi-select
 * mode with that tag's limit and id. When the picker returns OK, its devices, template name and
 * group id, plus an icon URL for the tag, become this activity's own OK result and the activity
 * finishes.
 */
package com.alrebex.panel.panelshow;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.panelshow.bean.PanelMulTagBean;
import com.alrebex.panel.panelshow.bean.ViewItem;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.List;

public class PanelDeviceMulSelectActivity extends BasePresenterActivity<PanelDeviceMulSelectPresenter, PanelDeviceMulSelectPresenter.PanelView>
		implements PanelDeviceMulSelectPresenter.PanelView {

	private static final String TAG = PanelDeviceMulSelectActivity.class.getSimpleName();
	/**
	 * Request code for the picker launch; onActivityResult matches it before reading any extras.
	 */
	public final static int RESULT_FOR_MULIT = 2334;
	private ViewItem mViewItem;
	private RecyclerView mRvData;
	private List<PanelMulTagBean> mTags;
	/**
	 * The tag behind the pending picker request, read back when its result arrives to choose the
	 * card icon.
	 */
	private PanelMulTagBean mCheckTag;

	@Override
	protected void initContentView() {
		super.initContentView();
		setHeaderCenter(R.string.panel_mul_select_title);

		mRvData = (RecyclerView) findViewById(R.id.rv_data);
		mRvData.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
		// mViewItem is set in initPresenter, which must therefore run before this call so the tag
		// filter sees the item.
		mPresenter.getTagsList(mViewItem);
	}

	@Override
	protected PanelDeviceMulSelectPresenter initPresenter() {
		mViewItem = (ViewItem) getIntent().getSerializableExtra("viewitem");
		return new PanelDeviceMulSelectPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.panel_activity_device_mul_select;
	}

	@Override
	public void onGetTagList(boolean success, List<PanelMulTagBean> tags) {
		BHLog.d(TAG, "getTagList result,success=" + success + ",tags=" + tags);
		// On failure the list stays untouched, and tapping the error content hides the error view
		// and repeats the request with the same view item.
		if (!success) {
			final View errorView = findViewById(R.id.view_error);
			errorView.setVisibility(View.VISIBLE);
			errorView.findViewById(R.id.error_content_layout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					errorView.setVisibility(View.GONE);
					mPresenter.getTagsList(mViewItem);
				}
			});
		} else if (tags == null || tags.isEmpty()){
			// A null list and an empty list are both treated as success with nothing to pick.
			View emptyView = findViewById(R.id.view_empty);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			mTags = tags;

			CommonAdapter adapter = new CommonAdapter(getApplicationContext(), R.layout.panel_adapter_item_device_mul) {
				@Override
				protected void convert(ViewHolder holder, Object o, int i) {
					// Reads the bean by position from mTags rather than from the bound item; mTags
					// holds the same list that is passed to setNewData below.
					PanelMulTagBean bean = mTags.get(i);
					holder.setText(R.id.tv_single, bean.getName());
					ImageView ivCover = (ImageView) holder.getView(R.id.iv_cover);
					XlImageLoadUtil.loadUrl(ivCover.getContext(), ivCover, bean.getImg());
				}
			};
			adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, ViewHolder holder, int position) {
					if (mTags != null && mTags.size() > position) {
						mCheckTag = mTags.get(position);
						Intent intent = new Intent(PanelDeviceMulSelectActivity.this, PanelDeviceListActivity.class);
						intent.putExtra("viewitem", mViewItem);
						intent.putExtra("mulit", true);
						// A limit of 0 is sent as Integer.MAX_VALUE, so the picker effectively has
						// no cap; a limit of 3 is sent as 3.
						intent.putExtra("limit", mCheckTag.getLimit() == 0 ? Integer.MAX_VALUE : mCheckTag.getLimit());
						intent.putExtra("tagId", mCheckTag.getTagId());
						startActivityForResult(intent, RESULT_FOR_MULIT);
					}
				}
			});
			adapter.setNewData(tags);
			mRvData.setAdapter(adapter);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == RESULT_FOR_MULIT && resultCode == RESULT_OK) {
			// The picker's extras are copied forward under the same keys.
			ArrayList<RoomDevice> devices = data.getParcelableArrayListExtra("roomDevices");
			String templatename = data.getStringExtra("templateName");
			Intent result = new Intent();
			result.putParcelableArrayListExtra("roomDevices", devices);
			result.putExtra("templateName", templatename);
			if (devices != null && !devices.isEmpty()) {
				// categoryId comes from the first device only and is left out when no devices came
				// back.
				result.putExtra("categoryId", devices.get(0).getDevice_category_id());
			}
			// group_id falls back to -1 when the picker did not set it.
			result.putExtra("group_id", data.getLongExtra("group_id", -1));
			// mCheckTag was set by the click that started this request, unless the activity was
			// recreated since then.
			if (mCheckTag != null) {
				result.putExtra("imgUrl", PanelCardIconUtils.findIconUrl(mViewItem, mCheckTag.getmIcons()));
			}
			setResult(RESULT_OK, result);
			finish();
		}
	}
}
