/*
 * A bottom dialog that offers five rows, indexed 0 to 4, each pairing a clickable ConstraintLayout
 * with a check ImageView. The index is kept in position, and setPosition shows exactly one check
 * image for it. Tapping a row first calls setPosition with that row's index, then passes the index
 * to the optional listener, then dismisses the dialog. Only the single-argument constructor
 * inflates the layout and binds the views, and setPosition and the click handlers need those
 * bindings to exist.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import cn.alrebex.it.common.ui.widget.diaglog.BottomDialog;
import cn.alrebex.it.phone.R;

public class SmartBleLinkBottomModeDialog extends BottomDialog {

    /**
     * Each row is a container plus its check image. The index order used by setPosition and
     * initView is cool 0, heat 1, wind 2, underfloor 3, underfloorheat 4.
     */
    ConstraintLayout cl_link_cool;
    ImageView iv_link_cool_select;

    ConstraintLayout cl_link_heat;
    ImageView iv_link_heat_select;

    ConstraintLayout cl_link_wind;
    ImageView iv_link_wind_select;

    ConstraintLayout cl_link_underfloor;
    ImageView iv_link_underfloor_select;

    ConstraintLayout cl_link_underfloorheat;
    ImageView iv_link_underfloorheat_select;

    private OnBottomItemClickListener mBottomItemClickListener;
    /**
     * Defaults to 0, but no check image changes until setPosition runs, so before that the check
     * images show whatever the layout declares.
     */
    private int position=0;

    /**
     * Hands the given view to BottomDialog and never calls initView, so the row and check fields
     * stay unbound on this path.
     */
    public SmartBleLinkBottomModeDialog(@NonNull Context context, View view) {
        super(context, view);
    }

    public SmartBleLinkBottomModeDialog(@NonNull Context context) {
        super(context);

        // The content view must be set before initView, because findViewById looks inside the
        // content that was set.
        setContentView(R.layout.dialog_smart_link_device_type);
        setDialogStyle();
        initView();
    }

    public void setBottomItemClickListener(OnBottomItemClickListener bottomItemClickListener) {
        this.mBottomItemClickListener = bottomItemClickListener;
    }


    public int getPosition() {
        return position;
    }

    /**
     * Stores the index, then sets one check VISIBLE and the other four GONE. For example,
     * setPosition(2) shows iv_link_wind_select and hides the rest. A value outside 0 to 4 is still
     * stored but matches no case, so every check image keeps its current visibility.
     */
    public void setPosition(int position) {
        this.position = position;
        switch (position){
            case 0:
                iv_link_cool_select.setVisibility(View.VISIBLE);
                iv_link_heat_select.setVisibility(View.GONE);
                iv_link_wind_select.setVisibility(View.GONE);
                iv_link_underfloor_select.setVisibility(View.GONE);
                iv_link_underfloorheat_select.setVisibility(View.GONE);
                break;
            case 1:
                iv_link_cool_select.setVisibility(View.GONE);
                iv_link_heat_select.setVisibility(View.VISIBLE);
                iv_link_wind_select.setVisibility(View.GONE);
                iv_link_underfloor_select.setVisibility(View.GONE);
                iv_link_underfloorheat_select.setVisibility(View.GONE);
                break;
            case 2:
                iv_link_cool_select.setVisibility(View.GONE);
                iv_link_heat_select.setVisibility(View.GONE);
                iv_link_wind_select.setVisibility(View.VISIBLE);
                iv_link_underfloor_select.setVisibility(View.GONE);
                iv_link_underfloorheat_select.setVisibility(View.GONE);
                break;
            case 3:
                iv_link_cool_select.setVisibility(View.GONE);
                iv_link_heat_select.setVisibility(View.GONE);
                iv_link_wind_select.setVisibility(View.GONE);
                iv_link_underfloor_select.setVisibility(View.VISIBLE);
                iv_link_underfloorheat_select.setVisibility(View.GONE);
                break;
            case 4:
                iv_link_cool_select.setVisibility(View.GONE);
                iv_link_heat_select.setVisibility(View.GONE);
                iv_link_wind_select.setVisibility(View.GONE);
                iv_link_underfloor_select.setVisibility(View.GONE);
                iv_link_underfloorheat_select.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Binds each row container and its check image, then attaches one click handler per row.
     */
    private void initView(){

        cl_link_cool=(ConstraintLayout)findViewById(R.id.cl_link_cool);
        cl_link_heat=(ConstraintLayout)findViewById(R.id.cl_link_heat);
        cl_link_wind=(ConstraintLayout)findViewById(R.id.cl_link_wind);
        cl_link_underfloor=(ConstraintLayout)findViewById(R.id.cl_link_underfloor);
        cl_link_underfloorheat=(ConstraintLayout)findViewById(R.id.cl_link_underfloorheat);

        iv_link_cool_select=(ImageView)findViewById(R.id.iv_link_cool_select);
        iv_link_heat_select=(ImageView)findViewById(R.id.iv_link_heat_select);
        iv_link_wind_select=(ImageView)findViewById(R.id.iv_link_wind_select);
        iv_link_underfloor_select=(ImageView)findViewById(R.id.iv_link_underfloor_select);
        iv_link_underfloorheat_select=(ImageView)findViewById(R.id.iv_link_underfloorheat_select);

        // setPosition runs before the callback, so the position field the listener receives is
        // already updated. The listener is optional, and the dialog is dismissed whether or not
        // one is set.
        cl_link_cool.setOnClickListener(v -> {
            setPosition(0);
            if (mBottomItemClickListener != null)
                mBottomItemClickListener.bottomItemClickListener(position);
            dismiss();
        });
        cl_link_heat.setOnClickListener(v -> {
            setPosition(1);
            if (mBottomItemClickListener != null)
                mBottomItemClickListener.bottomItemClickListener(position);
            dismiss();
        });
        cl_link_wind.setOnClickListener(v -> {
            setPosition(2);
            if (mBottomItemClickListener != null)
                mBottomItemClickListener.bottomItemClickListener(position);
            dismiss();
        });
        cl_link_underfloor.setOnClickListener(v -> {
            setPosition(3);
            if (mBottomItemClickListener != null)
                mBottomItemClickListener.bottomItemClickListener(position);
            dismiss();
        });
        cl_link_underfloorheat.setOnClickListener(v -> {
            setPosition(4);
            if (mBottomItemClickListener != null)
                mBottomItemClickListener.bottomItemClickListener(position);
            dismiss();
        });

    }

    /**
     * Receives the index, 0 to 4, of the row that was tapped.
     */
    public interface OnBottomItemClickListener {
        void bottomItemClickListener(int position);
    }
}
