/*
 * Holds two alternative panels inflated from one layout, an empty-state panel and an error panel,
 * and switches between them: each show method makes its panel visible and hides the other. The
 * three-argument showEmptyView builds on the one-argument form and adds an image and an
 * HTML-formatted second line. setReLoadListener makes the whole error panel clickable so the host
 * can retry loading.
 */
package cn.alrebex.it.audiodevice.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;

public class EmptyLayout extends RelativeLayout {

    private View mEmptyLayout;
    private TextView mEmptyTipsTopView;
    private TextView mEmptyTipsBottomView;
    private ImageView mEmptyImageView;
    private View mErrorLayout;
    private TextView mErrorTipsView;
    private ImageView mErrorImageView;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化View
     */
    private void initView(Context context) {
        // inflate attaches the layout to this view, so both panels become children of this
        // RelativeLayout.
        View view = inflate(context, R.layout.view_empty_layout, this);
        // 初始化空白页
        mEmptyLayout = view.findViewById(R.id.empty_layout);
        mEmptyTipsTopView = (TextView) view.findViewById(R.id.empty_tips_top_view);
        mEmptyTipsBottomView = (TextView) view.findViewById(R.id.empty_tips_bottom_view);
        mEmptyImageView = (ImageView) view.findViewById(R.id.empty_image_view);
        // 初始化错误页面
        mErrorLayout = view.findViewById(R.id.error_layout);
        mErrorImageView = (ImageView) view.findViewById(R.id.error_image_view);
        mErrorTipsView = (TextView) view.findViewById(R.id.error_tips_view);
    }

    /**
     * 空白页文字
     *
     * @param emptyText 空白页文字
     */
    public void showEmptyView(int emptyText) {
        // Only the top text changes here; the image and the bottom tips keep whatever was set
        // before.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        mEmptyTipsTopView.setText(emptyText);
    }

    /**
     * 显示空白页
     *
     * @param emptyImageResId 空白页图片
     * @param text            提示文字
     */
    public void showEmptyView(int emptyImageResId, int text, String tips) {
        showEmptyView(text);
        mEmptyImageView.setImageResource(emptyImageResId);
        // tips is parsed as HTML, so markup in it is rendered rather than shown as text.
        mEmptyTipsBottomView.setText(Html.fromHtml(tips));
        mEmptyTipsBottomView.setVisibility(VISIBLE);
    }

    /**
     * 显示错误页
     *
     * @param errorText 错误文字提示
     */
    public void showErrorView(int errorText) {
        mEmptyLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorTipsView.setText(errorText);
    }

    /**
     * 重新加载数据
     *
     * @param reLoadListener 重新加载数据的listener
     */
    public void setReLoadListener(OnClickListener reLoadListener) {
        // The listener sits on the whole error panel, so a tap anywhere on it triggers the reload.
        mErrorLayout.setOnClickListener(reLoadListener);
    }

}
