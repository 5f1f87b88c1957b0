/*
 * Shows a vertical list whose adapter carries an inflated header view, and that header holds its
 * own nested vertical list driven by a second adapter. initContentView finds the outer
 * RecyclerView and builds its adapter, then initHead builds the header and its adapter and fills
 * both lists from locally generated strings: ten rows for the outer list and four for the nested
 * one.
 */
package cn.alrebex.it.phone.smartscene.drying;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.phone.R;

import java.util.ArrayList;
import java.util.List;

public class SmartDryingActivity extends BasePresenterActivity<SmartDryingPresenter,SmartDryingPresenter.IView> {


    private RecyclerView mRecyclerView;
    private CommonAdapter<String> mAdapter;
    private CommonAdapter<String>mHeadAdapter;
    private RecyclerView mHeadRecycleView;
    private TextView mTvMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_drying;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mRecyclerView = findViewById(R.id.recycler_view);
        // initRecycleView must run before initHead, because initHead calls mAdapter.addHeaderView
        // and so needs mAdapter to exist.
        initRecycleView();
        initHead();
    }

    private void initRecycleView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<String>(this,R.layout.item_sensor_device_layout) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                // Every row gets the same two fixed texts; the item string and position are not
                // read, so the data list only decides how many rows appear.
                holder.setText(R.id.tv_time,"张三");
                holder.setText(R.id.tv_record,"5分钟前");
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    //头部
    private void initHead() {
        // Inflated with a null parent and attachToRoot false, so the view is not placed anywhere
        // until the adapter shows it as its header.
        View head = LayoutInflater.from(this).inflate(R.layout.item_smart_drying_head,null,false);
        mAdapter.addHeaderView(head);

        mHeadRecycleView = head.findViewById(R.id.head_recycleView);
        mHeadRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mTvMore = headLeftTv.findViewById(R.id.tv_more);

        mHeadAdapter = new CommonAdapter<String>(this,R.layout.item_smart_head_item) {
            // Binds nothing, so each nested row shows its layout as inflated; the four items only
            // set the row count.
            @Override
            protected void convert(ViewHolder holder, String s, int position) {

            }
        };

        mHeadRecycleView.setAdapter(mHeadAdapter);

        // Builds the strings "0" to "9"; their content is never displayed.
        List<String>mString = new ArrayList<>();
        for (int i = 0; i <10 ; i++) {
            mString.add(i+"");
        }
        List<String> mHeadString = new ArrayList<>();
        for (int i = 0; i <4 ; i++) {
            mHeadString.add(i+"");
        }


        mAdapter.setNewData(mString);
        mHeadAdapter.setNewData(mHeadString);


    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected SmartDryingPresenter initPresenter() {
        return new SmartDryingPresenter();
    }
}
