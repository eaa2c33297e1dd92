/*
 * Robolectric test that fills the shared FirebaseDatabase from stubs/seed.json, signs a user in
 * through the app's preferences and launches MainActivity. It then prints every visible text and
 * saves a PNG of the screen. seed runs before the activity is built, so the database and
 * preferences are both filled when it starts.
 */
package com.ixvafen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.ixvafen.activities.MainActivity;
import com.ixvafen.core.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * The start: Robolectric stands in for the phone and starts MainActivity as the launcher would, on
 * the stand-in database filled from stubs/seed.json, signed in as the customer c1 or, with
 * -Drole=admin, as the admin. It prints the texts on the screen and writes target/start.png.
 * Run it with: mvn test -Dtest=Start [-Drole=admin]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Fills the database from stubs/seed.json and signs in Android/User/<userId> as sign-in does. */
    public static void seed(String userId) throws IOException {
        Gson gson = new Gson();
        // Gson reads every JSON number as a Double, so a seeded 5 is stored as 5.0 and appears as
        // 5.0 in the profile JSON.
        Map<?, ?> tree = gson.fromJson(Files.readString(Paths.get("stubs/seed.json")), Map.class);
        FirebaseDatabase.getInstance().getReference().setValue(tree);
        // A missing Android or User node throws NullPointerException. An unknown userId gives
        // null, which toJson writes as the text null.
        Object user = ((Map<?, ?>) ((Map<?, ?>) tree.get("Android")).get("User")).get(userId);
        // commit() writes synchronously, so the profile and the admin flag (Admin or empty) are in
        // place before MainActivity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences(CommonUtils.PREFS, Context.MODE_PRIVATE).edit()
                .putString(CommonUtils.PROFILE, gson.toJson(user))
                .putString("admin", userId.equals("admin") ? "Admin" : "")
                .commit();
    }

    @Test
    public void start() throws IOException {
        seed(System.getProperty("role", "").equals("admin") ? "admin" : "c1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what was posted to the main looper, such as the FirebaseDatabase listener
        // callbacks, so the screen shows the loaded data.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // NATIVE graphics mode makes the draw produce real pixels. The decor view has a size only
        // after setup() laid it out, and createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target must already exist.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start.png");
    }

    /**
     * Walks the views depth first. isShown skips texts under hidden ancestors, and buttons and
     * edit fields print too because they extend TextView.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
