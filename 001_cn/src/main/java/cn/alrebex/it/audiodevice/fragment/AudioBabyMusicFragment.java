/*
 * Tabbed page that asks the presenter once for the tab names of category 6, keeps them in a static
 * list and builds one AudioBabyMusicTypeFragment for each known name. Because the list is static,
 * a later instance reuses the names without sending a request, until clearDatas empties the list.
 * updateData receives the names, appends them and rebuilds the tabs.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//宝宝精选
public class AudioBabyMusicFragment extends
		AudioBaseHasTabFragment {

	public static final String TAG = AudioBabyMusicFragment.class.getSimpleName();

	/**
	 * Static, so it outlives this fragment and is shared by every instance.
	 */
	private static List<String> tabNames = new ArrayList<>();
	/**
	 * Only tab names equal to one of these four strings get a page; any other name the presenter
	 * returns is skipped.
	 */
	private String BABYMUSIC = "儿歌";
	private String ENCYCLOPEDIA = "百科";
	private String STORY = "故事";
	private String CHINESE = "国学";

	@Override
	protected void initView(View view) {
		super.initView(view);
	}

	@Override
	protected void initAppBarLayout(View view) {
		super.initAppBarLayout(view);
	}

	@Override
	void getMusicData() {
		// A non-empty cached list skips the request and builds the tabs at once.
		if (tabNames.size() > 0) {
			refreshTabLayout();
		} else {
			showLoadingDialog();
			if (mPresenter != null) {
				Map<String, Object> map = new HashMap<>();
				// The result of this request arrives in updateData, which casts it to a list of
				// tab name strings.
				map.put("srcCategorId", "6");
				((AudioBasePresenter) mPresenter).getMusicDatas(25, map);
			}
		}
	}


	@Override
	String getHeadTitle() {
		return "宝宝精选";
	}

	@Override
	int getTabTextMargin() {
		return 20;
	}

	@Override
	int getGravity() {
		return 1;
	}

	@Override
	String getTypeFragmentName() {
		return null;
	}

	@Override
	int getSourceType() {
		return 8;
	}

	@Override
	void clearDatas() {
		tabNames.clear();
	}

	@Override
	public void updateData(int requestType, Object object) {
		super.updateData(requestType, object);
		hideLoadingDialog();

		// Names are appended to whatever is already cached, so a second response without
		// clearDatas in between adds each name again.
		tabNames.addAll((List<String>) object);

		refreshTabLayout();

	}

	public void refreshTabLayout() {
		// Tabs follow the order in which the names arrived, minus the unknown ones.
		if (tabNames != null && tabNames.size() > 0) {
			List<Fragment> fragments = new ArrayList<Fragment>();
			List<String> fragmentTitles = new ArrayList<String>();
			for (String tabName : tabNames) {
				BHLog.i(TAG, "tabName is: " + tabName);

				if (BABYMUSIC.equals(tabName) || ENCYCLOPEDIA.equals(tabName)
						|| STORY.equals(tabName) || CHINESE.equals(tabName)) {
					Fragment fragment = getAudioBabyMusicTypeFragment(tabName);
					fragments.add(fragment);
					fragmentTitles.add(tabName);
				}
			}
			setScrollablePageTabView(fragments, fragmentTitles);
		}
	}

	private AudioBabyMusicTypeFragment getAudioBabyMusicTypeFragment(String tag) {
		AudioBabyMusicTypeFragment audioXmlyTypeFragment = new AudioBabyMusicTypeFragment();
		// setTag also creates this tag's static cache entries, so each tab keeps its own album
		// list and page counter.
		audioXmlyTypeFragment.setTag(tag);
		audioXmlyTypeFragment.setCategoryId(mCategoryId);

		return audioXmlyTypeFragment;
	}

}
