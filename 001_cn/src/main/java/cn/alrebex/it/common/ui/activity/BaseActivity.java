package cn.alrebex.it.common.ui.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 所有Activity的基类.
 * Screens that draw their own layout (the splash, the dialog-style alert screen) extend this one
 * directly; screens with the common title bar extend {@link BaseUiActivity}.
 */
public class BaseActivity extends AppCompatActivity {

}
