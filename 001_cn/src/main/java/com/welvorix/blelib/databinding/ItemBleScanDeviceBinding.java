/*
 * Typed data-binding holder for the item_ble_scan_device layout, exposing its image and text
 * views; every inflate and bind factory resolves that layout through ViewDataBinding, using
 * DataBindingUtil's default component when none is given.
 */
package com.welvorix.blelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvorix.blelib.R;

public abstract class ItemBleScanDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Subclasses pass in the views already found in the layout; the final fields are set only here.
   */
  protected ItemBleScanDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  @NonNull
  public static ItemBleScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBleScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_ble_scan_device into root, attaching only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemBleScanDeviceBinding>inflateInternal(inflater, R.layout.item_ble_scan_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBleScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBleScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ItemBleScanDeviceBinding>inflateInternal(inflater, R.layout.item_ble_scan_device, null, false, component);
  }

  public static ItemBleScanDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBleScanDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_ble_scan_device.
    return (ItemBleScanDeviceBinding)bind(component, view, R.layout.item_ble_scan_device);
  }
}
