/*
 * Builds every endpoint URL once, when the class loads, from three JVM system properties. Host and
 * port make SERVER, SERVER makes the private API prefix, and each endpoint adds one path segment
 * to that prefix. Callers read a finished constant here instead of joining strings themselves. All
 * of these are static finals fixed at class initialization, so a property must be set before the
 * class is first used. Changing a property later has no effect on any value here.
 */
package com.garnera.lewei.app;

/**
 * The platform's address and the path of each of its endpoints. The address is a setting: the system
 * properties {@code lewei.host} and {@code lewei.port}, this machine by default. The platform
 * stand-in (stubs/server) answers at these same paths.
 */
public final class AppConfig {
    /**
     * Boolean.getBoolean is true only when the property exists and equals "true", ignoring case;
     * an unset property or any other text gives false.
     */
    public static final boolean DEBUG = Boolean.getBoolean("lewei.debug");
    public static final String HOST = System.getProperty("lewei.host", "127.0.0.1");
    /**
     * Integer.getInteger falls back to 18080 when the property is unset or is not a valid decimal
     * integer, so a mistyped port quietly gives the default instead of an error.
     */
    public static final int PORT = Integer.getInteger("lewei.port", 18080);
    public static final String SERVER = "http://" + HOST + ":" + PORT;
    /**
     * DOMAIN and the single element of PRE_RESOLVE_HOST start out as HOST itself, so all three
     * name the same host; a different domain needs its own property here.
     */
    public static final String DOMAIN = HOST;
    public static final String[] PRE_RESOLVE_HOST = {HOST};
    private static final String API = SERVER + "/api/";

    /**
     * Every endpoint has the same form: API plus one lowercase snake_case segment with no leading
     * or trailing slash. A new endpoint is one more line in that form.
     */
    public static final String CAR_LOCATION_URL = API + "car_location";
    public static final String ACTIVATE_EQUIPMENTS = API + "activate_equipments";
    public static final String AUTHENTICATE_ACCOUNT = API + "authenticate_account";
    public static final String BIND_CLIENT = API + "bind_client";
    public static final String CHECK_APP_UPDATE = API + "check_app_update";
    public static final String CHECK_H5_UPDATE = API + "check_h5_update";
    public static final String CHECK_SMS_CODE = API + "check_sms_code";
    public static final String DISPOSE_ALARM = API + "dispose_alarm";
    public static final String FETCH_WITHOUT_PARAMS = API + "fetch_without_params";
    public static final String GET_INT_DATA = API + "get_int_data";
    public static final String GET_INT_DATA_BY_TYPE = API + "get_int_data_by_type";
    public static final String LOGIN = API + "login";
    public static final String LOGIN_WITH_PASSWORD = API + "login_with_password";
    public static final String MARK_MESSAGE_READ = API + "mark_message_read";
    public static final String QUERY_ADVERTS = API + "query_adverts";
    public static final String QUERY_ALARM_LIST = API + "query_alarm_list";
    public static final String QUERY_ALARM_TYPES = API + "query_alarm_types";
    public static final String QUERY_ATTENTION_BY_IMEI = API + "query_attention_by_imei";
    public static final String QUERY_ATTENTION_LIST = API + "query_attention_list";
    public static final String QUERY_BANNERS = API + "query_banners";
    public static final String QUERY_CAR_INFO = API + "query_car_info";
    public static final String QUERY_CAR_INFO_WITH_EQU = API + "query_car_info_with_equ";
    public static final String QUERY_CAR_INSTRUCTION = API + "query_car_instruction";
    public static final String QUERY_CAR_LIST = API + "query_car_list";
    public static final String QUERY_CAR_LOCATION = API + "query_car_location";
    public static final String QUERY_CAR_LOCATION_BY_IMEI = API + "query_car_location_by_imei";
    public static final String QUERY_CORP_LIST = API + "query_corp_list";
    public static final String QUERY_DAY_POINTS = API + "query_day_points";
    public static final String QUERY_DEFAULT_EQUIPMENT = API + "query_default_equipment";
    public static final String QUERY_EQUIPMENT_LIST = API + "query_equipment_list";
    public static final String QUERY_EQUIPMENT_POSITION = API + "query_equipment_position";
    public static final String QUERY_GROUPS = API + "query_groups";
    public static final String QUERY_GROUPS_BY_CORP = API + "query_groups_by_corp";
    public static final String QUERY_GROUP_MONTH = API + "query_group_month";
    public static final String QUERY_HARNESS_LIST = API + "query_harness_list";
    public static final String QUERY_HOME_CAR = API + "query_home_car";
    public static final String QUERY_IMEI_INFO = API + "query_imei_info";
    public static final String QUERY_LIST = API + "query_list";
    public static final String QUERY_LOAN_LIST = API + "query_loan_list";
    public static final String QUERY_LONG_PARK_ADDRESS = API + "query_long_park_address";
    public static final String QUERY_MENU = API + "query_menu";
    public static final String QUERY_OVER_SPEED = API + "query_over_speed";
    public static final String QUERY_PERSONAL_INFO = API + "query_personal_info";
    public static final String QUERY_PUBLIC_GROUP = API + "query_public_group";
    public static final String QUERY_PUSH_INFO = API + "query_push_info";
    public static final String QUERY_SETTING_ROLE = API + "query_setting_role";
    public static final String QUERY_SETUP_BY_IMEI = API + "query_setup_by_imei";
    public static final String QUERY_ZL_INFO = API + "query_zl_info";
    public static final String REFRESH_DATA = API + "refresh_data";
    public static final String REPORT_EQUIPMENT_FAULT = API + "report_equipment_fault";
    public static final String REPORT_EQUIPMENT_POSITION = API + "report_equipment_position";
    public static final String REQUEST_STATUS = API + "request_status";
    public static final String SAVE_HARNESS_INFO = API + "save_harness_info";
    public static final String SAVE_MONITOR_SETTING = API + "save_monitor_setting";
    public static final String SCAN_IMAGE = API + "scan_image";
    public static final String SET_ALARM_INSTRUCTION = API + "set_alarm_instruction";
    public static final String SET_CAR_CUTOFF = API + "set_car_cutoff";
    public static final String SET_CAR_ON_OFF = API + "set_car_on_off";
    public static final String SET_DEFAULT_EQUIPMENT = API + "set_default_equipment";
    public static final String SET_OVER_SPEED = API + "set_over_speed";
    public static final String SUBMIT_FEEDBACK = API + "submit_feedback";
    public static final String UNBIND_CLIENT = API + "unbind_client";
    public static final String UNBIND_EQUIPMENT = API + "unbind_equipment";
    public static final String UPDATE_ALARM_SETTINGS = API + "update_alarm_settings";
    public static final String UPDATE_CAR_OPTIONS = API + "update_car_options";
    public static final String UPDATE_HARNESS_INFO = API + "update_harness_info";
    public static final String UPGRADE_EQUIPMENT = API + "upgrade_equipment";
    public static final String UPLOAD_IMAGE = API + "upload_image";
    public static final String VERIFY_PASSWORD = API + "verify_password";
    public static final String VERIFY_SMS = API + "verify_sms";
}
