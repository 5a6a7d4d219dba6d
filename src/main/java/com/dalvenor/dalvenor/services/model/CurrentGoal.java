/*
 * Holds one goal as Gson reads it from JSON: identifiers, descriptions, progress figures, required
 * and actual day and week counts, item limits, a date range, and a list of DailyProgress entries.
 * Every field is a boxed type or Object, so any key missing from the payload leaves null rather
 * than zero or false. The class does no arithmetic; relations such as progress against required
 * counts, or start date against stop date, are left to callers.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CurrentGoal implements Serializable{

    /**
     * Fixed so that Java serialization can still read instances written earlier; changing it, or
     * changing a field type incompatibly, makes those old streams fail.
     */
    private final static long serialVersionUID = 3525820037629499759L;

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("ee_goal_no")
    @Expose
    private Integer eeGoalNo;
    /**
     * A Float, so it holds about seven significant digits; it is copied as received and never
     * clamped to any range here.
     */
    @SerializedName("progress")
    @Expose
    private Float progress;
    @SerializedName("progress_code")
    @Expose
    private String progressCode;
    /**
     * Typed Object, so Gson builds a String, Boolean, map, list or null, or a Double for any JSON
     * number; a code sent as 3 comes back as 3.0.
     */
    @SerializedName("status_code")
    @Expose
    private Object statusCode;
    @SerializedName("itemDescription")
    @Expose
    private String itemDescription;
    @SerializedName("frequencyDescription")
    @Expose
    private String frequencyDescription;
    @SerializedName("config_type")
    @Expose
    private String configType;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("level")
    @Expose
    private Integer level;
    /**
     * The req and act counts are plain Integers with no link enforced between them. A check such
     * as actDays >= reqDays must unbox both, and it throws NullPointerException if either key was
     * absent.
     */
    @SerializedName("req_days")
    @Expose
    private Integer reqDays;
    @SerializedName("req_weeks")
    @Expose
    private Integer reqWeeks;
    @SerializedName("act_days")
    @Expose
    private Integer actDays;
    @SerializedName("act_weeks")
    @Expose
    private Integer actWeeks;
    @SerializedName("activityId")
    @Expose
    private String activityId;
    @SerializedName("itemId")
    @Expose
    private String itemId;
    /**
     * A String, while itemMin and itemMax are Object, so comparing the value against its limits
     * needs itemValue parsed and each limit type-checked; for example, a JSON 10 arrives in
     * itemMax as the Double 10.0.
     */
    @SerializedName("itemValue")
    @Expose
    private String itemValue;
    @SerializedName("itemMin")
    @Expose
    private Object itemMin;
    @SerializedName("itemMax")
    @Expose
    private Object itemMax;
    @SerializedName("tag")
    @Expose
    private String tag;
    /**
     * Object like statusCode, so its runtime type depends on what the JSON holds, unlike startDate
     * and stopDate, which are Integer.
     */
    @SerializedName("grace_stop_date")
    @Expose
    private Object graceStopDate;
    /**
     * todayProgress and targetDayProgress are kept side by side as received; nothing here derives
     * one from the other or from dailyProgress.
     */
    @SerializedName("todayProgress")
    @Expose
    private Float todayProgress;
    @SerializedName("targetDayProgress")
    @Expose
    private Float targetDayProgress;
    @SerializedName("completedDayCount")
    @Expose
    private Integer completedDayCount;
    @SerializedName("completedWeekCount")
    @Expose
    private Integer completedWeekCount;
    /**
     * Each element maps one pair of progress and timestamp values. The list is null, not empty,
     * when the key is absent, and its order follows the JSON array.
     */
    @SerializedName("dailyProgress")
    @Expose
    private List<DailyProgress> dailyProgress = null;
    @SerializedName("categoryId")
    @Expose
    private String categoryId;
    @SerializedName("pk")
    @Expose
    private Integer pk;
    /**
     * An Integer, so Gson rejects a JSON value that has a fraction or lies outside the int range
     * (above 2147483647) with a JsonSyntaxException, which fails the whole parse.
     */
    @SerializedName("start_date")
    @Expose
    private Integer startDate;
    @SerializedName("stop_date")
    @Expose
    private Integer stopDate;
    @SerializedName("config_no")
    @Expose
    private Integer configNo;
    /**
     * Kept as a String, not a Boolean, so callers compare it against the text the payload sends
     * rather than testing it as true or false.
     */
    @SerializedName("favorite_flag")
    @Expose
    private String favoriteFlag;

    public Integer getActDays() {
        return actDays;
    }

    public Integer getActWeeks() {
        return actWeeks;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Integer getCompletedDayCount() {
        return completedDayCount;
    }

    public Integer getCompletedWeekCount() {
        return completedWeekCount;
    }

    public Integer getConfigNo() {
        return configNo;
    }

    public String getConfigType() {
        return configType;
    }

    public List<DailyProgress> getDailyProgress() {
        return dailyProgress;
    }

    public Integer getEeGoalNo() {
        return eeGoalNo;
    }

    public String getFavoriteFlag() {
        return favoriteFlag;
    }

    public String getFrequencyDescription() {
        return frequencyDescription;
    }

    public Object getGraceStopDate() {
        return graceStopDate;
    }

    public String getId() {
        return id;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public String getItemId() {
        return itemId;
    }

    public Object getItemMax() {
        return itemMax;
    }

    public Object getItemMin() {
        return itemMin;
    }

    public String getItemValue() {
        return itemValue;
    }

    public Integer getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public Integer getPk() {
        return pk;
    }

    public Float getProgress() {
        return progress;
    }

    public String getProgressCode() {
        return progressCode;
    }

    public Integer getReqDays() {
        return reqDays;
    }

    public Integer getReqWeeks() {
        return reqWeeks;
    }

    public Integer getStartDate() {
        return startDate;
    }

    public Object getStatusCode() {
        return statusCode;
    }

    public Integer getStopDate() {
        return stopDate;
    }

    public String getTag() {
        return tag;
    }

    public Float getTargetDayProgress() {
        return targetDayProgress;
    }

    public Float getTodayProgress() {
        return todayProgress;
    }

    public String getType() {
        return type;
    }

    public void setActDays(Integer actDays) {
        this.actDays = actDays;
    }

    public void setActWeeks(Integer actWeeks) {
        this.actWeeks = actWeeks;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCompletedDayCount(Integer completedDayCount) {
        this.completedDayCount = completedDayCount;
    }

    public void setCompletedWeekCount(Integer completedWeekCount) {
        this.completedWeekCount = completedWeekCount;
    }

    public void setConfigNo(Integer configNo) {
        this.configNo = configNo;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public void setDailyProgress(List<DailyProgress> dailyProgress) {
        this.dailyProgress = dailyProgress;
    }

    public void setEeGoalNo(Integer eeGoalNo) {
        this.eeGoalNo = eeGoalNo;
    }

    public void setFavoriteFlag(String favoriteFlag) {
        this.favoriteFlag = favoriteFlag;
    }

    public void setFrequencyDescription(String frequencyDescription) {
        this.frequencyDescription = frequencyDescription;
    }

    public void setGraceStopDate(Object graceStopDate) {
        this.graceStopDate = graceStopDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemMax(Object itemMax) {
        this.itemMax = itemMax;
    }

    public void setItemMin(Object itemMin) {
        this.itemMin = itemMin;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public void setProgress(Float progress) {
        this.progress = progress;
    }

    public void setProgressCode(String progressCode) {
        this.progressCode = progressCode;
    }

    public void setReqDays(Integer reqDays) {
        this.reqDays = reqDays;
    }

    public void setReqWeeks(Integer reqWeeks) {
        this.reqWeeks = reqWeeks;
    }

    public void setStartDate(Integer startDate) {
        this.startDate = startDate;
    }

    public void setStatusCode(Object statusCode) {
        this.statusCode = statusCode;
    }

    public void setStopDate(Integer stopDate) {
        this.stopDate = stopDate;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTargetDayProgress(Float targetDayProgress) {
        this.targetDayProgress = targetDayProgress;
    }

    public void setTodayProgress(Float todayProgress) {
        this.todayProgress = todayProgress;
    }

    public void setType(String type) {
        this.type = type;
    }
}
