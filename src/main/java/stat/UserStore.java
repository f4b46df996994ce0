package stat;

import android.content.Context;

import common.Prefs;
import common.UserInfo;

import java.util.UUID;

/**
 * The user of this device: an id made once and kept; type 0 in the process that made it, else 1.
 */
public final class UserStore {
    private static UserStore instance;
    private UserInfo user;

    /**
     * The context is ignored; one store serves the whole process.
     */
    public static synchronized UserStore getInstance(Context context) {
        if (instance == null) {
            instance = new UserStore();
        }
        return instance;
    }

    public synchronized UserInfo getUser(Context context) {
        // Synchronized, so two threads cannot each make and store a different uid. userType is
        // decided before a new uid is made.
        if (user == null) {
            user = new UserInfo();
            user.uid = Prefs.getString(context, "MTA_UID");
            user.userType = user.uid == null ? 0 : 1;
            if (user.uid == null) {
                user.uid = UUID.randomUUID().toString();
                Prefs.putString(context, "MTA_UID", user.uid);
            }
        }
        return user;
    }
}
