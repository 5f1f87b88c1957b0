/*
 * A RadioButton whose text is painted through a linear-gradient shader on its paint. The shader is
 * rebuilt in each layout pass because it spans the current width and height. Each setter stores
 * its value and requests a layout, so the new colours show on the next pass. When gradient is off,
 * a shader with the same colour at both ends paints the text a solid defaultColor.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RadioButton;

import cn.alrebex.baseui.R;
import cn.alrebex.it.logger.BHLog;

/**
 * 自定义文字渐变的RadioButton
 */
@SuppressLint("AppCompatCustomView")
public class GradientRadioButton extends RadioButton {

	//开始的颜色
	private int startColor;
	//结束的颜色
	private int endColor;
	//默认的颜色
	private int defaultColor;
	//是否渐变
	private boolean isGradient;

	// 是否更改渐变路径
	private boolean mIsChangePath;

	public GradientRadioButton(Context context) {
		this(context, null);
	}

	public GradientRadioButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GradientRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
		// The setters run here and ignore 0, so a zero colour resource keeps the field at its
		// previous value, which is 0 during construction.
		setStartColor(array.getColor(R.styleable.GradientTextView_startColor, getResources().getColor(R.color.color_CAA381)));
		setEndColor(array.getColor(R.styleable.GradientTextView_endColor, getResources().getColor(R.color.color_FFEBD7)));
		setDefaultColor(array.getColor(R.styleable.GradientTextView_defaultColor, getResources().getColor(R.color.common_text_white_gray)));
		isGradient = array.getBoolean(R.styleable.GradientTextView_isGradient, true);
		mIsChangePath = array.getBoolean(R.styleable.GradientTextView_isChangePath, false);
		array.recycle();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The normal path runs from the top-left corner (startColor) to the bottom-right corner
		// (endColor); the changed path reverses this, so startColor sits at the bottom-right.
		if (!mIsChangePath) {
			if (isGradient)
				//设置渐变着色器内容
				getPaint().setShader(new LinearGradient(0, 0, getWidth(), getHeight(),
						startColor,  // start Color
						endColor,    // end Color
						Shader.TileMode.CLAMP));
			else
				//设置渐变着色器内容
				getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, defaultColor, defaultColor, Shader.TileMode.CLAMP));
		} else {
			if (isGradient) {
				getPaint().setShader(new LinearGradient(getWidth(), getHeight(), 0, 0, startColor, endColor, Shader.TileMode.CLAMP));
			} else {
				getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, defaultColor, defaultColor, Shader.TileMode.CLAMP));
			}
		}
	}

	/**
	 * 是否使用渐变
	 */
	public void setIsGradient(boolean isGradient) {
		this.isGradient = isGradient;
		requestLayout();
	}

	/**
	 * 设置渐变的起始颜色
	 */
	public void setStartColor(int startColor) {
		BHLog.i("setColor startColor=" + startColor);
		// A zero colour (fully transparent) is ignored, but a layout is still requested.
		if (startColor != 0) {
			this.startColor = startColor;
		}
		requestLayout();
	}

	/**
	 * 设置渐变的结束颜色
	 */
	public void setEndColor(int endColor) {
		BHLog.i("setColor endColor=" + endColor);
		if (endColor != 0) {
			this.endColor = endColor;
		}
		requestLayout();
	}

	/**
	 * 设置默认颜色
	 */
	public void setDefaultColor(int defaultColor) {
		BHLog.i("setColor defaultColor=" + defaultColor);
		if (defaultColor != 0) {
			this.defaultColor = defaultColor;
		}
		requestLayout();
	}

	/**
	 * 同时设置开始和结束的颜色
	 *
	 * @param startColor 开始的颜色
	 * @param endColor   结束的颜色
	 */
	public void setStartAndEndColor(int startColor, int endColor) {
		// Both colours must be non-zero; for example, (0, red) leaves both colours unchanged.
		if (startColor != 0 && endColor != 0) {
			this.startColor = startColor;
			this.endColor = endColor;
		}
		requestLayout();
	}
}
