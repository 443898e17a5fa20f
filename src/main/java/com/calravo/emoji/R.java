package com.calravo.emoji;

public final class R
{
  public static final class attr
  {
    public static final int emojiconAlignment = 2130968743;
    public static final int emojiconSize = 2130968744;
    public static final int emojiconTextLength = 2130968745;
    public static final int emojiconTextStart = 2130968746;
    public static final int enableClickUrlCallback = 2130968748;
    public static final int ignore_recommend_height = 2130968796;
  }

  public static final class color
  {
    public static final int emoji_toolbar_bg = 2131099893;
    public static final int emoji_toolbar_checked = 2131099894;
  }

  public static final class dimen
  {
    public static final int divider_width = 2131165325;
    public static final int emoji_func_view = 2131165326;
    public static final int max_panel_height = 2131165373;
    public static final int min_keyboard_height = 2131165374;
    public static final int min_panel_height = 2131165375;
    public static final int space_35_dp = 2131165456;
    public static final int space_60_dp = 2131165477;
  }

  public static final class drawable
  {
    public static final int bg_emojicon = 2131230836;
    public static final int bg_emojicon_pressed = 2131230837;
    public static final int emoji_0023 = 2131231000;
    public static final int emoji_0030 = 2131231001;
    public static final int emoji_0031 = 2131231002;
    public static final int emoji_0032 = 2131231003;
    public static final int emoji_0033 = 2131231004;
    public static final int emoji_0034 = 2131231005;
    public static final int emoji_0035 = 2131231006;
    public static final int emoji_0036 = 2131231007;
    public static final int emoji_0037 = 2131231008;
    public static final int emoji_0038 = 2131231009;
    public static final int emoji_0039 = 2131231010;
    public static final int emoji_1f192 = 2131231011;
    public static final int emoji_1f195 = 2131231012;
    public static final int emoji_1f197 = 2131231013;
    public static final int emoji_1f199 = 2131231014;
    public static final int emoji_1f300 = 2131231015;
    public static final int emoji_1f302 = 2131231016;
    public static final int emoji_1f306 = 2131231017;
    public static final int emoji_1f319 = 2131231018;
    public static final int emoji_1f31f = 2131231019;
    public static final int emoji_1f337 = 2131231020;
    public static final int emoji_1f338 = 2131231021;
    public static final int emoji_1f339 = 2131231022;
    public static final int emoji_1f33a = 2131231023;
    public static final int emoji_1f33b = 2131231024;
    public static final int emoji_1f340 = 2131231025;
    public static final int emoji_1f345 = 2131231026;
    public static final int emoji_1f346 = 2131231027;
    public static final int emoji_1f349 = 2131231028;
    public static final int emoji_1f34a = 2131231029;
    public static final int emoji_1f34e = 2131231030;
    public static final int emoji_1f353 = 2131231031;
    public static final int emoji_1f367 = 2131231032;
    public static final int emoji_1f370 = 2131231033;
    public static final int emoji_1f378 = 2131231034;
    public static final int emoji_1f380 = 2131231035;
    public static final int emoji_1f382 = 2131231036;
    public static final int emoji_1f383 = 2131231037;
    public static final int emoji_1f384 = 2131231038;
    public static final int emoji_1f385 = 2131231039;
    public static final int emoji_1f386 = 2131231040;
    public static final int emoji_1f387 = 2131231041;
    public static final int emoji_1f38d = 2131231042;
    public static final int emoji_1f38e = 2131231043;
    public static final int emoji_1f38f = 2131231044;
    public static final int emoji_1f390 = 2131231045;
    public static final int emoji_1f391 = 2131231046;
    public static final int emoji_1f392 = 2131231047;
    public static final int emoji_1f393 = 2131231048;
    public static final int emoji_1f3a4 = 2131231049;
    public static final int emoji_1f3a9 = 2131231050;
    public static final int emoji_1f3b0 = 2131231051;
    public static final int emoji_1f3b5 = 2131231052;
    public static final int emoji_1f3b6 = 2131231053;
    public static final int emoji_1f3c3 = 2131231054;
    public static final int emoji_1f3e7 = 2131231055;
    public static final int emoji_1f431 = 2131231056;
    public static final int emoji_1f436 = 2131231057;
    public static final int emoji_1f437 = 2131231058;
    public static final int emoji_1f440 = 2131231059;
    public static final int emoji_1f444 = 2131231060;
    public static final int emoji_1f446 = 2131231061;
    public static final int emoji_1f447 = 2131231062;
    public static final int emoji_1f448 = 2131231063;
    public static final int emoji_1f449 = 2131231064;
    public static final int emoji_1f44a = 2131231065;
    public static final int emoji_1f44b = 2131231066;
    public static final int emoji_1f44c = 2131231067;
    public static final int emoji_1f44d = 2131231068;
    public static final int emoji_1f44e = 2131231069;
    public static final int emoji_1f44f = 2131231070;
    public static final int emoji_1f450 = 2131231071;
    public static final int emoji_1f451 = 2131231072;
    public static final int emoji_1f452 = 2131231073;
    public static final int emoji_1f457 = 2131231074;
    public static final int emoji_1f459 = 2131231075;
    public static final int emoji_1f460 = 2131231076;
    public static final int emoji_1f463 = 2131231077;
    public static final int emoji_1f466 = 2131231078;
    public static final int emoji_1f46b = 2131231079;
    public static final int emoji_1f46f = 2131231080;
    public static final int emoji_1f47b = 2131231081;
    public static final int emoji_1f47d = 2131231082;
    public static final int emoji_1f47f = 2131231083;
    public static final int emoji_1f481 = 2131231084;
    public static final int emoji_1f483 = 2131231085;
    public static final int emoji_1f484 = 2131231086;
    public static final int emoji_1f485 = 2131231087;
    public static final int emoji_1f486 = 2131231088;
    public static final int emoji_1f487 = 2131231089;
    public static final int emoji_1f48b = 2131231090;
    public static final int emoji_1f48d = 2131231091;
    public static final int emoji_1f48e = 2131231092;
    public static final int emoji_1f48f = 2131231093;
    public static final int emoji_1f490 = 2131231094;
    public static final int emoji_1f491 = 2131231095;
    public static final int emoji_1f493 = 2131231096;
    public static final int emoji_1f494 = 2131231097;
    public static final int emoji_1f498 = 2131231098;
    public static final int emoji_1f49d = 2131231099;
    public static final int emoji_1f4a2 = 2131231100;
    public static final int emoji_1f4a4 = 2131231101;
    public static final int emoji_1f4a6 = 2131231102;
    public static final int emoji_1f4a8 = 2131231103;
    public static final int emoji_1f4a9 = 2131231104;
    public static final int emoji_1f4aa = 2131231105;
    public static final int emoji_1f51d = 2131231106;
    public static final int emoji_1f525 = 2131231107;
    public static final int emoji_1f530 = 2131231108;
    public static final int emoji_1f601 = 2131231109;
    public static final int emoji_1f602 = 2131231110;
    public static final int emoji_1f603 = 2131231111;
    public static final int emoji_1f604 = 2131231112;
    public static final int emoji_1f609 = 2131231113;
    public static final int emoji_1f60a = 2131231114;
    public static final int emoji_1f60c = 2131231115;
    public static final int emoji_1f60d = 2131231116;
    public static final int emoji_1f60f = 2131231117;
    public static final int emoji_1f612 = 2131231118;
    public static final int emoji_1f613 = 2131231119;
    public static final int emoji_1f614 = 2131231120;
    public static final int emoji_1f616 = 2131231121;
    public static final int emoji_1f618 = 2131231122;
    public static final int emoji_1f61a = 2131231123;
    public static final int emoji_1f61c = 2131231124;
    public static final int emoji_1f61d = 2131231125;
    public static final int emoji_1f61e = 2131231126;
    public static final int emoji_1f620 = 2131231127;
    public static final int emoji_1f621 = 2131231128;
    public static final int emoji_1f622 = 2131231129;
    public static final int emoji_1f623 = 2131231130;
    public static final int emoji_1f625 = 2131231131;
    public static final int emoji_1f628 = 2131231132;
    public static final int emoji_1f62a = 2131231133;
    public static final int emoji_1f62d = 2131231134;
    public static final int emoji_1f630 = 2131231135;
    public static final int emoji_1f631 = 2131231136;
    public static final int emoji_1f632 = 2131231137;
    public static final int emoji_1f633 = 2131231138;
    public static final int emoji_1f637 = 2131231139;
    public static final int emoji_1f645 = 2131231140;
    public static final int emoji_1f646 = 2131231141;
    public static final int emoji_1f647 = 2131231142;
    public static final int emoji_1f64c = 2131231143;
    public static final int emoji_1f64f = 2131231144;
    public static final int emoji_1f68c = 2131231145;
    public static final int emoji_1f68f = 2131231146;
    public static final int emoji_1f697 = 2131231147;
    public static final int emoji_1f6a7 = 2131231148;
    public static final int emoji_1f6b2 = 2131231149;
    public static final int emoji_1f6b6 = 2131231150;
    public static final int emoji_2196 = 2131231151;
    public static final int emoji_2197 = 2131231152;
    public static final int emoji_2198 = 2131231153;
    public static final int emoji_2199 = 2131231154;
    public static final int emoji_23e9 = 2131231155;
    public static final int emoji_23ea = 2131231156;
    public static final int emoji_25b6 = 2131231157;
    public static final int emoji_25c0 = 2131231158;
    public static final int emoji_2600 = 2131231159;
    public static final int emoji_2601 = 2131231160;
    public static final int emoji_2614 = 2131231161;
    public static final int emoji_2615 = 2131231162;
    public static final int emoji_261d = 2131231163;
    public static final int emoji_263a = 2131231164;
    public static final int emoji_26a0 = 2131231165;
    public static final int emoji_26a1 = 2131231166;
    public static final int emoji_26c4 = 2131231167;
    public static final int emoji_26f5 = 2131231168;
    public static final int emoji_2708 = 2131231169;
    public static final int emoji_270a = 2131231170;
    public static final int emoji_270b = 2131231171;
    public static final int emoji_270c = 2131231172;
    public static final int emoji_2728 = 2131231173;
    public static final int emoji_2754 = 2131231174;
    public static final int emoji_2755 = 2131231175;
    public static final int emoji_2764 = 2131231176;
    public static final int emoji_27a1 = 2131231177;
    public static final int emoji_2b05 = 2131231178;
    public static final int emoji_2b06 = 2131231179;
    public static final int emoji_2b07 = 2131231180;
    public static final int emoji_3297 = 2131231181;
    public static final int expression_1 = 2131231195;
    public static final int expression_10 = 2131231196;
    public static final int expression_11 = 2131231197;
    public static final int expression_12 = 2131231198;
    public static final int expression_13 = 2131231199;
    public static final int expression_14 = 2131231200;
    public static final int expression_15 = 2131231201;
    public static final int expression_16 = 2131231202;
    public static final int expression_17 = 2131231203;
    public static final int expression_18 = 2131231204;
    public static final int expression_19 = 2131231205;
    public static final int expression_2 = 2131231206;
    public static final int expression_20 = 2131231207;
    public static final int expression_21 = 2131231208;
    public static final int expression_22 = 2131231209;
    public static final int expression_23 = 2131231210;
    public static final int expression_24 = 2131231211;
    public static final int expression_25 = 2131231212;
    public static final int expression_26 = 2131231213;
    public static final int expression_27 = 2131231214;
    public static final int expression_28 = 2131231215;
    public static final int expression_3 = 2131231216;
    public static final int expression_4 = 2131231217;
    public static final int expression_5 = 2131231218;
    public static final int expression_6 = 2131231219;
    public static final int expression_7 = 2131231220;
    public static final int expression_8 = 2131231221;
    public static final int expression_9 = 2131231222;
    public static final int ic_emoji = 2131231276;
    public static final int ic_emoji_bigimg = 2131231277;
    public static final int ic_emoji_delete = 2131231278;
    public static final int ic_ywz = 2131231283;
    public static final int indicator_point_nomal = 2131231385;
    public static final int indicator_point_select = 2131231386;
  }

  public static final class id
  {
    public static final int baseline = 2131296294;
    public static final int bg_emoji = 2131296297;
    public static final int bottom = 2131296299;
    public static final int braninfo_webview_tag = 2131296302;
    public static final int emoji_panel = 2131296397;
    public static final int gv_emotion = 2131296492;
    public static final int hsv_toolbar = 2131296501;
    public static final int id_tag_pageset = 2131296509;
    public static final int id_toolbar_left = 2131296510;
    public static final int id_toolbar_right = 2131296511;
    public static final int iv_emoticon = 2131296542;
    public static final int iv_icon = 2131296549;
    public static final int ly_root = 2131296651;
    public static final int ly_tool = 2131296652;
    public static final int tv_content = 2131296988;
    public static final int view_eiv = 2131297129;
    public static final int view_epv = 2131297130;
    public static final int view_etv = 2131297131;
    public static final int view_spit = 2131297135;
  }

  public static final class layout
  {
    public static final int item_big_emoticon = 2131427500;
    public static final int item_emoji_toolbtn = 2131427507;
    public static final int item_emojicon = 2131427508;
    public static final int item_emojicon_text = 2131427509;
    public static final int view_bg_func_emojicon = 2131427580;
    public static final int view_emoji_panel = 2131427581;
    public static final int view_emojipage = 2131427582;
    public static final int view_emoticonstoolbar = 2131427583;
  }

  public static final class string
  {
    public static final int app_name = 2131558464;
  }

  public static final class styleable
  {
    public static final int[] Emojicon = { 2130968743, 2130968744, 2130968745, 2130968746, 2130968748 };
    public static final int Emojicon_emojiconAlignment = 0;
    public static final int Emojicon_emojiconSize = 1;
    public static final int Emojicon_emojiconTextLength = 2;
    public static final int Emojicon_emojiconTextStart = 3;
    public static final int Emojicon_enableClickUrlCallback = 4;
    public static final int[] KPSwitchPanelLayout = { 2130968796 };
    public static final int KPSwitchPanelLayout_ignore_recommend_height = 0;
  }
}
