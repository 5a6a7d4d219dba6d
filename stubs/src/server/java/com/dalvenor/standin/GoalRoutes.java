package com.dalvenor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * Backend stand-in endpoints of goal creation (see BackendServer). State: the "goals" seed key:
 * templates by goal_template_no (category, activity, kind, the card shown in the list, target and
 * the fields of the wizard; kind "new" is an activity's custom goal) and pending (the custom goal
 * being built: its activity, then weeks, days and value). A created goal is added to the
 * "tracking" goals, so activity tracking shows it as current or upcoming.
 */
class GoalRoutes {
    private static final DateTimeFormatter US_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final String[] CARD = {"goal_template_no", "level", "levelNumber", "itemDescription", "days", "daysDescription", "weeks", "weeksDescription"};

    static void register(BackendServer server) {
        server.route("GET", "api/v1/goals/{categoryId}/{activityId}/{type}", r -> list(server, r.vars.get("categoryId"), r.vars.get("activityId"), r.vars.get("type")));
        server.route("GET", "api/v1/goals/{templateNo}", r -> {
            JsonObject template = templates(server).getAsJsonObject(r.vars.get("templateNo"));
            if (template == null) {
                return BackendServer.error("Unknown goal template");
            }
            JsonObject fields = template.getAsJsonObject("fields").deepCopy();
            LocalDate monday = TrackingRoutes.today().with(DayOfWeek.MONDAY);
            fields.addProperty("minimumStartDate", monday.toString());
            fields.addProperty("maximumEndDate", monday.plusWeeks(60).toString());
            return BackendServer.ok(fields);
        });
        server.route("PUT", "api/v1/goals/new", r -> describe(server, r.params));
        server.route("POST", "api/v1/goals/{templateNo}", r -> create(server, r.vars.get("templateNo"), r.params));
    }

    private static JsonObject goals(BackendServer server) {
        return server.data.getAsJsonObject("goals");
    }

    private static JsonObject templates(BackendServer server) {
        return goals(server).getAsJsonObject("templates");
    }

    private static boolean sameActivity(JsonObject item, String categoryId, String activityId) {
        return categoryId.equals(item.get("categoryId").getAsString()) && activityId.equals(item.get("activityId").getAsString());
    }

    /**
     * The templates of one kind for the activity. "favorites" lists the templates of the
     * activity's goals marked favourite; "new" starts a custom goal and names its template.
     */
    private static BackendServer.Reply list(BackendServer server, String categoryId, String activityId, String type) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : templates(server).entrySet()) {
            JsonObject template = entry.getValue().getAsJsonObject();
            if (!sameActivity(template, categoryId, activityId)) {
                continue;
            }
            boolean wanted = type.equals(template.get("type").getAsString());
            if ("favorites".equals(type)) {
                for (JsonElement goal : TrackingRoutes.tracking(server).getAsJsonArray("goals")) {
                    wanted |= entry.getKey().equals(goal.getAsJsonObject().get("templateNo").getAsString())
                            && "Y".equals(goal.getAsJsonObject().get("favorite_flag").getAsString());
                }
            }
            if (wanted) {
                JsonObject card = new JsonObject();
                for (String key : CARD) {
                    if (template.has(key)) {
                        card.add(key, template.get(key));
                    }
                }
                list.add(card);
            }
        }
        if ("new".equals(type)) {
            if (list.size() == 0) {
                return BackendServer.error("No custom goal for this activity");
            }
            JsonObject pending = new JsonObject();
            pending.addProperty("categoryId", categoryId);
            pending.addProperty("activityId", activityId);
            pending.add("templateNo", list.get(0).getAsJsonObject().get("goal_template_no"));
            goals(server).add("pending", pending);
        }
        return BackendServer.ok(list);
    }

    /** Keeps the custom goal's weeks, days and daily value and answers with its descriptions. */
    private static BackendServer.Reply describe(BackendServer server, Map<String, String> params) {
        JsonObject pending = goals(server).getAsJsonObject("pending");
        if (!pending.has("templateNo")) {
            return BackendServer.error("No custom goal started");
        }
        int weeks;
        int days;
        int value;
        try {
            weeks = Integer.parseInt(params.get("goal_weeks"));
            days = Integer.parseInt(params.get("goal_days"));
            value = Integer.parseInt(params.get("goal_value"));
        } catch (RuntimeException e) {
            return BackendServer.error("Weeks, days and value are needed");
        }
        if (weeks < 1 || weeks > 5 || days < 1 || days > 7 || value < 1) {
            return BackendServer.error("Weeks, days or value out of range");
        }
        JsonObject activity = TrackingRoutes.activity(server, pending.get("categoryId").getAsString(), pending.get("activityId").getAsString());
        pending.addProperty("weeks", weeks);
        pending.addProperty("days", days);
        pending.addProperty("target", value);
        pending.addProperty("itemDescription", value + " " + activity.get("units").getAsString() + " of " + activity.get("title").getAsString());
        pending.addProperty("frequencyDescription", days + " days a week for " + weeks + " weeks");
        JsonObject body = new JsonObject();
        body.addProperty("difficultyLevel", "Custom");
        body.add("itemDescription", pending.get("itemDescription"));
        body.add("frequencyDescription", pending.get("frequencyDescription"));
        return BackendServer.ok(body);
    }

    /**
     * Creates the goal. Refused: an unknown template, a custom goal not described yet, a start
     * date that is not a Monday, no name, or a required summary item not answered "Y".
     */
    private static BackendServer.Reply create(BackendServer server, String templateNo, Map<String, String> params) {
        JsonObject source;
        if ("new".equals(templateNo)) {
            source = goals(server).getAsJsonObject("pending");
            if (!source.has("target")) {
                return BackendServer.error("No custom goal started");
            }
            templateNo = source.get("templateNo").getAsString();
        } else {
            source = templates(server).getAsJsonObject(templateNo);
            if (source == null || "new".equals(source.get("type").getAsString())) {
                return BackendServer.error("Unknown goal template");
            }
        }
        JsonObject template = templates(server).getAsJsonObject(templateNo);
        LocalDate start;
        try {
            start = LocalDate.parse(params.get("goal_start_date"), US_DATE);
        } catch (RuntimeException e) {
            return BackendServer.error("Choose a start date");
        }
        if (start.getDayOfWeek() != DayOfWeek.MONDAY) {
            return BackendServer.error("The start date must be a Monday");
        }
        String name = params.get("goal_name");
        if (name == null || name.trim().isEmpty()) {
            return BackendServer.error("Name your goal");
        }
        for (JsonElement element : template.getAsJsonObject("fields").getAsJsonObject("fields").getAsJsonArray("summary")) {
            JsonObject summary = element.getAsJsonObject();
            if (summary.get("required").getAsBoolean() && !"Y".equalsIgnoreCase(params.get(summary.get("id").getAsString()))) {
                return BackendServer.error(summary.get("label").getAsString() + " is required");
            }
        }
        JsonArray all = TrackingRoutes.tracking(server).getAsJsonArray("goals");
        int number = 500;
        for (JsonElement goal : all) {
            number = Math.max(number, goal.getAsJsonObject().get("ee_goal_no").getAsInt());
        }
        JsonObject goal = new JsonObject();
        goal.addProperty("ee_goal_no", number + 1);
        goal.addProperty("templateNo", templateNo);
        goal.add("categoryId", template.get("categoryId"));
        goal.add("activityId", template.get("activityId"));
        goal.addProperty("name", name.trim());
        goal.add("itemDescription", source.get("itemDescription"));
        goal.addProperty("frequencyDescription", source.has("daysDescription") ? source.get("daysDescription").getAsString()
                : source.get("frequencyDescription").getAsString());
        goal.add("target", source.get("target"));
        goal.add("days", source.get("days"));
        goal.add("weeks", source.get("weeks"));
        goal.addProperty("favorite_flag", "N");
        goal.addProperty("start", start.toString());
        all.add(goal);
        if (source == goals(server).getAsJsonObject("pending")) {
            goals(server).add("pending", new JsonObject());
        }
        return BackendServer.ok(TrackingRoutes.success());
    }
}
