/*
 * Serves as the base for app tests. Before each test it points the database and auth at the sample
 * seed files and storage at a temporary folder, resets those services and nulls cached singletons,
 * so nothing carries over. Subclasses then start activities, read database values back, sign in,
 * click views and check the texts and started intents. start, read, signIn and click all idle the
 * main looper before returning, so posted work has run by then.
 */
package com.privomex.sujataro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.privomex.sujataro.model.UserNode;
import com.privomex.sujataro.util.SharedPrefs;
import com.privomex.sujataro.util.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** Runs the app on the sample shop (stubs/), fresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    /**
     * JUnit creates a new folder for each test and deletes it afterwards, so stored files never
     * leak between tests.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void startFresh() throws Exception {
        System.setProperty("firebase.database.seed", "stubs/sample-data.json");
        System.setProperty("firebase.auth.seed", "stubs/sample-accounts.json");
        // Set on every test, because the temporary folder has a new root each time.
        System.setProperty("firebase.storage.dir", storage.getRoot().getPath());
        FirebaseDatabase.reset();
        FirebaseAuth.reset();
        clearStatic("com.google.firebase.storage.FirebaseStorage", "instance");
        // clearStatic nulls these static fields, so instances held there by an earlier test in the
        // same JVM are dropped.
        clearStatic("com.privomex.sujataro.util.SharedPrefs", "mAppPreferences");
        clearStatic("com.squareup.picasso.Picasso", "singleton");
        clearStatic("com.karumi.dexter.Dexter", "instance");
        // cartItems is a static list in Utils, so it would keep items from a previous test unless
        // emptied here.
        Utils.cartItems.clear();
    }

    private static void clearStatic(String className, String fieldName) throws Exception {
        // getDeclaredField throws NoSuchFieldException when a class lacks the field, which fails
        // every test in setup.
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs what the main looper has, delayed posts within a few seconds included. */
    protected static void idle() {
        // idleFor advances the clock by 3 seconds and runs each post due in that window; anything
        // scheduled later stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, and idle() then
        // runs what those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** The value at {@code path}, read back as {@code type} (null when absent). */
    protected static <T> T read(String path, Class<T> type) {
        // The one-element array lets the anonymous listener hand its value back. It is filled only
        // when the looper runs the callback, which is why idle() comes before the return.
        final Object[] value = new Object[1];
        Utils.getFirebaseDatabaseInstance().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue(type);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        // cast(null) returns null, so a missing path gives null, and so does a cancelled read.
        return type.cast(value[0]);
    }

    /** Signs in as the login screen leaves it: the account in auth, its UserNode in SharedPrefs. */
    protected static UserNode signIn(String email, String password) {
        // The sign-in task is not awaited directly; idle() lets it finish before getUid() is read
        // below.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password);
        idle();
        UserNode user = read("UserNode/" + FirebaseAuth.getInstance().getUid(), UserNode.class);
        SharedPrefs.setObjectData(RuntimeEnvironment.getApplication(), SharedPrefs.currentUser, user);
        return user;
    }

    protected static UserNode signInShopper() {
        return signIn("shopper@example.com", "shopper123");
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** The activity that {@code from} started last. */
    protected static Intent nextStarted(Activity from) {
        // Returns null when no activity has been started.
        return shadowOf(from).getNextStartedActivity();
    }
}
