/*
 * Binds the list to a three-column grid of square playlist tiles, with a name and summary under
 * each; the subclass supplies the values per position. The constructor derives the tile side and
 * builds left, middle and right templates for the image frame. A bind picks one template by
 * position modulo three and applies a copy made by BaseExpressTypeAdapter.copyOf. addAllDatas
 * appends and redraws everything, and taps reach the listener with the layout position minus one.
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

import java.util.ArrayList;
import java.util.List;

public abstract class BaseImageTextTextAdapter<T> extends RecyclerView.Adapter<BaseImageTextTextAdapter.ViewHolder> {
    /**
     * Built from NewRecomPlayListTypeAdapter, so this class logs under that class's name.
     */
    private static final String TAG = NewRecomPlayListTypeAdapter.class.getSimpleName();
    /**
     * Only grows: addAllDatas appends and nothing here removes items.
     */
    List<T> mDatas = new ArrayList<>();
    private Context mContext;
    ConstraintLayout.LayoutParams layoutParamsL;
    ConstraintLayout.LayoutParams layoutParamsM;
    ConstraintLayout.LayoutParams layoutParamsR;
    ConstraintLayout.LayoutParams layoutParamsT1;
    ConstraintLayout.LayoutParams layoutParamsT2;
    public BaseImageTextTextAdapter(Context context) {
        mContext = context;
        int screenWeight = ScreenUtils.getScreenWith();
        int itemLeft = (int) mContext.getResources().getDimension(R.dimen.audio_left_margin);
        int rightItemTextTop = ScreenUtils.dpToPx(10.0F);
        // Two side margins and two 10 dp gaps come off the width and the rest is split three ways.
        // At 1080 px, with a 24 px margin and 10 dp = 30 px, each tile is (1080 - 48 - 60) / 3 =
        // 324 px.
        int width = (screenWeight - itemLeft * 2 - rightItemTextTop * 2) / 3;
        int high = width;
        layoutParamsL = new ConstraintLayout.LayoutParams(width, high);
        // The left tile is pinned to the container's left edge, the middle one to both edges so it
        // centres, and the right one to the right edge.
        layoutParamsL.leftToLeft = R.id.layout_new_recom_playlist;
        layoutParamsM = new ConstraintLayout.LayoutParams(width, high);
        layoutParamsM.rightToRight = R.id.layout_new_recom_playlist;
        layoutParamsM.leftToLeft = R.id.layout_new_recom_playlist;

        layoutParamsR = new ConstraintLayout.LayoutParams(width, high);
        layoutParamsR.rightToRight = R.id.layout_new_recom_playlist;

        layoutParamsT1 = new ConstraintLayout.LayoutParams(width,ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsT1.leftToLeft=R.id.fl_playlist_item_image;
        layoutParamsT1.rightToRight=R.id.fl_playlist_item_image;
        layoutParamsT1.topToBottom=R.id.fl_playlist_item_image;

        layoutParamsT2 = new ConstraintLayout.LayoutParams(width,ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsT2.leftToLeft=R.id.fl_playlist_item_image;
        layoutParamsT2.rightToRight=R.id.fl_playlist_item_image;
        layoutParamsT2.topToBottom=R.id.item_playlist_name;
    }

    protected List<T> getDatas() {
        return mDatas;
    }

    private OnRecyclerViewItemListener mOnRecyclerViewItemListener;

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
     * 添加新数据
     *
     * @param datas 新的数据列表
     */
    public void addAllDatas(List<T> datas) {
        BHLog.i(TAG, "addAllDatas");
        if (datas != null) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public @NonNull
    BaseImageTextTextAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_view_ai_new_recom_playlist, null);
        return new BaseImageTextTextAdapter.ViewHolder(view, mContext);
    }


    @Override
    public void onBindViewHolder(@NonNull final BaseImageTextTextAdapter.ViewHolder holder, int position) {
        // Positions beyond the list are left as they are.
        if (holder != null && position < mDatas.size()) {
            if (mOnRecyclerViewItemListener != null) {
                itemOnClick(holder);
            }
            if (position % 3 == 0) {

                holder.rl_playlist_item_image.setLayoutParams(BaseExpressTypeAdapter.copyOf(layoutParamsL));
            } else if (position % 3 == 1) {
                holder.rl_playlist_item_image.setLayoutParams(BaseExpressTypeAdapter.copyOf(layoutParamsM));
            } else if (position % 3 == 2) {
                holder.rl_playlist_item_image.setLayoutParams(BaseExpressTypeAdapter.copyOf(layoutParamsR));
            }

            XlImageLoadUtil.loadUrl(mContext, holder.iv_image, getImageUrl(position), R.drawable.ic_audio_bg_album);
            // The summary loses all whitespace, inner spaces included, while the name is only
            // trimmed at its ends: ' a b ' becomes 'ab' as a summary and 'a b' as a name.
            String tv_playlist_inorTex = getSummary(position).replaceAll("\\s*", "");
            holder.tv_playlist_name.setText(getName(position).trim());
            holder.tv_playlist_inor.setText(tv_playlist_inorTex);
        }
    }

    @Override
    public long getItemId(int position) {
        BHLog.i(TAG, "getItemId position is: " + position);
        return position;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    private void itemOnClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same fixed offset of one as in BaseExpressTypeAdapter.
                int position = holder.getLayoutPosition() - 1;
                mOnRecyclerViewItemListener.onItemClickListener(holder.itemView, position);
            }
        });
    }

    /**
     * Unlike BaseExpressTypeAdapter's holder, this one does not resize the image; only the frame
     * gets its params, at bind time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout rl_playlist_item_image;
        private ImageView iv_image;
        private TextView tv_playlist_name;
        private TextView tv_playlist_inor;

        public ViewHolder(View itemView, Context mContext) {
            super(itemView);
            rl_playlist_item_image = itemView.findViewById(R.id.fl_playlist_item_image);
            iv_image = itemView.findViewById(R.id.item_playlit_image);
            tv_playlist_name = itemView.findViewById(R.id.item_playlist_name);
            tv_playlist_inor = itemView.findViewById(R.id.item_playlist_inro);


        }
    }

    /**
     * Called per bind with the adapter position. The results of getName and getSummary are trimmed
     * or stripped, so they are expected to be non-null.
     */
    abstract String getImageUrl(int pos);

    abstract String getName(int pos);

    abstract String getSummary(int pos);

}
