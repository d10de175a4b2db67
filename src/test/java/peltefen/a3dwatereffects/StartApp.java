/*
 * Boots the app's launcher activity under Robolectric and prints its visible view tree to standard
 * output. start registers the content provider first, finds the launcher activity through the
 * package manager, runs it through its lifecycle, and passes its content view to print. print
 * walks the tree depth-first and indents each level of children by two more spaces.
 */
package peltefen.a3dwatereffects;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric: creates the activity that the manifest names as MAIN/LAUNCHER
 * and prints what its screen shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Android creates the manifest's content providers at start; Robolectric leaves that to us.
        Robolectric.setupContentProvider(PicassoProvider.class, "peltefen.a3dwatereffects.com.squareup.picasso");
        Context context = RuntimeEnvironment.getApplication();
        // If the manifest names no MAIN/LAUNCHER activity, this returns null and the next line
        // throws NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity. setup()
        // drives the activity through create, start, resume and visible, so its layout is attached
        // before the tree is printed.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started " + activity.getClass().getName() + " (\"" + activity.getTitle() + "\")");
        // android.R.id.content is the frame that holds the layout passed to setContentView, so the
        // window decor around it is left out.
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            // Only the entry name is printed, with no package or resource type.
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        // Width and height come from the last layout pass, and a view that was never laid out
        // shows 0x0.
        System.out.println(line + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
