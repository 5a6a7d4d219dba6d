package com.dalvenor.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Backend stand-in endpoints of the home screen and settings (see BackendServer). State: the
 * "home" seed key: client (features, translations, logo, covidAffidavit, samsung_health_enabled),
 * notifications (what the device last sent) and samsungHealth (connected flag and the user the
 * server hands out).
 */
class HomeRoutes {

    static void register(BackendServer server) {
        server.route("GET", "api/v2/clients", r -> BackendServer.ok(home(server).get("client")));
        server.route("POST", "api/v1/features/mini_challenges/{category}/{key}", r -> completeChallenge(server, r));
        server.route("POST", "api/v1/notifications", r -> {
            JsonObject sent = new JsonObject();
            r.params.forEach(sent::addProperty);
            home(server).add("notifications", sent);
            JsonObject body = new JsonObject();
            body.addProperty("notificationsEnabled", String.valueOf(Boolean.parseBoolean(r.params.get("notificationsEnabled"))));
            body.addProperty("success", true);
            return BackendServer.ok(body);
        });
        server.route("POST", "api/v1/devices/samsunghealth", r -> {
            if (!home(server).getAsJsonObject("client").get("samsung_health_enabled").getAsBoolean()) {
                return BackendServer.error("Samsung Health is not enabled for your organization.");
            }
            JsonObject samsung = home(server).getAsJsonObject("samsungHealth");
            samsung.addProperty("connected", true);
            return BackendServer.ok(samsung.get("user"));
        });
        server.route("DELETE", "api/v1/devices/samsunghealth", r -> {
            home(server).getAsJsonObject("samsungHealth").addProperty("connected", false);
            return BackendServer.ok(success());
        });
    }

    private static JsonObject home(BackendServer server) {
        return server.data.getAsJsonObject("home");
    }

    private static JsonObject success() {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        return body;
    }

    private static BackendServer.Reply completeChallenge(BackendServer server, BackendServer.Request r) {
        for (JsonElement element : home(server).getAsJsonObject("client").getAsJsonArray("features")) {
            JsonObject feature = element.getAsJsonObject();
            if ("feat_mini_challenges".equals(feature.get("code").getAsString())
                    && r.vars.get("category").equals(feature.get("category").getAsString())
                    && r.vars.get("key").equals(feature.get("key").getAsString())) {
                feature.addProperty("completed", true);
                return BackendServer.ok(success());
            }
        }
        return BackendServer.error("Unknown challenge");
    }
}
