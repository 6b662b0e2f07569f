package mm.cws.telenor.app.mvp.model.fcm;

/**
 * Reply of POST v1/{lang}/fcm-token (LoginApiService.sendFcmToken). The app reads only the HTTP
 * status of that call, so no field of the body is kept.
 */
public class FcmToken {
}
