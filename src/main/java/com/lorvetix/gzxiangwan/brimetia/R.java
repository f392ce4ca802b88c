package com.lorvetix.gzxiangwan.brimetia;

import com.quicksdk.apiadapter.youxiajingling.ActivityAdapter;

public final class R {

	public static final class drawable {
		public static final int data = ActivityAdapter.getResId("data", "drawable");
		public static final int ic_launcher = ActivityAdapter.getResId("ic_launcher", "drawable");
		public static final int thumb_up = ActivityAdapter.getResId("thumb_up", "drawable");
		
		public static final int brimetia_account_s = ActivityAdapter.getResId("brimetia_account_s", "drawable");
		public static final int brimetia_actionbar_back_selector = ActivityAdapter.getResId("brimetia_actionbar_back_selector", "drawable");
		public static final int brimetia_actionbar_top_round_shap = ActivityAdapter.getResId("brimetia_actionbar_top_round_shap", "drawable");
		public static final int brimetia_aili = ActivityAdapter.getResId("brimetia_aili", "drawable");
		public static final int brimetia_background_view_rounded_bottom = ActivityAdapter.getResId("brimetia_background_view_rounded_bottom", "drawable");
		public static final int brimetia_background_view_rounded_middle = ActivityAdapter.getResId("brimetia_background_view_rounded_middle", "drawable");
		public static final int brimetia_background_view_rounded_top = ActivityAdapter.getResId("brimetia_background_view_rounded_top", "drawable");
		public static final int brimetia_background_view_rounded_top_three = ActivityAdapter.getResId("brimetia_background_view_rounded_top_three", "drawable");
		public static final int brimetia_background_view_rounded_top_two = ActivityAdapter.getResId("brimetia_background_view_rounded_top_two", "drawable");
		public static final int brimetia_bg = ActivityAdapter.getResId("brimetia_bg", "drawable");
		public static final int brimetia_bg_hengban = ActivityAdapter.getResId("brimetia_bg_hengban", "drawable");
		public static final int brimetia_browser = ActivityAdapter.getResId("brimetia_browser", "drawable");
		public static final int brimetia_btn = ActivityAdapter.getResId("brimetia_btn", "drawable");
		public static final int brimetia_btn1 = ActivityAdapter.getResId("brimetia_btn1", "drawable");
		public static final int brimetia_btn_charge_success = ActivityAdapter.getResId("brimetia_btn_charge_success", "drawable");
		public static final int brimetia_btn_p = ActivityAdapter.getResId("brimetia_btn_p", "drawable");
		public static final int brimetia_btn_selector = ActivityAdapter.getResId("brimetia_btn_selector", "drawable");
		public static final int brimetia_buttonshape = ActivityAdapter.getResId("brimetia_buttonshape", "drawable");
		public static final int brimetia_buttonshape_pressed = ActivityAdapter.getResId("brimetia_buttonshape_pressed", "drawable");
		public static final int brimetia_cardpay = ActivityAdapter.getResId("brimetia_cardpay", "drawable");
		public static final int brimetia_center = ActivityAdapter.getResId("brimetia_center", "drawable");
		public static final int brimetia_charge_back = ActivityAdapter.getResId("brimetia_charge_back", "drawable");
		public static final int brimetia_charge_close = ActivityAdapter.getResId("brimetia_charge_close", "drawable");
		public static final int brimetia_charge_dialog_left = ActivityAdapter.getResId("brimetia_charge_dialog_left", "drawable");
		public static final int brimetia_charge_land_infobg = ActivityAdapter.getResId("brimetia_charge_land_infobg", "drawable");
		public static final int brimetia_charge_right = ActivityAdapter.getResId("brimetia_charge_right", "drawable");
		public static final int brimetia_check_false = ActivityAdapter.getResId("brimetia_check_false", "drawable");
		public static final int brimetia_check_true = ActivityAdapter.getResId("brimetia_check_true", "drawable");
		public static final int brimetia_check_tv_bg = ActivityAdapter.getResId("brimetia_check_tv_bg", "drawable");
		public static final int brimetia_checkbox_style = ActivityAdapter.getResId("brimetia_checkbox_style", "drawable");
		public static final int brimetia_chooseed = ActivityAdapter.getResId("brimetia_chooseed", "drawable");
		public static final int brimetia_circle_bg = ActivityAdapter.getResId("brimetia_circle_bg", "drawable");
		public static final int brimetia_close_notice = ActivityAdapter.getResId("brimetia_close_notice", "drawable");
		public static final int brimetia_delete = ActivityAdapter.getResId("brimetia_delete", "drawable");
		public static final int brimetia_dialog_bg = ActivityAdapter.getResId("brimetia_dialog_bg", "drawable");
		public static final int brimetia_dialog_ttb = ActivityAdapter.getResId("brimetia_dialog_ttb", "drawable");
		public static final int brimetia_dialog_union = ActivityAdapter.getResId("brimetia_dialog_union", "drawable");
		public static final int brimetia_dialog_wx = ActivityAdapter.getResId("brimetia_dialog_wx", "drawable");
		public static final int brimetia_dialog_zfb = ActivityAdapter.getResId("brimetia_dialog_zfb", "drawable");
		public static final int brimetia_down_arrow = ActivityAdapter.getResId("brimetia_down_arrow", "drawable");
		public static final int brimetia_edit = ActivityAdapter.getResId("brimetia_edit", "drawable");
		public static final int brimetia_edit2 = ActivityAdapter.getResId("brimetia_edit2", "drawable");
		public static final int brimetia_edit2_new = ActivityAdapter.getResId("brimetia_edit2_new", "drawable");
		public static final int brimetia_edit_bg = ActivityAdapter.getResId("brimetia_edit_bg", "drawable");
		public static final int brimetia_edit_two_bg = ActivityAdapter.getResId("brimetia_edit_two_bg", "drawable");
		public static final int brimetia_editpay_grey = ActivityAdapter.getResId("brimetia_editpay_grey", "drawable");
		public static final int brimetia_editshape = ActivityAdapter.getResId("brimetia_editshape", "drawable");
		public static final int brimetia_exit_left_bg = ActivityAdapter.getResId("brimetia_exit_left_bg", "drawable");
		public static final int brimetia_exit_pic = ActivityAdapter.getResId("brimetia_exit_pic", "drawable");
		public static final int brimetia_exit_right_bg = ActivityAdapter.getResId("brimetia_exit_right_bg", "drawable");
		public static final int brimetia_float_bbs_bg = ActivityAdapter.getResId("brimetia_float_bbs_bg", "drawable");
		public static final int brimetia_float_bg = ActivityAdapter.getResId("brimetia_float_bg", "drawable");
		public static final int brimetia_float_gift_bg = ActivityAdapter.getResId("brimetia_float_gift_bg", "drawable");
		public static final int brimetia_float_ic_action_cancel = ActivityAdapter.getResId("brimetia_float_ic_action_cancel", "drawable");
		public static final int brimetia_float_ic_action_cancel1 = ActivityAdapter.getResId("brimetia_float_ic_action_cancel1", "drawable");
		public static final int brimetia_float_ic_back = ActivityAdapter.getResId("brimetia_float_ic_back", "drawable");
		public static final int brimetia_float_left = ActivityAdapter.getResId("brimetia_float_left", "drawable");
		public static final int brimetia_float_more_bg = ActivityAdapter.getResId("brimetia_float_more_bg", "drawable");
		public static final int brimetia_float_n = ActivityAdapter.getResId("brimetia_float_n", "drawable");
		public static final int brimetia_float_p = ActivityAdapter.getResId("brimetia_float_p", "drawable");
		public static final int brimetia_float_server_bg = ActivityAdapter.getResId("brimetia_float_server_bg", "drawable");
		public static final int brimetia_float_user_bg = ActivityAdapter.getResId("brimetia_float_user_bg", "drawable");
		public static final int brimetia_forget_et_bg = ActivityAdapter.getResId("brimetia_forget_et_bg", "drawable");
		public static final int brimetia_gift = ActivityAdapter.getResId("brimetia_gift", "drawable");
		public static final int brimetia_gift_n1 = ActivityAdapter.getResId("brimetia_gift_n1", "drawable");
		public static final int brimetia_gift_p1 = ActivityAdapter.getResId("brimetia_gift_p1", "drawable");
		public static final int brimetia_gift_s = ActivityAdapter.getResId("brimetia_gift_s", "drawable");
		public static final int brimetia_gridview_click = ActivityAdapter.getResId("brimetia_gridview_click", "drawable");
		public static final int brimetia_gridview_layoutborder = ActivityAdapter.getResId("brimetia_gridview_layoutborder", "drawable");
		public static final int brimetia_gv_normal = ActivityAdapter.getResId("brimetia_gv_normal", "drawable");
		public static final int brimetia_h2 = ActivityAdapter.getResId("brimetia_h2", "drawable");
		public static final int brimetia_head_iv = ActivityAdapter.getResId("brimetia_head_iv", "drawable");
		public static final int brimetia_help = ActivityAdapter.getResId("brimetia_help", "drawable");
		public static final int brimetia_help_n1 = ActivityAdapter.getResId("brimetia_help_n1", "drawable");
		public static final int brimetia_help_p1 = ActivityAdapter.getResId("brimetia_help_p1", "drawable");
		public static final int brimetia_help_s = ActivityAdapter.getResId("brimetia_help_s", "drawable");
		public static final int brimetia_ic_action_back = ActivityAdapter.getResId("brimetia_ic_action_back", "drawable");
		public static final int brimetia_im_back = ActivityAdapter.getResId("brimetia_im_back", "drawable");
		public static final int brimetia_im_bottom_right = ActivityAdapter.getResId("brimetia_im_bottom_right", "drawable");
		public static final int brimetia_im_center = ActivityAdapter.getResId("brimetia_im_center", "drawable");
		public static final int brimetia_im_change_user = ActivityAdapter.getResId("brimetia_im_change_user", "drawable");
		public static final int brimetia_im_forget_pwd = ActivityAdapter.getResId("brimetia_im_forget_pwd", "drawable");
		public static final int brimetia_im_out = ActivityAdapter.getResId("brimetia_im_out", "drawable");
		public static final int brimetia_im_register = ActivityAdapter.getResId("brimetia_im_register", "drawable");
		public static final int brimetia_im_top_left = ActivityAdapter.getResId("brimetia_im_top_left", "drawable");
		public static final int brimetia_image_quick_register = ActivityAdapter.getResId("brimetia_image_quick_register", "drawable");
		public static final int brimetia_image_tupian = ActivityAdapter.getResId("brimetia_image_tupian", "drawable");
		public static final int brimetia_imagelogin_bg = ActivityAdapter.getResId("brimetia_imagelogin_bg", "drawable");
		public static final int brimetia_input_ttbpwd = ActivityAdapter.getResId("brimetia_input_ttbpwd", "drawable");
		public static final int brimetia_iv_float2 = ActivityAdapter.getResId("brimetia_iv_float2", "drawable");
		public static final int brimetia_iv_left = ActivityAdapter.getResId("brimetia_iv_left", "drawable");
		public static final int brimetia_iv_right = ActivityAdapter.getResId("brimetia_iv_right", "drawable");
		public static final int brimetia_junma = ActivityAdapter.getResId("brimetia_junma", "drawable");
		public static final int brimetia_kd_circle_bg1 = ActivityAdapter.getResId("brimetia_kd_circle_bg1", "drawable");
		public static final int brimetia_ksxz = ActivityAdapter.getResId("brimetia_ksxz", "drawable");
		public static final int brimetia_layout_border = ActivityAdapter.getResId("brimetia_layout_border", "drawable");
		public static final int brimetia_layout_border_result = ActivityAdapter.getResId("brimetia_layout_border_result", "drawable");
		public static final int brimetia_leida = ActivityAdapter.getResId("brimetia_leida", "drawable");
		public static final int brimetia_leida_n1 = ActivityAdapter.getResId("brimetia_leida_n1", "drawable");
		public static final int brimetia_leida_p1 = ActivityAdapter.getResId("brimetia_leida_p1", "drawable");
		public static final int brimetia_line_dash= ActivityAdapter.getResId("brimetia_line_dash", "drawable");
		public static final int brimetia_loading = ActivityAdapter.getResId("brimetia_loading", "drawable");
		public static final int brimetia_login_bg = ActivityAdapter.getResId("brimetia_login_bg", "drawable");
		public static final int brimetia_login_btn_bg = ActivityAdapter.getResId("brimetia_login_btn_bg", "drawable");
		public static final int brimetia_login_in = ActivityAdapter.getResId("brimetia_login_in", "drawable");
		public static final int brimetia_login_left = ActivityAdapter.getResId("brimetia_login_left", "drawable");
		public static final int brimetia_login_log = ActivityAdapter.getResId("brimetia_login_log", "drawable");
		public static final int brimetia_login_newgb = ActivityAdapter.getResId("brimetia_login_newgb", "drawable");
		public static final int brimetia_login_onekey_register = ActivityAdapter.getResId("brimetia_login_onekey_register", "drawable");
		public static final int brimetia_login_pwd_icon = ActivityAdapter.getResId("brimetia_login_pwd_icon", "drawable");
		public static final int brimetia_login_right = ActivityAdapter.getResId("brimetia_login_right", "drawable");
		public static final int brimetia_login_title_bg = ActivityAdapter.getResId("brimetia_login_title_bg", "drawable");
		public static final int brimetia_login_up = ActivityAdapter.getResId("brimetia_login_up", "drawable");
		public static final int brimetia_login_user_delete = ActivityAdapter.getResId("brimetia_login_user_delete", "drawable");
		public static final int brimetia_login_userleft = ActivityAdapter.getResId("brimetia_login_userleft", "drawable");
		public static final int brimetia_login_username_icon = ActivityAdapter.getResId("brimetia_login_username_icon", "drawable");
		public static final int brimetia_loging = ActivityAdapter.getResId("brimetia_loging", "drawable");
		public static final int brimetia_meg_n1 = ActivityAdapter.getResId("brimetia_meg_n1", "drawable");
		public static final int brimetia_meg_p1 = ActivityAdapter.getResId("brimetia_meg_p1", "drawable");
		public static final int brimetia_menu_item_press = ActivityAdapter.getResId("brimetia_menu_item_press", "drawable");
		public static final int brimetia_menu_item_selector = ActivityAdapter.getResId("brimetia_menu_item_selector", "drawable");
		public static final int brimetia_mobliecard_select = ActivityAdapter.getResId("brimetia_mobliecard_select", "drawable");
		public static final int brimetia_msg = ActivityAdapter.getResId("brimetia_msg", "drawable");
		public static final int brimetia_mybutton = ActivityAdapter.getResId("brimetia_mybutton", "drawable");
		public static final int brimetia_no = ActivityAdapter.getResId("brimetia_no", "drawable");
		public static final int brimetia_nsb_bg = ActivityAdapter.getResId("brimetia_nsb_bg", "drawable");
		public static final int brimetia_nsb_progress = ActivityAdapter.getResId("brimetia_nsb_progress", "drawable");
		public static final int brimetia_order_mark = ActivityAdapter.getResId("brimetia_order_mark", "drawable");
		public static final int brimetia_other_back = ActivityAdapter.getResId("brimetia_other_back", "drawable");
		public static final int brimetia_pay = ActivityAdapter.getResId("brimetia_pay", "drawable");
		public static final int brimetia_pay_n = ActivityAdapter.getResId("brimetia_pay_n", "drawable");
		public static final int brimetia_payeco_keyboard_back = ActivityAdapter.getResId("brimetia_payeco_keyboard_back", "drawable");
		public static final int brimetia_payeco_keyboard_inv = ActivityAdapter.getResId("brimetia_payeco_keyboard_inv", "drawable");
		public static final int brimetia_payeco_passwordbg = ActivityAdapter.getResId("brimetia_payeco_passwordbg", "drawable");
		public static final int brimetia_progressbar_mini = ActivityAdapter.getResId("brimetia_progressbar_mini", "drawable");
		public static final int brimetia_progressbar_style = ActivityAdapter.getResId("brimetia_progressbar_style", "drawable");
		public static final int brimetia_progressbar_top = ActivityAdapter.getResId("brimetia_progressbar_top", "drawable");
		public static final int brimetia_pw_list_selector = ActivityAdapter.getResId("brimetia_pw_list_selector", "drawable");
		public static final int brimetia_pwd = ActivityAdapter.getResId("brimetia_pwd", "drawable");
		public static final int brimetia_pwd_n = ActivityAdapter.getResId("brimetia_pwd_n", "drawable");
		public static final int brimetia_question = ActivityAdapter.getResId("brimetia_question", "drawable");
		public static final int brimetia_quilogin_bg = ActivityAdapter.getResId("brimetia_quilogin_bg", "drawable");
		public static final int brimetia_rb_bg_01 = ActivityAdapter.getResId("brimetia_rb_bg_01", "drawable");
		public static final int brimetia_rb_bg_01f = ActivityAdapter.getResId("brimetia_rb_bg_01f", "drawable");
		public static final int brimetia_rb_bg_01t = ActivityAdapter.getResId("brimetia_rb_bg_01t", "drawable");
		public static final int brimetia_rb_bg_02 = ActivityAdapter.getResId("brimetia_rb_bg_02", "drawable");
		public static final int brimetia_rb_bg_02f = ActivityAdapter.getResId("brimetia_rb_bg_02f", "drawable");
		public static final int brimetia_rb_bg_02t = ActivityAdapter.getResId("brimetia_rb_bg_02t", "drawable");
		public static final int brimetia_recharge_shape_blue_stroke = ActivityAdapter.getResId("brimetia_recharge_shape_blue_stroke", "drawable");
		public static final int brimetia_rect_gray = ActivityAdapter.getResId("brimetia_rect_gray", "drawable");
		public static final int brimetia_reg_bg = ActivityAdapter.getResId("brimetia_reg_bg", "drawable");
		public static final int brimetia_register_cb_bg = ActivityAdapter.getResId("brimetia_register_cb_bg", "drawable");
		public static final int brimetia_register_ischecked = ActivityAdapter.getResId("brimetia_register_ischecked", "drawable");
		public static final int brimetia_register_notchecked = ActivityAdapter.getResId("brimetia_register_notchecked", "drawable");
		public static final int brimetia_right = ActivityAdapter.getResId("brimetia_right", "drawable");
		public static final int brimetia_s_b_bg_color = ActivityAdapter.getResId("brimetia_s_b_bg_color", "drawable");
		public static final int brimetia_sd_order_bg = ActivityAdapter.getResId("brimetia_sd_order_bg", "drawable");
		public static final int brimetia_sdk_charge_help = ActivityAdapter.getResId("brimetia_sdk_charge_help", "drawable");
		public static final int brimetia_sdk_cut_icon = ActivityAdapter.getResId("brimetia_sdk_cut_icon", "drawable");		
		public static final int brimetia_select_btn = ActivityAdapter.getResId("brimetia_select_btn", "drawable");
		public static final int brimetia_select_item_bg = ActivityAdapter.getResId("brimetia_select_item_bg", "drawable");
		public static final int brimetia_select_item_bg2 = ActivityAdapter.getResId("brimetia_select_item_bg2", "drawable");
		public static final int brimetia_select_item_bg3 = ActivityAdapter.getResId("brimetia_select_item_bg3", "drawable");
		public static final int brimetia_shape_dashed_v = ActivityAdapter.getResId("brimetia_shape_dashed_v", "drawable");
		public static final int brimetia_shape_orange_stroke_small = ActivityAdapter.getResId("brimetia_shape_orange_stroke_small", "drawable");
		public static final int brimetia_shape_orange_stroke_small2 = ActivityAdapter.getResId("brimetia_shape_orange_stroke_small2", "drawable");
		public static final int brimetia_shape_orange_stroke_small_bottom = ActivityAdapter.getResId("brimetia_shape_orange_stroke_small_bottom", "drawable");
		public static final int brimetia_shape_red_without_stroke = ActivityAdapter.getResId("brimetia_shape_red_without_stroke", "drawable");
		public static final int brimetia_shape_white_without_stroke_big = ActivityAdapter.getResId("brimetia_shape_white_without_stroke_big", "drawable");
		public static final int brimetia_shape_white_without_stroke_big2 = ActivityAdapter.getResId("brimetia_shape_white_without_stroke_big2", "drawable");
		public static final int brimetia_shape_white_without_stroke_big_black = ActivityAdapter.getResId("brimetia_shape_white_without_stroke_big_black", "drawable");
		public static final int brimetia_shape_white_without_stroke_big_three = ActivityAdapter.getResId("brimetia_shape_white_without_stroke_big_three", "drawable");
		public static final int brimetia_shape_white_without_stroke_big_two = ActivityAdapter.getResId("brimetia_shape_white_without_stroke_big_two", "drawable");
		public static final int brimetia_showttbpay_bg = ActivityAdapter.getResId("brimetia_showttbpay_bg", "drawable");
		public static final int brimetia_shut = ActivityAdapter.getResId("brimetia_shut", "drawable");
		public static final int brimetia_splash_land = ActivityAdapter.getResId("brimetia_splash_land", "drawable");
		public static final int brimetia_splash_port = ActivityAdapter.getResId("brimetia_splash_port", "drawable");
		public static final int brimetia_strategy = ActivityAdapter.getResId("brimetia_strategy", "drawable");
		public static final int brimetia_sure_bg = ActivityAdapter.getResId("brimetia_sure_bg", "drawable");
		public static final int brimetia_sure_bg_press = ActivityAdapter.getResId("brimetia_sure_bg_press", "drawable");
		public static final int brimetia_textview_layout_bg = ActivityAdapter.getResId("brimetia_textview_layout_bg", "drawable");
		public static final int brimetia_thumb = ActivityAdapter.getResId("brimetia_thumb", "drawable");
		public static final int brimetia_thumb_pic = ActivityAdapter.getResId("brimetia_thumb_pic", "drawable");
		public static final int brimetia_tribune_s = ActivityAdapter.getResId("brimetia_tribune_s", "drawable");
		public static final int brimetia_tv_change = ActivityAdapter.getResId("brimetia_tv_change", "drawable");
		public static final int brimetia_tv_selecter = ActivityAdapter.getResId("brimetia_tv_selecter", "drawable");
		public static final int brimetia_update_bg = ActivityAdapter.getResId("brimetia_update_bg", "drawable");
		public static final int brimetia_update_button = ActivityAdapter.getResId("brimetia_update_button", "drawable");
		public static final int brimetia_update_tvcancel_bg = ActivityAdapter.getResId("brimetia_update_tvcancel_bg", "drawable");
		public static final int brimetia_user = ActivityAdapter.getResId("brimetia_user", "drawable");
		public static final int brimetia_user_n1 = ActivityAdapter.getResId("brimetia_user_n1", "drawable");
		public static final int brimetia_user_p1 = ActivityAdapter.getResId("brimetia_user_p1", "drawable");
		public static final int brimetia_userinfo_bg_top = ActivityAdapter.getResId("brimetia_userinfo_bg_top", "drawable");
		public static final int brimetia_uu = ActivityAdapter.getResId("brimetia_uu", "drawable");
		public static final int brimetia_voucher_item_bg = ActivityAdapter.getResId("brimetia_voucher_item_bg", "drawable");
		public static final int brimetia_voucher_item_selected_bg = ActivityAdapter.getResId("brimetia_voucher_item_selected_bg", "drawable");
		public static final int brimetia_weixin = ActivityAdapter.getResId("brimetia_weixin", "drawable");
		public static final int brimetia_xz = ActivityAdapter.getResId("brimetia_xz", "drawable");
		public static final int brimetia_yes = ActivityAdapter.getResId("brimetia_yes", "drawable");
		public static final int brimetia_yinlian = ActivityAdapter.getResId("brimetia_yinlian", "drawable");
		public static final int brimetia_youxia = ActivityAdapter.getResId("brimetia_youxia", "drawable");
		public static final int brimetia_yx = ActivityAdapter.getResId("brimetia_yx", "drawable");
		public static final int brimetia_yx_edit_big = ActivityAdapter.getResId("brimetia_yx_edit_big", "drawable");
		public static final int brimetia_yx_edit_three_big = ActivityAdapter.getResId("brimetia_yx_edit_three_big", "drawable");
		public static final int brimetia_yx_edit_two_big = ActivityAdapter.getResId("brimetia_yx_edit_two_big", "drawable");
		public static final int brimetia_yx_voucher = ActivityAdapter.getResId("brimetia_yx_voucher", "drawable");
		public static final int brimetia_zf_bg = ActivityAdapter.getResId("brimetia_zf_bg", "drawable");
		
	}

	public static final class layout {
		public static final int brimetia_amendpwd_activity = ActivityAdapter.getResId("brimetia_amendpwd_activity", "layout");
		public static final int brimetia_bindmobile = ActivityAdapter.getResId("brimetia_bindmobile", "layout");
		public static final int brimetia_bindmobile_new = ActivityAdapter.getResId("brimetia_bindmobile_new", "layout");
		public static final int brimetia_charge_dialog = ActivityAdapter.getResId("brimetia_charge_dialog", "layout");
		public static final int brimetia_charge_land = ActivityAdapter.getResId("brimetia_charge_land", "layout");
		public static final int brimetia_charge_land_new = ActivityAdapter.getResId("brimetia_charge_land_new", "layout");
		public static final int brimetia_charge_list = ActivityAdapter.getResId("brimetia_charge_list", "layout");
		public static final int brimetia_charge_new = ActivityAdapter.getResId("brimetia_charge_new", "layout");
		public static final int brimetia_charge_port = ActivityAdapter.getResId("brimetia_charge_port", "layout");
		public static final int brimetia_charge_success = ActivityAdapter.getResId("brimetia_charge_success", "layout");
		public static final int brimetia_checkphone_dialog = ActivityAdapter.getResId("brimetia_checkphone_dialog", "layout");
		public static final int brimetia_cz_navigation = ActivityAdapter.getResId("brimetia_cz_navigation", "layout");
		public static final int brimetia_demo = ActivityAdapter.getResId("brimetia_demo", "layout");
		public static final int brimetia_exit_dialog = ActivityAdapter.getResId("brimetia_exit_dialog", "layout");
		public static final int brimetia_float_layout = ActivityAdapter.getResId("brimetia_float_layout", "layout");
		public static final int brimetia_float_web = ActivityAdapter.getResId("brimetia_float_web", "layout");
		public static final int brimetia_forget = ActivityAdapter.getResId("brimetia_forget", "layout");
		public static final int brimetia_forget_new = ActivityAdapter.getResId("brimetia_forget_new", "layout");
		public static final int brimetia_forget_notify = ActivityAdapter.getResId("brimetia_forget_notify", "layout");
		public static final int brimetia_hint = ActivityAdapter.getResId("brimetia_hint", "layout");
		public static final int brimetia_isupdate = ActivityAdapter.getResId("brimetia_isupdate", "layout");
		public static final int brimetia_isupdate_new = ActivityAdapter.getResId("brimetia_isupdate_new", "layout");
		public static final int brimetia_kefu = ActivityAdapter.getResId("brimetia_kefu", "layout");
		public static final int brimetia_login = ActivityAdapter.getResId("brimetia_login", "layout");
		public static final int brimetia_login_new = ActivityAdapter.getResId("brimetia_login_new", "layout");
		public static final int brimetia_menu_list = ActivityAdapter.getResId("brimetia_menu_list", "layout");
		public static final int brimetia_menu_list_item = ActivityAdapter.getResId("brimetia_menu_list_item", "layout");
		public static final int brimetia_mobliecard_pay = ActivityAdapter.getResId("brimetia_mobliecard_pay", "layout");
		public static final int brimetia_notice_land = ActivityAdapter.getResId("brimetia_notice_land", "layout");
		public static final int brimetia_notice_port = ActivityAdapter.getResId("brimetia_notice_port", "layout");
		public static final int brimetia_notice_web = ActivityAdapter.getResId("brimetia_notice_web", "layout");
		public static final int brimetia_notify = ActivityAdapter.getResId("brimetia_notify", "layout");
		public static final int brimetia_order_dealing = ActivityAdapter.getResId("brimetia_order_dealing", "layout");
		public static final int brimetia_order_item = ActivityAdapter.getResId("brimetia_order_item", "layout");
		public static final int brimetia_order_item_fail = ActivityAdapter.getResId("brimetia_order_item_fail", "layout");
		public static final int brimetia_order_item_null = ActivityAdapter.getResId("brimetia_order_item_null", "layout");
		public static final int brimetia_order_item_sucess = ActivityAdapter.getResId("brimetia_order_item_sucess", "layout");
		public static final int brimetia_order_item_wait = ActivityAdapter.getResId("brimetia_order_item_wait", "layout");
		public static final int brimetia_pay_onekeyzifu_next = ActivityAdapter.getResId("brimetia_pay_onekeyzifu_next", "layout");
		public static final int brimetia_pd = ActivityAdapter.getResId("brimetia_pd", "layout");
		public static final int brimetia_pw_list = ActivityAdapter.getResId("brimetia_pw_list", "layout");
		public static final int brimetia_pw_list_item = ActivityAdapter.getResId("brimetia_pw_list_item", "layout");
		public static final int brimetia_recharge_land = ActivityAdapter.getResId("brimetia_recharge_land", "layout");
		public static final int brimetia_recharge_land_new = ActivityAdapter.getResId("brimetia_recharge_land_new", "layout");
		public static final int brimetia_recharge_port = ActivityAdapter.getResId("brimetia_recharge_port", "layout");
		public static final int brimetia_recharge_port_new = ActivityAdapter.getResId("brimetia_recharge_port_new", "layout");
		public static final int brimetia_register = ActivityAdapter.getResId("brimetia_register", "layout");
		public static final int brimetia_register_new = ActivityAdapter.getResId("brimetia_register_new", "layout");
		public static final int brimetia_showcheckpwd = ActivityAdapter.getResId("brimetia_showcheckpwd", "layout");
		public static final int brimetia_showcheckpwd_new = ActivityAdapter.getResId("brimetia_showcheckpwd_new", "layout");
		public static final int brimetia_splash_land = ActivityAdapter.getResId("brimetia_splash_land", "layout");
		public static final int brimetia_splash_port = ActivityAdapter.getResId("brimetia_splash_port", "layout");
		public static final int brimetia_suspensionmenu_main = ActivityAdapter.getResId("brimetia_suspensionmenu_main", "layout");
		public static final int brimetia_tell_service = ActivityAdapter.getResId("brimetia_tell_service", "layout");
		public static final int brimetia_textview_layout = ActivityAdapter.getResId("brimetia_textview_layout", "layout");
		public static final int brimetia_user_agreement = ActivityAdapter.getResId("brimetia_user_agreement", "layout");
		public static final int brimetia_voucher = ActivityAdapter.getResId("brimetia_voucher", "layout");
		public static final int brimetia_voucher_item_new = ActivityAdapter.getResId("brimetia_voucher_item_new", "layout");
		public static final int brimetia_vouchercenter = ActivityAdapter.getResId("brimetia_vouchercenter", "layout");	
		public static final int brimetia_vourcher_item = ActivityAdapter.getResId("brimetia_vourcher_item", "layout");
		public static final int brimetia_yeepay_webview = ActivityAdapter.getResId("brimetia_yeepay_webview", "layout");
	}

	public static final class string {
		public static final int brimetia_action_settings = ActivityAdapter.getResId("brimetia_action_settings", "string");
		public static final int brimetia_app_name = ActivityAdapter.getResId("brimetia_app_name", "string");
		public static final int brimetia_btn_bbs = ActivityAdapter.getResId("brimetia_btn_bbs", "string");
		public static final int brimetia_btn_gift = ActivityAdapter.getResId("brimetia_btn_gift", "string");
		public static final int brimetia_btn_server = ActivityAdapter.getResId("brimetia_btn_server", "string");
		public static final int brimetia_btn_user = ActivityAdapter.getResId("brimetia_btn_user", "string");
		public static final int brimetia_hello_world = ActivityAdapter.getResId("brimetia_hello_world", "string");
		public static final int brimetia_main_title = ActivityAdapter.getResId("brimetia_main_title", "string");
		public static final int brimetia_title_user = ActivityAdapter.getResId("brimetia_title_user", "string");
		public static final int brimetia_tv_gift = ActivityAdapter.getResId("brimetia_tv_gift", "string");
		public static final int brimetia_view_tag = ActivityAdapter.getResId("brimetia_view_tag", "string");	
	}

	public static final class color {
		public static final int brimetia_aqua = ActivityAdapter.getResId("brimetia_aqua", "color");
		public static final int brimetia_base_end_color_default = ActivityAdapter.getResId("brimetia_base_end_color_default", "color");
		public static final int brimetia_base_end_color_pressed = ActivityAdapter.getResId("brimetia_base_end_color_pressed", "color");
		public static final int brimetia_base_start_color_default = ActivityAdapter.getResId("brimetia_base_start_color_default", "color");
		public static final int brimetia_base_start_color_pressed = ActivityAdapter.getResId("brimetia_base_start_color_pressed", "color");
		public static final int brimetia_basic_color = ActivityAdapter.getResId("brimetia_basic_color", "color");
		public static final int brimetia_black = ActivityAdapter.getResId("brimetia_black", "color");
		public static final int brimetia_blue = ActivityAdapter.getResId("brimetia_blue", "color");
		public static final int brimetia_bottom_textcolor = ActivityAdapter.getResId("brimetia_bottom_textcolor", "color");
		public static final int brimetia_bottom_textcolor_n = ActivityAdapter.getResId("brimetia_bottom_textcolor_n", "color");
		public static final int brimetia_btn_charge_gray = ActivityAdapter.getResId("brimetia_btn_charge_gray", "color");
		public static final int brimetia_btn_charge_green = ActivityAdapter.getResId("brimetia_btn_charge_green", "color");
		public static final int brimetia_charge_textcolor = ActivityAdapter.getResId("brimetia_charge_textcolor", "color");
		public static final int brimetia_color_bg_normal = ActivityAdapter.getResId("brimetia_color_bg_normal", "color");
		public static final int brimetia_color_bg_selected = ActivityAdapter.getResId("brimetia_color_bg_selected", "color");
		public static final int brimetia_commentext_color = ActivityAdapter.getResId("brimetia_commentext_color", "color");
		public static final int brimetia_demo_background = ActivityAdapter.getResId("brimetia_demo_background", "color");
		public static final int brimetia_gray = ActivityAdapter.getResId("brimetia_gray", "color");
		public static final int brimetia_gray1 = ActivityAdapter.getResId("brimetia_gray1", "color");
		public static final int brimetia_holo_color = ActivityAdapter.getResId("brimetia_holo_color", "color");
		public static final int brimetia_holo_color_pressed = ActivityAdapter.getResId("brimetia_holo_color_pressed", "color");
		public static final int brimetia_line_bg = ActivityAdapter.getResId("brimetia_line_bg", "color");
		public static final int brimetia_orange = ActivityAdapter.getResId("brimetia_orange", "color");
		public static final int brimetia_s_b_text_color = ActivityAdapter.getResId("brimetia_s_b_text_color", "color");
		public static final int brimetia_title_text_sel = ActivityAdapter.getResId("brimetia_title_text_sel", "color");
		public static final int brimetia_touch_down = ActivityAdapter.getResId("brimetia_touch_down", "color");
		public static final int brimetia_touch_down_two = ActivityAdapter.getResId("brimetia_touch_down_two", "color");
		public static final int brimetia_touch_up = ActivityAdapter.getResId("brimetia_touch_up", "color");
		public static final int brimetia_touch_up_two = ActivityAdapter.getResId("brimetia_touch_up_two", "color");
		public static final int brimetia_white = ActivityAdapter.getResId("brimetia_white", "color");	
		
	}	

	public static final class array {
		public static final int brimetia_voucher_titles = ActivityAdapter.getResId("brimetia_voucher_titles", "array");
	}

	public static final class dimen {
		public static final int brimetia_flyoff = ActivityAdapter.getResId("brimetia_flyoff", "dimen");
		public static final int brimetia_know_h = ActivityAdapter.getResId("brimetia_know_h", "dimen");
		public static final int brimetia_know_w = ActivityAdapter.getResId("brimetia_know_w", "dimen");
		public static final int brimetia_marginTop = ActivityAdapter.getResId("brimetia_marginTop", "dimen");
		public static final int brimetia_noticeheight = ActivityAdapter.getResId("brimetia_noticeheight", "dimen");
		public static final int brimetia_noticeheight_land = ActivityAdapter.getResId("brimetia_noticeheight_land", "dimen");
		public static final int brimetia_noticewidth = ActivityAdapter.getResId("brimetia_noticewidth", "dimen");
		public static final int brimetia_noticewidth_land = ActivityAdapter.getResId("brimetia_noticewidth_land", "dimen");
		public static final int brimetia_rb = ActivityAdapter.getResId("brimetia_rb", "dimen");

	}

	public static final class style {
		public static final int NumberProgressBar_Default = ActivityAdapter.getResId("NumberProgressBar_Default", "style");
		public static final int brimetia_AppBaseTheme = ActivityAdapter.getResId("brimetia_AppBaseTheme", "style");
		public static final int brimetia_AppTheme = ActivityAdapter.getResId("brimetia_AppTheme", "style");
		public static final int brimetia_CustomCheckboxTheme = ActivityAdapter.getResId("brimetia_CustomCheckboxTheme", "style");
		public static final int brimetia_SDK_Theme_Transparent = ActivityAdapter.getResId("brimetia_SDK_Theme_Transparent", "style");
		public static final int brimetia_customDialog = ActivityAdapter.getResId("brimetia_customDialog", "style");
		public static final int brimetia_demo_layout = ActivityAdapter.getResId("brimetia_demo_layout", "style");
		public static final int brimetia_dialog_layout = ActivityAdapter.getResId("brimetia_dialog_layout", "style");
		public static final int brimetia_gridview_llayout = ActivityAdapter.getResId("brimetia_gridview_llayout", "style");
		public static final int brimetia_list_item_bottom = ActivityAdapter.getResId("brimetia_list_item_bottom", "style");
		public static final int brimetia_list_item_button = ActivityAdapter.getResId("brimetia_list_item_button", "style");
		public static final int brimetia_list_item_middle = ActivityAdapter.getResId("brimetia_list_item_middle", "style");
		public static final int brimetia_list_item_top = ActivityAdapter.getResId("brimetia_list_item_top", "style");
		public static final int brimetia_progressbar_mini = ActivityAdapter.getResId("brimetia_progressbar_mini", "style");
		public static final int brimetia_progressbar_top = ActivityAdapter.getResId("brimetia_progressbar_top", "style");
		public static final int brimetia_result_layout = ActivityAdapter.getResId("brimetia_result_layout", "style");

	}

	public static final class id {
		public static final int btn_bind = ActivityAdapter.getResId("btn_bind", "id");
		public static final int btn_changeuser = ActivityAdapter.getResId("btn_changeuser", "id");
		public static final int btn_charge = ActivityAdapter.getResId("btn_charge", "id");
		public static final int btn_charger = ActivityAdapter.getResId("btn_charger", "id");
		public static final int btn_commit = ActivityAdapter.getResId("btn_commit", "id");
		public static final int btn_commit_two = ActivityAdapter.getResId("btn_commit_two", "id");
		public static final int btn_exit = ActivityAdapter.getResId("btn_exit", "id");
		public static final int btn_forget = ActivityAdapter.getResId("btn_forget", "id");
		public static final int btn_forget_getcode_one = ActivityAdapter.getResId("btn_forget_getcode_one", "id");
		public static final int btn_forget_submit_one = ActivityAdapter.getResId("btn_forget_submit_one", "id");
		public static final int btn_login = ActivityAdapter.getResId("btn_login", "id");
		public static final int btn_loging = ActivityAdapter.getResId("btn_loging", "id");
		public static final int btn_register = ActivityAdapter.getResId("btn_register", "id");
		public static final int btn_submit = ActivityAdapter.getResId("btn_submit", "id");
		public static final int btn_sure = ActivityAdapter.getResId("btn_sure", "id");
		public static final int btn_timer = ActivityAdapter.getResId("btn_timer", "id");
		public static final int cannot_payby_ttb = ActivityAdapter.getResId("cannot_payby_ttb", "id");
		public static final int canuse_voucher_num = ActivityAdapter.getResId("canuse_voucher_num", "id");
		public static final int charge_discount_num = ActivityAdapter.getResId("charge_discount_num", "id");
		public static final int charge_money = ActivityAdapter.getResId("charge_money", "id");
		public static final int charge_pro_info = ActivityAdapter.getResId("charge_pro_info", "id");
		public static final int check_box = ActivityAdapter.getResId("check_box", "id");
		public static final int content = ActivityAdapter.getResId("content", "id");
		public static final int download_total = ActivityAdapter.getResId("download_total", "id");
		public static final int et = ActivityAdapter.getResId("et", "id");
		public static final int et_bind_phone = ActivityAdapter.getResId("et_bind_phone", "id");
		public static final int et_code = ActivityAdapter.getResId("et_code", "id");
		public static final int et_forgert_code_one = ActivityAdapter.getResId("et_forgert_code_one", "id");
		public static final int et_forget_phone_one = ActivityAdapter.getResId("et_forget_phone_one", "id");
		public static final int et_mobliecard_no = ActivityAdapter.getResId("et_mobliecard_no", "id");
		public static final int et_mobliecard_pwd = ActivityAdapter.getResId("et_mobliecard_pwd", "id");
		public static final int et_mobliecard_type = ActivityAdapter.getResId("et_mobliecard_type", "id");
		public static final int et_money = ActivityAdapter.getResId("et_money", "id");
		public static final int et_name = ActivityAdapter.getResId("et_name", "id");
		public static final int et_new_pwd = ActivityAdapter.getResId("et_new_pwd", "id");
		public static final int et_once_new_pwd = ActivityAdapter.getResId("et_once_new_pwd", "id");
		public static final int et_password = ActivityAdapter.getResId("et_password", "id");
		public static final int et_pwd = ActivityAdapter.getResId("et_pwd", "id");
		public static final int et_pwd_again_two = ActivityAdapter.getResId("et_pwd_again_two", "id");
		public static final int et_pwd_two = ActivityAdapter.getResId("et_pwd_two", "id");
		public static final int et_user = ActivityAdapter.getResId("et_user", "id");
		public static final int et_username = ActivityAdapter.getResId("et_username", "id");
		public static final int fl = ActivityAdapter.getResId("fl", "id");
		public static final int fl_gift = ActivityAdapter.getResId("fl_gift", "id");
		public static final int fl_inner = ActivityAdapter.getResId("fl_inner", "id");
		public static final int fl_leida = ActivityAdapter.getResId("fl_leida", "id");
		public static final int fl_msg = ActivityAdapter.getResId("fl_msg", "id");
		public static final int fl_normal = ActivityAdapter.getResId("fl_normal", "id");
		public static final int fl_question = ActivityAdapter.getResId("fl_question", "id");
		public static final int fl_user = ActivityAdapter.getResId("fl_user", "id");
		public static final int gv = ActivityAdapter.getResId("gv", "id");
		public static final int help = ActivityAdapter.getResId("help", "id");
		public static final int ib_delete = ActivityAdapter.getResId("ib_delete", "id");
		public static final int ic_nav = ActivityAdapter.getResId("ic_nav", "id");
		public static final int icl_top = ActivityAdapter.getResId("icl_top", "id");
		public static final int im_change_username = ActivityAdapter.getResId("im_change_username", "id");
		public static final int imageView1 = ActivityAdapter.getResId("imageView1", "id");
		public static final int image_getout = ActivityAdapter.getResId("image_getout", "id");
		public static final int image_no_password = ActivityAdapter.getResId("image_no_password", "id");
		public static final int image_register = ActivityAdapter.getResId("image_register", "id");
		public static final int invisible = ActivityAdapter.getResId("invisible", "id");
		public static final int iv_advertisement = ActivityAdapter.getResId("iv_advertisement", "id");
		public static final int iv_back = ActivityAdapter.getResId("iv_back", "id");
		public static final int iv_bg = ActivityAdapter.getResId("iv_bg", "id");
		public static final int iv_browser = ActivityAdapter.getResId("iv_browser", "id");
		public static final int iv_cancel = ActivityAdapter.getResId("iv_cancel", "id");
		public static final int iv_card = ActivityAdapter.getResId("iv_card", "id");
		public static final int iv_center_inner = ActivityAdapter.getResId("iv_center_inner", "id");
		public static final int iv_center_inner2 = ActivityAdapter.getResId("iv_center_inner2", "id");
		public static final int iv_charge_back = ActivityAdapter.getResId("iv_charge_back", "id");
		public static final int iv_charge_close = ActivityAdapter.getResId("iv_charge_close", "id");
		public static final int iv_charge_way = ActivityAdapter.getResId("iv_charge_way", "id");
		public static final int iv_circle = ActivityAdapter.getResId("iv_circle", "id");
		public static final int iv_dismiss = ActivityAdapter.getResId("iv_dismiss", "id");
		public static final int iv_download = ActivityAdapter.getResId("iv_download", "id");
		public static final int iv_gift = ActivityAdapter.getResId("iv_gift", "id");
		public static final int iv_gift_selected = ActivityAdapter.getResId("iv_gift_selected", "id");
		public static final int iv_head = ActivityAdapter.getResId("iv_head", "id");
		public static final int iv_ingame = ActivityAdapter.getResId("iv_ingame", "id");
		public static final int iv_left_inner = ActivityAdapter.getResId("iv_left_inner", "id");
		public static final int iv_leida = ActivityAdapter.getResId("iv_leida", "id");
		public static final int iv_leida_selected = ActivityAdapter.getResId("iv_leida_selected", "id");
		public static final int iv_mobliecard_money = ActivityAdapter.getResId("iv_mobliecard_money", "id");
		public static final int iv_mobliecard_type = ActivityAdapter.getResId("iv_mobliecard_type", "id");
		public static final int iv_msg = ActivityAdapter.getResId("iv_msg", "id");
		public static final int iv_msg_selected = ActivityAdapter.getResId("iv_msg_selected", "id");
		public static final int iv_normal_hide = ActivityAdapter.getResId("iv_normal_hide", "id");
		public static final int iv_normal_icon = ActivityAdapter.getResId("iv_normal_icon", "id");
		public static final int iv_pay = ActivityAdapter.getResId("iv_pay", "id");
		public static final int iv_pay_n = ActivityAdapter.getResId("iv_pay_n", "id");
		public static final int iv_press_icon = ActivityAdapter.getResId("iv_press_icon", "id");
		public static final int iv_pwd = ActivityAdapter.getResId("iv_pwd", "id");
		public static final int iv_pwd_n = ActivityAdapter.getResId("iv_pwd_n", "id");
		public static final int iv_question = ActivityAdapter.getResId("iv_question", "id");
		public static final int iv_question_selected = ActivityAdapter.getResId("iv_question_selected", "id");
		public static final int iv_right_bottom = ActivityAdapter.getResId("iv_right_bottom", "id");
		public static final int iv_right_inner = ActivityAdapter.getResId("iv_right_inner", "id");
		public static final int iv_select = ActivityAdapter.getResId("iv_select", "id");
		public static final int iv_ttb = ActivityAdapter.getResId("iv_ttb", "id");
		public static final int iv_union = ActivityAdapter.getResId("iv_union", "id");
		public static final int iv_user = ActivityAdapter.getResId("iv_user", "id");
		public static final int iv_user_selected = ActivityAdapter.getResId("iv_user_selected", "id");
		public static final int iv_userselect = ActivityAdapter.getResId("iv_userselect", "id");
		public static final int iv_voucher = ActivityAdapter.getResId("iv_voucher", "id");
		public static final int iv_voucherje = ActivityAdapter.getResId("iv_voucherje", "id");
		public static final int iv_voucherje1 = ActivityAdapter.getResId("iv_voucherje1", "id");
		public static final int iv_wx = ActivityAdapter.getResId("iv_wx", "id");
		public static final int iv_zfb = ActivityAdapter.getResId("iv_zfb", "id");
		public static final int kefu_tell = ActivityAdapter.getResId("kefu_tell", "id");
		public static final int ll = ActivityAdapter.getResId("ll", "id");
		public static final int ll_account = ActivityAdapter.getResId("ll_account", "id");
		public static final int ll_aili = ActivityAdapter.getResId("ll_aili", "id");
		public static final int ll_card = ActivityAdapter.getResId("ll_card", "id");
		public static final int ll_charge_voucher = ActivityAdapter.getResId("ll_charge_voucher", "id");
		public static final int ll_choose_payway = ActivityAdapter.getResId("ll_choose_payway", "id");
		public static final int ll_first = ActivityAdapter.getResId("ll_first", "id");
		public static final int ll_forget_one = ActivityAdapter.getResId("ll_forget_one", "id");
		public static final int ll_forget_two = ActivityAdapter.getResId("ll_forget_two", "id");
		public static final int ll_gift = ActivityAdapter.getResId("ll_gift", "id");
		public static final int ll_help = ActivityAdapter.getResId("ll_help", "id");
		public static final int ll_junma = ActivityAdapter.getResId("ll_junma", "id");
		public static final int ll_loginpwd = ActivityAdapter.getResId("ll_loginpwd", "id");
		public static final int ll_no = ActivityAdapter.getResId("ll_no", "id");
		public static final int ll_not_voucher = ActivityAdapter.getResId("ll_not_voucher", "id");
		public static final int ll_null = ActivityAdapter.getResId("ll_null", "id");
		public static final int ll_outer = ActivityAdapter.getResId("ll_outer", "id");
		public static final int ll_paypwd = ActivityAdapter.getResId("ll_paypwd", "id");
		public static final int ll_press = ActivityAdapter.getResId("ll_press", "id");
		public static final int ll_pw = ActivityAdapter.getResId("ll_pw", "id");
		public static final int ll_quick_login = ActivityAdapter.getResId("ll_quick_login", "id");
		public static final int ll_second = ActivityAdapter.getResId("ll_second", "id");
		public static final int ll_strategy = ActivityAdapter.getResId("ll_strategy", "id");
		public static final int ll_total = ActivityAdapter.getResId("ll_total", "id");
		public static final int ll_tribune = ActivityAdapter.getResId("ll_tribune", "id");
		public static final int ll_ttb = ActivityAdapter.getResId("ll_ttb", "id");
		public static final int ll_weixin = ActivityAdapter.getResId("ll_weixin", "id");
		public static final int ll_yes = ActivityAdapter.getResId("ll_yes", "id");
		public static final int ll_yinlian = ActivityAdapter.getResId("ll_yinlian", "id");
		public static final int ll_youxia = ActivityAdapter.getResId("ll_youxia", "id");
		public static final int lv = ActivityAdapter.getResId("lv", "id");
		public static final int lv_menu = ActivityAdapter.getResId("lv_menu", "id");
		public static final int lv_order_fail = ActivityAdapter.getResId("lv_order_fail", "id");
		public static final int lv_order_null = ActivityAdapter.getResId("lv_order_null", "id");
		public static final int lv_order_success = ActivityAdapter.getResId("lv_order_success", "id");
		public static final int lv_order_wait = ActivityAdapter.getResId("lv_order_wait", "id");
		public static final int lv_pw = ActivityAdapter.getResId("lv_pw", "id");
		public static final int mainlinearlayout = ActivityAdapter.getResId("mainlinearlayout", "id");
		public static final int next_btn_entergame = ActivityAdapter.getResId("next_btn_entergame", "id");
		public static final int next_ll_total = ActivityAdapter.getResId("next_ll_total", "id");
		public static final int next_tv_accountcenter = ActivityAdapter.getResId("next_tv_accountcenter", "id");
		public static final int next_tv_changeuser = ActivityAdapter.getResId("next_tv_changeuser", "id");
		public static final int next_tv_regist = ActivityAdapter.getResId("next_tv_regist", "id");
		public static final int next_tv_username = ActivityAdapter.getResId("next_tv_username", "id");
		public static final int nsb = ActivityAdapter.getResId("nsb", "id");
		public static final int pb = ActivityAdapter.getResId("pb", "id");
		public static final int progressBar = ActivityAdapter.getResId("progressBar", "id");
		public static final int progressbar = ActivityAdapter.getResId("progressbar", "id");
		public static final int rb0 = ActivityAdapter.getResId("rb0", "id");
		public static final int rb1 = ActivityAdapter.getResId("rb1", "id");
		public static final int rb_gift = ActivityAdapter.getResId("rb_gift", "id");
		public static final int rb_help = ActivityAdapter.getResId("rb_help", "id");
		public static final int rb_leida = ActivityAdapter.getResId("rb_leida", "id");
		public static final int rb_msg = ActivityAdapter.getResId("rb_msg", "id");
		public static final int rb_user = ActivityAdapter.getResId("rb_user", "id");
		public static final int re_center_view = ActivityAdapter.getResId("re_center_view", "id");
		public static final int re_login = ActivityAdapter.getResId("re_login", "id");
		public static final int re_new_password = ActivityAdapter.getResId("re_new_password", "id");
		public static final int re_new_pwd = ActivityAdapter.getResId("re_new_pwd", "id");
		public static final int re_once_new_pwd = ActivityAdapter.getResId("re_once_new_pwd", "id");
		public static final int re_password = ActivityAdapter.getResId("re_password", "id");
		public static final int re_submit_code = ActivityAdapter.getResId("re_submit_code", "id");
		public static final int re_user_center = ActivityAdapter.getResId("re_user_center", "id");
		public static final int re_username = ActivityAdapter.getResId("re_username", "id");
		public static final int re_xieyi = ActivityAdapter.getResId("re_xieyi", "id");
		public static final int real_charge_money = ActivityAdapter.getResId("real_charge_money", "id");
		public static final int relativeLayout = ActivityAdapter.getResId("relativeLayout", "id");
		public static final int rg = ActivityAdapter.getResId("rg", "id");
		public static final int rl = ActivityAdapter.getResId("rl", "id");
		public static final int rl_download = ActivityAdapter.getResId("rl_download", "id");
		public static final int rl_exit = ActivityAdapter.getResId("rl_exit", "id");
		public static final int rl_fl = ActivityAdapter.getResId("rl_fl", "id");
		public static final int rl_input_no = ActivityAdapter.getResId("rl_input_no", "id");
		public static final int rl_input_pwd = ActivityAdapter.getResId("rl_input_pwd", "id");
		public static final int rl_isupdete = ActivityAdapter.getResId("rl_isupdete", "id");
		public static final int rl_login = ActivityAdapter.getResId("rl_login", "id");
		public static final int rl_order = ActivityAdapter.getResId("rl_order", "id");
		public static final int rl_order1 = ActivityAdapter.getResId("rl_order1", "id");
		public static final int rl_outer = ActivityAdapter.getResId("rl_outer", "id");
		public static final int rl_pay_way = ActivityAdapter.getResId("rl_pay_way", "id");
		public static final int rl_select_money = ActivityAdapter.getResId("rl_select_money", "id");
		public static final int rl_select_type = ActivityAdapter.getResId("rl_select_type", "id");
		public static final int rl_stay = ActivityAdapter.getResId("rl_stay", "id");
		public static final int rl_tip = ActivityAdapter.getResId("rl_tip", "id");
		public static final int rl_top = ActivityAdapter.getResId("rl_top", "id");
		public static final int rl_ttb = ActivityAdapter.getResId("rl_ttb", "id");
		public static final int rl_union = ActivityAdapter.getResId("rl_union", "id");
		public static final int rl_voucher = ActivityAdapter.getResId("rl_voucher", "id");
		public static final int rl_voucher1 = ActivityAdapter.getResId("rl_voucher1", "id");
		public static final int rl_voucher_enter = ActivityAdapter.getResId("rl_voucher_enter", "id");
		public static final int rl_wx = ActivityAdapter.getResId("rl_wx", "id");
		public static final int rl_zfb = ActivityAdapter.getResId("rl_zfb", "id");
		public static final int should_pay_ttb = ActivityAdapter.getResId("should_pay_ttb", "id");
		public static final int shut = ActivityAdapter.getResId("shut", "id");
		public static final int surplus_ttb = ActivityAdapter.getResId("surplus_ttb", "id");
		public static final int textView2 = ActivityAdapter.getResId("textView2", "id");
		public static final int tv = ActivityAdapter.getResId("tv", "id");
		public static final int tv_already_download = ActivityAdapter.getResId("tv_already_download", "id");
		public static final int tv_back = ActivityAdapter.getResId("tv_back", "id");
		public static final int tv_balance = ActivityAdapter.getResId("tv_balance", "id");
		public static final int tv_browser = ActivityAdapter.getResId("tv_browser", "id");
		public static final int tv_center = ActivityAdapter.getResId("tv_center", "id");
		public static final int tv_change_user = ActivityAdapter.getResId("tv_change_user", "id");
		public static final int tv_charge = ActivityAdapter.getResId("tv_charge", "id");
		public static final int tv_charge_money = ActivityAdapter.getResId("tv_charge_money", "id");
		public static final int tv_charge_money_ttb = ActivityAdapter.getResId("tv_charge_money_ttb", "id");
		public static final int tv_charge_title = ActivityAdapter.getResId("tv_charge_title", "id");
		public static final int tv_charge_voucher = ActivityAdapter.getResId("tv_charge_voucher", "id");
		public static final int tv_charge_way = ActivityAdapter.getResId("tv_charge_way", "id");
		public static final int tv_condition = ActivityAdapter.getResId("tv_condition", "id");
		public static final int tv_confirm = ActivityAdapter.getResId("tv_confirm", "id");
		public static final int tv_d = ActivityAdapter.getResId("tv_d", "id");
		public static final int tv_d1 = ActivityAdapter.getResId("tv_d1", "id");
		public static final int tv_date = ActivityAdapter.getResId("tv_date", "id");
		public static final int tv_des = ActivityAdapter.getResId("tv_des", "id");
		public static final int tv_desc = ActivityAdapter.getResId("tv_desc", "id");
		public static final int tv_detail = ActivityAdapter.getResId("tv_detail", "id");
		public static final int tv_detail_title = ActivityAdapter.getResId("tv_detail_title", "id");
		public static final int tv_download = ActivityAdapter.getResId("tv_download", "id");
		public static final int tv_forget = ActivityAdapter.getResId("tv_forget", "id");
		public static final int tv_hint = ActivityAdapter.getResId("tv_hint", "id");
		public static final int tv_info = ActivityAdapter.getResId("tv_info", "id");
		public static final int tv_install = ActivityAdapter.getResId("tv_install", "id");
		public static final int tv_login = ActivityAdapter.getResId("tv_login", "id");
		public static final int tv_menuname = ActivityAdapter.getResId("tv_menuname", "id");
		public static final int tv_money = ActivityAdapter.getResId("tv_money", "id");
		public static final int tv_msg = ActivityAdapter.getResId("tv_msg", "id");
		public static final int tv_no = ActivityAdapter.getResId("tv_no", "id");
		public static final int tv_num = ActivityAdapter.getResId("tv_num", "id");
		public static final int tv_order = ActivityAdapter.getResId("tv_order", "id");
		public static final int tv_order_amount = ActivityAdapter.getResId("tv_order_amount", "id");
		public static final int tv_order_amount2 = ActivityAdapter.getResId("tv_order_amount2", "id");
		public static final int tv_order_amount_ttb = ActivityAdapter.getResId("tv_order_amount_ttb", "id");
		public static final int tv_order_tip = ActivityAdapter.getResId("tv_order_tip", "id");
		public static final int tv_order_title = ActivityAdapter.getResId("tv_order_title", "id");
		public static final int tv_orderid = ActivityAdapter.getResId("tv_orderid", "id");
		public static final int tv_orderid_title = ActivityAdapter.getResId("tv_orderid_title", "id");
		public static final int tv_orderid_title1 = ActivityAdapter.getResId("tv_orderid_title1", "id");
		public static final int tv_pay = ActivityAdapter.getResId("tv_pay", "id");
		public static final int tv_pay2 = ActivityAdapter.getResId("tv_pay2", "id");
		public static final int tv_pay2_ttb = ActivityAdapter.getResId("tv_pay2_ttb", "id");
		public static final int tv_paymethod = ActivityAdapter.getResId("tv_paymethod", "id");
		public static final int tv_paytype = ActivityAdapter.getResId("tv_paytype", "id");
		public static final int tv_paytype_title = ActivityAdapter.getResId("tv_paytype_title", "id");
		public static final int tv_payway = ActivityAdapter.getResId("tv_payway", "id");
		public static final int tv_progress = ActivityAdapter.getResId("tv_progress", "id");
		public static final int tv_prop_count = ActivityAdapter.getResId("tv_prop_count", "id");
		public static final int tv_prop_count_ttb = ActivityAdapter.getResId("tv_prop_count_ttb", "id");
		public static final int tv_qq = ActivityAdapter.getResId("tv_qq", "id");
		public static final int tv_quick_register = ActivityAdapter.getResId("tv_quick_register", "id");
		public static final int tv_quick_registers = ActivityAdapter.getResId("tv_quick_registers", "id");
		public static final int tv_regist = ActivityAdapter.getResId("tv_regist", "id");
		public static final int tv_should_recharge_ttb = ActivityAdapter.getResId("tv_should_recharge_ttb", "id");
		public static final int tv_shouldpay_ttb = ActivityAdapter.getResId("tv_shouldpay_ttb", "id");
		public static final int tv_show_user_center = ActivityAdapter.getResId("tv_show_user_center", "id");
		public static final int tv_show_username = ActivityAdapter.getResId("tv_show_username", "id");
		public static final int tv_speed = ActivityAdapter.getResId("tv_speed", "id");
		public static final int tv_submit = ActivityAdapter.getResId("tv_submit", "id");
		public static final int tv_sure = ActivityAdapter.getResId("tv_sure", "id");
		public static final int tv_sure_two = ActivityAdapter.getResId("tv_sure_two", "id");
		public static final int tv_text = ActivityAdapter.getResId("tv_text", "id");
		public static final int tv_time = ActivityAdapter.getResId("tv_time", "id");
		public static final int tv_timer = ActivityAdapter.getResId("tv_timer", "id");
		public static final int tv_tip = ActivityAdapter.getResId("tv_tip", "id");
		public static final int tv_title = ActivityAdapter.getResId("tv_title", "id");
		public static final int tv_user_aggrement = ActivityAdapter.getResId("tv_user_aggrement", "id");
		public static final int tv_userid = ActivityAdapter.getResId("tv_userid", "id");
		public static final int tv_username = ActivityAdapter.getResId("tv_username", "id");
		public static final int tv_version = ActivityAdapter.getResId("tv_version", "id");
		public static final int tv_voucher = ActivityAdapter.getResId("tv_voucher", "id");
		public static final int tv_voucher1 = ActivityAdapter.getResId("tv_voucher1", "id");
		public static final int tv_voucher_money = ActivityAdapter.getResId("tv_voucher_money", "id");
		public static final int tv_voucherje = ActivityAdapter.getResId("tv_voucherje", "id");
		public static final int tv_voucherje1 = ActivityAdapter.getResId("tv_voucherje1", "id");
		public static final int tv_yes = ActivityAdapter.getResId("tv_yes", "id");
		public static final int view = ActivityAdapter.getResId("view", "id");
		public static final int view2 = ActivityAdapter.getResId("view2", "id");
		public static final int view_no = ActivityAdapter.getResId("view_no", "id");
		public static final int view_yes = ActivityAdapter.getResId("view_yes", "id");
		public static final int vip = ActivityAdapter.getResId("vip", "id");
		public static final int visible = ActivityAdapter.getResId("visible", "id");
		public static final int voucher_gamename = ActivityAdapter.getResId("voucher_gamename", "id");
		public static final int voucher_txt = ActivityAdapter.getResId("voucher_txt", "id");
		public static final int wangzhi = ActivityAdapter.getResId("wangzhi", "id");
		public static final int webview = ActivityAdapter.getResId("webview", "id");
		public static final int welcome_iv = ActivityAdapter.getResId("welcome_iv", "id");
		public static final int wv = ActivityAdapter.getResId("wv", "id");
		public static final int wv_content = ActivityAdapter.getResId("wv_content", "id");
		public static final int wv_myvoucher = ActivityAdapter.getResId("wv_myvoucher", "id");
	}

	public static final class attr {
		public static final int max = ActivityAdapter.getResId("max", "attr");
		public static final int progress = ActivityAdapter.getResId("progress", "attr");
		public static final int progress_reached_bar_height = ActivityAdapter.getResId("progress_reached_bar_height", "attr");
		public static final int progress_reached_color = ActivityAdapter.getResId("progress_reached_color", "attr");
		public static final int progress_text_color = ActivityAdapter.getResId("progress_text_color", "attr");
		public static final int progress_text_offset = ActivityAdapter.getResId("progress_text_offset", "attr");
		public static final int progress_text_size = ActivityAdapter.getResId("progress_text_size", "attr");
		public static final int progress_text_visibility = ActivityAdapter.getResId("progress_text_visibility", "attr");
		public static final int progress_unreached_bar_height = ActivityAdapter.getResId("progress_unreached_bar_height", "attr");
		public static final int progress_unreached_color = ActivityAdapter.getResId("progress_unreached_color", "attr");
		public static final int rbDrawableTop = ActivityAdapter.getResId("rbDrawableTop", "attr");
		public static final int rbDrawableTopSize = ActivityAdapter.getResId("rbDrawableTopSize", "attr");
		public static final int scv_BackgroundNormalColor = ActivityAdapter.getResId("scv_BackgroundNormalColor", "attr");
		public static final int scv_BackgroundSelectedColor = ActivityAdapter.getResId("scv_BackgroundSelectedColor", "attr");
		public static final int scv_FrameColor = ActivityAdapter.getResId("scv_FrameColor", "attr");
		public static final int scv_FrameCornerRadius = ActivityAdapter.getResId("scv_FrameCornerRadius", "attr");
		public static final int scv_FrameWidth = ActivityAdapter.getResId("scv_FrameWidth", "attr");
		public static final int scv_Gradient = ActivityAdapter.getResId("scv_Gradient", "attr");
		public static final int scv_SegmentPaddingHorizontal = ActivityAdapter.getResId("scv_SegmentPaddingHorizontal", "attr");
		public static final int scv_SegmentPaddingVertical = ActivityAdapter.getResId("scv_SegmentPaddingVertical", "attr");
		public static final int scv_SelectedIndex = ActivityAdapter.getResId("scv_SelectedIndex", "attr");
		public static final int scv_TextArray = ActivityAdapter.getResId("scv_TextArray", "attr");
		public static final int scv_TextNormalColor = ActivityAdapter.getResId("scv_TextNormalColor", "attr");
		public static final int scv_TextSelectedColor = ActivityAdapter.getResId("scv_TextSelectedColor", "attr");
		public static final int scv_TextSize = ActivityAdapter.getResId("scv_TextSize", "attr");
		public static final int border_inside_color = ActivityAdapter.getResId("border_inside_color", "attr");
		public static final int border_outside_color = ActivityAdapter.getResId("border_outside_color", "attr");
		public static final int border_thickness = ActivityAdapter.getResId("border_thickness", "attr");
	}

	public static final class styleable {
		
		public static final int[] MyRadioButton=new int[]{
			ActivityAdapter.getResId("rbDrawableTopSize", "attr"),
			ActivityAdapter.getResId("rbDrawableTop", "attr")};
		
		public static final int[] NumberProgressBar=new int[]{
			ActivityAdapter.getResId("progress", "attr"),
			ActivityAdapter.getResId("max", "attr"),
			ActivityAdapter.getResId("progress_unreached_color", "attr"),
			ActivityAdapter.getResId("progress_reached_color", "attr"),
			ActivityAdapter.getResId("progress_reached_bar_height", "attr"),
			ActivityAdapter.getResId("progress_unreached_bar_height", "attr"),
			ActivityAdapter.getResId("progress_text_size", "attr"),
			ActivityAdapter.getResId("progress_text_color", "attr"),
			ActivityAdapter.getResId("progress_text_offset", "attr"),
			ActivityAdapter.getResId("progress_text_visibility", "attr")};
		
		public static final int[] SegmentControlView=new int[]{
			ActivityAdapter.getResId("scv_BackgroundSelectedColor", "attr"),
			ActivityAdapter.getResId("scv_BackgroundNormalColor", "attr"),
			ActivityAdapter.getResId("scv_TextSelectedColor", "attr"),
			ActivityAdapter.getResId("scv_TextNormalColor", "attr"),
			ActivityAdapter.getResId("scv_FrameColor", "attr"),
			ActivityAdapter.getResId("scv_FrameWidth", "attr"),
			ActivityAdapter.getResId("scv_FrameCornerRadius", "attr"),
			ActivityAdapter.getResId("scv_TextSize", "attr"),
			ActivityAdapter.getResId("scv_TextArray", "attr"),
			ActivityAdapter.getResId("scv_SelectedIndex", "attr"),
			ActivityAdapter.getResId("scv_SegmentPaddingHorizontal", "attr"),
			ActivityAdapter.getResId("scv_SegmentPaddingVertical", "attr"),
			ActivityAdapter.getResId("scv_Gradient", "attr")};
		
		public static final int[] roundedimageview=new int[]{
			ActivityAdapter.getResId("border_thickness", "attr"),
			ActivityAdapter.getResId("border_inside_color", "attr"),
			ActivityAdapter.getResId("border_outside_color", "attr")};
		
		public static final int SegmentControlView_scv_BackgroundSelectedColor = 0;
		public static final int SegmentControlView_scv_BackgroundNormalColor = 1;
		public static final int SegmentControlView_scv_TextSelectedColor = 2;
		public static final int SegmentControlView_scv_TextNormalColor = 3;
		public static final int SegmentControlView_scv_FrameColor = 4;
		public static final int SegmentControlView_scv_FrameWidth = 5;
		public static final int SegmentControlView_scv_FrameCornerRadius = 6;
		public static final int SegmentControlView_scv_TextSize = 7;
		public static final int SegmentControlView_scv_TextArray = 8;
		public static final int SegmentControlView_scv_SelectedIndex = 9;
		public static final int SegmentControlView_scv_SegmentPaddingHorizontal = 10;
		public static final int SegmentControlView_scv_SegmentPaddingVertical = 11;
		public static final int SegmentControlView_scv_Gradient = 12;
		
		public static final int NumberProgressBar_progress_text_color = 7;
		public static final int NumberProgressBar_progress_reached_bar_height = 4;
		public static final int NumberProgressBar_progress_unreached_bar_height = 5;
		public static final int NumberProgressBar_progress_unreached_color = 2;
		public static final int NumberProgressBar_progress = 0;
		public static final int NumberProgressBar_progress_text_offset = 8;
		public static final int NumberProgressBar_progress_reached_color = 3;
		public static final int NumberProgressBar_progress_text_size = 6;
		public static final int NumberProgressBar_max = 1;
		public static final int NumberProgressBar_progress_text_visibility = 9;
		
		public static final int MyRadioButton_rbDrawableTopSize = 0;
		public static final int MyRadioButton_rbDrawableTop = 1;
		
		public static final int roundedimageview_border_thickness = 0;
		public static final int roundedimageview_border_inside_color = 1;
		public static final int roundedimageview_border_outside_color = 2;
	}
	

}
