// Stand-in for the JPush Android SDK (cn.jpush.android): a small working replacement with only the members this app calls.
// A local push service without a push server: the registration id, the alias and the tags are
// kept in the app's SharedPreferences ("jpush_standin"). Alias and tags are checked by JPush's documented
// rules (empty 6001; alias: invalid 6003, over 40 bytes 6004; tags: invalid 6005, over 40 bytes 6006,
// over 1000 in a call 6007, over 5000 bytes in all 6008, over 1000 on the device 6018); only a valid
// operation is kept. Each result is reported like the SDK does, by a broadcast
// "cn.jpush.android.intent.RECEIVE_MESSAGE" (to this package, category = package name) that the app's
// JPushMessageReceiver subclass (declared in the manifest) turns into onAliasOperatorResult /
// onTagOperatorResult with that errorCode (0 on success). The first
// registration also sends "cn.jpush.android.intent.REGISTRATION" with the registration id.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_standin";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";

    // Keep in step with cn.jpush.android.service.JPushMessageReceiver.
    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static final String EXTRA_OPERATION = "cn.jpush.android.standin.OPERATION";
    private static final String EXTRA_SEQUENCE = "cn.jpush.android.standin.SEQUENCE";
    private static final String EXTRA_ALIAS = "cn.jpush.android.standin.ALIAS";
    private static final String EXTRA_TAGS = "cn.jpush.android.standin.TAGS";
    private static final String EXTRA_ERROR_CODE = "cn.jpush.android.standin.ERROR_CODE";
    private static final int OPERATION_ALIAS = 1;
    private static final int OPERATION_TAGS = 2;

    /** Letters, digits, _, Han characters and @!#$&*+=.| */
    private static final Pattern VALID = Pattern.compile("[A-Za-z0-9_@!#$&*+=.|\\p{IsHan}]+");

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        log("init");
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(KEY_REGISTRATION_ID)) {
            String id = getRegistrationID(context);
            Intent intent = new Intent("cn.jpush.android.intent.REGISTRATION");
            intent.putExtra("cn.jpush.android.REGISTRATION_ID", id);
            send(context, intent);
        }
    }

    public static void setAlias(Context context, int sequence, String alias) {
        log("setAlias " + alias);
        int code = alias == null || alias.isEmpty() ? 6001 : !VALID.matcher(alias).matches() ? 6003 : bytes(alias) > 40 ? 6004 : 0;
        if (code == 0) {
            prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        }
        sendResult(context, OPERATION_ALIAS, sequence, alias, null, code);
    }

    public static void deleteAlias(Context context, int sequence) {
        log("deleteAlias");
        prefs(context).edit().remove(KEY_ALIAS).apply();
        sendResult(context, OPERATION_ALIAS, sequence, null, null, 0);
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        log("addTags " + tags);
        int code = tagsError(tags);
        Set<String> all = storedTags(context);
        if (code == 0) {
            all.addAll(tags);
            code = all.size() > 1000 ? 6018 : 0;
        }
        if (code == 0) {
            prefs(context).edit().putStringSet(KEY_TAGS, all).apply();
        }
        sendResult(context, OPERATION_TAGS, sequence, null, tags, code);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        log("deleteTags " + tags);
        int code = tagsError(tags);
        if (code == 0) {
            Set<String> all = storedTags(context);
            all.removeAll(tags);
            prefs(context).edit().putStringSet(KEY_TAGS, all).apply();
        }
        sendResult(context, OPERATION_TAGS, sequence, null, tags, code);
    }

    public static void getAllTags(Context context, int sequence) {
        log("getAllTags");
        sendResult(context, OPERATION_TAGS, sequence, null, storedTags(context), 0);
    }

    /**
     * The id is made once per installation and then kept.
     */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Set<String> storedTags(Context context) {
        return new HashSet<>(prefs(context).getStringSet(KEY_TAGS, new HashSet<String>()));
    }

    private static int tagsError(Set<String> tags) {
        if (tags == null || tags.isEmpty()) {
            return 6001;
        }
        if (tags.size() > 1000) {
            return 6007;
        }
        int total = 0;
        for (String tag : tags) {
            if (tag == null || !VALID.matcher(tag).matches()) {
                return 6005;
            }
            if (bytes(tag) > 40) {
                return 6006;
            }
            total += bytes(tag);
        }
        return total > 5000 ? 6008 : 0;
    }

    private static int bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8).length;
    }

    private static void sendResult(Context context, int operation, int sequence, String alias, Set<String> tags, int code) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.putExtra(EXTRA_OPERATION, operation);
        intent.putExtra(EXTRA_SEQUENCE, sequence);
        intent.putExtra(EXTRA_ALIAS, alias);
        if (tags != null) {
            intent.putStringArrayListExtra(EXTRA_TAGS, new ArrayList<>(tags));
        }
        intent.putExtra(EXTRA_ERROR_CODE, code);
        send(context, intent);
    }

    private static void send(Context context, Intent intent) {
        String packageName = context.getPackageName();
        intent.addCategory(packageName);
        intent.setPackage(packageName);
        context.sendBroadcast(intent);
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }
}
