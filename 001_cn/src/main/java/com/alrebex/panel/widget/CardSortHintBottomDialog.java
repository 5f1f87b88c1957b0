/*
 * Inflates the hint layout, wraps it in a BottomDialog and shows it. Each show call builds a new
 * view and dialog, so only the context is kept between calls.
 */
package com.alrebex.panel.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alrebex.panel.panelshow.view.BottomDialog;
import com.alrebex.pannel.R;

/**
 * Bottom sheet telling how cards are sorted (press and drag a card), closed by its button.
 */
public class CardSortHintBottomDialog {

    private final Context context;

    public CardSortHintBottomDialog(Context context) {
        this.context = context;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_card_sort_hint, null);
        final BottomDialog dialog = new BottomDialog(context, view);
        // The tv_know button is the only close action this class wires up.
        view.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
