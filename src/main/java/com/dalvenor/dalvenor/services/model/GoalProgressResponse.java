/*
 * Holds the progress fields of one JSON reply. They are a subset of the keys in GoalProgress with
 * the same types, so values can be copied across with the matching setters.
 */
package com.dalvenor.dalvenor.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoalProgressResponse implements Serializable

{


    @SerializedName("completedDayCount")
    @Expose
    private Integer completedDayCount;
    /**
     * Gson turns each array object into a DailyProgress; the getter returns this same list, not a
     * copy.
     */
    @SerializedName("dailyProgress")
    @Expose
    private List<DailyProgress> dailyProgress = null;
    @SerializedName("ee_goal_no")
    @Expose
    private Integer eeGoalNo;
    @SerializedName("progress")
    @Expose
    private Float progress;
    /**
     * Gson fills this field by reflection, but no accessor here reads or writes it.
     */
    @SerializedName("targetDayProgress")
    @Expose
    private Float targetDayProgress;
    @SerializedName("todayProgress")
    @Expose
    private Float todayProgress;
    /**
     * Pins the Java serialization version. Without it, the JVM would compute a version from the
     * class shape, which changes whenever a field is added.
     */
    private final static long serialVersionUID = 3271531909540741482L;

    public Integer getCompletedDayCount() {
        return completedDayCount;
    }

    public List<DailyProgress> getDailyProgress() {
        return dailyProgress;
    }

    public Integer getEeGoalNo() {
        return eeGoalNo;
    }

    public Float getProgress() {
        return progress;
    }

    public Float getTodayProgress() {
        return todayProgress;
    }

    public void setCompletedDayCount(Integer completedDayCount) {
        this.completedDayCount = completedDayCount;
    }

    public void setDailyProgress(List<DailyProgress> dailyProgress) {
        this.dailyProgress = dailyProgress;
    }

    public void setEeGoalNo(Integer eeGoalNo) {
        this.eeGoalNo = eeGoalNo;
    }

    public void setProgress(Float progress) {
        this.progress = progress;
    }

    public void setTodayProgress(Float todayProgress) {
        this.todayProgress = todayProgress;
    }

}
