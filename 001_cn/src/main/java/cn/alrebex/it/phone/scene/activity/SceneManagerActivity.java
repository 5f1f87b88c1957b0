/*
 * Hosts two pages, smart scenes and automations, in a ViewPager kept in step with a
 * ScrollablePageTabView. Tab taps set the pager item, and page scrolls and selections move the bar
 * and bold the tab. Fragments that the fragment manager restored after recreation are reused, so
 * the two fragment fields point at the pages actually on screen. onErrorClick reloads both pages,
 * and onSyncSceneInfo passes scene info from the presenter to the scene page.
 */
package cn.alrebex.it.phone.scene.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.scrolltab.ScrollablePageTabView;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneInfoBean;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.fragment.AutoFragment;
import cn.alrebex.it.phone.scene.fragment.SceneFragment;
import cn.alrebex.it.phone.scene.presenter.SceneManagerPresenter;

import java.util.ArrayList;
import java.util.List;

public class SceneManagerActivity extends BasePresenterActivity<SceneManagerPresenter,SceneManagerPresenter.ISceneManagerView> implements SceneManagerPresenter.ISceneManagerView {
    public static final String TAG = SceneManagerActivity.class.getSimpleName();

    private ScrollablePageTabView mScrollTab;
    private ViewPager mViewPager;
    private HorizontalScrollView mHorizontalScrollView;

    private SceneFragment mSceneFragment;
    private AutoFragment mAutoFragment;

    @Override
    protected SceneManagerPresenter initPresenter() {
        return new SceneManagerPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_manage_layout;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        // The shared header is hidden; this layout's own tv_back button closes the screen instead.
        headerLayout.setVisibility(View.GONE);

        mViewPager = findViewById(R.id.view_pager);
        mScrollTab = findViewById(R.id.scroll_tab);
        mHorizontalScrollView = findViewById(R.id.ho_scrollview);

        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });

        initViewpager();

    }

    /**
     * Public so the pages can trigger it; each fragment reloads its own data, and a missing one is
     * skipped.
     */
    public void onErrorClick() {
        if (mSceneFragment != null) {
            mSceneFragment.getSceneList();
        }

        if (mAutoFragment != null) {
            mAutoFragment.getAutoInfo();
        }
    }

    private void initViewpager() {
        List<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.smart_scene));
        tabs.add(getString(R.string.auto_scene));
        mScrollTab.setItems(tabs, 24, 1, -2);
        // Tab 0 is prepared with disp and bold so the bar matches page 0, which the pager selects
        // below.
        mScrollTab.disp(0);
        mScrollTab.bold(0);
        mScrollTab.addOnItemSelectedListener(new ScrollablePageTabView.OnItemSelected() {
            @Override
            public void onItemSelect(int number) {
                BHLog.i(TAG, "onItemSelect number is: " + number);
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(number);
                }
            }
        });

        // This lookup needs mViewPager already found, because the tag includes its view id; that
        // is why initContentView finds the views before calling initViewpager.
        Fragment restoredScene = findPagerFragment(0);
        Fragment restoredAuto = findPagerFragment(1);
        mSceneFragment = restoredScene instanceof SceneFragment ? (SceneFragment) restoredScene : new SceneFragment();
        mAutoFragment = restoredAuto instanceof AutoFragment ? (AutoFragment) restoredAuto : new AutoFragment();

        // List order is the tab order: index 0 is scenes and index 1 is automations, matching the
        // tab strings above.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(mSceneFragment);
        fragments.add(mAutoFragment);
        // getItem hands back the instances created or restored above, so mSceneFragment and
        // mAutoFragment are the pages the pager shows.
        FragmentPagerAdapter mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position and offset follow the drag; for example, halfway from page 0 to page 1
                // gives position 0 and offset 0.5, and moveBar uses them to follow the swipe.
                mScrollTab.moveBar(position, positionOffset, mHorizontalScrollView);
            }

            @Override
            public void onPageSelected(int position) {
                mScrollTab.bold(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private Fragment findPagerFragment(int position) {
        // Builds the tag FragmentPagerAdapter gives its fragments under its default item ids. For
        // example, pager id 123 and position 1 give "android:switcher:123:1". It returns null when
        // nothing was restored.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + position);
    }

    @Override
    public void onSyncSceneInfo(SceneInfoBean sceneInfo) {
        // Only the scene page is updated; the automation page is not told.
        mSceneFragment.updateSceneList(sceneInfo);
    }
}
