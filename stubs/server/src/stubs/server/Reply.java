// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** One response: status, content type, body, and an optional Location. */
public final class Reply {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final int status;
    final String contentType;
    final byte[] body;
    final String location;

    private Reply(int status, String contentType, String body, String location) {
        this(status, contentType, body.getBytes(StandardCharsets.UTF_8), location);
    }

    private Reply(int status, String contentType, byte[] body, String location) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.location = location;
    }

    public static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body), null);
    }

    /** The app's envelope: {"status":"success","data":{"type":..,"responseLanguage":..}} plus data's other keys. */
    public static Reply success(String type, String lang, JsonObject data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", "success");
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("responseLanguage", lang);
        if (data != null) data.entrySet().forEach(e -> body.add(e.getKey(), e.getValue()));
        envelope.add("data", body);
        return json(200, envelope);
    }

    /** Same envelope with data.attribute set. */
    public static Reply attribute(String type, String lang, JsonElement attribute) {
        JsonObject data = new JsonObject();
        data.add("attribute", attribute);
        return success(type, lang, data);
    }

    /**
     * Error body read by data.model.ApiError, apierror.ApiError, error_body.ErrorBody:
     * {"status":"failure","errors":{"message":{"title":..,"message":..}}}.
     */
    public static Reply error(ApiException e) {
        JsonObject message = new JsonObject();
        message.addProperty("title", e.title);
        message.addProperty("message", e.getMessage());
        JsonObject errors = new JsonObject();
        errors.add("message", message);
        return failure(e.status, errors);
    }

    /** Error body read by the JWT models (mvp.model.jwt.Error): {"errors":{"message":".."}}. */
    public static Reply jwtError(ApiException e) {
        JsonObject errors = new JsonObject();
        errors.addProperty("message", e.getMessage());
        return failure(e.status, errors);
    }

    private static Reply failure(int status, JsonObject errors) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "failure");
        body.add("errors", errors);
        return json(status, body);
    }

    /** A downloaded document (the bill PDF); the body is ASCII. */
    public static Reply pdf(String document) {
        return new Reply(200, "application/pdf", document, null);
    }

    /** A media file that the app's player streams (the cinema links). */
    public static Reply media(String contentType, byte[] body) {
        return new Reply(200, contentType, body, null);
    }

    public static Reply html(int status, String html) {
        return new Reply(status, "text/html; charset=utf-8", html, null);
    }

    public static Reply redirect(String location) {
        return new Reply(302, "text/plain; charset=utf-8", "", location);
    }
}
