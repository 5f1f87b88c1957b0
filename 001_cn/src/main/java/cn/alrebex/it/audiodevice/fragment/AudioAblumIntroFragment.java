/*
 * Album introduction page. The caller sets the title, intro text and picture URL through the
 * setters before the view is built, and initView copies them into the layout. initView sets the
 * drag audio control state for mCategoryId to false and onDestroyView sets it back to true, so
 * these two calls must stay paired. The toolbar's navigation click goes back through
 * NavigationUtil for the same category.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.utils.DragAudioControlManagerUtil;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;

public class AudioAblumIntroFragment extends BaseAudioFragment implements View.OnClickListener {

	public static final String TAG = AudioAblumIntroFragment.class.getSimpleName();

	private Context mContext;

	private AppBarLayout mAppBarLayout;
	private TextView tvAblumTitle;
	private TextView tvAblumIniro;
	private ImageView ivAlbumBg;
	private String ablumPicUrl;
	private String ablumIntro;
	private String ablumTitle;

	public String getAblumIntro() {
		return ablumIntro;
	}

	public void setAblumIntro(String ablumIntro) {
		this.ablumIntro = ablumIntro;
	}

	public String getAblumPicUrl() {
		return ablumPicUrl;
	}

	public void setAblumPicUrl(String ablumPicUrl) {
		this.ablumPicUrl = ablumPicUrl;
	}

	public void setAblumTitle(String ablumTitle) {
		this.ablumTitle = ablumTitle;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_audio_ablum_intro;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		DragAudioControlManagerUtil.setDragAudioControlState(mCategoryId, false, TAG);

		// The application context is used for the bundled-image load, while the URL load below
		// uses the fragment's own context.
		mContext = getContext().getApplicationContext();
		tvAblumIniro = (TextView) view.findViewById(R.id.tv_audio_ablum_iniro);
		tvAblumTitle = (TextView) view.findViewById(R.id.tv_audio_ablum_title);
		ivAlbumBg = (ImageView) view.findViewById(R.id.iv_audio_album_bg);
		tvAblumIniro.setText(getAblumIntro());
		tvAblumTitle.setText(ablumTitle);

		//loadResourceId
		if (TextUtils.equals(getAblumPicUrl(), "xmlydefaultbanner")) {
			XlImageLoadUtil.loadResourceId(mContext, ivAlbumBg, R.drawable.ic_audio_xmly_default_banner);
		} else {
			XlImageLoadUtil.loadUrl(getContext(), ivAlbumBg, getAblumPicUrl(), R.drawable.ic_audio_playdetail_searchartist);
		}

		setToolBarChange(view);
	}

	private void setToolBarChange(View view) {
		if (view != null) {
			Toolbar mToolbar = (Toolbar) view.findViewById(R.id.toolbar_audio_ablum_intro);
			// The toolbar's navigation button is the only view this fragment registers as its
			// click listener.
			mToolbar.setNavigationOnClickListener(this);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		DragAudioControlManagerUtil.setDragAudioControlState(mCategoryId, true, TAG);
	}

	@Override
	public void onClick(View v) {
		// -1 equals View.NO_ID, the id of a view that was never given one; clicks on views with
		// any other id are ignored.
		if (v.getId() == -1) {
			NavigationUtil.onBackAction(mCategoryId);
		}
	}

}
