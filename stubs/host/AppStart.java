// Stand-in for the Android device: Robolectric hosts the app. This is the start command's runner
// (see README): it starts the stand-in API server, lets Robolectric create the Application that the
// manifest names, launches the manifest's launcher activity and prints what each screen shows,
// following the activities that a screen starts. It is not a test: its name keeps it out of `mvn test`.
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static final int SCREENS = 4;
    private static final long WAIT_MS = 15_000;

    @Test
    public void start() throws Exception {
        stubs.server.ApiServer server = stubs.server.ApiServer.start();
        try {
            Application app = ApplicationProvider.getApplicationContext();
            stubs.host.Device.connectMobileData(app);
            System.out.println("Application: " + app.getClass().getName());
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            for (int screen = 0; screen < SCREENS && intent != null; screen++) {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                intent = waitForNextActivity(app);
                System.out.println("Screen: " + type.getName());
                printTexts(activity.getWindow().getDecorView(), "  ");
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the main looper and the network run until the screen starts another activity, or time is up. */
    private static Intent waitForNextActivity(Application app) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    private static void printTexts(View view, String indent) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println(indent + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
        }
    }
}
