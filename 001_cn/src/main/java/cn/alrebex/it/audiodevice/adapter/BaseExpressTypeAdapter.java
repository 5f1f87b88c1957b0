/*
 * Binds the list to a two-column XRecyclerView grid. The constructor derives the tile side from
 * the screen width and a margin dimension, and fills parameter templates for the left and right
 * columns. Each bind chooses one set of templates by position parity. addAllDatas replaces the
 * list and tells the view what changed, using the header count when bindToRecyclerView has been
 * called. Taps are passed to the listener with a data index derived from the layout position.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.logger.BHLog;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of square album tiles, each with a name and a summary underneath. Subclasses
 * supply the three values per position. Layout params are built once here and copied for every
 * holder.
 */
public abstract class BaseExpressTypeAdapter<T> extends RecyclerView.Adapter<BaseExpressTypeAdapter.ViewHolder> {
    private static final String TAG = BaseExpressTypeAdapter.class.getSimpleName();
    /**
     * Live list handed to subclasses through getDatas; only addAllDatas changes it here.
     */
    private List<T> mDatas = new ArrayList<>();
    /**
     * Null until bindToRecyclerView is called; while null, addAllDatas reports insertions with no
     * header offset.
     */
    private XRecyclerView mRecyclerView;
    private Context mContext;
    /**
     * Templates read only by copyOf; none is attached to a view itself.
     */
    ConstraintLayout.LayoutParams layoutParamsL;
    ConstraintLayout.LayoutParams layoutParamsR;
    ConstraintLayout.LayoutParams layoutParamsLT1;
    ConstraintLayout.LayoutParams layoutParamsLT2;
    ConstraintLayout.LayoutParams layoutParamsRT1;
    ConstraintLayout.LayoutParams layoutParamsRT2;
    public BaseExpressTypeAdapter(Context context) {
        mContext = context;
        int screenWeight = ScreenUtils.getScreenWith();
        int itemLeft = (int) mContext.getResources().getDimension(R.dimen.audio_left_margin);
        int rightItemTextTop = (int) mContext.getResources().getDimension(R.dimen.dimen_8);
        // Three margins come off the screen width and the rest is split into two columns, each
        // tile square. A 1080 px screen with a 24 px margin gives (1080 - 72) / 2 = 504 px.
        int width = (screenWeight - itemLeft * 3) / 2;
        int high = width;
        layoutParamsL = new ConstraintLayout.LayoutParams(width, high);
        layoutParamsL.leftMargin = 0;
        layoutParamsR = new ConstraintLayout.LayoutParams(width, high);
        // 0 is ConstraintLayout's PARENT_ID, so the right tile is pinned to the parent's right
        // edge.
        layoutParamsR.rightToRight = 0;
        layoutParamsR.rightMargin = 0;
        // Left-column text: the name sits below the image with the dimen_8 top margin, and the
        // summary sits directly below the name.
        layoutParamsLT1 = new ConstraintLayout.LayoutParams(width,ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsLT1.topToBottom=R.id.fl_ablum_item_image;
        layoutParamsLT1.topMargin=rightItemTextTop;
        layoutParamsLT2 = new ConstraintLayout.LayoutParams(width,ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsLT2.topToBottom=R.id.item_ablum_name;
        // Right-column text also aligns both edges to the image, so the name and summary line up
        // under the right-hand tile.
        layoutParamsRT1 = new ConstraintLayout.LayoutParams(width,ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsRT1.topMargin=rightItemTextTop;
        layoutParamsRT1.topToBottom=R.id.fl_ablum_item_image;
        layoutParamsRT1.leftToLeft=R.id.fl_ablum_item_image;
        layoutParamsRT1.rightToRight=R.id.fl_ablum_item_image;
        layoutParamsRT2 = new ConstraintLayout.LayoutParams(width,ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsRT2.topToBottom=R.id.item_ablum_name;
        layoutParamsRT2.leftToLeft=R.id.fl_ablum_item_image;
        layoutParamsRT2.rightToRight=R.id.fl_ablum_item_image;
    }


    private OnRecyclerViewItemListener mOnRecyclerViewItemListener;

    /**
     * Set this before items are bound: onBindViewHolder attaches a click handler only while a
     * listener exists, so holders bound earlier stay without one until they are rebound.
     */
    public void setItemListener(OnRecyclerViewItemListener listener) {
        this.mOnRecyclerViewItemListener = listener;
    }

    /**
     * 内部点击回调接口
     */
    public interface OnRecyclerViewItemListener {
        void onItemClickListener(View view, int pos);
    }

    /**
     * 绑定xRecyclerView的Adapter
     * @param recyclerView 传入的xRecyclerView
     */
    public void bindToRecyclerView(XRecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    /**
     * 添加新数据
     * @param audios 新的数据列表
     */
    public void addAllDatas(List<T> audios) {
        BHLog.i(TAG, "addAllDatas");
        if (audios != null) {
            // Replaces the list. The new list is expected to begin with the old items and be at
            // least as long. If the old list was empty, or the new one is empty (a cleared list),
            // everything is redrawn. Otherwise only the tail past the old size is reported as
            // inserted, shifted by the XRecyclerView header count.
            List<T> oldData = new ArrayList<>(mDatas);
            mDatas.clear();
            mDatas.addAll(audios);
            // Example: with 10 old items, 20 new items and 2 headers counted, the insertion starts
            // at position 12 with a count of 10.
            if (oldData.size() == 0 || audios.size() == 0) notifyDataSetChanged();
            else {
                int addCount = 0;
                if (mRecyclerView != null) {
                    addCount = mRecyclerView.getHeaders_includingRefreshCount();
                }
                notifyItemRangeInserted(oldData.size() + addCount, audios.size() - oldData.size());
            }
        }
    }

    protected List<T> getDatas() {
        return mDatas;
    }

    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_view_ai_new_ablum_or_song, null);
        return new BaseExpressTypeAdapter.ViewHolder(view, mContext);
    }


    @Override
    public void onBindViewHolder(@NonNull final BaseExpressTypeAdapter.ViewHolder holder, int position) {
        if (holder != null) {
            if (mOnRecyclerViewItemListener != null) {
                itemOnClick(holder);
            }
            // Even positions take the left-column set and odd positions the right; a fresh copy is
            // made per bind, so no two views share one params object.
            if (position % 2 == 0) {
                holder.fl_ablum_item_image.setLayoutParams(copyOf(layoutParamsL));
                holder.tv_ablum_name.setLayoutParams(copyOf(layoutParamsLT1));
                holder.tv_ablum_inor.setLayoutParams(copyOf(layoutParamsLT2));
            } else {
                holder.fl_ablum_item_image.setLayoutParams(copyOf(layoutParamsR));
                holder.tv_ablum_name.setLayoutParams(copyOf(layoutParamsRT1));
                holder.tv_ablum_inor.setLayoutParams(copyOf(layoutParamsRT2));
            }
            XlImageLoadUtil.loadUrl(mContext, holder.iv_image, getImageUrl(position), R.drawable.ic_audio_bg_album,false,true,12);
            holder.tv_ablum_name.setText(getName(position));
            holder.tv_ablum_inor.setText(getSummary(position));

        }

    }

    /**
     * A fresh copy of the shared params. The copy constructor would also copy the source's solver
     * widget, which the parent layout keeps per view.
     */
    static ConstraintLayout.LayoutParams copyOf(ConstraintLayout.LayoutParams source) {
        // Copies only the size, the margins and the three constraints these templates use; any
        // other field set on a template would not reach the view.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(source.width, source.height);
        params.setMargins(source.leftMargin, source.topMargin, source.rightMargin, source.bottomMargin);
        params.leftToLeft = source.leftToLeft;
        params.rightToRight = source.rightToRight;
        params.topToBottom = source.topToBottom;
        return params;
    }

    @Override public long getItemId(int position) {
        BHLog.i(TAG, "getItemId position is: " + position); return position; }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    private void itemOnClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fixed offset of one turns the layout position into a data index, on the basis
                // that one view precedes the first item; addAllDatas instead asks the view for its
                // header count.
                int position = holder.getLayoutPosition() - 1;
                mOnRecyclerViewItemListener.onItemClickListener(holder.itemView, position);
            }
        });
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout fl_ablum_item_image;
        private ImageView iv_image;
        private TextView tv_ablum_name;
        private TextView tv_ablum_inor;

        public ViewHolder(View itemView, Context mContext) {
            super(itemView);
            fl_ablum_item_image = itemView.findViewById(R.id.fl_ablum_item_image);
            iv_image = itemView.findViewById(R.id.item_image);
            tv_ablum_name = itemView.findViewById(R.id.item_ablum_name);
            tv_ablum_inor = itemView.findViewById(R.id.item_inro_name);
            // The cast requires the image's parent in the item layout to be a FrameLayout. The
            // image is sized to the same square side the constructor computes.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) iv_image.getLayoutParams();
            int screenWeight = ScreenUtils.getScreenWith();
            int itemLeft = (int) mContext.getResources().getDimension(R.dimen.audio_left_margin);
            int itemRight = (int) mContext.getResources().getDimension(R.dimen.audio_right_margin);
            int height = (screenWeight - itemLeft * 3) / 2;
            lp.height = height;
            lp.width = height;
            iv_image.setLayoutParams(lp);
        }
    }

    /**
     * Each getter is called once per bind with the adapter position, which indexes getDatas
     * directly.
     */
    abstract String getImageUrl(int pos);

    abstract String getName(int pos);

    abstract String getSummary(int pos);

}
