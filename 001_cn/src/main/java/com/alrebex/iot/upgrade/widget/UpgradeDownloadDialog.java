/*
 * Shows a download's title and percentage in a dialog whose views exist only after onCreate.
 * setTitle and setProgress keep their values in fields, so values set before the dialog is shown
 * are applied when onCreate builds the views.
 */
package com.alrebex.iot.upgrade.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrebex.iot.R;

/**
 * Shows the download of a new app version: its title and the percentage done.
 */
public class UpgradeDownloadDialog extends Dialog {
    private TextView titleView;
    private TextView percentView;
    private ProgressBar progressBar;
    private CharSequence title;
    private int progress;

    public UpgradeDownloadDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade_download);
        titleView = findViewById(R.id.upgrade_download_title);
        percentView = findViewById(R.id.upgrade_download_percent);
        progressBar = findViewById(R.id.upgrade_download_progress);
        // With a max of 100 the progress value is a percent: 42 fills the bar to 42 and reads
        // "42%".
        progressBar.setMax(100);
        titleView.setText(title);
        setProgress(progress);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Before onCreate the views are null, and the value waits in the field.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            percentView.setText(progress + "%");
        }
    }
}
