/*
 * Gallery screen that lets the user pick up to a given number of photos and returns them to the
 * caller. The caller passes the limit as "multi_pic_num". The presenter loads images from
 * MediaStore, and the adapter tracks selections and enforces the limit. The head-right button
 * filters the adapter's beans for selected ones and returns them as "multi_pic_result" with
 * RESULT_OK. The head-left button returns result code 0 instead.
 */
package com.alrebex.iot.me.feedback;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.iot.R;
import com.alrebex.iot.me.bean.PicBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/smartShell/common/multi_choose_gallery")
public class MultiChooseGalleryActivity extends BasePresenterActivity<MultiChooseGalleryPresenter, MultiChooseGalleryPresenter.IMultiChooseGalleryView> implements MultiChooseGalleryPresenter.IMultiChooseGalleryView{

    public static final String TAG = MultiChooseGalleryActivity.class.getSimpleName();
    /**
     * Same value as Activity.RESULT_CANCELED.
     */
    private static final int USER_CANCEL = 0;
    private RecyclerView rvGallery;
    private List<PicBean> picBeanList;
    private MultiChooseGalleryAdapter multiChooseGalleryAdapter;
    /**
     * The selection limit, defaulting to 0 when the extra is missing; with 0 the adapter refuses
     * every selection.
     */
    private int count;

    @Override
    protected int getLayoutId() {
        return R.layout.multi_choose_gallery_activity;
    }

    @Override
    protected MultiChooseGalleryPresenter initPresenter() {
        return new MultiChooseGalleryPresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        picBeanList = new ArrayList<>();
        count = getIntent().getIntExtra("multi_pic_num", 0);
        rvGallery = (RecyclerView) this.findViewById(R.id.rv_multi_choose_gallery);
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        picBeanList = multiChooseGalleryAdapter.getPicBeanList();
        List<PicBean> picChooseList = mPresenter.getChoosePic(picBeanList);
        int picChooseSize = picChooseList.size();
        // The adapter already caps selections, so this trim is a second guard. It keeps the last
        // count beans in list order, not tap order. For example, with 5 selected and count 3,
        // items 2 to 4 are kept. The subList is copied into a new ArrayList so the Serializable
        // result does not depend on the larger list.
        if (picChooseSize > count) {
            ToastUtil.toastError("只会取最后" + count + "张");
            picChooseList = new ArrayList<>(picChooseList.subList(picChooseSize - count, picChooseSize));
        }
        // The result is put on the launching intent, so the caller also gets its original extras
        // back.
        getIntent().putExtra("multi_pic_result", (Serializable) picChooseList);
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void onHeadLeftClicked() {
        setResult(USER_CANCEL, getIntent());
        super.onHeadLeftClicked();
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before getAllPics, because the presenter calls updateGallery within that same
        // call and updateGallery needs the adapter.
        initMultiChooseGallery();
        setHeadRightTv(R.string.button_finish);
        mPresenter.getAllPics(MultiChooseGalleryActivity.this);
    }

    private void initMultiChooseGallery() {
        multiChooseGalleryAdapter = new MultiChooseGalleryAdapter(this, count);
        rvGallery.setLayoutManager(new GridLayoutManager(this, 3));
        rvGallery.setAdapter(multiChooseGalleryAdapter);
    }

    @Override
    public void updateGallery(List<PicBean> picBeanList) {
        multiChooseGalleryAdapter.setPicBeanList(picBeanList);
    }
}
