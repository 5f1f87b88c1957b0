/*
 * Provides a six-digit PIN pad: a 3-column keypad built in a RecyclerView, six masked slots, and a
 * delete icon. Each digit key appends to mPwdText and puts an asterisk in the next slot, and the
 * two text keys in the bottom row call the listener's cancel or confirm. The entered text is kept
 * in plain form and is reset only by the delete icon, which clears every slot at once.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.view.dragLayout.Utils;

import java.util.ArrayList;
import java.util.List;

public class PwdKeyboardView extends ConstraintLayout implements View.OnClickListener {
    private Context mContext;
    private RecyclerView mRvKeyBoard;
    private ImageView mIvDel;
    /**
     * Slot i shows an asterisk once i + 1 digits have been entered.
     */
    private TextView[] mTvPwd;
    private CommonAdapter<String> mAdapter;
    /**
     * Holds the entered digits in order, from 0 to 6 characters long.
     */
    private String mPwdText = "";

    public PwdKeyboardView(Context context) {
        this(context, null);
    }

    public PwdKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(mContext, R.layout.view_pwd_keyboard, this);


        mRvKeyBoard = findViewById(R.id.rv_keyboard);
        mIvDel = findViewById(R.id.iv_del);

        mTvPwd = new TextView[6];
        mTvPwd[0] = findViewById(R.id.tv_pwd0);
        mTvPwd[1] = findViewById(R.id.tv_pwd1);
        mTvPwd[2] = findViewById(R.id.tv_pwd2);
        mTvPwd[3] = findViewById(R.id.tv_pwd3);
        mTvPwd[4] = findViewById(R.id.tv_pwd4);
        mTvPwd[5] = findViewById(R.id.tv_pwd5);

        initRecyclerView();
        mIvDel.setOnClickListener(this);


    }

    private void initRecyclerView() {
        // Twelve keys in 3 columns make four rows: digits 1 to 9, then a text key at position 9,
        // the 0 key at position 10, and a text key at position 11.
        mRvKeyBoard.setLayoutManager(new GridLayoutManager(mContext, 3));
        final List<String> list = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            list.add(String.valueOf(i));
        }
        list.add("取消");
        list.add("0");
        list.add("确定");

        mAdapter = new CommonAdapter<String>(mContext, R.layout.item_keyboard_num, list) {
            @SuppressLint("SimpleDateFormat")
            @Override
            protected void convert(final ViewHolder holder, final String model, final int position) {
                // The two text keys at positions 9 and 11 get a smaller font (16 instead of 25)
                // and no round background.
                holder.setText(R.id.tv_num, model)
                        .setTextSize(R.id.tv_num, position == 9 || position == 11 ? 16 : 25)
                        .setBackgroundRes(R.id.tv_num, position == 9 || position == 11 ? 0 : R.drawable.shape_pwd_num_bg);


                holder.setOnClickListener(R.id.layout_num, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Keys are identified by position, so the list order built above must not
                        // change. Position 10 is the 0 key and falls through to the digit branch.
                        if (position == 9) {
                            if (mOnPwdKeyboardListener != null) {
                                mOnPwdKeyboardListener.onCancel();
                            }
                        } else if (position == 11) {
                            if (mOnPwdKeyboardListener != null) {
                                // Confirm passes whatever has been typed, even if it is shorter
                                // than six digits, and the pad is not cleared afterwards.
                                mOnPwdKeyboardListener.onConfirm(mPwdText);
                            }
                        }
                        //输入密码
                        else {
                            // Once six digits are entered, further digit presses are ignored and
                            // there is no vibration.
                            if (mPwdText.length() != 6) {
                                Utils.vibrate(mContext);
                                mPwdText += list.get(position);
                                // The new length selects the slot. For example, typing a third
                                // digit makes the length 3 and fills mTvPwd[2].
                                mTvPwd[mPwdText.length() - 1].setText("*");
                            }
                        }

                    }
                });

            }
        };

        mRvKeyBoard.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        // The delete icon is the only view registered here, and it clears all digits rather than
        // just the last one.
        switch (view.getId()) {
            case R.id.iv_del:
                for (TextView textView : mTvPwd) {
                    textView.setText("");
                }
                mPwdText = "";
                break;
            default:
                break;
        }
    }


    private OnPwdKeyboardListener mOnPwdKeyboardListener;

    /**
     * With no listener set, the cancel and confirm keys do nothing, but digits can still be
     * entered.
     */
    public void setmOnPwdKeyboardListener(OnPwdKeyboardListener onPwdKeyboardListener) {
        this.mOnPwdKeyboardListener = onPwdKeyboardListener;
    }

    public interface OnPwdKeyboardListener {
        void onCancel();

        void onConfirm(String pwd);
    }
}
