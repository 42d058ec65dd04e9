/*
 * A Robolectric test that finds the launcher Activity through the package manager instead of
 * naming it. It builds that Activity with the launcher Intent and lets background work and posted
 * callbacks run. It then walks the visible view tree to print the non-empty texts and draws the
 * decor view into a PNG. StubServer runs for the whole test, from before the Activity is built
 * until after the screenshot.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.List;

import stubserver.StubServer;

/**
 * Starts the app as Android does: the stand-in server, then the manifest's launcher Activity.
 * Prints the texts that the screen shows and saves a screenshot to target/start.png.
 * Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        // The first match is used; with no launcher Activity, get(0) throws.
        String name = found.get(0).activityInfo.name;
        launcher.setClassName(context, name);
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher)
                .setup().get();
        // Gives worker threads 1.5 s to finish, then runs what they posted to the main looper, so
        // the printed texts and the screenshot include their results.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Started " + name + "; the screen shows:");
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/start.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: target/start.png");
        StubServer.stop();
    }

    static void print(View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
