package com.dalvenor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Backend stand-in endpoints of the message center (see BackendServer). State under "messages":
 * the categories, recipients and default category every folder list carries, and the threads,
 * each in one folder (inbox, sent, archived) with its messages and their attachments.
 */
class MessageRoutes {

    static void register(BackendServer server) {
        // The folder lists come before "messages/{er_note_no}", which would match them too.
        for (String folder : new String[]{"inbox", "sent", "archived"}) {
            server.route("GET", "api/v1/messages/" + folder, r -> BackendServer.ok(folder(server, folder)));
        }
        server.route("GET", "api/v1/messages/{er_note_no}", r -> {
            String folder = "archive".equals(r.params.get("inboxType")) ? "archived" : r.params.get("inboxType");
            JsonObject thread = thread(server, r.vars.get("er_note_no"));
            if (thread == null || !thread.get("folder").getAsString().equals(folder)) {
                return BackendServer.error("No such message in " + folder + ".");
            }
            thread.addProperty("isRead", true);
            JsonArray list = new JsonArray();
            for (JsonElement m : thread.getAsJsonArray("messages")) {
                JsonObject item = m.getAsJsonObject().deepCopy();
                item.add("erNoteNo", thread.get("erNoteNo"));
                item.add("user_team_no", thread.get("user_team_no"));
                list.add(item);
            }
            return BackendServer.ok(list);
        });
        server.route("GET", "api/v1/messages/delete/{er_note_no}", r -> move(server, r.vars.get("er_note_no"), "archived"));
        server.route("GET", "api/v1/messages/restore/{er_note_no}", r -> move(server, r.vars.get("er_note_no"), "inbox"));
        // A new message or a reply (er_note_no set): kept in Sent; a reply also joins its thread.
        server.route("POST", "api/v1/messages/sendMessage", r -> {
            JsonObject post = r.json().getAsJsonObject();
            String teamNo = text(post, "user_team_no");
            if (text(post, "message").isEmpty() || text(post, "subject").isEmpty() || teamNo.isEmpty()) {
                return BackendServer.error("Recipient, subject and message are required.");
            }
            JsonObject original = post.has("er_note_no") ? thread(server, text(post, "er_note_no")) : null;
            String to = original != null ? original.get("sender").getAsString() : null;
            for (JsonElement e : messages(server).getAsJsonArray("recipients")) {
                if (text(e.getAsJsonObject(), "user_team_no").equals(teamNo)) {
                    to = e.getAsJsonObject().get("firstName").getAsString();
                }
            }
            if (to == null || (original == null && text(post, "er_notes_category_no").isEmpty())) {
                return BackendServer.error("Unknown recipient or category.");
            }
            LocalDateTime now = LocalDateTime.now();
            JsonObject message = new JsonObject();
            message.addProperty("sender", "Pat");
            message.addProperty("recipient", to);
            message.addProperty("date", now.format(DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a")));
            message.add("subject", post.get("subject"));
            message.add("message", post.get("message"));
            message.add("attachments", post.has("attachments") ? post.get("attachments") : new JsonArray());
            if (original != null) {
                original.getAsJsonArray("messages").add(message.deepCopy());
            }
            JsonObject sent = new JsonObject();
            int no = messages(server).get("next_er_note_no").getAsInt();
            messages(server).addProperty("next_er_note_no", no + 1);
            sent.addProperty("erNoteNo", no);
            sent.addProperty("folder", "sent");
            sent.addProperty("createdDay", now.format(DateTimeFormatter.ofPattern("EEE MM/dd")));
            sent.addProperty("createdTime", now.format(DateTimeFormatter.ofPattern("hh:mm a")));
            sent.addProperty("isRead", true);
            sent.addProperty("sender", to);
            sent.add("subject", post.get("subject"));
            sent.addProperty("user_team_no", teamNo);
            sent.add("er_notes_category_no", post.get("er_notes_category_no"));
            JsonArray list = new JsonArray();
            list.add(message);
            sent.add("messages", list);
            messages(server).getAsJsonArray("threads").add(sent);
            JsonObject body = new JsonObject();
            body.addProperty("success", true);
            return BackendServer.ok(body);
        });
    }

    private static JsonObject messages(BackendServer server) {
        return server.data.getAsJsonObject("messages");
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    static JsonObject thread(BackendServer server, String erNoteNo) {
        for (JsonElement e : messages(server).getAsJsonArray("threads")) {
            if (text(e.getAsJsonObject(), "erNoteNo").equals(erNoteNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject folder(BackendServer server, String folder) {
        JsonObject state = messages(server);
        JsonObject body = new JsonObject();
        body.add("default_er_notes_category_no", state.get("default_er_notes_category_no"));
        body.add("categories", state.get("categories"));
        body.add("recipients", state.get("recipients"));
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("threads")) {
            JsonObject thread = e.getAsJsonObject();
            if (!thread.get("folder").getAsString().equals(folder)) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String key : new String[]{"erNoteNo", "createdDay", "createdTime", "isRead", "sender", "subject"}) {
                item.add(key, thread.get(key));
            }
            boolean clip = false;
            for (JsonElement m : thread.getAsJsonArray("messages")) {
                JsonObject message = m.getAsJsonObject();
                clip |= message.has("attachments") && message.getAsJsonArray("attachments").size() > 0;
            }
            item.addProperty("hasAttachment", clip);
            list.add(item);
        }
        body.add("messages", list);
        return body;
    }

    /** Delete archives a message, restore brings it back to the inbox; a sent message stays put. */
    private static BackendServer.Reply move(BackendServer server, String erNoteNo, String to) {
        JsonObject thread = thread(server, erNoteNo);
        if (thread == null || thread.get("folder").getAsString().equals("sent")) {
            return BackendServer.error("No such message.");
        }
        thread.addProperty("folder", to);
        JsonObject body = new JsonObject();
        body.addProperty("result", "Success");
        return BackendServer.ok(body);
    }
}
