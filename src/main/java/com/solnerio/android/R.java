package com.solnerio.android;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int Days = 0x7f030000;

    public static int Months = 0x7f030001;

    public static int com_google_android_gms_fonts_certs = 0x7f030003;

    public static int com_google_android_gms_fonts_certs_dev = 0x7f030004;

    public static int com_google_android_gms_fonts_certs_prod = 0x7f030005;

    public static int refer_and_earn_tsc_array = 0x7f03000a;

    public static int space_filters = 0x7f03000b;
  }

  public static final class color {
    private color() {}

    public static int colorPrimary = 0x7f060031;

    public static int sw_logo_background = 0x7f0600d3;
  }

  public static final class drawable {
    private drawable() {}

    public static int all_india_all_access = 0x7f080091;

    public static int all_india_day_pass = 0x7f080092;

    public static int all_india_meeting_room = 0x7f080093;

    public static int badge_corporate_rectangle = 0x7f080098;

    public static int badge_platinum_plus = 0x7f080099;

    public static int devicon_facebook = 0x7f0800bd;

    public static int devicon_linkedin = 0x7f0800be;

    public static int dnf_new = 0x7f0800bf;

    public static int ekyc_icon = 0x7f0800c0;

    public static int fixed_membership_1 = 0x7f0800c3;

    public static int ic_access_card = 0x7f0800c6;

    public static int ic_account_unselected_24 = 0x7f0800c7;

    public static int ic_booking_unselected_24 = 0x7f0800c9;

    public static int ic_calendar_selected = 0x7f0800ca;

    public static int ic_calender_blue = 0x7f0800cb;

    public static int ic_choice = 0x7f0800d2;

    public static int ic_current_location_32 = 0x7f0800d4;

    public static int ic_download = 0x7f0800d5;

    public static int ic_download_app = 0x7f0800d6;

    public static int ic_ekyc_doc = 0x7f0800d7;

    public static int ic_error_confirmation = 0x7f0800d9;

    public static int ic_explore_unselected_21 = 0x7f0800da;

    public static int ic_flex_logo = 0x7f0800db;

    public static int ic_gold_badge = 0x7f0800dc;

    public static int ic_gold_crown_28 = 0x7f0800dd;

    public static int ic_home_unselected_24 = 0x7f0800de;

    public static int ic_location_32 = 0x7f0800e1;

    public static int ic_location_40 = 0x7f0800e2;

    public static int ic_location_40_red = 0x7f0800e3;

    public static int ic_location_outlined = 0x7f0800e4;

    public static int ic_map_view = 0x7f0800e5;

    public static int ic_membership_unselected = 0x7f0800e6;

    public static int ic_new_gold_badge = 0x7f0800eb;

    public static int ic_new_platinum_badge = 0x7f0800ec;

    public static int ic_new_platinum_plus_badge = 0x7f0800ed;

    public static int ic_new_silver_badge = 0x7f0800ee;

    public static int ic_new_standard_badge = 0x7f0800ef;

    public static int ic_notification_calendar_16 = 0x7f0800f1;

    public static int ic_open_desk = 0x7f0800f3;

    public static int ic_payment_pending = 0x7f0800f7;

    public static int ic_platinum_badge = 0x7f0800f8;

    public static int ic_platinum_crown = 0x7f0800f9;

    public static int ic_platinum_plus_crown = 0x7f0800fa;

    public static int ic_rupay_card_logo = 0x7f0800fb;

    public static int ic_search_24 = 0x7f0800fc;

    public static int ic_share_referral = 0x7f0800fd;

    public static int ic_shield_16 = 0x7f0800fe;

    public static int ic_silver_badge = 0x7f0800ff;

    public static int ic_silver_crown = 0x7f080100;

    public static int ic_standard_badge = 0x7f080101;

    public static int ic_standard_crown_1 = 0x7f080102;

    public static int ic_solnerio_logo = 0x7f080103;

    public static int ic_success_confirmation = 0x7f080104;

    public static int ic_team_19 = 0x7f080105;

    public static int ic_user_10 = 0x7f080107;

    public static int ic_wallet_33 = 0x7f080108;

    public static int ic_wallet_debit_red_arrow = 0x7f080109;

    public static int ic_wallet_green_arrow = 0x7f08010a;

    public static int img_offers_and_rewards = 0x7f08010c;

    public static int img_refer_and_earn = 0x7f08010d;

    public static int img_space = 0x7f08010e;

    public static int india_flag_icon = 0x7f08010f;

    public static int internet_disconnected = 0x7f080110;

    public static int location_pick_background = 0x7f080112;

    public static int login_slider_image1 = 0x7f080113;

    public static int login_slider_image2 = 0x7f080114;

    public static int login_slider_image3 = 0x7f080115;

    public static int login_slider_image4 = 0x7f080116;

    public static int multilocation_2 = 0x7f08012b;

    public static int nearby_icon = 0x7f08012d;

    public static int need_help_drawable = 0x7f08012e;

    public static int no_referrals_png = 0x7f08012f;

    public static int no_tickets_png = 0x7f080130;

    public static int objects = 0x7f08013e;

    public static int price_bg = 0x7f08013f;

    public static int radio_buttons = 0x7f080140;

    public static int raise_query_icon = 0x7f080141;

    public static int rectangle_map_marker_icon = 0x7f080142;

    public static int skill_icons_instagram = 0x7f08014d;

    public static int sw_original_splash = 0x7f080150;

    public static int timing_icon = 0x7f080153;

    public static int tooltip_arrow = 0x7f080154;

    public static int twitter_x = 0x7f080157;

    public static int upload_24 = 0x7f080158;
  }

  public static final class id {
    private id() {}

    public static int ivArrow = 0x7f090129;

    public static int ivPin = 0x7f09012a;

    public static int tooltipContainer = 0x7f090235;

    public static int tvPrice = 0x7f090243;
  }

  public static final class layout {
    private layout() {}

    public static int marker_price = 0x7f0c003b;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int sw_logo = 0x7f0d0000;

    public static int sw_logo_foreground = 0x7f0d0001;

    public static int sw_logo_round = 0x7f0d0002;
  }

  public static final class raw {
    private raw() {}

    public static int announcement = 0x7f0f0000;

    public static int map = 0x7f0f0003;

    public static int rti = 0x7f0f0004;

    public static int style_json = 0x7f0f0006;

    public static int view360animation = 0x7f0f0007;

    public static int wallet = 0x7f0f0008;
  }

  public static final class string {
    private string() {}

    public static int GSTIN = 0x7f100000;

    public static int about_us = 0x7f10001c;

    public static int account = 0x7f10001d;

    public static int account_section = 0x7f10001e;

    public static int account_tooltip_description = 0x7f10001f;

    public static int active_involvement_and_control = 0x7f100020;

    public static int add_card = 0x7f100021;

    public static int add_credit_debit_card = 0x7f100022;

    public static int add_gst_no = 0x7f100023;

    public static int add_invitees = 0x7f100024;

    public static int add_money_to_wallet_static = 0x7f100025;

    public static int add_new_bank = 0x7f100026;

    public static int add_new_debit_credit_card = 0x7f100027;

    public static int add_new_gst = 0x7f100028;

    public static int add_new_upi = 0x7f100029;

    public static int add_to_calendar = 0x7f10002a;

    public static int add_upi_id = 0x7f10002b;

    public static int add_your_comment_here = 0x7f10002c;

    public static int additional_requirement = 0x7f10002d;

    public static int address = 0x7f10002e;

    public static int all = 0x7f10002f;

    public static int all_india_day_passes = 0x7f100030;

    public static int amenities_you_will_love = 0x7f100031;

    public static int any_specific_questions_or_requirement_label = 0x7f100035;

    public static int app_name = 0x7f100036;

    public static int apply = 0x7f100038;

    public static int apply_coupon = 0x7f100039;

    public static int apr = 0x7f10003a;

    public static int are_you_sure = 0x7f10003b;

    public static int are_you_sure_to_logout_your_solnerio_account = 0x7f10003c;

    public static int ask_more_to_flex_ai_for_this_space = 0x7f10003d;

    public static int ask_to_flex_ai = 0x7f10003e;

    public static int ask_your_friends_to_download = 0x7f10003f;

    public static int aug = 0x7f100040;

    public static int auto_detect_my_location = 0x7f100041;

    public static int avail_now = 0x7f100043;

    public static int back = 0x7f100044;

    public static int bank_name_and_account_no = 0x7f100045;

    public static int billing_cycle = 0x7f100046;

    public static int blank_placeholder = 0x7f100047;

    public static int book_a_slot = 0x7f100048;

    public static int book_mr_cr = 0x7f100049;

    public static int book_now = 0x7f10004a;

    public static int book_visit = 0x7f10004b;

    public static int booking_details = 0x7f10004c;

    public static int booking_failed = 0x7f10004d;

    public static int booking_id = 0x7f10004e;

    public static int booking_pending = 0x7f10004f;

    public static int booking_successful = 0x7f100050;

    public static int booking_summary = 0x7f100051;

    public static int booking_type_label = 0x7f100052;

    public static int bookings = 0x7f100053;

    public static int bookings_section = 0x7f100054;

    public static int bookings_tooltip_description = 0x7f100055;

    public static int bracket_optional = 0x7f100058;

    public static int brand = 0x7f100059;

    public static int brand_capital = 0x7f10005a;

    public static int budget = 0x7f10005b;

    public static int buy_now = 0x7f10005c;

    public static int by_proceeding_with_the_process = 0x7f10005d;

    public static int call_support = 0x7f100065;

    public static int cancel = 0x7f100066;

    public static int cancel_booking = 0x7f100067;

    public static int cancel_booking_description = 0x7f100068;

    public static int cancellation_and_rescheduling_policy = 0x7f100069;

    public static int cancellation_policy = 0x7f10006a;

    public static int cancelled = 0x7f10006b;

    public static int cancelling = 0x7f10006c;

    public static int card_holder_name = 0x7f10006d;

    public static int card_number = 0x7f10006e;

    public static int categories = 0x7f10006f;

    public static int categories_included = 0x7f100070;

    public static int category = 0x7f100071;

    public static int change_profile_picture = 0x7f100072;

    public static int check_details_before_checkout = 0x7f100076;

    public static int check_in_after = 0x7f100077;

    public static int check_in_as_label = 0x7f100078;

    public static int check_in_caption = 0x7f100079;

    public static int check_in_date = 0x7f10007a;

    public static int check_in_details = 0x7f10007b;

    public static int check_in_label = 0x7f10007c;

    public static int check_in_successful = 0x7f10007d;

    public static int check_in_time_lowercase = 0x7f10007e;

    public static int check_in_via_qr_code_or = 0x7f10007f;

    public static int check_out_before = 0x7f100080;

    public static int check_out_caption = 0x7f100081;

    public static int checking_out = 0x7f100082;

    public static int choose_a_file_to_upload = 0x7f100084;

    public static int choose_an_id_type_to_add = 0x7f100085;

    public static int choose_category = 0x7f100086;

    public static int choose_sub_category = 0x7f100087;

    public static int choose_your_seating_capacity = 0x7f100088;

    public static int chosen_workspace_preference = 0x7f100089;

    public static int clear_filters = 0x7f10008a;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f10008f;

    public static int comment = 0x7f100090;

    public static int company_name = 0x7f1000a3;

    public static int completed = 0x7f1000a4;

    public static int conference_room = 0x7f1000a5;

    public static int confirmed_label = 0x7f1000a7;

    public static int contact_no_colan = 0x7f1000a8;

    public static int contact_no_label = 0x7f1000a9;

    public static int contact_number_dynamic = 0x7f1000aa;

    public static int continue_label = 0x7f1000ab;

    public static int continue_with_google = 0x7f1000ac;

    public static int continue_without_flex_board = 0x7f1000ad;

    public static int corporate = 0x7f1000ae;

    public static int corporate_product_is_a_dynamic_model = 0x7f1000af;

    public static int corporate_sign_successful = 0x7f1000b0;

    public static int corporate_sign_up = 0x7f1000b1;

    public static int country = 0x7f1000b2;

    public static int create_account = 0x7f1000b3;

    public static int create_and_mange_unlimited_rosters = 0x7f1000b4;

    public static int create_another_request = 0x7f1000b5;

    public static int create_unlimited_memberships = 0x7f1000b6;

    public static int create_visit = 0x7f1000b7;

    public static int credit_card_no = 0x7f1000b8;

    public static int credit_debit_cards = 0x7f1000b9;

    public static int curated_bran_day_passes = 0x7f1000ba;

    public static int currency = 0x7f1000bb;

    public static int current_location = 0x7f1000bc;

    public static int current_time = 0x7f1000bd;

    public static int cvv = 0x7f1000be;

    public static int data_not_found_label = 0x7f1000bf;

    public static int date = 0x7f1000c0;

    public static int date_and_time = 0x7f1000c1;

    public static int date_of_birth = 0x7f1000c2;

    public static int day_pass = 0x7f1000c3;

    public static int day_pass_D_caps = 0x7f1000c4;

    public static int day_pass_key = 0x7f1000c5;

    public static int dec = 0x7f1000c6;

    public static int default_web_client_id = 0x7f1000ca;

    public static int delete = 0x7f1000cb;

    public static int delete_my_account = 0x7f1000cc;

    public static int describe_your_concern = 0x7f1000cd;

    public static int designation = 0x7f1000ce;

    public static int designation_colan = 0x7f1000cf;

    public static int discount = 0x7f1000d1;

    public static int done = 0x7f1000d2;

    public static int download = 0x7f1000d3;

    public static int duration = 0x7f1000d5;

    public static int duration_format = 0x7f1000d6;

    public static int e_kyc = 0x7f1000d7;

    public static int earn_referral_reward_when_your = 0x7f1000d8;

    public static int easy_to_use = 0x7f1000d9;

    public static int edit = 0x7f1000da;

    public static int edit_profile = 0x7f1000db;

    public static int elevate_your_coworking_experience = 0x7f1000dc;

    public static int email_address = 0x7f1000dd;

    public static int email_example = 0x7f1000de;

    public static int email_id = 0x7f1000df;

    public static int email_id_colan = 0x7f1000e0;

    public static int employee_size = 0x7f1000e1;

    public static int employees_assigned = 0x7f1000e2;

    public static int empty_string = 0x7f1000e3;

    public static int end_time = 0x7f1000e4;

    public static int enter_amount_to_recharge = 0x7f1000e5;

    public static int enter_company_address = 0x7f1000e6;

    public static int enter_company_name = 0x7f1000e7;

    public static int enter_duration_in_Hours = 0x7f1000e8;

    public static int enter_email = 0x7f1000e9;

    public static int enter_email_id = 0x7f1000ea;

    public static int enter_full_name = 0x7f1000eb;

    public static int enter_gst_no = 0x7f1000ec;

    public static int enter_guest_details = 0x7f1000ed;

    public static int enter_membership_name = 0x7f1000ee;

    public static int enter_mobile_number = 0x7f1000ef;

    public static int enter_name = 0x7f1000f0;

    public static int enter_number_of_seats = 0x7f1000f1;

    public static int enter_number_of_seats_you_want_in_conference = 0x7f1000f2;

    public static int enter_visitor_name = 0x7f1000f3;

    public static int enter_your_address_here = 0x7f1000f4;

    public static int enter_your_company_name = 0x7f1000f5;

    public static int enter_your_designation_here = 0x7f1000f6;

    public static int enter_your_membership_name = 0x7f1000f7;

    public static int enter_your_profile_details = 0x7f1000f8;

    public static int everything_you_need_to_know_about_product_and_billing = 0x7f1000fa;

    public static int expected_check_in_date = 0x7f1000fb;

    public static int explore = 0x7f1000fc;

    public static int explore_membership_plan = 0x7f1000fd;

    public static int explore_section = 0x7f1000fe;

    public static int explore_spaces = 0x7f1000ff;

    public static int explore_tooltip_description = 0x7f100100;

    public static int facebook_app_id = 0x7f100104;

    public static int facebook_client_token = 0x7f100105;

    public static int faq = 0x7f100106;

    public static int feb = 0x7f100108;

    public static int find_quick_answer_in_our_help_center = 0x7f100109;

    public static int find_space_near_you = 0x7f10010a;

    public static int finish_creating_account = 0x7f100112;

    public static int firebase_database_url = 0x7f100113;

    public static int fixed_caps = 0x7f100114;

    public static int flex_ai = 0x7f100115;

    public static int for_employees = 0x7f100116;

    public static int for_how_much_time = 0x7f100117;

    public static int for_management = 0x7f100118;

    public static int frequently_asked_questions = 0x7f100119;

    public static int fri = 0x7f10011a;

    public static int full_name = 0x7f10011b;

    public static int gcm_defaultSenderId = 0x7f10011c;

    public static int gender = 0x7f10011d;

    public static int generate_qr_code_and_booking_id = 0x7f10011e;

    public static int get_direction = 0x7f100122;

    public static int get_started_with_e_kyc = 0x7f100123;

    public static int get_updates_over_whatsapp = 0x7f100124;

    public static int give_your_membership_name = 0x7f100125;

    public static int gold = 0x7f100126;

    public static int google_api_key = 0x7f100127;

    public static int google_app_id = 0x7f100128;

    public static int google_cloud_server_web_client_id_debug = 0x7f100129;

    public static int google_cloud_server_web_client_id_release = 0x7f10012a;

    public static int google_crash_reporting_api_key = 0x7f10012b;

    public static int google_storage_bucket = 0x7f10012c;

    public static int grand_total = 0x7f10012d;

    public static int gst_number = 0x7f10012e;

    public static int guided_tour_confirmation_message = 0x7f10012f;

    public static int having_trouble = 0x7f100130;

    public static int help_and_support = 0x7f100131;

    public static int hide_details = 0x7f100133;

    public static int home = 0x7f100134;

    public static int home_section = 0x7f100135;

    public static int home_tooltip_description = 0x7f100136;

    public static int how_can_i_cancel_the_booking = 0x7f100137;

    public static int how_it_works = 0x7f100138;

    public static int how_many_seats_do_you_need = 0x7f100139;

    public static int i_consent_to_receive_communication = 0x7f10013a;

    public static int i_will_sign_up_later = 0x7f10013b;

    public static int i_would_like_to_receive_marketing_and_offer = 0x7f10013c;

    public static int id_submitted = 0x7f10013e;

    public static int if_looking_for_long_term = 0x7f10013f;

    public static int industry_type = 0x7f100142;

    public static int information_under_review = 0x7f100143;

    public static int instead_try_our_flex_board = 0x7f100144;

    public static int invite_friends_who_have_not_tried = 0x7f100145;

    public static int jan = 0x7f100147;

    public static int jul = 0x7f100148;

    public static int jun = 0x7f100149;

    public static int know_all_about = 0x7f10014a;

    public static int know_more = 0x7f10014b;

    public static int kyc_verified = 0x7f10014c;

    public static int label_a_newer_version_of_the_app_is_available = 0x7f10014d;

    public static int label_add_comment = 0x7f10014e;

    public static int label_additional_info = 0x7f10014f;

    public static int label_additional_requirement = 0x7f100150;

    public static int label_billing_details = 0x7f100151;

    public static int label_billing_duration = 0x7f100152;

    public static int label_billing_duration_camel_case = 0x7f100153;

    public static int label_category = 0x7f100154;

    public static int label_concluded_visits = 0x7f100155;

    public static int label_concluded_visits_caps = 0x7f100156;

    public static int label_create_your_own_packages = 0x7f100157;

    public static int label_duration = 0x7f100158;

    public static int label_employees_assigned = 0x7f100159;

    public static int label_fixed_membership = 0x7f10015a;

    public static int label_how_long_do_you_need_for = 0x7f10015b;

    public static int label_lock_in = 0x7f10015c;

    public static int label_lock_in_period = 0x7f10015d;

    public static int label_membership_id = 0x7f10015e;

    public static int label_membership_id_1 = 0x7f10015f;

    public static int label_membership_name = 0x7f100160;

    public static int label_payment_status = 0x7f100161;

    public static int label_price = 0x7f100162;

    public static int label_remaining_visits = 0x7f100163;

    public static int label_small_total_visits = 0x7f100164;

    public static int label_taxes_percent_gst = 0x7f100165;

    public static int label_total_visits = 0x7f100166;

    public static int label_view_360 = 0x7f100167;

    public static int label_visit_booking_id = 0x7f100168;

    public static int label_when_do_you_want_to_start = 0x7f100169;

    public static int language = 0x7f10016a;

    public static int learn_more = 0x7f10016b;

    public static int let_summarize = 0x7f10016c;

    public static int lets_add_your_id = 0x7f10016d;

    public static int lets_grab_your_needs = 0x7f10016e;

    public static int lets_proceed_to_take_a_fill_some_details = 0x7f10016f;

    public static int lets_proceed_to_take_photo_of_yourself = 0x7f100170;

    public static int link_wallet = 0x7f100171;

    public static int list_view = 0x7f100172;

    public static int loading = 0x7f100173;

    public static int localities = 0x7f100174;

    public static int locate_on_map = 0x7f100175;

    public static int location = 0x7f100176;

    public static int lock_in = 0x7f100177;

    public static int log_out = 0x7f100178;

    public static int manage_payment_methods = 0x7f1001b2;

    public static int manage_up_to_1000 = 0x7f1001b3;

    public static int map_view = 0x7f1001b4;

    public static int mar = 0x7f1001b5;

    public static int max_price_dynamic = 0x7f1001ca;

    public static int may = 0x7f1001cb;

    public static int meeting_room = 0x7f1001cc;

    public static int membership_check_in_label = 0x7f1001cd;

    public static int membership_id_colon = 0x7f1001ce;

    public static int membership_key = 0x7f1001cf;

    public static int membership_name = 0x7f1001d0;

    public static int membership_name_placeholder = 0x7f1001d1;

    public static int membership_section = 0x7f1001d2;

    public static int membership_space_associated = 0x7f1001d3;

    public static int membership_tooltip_description = 0x7f1001d4;

    public static int membership_visit = 0x7f1001d5;

    public static int memberships = 0x7f1001d6;

    public static int min_price_dynamic = 0x7f1001d7;

    public static int ml_brand = 0x7f1001d8;

    public static int ml_bundle = 0x7f1001d9;

    public static int ml_custom = 0x7f1001da;

    public static int mobile_number = 0x7f1001db;

    public static int modify_work_experience = 0x7f1001dc;

    public static int mon = 0x7f1001dd;

    public static int mr_cr_caps = 0x7f1001de;

    public static int mr_cr_key = 0x7f1001df;

    public static int mr_cr_per_hour = 0x7f1001e0;

    public static int my_access_card = 0x7f100204;

    public static int my_memberships = 0x7f100205;

    public static int my_teams = 0x7f100206;

    public static int my_tickets = 0x7f100207;

    public static int my_tour_bookings = 0x7f100208;

    public static int my_vouchers = 0x7f100209;

    public static int na = 0x7f10020a;

    public static int name = 0x7f10020b;

    public static int name_colan = 0x7f10020c;

    public static int need_help = 0x7f100210;

    public static int negative_price_format_double_up_to_2 = 0x7f100211;

    public static int net_banking = 0x7f100212;

    public static int next = 0x7f100213;

    public static int next_flip_to_the_back_of_your_id = 0x7f100214;

    public static int no = 0x7f100215;

    public static int no_data_found_message = 0x7f100216;

    public static int no_notifications = 0x7f100217;

    public static int no_of_seats = 0x7f100218;

    public static int no_of_visits = 0x7f100219;

    public static int no_roster_available = 0x7f10021a;

    public static int no_tickets_found = 0x7f10021b;

    public static int not_able_to_cancel_please_try_again = 0x7f10021c;

    public static int not_able_to_check_out_please_try_again = 0x7f10021d;

    public static int not_available = 0x7f10021e;

    public static int note_please_allow_location = 0x7f100220;

    public static int nov = 0x7f100221;

    public static int number_of_visit = 0x7f100222;

    public static int number_of_visits = 0x7f100223;

    public static int oct = 0x7f100224;

    public static int offer_and_promotions = 0x7f100225;

    public static int offer_to_cater_your_needs = 0x7f100226;

    public static int official_email = 0x7f100227;

    public static int ok = 0x7f100228;

    public static int on_boarding_slider_description_1 = 0x7f100229;

    public static int on_boarding_slider_description_2 = 0x7f10022a;

    public static int on_boarding_slider_description_3 = 0x7f10022b;

    public static int on_boarding_slider_description_4 = 0x7f10022c;

    public static int on_boarding_slider_title_1 = 0x7f10022d;

    public static int on_boarding_slider_title_2 = 0x7f10022e;

    public static int on_boarding_slider_title_3 = 0x7f10022f;

    public static int on_boarding_slider_title_4 = 0x7f100230;

    public static int on_requested = 0x7f100231;

    public static int ongoing_caps = 0x7f100232;

    public static int open_24 = 0x7f100233;

    public static int open_desk = 0x7f100234;

    public static int optional_with_bracket = 0x7f100235;

    public static int or_capital = 0x7f100236;

    public static int other_wallets = 0x7f100237;

    public static int otp_verified = 0x7f100238;

    public static int our_app_currently_undergoing_scheduled_maintenance = 0x7f100239;

    public static int our_sales_person_contact_you_shortly = 0x7f10023a;

    public static int pay_double_format = 0x7f100240;

    public static int pay_now = 0x7f100241;

    public static int payment = 0x7f100242;

    public static int personal = 0x7f100243;

    public static int photo_submitted = 0x7f100244;

    public static int places_api_key = 0x7f100245;

    public static int platinum = 0x7f100246;

    public static int platinum_plus = 0x7f100247;

    public static int please_describe_the_concern = 0x7f100248;

    public static int please_enter_valid_gst_no = 0x7f100249;

    public static int please_fill_your_requirement = 0x7f10024a;

    public static int please_retry_try_again = 0x7f10024b;

    public static int please_wait = 0x7f10024c;

    public static int plus = 0x7f10024d;

    public static int plus_add_new_invitee = 0x7f10024e;

    public static int plus_rs_balance_format_double_up_to_2 = 0x7f10024f;

    public static int popular = 0x7f100250;

    public static int preferred_tour_time = 0x7f100251;

    public static int previous = 0x7f100252;

    public static int price_format_double = 0x7f100253;

    public static int price_format_double_up_to_2 = 0x7f100254;

    public static int price_label = 0x7f100255;

    public static int price_label_with_currency_icon_double = 0x7f100256;

    public static int price_per_visit = 0x7f100257;

    public static int price_rupees_english_format_double_up_to_2 = 0x7f100258;

    public static int price_subjected_to_space_availability = 0x7f100259;

    public static int priced_at = 0x7f10025a;

    public static int privacy_policies = 0x7f10025b;

    public static int privacy_policy = 0x7f10025c;

    public static int proceed = 0x7f10025d;

    public static int proceed_to_choose_an_id = 0x7f10025e;

    public static int proceed_to_pay = 0x7f10025f;

    public static int processing = 0x7f100260;

    public static int product_manual = 0x7f100261;

    public static int profile = 0x7f100262;

    public static int progressing = 0x7f100263;

    public static int progressing_your_brand_purchase = 0x7f100264;

    public static int progressing_your_bundle_purchase = 0x7f100265;

    public static int progressing_your_custom_membership_purchase = 0x7f100266;

    public static int progressing_your_day_pass_purchase = 0x7f100267;

    public static int progressing_your_mr_cr_summary_purchase = 0x7f100268;

    public static int project_id = 0x7f100269;

    public static int promotes_transparency = 0x7f10026a;

    public static int purchase_seats_plan = 0x7f10026b;

    public static int questions = 0x7f10026c;

    public static int raise_a_concern = 0x7f10026d;

    public static int raise_new_ticket_label = 0x7f10026e;

    public static int razorpay_live_api_key_id = 0x7f100271;

    public static int razorpay_test_api_key = 0x7f100272;

    public static int razorpay_the_color = 0x7f100273;

    public static int reach_out_to_us = 0x7f100274;

    public static int recent_transactions = 0x7f100275;

    public static int recently_view_workspaces = 0x7f100276;

    public static int records_count = 0x7f100277;

    public static int refer_and_earn = 0x7f100278;

    public static int refer_now = 0x7f100279;

    public static int referral_code = 0x7f10027a;

    public static int referral_code_is_not_correct = 0x7f10027b;

    public static int referral_history = 0x7f10027c;

    public static int rejected = 0x7f10027d;

    public static int rejected_date = 0x7f10027e;

    public static int remaining_visits_without_colon = 0x7f10027f;

    public static int remove = 0x7f100280;

    public static int reporting_manager_colan = 0x7f100281;

    public static int request_a_slot = 0x7f100282;

    public static int request_a_visit = 0x7f100283;

    public static int request_failed = 0x7f100284;

    public static int request_membership = 0x7f100285;

    public static int request_now = 0x7f100286;

    public static int request_submitted = 0x7f100287;

    public static int requested = 0x7f100288;

    public static int requested_date = 0x7f100289;

    public static int requirement = 0x7f10028a;

    public static int rescheduling_policy = 0x7f10028b;

    public static int resend_passcode = 0x7f10028c;

    public static int retry = 0x7f10028d;

    public static int return_to_home = 0x7f10028e;

    public static int roster_details = 0x7f10028f;

    public static int roster_name = 0x7f100290;

    public static int rosters = 0x7f100291;

    public static int rs_balance = 0x7f100292;

    public static int rs_balance_double = 0x7f100293;

    public static int rs_sign = 0x7f100294;

    public static int rules_and_policies = 0x7f100295;

    public static int sat = 0x7f100296;

    public static int save = 0x7f100297;

    public static int save_changes = 0x7f100298;

    public static int saved_details = 0x7f100299;

    public static int scanned_doc_number = 0x7f10029a;

    public static int schedule_space_visit = 0x7f10029b;

    public static int schedule_visit = 0x7f10029c;

    public static int schedule_your_visit = 0x7f10029d;

    public static int scheduled_date = 0x7f10029e;

    public static int scheduling_info_label = 0x7f10029f;

    public static int seamless_check_in = 0x7f1002a0;

    public static int search_employee_here = 0x7f1002a1;

    public static int search_for_a_city = 0x7f1002a2;

    public static int search_for_popular_locations = 0x7f1002a3;

    public static int search_for_workspaces = 0x7f1002a4;

    public static int seat_type = 0x7f1002a6;

    public static int seats_from = 0x7f1002a7;

    public static int select_category = 0x7f1002a8;

    public static int select_date = 0x7f1002a9;

    public static int select_location = 0x7f1002aa;

    public static int select_sub_category = 0x7f1002ab;

    public static int select_time = 0x7f1002ac;

    public static int select_time_slot = 0x7f1002ad;

    public static int select_tour_date = 0x7f1002ae;

    public static int select_your_expected_check_in = 0x7f1002af;

    public static int select_your_gender = 0x7f1002b0;

    public static int sep = 0x7f1002b2;

    public static int server_under_maintenance = 0x7f1002b3;

    public static int set_as_default = 0x7f1002b4;

    public static int settings = 0x7f1002b5;

    public static int share_your_unique_referral = 0x7f1002b6;

    public static int show_details = 0x7f1002b7;

    public static int show_less = 0x7f1002b8;

    public static int show_more = 0x7f1002b9;

    public static int show_results = 0x7f1002ba;

    public static int showing_results_count = 0x7f1002bb;

    public static int silver = 0x7f1002bc;

    public static int similar_workspaces = 0x7f1002bd;

    public static int single_dashboard = 0x7f1002be;

    public static int skip_tutorial = 0x7f1002bf;

    public static int slash_day = 0x7f1002c0;

    public static int slash_hour = 0x7f1002c1;

    public static int slash_month = 0x7f1002c2;

    public static int slash_month_capital = 0x7f1002c3;

    public static int slash_quarter = 0x7f1002c4;

    public static int slash_year = 0x7f1002c5;

    public static int something_went_wrong = 0x7f1002c7;

    public static int space_address = 0x7f1002c8;

    public static int space_categories = 0x7f1002c9;

    public static int space_location = 0x7f1002ca;

    public static int space_not_found_at_specified_category = 0x7f1002cb;

    public static int space_not_found_at_this_location = 0x7f1002cc;

    public static int standard_camel = 0x7f1002cd;

    public static int start_date = 0x7f1002ce;

    public static int start_date_camel_case = 0x7f1002cf;

    public static int start_time = 0x7f1002d0;

    public static int starting_at = 0x7f1002d1;

    public static int starting_from = 0x7f1002d2;

    public static int starts_from = 0x7f1002d3;

    public static int still_having_questions = 0x7f1002d8;

    public static int solnerio = 0x7f1002d9;

    public static int solnerio_address = 0x7f1002da;

    public static int solnerio_help_email = 0x7f1002db;

    public static int solnerio_help_line = 0x7f1002dc;

    public static int solnerio_wallet_recharge = 0x7f1002dd;

    public static int submit = 0x7f1002de;

    public static int submit_mrcr_request = 0x7f1002df;

    public static int submit_mrcr_request_message = 0x7f1002e0;

    public static int submit_request = 0x7f1002e1;

    public static int submit_ticket = 0x7f1002e2;

    public static int successfully_cancelled = 0x7f1002e3;

    public static int successfully_checked_out = 0x7f1002e4;

    public static int summary = 0x7f1002e5;

    public static int sun = 0x7f1002e6;

    public static int support_at_your_fingertips = 0x7f1002e7;

    public static int tap_to_copy = 0x7f1002ea;

    public static int team_visit = 0x7f1002eb;

    public static int tell_us = 0x7f1002ec;

    public static int terms_and_condition_applied = 0x7f1002ee;

    public static int terms_and_conditions = 0x7f1002ef;

    public static int thank_you_for_contacting_us = 0x7f1002f0;

    public static int thu = 0x7f1002f1;

    public static int ticket_raised = 0x7f1002f2;

    public static int title_activity_payment = 0x7f1002f3;

    public static int total_duration_amount = 0x7f1002f6;

    public static int track_your_visit_history = 0x7f1002f7;

    public static int transaction_id_dynamic = 0x7f1002f8;

    public static int traveling_for_this_office = 0x7f1002f9;

    public static int trending = 0x7f1002fa;

    public static int trending_meeting_rooms = 0x7f1002fb;

    public static int trending_workspaces = 0x7f1002fc;

    public static int tue = 0x7f1002fd;

    public static int unable_to_connect_to_server = 0x7f1002fe;

    public static int unavailable = 0x7f1002ff;

    public static int under_review = 0x7f100300;

    public static int under_review_description = 0x7f100301;

    public static int understands_individual_needs = 0x7f100302;

    public static int unlock_the_power_of_secure_connections = 0x7f100303;

    public static int upcoming = 0x7f100304;

    public static int update = 0x7f100305;

    public static int update_text = 0x7f100306;

    public static int upi_accounts = 0x7f100307;

    public static int upi_id = 0x7f100308;

    public static int upload_from_gallery = 0x7f100309;

    public static int valid_through = 0x7f10030a;

    public static int verified = 0x7f10030b;

    public static int verify = 0x7f10030c;

    public static int verify_otp = 0x7f10030d;

    public static int view_all = 0x7f10030e;

    public static int view_bookings = 0x7f10030f;

    public static int view_on_map = 0x7f100310;

    public static int view_the_space_before_booking_and_make = 0x7f100311;

    public static int visit_not_placed = 0x7f100312;

    public static int visit_placed_successfully = 0x7f100313;

    public static int visitor_name = 0x7f100314;

    public static int visitor_name_asterisk = 0x7f100315;

    public static int visits_plan = 0x7f100316;

    public static int wallet = 0x7f100317;

    public static int wallet_balance = 0x7f100318;

    public static int wallet_name = 0x7f10031a;

    public static int wallet_recharge = 0x7f10031b;

    public static int we_strive_to_provide_best_experience_to_our_users = 0x7f10031c;

    public static int webEngage_production_license_key = 0x7f10031d;

    public static int webEngage_staging_license_key = 0x7f10031e;

    public static int wed = 0x7f10031f;

    public static int workspace_categories = 0x7f100320;

    public static int yes = 0x7f100321;

    public static int you_can_upload_upto_two_image = 0x7f100322;

    public static int you_have_no_active_referral = 0x7f100323;

    public static int your_location = 0x7f100324;

    public static int your_number_has_been_verified = 0x7f100325;

    public static int your_referral_code = 0x7f100326;

    public static int your_unique_access_card = 0x7f100327;
  }

  public static final class style {
    private style() {}

    public static int Theme_App_Starting = 0x7f11019a;
  }
}
