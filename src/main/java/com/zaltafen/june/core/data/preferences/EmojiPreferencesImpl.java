package com.zaltafen.june.core.data.preferences;

import android.content.Context;

import com.zaltafen.june.core.domain.preferences.EmojiPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

/**
 * SharedPreferences-backed implementation of [EmojiPreferences].
 *
 * The recent-emoji list is stored as a JSON array under the key [KEY_RECENT_EMOJIS] in a private
 * preferences file named [PREFS_NAME]. The built-in [org.json.JSONArray] is used to parse it.
 */
public final class EmojiPreferencesImpl implements EmojiPreferences {

    private static final EmojiPreferencesImpl$Companion Companion = new EmojiPreferencesImpl$Companion();
    private static final String PREFS_NAME = "emoji_prefs";
    private static final String KEY_RECENT_EMOJIS = "recent_emojis";

    public final Context context;

    public EmojiPreferencesImpl(Context context) {
        this.context = context;
    }

    /** Returns the stored recent emojis, skipping empty items; an empty list if none or unparsable. */
    @Override
    public final List getRecentEmojis() {
        // A missing key gives null here and yields an empty list rather than an error.
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_RECENT_EMOJIS, null);
        if (json == null) {
            return Collections.emptyList();
        }
        try {
            JSONArray array = new JSONArray(json);
            List<String> emojis = new ArrayList<>();
            int length = array.length();
            for (int i = 0; i < length; i++) {
                String emoji = array.optString(i);
                // Empty strings are dropped, so a stored "" never appears in the result.
                if (emoji != null && emoji.length() != 0) {
                    emojis.add(emoji);
                }
            }
            // Callers cannot modify the returned list.
            return Collections.unmodifiableList(emojis);
        } catch (Throwable e) {
            // Any parse failure, such as malformed JSON, falls back to an empty list.
            return Collections.emptyList();
        }
    }

    /** Stores the list as a JSON array under [KEY_RECENT_EMOJIS]; apply() writes asynchronously. */
    @Override
    public final void setRecentEmojis(List<String> emojis) {
        JSONArray array = new JSONArray();
        for (String emoji : emojis) {
            array.put(emoji);
        }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_RECENT_EMOJIS, array.toString()).apply();
    }
}
