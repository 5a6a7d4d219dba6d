package com.dalvenor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Backend stand-in endpoints of the document center and its forms (see BackendServer). State: the
 * "documents" seed key: wizards (the user's forms; "next" names the form a submitted one chains
 * to) and forms (each form's pages, keyed by wizardId). A submitted form keeps its answers as the
 * fields' values and reads completed; the COVID affidavit also gets its result summary.
 */
class DocumentRoutes {

    static void register(BackendServer server) {
        server.route("GET", "api/v1/wizards", r -> BackendServer.ok(documents(server).get("wizards")));
        server.route("GET", "api/v1/wizards/{wizardId}", r -> form(server, r, false));
        server.route("GET", "api/v1/wizards/{wizardId}/{version}/{subPeriodNo}", r -> form(server, r, true));
        server.route("POST", "api/v1/wizards/{wizardId}", r -> submit(server, r, false));
        server.route("POST", "api/v1/wizards/{wizardId}/{version}/{subPeriodNo}", r -> submit(server, r, true));
    }

    private static JsonObject documents(BackendServer server) {
        return server.data.getAsJsonObject("documents");
    }

    /** The user's form named by the path, or null when the path names none of them. */
    private static JsonObject wizard(BackendServer server, BackendServer.Request r, boolean period) {
        for (JsonElement element : documents(server).getAsJsonArray("wizards")) {
            JsonObject wizard = element.getAsJsonObject();
            if (r.vars.get("wizardId").equals(wizard.get("wizardId").getAsString())
                    && (!period || (r.vars.get("version").equals(text(wizard, "version"))
                    && r.vars.get("subPeriodNo").equals(text(wizard, "subPeriodNo"))))) {
                return wizard;
            }
        }
        return null;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static BackendServer.Reply form(BackendServer server, BackendServer.Request r, boolean period) {
        JsonObject wizard = wizard(server, r, period);
        return wizard == null ? BackendServer.error("Unknown form")
                : BackendServer.ok(documents(server).getAsJsonObject("forms").get(r.vars.get("wizardId")));
    }

    private static BackendServer.Reply submit(BackendServer server, BackendServer.Request r, boolean period) {
        JsonObject wizard = wizard(server, r, period);
        if (wizard == null || !wizard.get("active").getAsBoolean()) {
            return BackendServer.error("This form cannot be submitted");
        }
        JsonObject form = documents(server).getAsJsonObject("forms").getAsJsonObject(r.vars.get("wizardId"));
        for (JsonElement page : form.getAsJsonArray("pages")) {
            for (JsonElement section : page.getAsJsonObject().getAsJsonArray("sections")) {
                for (JsonElement group : section.getAsJsonObject().getAsJsonArray("groups")) {
                    for (JsonElement field : group.getAsJsonObject().getAsJsonArray("fields")) {
                        String id = field.getAsJsonObject().get("id").getAsString();
                        if (r.params.containsKey(id)) {
                            field.getAsJsonObject().addProperty("value", r.params.get(id));
                        }
                    }
                }
            }
        }
        wizard.addProperty("completed", true);
        if ("covid_affidavit".equals(r.vars.get("wizardId"))) {
            covidResult(server, wizard, r);
        }
        JsonArray next = new JsonArray();
        String nextId = text(wizard, "next");
        for (JsonElement element : documents(server).getAsJsonArray("wizards")) {
            JsonObject other = element.getAsJsonObject();
            if (other.get("wizardId").getAsString().equals(nextId) && !other.get("completed").getAsBoolean()) {
                next.add(other);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("dependencies", next);
        return BackendServer.ok(body);
    }

    /** Healthy without symptoms; travel is flagged. The home screen's affidavit card shows the same result. */
    private static void covidResult(BackendServer server, JsonObject wizard, BackendServer.Request r) {
        boolean healthy = "N".equals(r.params.get("symptoms"));
        JsonObject summary = new JsonObject();
        summary.addProperty("submittedTimestamp",
                new SimpleDateFormat("MM/dd/yyyy @ hh:mm a", Locale.US).format(new Date()));
        summary.addProperty("message", healthy ? "You may come to work today" : "Please contact your supervisor");
        summary.addProperty("healthyFlag", healthy);
        summary.addProperty("travelFlag", "Y".equals(r.params.get("travel")));
        summary.addProperty("last24HoursFlag", true);
        wizard.add("summary", summary);
        JsonObject home = server.data.getAsJsonObject("home");
        JsonObject card = home.has("client") ? home.getAsJsonObject("client").getAsJsonObject("covidAffidavit") : null;
        if (card != null) {
            card.add("summary", summary.deepCopy());
            card.addProperty("completed", true);
        }
    }
}
