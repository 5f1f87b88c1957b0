/*
 * Loads recommended scene templates through the presenter and shows them as a single vertical list
 * of cards. showTemplateList flattens the grouped result and copies each group's name onto its
 * first item, so only that card shows a group heading. Tapping a card's tv_to_understand opens the
 * detail activity for that scene id, and tapping the error view reloads the list.
 */
package cn.alrebex.it.phone.scene.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.activity.SceneRecommendDetailsActivity;
import cn.alrebex.it.phone.scene.beans.SceneTemplateBean;
import cn.alrebex.it.phone.scene.beans.SceneTemplateListBean;
import cn.alrebex.it.phone.scene.presenter.SceneRecommendPresenter;

import java.util.ArrayList;
import java.util.List;

public class SceneRecommendFragment extends BasePresenterFragment<SceneRecommendPresenter, SceneRecommendPresenter.IView>
        implements SceneRecommendPresenter.IView {

    private static final String TAG = SceneRecommendFragment.class.getSimpleName();
    private CommonAdapter<SceneTemplateBean> mAdapter;
    private RecyclerView mRecyclerView;


    /**
     * Puts the tab title into the fragment arguments under key_common_tab_title.
     */
    public static SceneRecommendFragment newInstance(String tvTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("key_common_tab_title", tvTitle);
        SceneRecommendFragment fragment = new SceneRecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SceneRecommendPresenter initPresenter() {
        return new SceneRecommendPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_recommend;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        mPresenter.getTemplateList();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new CommonAdapter<SceneTemplateBean>(getActivity(), R.layout.scene_recommend_item) {
            @Override
            protected void convert(ViewHolder holder, SceneTemplateBean bean, int position) {
                ImageView imageView = holder.getView(R.id.iv_top);
                // Loads the scene icon with its top corners rounded, passing 10 as the radius to
                // the loader.
                XlImageLoadUtil.loadTopCornerUrl(getActivity(), imageView, bean.getScene_icon(), 10);
                // The heading view shows only when template_name is non-empty, which
                // showTemplateList sets only on the first item of each group.
                holder.setText(R.id.tv_name, bean.getScene_name())
                        .setText(R.id.tv_hint, bean.getScene_desc())
                        .setText(R.id.tv_title, bean.getTemplate_name())
                        .setVisible(R.id.tv_title, !TextUtils.isEmpty(bean.getTemplate_name()));
            }
        };
        // Registers the view id so taps on it reach the child click listener below.
        mAdapter.addChildClickViewIds(R.id.tv_to_understand);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new MultiItemTypeAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, ViewHolder holder, int position) {
                if (view.getId() == R.id.tv_to_understand) {
                    SceneRecommendDetailsActivity.startAct(getContext(), mAdapter.getItem(position).getScene_id());
                }
            }
        });


    }

    @Override
    public void showTemplateList(List<SceneTemplateListBean> list) {
        // Clears any error view before the new list is shown.
        removeExceptionView();

        List<SceneTemplateBean> templateList = new ArrayList<>();
        for (SceneTemplateListBean listBean : list) {
            List<SceneTemplateBean> templateItems = listBean.getTemplate_items();
            // Example: groups A [x, y] and B [z] become [x, y, z], with x labelled A and z
            // labelled B, and y has no heading.
            for (int i = 0, size = templateItems.size(); i < size; i++) {
                if (i == 0) {
                    templateItems.get(i).setTemplate_name(listBean.getTemplate_name());
                }
                templateList.add(templateItems.get(i));
            }
        }
        mAdapter.setNewData(templateList);
    }

    @Override
    protected void onErrorViewClicked() {
        // Tapping the error view requests the template list again.
        mPresenter.getTemplateList();
    }

}
