/*
 * A configurable list row with a left icon or checkbox, left text, and right-side text, round
 * icon, hint, image or checkbox, arranged by the item_type attribute. The constructor reads XML
 * attributes into fields and inflates the row. onFinishInflate finds the children, routes both
 * checkboxes to one change handler and calls initData. initData applies the background, the
 * enabled state, the per-type visibility and the stored texts and images. Public setters update
 * the same fields later, and several visibility choices depend on values set earlier, so the order
 * of calls affects what shows. Check changes from either checkbox reach one
 * OnItemCheckedChangeListener with this row as the source.
 */
package cn.alrebex.it.phone.scene.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.phone.R;

public class CommonItemLayout extends ConstraintLayout implements CompoundButton.OnCheckedChangeListener {
    /**
     * Row modes from item_type, with TYPE_NORMAL as the default. isChecked and setChecked use the
     * left box for TYPE_CHECKBOX_LEFT and the right box for the RIGHT and BOTH modes.
     */
    public static final int TYPE_CHECKBOX_LEFT = 2;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_CHECKBOX_RIGHT = 3;
    public static final int TYPE_CHECKBOX_BOTH = 4;

    private ImageView mIvLeft, mIvRight;
    private TextView mTvLeftCenter, mTvLeftTop, mTvLeftBottom;
    private TextView mTvRight, mTvRightHint;
    private CheckBox mCbLeft, mCbRight;
    private ConstraintLayout mLayoutItem;
    private int mItemType;
    /**
     * Defaults to true. False makes the right image INVISIBLE, so it still takes up its space.
     */
    private boolean mIsShowIvRight;
    private boolean mIsEnable;
    private Drawable mLeftSrc, mRightRoundSrc;
    private String mLeftTopText, mLeftBottomText, mLeftCenterText;
    private String mRightText, mRightHint;
    private Drawable mItemBackground;
    private Group mGroupIcon;
    private RoundIconView mRoundIvRight;
    private OnItemCheckedChangeListener mItemCheckedChangeListener;
    /**
     * Set by the load methods. setCenterText and setRightRoundSrc treat a non-empty URL like a
     * drawable when deciding visibility.
     */
    private String mLeftSrcUrl;
    private String mRightSrcUrl;

    public CommonItemLayout(Context context) {
        this(context, null);
        // Created in code, so onFinishInflate is not called by an inflater.
        onFinishInflate();
    }

    public CommonItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonItemLayout);
        mItemType = ta.getInt(R.styleable.CommonItemLayout_item_type, TYPE_NORMAL);
        mLeftSrc = ta.getDrawable(R.styleable.CommonItemLayout_left_src);
        mLeftTopText = ta.getString(R.styleable.CommonItemLayout_left_top_text);
        mLeftBottomText = ta.getString(R.styleable.CommonItemLayout_left_bottom_text);
        mLeftCenterText = ta.getString(R.styleable.CommonItemLayout_left_center_text);
        mRightText = ta.getString(R.styleable.CommonItemLayout_right_text);
        mRightRoundSrc = ta.getDrawable(R.styleable.CommonItemLayout_right_round_src);
        mIsShowIvRight = ta.getBoolean(R.styleable.CommonItemLayout_is_show_iv_right, true);
        mIsEnable = ta.getBoolean(R.styleable.CommonItemLayout_is_enable, true);
        mItemBackground = ta.getDrawable(R.styleable.CommonItemLayout_item_background);
        //销毁TypedArray
        ta.recycle();
        inflate(context, R.layout.layout_common_item, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mLayoutItem = findViewById(R.id.layout_item);
        mIvLeft = findViewById(R.id.iv_left);
        mTvLeftCenter = findViewById(R.id.tv_left_center);
        mTvLeftTop = findViewById(R.id.tv_left_top);
        mTvLeftBottom = findViewById(R.id.tv_left_bottom);
        mCbLeft = findViewById(R.id.cb_left);
        mGroupIcon = findViewById(R.id.group_icon);

        mTvRight = findViewById(R.id.tv_right);
        mTvRightHint = findViewById(R.id.tv_right_hint);
        mRoundIvRight = findViewById(R.id.round_icon_right);
        mIvRight = findViewById(R.id.iv_right);
        mCbRight = findViewById(R.id.cb_right);

        mCbLeft.setOnCheckedChangeListener(this);
        mCbRight.setOnCheckedChangeListener(this);

        initData();
    }

    private void initData() {
        // The XML item_background wins; without it the row falls back to the default flow-layout
        // shape.
        if (mItemBackground != null) {
            mLayoutItem.setBackground(mItemBackground);
        } else {
            mLayoutItem.setBackgroundResource(R.drawable.shape_scene_dev_flow_layout);
        }
        // Runs before the type branch so that the setEnabled(false) applied below to the unused
        // checkbox is not undone. A later setEnable call enables both boxes again.
        setEnable(mIsEnable);
        // Unknown types fall through every branch and only get the shared text and image steps
        // below.
        if (mItemType == TYPE_NORMAL) {
            mGroupIcon.setVisibility(View.VISIBLE);
            mCbLeft.setVisibility(View.GONE);
            mCbRight.setVisibility(View.GONE);

            setLeftSrc(mLeftSrc);
            setTopText(mLeftTopText);
            setBottomText(mLeftBottomText);

        } else if (mItemType == TYPE_CHECKBOX_LEFT) {
            mGroupIcon.setVisibility(View.GONE);
            mCbLeft.setVisibility(View.VISIBLE);
            mCbRight.setEnabled(false);

            //点击父布局改变子CheckBox的checked值
            mLayoutItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCbLeft.setChecked(!mCbLeft.isChecked());
                }
            });

        } else if (mItemType == TYPE_CHECKBOX_RIGHT) {
            mGroupIcon.setVisibility(View.GONE);
            mCbRight.setVisibility(View.VISIBLE);
            mCbLeft.setEnabled(false);

            //点击父布局改变子CheckBox的checked值
            mLayoutItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCbRight.setChecked(!mCbRight.isChecked());
                }
            });
        } else if (mItemType == TYPE_CHECKBOX_BOTH) {
            // Shows the icon group and the right box, but setCenterText below hides the group
            // again when center text is set, because this type takes its else branch.
            mGroupIcon.setVisibility(View.VISIBLE);
            mCbRight.setVisibility(View.VISIBLE);
            mCbLeft.setEnabled(false);

            //点击父布局改变子CheckBox的checked值
            mLayoutItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCbRight.setChecked(!mCbRight.isChecked());
                }
            });
        }

        // setRightText runs before setRightRoundSrc, so when the XML gives both, the round icon
        // wins and the text is hidden.
        setCenterText(mLeftCenterText);
        setRightText(mRightText);
        setRightRoundSrc(mRightRoundSrc);
        mIvRight.setVisibility(mIsShowIvRight ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置mCbRight右边的图片
     */
    public void setRightRoundSrc(Drawable rightRoundSrc) {
        mRightRoundSrc = rightRoundSrc;
        // A drawable or a previously loaded URL makes the round icon replace the right text. With
        // neither, only the icon is hidden and the text is left as it was.
        if (mRightRoundSrc != null || !TextUtils.isEmpty(mRightSrcUrl)) {
            mTvRight.setVisibility(View.GONE);
            mRoundIvRight.setVisibility(View.VISIBLE);
            mRoundIvRight.setImageDrawable(mRightRoundSrc);
        } else {
            mRoundIvRight.setVisibility(View.GONE);
        }
    }

    /**
     * 设置mCbRight右边的文字
     */
    public void setRightText(String rightText) {
        mRightText = rightText;
        // Non-empty text hides the round icon, so whichever of this method and setRightRoundSrc
        // runs last decides what shows.
        if (!TextUtils.isEmpty(mRightText)) {
            mRoundIvRight.setVisibility(View.GONE);
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(mRightText);
        } else {
            mTvRight.setVisibility(View.GONE);
        }

    }

    /**
     * 设置左边中间的文字
     */
    public void setCenterText(String leftCenterText) {
        mLeftCenterText = leftCenterText;
        // In NORMAL and RIGHT modes the text goes to its own TextView and the left checkbox is
        // hidden. In other modes it becomes the left checkbox label. Empty text changes nothing in
        // either case.
        if (mItemType == TYPE_NORMAL || mItemType == TYPE_CHECKBOX_RIGHT) {
            if (!TextUtils.isEmpty(mLeftCenterText)) {
                mTvLeftCenter.setVisibility(View.VISIBLE);
                mTvLeftCenter.setText(mLeftCenterText);
                mCbLeft.setVisibility(View.GONE);

                // With no left icon, the group is hidden and the text gets an 8 dp left inset;
                // with an icon, the text starts at 0 dp beside it. The 120 dp right inset applies
                // in both cases. Call loadLeftSrc before this method so that a URL-only icon
                // counts.
                if (mLeftSrc == null && TextUtils.isEmpty(mLeftSrcUrl)) {
                    mGroupIcon.setVisibility(View.GONE);
                    mTvLeftCenter.setPadding(ScreenUtils.dpToPx(8f), 0, ScreenUtils.dpToPx(120f), 0);
                } else {
                    mGroupIcon.setVisibility(View.VISIBLE);
                    mTvLeftCenter.setPadding(0, 0, ScreenUtils.dpToPx(120f), 0);
                }
            }
        } else {
            if (!TextUtils.isEmpty(mLeftCenterText)) {
                mGroupIcon.setVisibility(View.GONE);
                mCbLeft.setText(mLeftCenterText);
            }
        }
    }

    /**
     * The value is in dp. Left padding is reset to 0, dropping the 8 dp inset that setCenterText
     * may have applied.
     */
    public void setLeftCenterPadding(int paddingRight) {
        mTvLeftCenter.setPadding(0, 0, ScreenUtils.dpToPx(paddingRight), 0);
    }

    public void setLeftSrc(Drawable leftSrc) {
        mLeftSrc = leftSrc;
        // A null drawable is stored but leaves the image already shown in place.
        if (mLeftSrc != null) {
            mIvLeft.setImageDrawable(mLeftSrc);
        }
    }

    public void setCbRightSrc(Drawable right_src) {
        if (mCbRight != null) {
            mCbRight.setButtonDrawable(right_src);
        }
    }

    public void loadLeftSrc(String leftSrc) {
        mLeftSrcUrl = leftSrc;
        XlImageLoadUtil.loadUrl(getContext(), mIvLeft, leftSrc);
    }

    /**
     * Shows the round icon but leaves the right text's visibility unchanged.
     */
    public void loadRightRoundSrc(String rightSrc) {
        mRightSrcUrl = rightSrc;
        mRoundIvRight.setVisibility(VISIBLE);
        XlImageLoadUtil.loadUrl(getContext(), mRoundIvRight.getIvIcon(), rightSrc);
    }

    public void setTopText(String leftTopText) {
        mLeftTopText = leftTopText;
        // Empty text leaves the previous text on screen; only the stored field changes.
        // setBottomText behaves the same way.
        if (!TextUtils.isEmpty(mLeftTopText)) {
            mTvLeftTop.setText(mLeftTopText);
        }
    }

    public void setBottomText(String leftBottomText) {
        mLeftBottomText = leftBottomText;
        if (!TextUtils.isEmpty(mLeftBottomText)) {
            mTvLeftBottom.setText(mLeftBottomText);
        }
    }

    public void setRightHint(String rightHint) {
        mRightHint = rightHint;
        if (!TextUtils.isEmpty(mRightHint)) {
            mTvRightHint.setVisibility(VISIBLE);
            mTvRightHint.setText(rightHint);
        } else {
            mTvRightHint.setVisibility(GONE);
        }

    }

    public boolean isChecked() {
        if (mItemType == TYPE_CHECKBOX_LEFT) {
            return mCbLeft.isChecked();
        } else if (mItemType == TYPE_CHECKBOX_RIGHT || mItemType == TYPE_CHECKBOX_BOTH) {
            return mCbRight.isChecked();
        }
        // TYPE_NORMAL and unknown types have no active checkbox and report false.
        return false;
    }

    /**
     * 设置是否能够点击
     */
    public void setEnable(boolean enable) {
        // Disables the row and each checkbox so that taps on either are ignored, and the row fades
        // to 40% opacity.
        super.setEnabled(enable);
        mIsEnable = enable;
        mLayoutItem.setEnabled(mIsEnable);
        mCbRight.setEnabled(mIsEnable);
        mCbLeft.setEnabled(mIsEnable);
        mLayoutItem.setAlpha(mIsEnable ? 1f : 0.4f);
    }

    /**
     * Goes through the checkbox, so a real state change also fires onCheckedChanged and the item
     * listener.
     */
    public void setChecked(boolean checked) {
        if (mItemType == TYPE_CHECKBOX_LEFT) {
            mCbLeft.setChecked(checked);
        } else if (mItemType == TYPE_CHECKBOX_RIGHT || mItemType == TYPE_CHECKBOX_BOTH) {
            mCbRight.setChecked(checked);
        }
    }

    /**
     * 动态设置背景
     */
    public void setBackgroundResource(float[] outerR) {
        // outerR follows GradientDrawable.setCornerRadii: eight values, an x/y radius pair per
        // corner, clockwise from top-left. For example, {r,r,r,r,0,0,0,0} rounds only the top
        // corners.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(getResources().getColor(R.color.common_item_menu_bg));
        gradientDrawable.setCornerRadii(outerR);
        mLayoutItem.setBackground(gradientDrawable);
    }

    public void setBackgroundResource(Drawable background) {
        // Replaces the inner row's background, not the background of this outer view.
        mLayoutItem.setBackground(background);
    }

    /**
     * 选择发生改变时的监听
     */
    public void setItemCheckedChangeListener(OnItemCheckedChangeListener itemCheckedChangeListener) {
        mItemCheckedChangeListener = itemCheckedChangeListener;
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both checkboxes land here, so the listener receives only the new state and this row, not
        // which box changed.
        if (mItemCheckedChangeListener != null) {
            mItemCheckedChangeListener.onCheckedChanged(this, isChecked);
        }
    }

    public CheckBox getCbLeft() {
        return mCbLeft;
    }

    public CheckBox getCbRight() {
        return mCbRight;
    }

    public interface OnItemCheckedChangeListener {
        void onCheckedChanged(CommonItemLayout button, boolean isChecked);
    }
}
