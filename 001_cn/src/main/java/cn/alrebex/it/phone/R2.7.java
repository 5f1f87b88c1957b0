package cn.alrebex.it.phone;

import android.support.annotation.DrawableRes;

/**
 * Holds drawable resource IDs as compile-time constants. Every field is static final with a
 * constant initializer, so Java inlines the value into each class that reads it. A caller compiled
 * against one set of values keeps those numbers until it is recompiled. The same property lets
 * these fields appear in annotation arguments and switch case labels, where a non-constant field
 * would not compile.
 */
public final class R2 {
    /**
     * The nested class name matches the Android resource type, so references read R2.drawable.name
     * in the same shape as R.drawable.name. Each value must equal the ID the resource table gives
     * the drawable of the same name. An ID that points at another entry loads the wrong image, and
     * one with no entry makes Resources lookups throw Resources.NotFoundException.
     */
    public static final class drawable {
        @DrawableRes public static final int ic_temperature_sensor_icon_offline_big=0x7f09055d;
        /**
         * Fields are in name order, and each ID is the previous one plus one, so the entry index
         * tracks alphabetical position. Under that assignment, inserting, renaming or removing a
         * drawable shifts the ID of every name after it. A single value here cannot be changed
         * without the rest of the table agreeing.
         */
        @DrawableRes public static final int ic_temperature_sensor_icon_on=0x7f09055e;
        @DrawableRes public static final int ic_temperature_sensor_icon_on_big=0x7f09055f;
        @DrawableRes public static final int ic_third_party_platform=0x7f090560;
        @DrawableRes public static final int ic_toilet_icon_off=0x7f090561;
        @DrawableRes public static final int ic_toilet_icon_offline=0x7f090562;
        @DrawableRes public static final int ic_toilet_icon_on=0x7f090563;
        @DrawableRes public static final int ic_top_light_icon_off=0x7f090564;
        @DrawableRes public static final int ic_top_light_icon_offline=0x7f090565;
        @DrawableRes public static final int ic_top_light_icon_on=0x7f090566;
        @DrawableRes public static final int ic_topbar_back=0x7f090567;
        @DrawableRes public static final int ic_topbar_back_normal=0x7f090568;
        @DrawableRes public static final int ic_topbar_back_pressed=0x7f090569;
        @DrawableRes public static final int ic_topbar_back_white=0x7f09056a;
        @DrawableRes public static final int ic_topbar_back_white_normal=0x7f09056b;
        @DrawableRes public static final int ic_topbar_back_white_pressed=0x7f09056c;
        @DrawableRes public static final int ic_topbar_camera_white_normal=0x7f09056d;
        @DrawableRes public static final int ic_topbar_camera_white_pressed=0x7f09056e;
        @DrawableRes public static final int ic_topbar_delete_normal=0x7f09056f;
        @DrawableRes public static final int ic_topbar_delete_pressed=0x7f090570;
        @DrawableRes public static final int ic_tuichuangqi2_icon_close=0x7f090571;
        @DrawableRes public static final int ic_tuichuangqi2_icon_close_big=0x7f090572;
        @DrawableRes public static final int ic_tuichuangqi2_icon_offline=0x7f090573;
        @DrawableRes public static final int ic_tuichuangqi2_icon_offline_big=0x7f090574;
        @DrawableRes public static final int ic_tuichuangqi2_icon_open=0x7f090575;
        @DrawableRes public static final int ic_tuichuangqi2_icon_open_big=0x7f090576;
        @DrawableRes public static final int ic_tuichuangqi3_icon_close=0x7f090577;
        @DrawableRes public static final int ic_tuichuangqi3_icon_close_big=0x7f090578;
        @DrawableRes public static final int ic_tuichuangqi3_icon_offline=0x7f090579;
        @DrawableRes public static final int ic_tuichuangqi3_icon_offline_big=0x7f09057a;
        @DrawableRes public static final int ic_tuichuangqi3_icon_open=0x7f09057b;
        @DrawableRes public static final int ic_tuichuangqi3_icon_open_big=0x7f09057c;
        @DrawableRes public static final int ic_tuichuangqi_close=0x7f09057d;
        @DrawableRes public static final int ic_tuichuangqi_icon_off=0x7f09057e;
        @DrawableRes public static final int ic_tuichuangqi_icon_off_big=0x7f09057f;
        @DrawableRes public static final int ic_tuichuangqi_icon_offline_big=0x7f090580;
        @DrawableRes public static final int ic_tuichuangqi_icon_on=0x7f090581;
        @DrawableRes public static final int ic_tuichuangqi_icon_on_big=0x7f090582;
        @DrawableRes public static final int ic_tuichuangqi_open=0x7f090583;
        @DrawableRes public static final int ic_tuichuangqi_pause=0x7f090584;
        @DrawableRes public static final int ic_turn_off_lights=0x7f090585;
        @DrawableRes public static final int ic_turn_on_light=0x7f090586;
        @DrawableRes public static final int ic_tv_box_icon_on=0x7f090587;
        @DrawableRes public static final int ic_tv_btn_back=0x7f090588;
        @DrawableRes public static final int ic_tv_btn_back_bg=0x7f090589;
        @DrawableRes public static final int ic_tv_btn_back_pressed=0x7f09058a;
        @DrawableRes public static final int ic_tv_btn_bg=0x7f09058b;
        @DrawableRes public static final int ic_tv_btn_bg_circle=0x7f09058c;
        @DrawableRes public static final int ic_tv_btn_digital_bg=0x7f09058d;
        @DrawableRes public static final int ic_tv_btn_down=0x7f09058e;
        @DrawableRes public static final int ic_tv_btn_down_pressed=0x7f09058f;
        @DrawableRes public static final int ic_tv_btn_front=0x7f090590;
        @DrawableRes public static final int ic_tv_btn_front_pressed=0x7f090591;
        @DrawableRes public static final int ic_tv_btn_has_voice=0x7f090592;
        @DrawableRes public static final int ic_tv_btn_home=0x7f090593;
        @DrawableRes public static final int ic_tv_btn_home_pressed=0x7f090594;
        @DrawableRes public static final int ic_tv_btn_menu=0x7f090595;
        @DrawableRes public static final int ic_tv_btn_menu_pressed=0x7f090596;
        @DrawableRes public static final int ic_tv_btn_next=0x7f090597;
        @DrawableRes public static final int ic_tv_btn_next_pressed=0x7f090598;
        @DrawableRes public static final int ic_tv_btn_no_voice=0x7f090599;
        @DrawableRes public static final int ic_tv_btn_pause=0x7f09059a;
        @DrawableRes public static final int ic_tv_btn_pause_pressed=0x7f09059b;
        @DrawableRes public static final int ic_tv_btn_play=0x7f09059c;
        @DrawableRes public static final int ic_tv_btn_play_pressed=0x7f09059d;
        @DrawableRes public static final int ic_tv_btn_querenjian=0x7f09059e;
        @DrawableRes public static final int ic_tv_btn_querenjian_pressed=0x7f09059f;
        @DrawableRes public static final int ic_tv_btn_setting=0x7f0905a0;
        @DrawableRes public static final int ic_tv_btn_setting_pressed=0x7f0905a1;
        @DrawableRes public static final int ic_tv_btn_shuzijian=0x7f0905a2;
        @DrawableRes public static final int ic_tv_btn_shuzijian_pressed=0x7f0905a3;
        @DrawableRes public static final int ic_tv_btn_slider=0x7f0905a4;
        @DrawableRes public static final int ic_tv_btn_switch=0x7f0905a5;
        @DrawableRes public static final int ic_tv_btn_switch_pressed=0x7f0905a6;
        @DrawableRes public static final int ic_tv_btn_switch_tv=0x7f0905a7;
        @DrawableRes public static final int ic_tv_btn_touping=0x7f0905a8;
        @DrawableRes public static final int ic_tv_btn_up=0x7f0905a9;
        @DrawableRes public static final int ic_tv_btn_up_pressed=0x7f0905aa;
        @DrawableRes public static final int ic_tv_btn_voice_bg=0x7f0905ab;
        @DrawableRes public static final int ic_tv_btn_voicehigh=0x7f0905ac;
        @DrawableRes public static final int ic_tv_btn_voicehigh_pressed=0x7f0905ad;
        @DrawableRes public static final int ic_tv_btn_voicelow=0x7f0905ae;
        @DrawableRes public static final int ic_tv_btn_voicelow_pressed=0x7f0905af;
        @DrawableRes public static final int ic_tv_btn_xinhaoyuan=0x7f0905b0;
        @DrawableRes public static final int ic_tv_btn_xinhaoyuan_pressed=0x7f0905b1;
        @DrawableRes public static final int ic_tv_control=0x7f0905b2;
        @DrawableRes public static final int ic_tv_icon=0x7f0905b3;
        @DrawableRes public static final int ic_tv_icon_off=0x7f0905b4;
        @DrawableRes public static final int ic_tv_icon_offline=0x7f0905b5;
        @DrawableRes public static final int ic_tv_icon_on=0x7f0905b6;
        @DrawableRes public static final int ic_tv_set=0x7f0905b7;
        @DrawableRes public static final int ic_up=0x7f0905b8;
        @DrawableRes public static final int ic_visual_doorbell_answer=0x7f0905b9;
        @DrawableRes public static final int ic_visual_doorbell_answer_down=0x7f0905ba;
        @DrawableRes public static final int ic_visual_doorbell_hang_up=0x7f0905bb;
        @DrawableRes public static final int ic_visual_doorbell_hang_up_down=0x7f0905bc;
        @DrawableRes public static final int ic_voc_add=0x7f0905bd;
        @DrawableRes public static final int ic_voc_add_pressed=0x7f0905be;
        @DrawableRes public static final int ic_voc_bg_shurumima=0x7f0905bf;
        @DrawableRes public static final int ic_voc_bg_xuxian=0x7f0905c0;
        @DrawableRes public static final int ic_voc_copy=0x7f0905c1;
        @DrawableRes public static final int ic_voc_delete=0x7f0905c2;
        @DrawableRes public static final int ic_voc_face=0x7f0905c3;
        @DrawableRes public static final int ic_voc_invisible=0x7f0905c4;
        @DrawableRes public static final int ic_voc_jiechi=0x7f0905c5;
        @DrawableRes public static final int ic_voc_mima=0x7f0905c6;
        @DrawableRes public static final int ic_voc_nfc=0x7f0905c7;
        @DrawableRes public static final int ic_voc_rename=0x7f0905c8;
        @DrawableRes public static final int ic_voc_suijishengcheng=0x7f0905c9;
        @DrawableRes public static final int ic_voc_user=0x7f0905ca;
        @DrawableRes public static final int ic_voc_visible=0x7f0905cb;
        @DrawableRes public static final int ic_voc_zhiwen=0x7f0905cc;
        @DrawableRes public static final int ic_voice_add_s=0x7f0905cd;
        @DrawableRes public static final int ic_voice_icon=0x7f0905ce;
        @DrawableRes public static final int ic_wall_light_icon_off=0x7f0905cf;
        @DrawableRes public static final int ic_wall_light_icon_offline=0x7f0905d0;
        @DrawableRes public static final int ic_wall_light_icon_on=0x7f0905d1;
        @DrawableRes public static final int ic_wall_light_icon_on01=0x7f0905d2;
        @DrawableRes public static final int ic_wash_aiyingxi=0x7f0905d3;
        @DrawableRes public static final int ic_wash_aiyingxi_pressed=0x7f0905d4;
        @DrawableRes public static final int ic_wash_baby_disable=0x7f0905d5;
        @DrawableRes public static final int ic_wash_baby_selected=0x7f0905d6;
        @DrawableRes public static final int ic_wash_baby_unselected=0x7f0905d7;
        @DrawableRes public static final int ic_wash_best_soft_disable=0x7f0905d8;
        @DrawableRes public static final int ic_wash_best_soft_selected=0x7f0905d9;
        @DrawableRes public static final int ic_wash_best_soft_unselected=0x7f0905da;
        @DrawableRes public static final int ic_wash_chenyi=0x7f0905db;
        @DrawableRes public static final int ic_wash_chenyi_pressed=0x7f0905dc;
        @DrawableRes public static final int ic_wash_chujun=0x7f0905dd;
        @DrawableRes public static final int ic_wash_chujun_pressed=0x7f0905de;
        @DrawableRes public static final int ic_wash_cowboy_disable=0x7f0905df;
        @DrawableRes public static final int ic_wash_cowboy_selected=0x7f0905e0;
        @DrawableRes public static final int ic_wash_cowboy_unselected=0x7f0905e1;
        @DrawableRes public static final int ic_wash_dajianxi=0x7f0905e2;
        @DrawableRes public static final int ic_wash_dajianxi_pressed=0x7f0905e3;
        @DrawableRes public static final int ic_wash_danhonggan=0x7f0905e4;
        @DrawableRes public static final int ic_wash_danhonggan_disable=0x7f0905e5;
        @DrawableRes public static final int ic_wash_danhonggan_pressed=0x7f0905e6;
        @DrawableRes public static final int ic_wash_danhonggan_selected=0x7f0905e7;
        @DrawableRes public static final int ic_wash_danhonggan_unselected=0x7f0905e8;
        @DrawableRes public static final int ic_wash_danpiaoxi=0x7f0905e9;
        @DrawableRes public static final int ic_wash_danpiaoxi_pressed=0x7f0905ea;
        @DrawableRes public static final int ic_wash_dantuoshui=0x7f0905eb;
        @DrawableRes public static final int ic_wash_dantuoshui_pressed=0x7f0905ec;
        @DrawableRes public static final int ic_wash_eiderdown_disable=0x7f0905ed;
        @DrawableRes public static final int ic_wash_eiderdown_selected=0x7f0905ee;
        @DrawableRes public static final int ic_wash_eiderdown_unselected=0x7f0905ef;
        @DrawableRes public static final int ic_wash_hunhexi=0x7f0905f0;
        @DrawableRes public static final int ic_wash_hunhexi_pressed=0x7f0905f1;
        @DrawableRes public static final int ic_wash_jiaqiangxi=0x7f0905f2;
        @DrawableRes public static final int ic_wash_jiaqiangxi_pressed=0x7f0905f3;
        @DrawableRes public static final int ic_wash_large_disable=0x7f0905f4;
        @DrawableRes public static final int ic_wash_large_selected=0x7f0905f5;
        @DrawableRes public static final int ic_wash_large_unselected=0x7f0905f6;
        @DrawableRes public static final int ic_wash_more_disable=0x7f0905f7;
        @DrawableRes public static final int ic_wash_more_selected=0x7f0905f8;
        @DrawableRes public static final int ic_wash_more_unselected=0x7f0905f9;
        @DrawableRes public static final int ic_wash_neiyi=0x7f0905fa;
        @DrawableRes public static final int ic_wash_neiyi_disable=0x7f0905fb;
        @DrawableRes public static final int ic_wash_neiyi_pressed=0x7f0905fc;
        @DrawableRes public static final int ic_wash_neiyi_selected=0x7f0905fd;
        @DrawableRes public static final int ic_wash_neiyi_unselected=0x7f0905fe;
        @DrawableRes public static final int ic_wash_niuzaixi_pressed=0x7f0905ff;
        /**
         * The step from 0x7f0905ff to 0x7f090600 is still a single increment. The entry index
         * carries into its third hex digit, and the package and type bytes stay the same.
         */
        @DrawableRes public static final int ic_wash_pause=0x7f090600;
        @DrawableRes public static final int ic_wash_pause_pressed=0x7f090601;
        @DrawableRes public static final int ic_wash_pause_selected=0x7f090602;
        @DrawableRes public static final int ic_wash_piaojiatuo=0x7f090603;
        @DrawableRes public static final int ic_wash_piaojiatuo_pressed=0x7f090604;
        @DrawableRes public static final int ic_wash_piaoxi_disable=0x7f090605;
        @DrawableRes public static final int ic_wash_piaoxi_selected=0x7f090606;
        @DrawableRes public static final int ic_wash_piaoxi_unselected=0x7f090607;
        @DrawableRes public static final int ic_wash_qingxin=0x7f090608;
        @DrawableRes public static final int ic_wash_qingxin_pressed=0x7f090609;
        @DrawableRes public static final int ic_wash_quick_disable=0x7f09060a;
        @DrawableRes public static final int ic_wash_quick_selected=0x7f09060b;
        @DrawableRes public static final int ic_wash_quick_unselected=0x7f09060c;
        @DrawableRes public static final int ic_wash_self_clean=0x7f09060d;
        @DrawableRes public static final int ic_wash_self_clean_disable=0x7f09060e;
        @DrawableRes public static final int ic_wash_self_clean_selected=0x7f09060f;
        @DrawableRes public static final int ic_wash_self_clean_unselected=0x7f090610;
        @DrawableRes public static final int ic_wash_sheep_disable=0x7f090611;
        @DrawableRes public static final int ic_wash_sheep_selected=0x7f090612;
        @DrawableRes public static final int ic_wash_sheep_unselected=0x7f090613;
        @DrawableRes public static final int ic_wash_start=0x7f090614;
        @DrawableRes public static final int ic_wash_start_pressed=0x7f090615;
        @DrawableRes public static final int ic_wash_start_selected=0x7f090616;
        @DrawableRes public static final int ic_wash_start_unselected=0x7f090617;
        @DrawableRes public static final int ic_wash_stop_selected=0x7f090618;
        @DrawableRes public static final int ic_wash_stop_unselected=0x7f090619;
        @DrawableRes public static final int ic_wash_suspend=0x7f09061a;
        @DrawableRes public static final int ic_wash_suspend_pressed=0x7f09061b;
        @DrawableRes public static final int ic_wash_suxi=0x7f09061c;
        @DrawableRes public static final int ic_wash_suxi_pressed=0x7f09061d;
        @DrawableRes public static final int ic_wash_t_shirt_disable=0x7f09061e;
        @DrawableRes public static final int ic_wash_t_shirt_selected=0x7f09061f;
        @DrawableRes public static final int ic_wash_t_shirt_unselected=0x7f090620;
        @DrawableRes public static final int ic_wash_tangtagnjing=0x7f090621;
        @DrawableRes public static final int ic_wash_tangtagnjing_pressed=0x7f090622;
        @DrawableRes public static final int ic_wash_tangtangxi_disable=0x7f090623;
        @DrawableRes public static final int ic_wash_tangtangxi_selected=0x7f090624;
        @DrawableRes public static final int ic_wash_tangtangxi_unselected=0x7f090625;
        @DrawableRes public static final int ic_wash_tongzhuang=0x7f090626;
        @DrawableRes public static final int ic_wash_tongzhuang_pressed=0x7f090627;
        @DrawableRes public static final int ic_wash_tongzijie=0x7f090628;
        @DrawableRes public static final int ic_wash_tongzijie_pressed=0x7f090629;
        @DrawableRes public static final int ic_wash_tuoshui_disable=0x7f09062a;
        @DrawableRes public static final int ic_wash_tuoshui_selected=0x7f09062b;
        @DrawableRes public static final int ic_wash_tuoshui_unselected=0x7f09062c;
        @DrawableRes public static final int ic_wash_uv_disable=0x7f09062d;
        @DrawableRes public static final int ic_wash_uv_selected=0x7f09062e;
        @DrawableRes public static final int ic_wash_uv_unselected=0x7f09062f;
        @DrawableRes public static final int ic_wash_wanzixi=0x7f090630;
        @DrawableRes public static final int ic_wash_wanzixi_disable=0x7f090631;
        @DrawableRes public static final int ic_wash_wanzixi_pressed=0x7f090632;
        @DrawableRes public static final int ic_wash_wanzixi_selected=0x7f090633;
        @DrawableRes public static final int ic_wash_wanzixi_unselected=0x7f090634;
        @DrawableRes public static final int ic_wash_xiangxunqingxin_disable=0x7f090635;
        @DrawableRes public static final int ic_wash_xiangxunqingxin_select=0x7f090636;
        @DrawableRes public static final int ic_wash_xiangxunqingxin_unselect=0x7f090637;
        @DrawableRes public static final int ic_wash_xiangxunshajun_disable=0x7f090638;
        @DrawableRes public static final int ic_wash_xiangxunshajun_selected=0x7f090639;
        @DrawableRes public static final int ic_wash_xiangxunshajun_unselected=0x7f09063a;
        @DrawableRes public static final int ic_wash_xiuxianzhuang=0x7f09063b;
        @DrawableRes public static final int ic_wash_xiuxianzhuang_disable=0x7f09063c;
        @DrawableRes public static final int ic_wash_xiuxianzhuang_pressed=0x7f09063d;
        @DrawableRes public static final int ic_wash_xiuxianzhuang_selected=0x7f09063e;
        @DrawableRes public static final int ic_wash_xiuxianzhuang_unselected=0x7f09063f;
        @DrawableRes public static final int ic_wash_yangmao=0x7f090640;
        @DrawableRes public static final int ic_wash_yangmao_pressed=0x7f090641;
        @DrawableRes public static final int ic_wash_yaolanxi=0x7f090642;
        @DrawableRes public static final int ic_wash_yaolanxi_pressed=0x7f090643;
        @DrawableRes public static final int ic_wash_yongdianliang=0x7f090644;
        @DrawableRes public static final int ic_wash_yongshuiliang=0x7f090645;
        @DrawableRes public static final int ic_wash_yurong=0x7f090646;
        @DrawableRes public static final int ic_wash_yurong_pressed=0x7f090647;
        @DrawableRes public static final int ic_wash_zhihuixi=0x7f090648;
        @DrawableRes public static final int ic_wash_zhihuixi_disable=0x7f090649;
        @DrawableRes public static final int ic_wash_zhihuixi_pressed=0x7f09064a;
        @DrawableRes public static final int ic_wash_zhihuixi_selected=0x7f09064b;
        @DrawableRes public static final int ic_wash_zhihuixi_unselected=0x7f09064c;
        @DrawableRes public static final int ic_washing_machine=0x7f09064d;
        @DrawableRes public static final int ic_washing_machine_bg=0x7f09064e;
        @DrawableRes public static final int ic_washing_machine_icon_off=0x7f09064f;
        @DrawableRes public static final int ic_washing_machine_icon_offline=0x7f090650;
        @DrawableRes public static final int ic_washing_machine_icon_on=0x7f090651;
        @DrawableRes public static final int ic_washing_machine_offline=0x7f090652;
        @DrawableRes public static final int ic_water_heater_icon_off=0x7f090653;
        @DrawableRes public static final int ic_water_heater_icon_offline=0x7f090654;
        @DrawableRes public static final int ic_water_heater_icon_on=0x7f090655;
        @DrawableRes public static final int ic_water_sensor_icon_off=0x7f090656;
        @DrawableRes public static final int ic_water_sensor_icon_offline=0x7f090657;
        @DrawableRes public static final int ic_water_sensor_icon_on=0x7f090658;
        @DrawableRes public static final int ic_weather_cloudy_s=0x7f090659;
        @DrawableRes public static final int ic_weather_icn_cloudy=0x7f09065a;
        @DrawableRes public static final int ic_weather_icn_cloudynight=0x7f09065b;
        @DrawableRes public static final int ic_weather_icn_heavyrain=0x7f09065c;
        @DrawableRes public static final int ic_weather_icn_heavysnow=0x7f09065d;
        @DrawableRes public static final int ic_weather_icn_mostlycloudy=0x7f09065e;
        @DrawableRes public static final int ic_weather_icn_rainy=0x7f09065f;
        @DrawableRes public static final int ic_weather_icn_smog=0x7f090660;
        @DrawableRes public static final int ic_weather_icn_snow=0x7f090661;
        @DrawableRes public static final int ic_weather_icn_sunny=0x7f090662;
        @DrawableRes public static final int ic_weather_icn_sunnynight=0x7f090663;
        @DrawableRes public static final int ic_weather_icn_thunder=0x7f090664;
        @DrawableRes public static final int ic_weather_icn_wind=0x7f090665;
        @DrawableRes public static final int ic_wifi=0x7f090666;
        @DrawableRes public static final int ic_windandrain_sensor_icon_off=0x7f090667;
        @DrawableRes public static final int ic_windandrain_sensor_icon_offline=0x7f090668;
        /**
         * Last entry in this range. From 0x055d to 0x0669 is 0x10c, or 268 steps, so the class
         * holds 269 consecutive IDs with no gaps or duplicates. The entry index has room for 65536
         * values, so the 0x7f09 prefix is shared by every field here. A value outside 0x7f09xxxx
         * would name another resource type or package, not a drawable of this table.
         */
        @DrawableRes public static final int ic_windandrain_sensor_icon_on=0x7f090669;
    }
}
