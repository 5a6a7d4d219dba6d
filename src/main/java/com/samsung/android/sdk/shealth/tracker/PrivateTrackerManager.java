/*
 * Looks up tracker entries published through TrackerContract's content provider and opens their
 * screens in the package named by SHEALTH_PACKAGE_NAME. Each public lookup and launch method first
 * asks Shealth whether feature 3 is enabled. When that check fails or throws
 * IllegalStateException, the method returns an empty or null result, or does nothing. Ids given to
 * callers carry the DUMMY_PACKAGE_NAME prefix; incoming ids go through ConvertingTable and
 * removeDummyPackageName before any query or intent uses them. getServiceImpl is the single-row
 * query behind getServiceInfo, getTrackerInfo and both deprecated startActivity overloads, while
 * startActivity2 launches through a deep-link URI built by make. The constructor stores the
 * validated application context in mContext, and every later call reads it.
 */
package com.samsung.android.sdk.shealth.tracker;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.sdk.shealth.Shealth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Package-private and holds no per-call state beyond mContext and mPackageName, so one instance
 * can serve repeated lookups and launches.
 */
class PrivateTrackerManager {
    /**
     * Action written into every tracker intent built by the deprecated startActivity overloads,
     * replacing any action the caller's intent already had.
     */
    private static final String ACTION_SERVICE_LAUNCH = "com.samsung.android.app.shealth.intent.action.SERVICE_LAUNCH";
    public static final String APP_MAIN = "com.samsung.android.shealth.app.main";
    /**
     * Prefix that addDummyPackageName puts on provider ids before they reach callers and that
     * removeDummyPackageName takes off before queries. For example, the provider row
     * "tracker.pedometer" is handed out as TRACKER_PEDOMETER.
     */
    private static final String DUMMY_PACKAGE_NAME = "com.samsung.android.shealth.";
    private static final String EXTRA_KEY_CALLING_COMPONENT_NAME = "calling_component_name";
    private static final String EXTRA_KEY_CALLING_PACKAGE_NAME = "calling_package_name";
    private static final String EXTRA_KEY_LAUNCH_BY_SDK = "launch_by_sdk";
    private static final String EXTRA_KEY_LAUNCH_INTENT = "launch_intent";
    private static final String EXTRA_KEY_TARGET_PACKAGE_NAME = "target_package_name";
    /**
     * Extra key under which the deprecated overloads pass the unprefixed tracker id to the
     * launched activity.
     */
    private static final String EXTRA_KEY_TARGET_TRACKER_ID = "target_service_controller_id";
    /**
     * Landing menu that the deprecated overloads put into the intent only when the caller's intent
     * has no LAUNCH_OPTION_KEY_LANDING_MENU extra of its own.
     */
    private static final String EXTRA_VALUE_SERVICE_MENU_TRACK = "track";
    /**
     * Extra key naming the screen to open inside the tracker. The LAUNCH_OPTION_VALUE_* constants
     * below are its values and also the values startActivity2 accepts as targetMenu.
     */
    public static final String LAUNCH_OPTION_KEY_LANDING_MENU = "destination_menu";
    public static final String LAUNCH_OPTION_KEY_RECORD_ID = "record_id";
    public static final String LAUNCH_OPTION_VALUE_ACCESSORIES = "accessories";
    public static final String LAUNCH_OPTION_VALUE_ARTICLE = "article";
    public static final String LAUNCH_OPTION_VALUE_AUTO_PAUSE = "auto_pause";
    public static final String LAUNCH_OPTION_VALUE_DASHBOARD = "dashboard";
    /**
     * startActivity2 uses this for a null targetMenu and then sends LAUNCH_OPTION_VALUE_TRACK in
     * its place. The comparison ignores case, so "DEFAULT" is handled the same way.
     */
    public static final String LAUNCH_OPTION_VALUE_DEFAULT = "default";
    public static final String LAUNCH_OPTION_VALUE_DISCOVERY = "discovery";
    public static final String LAUNCH_OPTION_VALUE_DISCOVERY_USER_AGREEMENT = "discovery.user_agreement";
    /**
     * Also the value ConvertingTable returns for the alias "track_manual", so that alias reaches
     * the deep link as "input_data".
     */
    public static final String LAUNCH_OPTION_VALUE_INPUT_DATA = "input_data";
    public static final String LAUNCH_OPTION_VALUE_MANAGEITEMS = "manageitems";
    public static final String LAUNCH_OPTION_VALUE_MANAGEITEMS_GOALS = "manageitems.goals";
    public static final String LAUNCH_OPTION_VALUE_MANAGEITEMS_PROGRAMS = "manageitems.programs";
    public static final String LAUNCH_OPTION_VALUE_MANAGEITEMS_TRACKERS = "manageitems.trackers";
    public static final String LAUNCH_OPTION_VALUE_ME = "me";
    public static final String LAUNCH_OPTION_VALUE_MYPAGE = "mypage";
    public static final String LAUNCH_OPTION_VALUE_PACER = "pacer";
    public static final String LAUNCH_OPTION_VALUE_PARTNER_APPS = "partnerapps";
    public static final String LAUNCH_OPTION_VALUE_RECORD = "record";
    public static final String LAUNCH_OPTION_VALUE_REWARD = "reward";
    public static final String LAUNCH_OPTION_VALUE_ROUTE = "route";
    public static final String LAUNCH_OPTION_VALUE_SETTINGS = "setting";
    public static final String LAUNCH_OPTION_VALUE_SETTINGS_ABOUT_S_HEALTH = "settings.about";
    public static final String LAUNCH_OPTION_VALUE_SETTINGS_ACCOUNT = "settings.account";
    public static final String LAUNCH_OPTION_VALUE_SETTINGS_CONNECTED_SERVICE = "settings.connectedservice";
    public static final String LAUNCH_OPTION_VALUE_SETTINGS_DATA_PERMISSION = "settings.datapermissions";
    public static final String LAUNCH_OPTION_VALUE_SETTINGS_DETECT_WORKOUTS = "settings.detectworkouts";
    public static final String LAUNCH_OPTION_VALUE_SETTINGS_HELP = "settings.help";
    public static final String LAUNCH_OPTION_VALUE_SETTINGS_NOTIFICATIONS = "settings.notifications";
    public static final String LAUNCH_OPTION_VALUE_SETTINGS_PASSWORD = "settings.password";
    public static final String LAUNCH_OPTION_VALUE_SETTINGS_RESET_DATA = "settings.resetdata";
    public static final String LAUNCH_OPTION_VALUE_SETTINGS_TOGETHER = "settings.together";
    public static final String LAUNCH_OPTION_VALUE_SETTINGS_UNITS = "settings.units";
    public static final String LAUNCH_OPTION_VALUE_TARGET = "target";
    public static final String LAUNCH_OPTION_VALUE_TODAY = "today";
    public static final String LAUNCH_OPTION_VALUE_TOGETHER = "together";
    public static final String LAUNCH_OPTION_VALUE_TRACK = "track";
    public static final String LAUNCH_OPTION_VALUE_TREND = "trend";
    private static final String LAUNCH_OPTION_VALUE_VIEW_DATA_TYPE = "view/data_type";
    private static final String RESULT_ERROR = "error sdk startActivity";
    /**
     * Package whose provider rows are selected through the package_name column and whose
     * activities are launched. getApplicationInfo on this name also serves as the installed check,
     * throwing NameNotFoundException when the package is absent.
     */
    private static final String SHEALTH_PACKAGE_NAME = "com.sec.android.app.shealth";
    private static final String TAG = "TrackerManager";
    /**
     * Full tracker ids as callers see them, each starting with DUMMY_PACKAGE_NAME. Lookups compare
     * the stripped form to tile_controller_id with equals, so the whole remainder, including any
     * trailing digits, has to match the stored id character for character.
     */
    public static final String TRACKER_AEROBIC = "com.samsung.android.shealth.tracker.sport_aerobic_12001";
    public static final String TRACKER_ALPINE_SKIING = "com.samsung.android.shealth.tracker.sport_alpine_skiing_16008";
    public static final String TRACKER_AMERICAN_FOOTBALL = "com.samsung.android.shealth.tracker.sport_american_football_4006";
    public static final String TRACKER_AQUAROBICS = "com.samsung.android.shealth.tracker.sport_aquarobics_14002";
    public static final String TRACKER_ARCHERY = "com.samsung.android.shealth.tracker.sport_archery_11004";
    public static final String TRACKER_ARM_CURL = "com.samsung.android.shealth.tracker.sport_arm_curl_10026";
    public static final String TRACKER_ARM_EXTENSION = "com.samsung.android.shealth.tracker.sport_arm_extension_10027";
    public static final String TRACKER_BACKPACKING = "com.samsung.android.shealth.tracker.sport_backpacking_13003";
    public static final String TRACKER_BACK_EXTENSION = "com.samsung.android.shealth.tracker.sport_back_extension_10017";
    public static final String TRACKER_BADMINTON = "com.samsung.android.shealth.tracker.sport_badminton_6003";
    public static final String TRACKER_BALLET = "com.samsung.android.shealth.tracker.sport_ballet_8001";
    public static final String TRACKER_BALLROOM_DANCE = "com.samsung.android.shealth.tracker.sport_ballroom_dance_8003";
    public static final String TRACKER_BASEBALL = "com.samsung.android.shealth.tracker.sport_baseball_2001";
    public static final String TRACKER_BASKETBALL = "com.samsung.android.shealth.tracker.sport_basketball_4003";
    public static final String TRACKER_BEACH_VOLLEYBALL = "com.samsung.android.shealth.tracker.sport_beach_volleyball_5002";
    public static final String TRACKER_BENCH_PRESS = "com.samsung.android.shealth.tracker.sport_bench_press_10011";
    public static final String TRACKER_BLOOD_GLUCOSE = "com.samsung.android.shealth.tracker.bloodglucose";
    public static final String TRACKER_BLOOD_PRESSURE = "com.samsung.android.shealth.tracker.bloodpressure";
    public static final String TRACKER_BOWLING = "com.samsung.android.shealth.tracker.sport_bowling_3003";
    public static final String TRACKER_BOXING = "com.samsung.android.shealth.tracker.sport_boxing_7002";
    public static final String TRACKER_BURPEE_TEST = "com.samsung.android.shealth.tracker.sport_burpee_test_10010";
    public static final String TRACKER_CAFFEINE = "com.samsung.android.shealth.tracker.caffeine";
    public static final String TRACKER_CANOEING = "com.samsung.android.shealth.tracker.sport_canoeing_14003";
    public static final String TRACKER_CIRCUIT_TRAINING = "com.samsung.android.shealth.tracker.sport_circuit_training_10007";
    public static final String TRACKER_CRICKET = "com.samsung.android.shealth.tracker.sport_cricket_2003";
    public static final String TRACKER_CROSS_COUNTRY_SKIING = "com.samsung.android.shealth.tracker.sport_cross_country_skiing_16001";
    public static final String TRACKER_CRUNCH = "com.samsung.android.shealth.tracker.sport_crunch_10023";
    public static final String TRACKER_CYCLING = "com.samsung.android.shealth.tracker.sport_cycling";
    public static final String TRACKER_DANCING = "com.samsung.android.shealth.tracker.sport_dancing_8002";
    public static final String TRACKER_DEADLIFT = "com.samsung.android.shealth.tracker.sport_deadlift_10019";
    public static final String TRACKER_ELLIPTICAL_TRAINER = "com.samsung.android.shealth.tracker.sport_elliptical_trainer_15006";
    public static final String TRACKER_EXERCISE_BIKE = "com.samsung.android.shealth.tracker.sport_exercise_bike_15003";
    public static final String TRACKER_FIELD_HOCKEY = "com.samsung.android.shealth.tracker.sport_field_hockey_4001";
    public static final String TRACKER_FLOOR = "com.samsung.android.shealth.tracker.floor";
    public static final String TRACKER_FOOD = "com.samsung.android.shealth.tracker.food";
    public static final String TRACKER_FOOTBALL = "com.samsung.android.shealth.tracker.sport_football_4004";
    public static final String TRACKER_FRISBEE = "com.samsung.android.shealth.tracker.sport_frisbee_11008";
    public static final String TRACKER_FRONT_RAISE = "com.samsung.android.shealth.tracker.sport_front_raise_10021";
    public static final String TRACKER_GOLF = "com.samsung.android.shealth.tracker.sport_golf_3001";
    public static final String TRACKER_HANDBALL = "com.samsung.android.shealth.tracker.sport_handball_4005";
    public static final String TRACKER_HANG_GLIDING = "com.samsung.android.shealth.tracker.sport_hang_gliding_11002";
    public static final String TRACKER_HEART_RATE = "com.samsung.android.shealth.tracker.heartrate";
    public static final String TRACKER_HIKING = "com.samsung.android.shealth.tracker.sport_hiking";
    public static final String TRACKER_HORSEBACK_RIDING = "com.samsung.android.shealth.tracker.sport_horseback_riding_11005";
    public static final String TRACKER_HULA_HOOPING = "com.samsung.android.shealth.tracker.sport_hula_hooping_10003";
    public static final String TRACKER_ICE_DANCING = "com.samsung.android.shealth.tracker.sport_ice_dancing_16003";
    public static final String TRACKER_ICE_HOCKEY = "com.samsung.android.shealth.tracker.sport_ice_hockey_16006";
    public static final String TRACKER_ICE_SKATING = "com.samsung.android.shealth.tracker.sport_ice_skating_16004";
    public static final String TRACKER_INLINE_SKATING = "com.samsung.android.shealth.tracker.sport_inline_skating_11001";
    public static final String TRACKER_KAYAKING = "com.samsung.android.shealth.tracker.sport_kayaking_14007";
    public static final String TRACKER_KITE_SURFING = "com.samsung.android.shealth.tracker.sport_kite_surfing_14008";
    public static final String TRACKER_LATERAL_RAISE = "com.samsung.android.shealth.tracker.sport_lateral_raise_10022";
    public static final String TRACKER_LAT_PULL_DOWN = "com.samsung.android.shealth.tracker.sport_lat_pull_down_10018";
    public static final String TRACKER_LEG_CURL = "com.samsung.android.shealth.tracker.sport_leg_curl_10016";
    public static final String TRACKER_LEG_EXTENSION = "com.samsung.android.shealth.tracker.sport_leg_extension_10015";
    public static final String TRACKER_LEG_PRESS = "com.samsung.android.shealth.tracker.sport_leg_press_10014";
    public static final String TRACKER_LEG_RAISE = "com.samsung.android.shealth.tracker.sport_leg_raise_10024";
    public static final String TRACKER_LUNGE = "com.samsung.android.shealth.tracker.sport_lunge_10013";
    public static final String TRACKER_MARTIAL_ARTS = "com.samsung.android.shealth.tracker.sport_martial_arts_7003";
    public static final String TRACKER_MOUNTAIN_BIKING = "com.samsung.android.shealth.tracker.sport_mountain_biking_13004";
    public static final String TRACKER_MOUNTAIN_CLIMBER = "com.samsung.android.shealth.tracker.sport_mountain_climber_10008";
    public static final String TRACKER_ORIENTEERING = "com.samsung.android.shealth.tracker.sport_orienteering_13005";
    public static final String TRACKER_PEDOMETER = "com.samsung.android.shealth.tracker.pedometer";
    public static final String TRACKER_PILATES = "com.samsung.android.shealth.tracker.sport_pilates_9001";
    public static final String TRACKER_PLANK = "com.samsung.android.shealth.tracker.sport_plank_10025";
    public static final String TRACKER_PULL_UP = "com.samsung.android.shealth.tracker.sport_pull_up_10005";
    public static final String TRACKER_PUSH_UP = "com.samsung.android.shealth.tracker.sport_push_up_10004";
    public static final String TRACKER_RACQUETBALL = "com.samsung.android.shealth.tracker.sport_racquetball_6005";
    public static final String TRACKER_RAFTING = "com.samsung.android.shealth.tracker.sport_rafting_14009";
    public static final String TRACKER_ROCK_CLIMBING = "com.samsung.android.shealth.tracker.sport_rock_climbing_13002";
    public static final String TRACKER_ROLLER_SKATING = "com.samsung.android.shealth.tracker.sport_roller_skating_11009";
    public static final String TRACKER_ROWING = "com.samsung.android.shealth.tracker.sport_rowing_14010";
    public static final String TRACKER_ROWING_MACHINE = "com.samsung.android.shealth.tracker.sport_rowing_machine_15004";
    public static final String TRACKER_RUGBY = "com.samsung.android.shealth.tracker.sport_rugby_4002";
    public static final String TRACKER_RUNNING = "com.samsung.android.shealth.tracker.sport_running";
    public static final String TRACKER_SAILING = "com.samsung.android.shealth.tracker.sport_sailing_14004";
    public static final String TRACKER_SEARCH = "com.samsung.android.shealth.tracker.search";
    public static final String TRACKER_SHOULDER_PRESS = "com.samsung.android.shealth.tracker.sport_shoulder_press_10020";
    public static final String TRACKER_SIT_UP = "com.samsung.android.shealth.tracker.sport_sit_up_10006";
    public static final String TRACKER_SKIING = "com.samsung.android.shealth.tracker.sport_missport_skiing_16002";
    public static final String TRACKER_SKINDIVING_SCUBA_DIVING = "com.samsung.android.shealth.tracker.sport_skindiving__scuba_diving_14005";
    public static final String TRACKER_SKIPPING = "com.samsung.android.shealth.tracker.sport_skipping_10002";
    public static final String TRACKER_SLEEP = "com.samsung.android.shealth.tracker.sleep";
    public static final String TRACKER_SNORKELING = "com.samsung.android.shealth.tracker.sport_snorkeling_14006";
    public static final String TRACKER_SNOWBOARDING = "com.samsung.android.shealth.tracker.sport_snowboarding_16007";
    public static final String TRACKER_SNOW_SHOEING = "com.samsung.android.shealth.tracker.sport_snow_shoeing_16009";
    public static final String TRACKER_SOFTBALL = "com.samsung.android.shealth.tracker.sport_softball_2002";
    public static final String TRACKER_SPO2 = "com.samsung.android.shealth.tracker.spo2";
    /**
     * getAvailableTrackers leaves this id and TRACKER_SPORT_OTHERS out of its listing through two
     * tile_controller_id != conditions. getServiceImpl can still return either of them.
     */
    public static final String TRACKER_SPORT_MISC = "com.samsung.android.shealth.tracker.sport_misc";
    public static final String TRACKER_SPORT_OTHERS = "com.samsung.android.shealth.tracker.sport_others";
    public static final String TRACKER_SQUASH = "com.samsung.android.shealth.tracker.sport_squash_6001";
    public static final String TRACKER_SQUAT = "com.samsung.android.shealth.tracker.sport_squat_10012";
    public static final String TRACKER_STAR_JUMP = "com.samsung.android.shealth.tracker.sport_star_jump_10009";
    public static final String TRACKER_STEP_MACHINE = "com.samsung.android.shealth.tracker.sport_step_machine_15001";
    public static final String TRACKER_STRESS = "com.samsung.android.shealth.tracker.stress";
    public static final String TRACKER_STRETCHING = "com.samsung.android.shealth.tracker.sport_stretching_10001";
    public static final String TRACKER_SWIMMING = "com.samsung.android.shealth.tracker.sport_swimming_14001";
    public static final String TRACKER_TABLE_TENNIS = "com.samsung.android.shealth.tracker.sport_table_tennis_6004";
    public static final String TRACKER_TENNIS = "com.samsung.android.shealth.tracker.sport_tennis_6002";
    public static final String TRACKER_THERMO_HYGROMETER = "com.samsung.android.shealth.tracker.thermohygrometer";
    public static final String TRACKER_TREADMILL = "com.samsung.android.shealth.tracker.sport_treadmill_15005";
    public static final String TRACKER_UV = "com.samsung.android.shealth.tracker.uv";
    public static final String TRACKER_VOLLEYBALL = "com.samsung.android.shealth.tracker.sport_volleyball_5001";
    public static final String TRACKER_WALKING = "com.samsung.android.shealth.tracker.sport_walking";
    public static final String TRACKER_WATER = "com.samsung.android.shealth.tracker.water";
    public static final String TRACKER_WATER_SKIING = "com.samsung.android.shealth.tracker.sport_water_skiing_14013";
    public static final String TRACKER_WEIGHT = "com.samsung.android.shealth.tracker.weight";
    public static final String TRACKER_WEIGHT_MACHINE = "com.samsung.android.shealth.tracker.sport_weight_machine_15002";
    public static final String TRACKER_WINDSURFING = "com.samsung.android.shealth.tracker.sport_windsurfing_14011";
    public static final String TRACKER_YACHTING = "com.samsung.android.shealth.tracker.sport_yachting_14012";
    public static final String TRACKER_YOGA = "com.samsung.android.shealth.tracker.sport_yoga_9002";
    /**
     * Type value required by getAvailableTrackers' selection. getServiceImpl does not filter on
     * type, so it can also return GOAL, PROGRAM or APP rows.
     */
    private static final String TYPE_TRACKER = "TRACKER";
    /**
     * Pieces of the deep link assembled by make. URI_PATH becomes the single path segment, and the
     * remaining constants become query parameter names, plus the fixed action value.
     */
    private static final String URI_ACTION = "action";
    private static final String URI_ACTION_VALUE = "view";
    private static final String URI_AUTHORITY = "shealth.samsung.com";
    private static final String URI_DESTINATION = "destination";
    private static final String URI_PATH = "deepLink";
    private static final String URI_SCHEME = "https";
    private static final String URI_SC_ID = "sc_id";
    /**
     * Caller's package name, captured in the constructor, which rejects a null or empty value.
     */
    private String mPackageName = null;
    /**
     * Application context, assigned only after every constructor check passes. Queries,
     * subscriptions, startActivity2 and the Activity-less startActivity all run through it.
     */
    private Context mContext;

    /**
     * Maps short sport names such as "tracker.sport_yoga" to full ids such as TRACKER_YOGA, so
     * callers may pass either form. The map is filled once in the static initializer and only read
     * afterwards.
     */
    private static class ConvertingTable {
        private static final Map<String, String> sSportMap = new HashMap<String, String>();

        static {
            // Keys have neither the DUMMY_PACKAGE_NAME prefix nor the trailing digits of their
            // values. For example, "tracker.sport_golf" becomes TRACKER_GOLF, which
            // removeDummyPackageName later turns into "tracker.sport_golf_3001".
            sSportMap.put("tracker.sport_aerobic", TRACKER_AEROBIC);
            sSportMap.put("tracker.sport_alpine_skiing", TRACKER_ALPINE_SKIING);
            sSportMap.put("tracker.sport_american_football", TRACKER_AMERICAN_FOOTBALL);
            sSportMap.put("tracker.sport_aquarobics", TRACKER_AQUAROBICS);
            sSportMap.put("tracker.sport_archery", TRACKER_ARCHERY);
            sSportMap.put("tracker.sport_arm_curl", TRACKER_ARM_CURL);
            sSportMap.put("tracker.sport_arm_extension", TRACKER_ARM_EXTENSION);
            sSportMap.put("tracker.sport_back_extension", TRACKER_BACK_EXTENSION);
            sSportMap.put("tracker.sport_backpacking", TRACKER_BACKPACKING);
            sSportMap.put("tracker.sport_badminton", TRACKER_BADMINTON);
            sSportMap.put("tracker.sport_ballet", TRACKER_BALLET);
            sSportMap.put("tracker.sport_ballroom_dance", TRACKER_BALLROOM_DANCE);
            sSportMap.put("tracker.sport_baseball", TRACKER_BASEBALL);
            sSportMap.put("tracker.sport_basketball", TRACKER_BASKETBALL);
            sSportMap.put("tracker.sport_beach_volleyball", TRACKER_BEACH_VOLLEYBALL);
            sSportMap.put("tracker.sport_bench_press", TRACKER_BENCH_PRESS);
            sSportMap.put("tracker.sport_bowling", TRACKER_BOWLING);
            sSportMap.put("tracker.sport_boxing", TRACKER_BOXING);
            sSportMap.put("tracker.sport_burpee_test", TRACKER_BURPEE_TEST);
            sSportMap.put("tracker.sport_canoeing", TRACKER_CANOEING);
            sSportMap.put("tracker.sport_circuit_training", TRACKER_CIRCUIT_TRAINING);
            sSportMap.put("tracker.sport_cricket", TRACKER_CRICKET);
            sSportMap.put("tracker.sport_cross_country_skiing", TRACKER_CROSS_COUNTRY_SKIING);
            sSportMap.put("tracker.sport_crunch", TRACKER_CRUNCH);
            sSportMap.put("tracker.sport_dancing", TRACKER_DANCING);
            sSportMap.put("tracker.sport_deadlift", TRACKER_DEADLIFT);
            sSportMap.put("tracker.sport_elliptical_trainer", TRACKER_ELLIPTICAL_TRAINER);
            sSportMap.put("tracker.sport_exercise_bike", TRACKER_EXERCISE_BIKE);
            sSportMap.put("tracker.sport_field_hockey", TRACKER_FIELD_HOCKEY);
            sSportMap.put("tracker.sport_football", TRACKER_FOOTBALL);
            sSportMap.put("tracker.sport_frisbee", TRACKER_FRISBEE);
            sSportMap.put("tracker.sport_front_raise", TRACKER_FRONT_RAISE);
            sSportMap.put("tracker.sport_golf", TRACKER_GOLF);
            sSportMap.put("tracker.sport_handball", TRACKER_HANDBALL);
            sSportMap.put("tracker.sport_hang_gliding", TRACKER_HANG_GLIDING);
            sSportMap.put("tracker.sport_horseback_riding", TRACKER_HORSEBACK_RIDING);
            sSportMap.put("tracker.sport_hula_hooping", TRACKER_HULA_HOOPING);
            sSportMap.put("tracker.sport_ice_dancing", TRACKER_ICE_DANCING);
            sSportMap.put("tracker.sport_ice_hockey", TRACKER_ICE_HOCKEY);
            sSportMap.put("tracker.sport_ice_skating", TRACKER_ICE_SKATING);
            sSportMap.put("tracker.sport_inline_skating", TRACKER_INLINE_SKATING);
            sSportMap.put("tracker.sport_kayaking", TRACKER_KAYAKING);
            sSportMap.put("tracker.sport_kite_surfing", TRACKER_KITE_SURFING);
            sSportMap.put("tracker.sport_lat_pull_down", TRACKER_LAT_PULL_DOWN);
            sSportMap.put("tracker.sport_lateral_raise", TRACKER_LATERAL_RAISE);
            sSportMap.put("tracker.sport_leg_curl", TRACKER_LEG_CURL);
            sSportMap.put("tracker.sport_leg_extension", TRACKER_LEG_EXTENSION);
            sSportMap.put("tracker.sport_leg_press", TRACKER_LEG_PRESS);
            sSportMap.put("tracker.sport_leg_raise", TRACKER_LEG_RAISE);
            sSportMap.put("tracker.sport_lunge", TRACKER_LUNGE);
            sSportMap.put("tracker.sport_martial_arts", TRACKER_MARTIAL_ARTS);
            sSportMap.put("tracker.sport_mountain_biking", TRACKER_MOUNTAIN_BIKING);
            sSportMap.put("tracker.sport_mountain_climber", TRACKER_MOUNTAIN_CLIMBER);
            sSportMap.put("tracker.sport_orienteering", TRACKER_ORIENTEERING);
            sSportMap.put("tracker.sport_pilates", TRACKER_PILATES);
            sSportMap.put("tracker.sport_plank", TRACKER_PLANK);
            sSportMap.put("tracker.sport_push_up", TRACKER_PUSH_UP);
            sSportMap.put("tracker.sport_pull_up", TRACKER_PULL_UP);
            sSportMap.put("tracker.sport_racquetball", TRACKER_RACQUETBALL);
            sSportMap.put("tracker.sport_rafting", TRACKER_RAFTING);
            sSportMap.put("tracker.sport_rock_climbing", TRACKER_ROCK_CLIMBING);
            sSportMap.put("tracker.sport_roller_skating", TRACKER_ROLLER_SKATING);
            sSportMap.put("tracker.sport_rowing", TRACKER_ROWING);
            sSportMap.put("tracker.sport_rowing_machine", TRACKER_ROWING_MACHINE);
            sSportMap.put("tracker.sport_rugby", TRACKER_RUGBY);
            sSportMap.put("tracker.sport_sailing", TRACKER_SAILING);
            sSportMap.put("tracker.sport_shoulder_press", TRACKER_SHOULDER_PRESS);
            sSportMap.put("tracker.sport_sit_up", TRACKER_SIT_UP);
            sSportMap.put("tracker.sport_skiing", TRACKER_SKIING);
            sSportMap.put("tracker.sport_skindiving_scuba_diving", TRACKER_SKINDIVING_SCUBA_DIVING);
            sSportMap.put("tracker.sport_skipping", TRACKER_SKIPPING);
            sSportMap.put("tracker.sport_snorkeling", TRACKER_SNORKELING);
            sSportMap.put("tracker.sport_snow_shoeing", TRACKER_SNOW_SHOEING);
            sSportMap.put("tracker.sport_snowboarding", TRACKER_SNOWBOARDING);
            sSportMap.put("tracker.sport_softball", TRACKER_SOFTBALL);
            sSportMap.put("tracker.sport_squash", TRACKER_SQUASH);
            sSportMap.put("tracker.sport_squat", TRACKER_SQUAT);
            sSportMap.put("tracker.sport_star_jump", TRACKER_STAR_JUMP);
            sSportMap.put("tracker.sport_step_machine", TRACKER_STEP_MACHINE);
            sSportMap.put("tracker.sport_stretching", TRACKER_STRETCHING);
            sSportMap.put("tracker.sport_swimming", TRACKER_SWIMMING);
            sSportMap.put("tracker.sport_table_tennis", TRACKER_TABLE_TENNIS);
            sSportMap.put("tracker.sport_tennis", TRACKER_TENNIS);
            sSportMap.put("tracker.sport_treadmill", TRACKER_TREADMILL);
            sSportMap.put("tracker.sport_volleyball", TRACKER_VOLLEYBALL);
            sSportMap.put("tracker.sport_water_skiing", TRACKER_WATER_SKIING);
            sSportMap.put("tracker.sport_weight_machine", TRACKER_WEIGHT_MACHINE);
            sSportMap.put("tracker.sport_windsurfing", TRACKER_WINDSURFING);
            sSportMap.put("tracker.sport_yachting", TRACKER_YACHTING);
            sSportMap.put("tracker.sport_yoga", TRACKER_YOGA);
            // Not a sport id: maps a menu alias to LAUNCH_OPTION_VALUE_INPUT_DATA. This entry
            // takes effect when startActivity2 passes targetMenu through this same table.
            sSportMap.put("track_manual", LAUNCH_OPTION_VALUE_INPUT_DATA);
        }

        /**
         * Returns the mapped value for a known key and the argument unchanged otherwise. For
         * example, "tracker.water" stays "tracker.water" and an already full TRACKER_* id stays as
         * it is. No null key is stored, so a null argument comes back as null.
         */
        public static String getConvertingValue(String shortTypeName) {
            if (sSportMap.containsKey(shortTypeName)) {
                return sSportMap.get(shortTypeName);
            }
            return shortTypeName;
        }
    }

    /**
     * Throws IllegalArgumentException for any unusable context before anything is stored. The
     * context must yield an application context with resources, a non-empty package name and
     * shared preferences. A NullPointerException from any of these getters is turned into an
     * IllegalArgumentException with the matching message.
     */
    public PrivateTrackerManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null.");
        }
        try {
            // Switching to the application context means the manager does not keep a passed-in
            // Activity alive. A context whose getApplicationContext returns null is rejected by
            // the next check.
            context = context.getApplicationContext();
        } catch (NullPointerException ex) {
            throw new IllegalArgumentException("context is invalid.");
        }
        if (context == null) {
            throw new IllegalArgumentException("context is invalid.");
        }
        try {
            if (context.getResources() == null) {
                throw new IllegalArgumentException("context is invalid. - resources is null");
            }
        } catch (NullPointerException ex) {
            throw new IllegalArgumentException("context is invalid. - resources is null");
        }
        try {
            mPackageName = context.getPackageName();
        } catch (NullPointerException ex) {
            throw new IllegalArgumentException("context is invalid. - package name is null");
        }
        if (mPackageName == null || mPackageName.isEmpty()) {
            throw new IllegalArgumentException("context is invalid. - package name is null");
        }
        // Only a non-null result matters here. Opening the "sdk_shealth" preferences is one more
        // probe that the context is usable; nothing is read from or written to the preferences.
        if (context.getSharedPreferences("sdk_shealth", Context.MODE_MULTI_PROCESS) == null) {
            throw new IllegalArgumentException("context is invalid. - SharedPreferences is null");
        }
        // The boolean result is ignored. An exception thrown by this call (the other methods catch
        // IllegalStateException around the same call) propagates, so mContext is never set and no
        // instance is created.
        new Shealth().isFeatureEnabled(3);
        mContext = context;
    }

    /**
     * Prepends DUMMY_PACKAGE_NAME unless it is already there, so repeated calls change nothing:
     * "tracker.weight" becomes TRACKER_WEIGHT, and TRACKER_WEIGHT stays TRACKER_WEIGHT. Both
     * callers pass only tile_controller_id values already checked to be non-null and non-empty.
     */
    private String addDummyPackageName(String serviceId) {
        if (!serviceId.startsWith(DUMMY_PACKAGE_NAME)) {
            return DUMMY_PACKAGE_NAME + serviceId;
        }
        return serviceId;
    }

    /**
     * Looks for this process's pid among the running app processes and returns that entry's name.
     * Returns "" when the ActivityManager, the process list or a matching entry is missing. The
     * Activity-less startActivity treats "" like a main-process name, because it contains no ':'.
     */
    private String getMyProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            int pid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
            if (runningApps != null) {
                for (ActivityManager.RunningAppProcessInfo runningAppInfo : runningApps) {
                    if (runningAppInfo.pid == pid) {
                        return runningAppInfo.processName;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Builds the deep link for startActivity2: https scheme, URI_AUTHORITY host and one URI_PATH
     * segment. The query parameters follow in order: sc_id, action=view, destination,
     * launch_by_sdk=true, and calling_package_name read from mContext. Uri.Builder encodes each
     * value, and dots and underscores in ids pass through unencoded.
     */
    private Uri make(String scId, String menuDestination) {
        return new Uri.Builder().scheme(URI_SCHEME).authority(URI_AUTHORITY).appendPath(URI_PATH).appendQueryParameter(URI_SC_ID, scId).appendQueryParameter(URI_ACTION, URI_ACTION_VALUE).appendQueryParameter(URI_DESTINATION, menuDestination).appendQueryParameter(EXTRA_KEY_LAUNCH_BY_SDK, "true").appendQueryParameter(EXTRA_KEY_CALLING_PACKAGE_NAME, this.mContext.getPackageName()).build();
    }

    /**
     * Reverses addDummyPackageName: TRACKER_SLEEP becomes "tracker.sleep", and "tracker.sleep"
     * comes back unchanged. replaceFirst treats the prefix as a regular expression, so each '.' in
     * it matches any single character.
     */
    private String removeDummyPackageName(String serviceId) {
        return serviceId.replaceFirst(DUMMY_PACKAGE_NAME, "");
    }

    /**
     * Asks the provider to subscribe the tracker with ContentResolver.call, passing method
     * "subscribe" and the unprefixed id as the argument; the returned Bundle is ignored. A null or
     * empty id throws IllegalArgumentException, and so does DUMMY_PACKAGE_NAME on its own, which
     * strips to "". A null resolver silently skips the call.
     */
    private void subscribe(String serviceId) {
        if (this.mContext == null) {
            throw new IllegalArgumentException("context is invalid");
        } else if (serviceId == null || serviceId.isEmpty()) {
            throw new IllegalArgumentException("context is invalid. - serviceId is null");
        } else {
            serviceId = removeDummyPackageName(serviceId);
            if (serviceId.isEmpty()) {
                throw new IllegalArgumentException("context is invalid. - serviceId is null");
            }
            ContentResolver resolver = this.mContext.getContentResolver();
            if (resolver != null) {
                resolver.call(TrackerContract.CONTENT_URI, "subscribe", serviceId, null);
            }
        }
    }

    /**
     * Mirror of subscribe using the provider method "unsubscribe", with the same id checks, the
     * same stripping and the same silent skip when no resolver is available.
     */
    private void unsubscribe(String serviceId) {
        if (this.mContext == null) {
            throw new IllegalArgumentException("context is invalid");
        } else if (serviceId == null || serviceId.isEmpty()) {
            throw new IllegalArgumentException("context is invalid. - serviceId is null");
        } else {
            serviceId = removeDummyPackageName(serviceId);
            if (serviceId.isEmpty()) {
                throw new IllegalArgumentException("context is invalid. - serviceId is null");
            }
            ContentResolver resolver = this.mContext.getContentResolver();
            if (resolver != null) {
                resolver.call(TrackerContract.CONTENT_URI, "unsubscribe", serviceId, null);
            }
        }
    }

    /**
     * Lists trackers from the provider, each wrapped in TrackerInfo and carrying its prefixed id.
     * Returns an empty list when the feature check fails or throws, or when the query gives no
     * cursor. Throws IllegalStateException only when the context has no ContentResolver.
     */
    public ArrayList<TrackerInfo> getAvailableTrackers(boolean onlyLibraryItem) {
        String selection;
        String[] selectionArgs;
        ArrayList<TrackerInfo> serviceList = new ArrayList<TrackerInfo>();
        boolean isAvailable = false;
        try {
            isAvailable = new Shealth().isFeatureEnabled(3);
        } catch (IllegalStateException e) {
        }
        if (!isAvailable) {
            return serviceList;
        }
        ContentResolver resolver = this.mContext.getContentResolver();
        if (resolver == null) {
            throw new IllegalStateException("context is invalid. - contentResolver is null");
        }
        // Both selections require type TRACKER, the health package, availability of at least 1,
        // and neither of the two excluded sport ids. onlyLibraryItem adds show_on_library == 1,
        // which getServiceImpl also uses when needAdditionalInfo is set.
        if (onlyLibraryItem) {
            selection = "type =? AND package_name =? AND availability >=? AND tile_controller_id !=? AND tile_controller_id !=? " + " AND show_on_library == 1";
        } else {
            selection = "type =? AND package_name =? AND availability >=? AND tile_controller_id !=? AND tile_controller_id !=? ";
        }
        // Binds to the five placeholders in order. The two excluded ids are stripped of their
        // prefix so they match stored tile_controller_id values such as "tracker.sport_misc".
        selectionArgs = new String[]{TYPE_TRACKER, SHEALTH_PACKAGE_NAME, "1", removeDummyPackageName(TRACKER_SPORT_OTHERS), removeDummyPackageName(TRACKER_SPORT_MISC)};
        Cursor cursor = resolver.query(TrackerContract.TrackerInfo.CONTENT_URI, null, selection, selectionArgs, null);
        if (cursor == null) {
            return serviceList;
        }
        // Walks every row and keeps a row only if it has an introduction activity, a controller id
        // and a type. With onlyLibraryItem it also needs a display-name and an icon resource name.
        // Failing rows are skipped without error, and the cursor is closed whether or not any row
        // exists.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String activityName = cursor.getString(cursor.getColumnIndex("introduction_activity_name"));
                String controllerId = cursor.getString(cursor.getColumnIndex("tile_controller_id"));
                String shortTextResId = cursor.getString(cursor.getColumnIndex("display_name_resource"));
                String iconResId = cursor.getString(cursor.getColumnIndex("icon_resource"));
                int availability = cursor.getInt(cursor.getColumnIndex("availability"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                if (activityName != null && !activityName.isEmpty() && controllerId != null && !controllerId.isEmpty() && type != null && !type.isEmpty() && (!onlyLibraryItem || (shortTextResId != null && !shortTextResId.isEmpty() && iconResId != null && !iconResId.isEmpty()))) {
                    ServiceInfoImpl serviceInfoImpl = new ServiceInfoImpl();
                    serviceInfoImpl.serviceId = addDummyPackageName(controllerId);
                    serviceInfoImpl.displayNameResourceName = shortTextResId;
                    serviceInfoImpl.iconResourceName = iconResId;
                    serviceInfoImpl.availability = availability;
                    // The type text must equal an enum constant name exactly. A value matching
                    // none of TRACKER, GOAL, PROGRAM or APP leaves type as a new ServiceInfoImpl
                    // holds it. Because the selection already pins type to "TRACKER", only the
                    // first branch can match here.
                    if (type.equals(ServiceInfo.Type.TRACKER.name())) {
                        serviceInfoImpl.type = ServiceInfo.Type.TRACKER;
                    } else if (type.equals(ServiceInfo.Type.GOAL.name())) {
                        serviceInfoImpl.type = ServiceInfo.Type.GOAL;
                    } else if (type.equals(ServiceInfo.Type.PROGRAM.name())) {
                        serviceInfoImpl.type = ServiceInfo.Type.PROGRAM;
                    } else if (type.equals(ServiceInfo.Type.APP.name())) {
                        serviceInfoImpl.type = ServiceInfo.Type.APP;
                    }
                    serviceList.add(new TrackerInfo(this.mContext, serviceInfoImpl));
                }
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
        }
        return serviceList;
    }

    /**
     * Resolves one id to a ServiceInfoImpl. The id may be a short sport name, a prefixed id or an
     * unprefixed id; for example, "tracker.sport_yoga" becomes TRACKER_YOGA, then
     * "tracker.sport_yoga_9002". Returns null when the query gives no cursor, no rows or no
     * qualifying row. Throws IllegalArgumentException for a null id, a rejected id or an unusable
     * context.
     */
    protected ServiceInfoImpl getServiceImpl(String trackerId, boolean needAdditionalInfo) {
        String extraInfoWhere;
        if (trackerId == null) {
            throw new IllegalArgumentException("tracker id is null");
        }
        trackerId = removeDummyPackageName(ConvertingTable.getConvertingValue(trackerId));
        if (trackerId == null) {
            throw new IllegalArgumentException("tracker id is null");
        } else if (needAdditionalInfo && !Validator.isValidTrackerId(trackerId)) {
            throw new IllegalArgumentException("invalid tracker id : " + trackerId);
        } else if (this.mContext == null) {
            throw new IllegalArgumentException("context is invalid");
        } else {
            ContentResolver resolver = this.mContext.getContentResolver();
            if (resolver == null) {
                throw new IllegalArgumentException("context is invalid. - contentResolver is null");
            }
            ServiceInfoImpl serviceInfoImpl = null;
            if (needAdditionalInfo) {
                extraInfoWhere = "tile_controller_id =? AND package_name =?" + " AND show_on_library == 1";
            } else {
                extraInfoWhere = "tile_controller_id =? AND package_name =?";
            }
            String[] selectionArgs = new String[]{trackerId, SHEALTH_PACKAGE_NAME};
            Cursor cursor = resolver.query(TrackerContract.TrackerInfo.CONTENT_URI, null, extraInfoWhere, selectionArgs, null);
            if (cursor == null) {
                Log.d(TAG, "null result");
                return null;
            } else if (cursor.moveToFirst()) {
                // Stops at the first row whose controller id equals trackerId and whose fields
                // pass the checks; later rows are never read. If rows exist but none qualifies,
                // serviceInfoImpl stays null and null is returned after the cursor is closed.
                while (!cursor.isAfterLast()) {
                    String controllerId = cursor.getString(cursor.getColumnIndex("tile_controller_id"));
                    if (controllerId != null && controllerId.equals(trackerId)) {
                        String shortTextResId = cursor.getString(cursor.getColumnIndex("display_name_resource"));
                        String iconResId = cursor.getString(cursor.getColumnIndex("icon_resource"));
                        String activityName = cursor.getString(cursor.getColumnIndex("introduction_activity_name"));
                        String subscriptionState = cursor.getString(cursor.getColumnIndex("subscription_state"));
                        String subscriptionActivityName = cursor.getString(cursor.getColumnIndex("subscription_activity_name"));
                        String type = cursor.getString(cursor.getColumnIndex("type"));
                        int availability = cursor.getInt(cursor.getColumnIndex("availability"));
                        if (activityName != null && !activityName.isEmpty() && !controllerId.isEmpty() && type != null && !type.isEmpty() && (!needAdditionalInfo || (shortTextResId != null && !shortTextResId.isEmpty() && iconResId != null && !iconResId.isEmpty()))) {
                            // Unlike getAvailableTrackers, this also copies the introduction
                            // activity, subscription state and subscription activity. The
                            // startActivity overloads read these fields to choose the screen and
                            // decide whether to subscribe.
                            serviceInfoImpl = new ServiceInfoImpl();
                            serviceInfoImpl.serviceId = addDummyPackageName(controllerId);
                            serviceInfoImpl.displayNameResourceName = shortTextResId;
                            serviceInfoImpl.iconResourceName = iconResId;
                            serviceInfoImpl.introductionActivityName = activityName;
                            serviceInfoImpl.subscriptionState = subscriptionState;
                            serviceInfoImpl.subscriptionActivityName = subscriptionActivityName;
                            serviceInfoImpl.availability = availability;
                            if (type.equals(ServiceInfo.Type.TRACKER.name())) {
                                serviceInfoImpl.type = ServiceInfo.Type.TRACKER;
                            } else if (type.equals(ServiceInfo.Type.GOAL.name())) {
                                serviceInfoImpl.type = ServiceInfo.Type.GOAL;
                            } else if (type.equals(ServiceInfo.Type.PROGRAM.name())) {
                                serviceInfoImpl.type = ServiceInfo.Type.PROGRAM;
                            } else if (type.equals(ServiceInfo.Type.APP.name())) {
                                serviceInfoImpl.type = ServiceInfo.Type.APP;
                            }
                            break;
                        }
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                return serviceInfoImpl;
            } else {
                Log.d(TAG, "empty result");
                cursor.close();
                return null;
            }
        }
    }

    /**
     * Returns a ServiceInfo for the id. Returns null when the feature check fails or throws, or
     * when getServiceImpl finds no qualifying row. Argument and context errors from getServiceImpl
     * still propagate as IllegalArgumentException.
     */
    public ServiceInfo getServiceInfo(String trackerId, boolean needAdditionalInfo) {
        boolean isAvailable = false;
        try {
            isAvailable = new Shealth().isFeatureEnabled(3);
        } catch (IllegalStateException e) {
        }
        if (!isAvailable) {
            return null;
        }
        ServiceInfoImpl impl = getServiceImpl(trackerId, needAdditionalInfo);
        if (impl != null) {
            return new ServiceInfo(this.mContext, impl);
        }
        Log.d(TAG, "ServiceInfo is invalid.");
        return null;
    }

    /**
     * Same lookup as getServiceInfo, but wrapped as TrackerInfo. startActivity2 calls this with
     * needAdditionalInfo true, so a null result there covers both a disabled feature and an id
     * missing from the library.
     */
    public TrackerInfo getTrackerInfo(String trackerId, boolean needAdditionalInfo) {
        boolean isAvailable = false;
        try {
            isAvailable = new Shealth().isFeatureEnabled(3);
        } catch (IllegalStateException e) {
        }
        if (!isAvailable) {
            return null;
        }
        ServiceInfoImpl impl = getServiceImpl(trackerId, needAdditionalInfo);
        if (impl != null) {
            return new TrackerInfo(this.mContext, impl);
        }
        Log.d(TAG, "TrackerInfo is invalid.");
        return null;
    }

    /**
     * Deprecated launch through the caller's Activity, and it modifies the caller's intent in
     * place. Does nothing when the feature check fails. Otherwise it resolves the id with
     * getServiceImpl and chooses the introduction or subscription activity. It then fills the
     * intent with launch extras and starts it, wrapped in the health package's launch intent
     * unless the caller is that package.
     */
    @Deprecated
    public void startActivity(Activity activity, String trackerId, Intent intent, boolean isSdkItem) {
        boolean isAvailable = false;
        try {
            isAvailable = new Shealth().isFeatureEnabled(3);
        } catch (IllegalStateException e) {
        }
        if (isAvailable) {
            if (trackerId == null) {
                throw new IllegalArgumentException("tracker id is null");
            }
            // Accepts the same id forms as getServiceImpl, which repeats this conversion;
            // stripping an already stripped id leaves it unchanged.
            trackerId = removeDummyPackageName(ConvertingTable.getConvertingValue(trackerId));
            if (trackerId == null) {
                throw new IllegalArgumentException("tracker id is null");
            } else if (isSdkItem && !Validator.isValidTrackerId(trackerId)) {
                throw new IllegalArgumentException("invalid tracker id : " + trackerId);
            } else if (activity == null) {
                throw new IllegalArgumentException("context is invalid");
            } else if (activity.getBaseContext() == null) {
                throw new IllegalArgumentException("context is invalid");
            } else {
                PackageManager packageManager = activity.getPackageManager();
                if (packageManager == null) {
                    throw new IllegalArgumentException("context is invalid. - packageManager is null");
                }
                // When the health package is absent, getApplicationInfo throws
                // NameNotFoundException, which is only logged, so the call returns quietly.
                // startActivity2 throws IllegalStateException in the same situation.
                try {
                    ApplicationInfo info = packageManager.getApplicationInfo(SHEALTH_PACKAGE_NAME, PackageManager.GET_META_DATA);
                    if (info == null) {
                        throw new IllegalArgumentException("context is invalid. - applicationInfo is null");
                    } else if (this.mContext == null) {
                        throw new IllegalArgumentException("context is invalid");
                    } else {
                        ServiceInfoImpl impl = getServiceImpl(trackerId, isSdkItem);
                        if (impl == null) {
                            Log.d(TAG, "TrackerInfo is invalid.");
                            throw new IllegalArgumentException("invalid tracker id.");
                        } else if (impl.availability <= 0) {
                            throw new IllegalStateException("tracker is not available");
                        } else {
                            String activityName = impl.introductionActivityName;
                            // For an unsubscribed tracker, an id passing
                            // Validator.isValidTrackerId is subscribed through the provider, and
                            // the introduction activity is still opened. Otherwise a non-empty
                            // subscription activity replaces the introduction activity; without
                            // one, the introduction activity is kept and a line is logged.
                            if (impl.subscriptionState.equalsIgnoreCase("UNSUBSCRIBED")) {
                                if (Validator.isValidTrackerId(trackerId)) {
                                    subscribe(trackerId);
                                } else if (impl.subscriptionActivityName == null || impl.subscriptionActivityName.isEmpty()) {
                                    Log.d(TAG, "Subscription is invalid.");
                                } else {
                                    activityName = impl.subscriptionActivityName;
                                }
                            }
                            // Setting the class name below to an activity inside the health
                            // package makes the intent explicit, so only that activity can receive
                            // it.
                            intent.setAction(ACTION_SERVICE_LAUNCH);
                            if (activityName == null || activityName.isEmpty()) {
                                throw new IllegalArgumentException("TrackerInfo (Activity Name) is invalid.");
                            }
                            intent.setClassName(info.packageName, activityName);
                            // Tells the receiver which package and activity class made the call
                            // and which tracker to show. The tracker id is the unprefixed form,
                            // for example "tracker.heartrate" for TRACKER_HEART_RATE.
                            intent.putExtra(EXTRA_KEY_CALLING_PACKAGE_NAME, activity.getPackageName());
                            intent.putExtra(EXTRA_KEY_CALLING_COMPONENT_NAME, activity.getComponentName().getClassName());
                            intent.putExtra(EXTRA_KEY_TARGET_PACKAGE_NAME, SHEALTH_PACKAGE_NAME);
                            intent.putExtra(EXTRA_KEY_TARGET_TRACKER_ID, trackerId);
                            // A landing menu the caller already set, such as
                            // LAUNCH_OPTION_VALUE_TREND, is kept; only a missing one becomes
                            // "track".
                            if (!intent.hasExtra(LAUNCH_OPTION_KEY_LANDING_MENU)) {
                                intent.putExtra(LAUNCH_OPTION_KEY_LANDING_MENU, EXTRA_VALUE_SERVICE_MENU_TRACK);
                            }
                            // A caller inside the health package starts the explicit intent as it
                            // is, keeping any flags the caller set.
                            if (activity.getPackageName().equals(info.packageName)) {
                                Log.d(TAG, "startActivity is called on S Health");
                            } else {
                                // Other apps go through S Health's launch activity, which forwards the wrapped intent
                                Intent newIntent = packageManager.getLaunchIntentForPackage(info.packageName);
                                // setFlags replaces all flags on the launch intent with NEW_TASK
                                // and CLEAR_TASK, so the target task is cleared before the launch
                                // activity starts. The explicit tracker intent travels in
                                // EXTRA_KEY_LAUNCH_INTENT, and EXTRA_KEY_LAUNCH_BY_SDK is false on
                                // the outer intent.
                                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                newIntent.putExtra(EXTRA_KEY_LAUNCH_INTENT, intent);
                                newIntent.putExtra(EXTRA_KEY_LAUNCH_BY_SDK, false);
                                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent = newIntent;
                            }
                            // A missing target activity shows a short "Activity not found" toast
                            // on the calling activity instead of throwing.
                            try {
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(activity, "Activity not found", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.d(TAG, "SHealth is not installed");
                }
            }
        }
    }

    /**
     * Deep-link launch. It checks that the health package is installed and requires a library
     * tracker, found by getTrackerInfo with needAdditionalInfo true, that reports itself
     * available. It then starts an intent whose data is make's URI, limited to the health package.
     * Throws IllegalArgumentException for an unknown id or a missing context, and
     * IllegalStateException when the tracker is unavailable or the package is not installed.
     */
    void startActivity2(String trackerId, String targetMenu, String scId, Bundle args) {
        Context context = this.mContext;
        if (context == null) {
            throw new IllegalArgumentException("context is invalid");
        }
        PackageManager pm = context.getPackageManager();
        try {
            // Flag 0 requests no extra metadata, because this call serves only as the installed
            // check. Its NameNotFoundException becomes IllegalStateException in the catch below.
            pm.getApplicationInfo(SHEALTH_PACKAGE_NAME, 0);
            TrackerInfo trackerInfo = getTrackerInfo(trackerId, true);
            if (trackerInfo == null) {
                throw new IllegalArgumentException("trackerId is invalid");
            } else if (trackerInfo.isAvailable()) {
                // A null menu becomes "default", which the destination choice below then turns
                // into "track".
                if (targetMenu == null) {
                    targetMenu = LAUNCH_OPTION_VALUE_DEFAULT;
                }
                Bundle originArg = new Bundle();
                if (args != null) {
                    for (String key : args.keySet()) {
                        originArg.putString(key, args.get(key).toString());
                    }
                }
                // Both the tracker id and the menu pass through ConvertingTable. Tracing
                // startActivity2("tracker.sport_yoga", null, ...): the id becomes TRACKER_YOGA and
                // then sc_id "tracker.sport_yoga_9002", while the menu goes null, then "default",
                // then "track". A targetMenu of "track_manual" arrives as "input_data".
                String convertingValue = ConvertingTable.getConvertingValue(trackerId);
                String destination = ConvertingTable.getConvertingValue(targetMenu);
                // Only an empty destination or one equal to "default" (ignoring case) is replaced.
                // Any other value is sent unchanged, including one that is not among the
                // LAUNCH_OPTION_VALUE constants.
                Uri uri = make(removeDummyPackageName(convertingValue), !TextUtils.isEmpty(destination) && LAUNCH_OPTION_VALUE_DEFAULT.equalsIgnoreCase(destination) ? LAUNCH_OPTION_VALUE_TRACK : destination);
                Intent intent = new Intent();
                // mContext is an application context, not an Activity, and Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context. CLEAR_TOP
                // closes activities above an already running instance of the target in that task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setData(uri);
                // setPackage limits resolution to the health package, so another app that handles
                // the same https link does not receive this intent.
                intent.setPackage(SHEALTH_PACKAGE_NAME);
                // An ActivityNotFoundException from this call reaches the caller; the deprecated
                // overloads catch it and show a toast instead.
                this.mContext.startActivity(intent);
            } else {
                throw new IllegalStateException("tracker is not supported");
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("SamsungHealth is not installed");
        }
    }

    /**
     * Deprecated launch from the stored application context. It follows the Activity overload step
     * by step, with two differences: it sends no calling component extra, and it chooses between a
     * direct and a wrapped launch by the current process name rather than by the caller's package
     * alone.
     */
    @Deprecated
    public void startActivity(String trackerId, Intent intent, boolean isSdkItem) {
        boolean isAvailable = false;
        try {
            isAvailable = new Shealth().isFeatureEnabled(3);
        } catch (IllegalStateException e) {
        }
        if (isAvailable) {
            if (trackerId == null) {
                throw new IllegalArgumentException("tracker id is null");
            }
            // Converts a short sport name to its full id and then strips the prefix, so the
            // validator, the query and the extras all see the same unprefixed id.
            trackerId = removeDummyPackageName(ConvertingTable.getConvertingValue(trackerId));
            if (trackerId == null) {
                throw new IllegalArgumentException("tracker id is null");
            } else if (isSdkItem && !Validator.isValidTrackerId(trackerId)) {
                throw new IllegalArgumentException("invalid tracker id : " + trackerId);
            } else if (this.mContext == null) {
                throw new IllegalArgumentException("context is invalid");
            } else {
                PackageManager packageManager = this.mContext.getPackageManager();
                if (packageManager == null) {
                    throw new IllegalArgumentException("context is invalid. - packageManager is null");
                }
                try {
                    ApplicationInfo info = packageManager.getApplicationInfo(SHEALTH_PACKAGE_NAME, PackageManager.GET_META_DATA);
                    if (info == null) {
                        throw new IllegalArgumentException("context is invalid. - applicationInfo is null");
                    } else if (this.mContext == null) {
                        throw new IllegalArgumentException("context is invalid");
                    } else {
                        ServiceInfoImpl impl = getServiceImpl(trackerId, isSdkItem);
                        if (impl == null) {
                            Log.d(TAG, "TrackerInfo is invalid.");
                            throw new IllegalArgumentException("invalid tracker id.");
                        } else if (impl.availability <= 0) {
                            // An availability of zero or below ends the launch with
                            // IllegalStateException before the intent is modified.
                            throw new IllegalStateException("tracker is not available");
                        } else {
                            String activityName = impl.introductionActivityName;
                            // Uses the same subscription rule as the Activity overload: a
                            // validated id is subscribed and keeps the introduction activity, and
                            // any other id switches to a non-empty subscription activity.
                            if (impl.subscriptionState.equalsIgnoreCase("UNSUBSCRIBED")) {
                                if (Validator.isValidTrackerId(trackerId)) {
                                    subscribe(trackerId);
                                } else if (impl.subscriptionActivityName == null || impl.subscriptionActivityName.isEmpty()) {
                                    Log.d(TAG, "Subscription is invalid.");
                                } else {
                                    activityName = impl.subscriptionActivityName;
                                }
                            }
                            intent.setAction(ACTION_SERVICE_LAUNCH);
                            if (activityName == null || activityName.isEmpty()) {
                                throw new IllegalArgumentException("TrackerInfo (Activity Name) is invalid.");
                            }
                            intent.setClassName(info.packageName, activityName);
                            // The calling package is the one that owns mContext, which is the app
                            // that constructed this manager.
                            intent.putExtra(EXTRA_KEY_CALLING_PACKAGE_NAME, this.mContext.getPackageName());
                            intent.putExtra(EXTRA_KEY_TARGET_PACKAGE_NAME, SHEALTH_PACKAGE_NAME);
                            intent.putExtra(EXTRA_KEY_TARGET_TRACKER_ID, trackerId);
                            if (!intent.hasExtra(LAUNCH_OPTION_KEY_LANDING_MENU)) {
                                intent.putExtra(LAUNCH_OPTION_KEY_LANDING_MENU, EXTRA_VALUE_SERVICE_MENU_TRACK);
                            }
                            // Launch directly only from S Health's main process (no ':' in the process name)
                            boolean alreadyProcessStarted = false;
                            // When the caller is the health package, the process name decides the
                            // path. For example, a name such as "pkg:remote" contains ':' and is
                            // wrapped, while a plain name, or the "" returned when the lookup
                            // fails, launches directly. Any other caller package is always
                            // wrapped.
                            if (this.mContext.getPackageName().equals(info.packageName)) {
                                Log.d(TAG, "startActivity is called on S Health");
                                if (!getMyProcessName(this.mContext).contains(":")) {
                                    alreadyProcessStarted = true;
                                }
                            }
                            if (!alreadyProcessStarted) {
                                // Wraps the same way as the Activity overload: the flags are reset
                                // to NEW_TASK and CLEAR_TASK, and the explicit intent travels in
                                // EXTRA_KEY_LAUNCH_INTENT.
                                Intent newIntent = packageManager.getLaunchIntentForPackage(info.packageName);
                                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                newIntent.putExtra(EXTRA_KEY_LAUNCH_INTENT, intent);
                                newIntent.putExtra(EXTRA_KEY_LAUNCH_BY_SDK, false);
                                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent = newIntent;
                            }
                            // The toast for a missing activity is shown through the application
                            // context, because no Activity is available in this overload.
                            try {
                                this.mContext.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(this.mContext, "Activity not found", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // As in the Activity overload, a missing health package is only logged, and
                    // the method returns without launching anything.
                    Log.d(TAG, "SHealth is not installed");
                }
            }
        }
    }
}
