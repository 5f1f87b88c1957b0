/*
 * Shows a list of EnvironmentBean items in a 12-column grid inside a custom constraint layout. The
 * constructors inflate layout_home_environment into this view. onFinishInflate then finds the
 * RecyclerView and builds the grid manager and adapter. refreshAdapter swaps in new data and
 * installs a span lookup so that the items share each row evenly by their count. mAdapter and
 * mGridLayoutManager are set only in onFinishInflate, so refreshAdapter depends on that having run
 * first.
 */
package cn.alrebex.it.phone.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.entity.family.EnvironmentBean;
import cn.alrebex.it.phone.R;

import java.util.List;

/**
 * 首页环境平台信息
 */

public class HomeEnvironmentView extends ConstraintLayout {
    private Context mContext;
    private RecyclerView mRecycleView;
    private CommonAdapter<EnvironmentBean> mAdapter;
    private GridLayoutManager mGridLayoutManager;


    public HomeEnvironmentView(Context context) {
        this(context, null);
    }

    public HomeEnvironmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeEnvironmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View.inflate(mContext, R.layout.layout_home_environment, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRecycleView = (RecyclerView) findViewById(R.id.recycle_view);
        initData();
    }

    private void initData() {
        // Twelve columns divide evenly by 1, 2, 3 and 4, which lets the span lookup give every
        // item an equal share.
        mGridLayoutManager = new GridLayoutManager(mContext, 12);
        mRecycleView.setLayoutManager(mGridLayoutManager);
        mAdapter = new CommonAdapter<EnvironmentBean>(mContext, R.layout.item_home_environment) {
            @Override
            protected void convert(ViewHolder holder, EnvironmentBean environmentBean, int position) {

            }
        };
        mRecycleView.setAdapter(mAdapter);
    }

    public void refreshAdapter(List<EnvironmentBean> list) {
        mAdapter.setNewData(list);
        setSpanCount();
    }

    /**
     * 根据个数动态设置每一个item所占的个数
     */
    private void setSpanCount() {
        // The lookup reads the adapter's item count on each call rather than per position, so
        // every item in the list gets the same span.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemCount = mAdapter.getItemCount();
                int result = 0;
                switch (itemCount) {
                    case 1:
                        result = 12;
                        break;
                    case 2:
                        result = 6;
                        break;
                    case 3:
                        result = 4;
                        break;
                    // Four or more items each take 3 of the 12 columns, four per row. For example,
                    // 5 items fill one row of four, and the fifth wraps to a second row.
                    default:
                        result = 3;
                        break;
                }
                return result;
            }
        });
    }
}
