package com.alrebex.iot.night;

public final class R {
  private R() {}

  public static final class color {
    public static final int color_141414 = 0x7f010000;
    public static final int color_242424 = 0x7f010001;
    public static final int color_2a2a2a = 0x7f010002;
    public static final int color_black = 0x7f010003;
    public static final int color_black_cc = 0x7f010004;
    public static final int header_bg = 0x7f010005;
    public static final int navigation_item_tint = 0x7f010006;
    public static final int tab_normal_text_color = 0x7f010007;
    public static final int white = 0x7f010008;
    public static final int white_50 = 0x7f010009;

    private color() {}
  }
  public static final class drawable {
    public static final int home_item_card_bg = 0x7f020000;
    public static final int home_item_iv_bg = 0x7f020001;
    public static final int ic_built_in_24dp = 0x7f020002;
    public static final int ic_color_picker_24dp = 0x7f020003;
    public static final int ic_default_24dp = 0x7f020004;
    public static final int ic_plug_in_24dp = 0x7f020005;
    public static final int ic_sd_card_24dp = 0x7f020006;
    public static final int shape_home_msg = 0x7f020007;

    private drawable() {}
  }
  public static final class mipmap {
    public static final int ic_launcher = 0x7f030000;

    private mipmap() {}
  }
}
