package com.dalvenor.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Backend stand-in endpoints of health measures, the health assessment and the scanned lab sheet
 * (see BackendServer). State: the "health" seed key (current, yoyMeasures, ha, clinical, physform).
 */
class HealthRoutes {

    static void register(BackendServer server) {
        server.route("GET", "api/v1/features/ha/current", r -> BackendServer.ok(health(server).get("current")));
        server.route("GET", "api/v1/features/ha/yoyMeasures", r -> BackendServer.ok(health(server).get("yoyMeasures")));
        server.route("GET", "api/v1/features/ha", r ->
                BackendServer.ok(health(server).get("clinical".equals(r.params.get("filter")) ? "clinical" : "ha")));
        server.route("POST", "api/v1/features/ha", r -> saveAnswers(server, r.json().getAsJsonObject()));
        server.route("POST", "api/v1/features/ha/physform", r -> saveMeasures(server, r.json().getAsJsonObject()));
    }

    private static JsonObject health(BackendServer server) {
        return server.data.getAsJsonObject("health");
    }

    private static JsonObject success() {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        return body;
    }

    /** Keeps each posted answer in its question; a full save completes the assessment. */
    private static BackendServer.Reply saveAnswers(BackendServer server, JsonObject post) {
        JsonObject ha = health(server).getAsJsonObject("ha");
        for (JsonElement sent : post.getAsJsonArray("answers")) {
            JsonObject answer = findAnswer(ha, sent.getAsJsonObject().get("id").getAsString());
            if (answer == null) {
                return BackendServer.error("Unknown answer");
            }
            answer.add("value", sent.getAsJsonObject().get("answer"));
        }
        if (post.has("fullSave") && post.get("fullSave").getAsBoolean()) {
            ha.addProperty("completed", true);
            JsonObject year = current(server);
            year.addProperty("ha_complete", "yes");
            year.getAsJsonObject("ha_data").addProperty("activity_timestamp", new SimpleDateFormat("MM/dd/yyyy").format(new Date()));
        }
        return BackendServer.ok(success());
    }

    /**
     * Keeps the submitted sheet and shows each value on its measure card: an answer id goes to the
     * card "<question>__<answer>", else to the card "<question>" (several answers joined by "/").
     */
    private static BackendServer.Reply saveMeasures(BackendServer server, JsonObject sent) {
        JsonObject health = health(server);
        health.getAsJsonArray("physform").add(sent);
        JsonObject cards = current(server).getAsJsonObject("display_data");
        for (JsonElement question : health.getAsJsonObject("clinical").getAsJsonArray("questions")) {
            String questionId = question.getAsJsonObject().get("id").getAsString();
            StringBuilder joined = new StringBuilder();
            for (JsonElement answer : question.getAsJsonObject().getAsJsonArray("answers")) {
                String answerId = answer.getAsJsonObject().get("id").getAsString();
                if (!sent.has(answerId)) {
                    continue;
                }
                String value = sent.get(answerId).getAsString();
                if (cards.has(questionId + "__" + answerId)) {
                    setCard(cards.getAsJsonObject(questionId + "__" + answerId), value);
                } else {
                    joined.append(joined.length() > 0 ? "/" : "").append(value);
                }
            }
            if (joined.length() > 0 && cards.has(questionId)) {
                setCard(cards.getAsJsonObject(questionId), joined.toString());
            }
        }
        return BackendServer.ok(success());
    }

    private static void setCard(JsonObject card, String value) {
        JsonObject userData = card.has("userData") && card.get("userData").isJsonObject()
                ? card.getAsJsonObject("userData") : new JsonObject();
        userData.addProperty("answer", value);
        if (!userData.has("units")) {
            userData.add("units", card.get("units"));
        }
        card.add("userData", userData);
    }

    private static JsonObject current(BackendServer server) {
        return health(server).getAsJsonObject("current").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private static JsonObject findAnswer(JsonObject ha, String id) {
        for (JsonElement question : ha.getAsJsonArray("questions")) {
            for (JsonElement answer : question.getAsJsonObject().getAsJsonArray("answers")) {
                if (answer.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return answer.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
