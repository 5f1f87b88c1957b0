/*
 * A settings panel that shows one of three controls under a title: a color wheel with an RGB
 * preview, a seek bar, or a horizontal list of text items. The layout_type attribute read in the
 * constructor picks the control. After inflation, onFinishInflate looks up the children, and
 * initData hides every control except the chosen one. Wheel colors go first to the preview and
 * then to an OnRgbListener. List taps go to an OnRvListener, and the highlighted item is whatever
 * index setPosition last stored.
 */
package cn.alrebex.it.phone.scene.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.colorpicker.ColorObserver;
import cn.alrebex.it.common.ui.widget.colorpicker.ColorWheelView;
import cn.alrebex.it.common.ui.widget.seekbar.KBubbleSeekBar;
import cn.alrebex.it.common.ui.widget.view.OnMultiClickListener;
import cn.alrebex.it.common.ui.widget.view.StrokeView;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.phone.R;

import java.util.List;

public class ColorAndBarLayout extends ConstraintLayout {

    private ColorWheelView mColorWheelView;
    private RGBCircleView mRgbView;
    private TextView mTvTitle;
    private KBubbleSeekBar mSeekBar;

    private RecyclerView mRecycleView;
    private CommonAdapter<String> mAdapter;
    private String mTitle = "";

    /**
     * Index of the highlighted list item. -1 matches no position, so nothing is highlighted until
     * setPosition stores an index.
     */
    private int mToningColorPosition = -1;
    /**
     * Values of the layout_type attribute, with TYPE_COLOR as the default when it is absent. Any
     * other value leaves all three controls hidden while the title still shows.
     */
    public static final int TYPE_COLOR = 1;
    public static final int TYPE_BAR = 2;
    public static final int TYPE_RV = 3;
    private int mItemType;
    private String mLeftTxt, mRightTxt;
    private Context mContext;

    public ColorAndBarLayout(Context context) {
        this(context, null);
    }

    public ColorAndBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorAndBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorAndBarLayout);
        mItemType = typedArray.getInt(R.styleable.ColorAndBarLayout_layout_type, TYPE_COLOR);
        mTitle = typedArray.getString(R.styleable.ColorAndBarLayout_layout_text);
        mLeftTxt = typedArray.getString(R.styleable.ColorAndBarLayout_left_text);
        mRightTxt = typedArray.getString(R.styleable.ColorAndBarLayout_right_text);
        typedArray.recycle();
        mContext = context;
        // Inflates into this view itself, so the children exist by the time onFinishInflate looks
        // them up.
        inflate(context, R.layout.layout_rgb_color, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRgbView = findViewById(R.id.rgb);
        mColorWheelView = findViewById(R.id.color_view);
        mTvTitle = findViewById(R.id.tv_title);
        mSeekBar = findViewById(R.id.sb_lightness);
        mRecycleView = findViewById(R.id.recycle_view);
        mTvTitle.setText(mTitle);
        initData();
    }

    private void initData() {
        // The wheel observer is subscribed for every type, even when the wheel is hidden.
        monitor();
        mColorWheelView.setVisibility(mItemType == TYPE_COLOR ? VISIBLE : GONE);
        mRgbView.setVisibility(mItemType == TYPE_COLOR ? VISIBLE : GONE);
        mSeekBar.setVisibility(mItemType == TYPE_BAR ? VISIBLE : GONE);
        mRecycleView.setVisibility(mItemType == TYPE_RV ? VISIBLE : GONE);
        // Both labels must be non-empty; if only one is given, setLeftRightTxt is skipped.
        if (mItemType == TYPE_BAR && !TextUtils.isEmpty(mLeftTxt) && !TextUtils.isEmpty(mRightTxt)) {
            mSeekBar.setLeftRightTxt(mLeftTxt, mRightTxt);
        }
        if (mItemType == TYPE_RV) {
            initAdapter();
        }
    }


    private void initAdapter() {
        mAdapter = new CommonAdapter<String>(getContext(), R.layout.item_toning_color) {
            @Override
            protected void convert(ViewHolder holder, String toningModel, int position) {
                final StrokeView strokeView = (StrokeView) holder.getView(R.id.bg_rect);
                final TextView tvName = (TextView) holder.getView(R.id.tv_name);
                ConstraintLayout clItem = (ConstraintLayout) holder.getView(R.id.cl_item);
                // An item is highlighted, with a stroke and full white text, only when its index
                // equals mToningColorPosition. Other items get the 50% white color.
                boolean isSelect = position == mToningColorPosition;
                strokeView.showStroke(isSelect);
                tvName.setTextColor((isSelect ? getResources().getColor(R.color.white) :
                        getResources().getColor(R.color.white_50)));
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clItem.getLayoutParams();
                // The first item sits flush left and each later item gets a 24 dp left margin. For
                // example, three items span two 24 dp gaps.
                if (position == 0) {
                    layoutParams.leftMargin = 0;
                } else {
                    layoutParams.leftMargin = ScreenUtils.dpToPx(24f);
                }
                holder.setText(R.id.tv_name, toningModel);
                holder.itemView.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // The listener runs before notifyDataSetChanged, so if it calls
                        // setPosition, the rebind draws the new highlight. With no listener set,
                        // the tap does nothing.
                        if (mOnRvListener != null) {
                            mOnRvListener.onItemListener(position);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecycleView.setAdapter(mAdapter);
    }

    /**
     * 调色盘
     */
    private void monitor() {
        // Each wheel color is mirrored into the preview before it is forwarded, so the preview is
        // updated even when no listener is set.
        mColorWheelView.subscribe(new ColorObserver() {
            @Override
            public void onColor(int color, boolean fromUser, boolean isEventUp) {
                mRgbView.setColor(color);
                if (mOnRgbListener != null) {
                    mOnRgbListener.onRgbListener(color, fromUser, isEventUp);
                }
            }
        });
    }

    /**
     * mAdapter is only built for TYPE_RV, so this needs a list-type layout.
     */
    public void setList(List<String> list) {
        mAdapter.setNewData(list);
    }


    public void setTxt(String txt) {
        mTvTitle.setText(txt);
    }

    public void setTxt(int txt) {
        mTvTitle.setText(txt);
    }

    public KBubbleSeekBar getSeekBar() {
        return mSeekBar;
    }


    /**
     * Only stores the index. The highlight changes on the next bind, for example after
     * notifyDataSetChanged through getAdapter.
     */
    public void setPosition(int position) {
        mToningColorPosition = position;
    }

    /**
     * 重新设置调色盘
     */
    public void setColor(int r, int g, int b) {
        // Color.rgb gives the preview an opaque color with alpha 255.
        mColorWheelView.setColor(r, g, b);
        mRgbView.setColor(Color.rgb(r, g, b));
    }

    /**
     * 重新设置调色盘
     */
    public void setColor(int color) {
        mColorWheelView.setColor(color);
        mRgbView.setColor(color);
    }


    public void setShowBitmap(boolean showBitmap) {
        mColorWheelView.setShowBitmap(showBitmap);
    }

    public void setOnRgbListener(OnRgbListener onRgbListener) {
        mOnRgbListener = onRgbListener;
    }

    public void setOnRvListener(OnRvListener onRvListener) {
        mOnRvListener = onRvListener;
    }

    public CommonAdapter<String> getAdapter() {
        return mAdapter;
    }

    /**
     * 颜色选择监听
     */
    private OnRgbListener mOnRgbListener;
    private OnRvListener mOnRvListener;

    public interface OnRgbListener {
        void onRgbListener(int color, boolean fromUser, boolean isEventUp);
    }

    public interface OnRvListener {
        void onItemListener(int position);
    }
}
