/*
 * A generic confirm dialog. Setters store its window placement, animation, background and texts,
 * and onCreate applies them, so they must be set before the first show. With no custom layout it
 * inflates a default layout, finds its views by tag ("root", "title", "message", "okay", "cancel")
 * and wires both buttons to onClick. onClick routes by the clicked view's tag to the overridable
 * onOkClick or onCancelClick hook and then always dismisses.
 */
package cn.alrebex.it.common.ui.widget.diaglog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.alrebex.baseui.R;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;

public class GenericDialog extends Dialog implements View.OnClickListener {

 	private int gravity = Gravity.CENTER;

	private int windowAnimations = android.R.style.Animation_Dialog;

	private boolean windowFloat = true;

	private View decorView;

	private CharSequence title;

	private int contentLayout = 0;

	private CharSequence message;

	private CharSequence okText = "确定";

	private CharSequence cancelText = "取消";

	/**
	 * Private, so callers outside the class get the AppCompat dialog theme fixed by the public
	 * constructor.
	 */
	private GenericDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	/**
	 * 构造
	 *
	 * @param context
	 */
	public GenericDialog(@NonNull Context context) {
		this(context, R.style.Theme_AppCompat_Dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		attributes.gravity = gravity;
		attributes.windowAnimations = windowAnimations;
		// A floating window gets the common dialog background drawable; otherwise the window is
		// fully transparent and the layout must draw its own background.
		if(windowFloat){
			Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_dialog_common_root_bg);
			getWindow().setBackgroundDrawable(drawable);
		}else{
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}

		// A non-zero contentLayout means setContentLayout already set the view, so none of the tag
		// lookups or button wiring below run for it.
		if(contentLayout == 0){
			setContentView(R.layout.smart_lib_dialog_generic);
			View decorView = getDecorView();
			DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
			// The default layout's root is at least 80% of the display width, for example 864 px
			// on a display 1080 px wide.
			decorView.findViewWithTag("root").setMinimumWidth((int)(metrics.widthPixels * 0.8f));

			TextView title = (TextView) decorView.findViewWithTag("title");
			TextView message = (TextView) decorView.findViewWithTag("message");
			title.setText(this.title);
			message.setText(this.message);

			TextView okay = (TextView) decorView.findViewWithTag("okay");
			okay.setText(this.okText);
			okay.setOnClickListener(this);

			GradientTextView cancel = (GradientTextView) decorView.findViewWithTag("cancel");
			// A null cancel text, set through setCancelText(null), hides the cancel button and
			// leaves only the okay button.
			if(this.cancelText == null){
				cancel.setVisibility(View.GONE);
			}else{
				cancel.setText(this.cancelText);
				cancel.setOnClickListener(this);
			}
		}
	}

	/**
	 * 设置显示方式
	 *
	 * @param gravity
	 * @return
	 */
	public GenericDialog setGravity(int gravity) {
		this.gravity = gravity;
		return this;
	}

	/**
	 * 设置动画
	 *
	 * @param windowAnimations
	 * @return
	 */
	public GenericDialog setWindowAnimations(int windowAnimations) {
		this.windowAnimations = windowAnimations;
		return this;
	}

	/**
	 * 设置窗体模式
	 *
	 * @param windowFloat
	 * @return
	 */
	public GenericDialog setWindowFloat(boolean windowFloat) {
		this.windowFloat = windowFloat;
		return this;
	}

	/**
	 * 获取根View
	 *
	 * @return  根View
	 */
	public View getDecorView(){
		// Fetched once from the window and cached for later calls.
		if(decorView == null){
			decorView = getWindow().getDecorView();
		}
		return decorView;
	}

	/**
	 * 设置内容页
	 *
	 * @param layout
	 * @return  Dialog
	 */
	public GenericDialog setContentLayout(@LayoutRes int layout){
		// The layout is set right away rather than in onCreate; the stored id only tells onCreate
		// to skip the default layout.
		this.contentLayout = layout;
		setContentView(layout);
		return this;
	}

	/**
	 * 设置标题
	 *
	 * @param titleRes
	 */
	public void title(@StringRes int titleRes){
		title(getContext().getString(titleRes));
	}

	/**
	 * 设置标题
	 *
	 * @param title
	 */
	public void title(CharSequence title){
		this.title = title;
	}

	/**
	 * 设置消息
	 *
	 * @param messageRes
	 */
	public void setMessage(@StringRes int messageRes){
		setMessage(getContext().getString(messageRes));
	}

	/**
	 * 设置消息
	 *
	 * @param message
	 */
	public void setMessage(CharSequence message){
		this.message = message;
	}

	/**
	 * 设置确定文本
	 *
	 * @param okText
	 */
	public void setOkText(@StringRes int okText){
		setOkText(getContext().getString(okText));
	}

	/**
	 * 设置确定文本
	 *
	 * @param okText
	 */
	public void setOkText(CharSequence okText){
		this.okText = okText;
	}

	/**
	 * 设置取消文本
	 *
	 * @param cancelText
	 */
	public void setCancelText(@StringRes int cancelText){
		setCancelText(getContext().getString(cancelText));
	}

	/**
	 * 设置取消文本
	 *
	 * @param cancelText
	 */
	public void setCancelText(CharSequence cancelText){
		this.cancelText = cancelText;
	}

	/**
	 * 确定点击
	 *
	 * @param v
	 */
	protected void onOkClick(View v){
	}

	/**
	 * 取消点击
	 *
	 * @param v
	 */
	protected void onCancelClick(View v){
	}

	@Override
	public void onClick(View v) {
		// Views are told apart by tag rather than by id, matching the tag lookups in onCreate; any
		// other view using this listener just dismisses.
		Object tag = v.getTag();
		if("okay".equals(tag)){
			onOkClick(v);
		}else if("cancel".equals(tag)){
			onCancelClick(v);
		}
		// Dismiss runs after the hook on every click, so a hook cannot keep the dialog open.
		dismiss();
	}
}
