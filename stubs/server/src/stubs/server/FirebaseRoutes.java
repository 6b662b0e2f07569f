// Stand-in for two Google services that a Firebase Remote Config fetch needs and this machine can't
// reach: Firebase Installations (firebaseinstallations.googleapis.com) and Remote Config's fetch
// (firebaseremoteconfig.googleapis.com), serving the parameters held in the store (setRemoteConfig).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.UUID;

/** The Firebase SDKs' REST calls: an installation with its auth token, and the config fetch. */
final class FirebaseRoutes implements Routes {

    private final AccountStore store;

    FirebaseRoutes(AccountStore store) {
        this.store = store;
    }

    @Override
    public void addTo(Router router) {
        router.post("v1/projects/{project}/installations", this::createInstallation);
        router.post("v1/projects/{project}/installations/{fid}/authTokens:generate", req -> Reply.json(200, authToken()));
        router.post("v1/projects/{number}/namespaces/firebase:fetch", this::fetch);
    }

    /** The request body is gzipped; the SDK keeps the fid the server answers with. */
    private Reply createInstallation(Req req) {
        String fid = "f" + UUID.randomUUID().toString().replace("-", "").substring(0, 21);
        JsonObject body = new JsonObject();
        body.addProperty("name", "projects/" + req.param("project") + "/installations/" + fid);
        body.addProperty("fid", fid);
        body.addProperty("refreshToken", UUID.randomUUID().toString());
        body.add("authToken", authToken());
        return Reply.json(200, body);
    }

    private static JsonObject authToken() {
        JsonObject token = new JsonObject();
        token.addProperty("token", UUID.randomUUID().toString());
        token.addProperty("expiresIn", "604800s");
        return token;
    }

    /** ConfigFetchHttpClient reads entries (string values), state and templateVersion. */
    private Reply fetch(Req req) {
        if (req.header("X-Goog-Firebase-Installations-Auth") == null) {
            throw new ApiException(401, "Unauthenticated", "No installation auth token");
        }
        JsonObject body = new JsonObject();
        body.add("entries", store.remoteConfig());
        body.addProperty("state", "UPDATE");
        body.addProperty("templateVersion", "1");
        return Reply.json(200, body);
    }
}
