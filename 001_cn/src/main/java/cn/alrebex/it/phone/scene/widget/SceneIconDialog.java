/*
 * Dialog that shows scene icon images in a four-column grid and lets the user pick one. On the
 * next button it reports the picked image's URL and resource id to OnClickListener, then
 * dismisses. The selected position, URL and id are kept in separate fields; tapping an item
 * updates all three and rebinds the previous item so its border is cleared.
 */
package cn.alrebex.it.phone.scene.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.BaseDialog;
import cn.alrebex.it.common.ui.widget.view.StrokeView;
import cn.alrebex.it.hddatabase.greendao.ScenePicEntity;
import cn.alrebex.it.phone.R;

import java.util.List;

public class SceneIconDialog extends BaseDialog {
    private RecyclerView mRecyclerView;
    private CommonAdapter<ScenePicEntity> mAdapter;
    /**
     * -1 means nothing is selected; setList can set a preselected index without filling mSelectUrl
     * or mResourceId.
     */
    private int selectPosition = -1;
    /**
     * Stays empty until an item is tapped, and while empty the next button only dismisses the
     * dialog without calling the listener.
     */
    private String mSelectUrl = "";
    private OnClickListener mOnClickListener;
    private Context mContext;
    private long mResourceId;

    public SceneIconDialog(@NonNull Context context) {
        super(context, R.style.MyAlertDialogTheme);
        mContext = context;
        init();
        setDialogStyle();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.layout_scene_icon_dialog, null);
        setContentView(view);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null && !TextUtils.isEmpty(mSelectUrl)) {
                    mOnClickListener.onNextClick(mSelectUrl,mResourceId);
                }
                dismiss();
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<ScenePicEntity>(mContext, R.layout.item_scene_icon_dialog) {
            @Override
            protected void convert(ViewHolder holder, ScenePicEntity scenePicEntity, int position) {
                final StrokeView strokeView = holder.getView(R.id.stroke_view);
                // The border is decided from selectPosition at bind time, so rebinding the
                // previously selected row clears its border.
                strokeView.showStroke(position == selectPosition);
                ImageView ivIcon = holder.getView(R.id.iv_icon);
                String url = scenePicEntity.getResource_url();
                GlideApp.with(SceneIconDialog.this.getContext()).load(url).into(ivIcon);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped row's stroke is set directly instead of rebinding it, and
                        // only the old row is notified; the position captured at bind time becomes
                        // the new selection.
                        int lastPosition = selectPosition;
                        selectPosition = position;
                        mSelectUrl = scenePicEntity.getResource_url();
                        mResourceId = scenePicEntity.getResource_id();
                        strokeView.showStroke(true);
                        if (lastPosition != -1) {
                            notifyItemChanged(lastPosition);
                        }
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Returning true lets a change reuse the same ViewHolder, so notifyItemChanged rebinds in
        // place instead of animating between two holders.
        mRecyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
                return true;
            }

            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
                return true;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    public SceneIconDialog setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
        return this;
    }

    /**
     * Replaces the data and preselects position; the list scrolls there only when the index is
     * valid for the new list, and -1 means no preselection.
     */
    public SceneIconDialog setList(List<ScenePicEntity> list, int position) {
        mAdapter.setNewData(list);
        selectPosition = position;
        if (selectPosition != -1 && selectPosition < list.size()) {
            mRecyclerView.scrollToPosition(selectPosition);
        }
        return this;
    }

    public interface OnClickListener {
        void onNextClick(String url,long resId);
    }

}
