/*
 * Holds one watch-face dial configuration as public mutable properties with defaults, and fills
 * them from an XML stream in loadConfig. loadConfig skips every start tag up to and including the
 * first DialConf tag. For each later start tag, it looks up a declared field with the same name
 * and tries to assign the tag's text, converted by that field's Java type. Lookups, conversions
 * and assignments that throw are swallowed, so that property keeps whatever value it held before.
 * The helper methods at the end turn flag properties into Booleans: an Int flag counts only when
 * it equals 1, a String? flag only when it equals "1".
 */
package com.norvobex.watchface.entity

import android.util.Log
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * The no-argument primary constructor leaves every property at its declared default; loadConfig
 * can then be called on the instance, and calling it again overwrites only the properties whose
 * tags appear in the new stream.
 */
class ClockConfig() {

    /**
     * Stored and logged by the secondary constructor; loadConfig never reads it, because it takes
     * an already opened InputStream.
     */
    var path = ""

    /**
     * JvmName renames only the getter, so Java sees isFromAssets(); the backing field is still
     * named fromAssets, and its boolean type has no branch in loadConfig's conversion, so an XML
     * tag of that name changes nothing.
     */
    @get:JvmName("isFromAssets")
    var fromAssets = true

    /**
     * Non-null with an empty default, unlike name and name_en, which stay null when their tags are
     * absent.
     */
    var id = ""
    var name: String? = null
    var name_en: String? = null

    /**
     * Like every Int property here, a matching tag's text goes through Integer.valueOf, so text
     * such as "2 " or "" throws inside the swallowed catch and the value stays at its default.
     */
    var level = 0
    var parent_id: String? = null
    var next_id = 0


    var time_x = 0
    var time_y = 0

    var month_x = 0
    var month_y = 0

    var month_x_2 = 0
    var month_y_2 = 0

    var day_x = 0
    var day_y = 0

    var week_x = 0
    var week_y = 0

    var signal_x = 0
    var signal_y = 0

    var power_x = 0
    var power_y = 0

    var am_or_pm_x = 0
    var am_or_pm_y = 0

    var pm_src: String? = null
    var am_src: String? = null
    var am_and_pm_src: String? = null

    var split_min_x = 0
    var split_min_y = 0
    var split_min_src: String? = null

    var dot_x = 0
    var dot_y = 0

    var split_hour_x = 0
    var split_hour_y = 0
    var split_hour_src: String? = null

    var hour_pointer_x = 0
    var hour_pointer_y = 0

    var minute_pointer_x = 0
    var minute_pointer_y = 0

    var second_pointer_x = 0
    var second_pointer_y = 0

    var temperature_x = 0
    var temperature_y = 0

    var temperature_x_2 = 0
    var temperature_y_2 = 0

    var special_x = 0
    var special_y = 0

    var step_x = 0
    var step_y = 0

    var km_x = 0
    var km_y = 0

    var km_num_x = 0
    var km_num_y = 0

    var km_progress_x = 0
    var km_progress_y = 0

    var km_arc_center_x = 0
    var km_arc_center_y = 0

    var km_arc_type = 0

    var heart_x = 0
    var heart_y = 0

    var heart_num_x = 0
    var heart_num_y = 0

    var heart_progress_x = 0
    var heart_progress_y = 0

    var heart_arc_center_x = 0
    var heart_arc_center_y = 0

    var heart_arc_type = 0

    var power_src_x = 0
    var power_src_y = 0

    var power_num_x = 0
    var power_num_y = 0

    var power_progress_x = 0
    var power_progress_y = 0

    var power_arc_center_x = 0
    var power_arc_center_y = 0

    var power_arc_type = 0

    var state_x = 0
    var state_y = 0

    var kcal_x = 0
    var kcal_y = 0

    var kcal_num_x = 0
    var kcal_num_y = 0

    var kcal_progress_x = 0
    var kcal_progress_y = 0

    var kcal_arc_center_x = 0
    var kcal_arc_center_y = 0

    var kcal_arc_type = 0

    var step_num_x = 0
    var step_num_y = 0

    var step_progress_x = 0
    var step_progress_y = 0

    var step_arc_center_x = 0
    var step_arc_center_y = 0
    var step_arc_type = 0
    var split_sec_x = 0
    var split_sec_y = 0
    var split_sec_src: String? = null
    var btn_calculator_x = 0
    var btn_calculator_y = 0
    var btn_calendar_x = 0
    var btn_calendar_y = 0

    var btn_camera_x = 0
    var btn_camera_y = 0

    var btn_style_x = 0
    var btn_style_y = 0

    var btn_photo_x = 0
    var btn_photo_y = 0

    var btn_music_x = 0
    var btn_music_y = 0

    var btn_call_x = 0
    var btn_call_y = 0

    var btn_sms_x = 0
    var btn_sms_y = 0

    var btn_contact_x = 0
    var btn_contact_y = 0

    var btn_weather_x = 0
    var btn_weather_y = 0

    var btn_wechat_x = 0
    var btn_wechat_y = 0

    var btn_sport_record_x = 0
    var btn_sport_record_y = 0

    var btn_alipay_x = 0
    var btn_alipay_y = 0

    var btn_compass_x = 0
    var btn_compass_y = 0

    var btn_oxygen_x = 0
    var btn_oxygen_y = 0

    var btn_sleep_x = 0
    var btn_sleep_y = 0

    var btn_bloodpressure_x = 0
    var btn_bloodpressure_y = 0

    var btn_alarm_x = 0
    var btn_alarm_y = 0

    var btn_stopwatch_x = 0
    var btn_stopwatch_y = 0

    var btn_timer_x = 0
    var btn_timer_y = 0

    var btn_setting_x = 0
    var btn_setting_y = 0

    var btn_googleplay_x = 0
    var btn_googleplay_y = 0

    var connect_animation_x = 0
    var connect_animation_y = 0
    var digital_start_hour = 0
    var digital_start_minute = 0
    var digital_start_second = 0
    var pointer_start_hour = 0
    var pointer_start_minute = 0
    var pointer_start_second = 0

    var click_1_x = 0
    var click_1_y = 0
    var click_1_width = 0
    var click_1_height = 0

    var click_2_x = 0
    var click_2_y = 0
    var click_2_width = 0
    var click_2_height = 0

    var click_3_x = 0
    var click_3_y = 0
    var click_3_width = 0
    var click_3_height = 0

    var click_4_x = 0
    var click_4_y = 0
    var click_4_width = 0
    var click_4_height = 0

    var action_1_x = 0
    var action_1_y = 0
    var action_1_count = 0
    var action_1_cut_position = 0

    var action_2_x = 0
    var action_2_y = 0
    var action_2_count = 0
    var action_2_cut_position = 0

    var action_3_x = 0
    var action_3_y = 0
    var action_3_count = 0
    var action_3_cut_position = 0

    var overall_animation_x = 0
    var overall_animation_y = 0
    var connect_animation_count = 0

    var time_hour_src: String? = null
    var time_hour_src_2: String? = null
    var time_hour_src_3: String? = null
    var time_hour_src_4: String? = null
    var time_min_src: String? = null
    var time_min_src_2: String? = null
    var time_min_src_3: String? = null
    var time_min_src_4: String? = null
    var time_sec_src: String? = null
    var time_sec_src_2: String? = null
    var time_sec_src_3: String? = null
    var time_sec_src_4: String? = null
    var time_splt_src: String? = null
    var time_splt_src_2: String? = null
    var time_splt_src_3: String? = null
    var time_splt_src_4: String? = null
    var time_splt_2_src: String? = null
    var time_splt_2_src_2: String? = null
    var time_splt_2_src_3: String? = null
    var time_splt_2_src_4: String? = null
    var time_rotate = 0
    var time_rotate_degree = 0

    var year_digits_type = 0


    var heart_src: String? = null
    var heart_end_src: String? = null
    var heart_progress_src: String? = null
    var heart_show_type = 0
    var heart_num_src: String? = null
    var heart_num_type: String? = null
    var heart_num_rotate_degree = 0
    var heart_num_rotate = 0

    var power_src: String? = null
    var power_progress_src: String? = null
    var power_show_type = 0
    var power_num_src: String? = null
    var power_sign_src: String? = null

    var step_src: String? = null
    var step_end_src: String? = null
    var step_progress_src: String? = null
    var step_show_type = 0
    var step_num_src: String? = null
    var step_num_type = 0
    var step_follow_num = 0
    var step_num_rotate = 0
    var step_num_rotate_degree = 0

    var kcal_src: String? = null
    var kcal_end_src: String? = null
    var kcal_progress_src: String? = null
    var kcal_show_type = 0
    var kcal_num_src: String? = null
    var kcal_num_type = 0
    var kcal_num_rotate_degree = 0
    var kcal_num_rotate = 0

    var km_src: String? = null
    var km_end_src: String? = null
    var km_progress_src: String? = null
    var km_show_type = 0
    var km_num_src: String? = null
    var km_num_type: String? = null
    var km_comma_src: String? = null

    var time_splt_need_jump = 0

    var time_change_counter = 0
    var time_special_new = 0
    var time_special_drag_3d = 0

    var time_special_min_src: String? = null
    var time_special_min_ten_src: String? = null
    var time_special_hour_src: String? = null
    var time_special_hour_ten_src: String? = null

    /**
     * Defaults to -1, which makes both isDigitalSupport() and isPointerSupport() false until a
     * dialtype tag supplies 0, 1 or 2.
     */
    var dialtype = -1
    var screentype: String? = null

    var video: String? = null
    var video_type = 0

    var lottie: String? = null
    var lottie_hierarchy = 0

    var btn_alarm_src: String? = null
    var btn_alipay_src: String? = null
    var btn_bloodpressure_src: String? = null
    var btn_calculator_src: String? = null
    var btn_calendar_src: String? = null
    var btn_call_src: String? = null
    var btn_camera_src: String? = null
    var btn_compass_src: String? = null
    var btn_contact_src: String? = null
    var btn_googleplay_src: String? = null
    var btn_music_src: String? = null
    var btn_oxygen_src: String? = null
    var btn_photo_src: String? = null
    var btn_setting_src: String? = null
    var btn_sleep_src: String? = null
    var btn_sms_src: String? = null
    var btn_sport_record_src: String? = null
    var btn_stopwatch_src: String? = null
    var btn_style_src: String? = null
    var btn_timer_src: String? = null
    var btn_weather_src: String? = null
    var btn_wechat_src: String? = null
    var btn_calories_y = 0
    var dot_src: String? = null


    var change_endtime = 0
    var change_starttime = 0

    var compass_2_src: String? = null
    var signal_src: String? = null
    var day_src: String? = null


    var month_src: String? = null
    var month_type = 0


    var month_src_2: String? = null
    var month_type_2 = 0


    var temperature_sign_src: String? = null
    var temperature_splt_src: String? = null
    var temperature_sub_src: String? = null
    var temperature_num_type = 0

    var day_type = 0

    var minute_pointer_src: String? = null
    var hour_pointer_src: String? = null
    var second_pointer_src: String? = null


    var show_stricker_1 = 0
    var show_stricker_2 = 0
    var show_stricker_3 = 0
    var show_stricker_4 = 0
    var show_stricker_5 = 0
    var stricker_src_1: String? = null
    var stricker_src_2: String? = null
    var stricker_src_3: String? = null
    var stricker_src_4: String? = null
    var stricker_src_5: String? = null
    var stricker_x_1 = 0
    var stricker_y_1 = 0
    var stricker_x_2 = 0
    var stricker_y_2 = 0
    var stricker_x_3 = 0
    var stricker_y_3 = 0
    var stricker_x_4 = 0
    var stricker_y_4 = 0
    var stricker_x_5 = 0
    var stricker_y_5 = 0
    var bg_type = 0
    var bg_btn_index = 0
    /**
     * Defaults of 240 by 280 stand whenever the XML has no coordinate_screen_width or
     * coordinate_screen_height tag.
     */
    var coordinate_screen_width = 240
    var coordinate_screen_height = 280
    /**
     * Defaults to 1, so isPointerSecondSmoothScroll() returns true unless a tag sets another
     * number.
     */
    var second_pointer_type = 1


    var week_num_src: String? = null


    var week_src: String? = null


    var compass_degree_1_src: String? = null
    var compass_degree_1_x = 0
    var compass_degree_1_y = 0

    var compass_degree_2_src: String? = null
    var compass_degree_2_x = 0
    var compass_degree_2_y = 0

    var compass_degree_3_src: String? = null
    var compass_degree_3_x = 0
    var compass_degree_3_y = 0

    var compass_direction_2_src: String? = null
    var compass_direction_2_x = 0
    var compass_direction_2_y = 0

    var compass_direction_3_src: String? = null
    var compass_direction_3_x = 0
    var compass_direction_3_y = 0

    var compass_direction_degree_x = 0
    var compass_direction_degree_y = 0

    var compass_direction_degree_src: String? = null
    var compass_direction_degree_unit: String? = null

    var compass_num_x = 0
    var compass_num_y = 0

    var compass_show_type = 0
    var compass_num_src: String? = null
    var compass_num_src_sign: String? = null
    var compass_num_src_prefix: String? = null
    var compass_show_detail_degree = 0
    var compass_src: String? = null
    var compass_direction_src: String? = null
    var compass_x = 0
    var compass_y = 0
    var compass_direction_x = 0
    var compass_direction_y = 0

    var flashlight_x = 0
    var flashlight_y = 0

    var flashlight_src: String? = null

    var normal_0_src: String? = null
    var normal_1_src: String? = null
    var normal_2_src: String? = null
    var normal_3_src: String? = null
    var normal_4_src: String? = null
    var normal_5_src: String? = null
    var normal_6_src: String? = null
    var normal_7_src: String? = null
    var normal_8_src: String? = null
    var normal_9_src: String? = null
    var normal_10_src: String? = null

    var charge_0_src: String? = null
    var charge_1_src: String? = null
    var charge_2_src: String? = null
    var charge_3_src: String? = null
    var charge_4_src: String? = null
    var charge_5_src: String? = null
    var charge_6_src: String? = null
    var charge_7_src: String? = null
    var charge_8_src: String? = null
    var charge_9_src: String? = null
    var charge_10_src: String? = null


    /**
     * One of the few Int properties with a non-zero default; it keeps 100 when the tag is missing
     * or not a valid integer.
     */
    var action_interval = 100
    var second_pointer_animal_type = 0
    var pointer_disable_scale = 0
    var show_digital_start_animation = 0
    var show_pointer_start_animation = 0
    var diagram_x = 0
    var diagram_y = 0
    var show_diagram: String? = null
    var split_day_x = 0
    var split_day_y = 0
    var need_reset_day = 0
    var need_reset_min = 0
    var need_reset_month = 0
    var need_reset_sec = 0

    var lunar_x = 0
    var lunar_y = 0
    var lunar_src: String? = null
    var show_lunar = 0

    var pressure_x = 0
    var pressure_y = 0
    var pressure_src: String? = null
    var show_pressure: String? = null

    var lunar_year_x = 0
    var lunar_year_y = 0
    var lunar_year_src: String? = null
    var show_lunar_year = 0

    var week_donts_x = 0
    var week_donts_y = 0
    var week_donts_src: String? = null
    var show_week_donts = 0

    var reset_min_x = 0
    var reset_min_y = 0

    var reset_sec_x = 0
    var reset_sec_y = 0

    var need_split_min = 0
    var need_split_sec = 0

    var bg_animal_keep_for_last_frame = 0

    /**
     * step and kcal default to 1 and km to 3, and these stand whenever the tags are missing or
     * unparsable.
     */
    var step_keep_number_length = 1
    var kcal_keep_number_length = 1
    var km_keep_number_length = 3
    var oxygen_x = 0
    var oxygen_y = 0
    var oxygen_src: String? = null
    var oxygen_show_type = 0
    var oxygen_num_x = 0
    var oxygen_num_y = 0
    var oxygen_sign_src: String? = null
    var oxygen_progress_x = 0
    var oxygen_progress_y = 0
    var oxygen_progress_src: String? = null
    var oxygen_arc_center_x = 0
    var oxygen_arc_center_y = 0
    var oxygen_arc_type = 0


    var pressure_show_type: String? = null
    var pressure_num_x = 0
    var pressure_num_y = 0
    var pressure_num_src: String? = null
    var pressure_splt_src: String? = null

    var oxygen_num_src: String? = null

    var show_temperature: String? = null
    var temperature_show_type = 0
    var temperature_num_src: String? = null
    var support_scale = 0
    var time_arc_center_x = 0
    var time_arc_center_y = 0
    var time_arc_type = 0

    var show_start_animation: String? = null
    var show_overall_animation: String? = null

    var bg_is_customize: String? = null


    /**
     * Some show_btn flags are Int and are tested against 1, while others are String? and are
     * tested against "1"; the Int ones need integer text to load, but the String ones accept any
     * text and only an exact "1" turns them on.
     */
    var show_btn_setting = 0
    var show_btn_weather = 0
    var show_btn_calories = 0
    var show_btn_wechat: String? = null
    var show_btn_calendar = 0
    var show_btn_stopwatch = 0
    var show_btn_alarm = 0
    var show_btn_compass = 0
    var show_btn_call: String? = null
    var show_btn_music = 0
    var show_btn_timer = 0
    var show_btn_googleplay = 0
    var show_btn_step: String? = null
    var show_btn_contact = 0
    var show_btn_sms: String? = null
    var show_btn_style = 0
    var show_btn_heart: String? = null
    var show_btn_photo = 0
    var show_btn_oxygen = 0
    var show_btn_alipay = 0
    var show_btn_camera: String? = null
    var show_btn_flashlight = 0
    var show_btn_bloodpressure = 0
    var show_btn_sleep = 0
    var show_btn_sport_record = 0
    var show_btn_calculator = 0


    var support_multiple_change = 0
    var support_click_change = 0
    var support_dynamic_change = 0
    var support_compass = 0
    var show_compass_num = 0
    var show_weather: String? = null
    var open_click_1 = 0
    var open_click_2 = 0
    var open_click_3 = 0
    var open_click_4 = 0
    var open_action_1 = 0
    var open_action_2 = 0
    var open_action_3 = 0
    var show_connect_animation = 0
    var show_action = 0
    var show_am_or_pm = 0
    var show_sec = 0
    /**
     * showSignal() reads show_signal; this separate property only changes when the XML has a tag
     * spelled exactly showsignal.
     */
    var showsignal = 0
    var show_signal = 0
    var bg_btn_change = 0
    var bg_interval: String? = null
    var show_ampm_placeholer = 0
    var show_charge = 0
    var show_chinse_time = 0
    var chinse_time_x = 0
    var chinse_time_y = 0
    var chinse_time_src: String? = null
    var show_day = 0
    var show_month = 0
    var show_month_2 = 0
    var show_year = 0
    var show_state = 0
    var show_special_1: String? = null

    var special_1_position: String? = null
    var special_1_src: String? = null

    var show_step = 0
    var show_step_progress = 0


    var show_kcal = 0
    var show_kcal_progress = 0

    var show_km: String? = null
    var show_km_progress = 0


    var show_heart = 0
    var show_heart_progress = 0


    var show_power = 0
    var show_power_num = 0
    var show_power_progress = 0


    var show_oxygen = 0
    var show_oxygen_progress = 0

    var click_id_is_current = 0
    var need_split_hour = 0
    var need_split_day = 0
    var date_src: String? = null
    var date_x = 0
    var date_y = 0
    var date_day_splt_src: String? = null
    var date_year_splt_src: String? = null
    var date_month_splt_src: String? = null
    var date_rotate = 0
    var date_rotate_degree = 0
    var date_arc_center_x = 0
    var date_arc_center_y = 0
    var date_arc_type = 0
    var data_month_num: String? = null
    var data_day_num: String? = null
    var current_HourTen_Position: String? = null
    var current_HourGe_Position: String? = null
    var current_MinTen_Position: String? = null
    var current_MinGe_Position: String? = null
    var prev_HourTen_Position: String? = null
    var prev_HourGe_Position: String? = null
    var prev_MinTen_Position: String? = null
    var prev_MinGe_Position: String? = null
    var next_HourTen_Position: String? = null
    var next_HourGe_Position: String? = null
    var next_MinTen_Position: String? = null
    var next_MinGe_Position: String? = null
    var open_time_arc_show = 0
    var open_date_arc_show = 0
    var open_step_arc_show = 0
    var open_heart_arc_show = 0
    var open_kcal_arc_show = 0
    var open_power_arc_show = 0
    var open_km_arc_show = 0
    var open_oxygen_arc_show = 0
    var now_tem_x = 0
    var now_tem_y = 0
    var show_now_tem: String? = null
    var now_tem_show_type: String? = null
    var now_tem_arc_center_x = 0
    var now_tem_arc_center_y = 0
    var open_now_tem_arc_show = 0
    var now_tem_arc_type = 0

    /**
     * Sets path and fromAssets after the primary constructor has applied every default; no XML is
     * read here, so loadConfig must still be called with a stream.
     */
    constructor(path: String, fromAssets: Boolean = true) : this() {
        this.path = path
        Log.i("dialcfg", "file path : $path")
        this.fromAssets = fromAssets
    }

    /**
     * Reads the stream to its end and closes it in the finally block; XmlPullParserException or
     * IOException raised by the parser's own stepping escapes to the caller, while errors for a
     * single tag are swallowed.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun loadConfig(inputStream: InputStream) {
        // The factory is used with its default settings, so tag names come back exactly as
        // written, and the lookup below is case-sensitive.
        val factory = XmlPullParserFactory.newInstance()
        val xmlPullParser = factory.newPullParser()

        //读取数据
        xmlPullParser.setInput(InputStreamReader(inputStream))
        //获得事件
        var eventType = xmlPullParser.eventType

        // Stays false until the first start tag named DialConf. From then on, every start tag at
        // any depth is treated as a property name, including tags that appear after the DialConf
        // element has closed.
        var find = false
        // The try covers only the event loop, so the stream is closed once parsing has begun,
        // whether the loop finishes or throws.
        try {
            //判断事件不等于文档结束事件
            while (XmlPullParser.END_DOCUMENT != eventType) {
                // Only START_TAG events do any work; text, end tags and other events just advance
                // the loop.
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        val tagName = xmlPullParser.name
                        if (!find) {
                            // The DialConf tag itself is never looked up as a field. A second
                            // DialConf tag, met after find is set, goes to getDeclaredField,
                            // throws, and is ignored.
                            if (tagName == "DialConf") {
                                find = true
                            }
                        } else {
                            // Tags after <DialConf> are mapped onto fields of the same name
                            try {
                                // Looks only at fields declared in this class, by exact name. An
                                // unknown tag throws here before nextText is called, so the parser
                                // is not moved past its body and the loop then visits that tag's
                                // child elements as well.
                                val field = this.javaClass.getDeclaredField(tagName)

                                // nextText moves the parser to the matching END_TAG, so the next()
                                // call at the bottom of the loop steps past this element. For
                                // example, with <DialConf><time_x>12</time_x></DialConf>: DialConf
                                // sets find, time_x is found, "12" is read and converted to 12 for
                                // assignment, next() reaches the closing DialConf tag, and the
                                // loop then ends at END_DOCUMENT.
                                val content = xmlPullParser.nextText()

                                // Conversion depends on the field's Java type. Kotlin String and
                                // String? both map to java.lang.String, so text is assigned as is,
                                // and an empty element gives "". Int maps to the primitive int
                                // type and goes through Integer.valueOf. A field type with no
                                // branch is looked up but left unchanged.
                                when (field.type) {
                                    String::class.java -> field.set(this, content)
                                    // Integer.valueOf accepts an optional sign and decimal digits
                                    // only. For example, "-3" becomes -3, while "3.0" or " 3"
                                    // throws NumberFormatException, which the empty catch below
                                    // absorbs.
                                    java.lang.Integer.TYPE -> field.set(this, Integer.valueOf(content))
                                    java.lang.Float.TYPE -> field.set(this, java.lang.Float.valueOf(content))
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                //别忘了获取下一个事件
                eventType = xmlPullParser.next()
            }
        } finally {
            // Closed also when the parser throws.
            inputStream.close()
        }
    }


    /**
     * Like the other Int-flag predicates, this is true only for exactly 1, so the default 0 and
     * any other number give false.
     */
    fun supportDynamicChange(): Boolean {
        return support_dynamic_change == 1
    }

    fun supportClickChange(): Boolean {
        return support_click_change == 1
    }

    fun supportCompass(): Boolean {
        return support_compass == 1
    }

    fun supportScale(): Boolean {
        return support_scale == 1
    }

    /**
     * Putting the literal first makes the comparison null-safe: a missing show_weather tag leaves
     * null, which gives false.
     */
    fun showWeather(): Boolean {
        return "1" == show_weather
    }

    fun showSignal(): Boolean {
        return show_signal == 1
    }

    fun showCharge(): Boolean {
        return show_charge == 1
    }

    fun showDay(): Boolean {
        return show_day == 1
    }

    fun showMonth(): Boolean {
        return show_month == 1
    }

    fun showYear(): Boolean {
        return show_year == 1
    }

    /**
     * Returns year_digits_type unchanged, defaulting to 0 when no tag sets it; unlike its
     * neighbours, it is not turned into a Boolean.
     */
    fun showYearType(): Int {
        return year_digits_type
    }

    fun showLunar(): Boolean {
        return show_lunar == 1
    }

    fun showLunarYear(): Boolean {
        return show_lunar_year == 1
    }

    fun showStep(): Boolean {
        return show_step == 1
    }

    fun showCalories(): Boolean {
        return show_kcal == 1
    }

    fun showHeart(): Boolean {
        return show_heart == 1
    }

    fun showBattery(): Boolean {
        return show_power == 1
    }

    /**
     * Checks only show_special_1; the value must be exactly the text "1".
     */
    fun showSpecial(): Boolean {
        return "1" == show_special_1
    }

    /**
     * Independent of showBattery(): show_power_num and show_power are separate tags, so the number
     * can be enabled while the battery display itself is off.
     */
    fun showBatteryNum(): Boolean {
        return show_power_num == 1
    }

    fun showConnectAnimation(): Boolean {
        return show_connect_animation == 1
    }


    /**
     * dialtype 0 gives digital only, 1 gives pointer only (see isPointerSupport), 2 gives both,
     * and the default -1 or any other value gives neither.
     */
    fun isDigitalSupport(): Boolean {
        return dialtype == 0 || dialtype == 2
    }

    fun isPointerSupport(): Boolean {
        return dialtype == 1 || dialtype == 2
    }

    fun isPointerSecondSmoothScroll(): Boolean {
        return second_pointer_type == 1  //1：秒针是平滑走动
    }

    /**
     * Lists only identity, hierarchy and change-time properties; layout coordinates and image
     * sources are left out of the string.
     */
    override fun toString(): String {
        return "ClockConfig(path='$path', id='$id', name=$name, bg_type =$bg_type name_en=$name_en, level=$level, parent_id=$parent_id, next_id=$next_id, change_starttime=$change_starttime, change_endtime=$change_endtime)"
    }


    /**
     * The sense is inverted: need_reset_min defaults to 0, so this returns true unless the XML
     * sets need_reset_min to a non-zero integer.
     */
    fun isDigitalMinuteAutomatic(): Boolean {
        return need_reset_min == 0
    }

    /**
     * Follows the same inverted rule as isDigitalMinuteAutomatic(), but reads need_reset_sec.
     */
    fun isDigitalSecondAutomatic(): Boolean {
        return need_reset_sec == 0
    }

    /**
     * These one-line predicates follow the same rule: Int flags are compared with 1, String? flags
     * with "1", and null or unparsed values give false.
     */
    fun showBtnCalories() = show_btn_calories == 1
    fun showBtnSetting() = show_btn_setting == 1
    /**
     * show_btn_heart is a String?, so only the exact text "1" enables this, while a tag such as
     * <show_btn_heart>01</show_btn_heart> leaves it false.
     */
    fun enableHeartClick() = "1" == show_btn_heart
    fun stepEnableClick() = "1" == show_btn_step
    fun showBtnWeather() = show_btn_weather == 1
    fun showMusic() = show_btn_music == 1
    /**
     * is12() and showAmPm() both read show_am_or_pm, so they always return the same value.
     */
    fun is12() = show_am_or_pm == 1
    fun showAmPm() = show_am_or_pm == 1
    fun supportBtnChange() = bg_btn_change == 1
    /**
     * Returns the raw index, defaulting to 0. It is separate from supportBtnChange(), which reads
     * bg_btn_change.
     */
    fun getBgBtnIndex() = bg_btn_index
    fun showAlarm() = show_btn_alarm == 1
    /**
     * True when at least one of the five show_stricker flags equals 1; it says nothing about which
     * sticker sources or positions were loaded.
     */
    fun showStricker() = (show_stricker_1 == 1 || show_stricker_2 == 1
            || show_stricker_3 == 1 || show_stricker_4 == 1 || show_stricker_5 == 1)

    /**
     * Defaults to false, because compass_show_detail_degree starts at 0.
     */
    fun compassShowDetailDegree(): Boolean {
        return compass_show_detail_degree == 1 //1：显示，0：不显示
    }

    /**
     * bg_is_customize is a String?, so only the exact text "1" counts, and a missing tag gives
     * false.
     */
    fun supportBgCustomize(): Boolean {
        return "1" == bg_is_customize
    }

    /**
     * Defaults to false, because time_splt_need_jump starts at 0 and only exactly 1 counts.
     */
    fun timeSplitNeedJump(): Boolean {
        return time_splt_need_jump == 1
    }


}
