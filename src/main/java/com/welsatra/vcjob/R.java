package com.welsatra.vcjob;

public final class R {
  public static final class anim {
    public static final int head_in=0x7f040000;
    public static final int head_out=0x7f040001;
    public static final int push_bottom_in=0x7f040002;
    public static final int push_bottom_out=0x7f040003;
    public static final int slide_in_from_bottom=0x7f040004;
    public static final int slide_in_from_top=0x7f040005;
    public static final int slide_out_to_bottom=0x7f040006;
    public static final int slide_out_to_top=0x7f040007;
    public static final int timepicker_anim_enter_bottom=0x7f040008;
    public static final int timepicker_anim_exit_bottom=0x7f040009;
  }
  public static final class array {
    public static final int date=0x7f080000;
  }
  public static final class attr {
    public static final int item_count=0x7f010013;
    public static final int normalTextColor=0x7f010014;
    public static final int normalTextSize=0x7f010015;
    public static final int selecredTextColor=0x7f010016;
    public static final int selecredTextSize=0x7f010017;
    public static final int unitHight=0x7f010018;
    public static final int itemNumber=0x7f010019;
    public static final int lineColor=0x7f01001a;
    public static final int maskHight=0x7f01001b;
    public static final int noEmpty=0x7f01001c;
    public static final int isEnable=0x7f01001d;
    public static final int horizontal_spacing=0x7f01001e;
    public static final int vertical_spacing=0x7f01001f;
    public static final int ptrAdapterViewBackground=0x7f010010;
    public static final int ptrAnimationStyle=0x7f01000c;
    public static final int ptrDrawable=0x7f010006;
    public static final int ptrDrawableBottom=0x7f010012;
    public static final int ptrDrawableEnd=0x7f010008;
    public static final int ptrDrawableStart=0x7f010007;
    public static final int ptrDrawableTop=0x7f010011;
    public static final int ptrHeaderBackground=0x7f010001;
    public static final int ptrHeaderSubTextColor=0x7f010003;
    public static final int ptrHeaderTextAppearance=0x7f01000a;
    public static final int ptrHeaderTextColor=0x7f010002;
    public static final int ptrListViewExtrasEnabled=0x7f01000e;
    public static final int ptrMode=0x7f010004;
    public static final int ptrOverScroll=0x7f010009;
    public static final int ptrRefreshableViewBackground=0x7f010000;
    public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
    public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
    public static final int ptrShowIndicator=0x7f010005;
    public static final int ptrSubHeaderTextAppearance=0x7f01000b;
  }
  public static final class color {
    public static final int base_bg=0x7f090001;
    public static final int base_line=0x7f090002;
    public static final int dark_gray=0x7f090003;
    public static final int light_grey=0x7f090005;
    public static final int link=0x7f090007;
    public static final int medium_grey=0x7f090004;
    public static final int new_base_color=0x7f09000d;
    public static final int new_base_color_press=0x7f09000e;
    public static final int orange_base=0x7f09000b;
    public static final int orange_press=0x7f09000c;
    public static final int purple=0x7f090014;
    public static final int red=0x7f09000a;
    public static final int suc_text=0x7f090009;
    public static final int title=0x7f090008;
    public static final int transparent=0x7f090000;
    /**  ============================================
 == 动画选择时间弹出的popupwindow颜色 ==
 ============================================ 
     */
    public static final int wheel_timebtn_nor=0x7f090012;
    public static final int wheel_timebtn_pre=0x7f090013;
    public static final int white=0x7f09000f;
    public static final int white_grey=0x7f090006;
    /**  ============================================
 == 半透明黑色和白色 ==
 ============================================ 
     */
    public static final int white_half=0x7f090011;
    public static final int black=0x7f090010;
    public static final int black_half=0x7f090015;
    public static final int black_more_half=0x7f090016;
  }
  public static final class dimen {
    public static final int dp_200=0x7f06000c;
    public static final int header_footer_left_right_padding=0x7f060003;
    public static final int header_footer_top_bottom_padding=0x7f060004;
    public static final int indicator_corner_radius=0x7f060001;
    public static final int indicator_internal_padding=0x7f060002;
    public static final int indicator_right_padding=0x7f060000;
    public static final int loading_icon_size=0x7f06000d;
    public static final int padding_dp_10=0x7f06000a;
    public static final int padding_dp_12=0x7f06000b;
    public static final int padding_dp_2=0x7f060005;
    public static final int padding_dp_3=0x7f060006;
    public static final int padding_dp_5=0x7f060007;
    public static final int padding_dp_6=0x7f060008;
    public static final int padding_dp_8=0x7f060009;
  }
  public static final class drawable {
    public static final int add_btn_bg=0x7f020000;
    public static final int bg_above_timepicker=0x7f020001;
    public static final int bg_dial_nor=0x7f020002;
    public static final int bg_line_timepicker=0x7f020003;
    public static final int big_btn_able_background=0x7f020004;
    public static final int big_btn_able_press_background=0x7f020005;
    public static final int big_btn_bg=0x7f020006;
    public static final int big_btn_enable_background=0x7f020007;
    public static final int bj_ditu=0x7f020008;
    public static final int bj_jianlijieshao=0x7f020009;
    public static final int bj_no_rusume=0x7f02000a;
    public static final int border_bg=0x7f02000b;
    public static final int bottom_bg=0x7f02000c;
    public static final int bt_queding=0x7f02000d;
    public static final int bt_quxiao=0x7f02000e;
    public static final int bt_shanchu=0x7f02000f;
    public static final int btn_add_picture=0x7f020010;
    public static final int btn_back_bg=0x7f020011;
    public static final int btn_bg=0x7f020012;
    public static final int btn_bofang=0x7f020013;
    public static final int btn_gongzuo_normal=0x7f020014;
    public static final int btn_gongzuo_press=0x7f020015;
    public static final int btn_jianli_normal=0x7f020016;
    public static final int btn_jianli_press=0x7f020017;
    public static final int btn_qiuzhiguanjia_normal=0x7f020018;
    public static final int btn_qiuzhiguanjia_press=0x7f020019;
    public static final int btn_tianjia_normal=0x7f02001a;
    public static final int btn_tianjia_press=0x7f02001b;
    public static final int btn_video_play_bg=0x7f02001c;
    public static final int btn_video_switch_bg=0x7f02001d;
    public static final int btn_xunwen_bg=0x7f02001e;
    public static final int btn_xunwen_normal=0x7f02001f;
    public static final int check_a=0x7f020020;
    public static final int check_b=0x7f020021;
    public static final int checkbox_bg=0x7f020022;
    public static final int com_btn_fanhui_normal=0x7f020023;
    public static final int com_btn_fanhui_press=0x7f020024;
    public static final int com_btn_tianjia_normal=0x7f020025;
    public static final int com_btn_tianjia_press=0x7f020026;
    public static final int com_icon_hengxian=0x7f020027;
    public static final int com_icon_hengxian_normal=0x7f020028;
    public static final int com_icon_shuaxin=0x7f020029;
    public static final int com_toast_bg=0x7f02002a;
    public static final int corners_bg=0x7f02002b;
    public static final int default_ptr_flip=0x7f02002c;
    public static final int default_ptr_rotate=0x7f02002d;
    public static final int dialog_bg=0x7f02002e;
    public static final int dialog_left_btn=0x7f02002f;
    public static final int dialog_left_btn_able=0x7f020030;
    public static final int dialog_left_btn_enable=0x7f020031;
    public static final int dialog_right_btn=0x7f020032;
    public static final int dialog_right_btn_able=0x7f020033;
    public static final int dialog_right_btn_enable=0x7f020034;
    public static final int dialog_sure_btn=0x7f020035;
    public static final int dialog_sure_btn_able=0x7f020036;
    public static final int dialog_sure_btn_enable=0x7f020037;
    public static final int emotionstore_progresscancelbtn=0x7f020038;
    public static final int fenge=0x7f020039;
    public static final int find_job=0x7f02003a;
    public static final int guide1=0x7f02003b;
    public static final int guide2=0x7f02003c;
    public static final int guide3=0x7f02003d;
    public static final int guide4=0x7f02003e;
    public static final int ic_launcher=0x7f02003f;
    public static final int ic_richpush_actionbar_back=0x7f020040;
    public static final int ic_richpush_actionbar_divider=0x7f020041;
    public static final int icon_gcoding=0x7f020042;
    public static final int icon_jilu=0x7f020043;
    public static final int icon_marka=0x7f020044;
    public static final int icon_progress=0x7f020045;
    public static final int icon_queding_focused=0x7f020046;
    public static final int icon_queding_unfocused=0x7f020047;
    public static final int icon_quxiao_focused=0x7f020048;
    public static final int icon_quxiao_unfocused=0x7f020049;
    public static final int icon_shanchu_focused=0x7f02004a;
    public static final int icon_shanchu_unfocused=0x7f02004b;
    public static final int icon_shoucang=0x7f02004c;
    public static final int icon_tuijian=0x7f02004d;
    public static final int icon_xiugai=0x7f02004e;
    public static final int icon_xuanze_weixuan=0x7f02004f;
    public static final int icon_xuanze_yixuan=0x7f020050;
    public static final int icon_youjiantou=0x7f020051;
    public static final int indicator_arrow=0x7f020052;
    public static final int indicator_bg_bottom=0x7f020053;
    public static final int indicator_bg_top=0x7f020054;
    public static final int jpush_notification_icon=0x7f020055;
    public static final int laber_able_background=0x7f020056;
    public static final int list_item_bg=0x7f020057;
    public static final int list_viewpager_title_bg=0x7f020058;
    public static final int loading=0x7f020059;
    public static final int loading_new=0x7f02005a;
    public static final int logo=0x7f02005b;
    public static final int middle_btn_able_background=0x7f02005c;
    public static final int middle_btn_able_press_background=0x7f02005d;
    public static final int middle_btn_bg=0x7f02005e;
    public static final int middle_btn_enable_background=0x7f02005f;
    public static final int progressbar_bg=0x7f020060;
    public static final int red_circle=0x7f020061;
    public static final int richpush_btn_selector=0x7f020062;
    public static final int search_bar_edit_normal=0x7f020063;
    public static final int search_bar_edit_pressed=0x7f020064;
    public static final int search_bar_edit_selector=0x7f020065;
    public static final int search_bar_icon_normal=0x7f020066;
    public static final int share_pengyuquan=0x7f020067;
    public static final int share_weibo=0x7f020068;
    public static final int share_weixin=0x7f020069;
    public static final int show_head_toast_bg=0x7f02006a;
    public static final int sidebar_background=0x7f02006b;
    public static final int small_btn_bg=0x7f02006c;
    public static final int stripes=0x7f02006d;
    public static final int tiledstripes=0x7f02006e;
    public static final int top_bg=0x7f02006f;
    public static final int touxiang_normal=0x7f020070;
    public static final int touxiang_press=0x7f020071;
    public static final int user_image_bg=0x7f020072;
    public static final int video_play_btn_nor=0x7f020073;
    public static final int video_play_btn_pressed=0x7f020074;
    public static final int video_recorder_recording_btn=0x7f020075;
    public static final int video_recorder_start_btn_nor=0x7f020076;
    public static final int voip_switchcamera_normal=0x7f020077;
    public static final int voip_switchcamera_pressed=0x7f020078;
    public static final int wcxz=0x7f020079;
    /**  ============================================
 == 时间picker相关 ==
 ============================================ 
     */
    public static final int wheel_timebtn=0x7f02007a;
    public static final int wheel_val=0x7f02007b;
    public static final int xunwen_press=0x7f02007c;
    public static final int zhuce_able_bg=0x7f02007d;
    public static final int zhuce_btn_bg=0x7f02007e;
    public static final int zhuce_enable_background=0x7f02007f;
  }
  public static final class id {
    public static final int FrameLayout=0x7f050203;
    public static final int ImageGallery=0x7f050135;
    public static final int ImageView=0x7f050202;
    public static final int ImageViewBtn=0x7f050204;
    public static final int RelativeLayout=0x7f050201;
    public static final int TextViewInfo=0x7f05027a;
    public static final int Title=0x7f05023a;
    public static final int actionbarLayoutId=0x7f050211;
    public static final int bmapView=0x7f05014c;
    public static final int both=0x7f050003;
    public static final int bt_alias=0x7f05025f;
    public static final int bt_tag=0x7f05025d;
    public static final int btn=0x7f050184;
    public static final int btnCancel=0x7f050181;
    public static final int btnSubmit=0x7f050182;
    public static final int btn_apply=0x7f0501c7;
    public static final int btn_back=0x7f050277;
    public static final int btn_back2=0x7f050278;
    public static final int btn_cancle=0x7f050255;
    public static final int btn_change=0x7f050084;
    public static final int btn_change_rusume=0x7f050194;
    public static final int btn_collection=0x7f0501c5;
    public static final int btn_company_apply=0x7f0501b3;
    public static final int btn_company_collection=0x7f0501b1;
    public static final int btn_company_share=0x7f0501b2;
    public static final int btn_delete=0x7f050078;
    public static final int btn_dialog_left=0x7f050224;
    public static final int btn_dialog_right=0x7f050225;
    public static final int btn_dialog_sure=0x7f050222;
    public static final int btn_edit=0x7f0501f8;
    public static final int btn_getcheckcode=0x7f050083;
    public static final int btn_hangyesave=0x7f050199;
    public static final int btn_html=0x7f050069;
    public static final int btn_login=0x7f05013f;
    public static final int btn_login_out=0x7f050176;
    public static final int btn_movie=0x7f050118;
    public static final int btn_next=0x7f05016d;
    public static final int btn_next2=0x7f050171;
    public static final int btn_ok=0x7f05007f;
    public static final int btn_pdf=0x7f05006a;
    public static final int btn_pdialog_left=0x7f050228;
    public static final int btn_pdialog_right=0x7f050229;
    public static final int btn_pdialog_sure=0x7f050227;
    public static final int btn_pickphoto=0x7f050254;
    public static final int btn_refresh=0x7f05023f;
    public static final int btn_register=0x7f050140;
    public static final int btn_right=0x7f050279;
    public static final int btn_save=0x7f050079;
    public static final int btn_share=0x7f0501c6;
    public static final int btn_takephoto=0x7f050252;
    public static final int btn_yulan=0x7f050068;
    public static final int btn_zhinengchildsave=0x7f05017b;
    public static final int btn_zhinengsave=0x7f0501fa;
    public static final int btn_zidingyisave=0x7f050200;
    public static final int bu_setTime=0x7f050262;
    public static final int catalog=0x7f05020e;
    public static final int cb=0x7f050191;
    public static final int cb_academic_program=0x7f05003e;
    public static final int cb_campus_activities=0x7f050046;
    public static final int cb_contest=0x7f05004a;
    public static final int cb_education_background=0x7f05002e;
    public static final int cb_english=0x7f050056;
    public static final int cb_friday=0x7f05026b;
    public static final int cb_gerenjibenxinxi=0x7f050011;
    public static final int cb_graduation_thesis=0x7f050042;
    public static final int cb_hobby=0x7f050065;
    public static final int cb_monday=0x7f050267;
    public static final int cb_professional=0x7f050036;
    public static final int cb_professional_skills=0x7f050062;
    public static final int cb_published_papers=0x7f05003a;
    public static final int cb_qualification=0x7f05005e;
    public static final int cb_saturday=0x7f05026c;
    public static final int cb_scholarship=0x7f050052;
    public static final int cb_self_introduction=0x7f050029;
    public static final int cb_small_language=0x7f05005a;
    public static final int cb_social_work=0x7f05004e;
    public static final int cb_sunday=0x7f05026d;
    public static final int cb_thursday=0x7f05026a;
    public static final int cb_training_experience=0x7f050032;
    public static final int cb_tuesday=0x7f050268;
    public static final int cb_wednesday=0x7f050269;
    public static final int city=0x7f05017d;
    public static final int citypicker=0x7f050183;
    public static final int common_title_layout=0x7f050217;
    public static final int common_title_relativeLayout=0x7f050218;
    public static final int common_title_text=0x7f050219;
    public static final int content=0x7f050141;
    public static final int country_lvcountry=0x7f050086;
    public static final int couny=0x7f05017e;
    public static final int daojishi=0x7f050237;
    public static final int datePickerEnd=0x7f05018c;
    public static final int datePickerStart=0x7f05018b;
    public static final int day=0x7f05020b;
    public static final int dialog=0x7f050087;
    public static final int disabled=0x7f050000;
    public static final int edit_currentphone=0x7f050080;
    public static final int elv_major=0x7f05014b;
    public static final int elv_zhineng=0x7f0501f9;
    public static final int end_time=0x7f05026f;
    public static final int et_account=0x7f05013c;
    public static final int et_alias=0x7f05025e;
    public static final int et_checkcode=0x7f050167;
    public static final int et_content=0x7f050081;
    public static final int et_newpassword=0x7f05007c;
    public static final int et_nowpassword=0x7f05007a;
    public static final int et_password=0x7f05013d;
    public static final int et_sure_password=0x7f050168;
    public static final int et_surepassword=0x7f05007e;
    public static final int et_tag=0x7f05025c;
    public static final int et_tanzhengma=0x7f050082;
    public static final int filter_edit=0x7f050085;
    public static final int fl_inner=0x7f050256;
    public static final int flip=0x7f050008;
    public static final int flow_label=0x7f0501f5;
    public static final int grid_img=0x7f05027c;
    public static final int gridview=0x7f050009;
    public static final int gv_professional_work=0x7f0500f6;
    public static final int hour=0x7f05020c;
    public static final int icon=0x7f050185;
    public static final int imgRichpushBtnBack=0x7f050212;
    public static final int imgView=0x7f050213;
    public static final int init=0x7f050245;
    public static final int iv_add_academic_program=0x7f0500ef;
    public static final int iv_add_class_background=0x7f05015b;
    public static final int iv_add_contest=0x7f0500fe;
    public static final int iv_add_education_background=0x7f0500e7;
    public static final int iv_add_english=0x7f050104;
    public static final int iv_add_graduation_thesis=0x7f0500f1;
    public static final int iv_add_hobby=0x7f05010c;
    public static final int iv_add_professional=0x7f0500eb;
    public static final int iv_add_professional_skills=0x7f05010a;
    public static final int iv_add_project=0x7f050133;
    public static final int iv_add_published_papers=0x7f0500ed;
    public static final int iv_add_qualification=0x7f050108;
    public static final int iv_add_read_background=0x7f05015f;
    public static final int iv_add_scholarship=0x7f050102;
    public static final int iv_add_shetuan_activities=0x7f0500fc;
    public static final int iv_add_small_language=0x7f050106;
    public static final int iv_add_social_work=0x7f050100;
    public static final int iv_add_training_experience=0x7f0500e9;
    public static final int iv_add_tuwei_activities=0x7f0500f9;
    public static final int iv_add_zidingyi_laber_background=0x7f0501fe;
    public static final int iv_apply_record=0x7f0501db;
    public static final int iv_birthday_right_item=0x7f0500c7;
    public static final int iv_birthplace_right_item=0x7f0500c8;
    public static final int iv_bofang=0x7f050117;
    public static final int iv_change_item=0x7f0501d2;
    public static final int iv_change_resume=0x7f0501cf;
    public static final int iv_class_help=0x7f05015c;
    public static final int iv_college_right_item=0x7f050152;
    public static final int iv_company=0x7f05020f;
    public static final int iv_company_name_right_item=0x7f050124;
    public static final int iv_content_right_item=0x7f050077;
    public static final int iv_custom_lables_right_item=0x7f0500e5;
    public static final int iv_department_right_item=0x7f050128;
    public static final int iv_domicile_right_item=0x7f0500c9;
    public static final int iv_education_right_item=0x7f0500a4;
    public static final int iv_email_right_item=0x7f0500cc;
    public static final int iv_end_time_right_item=0x7f0500a0;
    public static final int iv_find_job=0x7f050149;
    public static final int iv_function_lables_right_item=0x7f0500df;
    public static final int iv_harvest_experience_right_item=0x7f050130;
    public static final int iv_help=0x7f050136;
    public static final int iv_image=0x7f050205;
    public static final int iv_individual_lables_right_item=0x7f0500e2;
    public static final int iv_industry_lables_right_item=0x7f0500dc;
    public static final int iv_job_collection=0x7f0501e8;
    public static final int iv_job_collection_item=0x7f0501eb;
    public static final int iv_job_manager=0x7f050146;
    public static final int iv_laber=0x7f050216;
    public static final int iv_listen_right_item=0x7f0500b3;
    public static final int iv_load=0x7f05013a;
    public static final int iv_logo=0x7f05006b;
    public static final int iv_name_right_item=0x7f05006f;
    public static final int iv_number_right_item=0x7f050178;
    public static final int iv_phonenumber_right_item=0x7f0500cb;
    public static final int iv_position_right_item=0x7f050073;
    public static final int iv_professional_right_item=0x7f0500a7;
    public static final int iv_project_right_item=0x7f0500ab;
    public static final int iv_qq_right_item=0x7f0500d8;
    public static final int iv_rank_right_item=0x7f050156;
    public static final int iv_read_help=0x7f050160;
    public static final int iv_read_right_item=0x7f0500b7;
    public static final int iv_recommend_item=0x7f0501d8;
    public static final int iv_recommend_job=0x7f0501d5;
    public static final int iv_record_item=0x7f0501de;
    public static final int iv_resume=0x7f050143;
    public static final int iv_right=0x7f0501af;
    public static final int iv_right_item=0x7f05018f;
    public static final int iv_school_right_item=0x7f050098;
    public static final int iv_score_right_item=0x7f0500af;
    public static final int iv_self_introduction=0x7f050116;
    public static final int iv_sex_right_item=0x7f0500c6;
    public static final int iv_share_weibo=0x7f050275;
    public static final int iv_share_wxfriend=0x7f050271;
    public static final int iv_share_wxquan=0x7f050273;
    public static final int iv_size_right_item=0x7f050090;
    public static final int iv_speak_right_item=0x7f0500bb;
    public static final int iv_start_time_right_item=0x7f05009c;
    public static final int iv_time_right_item=0x7f050094;
    public static final int iv_unit_right_item=0x7f05008c;
    public static final int iv_update=0x7f050175;
    public static final int iv_userIcon=0x7f0501cb;
    public static final int iv_user_icon=0x7f0500c4;
    public static final int iv_user_icon_right_item=0x7f0500c5;
    public static final int iv_usericon=0x7f05000f;
    public static final int iv_weibo_right_item=0x7f0500d0;
    public static final int iv_weixin_right_item=0x7f0500d4;
    public static final int iv_work_describe_right_item=0x7f05012c;
    public static final int iv_work_type_right_item=0x7f050120;
    public static final int iv_write_right_item=0x7f0500bf;
    public static final int iv_zhinenghelp=0x7f0501fb;
    public static final int iv_zidingyihelp=0x7f0501ff;
    public static final int layout_root=0x7f05025b;
    public static final int layout_video_capture_bottom_rl=0x7f050232;
    public static final int layout_video_capture_bottom_send_tv=0x7f05022d;
    public static final int layout_video_capture_change_mode=0x7f05022b;
    public static final int layout_video_capture_content_bottom_time_tv=0x7f050230;
    public static final int layout_video_capture_content_camera_surfaceview=0x7f050233;
    public static final int layout_video_capture_content_center_play_iv=0x7f050236;
    public static final int layout_video_capture_content_rl=0x7f050231;
    public static final int layout_video_capture_content_thum=0x7f050235;
    public static final int layout_video_capture_content_time_wrap=0x7f05022e;
    public static final int layout_video_capture_content_video_view=0x7f050234;
    public static final int layout_video_capture_contnet_time_img=0x7f05022f;
    public static final int layout_video_capture_luzhianniu=0x7f050238;
    public static final int layout_video_capture_tishi=0x7f050239;
    public static final int layout_video_capture_top_rl=0x7f05022a;
    public static final int left_button=0x7f05021a;
    public static final int lin=0x7f0500c1;
    public static final int lin_academic_program=0x7f050040;
    public static final int lin_academic_program_title=0x7f05003d;
    public static final int lin_agree=0x7f050169;
    public static final int lin_blog=0x7f050114;
    public static final int lin_blog_tltel=0x7f050112;
    public static final int lin_btn=0x7f050119;
    public static final int lin_campus_activities=0x7f050048;
    public static final int lin_campus_activities_title=0x7f050045;
    public static final int lin_checkcode=0x7f050166;
    public static final int lin_class=0x7f050159;
    public static final int lin_contest=0x7f05004c;
    public static final int lin_contest_title=0x7f050049;
    public static final int lin_describe=0x7f05021f;
    public static final int lin_education_background=0x7f050030;
    public static final int lin_education_background_title=0x7f05002d;
    public static final int lin_english=0x7f050058;
    public static final int lin_english_title=0x7f050055;
    public static final int lin_gerenjibenxinxi=0x7f050010;
    public static final int lin_graduation_thesis=0x7f050044;
    public static final int lin_hobby=0x7f050067;
    public static final int lin_homepage=0x7f05010d;
    public static final int lin_homepage_detail=0x7f050110;
    public static final int lin_label=0x7f0501fc;
    public static final int lin_notice=0x7f0501cd;
    public static final int lin_pics=0x7f0501aa;
    public static final int lin_professional=0x7f050038;
    public static final int lin_professional_skills=0x7f050064;
    public static final int lin_professional_skills_title=0x7f050061;
    public static final int lin_professional_title=0x7f050035;
    public static final int lin_professional_tltel=0x7f0500f2;
    public static final int lin_professional_work=0x7f0500f5;
    public static final int lin_project=0x7f050131;
    public static final int lin_published_papers=0x7f05003c;
    public static final int lin_published_papers_title=0x7f050039;
    public static final int lin_qualification=0x7f050060;
    public static final int lin_qualification_title=0x7f05005d;
    public static final int lin_read=0x7f05015d;
    public static final int lin_record=0x7f0501d9;
    public static final int lin_rusume=0x7f05000d;
    public static final int lin_scholarship=0x7f050054;
    public static final int lin_scholarship_title=0x7f050051;
    public static final int lin_self_introduction=0x7f05002b;
    public static final int lin_self_introduction_title=0x7f050028;
    public static final int lin_shetuan_activities=0x7f0500fa;
    public static final int lin_small_language=0x7f05005c;
    public static final int lin_small_language_title=0x7f050059;
    public static final int lin_social_work=0x7f050050;
    public static final int lin_social_work_title=0x7f05004d;
    public static final int lin_training_experience=0x7f050034;
    public static final int lin_training_experience_title=0x7f050031;
    public static final int lin_tuwei_activities=0x7f0500f7;
    public static final int line=0x7f05007d;
    public static final int line_below_rel_change_resume=0x7f0501d3;
    public static final int line_center=0x7f0501e1;
    public static final int lingraduation_thesis_title=0x7f050041;
    public static final int ll_delete=0x7f05024d;
    public static final int ll_middle=0x7f050253;
    public static final int ll_parent=0x7f0500c0;
    public static final int ll_share=0x7f050251;
    public static final int ll_t=0x7f05024f;
    public static final int ll_top=0x7f05024e;
    public static final int loadingViewStub=0x7f050241;
    public static final int lv_change_rusume=0x7f050134;
    public static final int lv_gexing_laber=0x7f050197;
    public static final int lv_hangye_laber=0x7f050198;
    public static final int lv_job=0x7f0501ec;
    public static final int lv_jobQuanZhi=0x7f050195;
    public static final int lv_jobShiXi=0x7f050196;
    public static final int lv_job_apply=0x7f0501ed;
    public static final int lv_job_collection=0x7f0501ee;
    public static final int lv_job_interview=0x7f0501ef;
    public static final int lv_job_record=0x7f0501f0;
    public static final int lv_laber=0x7f05017a;
    public static final int m_icon=0x7f050188;
    public static final int m_text=0x7f05018a;
    public static final int m_title=0x7f050189;
    public static final int manualOnly=0x7f050004;
    public static final int min=0x7f05020d;
    public static final int month=0x7f05020a;
    public static final int msg_rec=0x7f050248;
    public static final int options1=0x7f050206;
    public static final int options2=0x7f050207;
    public static final int options3=0x7f050208;
    public static final int optionspicker=0x7f050263;
    public static final int photo_bt_del=0x7f050164;
    public static final int photo_bt_enter=0x7f050165;
    public static final int photo_bt_exit=0x7f050163;
    public static final int photo_relativeLayout=0x7f050162;
    public static final int pics_line=0x7f0501ab;
    public static final int progress=0x7f05027b;
    public static final int progressbar=0x7f0501f2;
    public static final int progressbar_rate=0x7f0501c9;
    public static final int province=0x7f05017c;
    public static final int pullDownFromTop=0x7f050005;
    public static final int pullFromEnd=0x7f050002;
    public static final int pullFromStart=0x7f050001;
    public static final int pullUpFromBottom=0x7f050006;
    public static final int pull_to_refresh_image=0x7f050257;
    public static final int pull_to_refresh_progress=0x7f050258;
    public static final int pull_to_refresh_sub_text=0x7f05025a;
    public static final int pull_to_refresh_text=0x7f050259;
    public static final int recordBtn=0x7f05023b;
    public static final int recordIv=0x7f050240;
    public static final int recordPlayIv=0x7f05023e;
    public static final int rel=0x7f050180;
    public static final int rel_about=0x7f050173;
    public static final int rel_add_academic_program=0x7f0500ee;
    public static final int rel_add_class=0x7f05015a;
    public static final int rel_add_contest=0x7f0500fd;
    public static final int rel_add_education_background=0x7f0500e6;
    public static final int rel_add_english=0x7f050103;
    public static final int rel_add_graduation_thesis=0x7f0500f0;
    public static final int rel_add_hobby=0x7f05010b;
    public static final int rel_add_professional=0x7f0500ea;
    public static final int rel_add_professional_skills=0x7f050109;
    public static final int rel_add_project=0x7f050132;
    public static final int rel_add_published_papers=0x7f0500ec;
    public static final int rel_add_qualification=0x7f050107;
    public static final int rel_add_read=0x7f05015e;
    public static final int rel_add_scholarship=0x7f050101;
    public static final int rel_add_shetuan_activities=0x7f0500fb;
    public static final int rel_add_small_language=0x7f050105;
    public static final int rel_add_social_work=0x7f0500ff;
    public static final int rel_add_training_experience=0x7f0500e8;
    public static final int rel_add_tuwei_activities=0x7f0500f8;
    public static final int rel_add_zidingyi_laber=0x7f0501fd;
    public static final int rel_apply=0x7f0501e0;
    public static final int rel_apply_record=0x7f0501da;
    public static final int rel_apply_record_detail=0x7f0501df;
    public static final int rel_birthday=0x7f050019;
    public static final int rel_birthplace=0x7f05001c;
    public static final int rel_btn=0x7f0501b0;
    public static final int rel_change_password=0x7f050172;
    public static final int rel_change_resume=0x7f0501ce;
    public static final int rel_checkcheckcode=0x7f05016e;
    public static final int rel_citypicker=0x7f05017f;
    public static final int rel_class=0x7f050157;
    public static final int rel_college=0x7f05014f;
    public static final int rel_company=0x7f05019a;
    public static final int rel_company_address=0x7f0501ac;
    public static final int rel_company_introduce=0x7f0501a2;
    public static final int rel_company_name=0x7f050121;
    public static final int rel_content=0x7f050074;
    public static final int rel_custom_lables=0x7f0500e3;
    public static final int rel_department=0x7f050125;
    public static final int rel_dialog_bg=0x7f05021e;
    public static final int rel_domicile=0x7f05001f;
    public static final int rel_edit=0x7f05013b;
    public static final int rel_education=0x7f0500a1;
    public static final int rel_email=0x7f050025;
    public static final int rel_end_date=0x7f0501b7;
    public static final int rel_end_time=0x7f05009d;
    public static final int rel_find_job=0x7f050148;
    public static final int rel_function_lables=0x7f0500dd;
    public static final int rel_getcheckcode=0x7f05016c;
    public static final int rel_harvest_experience=0x7f05012d;
    public static final int rel_highlight=0x7f0501a6;
    public static final int rel_individual_lables=0x7f0500e0;
    public static final int rel_industry_lables=0x7f0500da;
    public static final int rel_interview=0x7f0501e4;
    public static final int rel_introduce=0x7f0501c0;
    public static final int rel_job_address=0x7f0501b4;
    public static final int rel_job_collection=0x7f0501e7;
    public static final int rel_job_industry=0x7f05019c;
    public static final int rel_job_manager=0x7f050145;
    public static final int rel_listen=0x7f0500b0;
    public static final int rel_memo=0x7f0501c2;
    public static final int rel_name=0x7f050013;
    public static final int rel_new_password=0x7f05007b;
    public static final int rel_no_resume=0x7f0501f6;
    public static final int rel_notice=0x7f050192;
    public static final int rel_number=0x7f050177;
    public static final int rel_phonenumber=0x7f050022;
    public static final int rel_position=0x7f050070;
    public static final int rel_professional=0x7f0500a5;
    public static final int rel_project=0x7f0500a8;
    public static final int rel_qq=0x7f0500d5;
    public static final int rel_rank=0x7f050153;
    public static final int rel_read=0x7f0500b4;
    public static final int rel_recommend_job=0x7f0501d4;
    public static final int rel_request=0x7f0501bd;
    public static final int rel_resume=0x7f050142;
    public static final int rel_rusume_activitiesid=0x7f050190;
    public static final int rel_salary=0x7f0501ba;
    public static final int rel_scale=0x7f05019f;
    public static final int rel_school=0x7f050095;
    public static final int rel_score=0x7f0500ac;
    public static final int rel_sex=0x7f050016;
    public static final int rel_share=0x7f050270;
    public static final int rel_size=0x7f05008d;
    public static final int rel_speak=0x7f0500b8;
    public static final int rel_start_time=0x7f050099;
    public static final int rel_time=0x7f050091;
    public static final int rel_title=0x7f05011a;
    public static final int rel_titlebar=0x7f050276;
    public static final int rel_twobutton=0x7f050223;
    public static final int rel_unit=0x7f050089;
    public static final int rel_update=0x7f050174;
    public static final int rel_user=0x7f05000e;
    public static final int rel_user_icon=0x7f0500c2;
    public static final int rel_vc_dialog=0x7f05021d;
    public static final int rel_weibo=0x7f0500cd;
    public static final int rel_weixin=0x7f0500d1;
    public static final int rel_work_describe=0x7f050129;
    public static final int rel_work_type=0x7f05011d;
    public static final int rel_write=0x7f0500bc;
    public static final int resumePush=0x7f050247;
    public static final int right_button=0x7f05021b;
    public static final int right_little_button=0x7f05021c;
    public static final int rl_p=0x7f05024c;
    public static final int rotate=0x7f050007;
    public static final int scollview=0x7f05011c;
    public static final int scroll=0x7f05014e;
    public static final int scrollview=0x7f05000b;
    public static final int setStyle1=0x7f050260;
    public static final int setStyle2=0x7f050261;
    public static final int setting=0x7f050249;
    public static final int share_pop_layout=0x7f05024b;
    public static final int showpic_viewpager=0x7f050179;
    public static final int sidrbar=0x7f050088;
    public static final int start_time=0x7f05026e;
    public static final int stopPush=0x7f050246;
    public static final int surfaceview=0x7f05023c;
    public static final int text=0x7f050187;
    public static final int timepicker=0x7f050264;
    public static final int titie_page=0x7f050137;
    public static final int title=0x7f050186;
    public static final int titlebar=0x7f05000c;
    public static final int tv=0x7f050226;
    public static final int tvRichpushTitle=0x7f050214;
    public static final int tv_academic_program=0x7f05003f;
    public static final int tv_add=0x7f05018d;
    public static final int tv_agree=0x7f05016a;
    public static final int tv_agree2=0x7f05016b;
    public static final int tv_appkey=0x7f050242;
    public static final int tv_apply=0x7f0501e2;
    public static final int tv_apply_num=0x7f0501e3;
    public static final int tv_apply_record_num=0x7f0501dd;
    public static final int tv_apply_record_title=0x7f0501dc;
    public static final int tv_birthday=0x7f05001b;
    public static final int tv_birthday_title=0x7f05001a;
    public static final int tv_birthplace=0x7f05001e;
    public static final int tv_birthplace_title=0x7f05001d;
    public static final int tv_blog=0x7f05010e;
    public static final int tv_blog2=0x7f05010f;
    public static final int tv_blog_detail=0x7f050115;
    public static final int tv_campus_activities=0x7f050047;
    public static final int tv_change_resume_num=0x7f0501d1;
    public static final int tv_change_resume_title=0x7f0501d0;
    public static final int tv_class_title=0x7f050158;
    public static final int tv_college=0x7f050151;
    public static final int tv_college_title=0x7f050150;
    public static final int tv_company=0x7f05018e;
    public static final int tv_company_address=0x7f0501ae;
    public static final int tv_company_address_title=0x7f0501ad;
    public static final int tv_company_introduce=0x7f0501a5;
    public static final int tv_company_introduce_title=0x7f0501a3;
    public static final int tv_company_name=0x7f050123;
    public static final int tv_company_name_title=0x7f050122;
    public static final int tv_company_title=0x7f05019b;
    public static final int tv_content=0x7f050076;
    public static final int tv_content_title=0x7f050075;
    public static final int tv_contest=0x7f05004b;
    public static final int tv_copyright=0x7f05006e;
    public static final int tv_custom_labels_title=0x7f0500e4;
    public static final int tv_department=0x7f050127;
    public static final int tv_department_title=0x7f050126;
    public static final int tv_dialog_content=0x7f050221;
    public static final int tv_dialog_title=0x7f050220;
    public static final int tv_domicile=0x7f050021;
    public static final int tv_domicile_title=0x7f050020;
    public static final int tv_education=0x7f0500a3;
    public static final int tv_education_background=0x7f05002f;
    public static final int tv_education_title=0x7f0500a2;
    public static final int tv_email=0x7f050027;
    public static final int tv_email_title=0x7f050026;
    public static final int tv_end_date=0x7f0501b9;
    public static final int tv_end_date_title=0x7f0501b8;
    public static final int tv_end_time=0x7f05009f;
    public static final int tv_end_time_title=0x7f05009e;
    public static final int tv_english=0x7f050057;
    public static final int tv_find_job=0x7f05014a;
    public static final int tv_forget_password=0x7f05013e;
    public static final int tv_function_lables_title=0x7f0500de;
    public static final int tv_gerenjibenxinxi_title=0x7f050012;
    public static final int tv_graduation_thesis=0x7f050043;
    public static final int tv_harvest_experience=0x7f05012f;
    public static final int tv_harvest_experience_title=0x7f05012e;
    public static final int tv_highlight=0x7f0501a8;
    public static final int tv_highlight_title=0x7f0501a7;
    public static final int tv_hobby=0x7f050066;
    public static final int tv_homepage=0x7f050111;
    public static final int tv_imei=0x7f050244;
    public static final int tv_individual_labels_title=0x7f0500e1;
    public static final int tv_industry_lables_title=0x7f0500db;
    public static final int tv_interview=0x7f0501e5;
    public static final int tv_interview_num=0x7f0501e6;
    public static final int tv_introduce=0x7f050113;
    public static final int tv_introduce_title=0x7f0501c1;
    public static final int tv_job_address=0x7f0501b6;
    public static final int tv_job_address_title=0x7f0501b5;
    public static final int tv_job_collection_num=0x7f0501ea;
    public static final int tv_job_collection_title=0x7f0501e9;
    public static final int tv_job_industry=0x7f05019e;
    public static final int tv_job_industry_title=0x7f05019d;
    public static final int tv_job_manager=0x7f050147;
    public static final int tv_label=0x7f050215;
    public static final int tv_label_title=0x7f0501f4;
    public static final int tv_left=0x7f050265;
    public static final int tv_lianxifangshi_title=0x7f0500ca;
    public static final int tv_listen=0x7f0500b2;
    public static final int tv_listen_title=0x7f0500b1;
    public static final int tv_major=0x7f05024a;
    public static final int tv_memo=0x7f0501c4;
    public static final int tv_memo_title=0x7f0501c3;
    public static final int tv_my_label_title=0x7f0500d9;
    public static final int tv_name=0x7f050015;
    public static final int tv_name_title=0x7f050014;
    public static final int tv_no_rusume=0x7f0501f7;
    public static final int tv_notice=0x7f050193;
    public static final int tv_number=0x7f050170;
    public static final int tv_number_title=0x7f05016f;
    public static final int tv_package=0x7f050243;
    public static final int tv_phonenumber=0x7f050024;
    public static final int tv_phonenumber_title=0x7f050023;
    public static final int tv_position=0x7f050072;
    public static final int tv_position_title=0x7f050071;
    public static final int tv_professional=0x7f050037;
    public static final int tv_professional_skills=0x7f050063;
    public static final int tv_professional_title=0x7f0500a6;
    public static final int tv_professional_work=0x7f0500f3;
    public static final int tv_professional_work2=0x7f0500f4;
    public static final int tv_progress=0x7f0501f3;
    public static final int tv_progressbar_progress=0x7f0501ca;
    public static final int tv_progressbar_tltle=0x7f0501c8;
    public static final int tv_project=0x7f0500aa;
    public static final int tv_project_title=0x7f0500a9;
    public static final int tv_published_papers=0x7f05003b;
    public static final int tv_qq=0x7f0500d7;
    public static final int tv_qq_title=0x7f0500d6;
    public static final int tv_qualification=0x7f05005f;
    public static final int tv_rank=0x7f050155;
    public static final int tv_rank_title=0x7f050154;
    public static final int tv_read=0x7f0500b6;
    public static final int tv_read_title=0x7f0500b5;
    public static final int tv_recommend_job_num=0x7f0501d7;
    public static final int tv_recommend_job_title=0x7f0501d6;
    public static final int tv_request=0x7f0501bf;
    public static final int tv_request_title=0x7f0501be;
    public static final int tv_result=0x7f050210;
    public static final int tv_resume=0x7f050144;
    public static final int tv_right=0x7f050266;
    public static final int tv_salary=0x7f0501bc;
    public static final int tv_salary_title=0x7f0501bb;
    public static final int tv_scale=0x7f0501a1;
    public static final int tv_scale_title=0x7f0501a0;
    public static final int tv_scholarship=0x7f050053;
    public static final int tv_school=0x7f050097;
    public static final int tv_school_title=0x7f050096;
    public static final int tv_score=0x7f0500ae;
    public static final int tv_score_title=0x7f0500ad;
    public static final int tv_self_introduction=0x7f05002c;
    public static final int tv_self_introduction_title=0x7f05002a;
    public static final int tv_service_terms=0x7f05006d;
    public static final int tv_sex=0x7f050018;
    public static final int tv_sex_title=0x7f050017;
    public static final int tv_size=0x7f05008f;
    public static final int tv_size_title=0x7f05008e;
    public static final int tv_small_language=0x7f05005b;
    public static final int tv_social_work=0x7f05004f;
    public static final int tv_speak=0x7f0500ba;
    public static final int tv_speak_title=0x7f0500b9;
    public static final int tv_start_time=0x7f05009b;
    public static final int tv_start_time_title=0x7f05009a;
    public static final int tv_time=0x7f050093;
    public static final int tv_time_title=0x7f050092;
    public static final int tv_tip=0x7f0501cc;
    public static final int tv_title=0x7f05011b;
    public static final int tv_training_experience=0x7f050033;
    public static final int tv_unit=0x7f05008b;
    public static final int tv_unit_title=0x7f05008a;
    public static final int tv_user_icon_title=0x7f0500c3;
    public static final int tv_user_name=0x7f0501f1;
    public static final int tv_version=0x7f05006c;
    public static final int tv_weibo=0x7f0500cf;
    public static final int tv_weibo_title=0x7f0500ce;
    public static final int tv_weixin=0x7f0500d3;
    public static final int tv_weixin_title=0x7f0500d2;
    public static final int tv_work_describe=0x7f05012b;
    public static final int tv_work_describe_title=0x7f05012a;
    public static final int tv_work_type=0x7f05011f;
    public static final int tv_work_type_title=0x7f05011e;
    public static final int tv_write=0x7f0500be;
    public static final int tv_write_title=0x7f0500bd;
    public static final int tv_wxfriend=0x7f050272;
    public static final int tv_wxquan=0x7f050274;
    public static final int v_thin_line=0x7f050250;
    public static final int videoPlay=0x7f05023d;
    public static final int viewpager=0x7f050161;
    public static final int vp_job_detail=0x7f050138;
    public static final int vp_laber=0x7f050139;
    public static final int vp_my_job=0x7f05014d;
    public static final int webview=0x7f05000a;
    public static final int wv_highlight=0x7f0501a9;
    public static final int wv_introduce=0x7f0501a4;
    public static final int year=0x7f050209;
    public static final int zuobianImg=0x7f05022c;
  }
  public static final class layout {
    public static final int activitt_export_resume=0x7f030000;
    public static final int activity_about=0x7f030001;
    public static final int activity_academic_program=0x7f030002;
    public static final int activity_change_password=0x7f030003;
    public static final int activity_changephone=0x7f030004;
    public static final int activity_college=0x7f030005;
    public static final int activity_competition=0x7f030006;
    public static final int activity_edit_content=0x7f030007;
    public static final int activity_edit_education_backgroud=0x7f030008;
    public static final int activity_edit_english=0x7f030009;
    public static final int activity_edit_resume=0x7f03000a;
    public static final int activity_edit_shetuan=0x7f03000b;
    public static final int activity_edit_small_language=0x7f03000c;
    public static final int activity_edit_social_work=0x7f03000d;
    public static final int activity_edit_tuanwei=0x7f03000e;
    public static final int activity_editrusume_notice=0x7f03000f;
    public static final int activity_graduation_thesis=0x7f030010;
    public static final int activity_guide=0x7f030011;
    public static final int activity_hobby=0x7f030012;
    public static final int activity_job_detail=0x7f030013;
    public static final int activity_laber=0x7f030014;
    public static final int activity_loading=0x7f030015;
    public static final int activity_login=0x7f030016;
    public static final int activity_main=0x7f030017;
    public static final int activity_major=0x7f030018;
    public static final int activity_map=0x7f030019;
    public static final int activity_my_job=0x7f03001a;
    public static final int activity_my_major=0x7f03001b;
    public static final int activity_other_training=0x7f03001c;
    public static final int activity_photo=0x7f03001d;
    public static final int activity_privacy=0x7f03001e;
    public static final int activity_project=0x7f03001f;
    public static final int activity_published_papers=0x7f030020;
    public static final int activity_qualification=0x7f030021;
    public static final int activity_register=0x7f030022;
    public static final int activity_retrieve_password=0x7f030023;
    public static final int activity_scholarship=0x7f030024;
    public static final int activity_set_up=0x7f030025;
    public static final int activity_shetuan_activity=0x7f030026;
    public static final int activity_show_export_rusume=0x7f030027;
    public static final int activity_showpic_viewpager=0x7f030028;
    public static final int activity_skills=0x7f030029;
    public static final int activity_tuanwei_activity=0x7f03002a;
    public static final int activity_zhineng_label_child=0x7f03002b;
    public static final int city_picker=0x7f03002c;
    public static final int citypickerdialog=0x7f03002d;
    public static final int customer_notitfication_layout=0x7f03002e;
    public static final int customer_notitfication_layout_one=0x7f03002f;
    public static final int date_picker_dialog=0x7f030030;
    public static final int edit_resume_item=0x7f030031;
    public static final int editchange_list_item=0x7f030032;
    public static final int export_rusume_activity_item=0x7f030033;
    public static final int export_rusume_social_work_item=0x7f030034;
    public static final int fragment_find_job=0x7f030035;
    public static final int fragment_find_job_quanzhi=0x7f030036;
    public static final int fragment_find_job_shixi=0x7f030037;
    public static final int fragment_gexinghua_laber=0x7f030038;
    public static final int fragment_hangye_laber=0x7f030039;
    public static final int fragment_job_detail_company=0x7f03003a;
    public static final int fragment_job_detail_position=0x7f03003b;
    public static final int fragment_job_manager=0x7f03003c;
    public static final int fragment_my_job=0x7f03003d;
    public static final int fragment_my_job_apply=0x7f03003e;
    public static final int fragment_my_job_collection=0x7f03003f;
    public static final int fragment_my_job_interview=0x7f030040;
    public static final int fragment_my_job_record=0x7f030041;
    public static final int fragment_resume=0x7f030042;
    public static final int fragment_zhineng_laber=0x7f030043;
    public static final int fragment_zidingyi_laber=0x7f030044;
    public static final int guide_item=0x7f030045;
    public static final int imageshower=0x7f030046;
    public static final int include_optionspicker=0x7f030047;
    public static final int include_timepicker=0x7f030048;
    public static final int item=0x7f030049;
    public static final int item_grideview=0x7f03004a;
    public static final int job_list_item=0x7f03004b;
    public static final int jpush_richpush_actionbar_layout=0x7f03004c;
    public static final int label_footview=0x7f03004d;
    public static final int laber_item=0x7f03004e;
    public static final int layout_common_title=0x7f03004f;
    public static final int layout_loading=0x7f030050;
    public static final int layout_vc_dialog=0x7f030051;
    public static final int layout_vc_notice_dialog=0x7f030052;
    public static final int layout_vc_phone_number_dialog=0x7f030053;
    public static final int layout_video_capture2=0x7f030054;
    public static final int layout_video_record1=0x7f030055;
    public static final int loading_viewstub=0x7f030056;
    public static final int main=0x7f030057;
    public static final int major_child_item=0x7f030058;
    public static final int major_parent_item=0x7f030059;
    public static final int pop_takephoto=0x7f03005a;
    public static final int pull_to_refresh_header_horizontal=0x7f03005b;
    public static final int pull_to_refresh_header_vertical=0x7f03005c;
    public static final int push_set_dialog=0x7f03005d;
    public static final int pw_options=0x7f03005e;
    public static final int pw_time=0x7f03005f;
    public static final int rusume_activity_item=0x7f030060;
    public static final int rusume_hobby_item=0x7f030061;
    public static final int rusume_language_item=0x7f030062;
    public static final int rusume_social_work_item=0x7f030063;
    public static final int set_push_time=0x7f030064;
    public static final int share_dialog=0x7f030065;
    public static final int titlebar=0x7f030066;
    public static final int ui_toast=0x7f030067;
    public static final int update_progress=0x7f030068;
    public static final int view_editresume_phonegrid=0x7f030069;
    public static final int zhineng_label_child_item=0x7f03006a;
    public static final int zhineng_label_parent_item=0x7f03006b;
    public static final int zidingyi_label_item=0x7f03006c;
  }
  public static final class string {
    public static final int alias_hint=0x7f070015;
    public static final int app_name=0x7f070006;
    public static final int app_version=0x7f070007;
    public static final int baidu_api_key=0x7f070011;
    public static final int current_phone=0x7f07001e;
    public static final int error_alias_empty=0x7f070018;
    public static final int error_network=0x7f07001b;
    public static final int error_style_empty=0x7f070017;
    public static final int error_tag_empty=0x7f070019;
    public static final int error_tag_gs_empty=0x7f07001a;
    public static final int hello=0x7f070013;
    /**  ============================================
 == 简历修改分享到微信和微博相关 ==
 ============================================ 
     */
    public static final int introduce=0x7f07001f;
    public static final int job_notice=0x7f070020;
    public static final int logining=0x7f07001c;
    public static final int pickerview_cancel=0x7f070008;
    public static final int pickerview_day=0x7f07000c;
    public static final int pickerview_hours=0x7f07000d;
    public static final int pickerview_minutes=0x7f07000e;
    public static final int pickerview_month=0x7f07000b;
    public static final int pickerview_seconds=0x7f07000f;
    public static final int pickerview_submit=0x7f070009;
    public static final int pickerview_year=0x7f07000a;
    public static final int pull_to_refresh_from_bottom_pull_label=0x7f070003;
    public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070005;
    public static final int pull_to_refresh_from_bottom_release_label=0x7f070004;
    public static final int pull_to_refresh_pull_label=0x7f070000;
    public static final int pull_to_refresh_refreshing_label=0x7f070002;
    public static final int pull_to_refresh_release_label=0x7f070001;
    /**  ============================================
 == 推送页面 ==
 ============================================ 
     */
    public static final int setting_su=0x7f07001d;
    public static final int style_hint=0x7f070016;
    public static final int tag_hint=0x7f070014;
    public static final int weixin_api_key=0x7f070010;
    public static final int xinlang_api_key=0x7f070012;
    public static final int weibosdk_demo_toast_share_canceled=0x7f070023;
    public static final int weibosdk_demo_toast_share_failed=0x7f070022;
    public static final int weibosdk_demo_toast_share_success=0x7f070021;
  }
  public static final class style {
    public static final int AnimBottom=0x7f0a0018;
    public static final int AnimHead=0x7f0a0019;
    public static final int AppBaseTheme=0x7f0a0003;
    public static final int AppTheme=0x7f0a0006;
    public static final int FontDarkGrayBigStyle=0x7f0a0009;
    public static final int FontDarkGrayBigerStyle=0x7f0a000a;
    public static final int FontDarkGrayMiddleStyle=0x7f0a0008;
    public static final int FontDarkGraySmallStyle=0x7f0a0007;
    public static final int FontLightGrayBigStyle=0x7f0a0011;
    public static final int FontLightGrayBigerStyle=0x7f0a0012;
    public static final int FontLightGrayMiddleStyle=0x7f0a0010;
    public static final int FontLightGraySmallStyle=0x7f0a000f;
    public static final int FontMediumGrayBigStyle=0x7f0a000d;
    public static final int FontMediumGrayBigerStyle=0x7f0a000e;
    public static final int FontMediumGrayMiddleStyle=0x7f0a000c;
    public static final int FontMediumGraySmallStyle=0x7f0a000b;
    public static final int FontWhiteBigStyle=0x7f0a0015;
    public static final int FontWhiteBigerStyle=0x7f0a0016;
    public static final int FontWhiteMiddleStyle=0x7f0a0014;
    public static final int FontWhiteSmallStyle=0x7f0a0013;
    public static final int ImageScale=0x7f0a001a;
    public static final int push_alias=0x7f0a0001;
    public static final int push_style=0x7f0a0000;
    public static final int push_tag=0x7f0a0002;
    public static final int timepopwindow_anim_style=0x7f0a0017;
    public static final int vc_dialog=0x7f0a0004;
    public static final int vc_dialog_white=0x7f0a0005;
  }
  public static final class styleable {
    /** Attributes that can be used with a FlowLayout.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #FlowLayout_horizontal_spacing com.welsatra.vcjob:horizontal_spacing}</code></td><td></td></tr>
       <tr><td><code>{@link #FlowLayout_vertical_spacing com.welsatra.vcjob:vertical_spacing}</code></td><td></td></tr>
       </table>
       @see #FlowLayout_horizontal_spacing
       @see #FlowLayout_vertical_spacing
     */
    public static final int[] FlowLayout={
      0x7f01001e, 0x7f01001f
    };
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#horizontal_spacing}
      attribute's value can be found in the {@link #FlowLayout} array.

      @attr name com.welsatra.vcjob:horizontal_spacing
    */
    public static final int FlowLayout_horizontal_spacing = 0;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#vertical_spacing}
      attribute's value can be found in the {@link #FlowLayout} array.

      @attr name com.welsatra.vcjob:vertical_spacing
    */
    public static final int FlowLayout_vertical_spacing = 1;
    /** Attributes that can be used with a NumberPicker.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #NumberPicker_normalTextColor com.welsatra.vcjob:normalTextColor}</code></td><td></td></tr>
       <tr><td><code>{@link #NumberPicker_normalTextSize com.welsatra.vcjob:normalTextSize}</code></td><td></td></tr>
       <tr><td><code>{@link #NumberPicker_selecredTextColor com.welsatra.vcjob:selecredTextColor}</code></td><td></td></tr>
       <tr><td><code>{@link #NumberPicker_selecredTextSize com.welsatra.vcjob:selecredTextSize}</code></td><td></td></tr>
       <tr><td><code>{@link #NumberPicker_unitHight com.welsatra.vcjob:unitHight}</code></td><td></td></tr>
       <tr><td><code>{@link #NumberPicker_itemNumber com.welsatra.vcjob:itemNumber}</code></td><td></td></tr>
       <tr><td><code>{@link #NumberPicker_lineColor com.welsatra.vcjob:lineColor}</code></td><td></td></tr>
       <tr><td><code>{@link #NumberPicker_maskHight com.welsatra.vcjob:maskHight}</code></td><td></td></tr>
       <tr><td><code>{@link #NumberPicker_noEmpty com.welsatra.vcjob:noEmpty}</code></td><td></td></tr>
       <tr><td><code>{@link #NumberPicker_isEnable com.welsatra.vcjob:isEnable}</code></td><td></td></tr>
       </table>
       @see #NumberPicker_normalTextColor
       @see #NumberPicker_normalTextSize
       @see #NumberPicker_selecredTextColor
       @see #NumberPicker_selecredTextSize
       @see #NumberPicker_unitHight
       @see #NumberPicker_itemNumber
       @see #NumberPicker_lineColor
       @see #NumberPicker_maskHight
       @see #NumberPicker_noEmpty
       @see #NumberPicker_isEnable
     */
    public static final int[] NumberPicker={
      0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
      0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
      0x7f01001c, 0x7f01001d
    };
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#normalTextColor}
      attribute's value can be found in the {@link #NumberPicker} array.

      @attr name com.welsatra.vcjob:normalTextColor
    */
    public static final int NumberPicker_normalTextColor = 0;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#normalTextSize}
      attribute's value can be found in the {@link #NumberPicker} array.

      @attr name com.welsatra.vcjob:normalTextSize
    */
    public static final int NumberPicker_normalTextSize = 1;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#selecredTextColor}
      attribute's value can be found in the {@link #NumberPicker} array.

      @attr name com.welsatra.vcjob:selecredTextColor
    */
    public static final int NumberPicker_selecredTextColor = 2;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#selecredTextSize}
      attribute's value can be found in the {@link #NumberPicker} array.

      @attr name com.welsatra.vcjob:selecredTextSize
    */
    public static final int NumberPicker_selecredTextSize = 3;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#unitHight}
      attribute's value can be found in the {@link #NumberPicker} array.

      @attr name com.welsatra.vcjob:unitHight
    */
    public static final int NumberPicker_unitHight = 4;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#itemNumber}
      attribute's value can be found in the {@link #NumberPicker} array.

      @attr name com.welsatra.vcjob:itemNumber
    */
    public static final int NumberPicker_itemNumber = 5;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#lineColor}
      attribute's value can be found in the {@link #NumberPicker} array.

      @attr name com.welsatra.vcjob:lineColor
    */
    public static final int NumberPicker_lineColor = 6;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#maskHight}
      attribute's value can be found in the {@link #NumberPicker} array.

      @attr name com.welsatra.vcjob:maskHight
    */
    public static final int NumberPicker_maskHight = 7;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#noEmpty}
      attribute's value can be found in the {@link #NumberPicker} array.

      @attr name com.welsatra.vcjob:noEmpty
    */
    public static final int NumberPicker_noEmpty = 8;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#isEnable}
      attribute's value can be found in the {@link #NumberPicker} array.

      @attr name com.welsatra.vcjob:isEnable
    */
    public static final int NumberPicker_isEnable = 9;
    /** Attributes that can be used with a PullToRefresh.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #PullToRefresh_ptrRefreshableViewBackground com.welsatra.vcjob:ptrRefreshableViewBackground}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_ptrHeaderBackground com.welsatra.vcjob:ptrHeaderBackground}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_ptrHeaderTextColor com.welsatra.vcjob:ptrHeaderTextColor}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_ptrHeaderSubTextColor com.welsatra.vcjob:ptrHeaderSubTextColor}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_ptrMode com.welsatra.vcjob:ptrMode}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_ptrShowIndicator com.welsatra.vcjob:ptrShowIndicator}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_ptrDrawable com.welsatra.vcjob:ptrDrawable}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_ptrDrawableStart com.welsatra.vcjob:ptrDrawableStart}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_ptrDrawableEnd com.welsatra.vcjob:ptrDrawableEnd}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_ptrOverScroll com.welsatra.vcjob:ptrOverScroll}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_ptrHeaderTextAppearance com.welsatra.vcjob:ptrHeaderTextAppearance}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_ptrSubHeaderTextAppearance com.welsatra.vcjob:ptrSubHeaderTextAppearance}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_ptrAnimationStyle com.welsatra.vcjob:ptrAnimationStyle}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_ptrScrollingWhileRefreshingEnabled com.welsatra.vcjob:ptrScrollingWhileRefreshingEnabled}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_ptrListViewExtrasEnabled com.welsatra.vcjob:ptrListViewExtrasEnabled}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_ptrRotateDrawableWhilePulling com.welsatra.vcjob:ptrRotateDrawableWhilePulling}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_ptrAdapterViewBackground com.welsatra.vcjob:ptrAdapterViewBackground}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_ptrDrawableTop com.welsatra.vcjob:ptrDrawableTop}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_ptrDrawableBottom com.welsatra.vcjob:ptrDrawableBottom}</code></td><td></td></tr>
       </table>
       @see #PullToRefresh_ptrRefreshableViewBackground
       @see #PullToRefresh_ptrHeaderBackground
       @see #PullToRefresh_ptrHeaderTextColor
       @see #PullToRefresh_ptrHeaderSubTextColor
       @see #PullToRefresh_ptrMode
       @see #PullToRefresh_ptrShowIndicator
       @see #PullToRefresh_ptrDrawable
       @see #PullToRefresh_ptrDrawableStart
       @see #PullToRefresh_ptrDrawableEnd
       @see #PullToRefresh_ptrOverScroll
       @see #PullToRefresh_ptrHeaderTextAppearance
       @see #PullToRefresh_ptrSubHeaderTextAppearance
       @see #PullToRefresh_ptrAnimationStyle
       @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
       @see #PullToRefresh_ptrListViewExtrasEnabled
       @see #PullToRefresh_ptrRotateDrawableWhilePulling
       @see #PullToRefresh_ptrAdapterViewBackground
       @see #PullToRefresh_ptrDrawableTop
       @see #PullToRefresh_ptrDrawableBottom
     */
    public static final int[] PullToRefresh={
      0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
      0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
      0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
      0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
      0x7f010010, 0x7f010011, 0x7f010012
    };
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#ptrAdapterViewBackground}
      attribute's value can be found in the {@link #PullToRefresh} array.

      @attr name com.welsatra.vcjob:ptrAdapterViewBackground
    */
    public static final int PullToRefresh_ptrAdapterViewBackground = 16;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#ptrAnimationStyle}
      attribute's value can be found in the {@link #PullToRefresh} array.

      @attr name com.welsatra.vcjob:ptrAnimationStyle
    */
    public static final int PullToRefresh_ptrAnimationStyle = 12;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#ptrDrawable}
      attribute's value can be found in the {@link #PullToRefresh} array.

      @attr name com.welsatra.vcjob:ptrDrawable
    */
    public static final int PullToRefresh_ptrDrawable = 6;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#ptrDrawableBottom}
      attribute's value can be found in the {@link #PullToRefresh} array.

      @attr name com.welsatra.vcjob:ptrDrawableBottom
    */
    public static final int PullToRefresh_ptrDrawableBottom = 18;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#ptrDrawableEnd}
      attribute's value can be found in the {@link #PullToRefresh} array.

      @attr name com.welsatra.vcjob:ptrDrawableEnd
    */
    public static final int PullToRefresh_ptrDrawableEnd = 8;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#ptrDrawableStart}
      attribute's value can be found in the {@link #PullToRefresh} array.

      @attr name com.welsatra.vcjob:ptrDrawableStart
    */
    public static final int PullToRefresh_ptrDrawableStart = 7;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#ptrDrawableTop}
      attribute's value can be found in the {@link #PullToRefresh} array.

      @attr name com.welsatra.vcjob:ptrDrawableTop
    */
    public static final int PullToRefresh_ptrDrawableTop = 17;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#ptrHeaderBackground}
      attribute's value can be found in the {@link #PullToRefresh} array.

      @attr name com.welsatra.vcjob:ptrHeaderBackground
    */
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#ptrHeaderSubTextColor}
      attribute's value can be found in the {@link #PullToRefresh} array.

      @attr name com.welsatra.vcjob:ptrHeaderSubTextColor
    */
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#ptrHeaderTextAppearance}
      attribute's value can be found in the {@link #PullToRefresh} array.

      @attr name com.welsatra.vcjob:ptrHeaderTextAppearance
    */
    public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#ptrHeaderTextColor}
      attribute's value can be found in the {@link #PullToRefresh} array.

      @attr name com.welsatra.vcjob:ptrHeaderTextColor
    */
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#ptrListViewExtrasEnabled}
      attribute's value can be found in the {@link #PullToRefresh} array.

      @attr name com.welsatra.vcjob:ptrListViewExtrasEnabled
    */
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#ptrMode}
      attribute's value can be found in the {@link #PullToRefresh} array.

      @attr name com.welsatra.vcjob:ptrMode
    */
    public static final int PullToRefresh_ptrMode = 4;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#ptrOverScroll}
      attribute's value can be found in the {@link #PullToRefresh} array.

      @attr name com.welsatra.vcjob:ptrOverScroll
    */
    public static final int PullToRefresh_ptrOverScroll = 9;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#ptrRefreshableViewBackground}
      attribute's value can be found in the {@link #PullToRefresh} array.

      @attr name com.welsatra.vcjob:ptrRefreshableViewBackground
    */
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#ptrRotateDrawableWhilePulling}
      attribute's value can be found in the {@link #PullToRefresh} array.

      @attr name com.welsatra.vcjob:ptrRotateDrawableWhilePulling
    */
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#ptrScrollingWhileRefreshingEnabled}
      attribute's value can be found in the {@link #PullToRefresh} array.

      @attr name com.welsatra.vcjob:ptrScrollingWhileRefreshingEnabled
    */
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#ptrShowIndicator}
      attribute's value can be found in the {@link #PullToRefresh} array.

      @attr name com.welsatra.vcjob:ptrShowIndicator
    */
    public static final int PullToRefresh_ptrShowIndicator = 5;
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#ptrSubHeaderTextAppearance}
      attribute's value can be found in the {@link #PullToRefresh} array.

      @attr name com.welsatra.vcjob:ptrSubHeaderTextAppearance
    */
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    /** Attributes that can be used with a ViewPagerIndicator.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #ViewPagerIndicator_item_count com.welsatra.vcjob:item_count}</code></td><td></td></tr>
       </table>
       @see #ViewPagerIndicator_item_count
     */
    public static final int[] ViewPagerIndicator={
      0x7f010013
    };
    /**
      <p>This symbol is the offset where the {@link com.welsatra.vcjob.R.attr#item_count}
      attribute's value can be found in the {@link #ViewPagerIndicator} array.

      @attr name com.welsatra.vcjob:item_count
    */
    public static final int ViewPagerIndicator_item_count = 0;
  };
}
