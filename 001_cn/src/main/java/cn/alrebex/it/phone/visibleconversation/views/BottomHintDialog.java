/*
 * Shows a popup anchored to the bottom of the host Activity with a title, optional content text, a
 * hint image and a close button. The constructor sets the content view, finds the child views,
 * configures the window and then wires the close button; initClick needs ivClose from initView, so
 * that order matters. Setters return this for chaining before show.
 */
package cn.alrebex.it.phone.visibleconversation.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.alrebex.it.phone.R;

public class BottomHintDialog extends PopupWindow {
    private static final String TAG = BottomHintDialog.class.getSimpleName();
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView ivClose;
    private ImageView ivHint;
    private View viewContent;
    /**
     * show casts this to Activity, so the popup must be built with an Activity context.
     */
    private Context ctx;

    public BottomHintDialog(Context context) {
        super(context);

        this.ctx = context;
        viewContent = View.inflate(context, R.layout.layout_dialog_bottom_hint, null);
        setContentView(viewContent);
        initView();
        initPopupWindow();
        initClick();
    }


    private void initView() {
        tvTitle = (TextView) viewContent.findViewById(R.id.tv_dialog_bottom_title);
        tvContent = (TextView) viewContent.findViewById(R.id.tv_dialog_bottom_content);
        ivClose = (ImageView) viewContent.findViewById(R.id.iv_close);
        ivHint = (ImageView) viewContent.findViewById(R.id.iv_hint);
    }

    private void initClick(){
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initPopupWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background drawable is set so that setOutsideTouchable can dismiss the popup
        // on touches outside it on older API levels.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // The animation style is taken from the R class of the hdhome package, not this module's
        // R.
        setAnimationStyle(cn.alrebex.it.hdhome.R.style.AnimBottom);
    }

    public BottomHintDialog setTitle(String title) {
        if (tvTitle != null)
            tvTitle.setText(title);
        return this;
    }

    /**
     * Null or empty content hides the text view entirely rather than leaving a blank line;
     * otherwise the view is shown again and filled.
     */
    public BottomHintDialog setContent(String content) {
        if (tvContent != null){
            if (TextUtils.isEmpty(content)){
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(content);
            }
        }
        return this;
    }

    public BottomHintDialog setHint(Drawable drawable){
        if (ivHint != null){
            ivHint.setImageDrawable(drawable);
        }
        return this;
    }

    /**
     * The isShowing check stops a second showAtLocation while the popup is already up; a
     * non-Activity context throws ClassCastException here.
     */
    public void show() {
        if (!isShowing()) {
            showAtLocation(((Activity) ctx).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
