/*
 * Base class for the Robolectric tests, providing shared static helpers. Robolectric runs the main
 * looper paused, so every helper that starts work calls idle to run the posted tasks, database
 * callbacks included, before returning. startMain seeds data through Start, drives MainActivity
 * through setup and idles. read, answer, row and text then inspect what the database and screens
 * hold.
 */
package com.ixvafen;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.ixvafen.activities.MainActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the tests share: the main looper, the stand-in database, dialogs and list rows, on a screen
 * tall enough to lay out every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public abstract class AppTest {

    /** Starts MainActivity as the launcher does, on the seeded database, signed in as userId. */
    static MainActivity startMain(String userId) throws Exception {
        // Seeding comes first, so the profile and orders exist before onCreate runs the first
        // order query.
        Start.seed(userId);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The value under path in the stand-in database, as the app would read it. */
    static Object read(String path) {
        // A one-slot array so the anonymous listener can write the result. It stays null if the
        // path holds nothing.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Without idling, the callback would not have run yet and value[0] would still be null.
        idle();
        return value[0];
    }

    /** Answers the dialog that was shown last with Yes (BUTTON_POSITIVE) or No. */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    static final int YES = DialogInterface.BUTTON_POSITIVE;
    static final int NO = DialogInterface.BUTTON_NEGATIVE;

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would throw here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
