/*
 * Checks BaseActivity's navigation helpers on a MainActivity started through AppTest.startMain:
 * fragment pushes, back stack clearing and keyboard hiding. It also checks that three generated
 * view bindings inflate. Every push goes through the push helper, which picks a pushFragment
 * method by family name, flushes the fragment manager and returns what then sits in
 * R.id.flContainer. Each case starts its own activity, so no back stack carries over between
 * cases.
 */
package com.ixvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvafen.activities.BaseActivity;
import com.ixvafen.activities.MainActivity;
import com.ixvafen.databinding.FragmentProfileBinding;
import com.ixvafen.databinding.FragmentRateBinding;
import com.ixvafen.databinding.SpinnerItemBinding;

import org.junit.Test;

public class NavigationTest extends AppTest {

    public static class First extends Fragment {
    }

    public static class Second extends Fragment {
    }

    /**
     * Finds BaseActivity.pushFragment<family>(Fragment, int) by reflection, so one loop covers all
     * four families, and a misspelt family fails with NoSuchMethodException. Pending transactions
     * are run at once because committed transactions otherwise run later, and the container would
     * still hold the old fragment.
     */
    private static Fragment push(BaseActivity activity, String family, Fragment fragment, int type) throws Exception {
        BaseActivity.class.getMethod("pushFragment" + family, Fragment.class, int.class).invoke(activity, fragment, type);
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    @Test
    public void pushCallsReplaceOrAddWithOrWithoutBackStack() throws Exception {
        for (String family : new String[]{"IgnoreCurrent", "IgnoreCurrentWithAnimation", "DontIgnoreCurrent",
                "DontIgnoreCurrentWithAnimation"}) {
            boolean ignoreCurrent = !family.startsWith("Dont");
            for (int type = 0; type < 4; type++) {
                String call = family + " " + type;
                MainActivity activity = startMain("c1");
                FragmentManager manager = activity.getSupportFragmentManager();
                // This is the fragment shown on start. After a replace it is expected to be gone,
                // and after an add only hidden.
                Fragment history = manager.findFragmentById(R.id.flContainer);
                // The type is read as two bits: odd types add and hide instead of replacing, and
                // types 2 and 3 record a back stack entry. For type 3, add is true and entries is
                // 1.
                boolean add = type % 2 == 1;
                int entries = type >= 2 ? 1 : 0;

                Fragment first = new First();
                assertEquals(call, first, push(activity, family, first, type));
                assertEquals(call, add, history.isAdded());
                assertEquals(call, add, history.isHidden());
                assertEquals(call, entries, manager.getBackStackEntryCount());

                Fragment again = new First();
                // IgnoreCurrent families are expected to drop a push whose fragment has the class
                // of the shown one, so first stays in place.
                assertEquals(call, ignoreCurrent ? first : again, push(activity, family, again, type));
                Fragment second = new Second();
                assertEquals(call, second, push(activity, family, second, type));
                // Three pushes with a back stack give 3 entries, or 2 when the repeated First was
                // dropped. With types 0 and 1 the count stays 0.
                assertEquals(call, entries * (ignoreCurrent ? 2 : 3), manager.getBackStackEntryCount());
            }
        }
    }

    @Test
    public void clearCallsPopTheBackStackAndHideKeyboardHidesIt() throws Exception {
        MainActivity activity = startMain("c1");
        FragmentManager manager = activity.getSupportFragmentManager();
        // Type 2 replaces and records a back stack entry, so these three pushes leave 3 entries.
        push(activity, "DontIgnoreCurrent", new First(), 2);
        push(activity, "DontIgnoreCurrent", new Second(), 2);
        push(activity, "DontIgnoreCurrent", new First(), 2);
        activity.clearBackStack();
        manager.executePendingTransactions();
        assertEquals(1, manager.getBackStackEntryCount());
        assertTrue(manager.findFragmentById(R.id.flContainer) instanceof First);
        // No executePendingTransactions follows, so this call must leave the stack empty by the
        // time it returns.
        activity.clearBackStackFragmets();
        assertEquals(0, manager.getBackStackEntryCount());

        EditText box = new EditText(activity);
        ((FrameLayout) activity.findViewById(R.id.flContainer)).addView(box);
        box.requestFocus();
        // Makes the activity report box as its current focus. showSoftInput then marks the
        // keyboard visible, so the asserts below show that hideKeyboard changed both.
        shadowOf(activity).setCurrentFocus(box);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(box, 0);
        activity.hideKeyboard();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertFalse(box.hasFocus());
    }

    @Test
    public void profileRateAndSpinnerLayoutsBind() throws Exception {
        MainActivity activity = startMain("c1");
        LayoutInflater inflater = activity.getLayoutInflater();
        FragmentProfileBinding profile = FragmentProfileBinding.inflate(inflater);
        assertNotNull(profile.civProfile);
        assertNotNull(profile.llLogout);
        assertNotNull(profile.tvCity);
        assertNotNull(FragmentRateBinding.inflate(inflater).llRate);
        assertNotNull(SpinnerItemBinding.inflate(inflater).getRoot());

        // A bare RelativeLayout has no llRate child, so generated bind() throws
        // NullPointerException naming the missing ID. If bind succeeds, the AssertionError escapes
        // the catch and fails the test.
        try {
            FragmentRateBinding.bind(new RelativeLayout(activity));
            throw new AssertionError("bound a layout without llRate");
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.ixvafen:id/llRate", e.getMessage());
        }
    }
}
