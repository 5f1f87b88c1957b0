/*
 * Draws a pill-shaped on/off switch with a round knob and moves the knob step by step when the
 * state changes. Colors, the outline width and the initial state come from XML attributes, with
 * the field defaults used when an attribute is absent. onDraw rebuilds an outer path and an inner
 * path, which is the outer path inset by outLineWidth, from the canvas size on every draw. The
 * knob's x position, circleCenter, is shared by onDraw and the inner ChangeSwitchStatus timer.
 * setCheck starts that timer, which reposts itself every step until the knob reaches the end for
 * the current state, then reports the state to the listener.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.alrebex.it.phone.R;

public class MySwitch extends View{
	// 绘制开关的画笔和路径
	private Paint outPaint = new Paint(), inPaint = new Paint(), circlePaint = new Paint();
	private Path outPath = new Path(), inPath = new Path();
	// 控件的宽度
	private int width;
	// 控件的高度
	private int height;
	// 开关的状态
	private boolean isCheck;

	// 开关选中默认时的颜色
	private int checkColorDefault = 0xffEF6D5E;
	// 开关选中时，圆心的颜色
	private int circleColorDefault = 0xffFFFFFF;

	//没选中时，圆心的颜色
	private int circleColorFalseDefault = 0xffFFFFFF;
	// 开关未选中时的颜色
	private int noCheckColorDefault = 0xffA4A9AF;

	/**
	 * The outline width is in pixels, because getDimension returns pixels, and it applies only
	 * when no outLineWidth attribute is given.
	 */
	private float outLineWidthDefault = 2;
	private int outLineColorDefault = 0x00000000;
	// 内部实际绘制的颜色
	private int checkColor, circleColor,circleColorFalse, noCheckColor, outLineColor;
	//描边的宽度
	private float outLineWidth;

	// 开关状态改变后回调
	private SwitchOnClickListener switchOnClickListener;

	// 设置开关默认的状态，false未点亮，true点亮
	private boolean isCheckDefault = false;
	//初始状态位置
	private int circleCenter = 0;


	public MySwitch(Context context) {
		this(context, null);
	}

	public MySwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.MySwitch);
		checkColor = typedArray.getColor(R.styleable.MySwitch_checkColor, checkColorDefault);
		isCheck = typedArray.getBoolean(R.styleable.MySwitch_isCheck, isCheckDefault);

		noCheckColor = typedArray.getColor(R.styleable.MySwitch_noCheckColor, noCheckColorDefault);
		circleColor = typedArray.getColor(R.styleable.MySwitch_circleColor, circleColorDefault);

		outLineWidth = typedArray.getDimension(R.styleable.MySwitch_outLineWidth, outLineWidthDefault);


		outLineColor = typedArray.getColor(R.styleable.MySwitch_outLineColor, outLineColorDefault);

		circleColorFalse = typedArray.getColor(R.styleable.MySwitch_circleColorFalse, circleColorFalseDefault);
		typedArray.recycle();

		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Paint.Style.FILL);
		circlePaint.setColor(circleColor);

		inPaint.setAntiAlias(true);
		inPaint.setStyle(Paint.Style.FILL);

		outPaint.setAntiAlias(true);
		outPaint.setStyle(Paint.Style.FILL);
		outPaint.setStrokeWidth(outLineWidth);
	}

	public MySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Width and height stay 0 until the first draw, and the timer's step size and end points
		// are computed from them.
		width = canvas.getWidth();
		height = canvas.getHeight();

		inPath.reset();
		outPath.reset();

		//画弧，角度设置
		inPath.addArc(outLineWidth, outLineWidth, height-outLineWidth, height-outLineWidth, 0, 360);
		// The inner shape is made of two end circles of diameter height minus twice the outline,
		// joined by a rectangle. For example, with width 120, height 40 and outline 2, the circles
		// span x 2 to 38 and x 82 to 118, and the rectangle spans x 22 to 98 and y 2 to 38.
		inPath.addArc(width - height+outLineWidth, outLineWidth, width-outLineWidth, height-outLineWidth, 0, 360);
		//画矩形
		inPath.addRect(height / 2+outLineWidth, outLineWidth, width - height / 2-outLineWidth, height-outLineWidth, Path.Direction.CW);

		// The outer shape uses the same geometry without the inset, so it shows as a band
		// outLineWidth wide around the inner fill.
		outPath.addArc(0, 0, height, height, 90, 270);
		outPath.addArc(width - height, 0, width, height, 180, 360);
		outPath.addRect(height / 2, 0, width - height / 2, height, Path.Direction.CW);

		if (isCheck) {
			inPaint.setColor(checkColor);
			circlePaint.setColor(circleColor);

			// 计算小圆圈的初始圆心
			if(circleCenter == 0){
				// The knob is placed only on the first draw. After that, only the timer moves it.
				// With the sizes above, the right end is 120 - 2 - 20 = 98 and the left end is 2 +
				// 20 = 22.
				circleCenter = (int) (width-outLineWidth-height / 2);
			}
		} else {
			circlePaint.setColor(circleColorFalse);
			inPaint.setColor(noCheckColor);
			if(circleCenter == 0){
				circleCenter = (int) (outLineWidth+height / 2);
			}
		}
		//绘制控件外边框
		outPaint.setColor(outLineColor);
		canvas.drawPath(outPath, outPaint);
		//绘制控件内部
		canvas.drawPath(inPath, inPaint);
		// 绘制小圆圈
		canvas.drawCircle(circleCenter, height / 2, height / 3, circlePaint);
	}

	//点击事件
	public SwitchOnClickListener getSwitchOnClickListener() {
		return switchOnClickListener;
	}

	public void setSwitchOnClickListener(SwitchOnClickListener switchOnClickListener) {
		this.switchOnClickListener = switchOnClickListener;
	}

	public boolean isCheck() {
		return isCheck;
	}

	//移动路径
	public void setCheck(boolean isCheck) {
		// Only the target state changes here. If the timer is already running, its next step reads
		// the new isCheck and turns the knob around without a second start.
		this.isCheck = isCheck;
		if (!changeSwitchStatus.isRun) {
			changeSwitchStatus.start();
		}
	}


	public int getCheckColor() {
		return checkColor;
	}

	public void setCheckColor(int checkColor) {
		// Takes effect on the next draw, because onDraw applies the fill colors from these fields
		// every time.
		this.checkColor = checkColor;
	}

	public int getCircleColor() {
		return circleColor;
	}

	public void setCircleColor(int circleColor) {
		this.circleColor = circleColor;
	}

	public int getCircleColorFalse() {
		return circleColorFalse;
	}

	public void setCircleColorFalse(int circleColorFalse) {
		this.circleColorFalse = circleColorFalse;
	}

	public int getNoCheckColor() {
		return noCheckColor;
	}

	public void setNoCheckColor(int noCheckColor) {
		this.noCheckColor = noCheckColor;
	}

	public int getOutLineColor() {
		return outLineColor;
	}

	public void setOutLineColor(int outLineColor) {
		this.outLineColor = outLineColor;
	}

	public float getOutLineWidth() {
		return outLineWidth;
	}

	public void setOutLineWidth(float outLineWidth) {
		this.outLineWidth = outLineWidth;
	}

	private ChangeSwitchStatus changeSwitchStatus = new ChangeSwitchStatus();

	// 逐帧移动小圆圈，isRun 用于防止多次调用start方法
	class ChangeSwitchStatus extends BaseTimer {
		/**
		 * Set to true from start until stop, so setCheck does not post the runnable a second time
		 * while the knob is moving.
		 */
		private boolean isRun = false;
		private int oneMove;
		@Override
		public void start() {
			// Step size is the knob's travel divided by 30, in whole pixels and at least 1. With the
			// sizes above, (88-32)/30 = 1 px per frame.
			oneMove = Math.max(1, (((int) (width-outLineWidth-height / 2))-(int) (outLineWidth+height / 2))/30);
			// Posting once starts the chain, because each run reposts itself.
			handler.post(this);
			isRun = true;
		}

		@Override
		public void stop() {
			handler.removeCallbacks(this);
			// The listener fires once per completed travel, with the state the knob ended on, not
			// at the time setCheck was called.
			if (switchOnClickListener != null) {
				switchOnClickListener.onClick(isCheck);
			}
			isRun = false;
		}

		@Override
		public void destroy() {
			handler.removeCallbacks(this);
			handler = null;
		}

		@Override
		public void run() {
			// Removing before reposting keeps exactly one step queued. stop removes that queued
			// step once the knob reaches its end.
			handler.removeCallbacks(this);
			handler.post(this);
			// While isCheck is true the knob steps right until it reaches the right end. The else
			// branch mirrors this to the left.
			if (isCheck) {
				//设置点击后动画
				if(circleCenter < (width-outLineWidth-height / 2)){
					circleCenter = circleCenter + oneMove;
				}else {
					isCheck = true;
					stop();
				}
			} else {
				//设置点击后动画
				if(circleCenter > (int) (outLineWidth+height / 2)){
					circleCenter = circleCenter - oneMove;
				}else {
					isCheck = false;
					stop();
				}
			}
			// Every step redraws, so onDraw paints the knob at the new circleCenter.
			invalidate();
		}
	}

	/**
	 * Called with the final state after the knob animation completes.
	 */
	public interface SwitchOnClickListener {
		void onClick(boolean isCheck);
	}
}
