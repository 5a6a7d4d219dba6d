package com.dalvenor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * Backend stand-in endpoints of activity tracking (see BackendServer). State: the "tracking" seed
 * key: categories (with their activities), saved values (categoryId, activityId, value, and either
 * timestamp or daysAgo) and goals (start given as "start" yyyy-MM-dd or as "startWeek", weeks from
 * this week's Monday). Days are counted in US Eastern time, as the app formats them; a day is
 * reportable from minimumReportingDaysAgo days back up to today.
 */
class TrackingRoutes {
    static final ZoneId ZONE = ZoneId.of("America/New_York");
    private static final DateTimeFormatter US_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    static void register(BackendServer server) {
        server.route("GET", "api/v2/features/activity/{timestamp}", r -> BackendServer.ok(week(server, day(r.vars.get("timestamp")))));
        server.route("POST", "api/v2/features/activity/{category}/{activityId}/{timestamp}", r -> save(server, r));
        server.route("POST", "api/v1/goals/favorite/{ee_goal_no}", r -> {
            JsonObject goal = goal(server, r.vars.get("ee_goal_no"));
            if (goal == null) {
                return BackendServer.error("Unknown goal");
            }
            goal.addProperty("favorite_flag", "Y".equals(goal.get("favorite_flag").getAsString()) ? "N" : "Y");
            JsonObject body = success();
            body.add("favorite_flag", goal.get("favorite_flag"));
            return BackendServer.ok(body);
        });
        server.route("DELETE", "api/v1/goals/{eeGoalNo}", r -> {
            JsonObject goal = goal(server, r.vars.get("eeGoalNo"));
            if (goal == null) {
                return BackendServer.error("Unknown goal");
            }
            tracking(server).getAsJsonArray("goals").remove(goal);
            return BackendServer.ok(success());
        });
    }

    static JsonObject tracking(BackendServer server) {
        return server.data.getAsJsonObject("tracking");
    }

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static LocalDate day(String seconds) {
        return Instant.ofEpochSecond(Long.parseLong(seconds)).atZone(ZONE).toLocalDate();
    }

    static long seconds(LocalDate day) {
        return day.atStartOfDay(ZONE).toEpochSecond();
    }

    static JsonObject success() {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        return body;
    }

    static JsonObject activity(BackendServer server, String categoryId, String activityId) {
        for (JsonElement category : tracking(server).getAsJsonArray("categories")) {
            if (categoryId.equals(category.getAsJsonObject().get("id").getAsString())) {
                for (JsonElement activity : category.getAsJsonObject().getAsJsonArray("activities")) {
                    if (activityId.equals(activity.getAsJsonObject().get("id").getAsString())) {
                        return activity.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject goal(BackendServer server, String eeGoalNo) {
        for (JsonElement goal : tracking(server).getAsJsonArray("goals")) {
            if (eeGoalNo.equals(goal.getAsJsonObject().get("ee_goal_no").getAsString())) {
                return goal.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean reportable(BackendServer server, LocalDate day) {
        LocalDate first = today().minusDays(tracking(server).get("minimumReportingDaysAgo").getAsInt());
        return !day.isBefore(first) && !day.isAfter(today());
    }

    private static long savedTime(JsonObject saved) {
        return saved.has("timestamp") ? saved.get("timestamp").getAsLong()
                : seconds(today().minusDays(saved.get("daysAgo").getAsInt()));
    }

    private static LocalDate goalStart(JsonObject goal) {
        return goal.has("start") ? LocalDate.parse(goal.get("start").getAsString())
                : today().with(DayOfWeek.MONDAY).plusWeeks(goal.get("startWeek").getAsInt());
    }

    private static boolean sameActivity(JsonObject item, String categoryId, String activityId) {
        return categoryId.equals(item.get("categoryId").getAsString()) && activityId.equals(item.get("activityId").getAsString());
    }

    /** The week (Monday to Sunday) around the given day, with each activity's saved values and goals. */
    private static JsonObject week(BackendServer server, LocalDate day) {
        LocalDate monday = day.with(DayOfWeek.MONDAY);
        JsonObject body = new JsonObject();
        body.addProperty("monday", monday.format(US_DATE));
        body.addProperty("sunday", monday.plusDays(6).format(US_DATE) + " 11:59:59");
        String first = today().minusDays(tracking(server).get("minimumReportingDaysAgo").getAsInt()).format(US_DATE);
        body.addProperty("minimum_reporting_date", first);
        body.addProperty("plan_period_start_date", first);
        JsonArray days = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate d = monday.plusDays(i);
            JsonObject entry = new JsonObject();
            entry.addProperty("id", d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US));
            entry.addProperty("title", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US));
            entry.addProperty("date", d.format(US_DATE));
            entry.addProperty("time", seconds(d));
            entry.addProperty("reportable", reportable(server, d));
            entry.addProperty("current", d.equals(today()));
            entry.addProperty("future", d.isAfter(today()));
            days.add(entry);
        }
        body.add("days", days);
        JsonArray categories = tracking(server).getAsJsonArray("categories").deepCopy();
        for (JsonElement category : categories) {
            String categoryId = category.getAsJsonObject().get("id").getAsString();
            for (JsonElement element : category.getAsJsonObject().getAsJsonArray("activities")) {
                JsonObject activity = element.getAsJsonObject();
                String activityId = activity.get("id").getAsString();
                JsonArray saved = new JsonArray();
                for (JsonElement s : tracking(server).getAsJsonArray("saved")) {
                    long time = savedTime(s.getAsJsonObject());
                    if (sameActivity(s.getAsJsonObject(), categoryId, activityId)
                            && time >= seconds(monday) && time < seconds(monday.plusDays(7))) {
                        JsonObject value = new JsonObject();
                        value.addProperty("activityId", activityId);
                        value.add("itemId", activity.get("item_id"));
                        value.addProperty("timestamp", time);
                        value.add("value", s.getAsJsonObject().get("value"));
                        saved.add(value);
                    }
                }
                activity.add("savedActivities", saved);
                activity.add("goals", goals(server, categoryId, activityId));
            }
        }
        body.add("categories", categories);
        return body;
    }

    /** The activity's goals running now ("current") and not started yet ("future"); ended ones are left out. */
    private static JsonObject goals(BackendServer server, String categoryId, String activityId) {
        JsonArray current = new JsonArray();
        JsonArray future = new JsonArray();
        long now = Instant.now().getEpochSecond();
        for (JsonElement element : tracking(server).getAsJsonArray("goals")) {
            JsonObject goal = element.getAsJsonObject();
            if (!sameActivity(goal, categoryId, activityId)) {
                continue;
            }
            JsonObject progress = progress(server, goal);
            if (progress.get("start_date").getAsLong() > now) {
                future.add(progress);
            } else if (progress.get("stop_date").getAsLong() >= now) {
                current.add(progress);
            }
        }
        JsonObject goals = new JsonObject();
        goals.add("current", current);
        goals.add("future", future);
        return goals;
    }

    /**
     * A goal as the app reads it. Each saved day in its span counts value/target (at most 1);
     * progress is their sum over days*weeks, todayProgress today's share.
     */
    static JsonObject progress(BackendServer server, JsonObject goal) {
        LocalDate start = goalStart(goal);
        long startTime = seconds(start);
        long stopTime = seconds(start.plusWeeks(goal.get("weeks").getAsInt())) - 1;
        double target = goal.get("target").getAsDouble();
        JsonArray daily = new JsonArray();
        double sum = 0;
        double today = 0;
        for (JsonElement element : tracking(server).getAsJsonArray("saved")) {
            JsonObject saved = element.getAsJsonObject();
            long time = savedTime(saved);
            if (sameActivity(saved, goal.get("categoryId").getAsString(), goal.get("activityId").getAsString())
                    && time >= startTime && time <= stopTime) {
                double share = Math.min(1, Double.parseDouble(saved.get("value").getAsString()) / target);
                JsonObject entry = new JsonObject();
                entry.addProperty("timestamp", time);
                entry.addProperty("progress", share);
                daily.add(entry);
                sum += share;
                if (day(String.valueOf(time)).equals(today())) {
                    today = share;
                }
            }
        }
        JsonObject progress = new JsonObject();
        for (String key : new String[]{"ee_goal_no", "categoryId", "activityId", "name", "itemDescription", "frequencyDescription", "favorite_flag"}) {
            progress.add(key, goal.get(key));
        }
        progress.addProperty("start_date", startTime);
        progress.addProperty("stop_date", stopTime);
        progress.add("req_days", goal.get("days"));
        progress.add("req_weeks", goal.get("weeks"));
        progress.addProperty("itemValue", goal.get("target").getAsString());
        progress.add("dailyProgress", daily);
        progress.addProperty("progress", Math.min(1, sum / (goal.get("days").getAsInt() * goal.get("weeks").getAsInt())));
        progress.addProperty("todayProgress", today);
        return progress;
    }

    /**
     * Stores the day's value (replacing that day's earlier one) and answers with the progress of
     * the goal running on that day, if any. Refused: an unknown activity, a day that is not
     * reportable, a value that is not a number, negative or above the activity's input_maximum.
     */
    private static BackendServer.Reply save(BackendServer server, BackendServer.Request r) {
        String categoryId = r.vars.get("category");
        String activityId = r.vars.get("activityId");
        JsonObject activity = activity(server, categoryId, activityId);
        if (activity == null) {
            return BackendServer.error("Unknown activity");
        }
        LocalDate day = day(r.vars.get("timestamp"));
        if (!reportable(server, day)) {
            return BackendServer.error("This day cannot be reported");
        }
        double value;
        try {
            value = Double.parseDouble(r.params.get("value"));
        } catch (RuntimeException e) {
            return BackendServer.error("Enter a number");
        }
        if (value < 0 || (activity.has("input_maximum") && value > activity.get("input_maximum").getAsDouble())) {
            return BackendServer.error("Value out of range");
        }
        JsonArray saved = tracking(server).getAsJsonArray("saved");
        for (int i = saved.size() - 1; i >= 0; i--) {
            JsonObject s = saved.get(i).getAsJsonObject();
            if (sameActivity(s, categoryId, activityId) && day(String.valueOf(savedTime(s))).equals(day)) {
                saved.remove(i);
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("categoryId", categoryId);
        entry.addProperty("activityId", activityId);
        entry.addProperty("timestamp", Long.parseLong(r.vars.get("timestamp")));
        entry.addProperty("value", r.params.get("value"));
        entry.addProperty("itemId", r.params.get("item_id"));
        saved.add(entry);
        JsonObject body = success();
        for (JsonElement element : tracking(server).getAsJsonArray("goals")) {
            JsonObject progress = progress(server, element.getAsJsonObject());
            if (sameActivity(element.getAsJsonObject(), categoryId, activityId)
                    && progress.get("start_date").getAsLong() <= seconds(day) && seconds(day) <= progress.get("stop_date").getAsLong()) {
                body.add("goalProgress", progress);
                break;
            }
        }
        return BackendServer.ok(body);
    }
}
