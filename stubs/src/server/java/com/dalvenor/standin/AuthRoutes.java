package com.dalvenor.standin;

import com.google.gson.JsonObject;

/**
 * Backend stand-in endpoints of registration and PIN (see BackendServer). State under "auth": the
 * registration token and email the backend knows, the pin_token and jwt it issues, the user's PIN.
 */
class AuthRoutes {

    static void register(BackendServer server) {
        server.route("GET", "api/v1/authorize/token", r -> {
            JsonObject auth = auth(server);
            if (!auth.get("token").getAsString().equals(r.params.get("token"))
                    || !auth.get("email").getAsString().equalsIgnoreCase(r.params.get("email"))) {
                return BackendServer.error("The token or email is not valid.");
            }
            JsonObject body = new JsonObject();
            body.addProperty("success", true);
            body.addProperty("pin_token", auth.get("pin_token").getAsString());
            body.addProperty("email", auth.get("email").getAsString());
            body.addProperty("jwt", auth.get("jwt").getAsString());
            return BackendServer.ok(body);
        });
        // Change (existingPin + pin), set / reset (pin + token), or else the plain PIN check
        // (change PIN) and sign-in (the same form plus the device details).
        server.route("POST", "api/v1/pin", r -> {
            JsonObject auth = auth(server);
            String pin = r.params.getOrDefault("pin", "");
            if (!r.params.containsKey("existingPin") && !r.params.containsKey("token")) {
                return checkPin(auth, pin);
            }
            if (r.params.containsKey("existingPin")) {
                if (!auth.get("pin").getAsString().equals(r.params.get("existingPin"))) {
                    return BackendServer.error("The current PIN is incorrect.");
                }
            } else if (!auth.get("pin_token").getAsString().equals(r.params.get("token"))) {
                return BackendServer.error("The token is not valid.");
            }
            if (!pin.matches("\\d{4}")) {
                return BackendServer.error("A PIN has 4 digits.");
            }
            auth.addProperty("pin", pin);
            JsonObject body = new JsonObject();
            body.addProperty("success", true);
            body.addProperty("message", "PIN saved.");
            return BackendServer.ok(body);
        });
    }

    private static BackendServer.Reply checkPin(JsonObject auth, String pin) {
        JsonObject body = new JsonObject();
        boolean valid = auth.get("pin").getAsString().equals(pin);
        body.addProperty("valid", valid);
        body.addProperty("success", valid);
        if (valid) {
            body.addProperty("jwt", auth.get("jwt").getAsString());
        } else {
            JsonObject error = new JsonObject();
            error.addProperty("message", "The PIN is incorrect.");
            error.addProperty("code", "invalid_pin");
            body.add("error", error);
        }
        return BackendServer.ok(body);
    }

    private static JsonObject auth(BackendServer server) {
        return server.data.getAsJsonObject("auth");
    }
}
