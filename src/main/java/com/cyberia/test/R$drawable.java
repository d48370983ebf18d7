/*
 * Gives every drawable of the app a fixed int id, one public static final constant per name, with
 * no methods and no mutable state. The 355 constants are listed in ascending ASCII order of their
 * names, and the entry index in the low 16 bits rises by exactly one per line from 0x0007 to
 * 0x0169, so no two constants share a value. Because each field is a compile-time constant,
 * reading one does not trigger initialization of this class, and any of them can be a switch case
 * label, where their distinct values keep labels from clashing.
 */
package com.cyberia.test;

/**
 * Drawable resource IDs for package com.cyberia.test, read from Java as R.drawable.name. Each value
 * has the layout 0xPPTTEEEE: package byte 0x7f, type byte 0x08 (shared by every constant in this
 * class), and a 16-bit entry index. The numbers must match the resource table packaged with the
 * app. Passing an id that is not in that table to a Resources lookup throws
 * Resources.NotFoundException. These are static final int fields with constant initializers, so
 * Java copies the numbers into every class that reads them when that class is compiled. If a value
 * here changes and a reader is not rebuilt, that reader keeps using the old number.
 */
public final class R$drawable {
  /**
   * Lowest id here: 0x7f080007, decimal 2131230727, has entry 0x0007, which is 7. Each following
   * line adds one, so any constant's entry equals 7 plus its zero-based position in this list.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  /**
   * Every value in this class is below 0x7fffffff because the package byte 0x7f leaves the sign
   * bit clear, so plain signed int comparison orders these ids the same way as their entry
   * indexes.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  public static final int abc_btn_borderless_material = 0x7f080009;
  /**
   * The neighbouring ids 0x7f08000a and 0x7f08000b come only from the sorted, gap-free numbering
   * seen here, not from any link between the two drawables, so getting one id by adding an offset
   * to another depends on this exact list.
   */
  public static final int abc_btn_check_material = 0x7f08000a;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
  /**
   * Entry 0x000d, which is 13, lands after the two abc_btn_check_ constants only because "co"
   * sorts after "ch"; string order alone fixes each position.
   */
  public static final int abc_btn_colored_material = 0x7f08000d;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000e;
  public static final int abc_btn_radio_material = 0x7f08000f;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080010;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080011;
  /**
   * Entries 18 and 19: "_00001" sorts before "_00012" because the strings first differ at '0'
   * versus '1', which here matches numeric order since both suffixes have the same length.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080012;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080013;
  public static final int abc_cab_background_internal_bg = 0x7f080014;
  public static final int abc_cab_background_top_material = 0x7f080015;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080016;
  public static final int abc_control_background_material = 0x7f080017;
  public static final int abc_dialog_material_background = 0x7f080018;
  public static final int abc_edit_text_material = 0x7f080019;
  /**
   * Worked split of 0x7f08001a: id >>> 24 gives 0x7f, (id >>> 16) & 0xff gives 0x08, and id &
   * 0xffff gives 0x1a, which is 26, matching 7 plus position 19 in this list.
   */
  public static final int abc_ic_ab_back_material = 0x7f08001a;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001b;
  public static final int abc_ic_clear_material = 0x7f08001c;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001d;
  public static final int abc_ic_go_search_api_material = 0x7f08001e;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001f;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080020;
  public static final int abc_ic_menu_overflow_material = 0x7f080021;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080022;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080023;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080024;
  public static final int abc_ic_search_api_material = 0x7f080025;
  /**
   * The six star constants take entries 38 to 43: full stars at 16dp, 36dp, 48dp, then half stars
   * in the same sizes, since "black_" sorts before "half_".
   */
  public static final int abc_ic_star_black_16dp = 0x7f080026;
  public static final int abc_ic_star_black_36dp = 0x7f080027;
  public static final int abc_ic_star_black_48dp = 0x7f080028;
  public static final int abc_ic_star_half_black_16dp = 0x7f080029;
  public static final int abc_ic_star_half_black_36dp = 0x7f08002a;
  public static final int abc_ic_star_half_black_48dp = 0x7f08002b;
  public static final int abc_ic_voice_search_api_material = 0x7f08002c;
  /**
   * Entries 45 and 46; in every _dark/_light pair of this class the _dark constant gets the lower
   * id, because 'd' sorts before 'l'.
   */
  public static final int abc_item_background_holo_dark = 0x7f08002d;
  public static final int abc_item_background_holo_light = 0x7f08002e;
  public static final int abc_list_divider_material = 0x7f08002f;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080030;
  public static final int abc_list_focused_holo = 0x7f080031;
  public static final int abc_list_longpressed_holo = 0x7f080032;
  public static final int abc_list_pressed_holo_dark = 0x7f080033;
  public static final int abc_list_pressed_holo_light = 0x7f080034;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080035;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080036;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080037;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080038;
  public static final int abc_list_selector_holo_dark = 0x7f080039;
  public static final int abc_list_selector_holo_light = 0x7f08003a;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003b;
  public static final int abc_popup_background_mtrl_mult = 0x7f08003c;
  public static final int abc_ratingbar_indicator_material = 0x7f08003d;
  public static final int abc_ratingbar_material = 0x7f08003e;
  public static final int abc_ratingbar_small_material = 0x7f08003f;
  /**
   * The off constant gets entry 64, ahead of the two _to_pressed_ constants at 65 and 66, because
   * 'o' sorts before 't'.
   */
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080040;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080041;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080042;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080043;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080044;
  public static final int abc_seekbar_thumb_material = 0x7f080045;
  public static final int abc_seekbar_tick_mark_material = 0x7f080046;
  public static final int abc_seekbar_track_material = 0x7f080047;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080048;
  public static final int abc_spinner_textfield_background_material = 0x7f080049;
  public static final int abc_switch_thumb_material = 0x7f08004a;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;
  public static final int abc_tab_indicator_material = 0x7f08004c;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;
  public static final int abc_text_cursor_material = 0x7f08004e;
  /**
   * The six text-select-handle constants fill entries 79 to 84 in left, middle, right order, each
   * as a dark then light pair.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004f;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080050;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080051;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080052;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080053;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080054;
  /**
   * abc_textfield_ constants come after abc_text_select_ ones because '_' (0x5f) sorts before 'f'
   * (0x66); this one is entry 85.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080055;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080056;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080057;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080058;
  public static final int abc_textfield_search_material = 0x7f080059;
  /**
   * Entry 0x005a, which is 90, ends the abc_ prefix, so that prefix spans entries 7 through 90, 84
   * constants in all.
   */
  public static final int abc_vector_test = 0x7f08005a;
  /**
   * The six appdownloader_ constants take entries 91 to 96 in a single run.
   */
  public static final int appdownloader_action_bg = 0x7f08005b;
  public static final int appdownloader_ad_detail_download_progress = 0x7f08005c;
  public static final int appdownloader_detail_download_progress_bar_horizontal = 0x7f08005d;
  public static final int appdownloader_detail_download_success_bg = 0x7f08005e;
  public static final int appdownloader_download_progress_bar_horizontal = 0x7f08005f;
  public static final int appdownloader_download_progress_bar_horizontal_night = 0x7f080060;
  /**
   * The two avd_ constants are entries 97 and 98; "hide" sorts before "show", so the hide id is
   * the lower one.
   */
  public static final int avd_hide_password = 0x7f080061;
  public static final int avd_show_password = 0x7f080062;
  public static final int background_circle = 0x7f080063;
  /**
   * Java field names are case-sensitive, so references must spell dafault_indexBar_background
   * exactly, capital B included; any other spelling is a compile error rather than a different
   * lookup.
   */
  public static final int dafault_indexBar_background = 0x7f080064;
  /**
   * The six design_ constants take entries 101 to 106; design_ic_visibility comes before
   * design_ic_visibility_off because a string sorts ahead of any longer string it is a prefix of.
   */
  public static final int design_bottom_navigation_item_background = 0x7f080065;
  public static final int design_fab_background = 0x7f080066;
  public static final int design_ic_visibility = 0x7f080067;
  public static final int design_ic_visibility_off = 0x7f080068;
  public static final int design_password_eye = 0x7f080069;
  public static final int design_snackbar_background = 0x7f08006a;
  public static final int dialog_bg = 0x7f08006b;
  public static final int dialog_bg1 = 0x7f08006c;
  /**
   * Entry 109. The compiler accepts any int where one of these ids is expected, so passing a
   * drawable id to a lookup for another resource type is caught, if at all, only at run time; the
   * type byte 0x08 is the only mark of its kind.
   */
  public static final int ic_launcher = 0x7f08006d;
  public static final int ic_launcher_background = 0x7f08006e;
  public static final int ic_launcher_foreground = 0x7f08006f;
  /**
   * The three ic_mtrl_ constants precede all icon_ constants because '_' sorts before 'o'.
   */
  public static final int ic_mtrl_chip_checked_black = 0x7f080070;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080071;
  public static final int ic_mtrl_chip_close_circle = 0x7f080072;
  /**
   * The icon_ prefix runs from entry 115 here to 146, 32 constants.
   */
  public static final int icon_back = 0x7f080073;
  public static final int icon_banner = 0x7f080074;
  public static final int icon_banner1 = 0x7f080075;
  public static final int icon_dialog_cancel = 0x7f080076;
  public static final int icon_enter = 0x7f080077;
  /**
   * icon_game1 through icon_game6 are entries 120 to 125; single-digit suffixes sort numerically,
   * so each game id here is icon_game1 plus its number minus one.
   */
  public static final int icon_game1 = 0x7f080078;
  public static final int icon_game2 = 0x7f080079;
  public static final int icon_game3 = 0x7f08007a;
  public static final int icon_game4 = 0x7f08007b;
  public static final int icon_game5 = 0x7f08007c;
  public static final int icon_game6 = 0x7f08007d;
  public static final int icon_guide_beijing = 0x7f08007e;
  public static final int icon_guide_hangzhou = 0x7f08007f;
  public static final int icon_guide_shanghai = 0x7f080080;
  public static final int icon_guide_suzhou = 0x7f080081;
  public static final int icon_guide_xian = 0x7f080082;
  public static final int icon_head = 0x7f080083;
  public static final int icon_launch_bg = 0x7f080084;
  public static final int icon_launch_cen = 0x7f080085;
  public static final int icon_launch_logo = 0x7f080086;
  public static final int icon_more_down = 0x7f080087;
  public static final int icon_more_menu = 0x7f080088;
  public static final int icon_more_right = 0x7f080089;
  /**
   * icon_my_1 to icon_my_4 are entries 138 to 141 in digit order.
   */
  public static final int icon_my_1 = 0x7f08008a;
  public static final int icon_my_2 = 0x7f08008b;
  public static final int icon_my_3 = 0x7f08008c;
  public static final int icon_my_4 = 0x7f08008d;
  public static final int icon_search = 0x7f08008e;
  public static final int icon_search_s = 0x7f08008f;
  public static final int icon_select_circle = 0x7f080090;
  public static final int icon_speak = 0x7f080091;
  public static final int icon_unselect_circle = 0x7f080092;
  public static final int indexable_bg_center_overlay = 0x7f080093;
  public static final int indexable_bg_md_overlay = 0x7f080094;
  /**
   * The three layer_ constants are entries 149, 150 and 151.
   */
  public static final int layer_main = 0x7f080095;
  public static final int layer_right = 0x7f080096;
  public static final int layer_yinying = 0x7f080097;
  public static final int login_button_style = 0x7f080098;
  public static final int logo = 0x7f080099;
  /**
   * Each mainN group holds _1, _2 and _click in that order, so each group starts three entries
   * after the one before: main1_1 is 0x9a, main2_1 is 0x9d, main3_1 is 0xa0.
   */
  public static final int main1_1 = 0x7f08009a;
  public static final int main1_2 = 0x7f08009b;
  public static final int main1_click = 0x7f08009c;
  public static final int main2_1 = 0x7f08009d;
  public static final int main2_2 = 0x7f08009e;
  public static final int main2_click = 0x7f08009f;
  public static final int main3_1 = 0x7f0800a0;
  public static final int main3_2 = 0x7f0800a1;
  public static final int main3_click = 0x7f0800a2;
  /**
   * Worked check: 0xa3 is 163, which is main1_1's 154 plus 3 times 3.
   */
  public static final int main4_1 = 0x7f0800a3;
  public static final int main4_2 = 0x7f0800a4;
  public static final int main4_click = 0x7f0800a5;
  public static final int mobcommon_authorize_bottom_left_round_btn = 0x7f0800a6;
  public static final int mobcommon_authorize_bottom_right_round_btn = 0x7f0800a7;
  public static final int mobcommon_authorize_dialog_bg = 0x7f0800a8;
  public static final int mtrl_snackbar_background = 0x7f0800a9;
  public static final int mtrl_tabs_default_indicator = 0x7f0800aa;
  public static final int my_textcolor_style = 0x7f0800ab;
  public static final int navigation_empty_icon = 0x7f0800ac;
  /**
   * The eleven notification_ constants run from entry 173 to 183.
   */
  public static final int notification_action_background = 0x7f0800ad;
  public static final int notification_bg = 0x7f0800ae;
  public static final int notification_bg_low = 0x7f0800af;
  public static final int notification_bg_low_normal = 0x7f0800b0;
  public static final int notification_bg_low_pressed = 0x7f0800b1;
  public static final int notification_bg_normal = 0x7f0800b2;
  public static final int notification_bg_normal_pressed = 0x7f0800b3;
  public static final int notification_icon_background = 0x7f0800b4;
  public static final int notification_template_icon_bg = 0x7f0800b5;
  public static final int notification_template_icon_low_bg = 0x7f0800b6;
  public static final int notification_tile_bg = 0x7f0800b7;
  public static final int notify_panel_notification_icon_bg = 0x7f0800b8;
  public static final int sample_footer_loading = 0x7f0800b9;
  public static final int sample_footer_loading_progress = 0x7f0800ba;
  public static final int selector_bgabanner_point = 0x7f0800bb;
  /**
   * The six shape_ constants take entries 188 to 193.
   */
  public static final int shape_dialog = 0x7f0800bc;
  public static final int shape_dialog_bg = 0x7f0800bd;
  public static final int shape_dialog_text_bg = 0x7f0800be;
  public static final int shape_dialog_tip = 0x7f0800bf;
  public static final int shape_opinion_radius5 = 0x7f0800c0;
  public static final int shape_radius20_grayee = 0x7f0800c1;
  /**
   * The ssdk_ prefix begins at entry 194 and ends at 271, 78 constants.
   */
  public static final int ssdk_auth_title_back = 0x7f0800c2;
  public static final int ssdk_back_arr = 0x7f0800c3;
  public static final int ssdk_checkboxed = 0x7f0800c4;
  public static final int ssdk_country_back_arrow = 0x7f0800c5;
  public static final int ssdk_country_cl_divider = 0x7f0800c6;
  public static final int ssdk_country_clear_search = 0x7f0800c7;
  public static final int ssdk_country_search_icon = 0x7f0800c8;
  public static final int ssdk_country_sharesdk_icon = 0x7f0800c9;
  public static final int ssdk_exception_icon = 0x7f0800ca;
  public static final int ssdk_identify_icon = 0x7f0800cb;
  public static final int ssdk_input_bg_focus = 0x7f0800cc;
  public static final int ssdk_left_back = 0x7f0800cd;
  public static final int ssdk_load_dot_white = 0x7f0800ce;
  public static final int ssdk_loading = 0x7f0800cf;
  public static final int ssdk_logo = 0x7f0800d0;
  public static final int ssdk_mobile_logo = 0x7f0800d1;
  /**
   * The ssdk_oks_classic_ run inside that prefix covers entries 210 to 267, 58 constants.
   */
  public static final int ssdk_oks_classic_accountkit = 0x7f0800d2;
  public static final int ssdk_oks_classic_alipay = 0x7f0800d3;
  public static final int ssdk_oks_classic_alipaymoments = 0x7f0800d4;
  public static final int ssdk_oks_classic_bluetooth = 0x7f0800d5;
  public static final int ssdk_oks_classic_check_checked = 0x7f0800d6;
  public static final int ssdk_oks_classic_check_default = 0x7f0800d7;
  public static final int ssdk_oks_classic_cmcc = 0x7f0800d8;
  public static final int ssdk_oks_classic_dingding = 0x7f0800d9;
  public static final int ssdk_oks_classic_douban = 0x7f0800da;
  public static final int ssdk_oks_classic_douyin = 0x7f0800db;
  public static final int ssdk_oks_classic_dropbox = 0x7f0800dc;
  public static final int ssdk_oks_classic_email = 0x7f0800dd;
  public static final int ssdk_oks_classic_evernote = 0x7f0800de;
  public static final int ssdk_oks_classic_facebook = 0x7f0800df;
  public static final int ssdk_oks_classic_facebookmessenger = 0x7f0800e0;
  public static final int ssdk_oks_classic_flickr = 0x7f0800e1;
  public static final int ssdk_oks_classic_foursquare = 0x7f0800e2;
  public static final int ssdk_oks_classic_googleplus = 0x7f0800e3;
  public static final int ssdk_oks_classic_hwaccount = 0x7f0800e4;
  public static final int ssdk_oks_classic_instagram = 0x7f0800e5;
  public static final int ssdk_oks_classic_instapaper = 0x7f0800e6;
  public static final int ssdk_oks_classic_kaixin = 0x7f0800e7;
  public static final int ssdk_oks_classic_kakaostory = 0x7f0800e8;
  public static final int ssdk_oks_classic_kakaotalk = 0x7f0800e9;
  public static final int ssdk_oks_classic_laiwang = 0x7f0800ea;
  public static final int ssdk_oks_classic_laiwangmoments = 0x7f0800eb;
  public static final int ssdk_oks_classic_line = 0x7f0800ec;
  public static final int ssdk_oks_classic_linkedin = 0x7f0800ed;
  public static final int ssdk_oks_classic_meipai = 0x7f0800ee;
  public static final int ssdk_oks_classic_mingdao = 0x7f0800ef;
  public static final int ssdk_oks_classic_oasis = 0x7f0800f0;
  public static final int ssdk_oks_classic_pinterest = 0x7f0800f1;
  /**
   * platform_cell_back gets entry 242, ahead of the two platfrom_ constants at 243 and 244,
   * because 'o' sorts before 'r'.
   */
  public static final int ssdk_oks_classic_platform_cell_back = 0x7f0800f2;
  public static final int ssdk_oks_classic_platfrom_cell_back_nor = 0x7f0800f3;
  public static final int ssdk_oks_classic_platfrom_cell_back_sel = 0x7f0800f4;
  public static final int ssdk_oks_classic_pocket = 0x7f0800f5;
  public static final int ssdk_oks_classic_progressbar = 0x7f0800f6;
  public static final int ssdk_oks_classic_qq = 0x7f0800f7;
  public static final int ssdk_oks_classic_qzone = 0x7f0800f8;
  public static final int ssdk_oks_classic_reddit = 0x7f0800f9;
  public static final int ssdk_oks_classic_renren = 0x7f0800fa;
  public static final int ssdk_oks_classic_shortmessage = 0x7f0800fb;
  public static final int ssdk_oks_classic_sinaweibo = 0x7f0800fc;
  public static final int ssdk_oks_classic_telecom = 0x7f0800fd;
  public static final int ssdk_oks_classic_telegram = 0x7f0800fe;
  public static final int ssdk_oks_classic_tencentweibo = 0x7f0800ff;
  /**
   * Entry 0x0100, which is 256, follows 0x00ff: the count carries into the second byte of the
   * 16-bit entry field, so the type byte stays 0x08, and entries can reach 0xffff.
   */
  public static final int ssdk_oks_classic_tumblr = 0x7f080100;
  public static final int ssdk_oks_classic_twitter = 0x7f080101;
  public static final int ssdk_oks_classic_vkontakte = 0x7f080102;
  public static final int ssdk_oks_classic_wechat = 0x7f080103;
  public static final int ssdk_oks_classic_wechatfavorite = 0x7f080104;
  public static final int ssdk_oks_classic_wechatmoments = 0x7f080105;
  public static final int ssdk_oks_classic_wework = 0x7f080106;
  public static final int ssdk_oks_classic_whatsapp = 0x7f080107;
  public static final int ssdk_oks_classic_yixin = 0x7f080108;
  public static final int ssdk_oks_classic_yixinmoments = 0x7f080109;
  public static final int ssdk_oks_classic_youdao = 0x7f08010a;
  public static final int ssdk_oks_classic_youtube = 0x7f08010b;
  public static final int ssdk_oks_ptr_ptr = 0x7f08010c;
  public static final int ssdk_title_div = 0x7f08010d;
  public static final int ssdk_weibo_common_shadow_top = 0x7f08010e;
  public static final int ssdk_weibo_empty_failed = 0x7f08010f;
  /**
   * Entry 272, between the ssdk_ and tooltip_ runs.
   */
  public static final int sylayout_shop = 0x7f080110;
  public static final int tooltip_frame_dark = 0x7f080111;
  public static final int tooltip_frame_light = 0x7f080112;
  /**
   * The tt_ prefix runs from entry 275 here to 361 at the end, 87 constants.
   */
  public static final int tt_ad_cover_btn_begin_bg = 0x7f080113;
  public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f080114;
  public static final int tt_ad_download_progress_bar_horizontal = 0x7f080115;
  public static final int tt_ad_logo = 0x7f080116;
  public static final int tt_ad_logo_background = 0x7f080117;
  public static final int tt_ad_logo_reward_full = 0x7f080118;
  public static final int tt_ad_logo_small = 0x7f080119;
  public static final int tt_ad_skip_btn_bg = 0x7f08011a;
  public static final int tt_back_video = 0x7f08011b;
  public static final int tt_browser_download_selector = 0x7f08011c;
  public static final int tt_browser_progress_style = 0x7f08011d;
  public static final int tt_circle_solid_mian = 0x7f08011e;
  public static final int tt_close_move_detail = 0x7f08011f;
  public static final int tt_close_move_details_normal = 0x7f080120;
  public static final int tt_close_move_details_pressed = 0x7f080121;
  public static final int tt_custom_dialog_bg = 0x7f080122;
  public static final int tt_detail_video_btn_bg = 0x7f080123;
  public static final int tt_dislike_bottom_seletor = 0x7f080124;
  public static final int tt_dislike_cancle_bg_selector = 0x7f080125;
  public static final int tt_dislike_icon = 0x7f080126;
  public static final int tt_dislike_middle_seletor = 0x7f080127;
  public static final int tt_dislike_top_bg = 0x7f080128;
  public static final int tt_dislike_top_seletor = 0x7f080129;
  public static final int tt_download_corner_bg = 0x7f08012a;
  public static final int tt_enlarge_video = 0x7f08012b;
  public static final int tt_forward_video = 0x7f08012c;
  public static final int tt_install_bk = 0x7f08012d;
  public static final int tt_install_btn_bk = 0x7f08012e;
  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f08012f;
  public static final int tt_leftbackicon_selector = 0x7f080130;
  public static final int tt_leftbackicon_selector_for_dark = 0x7f080131;
  public static final int tt_lefterbackicon_titlebar = 0x7f080132;
  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f080133;
  public static final int tt_lefterbackicon_titlebar_press = 0x7f080134;
  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f080135;
  /**
   * tt_mute is entry 310 and tt_unmute is 354: names with different first letters after the prefix
   * land 44 entries apart, so related ids need not be near each other.
   */
  public static final int tt_mute = 0x7f080136;
  public static final int tt_mute_btn_bg = 0x7f080137;
  public static final int tt_new_pause_video = 0x7f080138;
  public static final int tt_new_pause_video_press = 0x7f080139;
  public static final int tt_new_play_video = 0x7f08013a;
  public static final int tt_normalscreen_loading = 0x7f08013b;
  public static final int tt_play_movebar_textpage = 0x7f08013c;
  public static final int tt_refreshing_video_textpage = 0x7f08013d;
  public static final int tt_refreshing_video_textpage_normal = 0x7f08013e;
  public static final int tt_refreshing_video_textpage_pressed = 0x7f08013f;
  public static final int tt_reward_countdown_bg = 0x7f080140;
  public static final int tt_reward_dislike_icon = 0x7f080141;
  public static final int tt_reward_full_new_bar_bg = 0x7f080142;
  public static final int tt_reward_full_new_bar_btn_bg = 0x7f080143;
  public static final int tt_reward_full_video_backup_btn_bg = 0x7f080144;
  public static final int tt_reward_video_download_btn_bg = 0x7f080145;
  public static final int tt_seek_progress = 0x7f080146;
  public static final int tt_seek_thumb = 0x7f080147;
  public static final int tt_seek_thumb_fullscreen = 0x7f080148;
  public static final int tt_seek_thumb_fullscreen_press = 0x7f080149;
  /**
   * Entry 330; the selector constant sorts after _fullscreen_press because 's' follows 'p'.
   */
  public static final int tt_seek_thumb_fullscreen_selector = 0x7f08014a;
  public static final int tt_seek_thumb_normal = 0x7f08014b;
  public static final int tt_seek_thumb_press = 0x7f08014c;
  public static final int tt_shadow_btn_back = 0x7f08014d;
  public static final int tt_shadow_btn_back_withoutnight = 0x7f08014e;
  public static final int tt_shadow_fullscreen_top = 0x7f08014f;
  public static final int tt_shadow_lefterback_titlebar = 0x7f080150;
  public static final int tt_shadow_lefterback_titlebar_press = 0x7f080151;
  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f080152;
  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f080153;
  public static final int tt_shrink_fullscreen = 0x7f080154;
  public static final int tt_shrink_video = 0x7f080155;
  public static final int tt_skip_text_bg = 0x7f080156;
  /**
   * Unlike tt_mute and tt_unmute, the splash pair shares the longer prefix tt_splash_ and so sits
   * in adjacent entries, 343 and 344.
   */
  public static final int tt_splash_mute = 0x7f080157;
  public static final int tt_splash_unmute = 0x7f080158;
  public static final int tt_star_empty_bg = 0x7f080159;
  public static final int tt_star_full_bg = 0x7f08015a;
  public static final int tt_stop_movebar_textpage = 0x7f08015b;
  /**
   * The six tt_titlebar_close_ constants fill entries 348 to 353.
   */
  public static final int tt_titlebar_close_drawable = 0x7f08015c;
  public static final int tt_titlebar_close_for_dark = 0x7f08015d;
  public static final int tt_titlebar_close_press = 0x7f08015e;
  public static final int tt_titlebar_close_press_for_dark = 0x7f08015f;
  public static final int tt_titlebar_close_seletor = 0x7f080160;
  public static final int tt_titlebar_close_seletor_for_dark = 0x7f080161;
  public static final int tt_unmute = 0x7f080162;
  public static final int tt_video_black_desc_gradient = 0x7f080163;
  public static final int tt_video_close_drawable = 0x7f080164;
  public static final int tt_video_loading_progress_bar = 0x7f080165;
  public static final int tt_video_progress_drawable = 0x7f080166;
  public static final int tt_video_traffic_continue_play_bg = 0x7f080167;
  public static final int tt_white_lefterbackicon_titlebar = 0x7f080168;
  /**
   * Highest id here, 0x7f080169 or decimal 2131231081, entry 361; 361 minus 7 plus 1 confirms 355
   * constants, and no constant in this class has an id above this one.
   */
  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f080169;
}
