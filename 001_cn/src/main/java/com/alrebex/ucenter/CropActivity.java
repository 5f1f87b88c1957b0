/*
 * Shows the image whose path arrives in the PATH extra inside a CropView. When the crop button is
 * tapped, it stores the clipped result in FileUtils.cropHeader and finishes with RESULT_OK and the
 * same path. The crop itself travels only through that static field; the result intent carries
 * just the path that was passed in.
 */
package com.alrebex.ucenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrebex.ucenter.oss.FileUtils;
import com.alrebex.ucenter.widget.CropView;

public class CropActivity extends Activity {

    public static final String TAG = "CropActivity";

    public static final String PATH = "PATH";

    private TextView backTv, titleTv, finishTv;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immerse();
        setContentView(R.layout.activity_crop);
        Intent intent = getIntent();
        // Stays null when the activity has no intent, and the null path is then passed to
        // setBitmap and returned unchanged.
        String imagePath = null;
        if (intent != null) {
            imagePath = intent.getStringExtra(PATH);
        }
        final String finalPath = imagePath;
        backTv = findViewById(R.id.header_left);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the default RESULT_CANCELED, so the caller
                // can tell that no crop was made.
                finish();
            }
        });
        titleTv = findViewById(R.id.header_center);
        titleTv.setText(R.string.uc_image_crop_title);
        cropView = findViewById(R.id.header_crop);
        cropView.setBitmap(finalPath, 0.78740156f);
        finishTv = findViewById(R.id.header_crop_btn);
        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clip is kept only in this static field, not in the result intent.
                FileUtils.cropHeader = cropView.clip();
                Intent intent = new Intent();
                intent.putExtra(PATH, finalPath);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    protected void immerse(){
        StatusUtil.setTranslucentStatus(this);
        final boolean result = StatusUtil.setStatusBarDarkTheme(this, true);
        LogX.d(TAG, "immerse:  result = " + result);
    }

}
