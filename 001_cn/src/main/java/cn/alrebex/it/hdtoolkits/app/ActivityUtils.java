package cn.alrebex.it.hdtoolkits.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The stack of live activities, oldest first, as {@link AppTrace} follows them.
 */
public class ActivityUtils {

    private static final LinkedList<Activity> sActivities = new LinkedList<>();

    /** The live activities in the order they were created; the oldest is the home screen. */
    private static final LinkedList<Activity> sCreated = new LinkedList<>();

    static synchronized void clear() {
        sActivities.clear();
        sCreated.clear();
    }

    static synchronized void onCreated(Activity activity) {
        sCreated.remove(activity);
        sCreated.addLast(activity);
        sActivities.remove(activity);
        sActivities.addLast(activity);
    }

    /** A resumed activity comes to the top (it may have been brought forward from below). */
    static synchronized void onResumed(Activity activity) {
        sActivities.remove(activity);
        sActivities.addLast(activity);
    }

    static synchronized void onDestroyed(Activity activity) {
        sActivities.remove(activity);
        sCreated.remove(activity);
    }

    private static synchronized Activity getHome() {
        return sCreated.peekFirst();
    }

    /** The live activities, oldest first (a copy). */
    public static synchronized List<Activity> getActivityList() {
        return new ArrayList<>(sActivities);
    }

    /** The newest live activity that is not finishing; null with none. */
    public static synchronized Activity getTopActivity() {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity activity = sActivities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** Starts from the top activity, or from the application context as a new task. */
    public static void startActivity(Intent intent) {
        Context context = getTopActivity();
        if (context == null) {
            context = AppTrace.getContext();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Finishes every activity except the home screen, the oldest one alive. */
    public static void finishAllActivitiesExceptHome() {
        List<Activity> activities = getActivityList();
        Activity home = getHome();
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i) != home) {
                activities.get(i).finish();
            }
        }
    }
}
