package mm.cws.telenor.app.mvp.model;

/**
 * Told by the settings and remote-config checks whether the screen may go on.
 */
public interface MyTmSergeantCallBack {
    void goForward();

    void onMaintananceModeOn();

    void onMaintananceModeOff();

    void onRemoteFailed();
}
