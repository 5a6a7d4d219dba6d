/*
 * Mirrors one goal record as Gson decodes it from JSON: each annotated field is bound to the key
 * in its @SerializedName, and each getter and setter only returns or replaces that field. No
 * method derives or checks a value, so comparisons such as completed against required counts are
 * left to callers. Number fields are declared as Integer or Object, and that type decides how Gson
 * reads each JSON value. Every field is a reference type, so a key absent from the JSON leaves its
 * field null.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FutureGoals implements Serializable

{

    @SerializedName("act_days")
    @Expose
    private Integer actDays;
    @SerializedName("act_weeks")
    @Expose
    private Integer actWeeks;
    @SerializedName("activityId")
    @Expose
    private String activityId;
    @SerializedName("categoryId")
    @Expose
    private String categoryId;
    /**
     * Counts are Integer, so a record without the key yields null, and arithmetic such as
     * getCompletedDayCount() + 1 then throws NullPointerException.
     */
    @SerializedName("completedDayCount")
    @Expose
    private Integer completedDayCount;
    @SerializedName("completedWeekCount")
    @Expose
    private Integer completedWeekCount;
    @SerializedName("config_no")
    @Expose
    private Integer configNo;
    @SerializedName("config_type")
    @Expose
    private String configType;
    /**
     * List<Object> gives Gson no element type, so each JSON object in the array arrives as a
     * string-keyed map and each number as Double. Reading a value from an entry therefore needs a
     * cast and a map lookup, such as ((Map) list.get(0)).get(key).
     */
    @SerializedName("dailyProgress")
    @Expose
    private List<Object> dailyProgress = null;
    @SerializedName("ee_goal_no")
    @Expose
    private Integer eeGoalNo;
    /**
     * Held as text; nothing here maps it to a boolean, so callers compare the string itself.
     */
    @SerializedName("favorite_flag")
    @Expose
    private String favoriteFlag;
    @SerializedName("frequencyDescription")
    @Expose
    private String frequencyDescription;
    /**
     * Object lets this key hold any JSON value: null stays null, text becomes String and a number
     * becomes Double.
     */
    @SerializedName("grace_stop_date")
    @Expose
    private Object graceStopDate;
    /**
     * A JSON number under id is still accepted and kept as its text, because Gson's String adapter
     * reads numbers too.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("itemDescription")
    @Expose
    private String itemDescription;
    @SerializedName("itemId")
    @Expose
    private String itemId;
    /**
     * Typed as Object, so a JSON 10 is read back as the Double 10.0, not an Integer, and a cast to
     * Integer throws ClassCastException.
     */
    @SerializedName("itemMax")
    @Expose
    private Object itemMax;
    @SerializedName("itemMin")
    @Expose
    private Object itemMin;
    @SerializedName("itemValue")
    @Expose
    private String itemValue;
    @SerializedName("level")
    @Expose
    private Integer level;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pk")
    @Expose
    private Integer pk;
    /**
     * Integer, so Gson rejects a fractional JSON value such as 42.5 with a JsonSyntaxException,
     * and the whole record fails to decode.
     */
    @SerializedName("progress")
    @Expose
    private Integer progress;
    @SerializedName("progress_code")
    @Expose
    private String progressCode;
    @SerializedName("req_days")
    @Expose
    private Integer reqDays;
    @SerializedName("req_weeks")
    @Expose
    private Integer reqWeeks;
    /**
     * An Integer holds at most 2147483647, so a larger JSON number such as 3000000000 makes Gson
     * throw JsonSyntaxException instead of storing it.
     */
    @SerializedName("start_date")
    @Expose
    private Integer startDate;
    /**
     * Its runtime type follows the JSON value, so check it with instanceof before casting.
     */
    @SerializedName("status_code")
    @Expose
    private Object statusCode;
    @SerializedName("stop_date")
    @Expose
    private Integer stopDate;
    @SerializedName("tag")
    @Expose
    private String tag;
    /**
     * targetDayProgress and todayProgress are Integer here too, so Gson rejects fractional values
     * for them in the same way.
     */
    @SerializedName("targetDayProgress")
    @Expose
    private Integer targetDayProgress;
    @SerializedName("todayProgress")
    @Expose
    private Integer todayProgress;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Fixes the Java serialization version, so a stream still reads back after compatible field
     * changes as long as the stream carries this value. Without it, the JVM would compute a
     * version from the class shape.
     */
    private final static long serialVersionUID = -6474351154370249143L;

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

    /**
     * Returns the list itself, not a copy, so callers that add or remove entries change this
     * object.
     */
    public List<Object> getDailyProgress() {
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

    public Integer getProgress() {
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

    public Integer getTargetDayProgress() {
        return targetDayProgress;
    }

    public Integer getTodayProgress() {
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

    /**
     * Stores the given reference as is; passing null makes getDailyProgress return null again.
     */
    public void setDailyProgress(List<Object> dailyProgress) {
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

    public void setProgress(Integer progress) {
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

    public void setTargetDayProgress(Integer targetDayProgress) {
        this.targetDayProgress = targetDayProgress;
    }

    public void setTodayProgress(Integer todayProgress) {
        this.todayProgress = todayProgress;
    }

    public void setType(String type) {
        this.type = type;
    }

}
