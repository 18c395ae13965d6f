package com.zaltafen.june.core.domain.preferences;

import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection;
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider;
import com.zaltafen.june.core.domain.model.enums.MapTheme;
import com.zaltafen.june.core.domain.model.enums.TimeFormat;

import java.time.DayOfWeek;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Journal, editor, map, reminder and media settings. Getters are flows of the stored values (Kotlin
 * callers read getX() as property x); the Continuation methods are suspend setters in Kotlin.
 */
public interface JournalPreferences {
    /** Whether the app opens a new entry in the editor on launch; false when unset. */
    Flow<Boolean> getOpenEditorOnLaunch();

    /** Whether the prompt to update app fonts is pending; false when unset. */
    Flow<Boolean> getShowUpdateAppFonts();

    /** Map theme; APP when unset or unknown. */
    Flow<MapTheme> mapTheme();

    /** Map tile provider; CARTO when unset or unknown. */
    Flow<MapStyleProvider> mapStyleProvider();

    /** Whether maps are tinted with the app accent; true when unset. */
    Flow<Boolean> isMapThemeAccentEnabled();

    /** MapTiler API key; empty when unset. */
    Flow<String> getMaptilerKey();

    /** Stadia Maps API key; empty when unset. */
    Flow<String> getStadiaKey();

    /** Whether the key of provider passed its last test; false when unset. */
    Flow<Boolean> isMapProviderVerified(MapStyleProvider provider);

    /** Clock format; TWELVE_HOUR when unset or unknown. */
    Flow<TimeFormat> timeFormat();

    /** First day of the week in calendars; SUNDAY when unset or unknown. */
    Flow<DayOfWeek> startOfWeek();

    /** Whether the daily writing reminder is on; false when unset. */
    Flow<Boolean> getComponentReminder();

    /** Reminder time as "HH:mm". */
    Flow<String> getReminderTimeOfDay();

    /** Days the reminder fires on; every day when unset. */
    Flow<Set<DayOfWeek>> getReminderDaysOfWeek();

    /** Whether new entries take the current time automatically; false when unset. */
    Flow<Boolean> isAutoTimeEnabled();

    /** Editor text direction; AUTO when unset or unknown. */
    Flow<EditorLayoutDirection> getEditorLayoutDirection();

    /** Whether the app UI is kept left-to-right; true when unset. */
    Flow<Boolean> isForceLtrAppLayout();

    /** Whether the editor renders markdown; true when unset. */
    Flow<Boolean> isMarkdownEnabled();

    /** Keyboard autocorrect in the editor; true when unset. */
    Flow<Boolean> isKeyboardAutocorrectEnabled();

    /** Keyboard auto-capitalization in the editor; true when unset. */
    Flow<Boolean> isKeyboardCapitalizationEnabled();

    /** Whether imported photos are compressed; false when unset. */
    Flow<Boolean> getPhotoCompression();

    /** Photo compression quality (percent); 80 when unset. */
    Flow<Integer> getPhotoQuality();

    /** Whether imported videos are compressed; false when unset. */
    Flow<Boolean> getVideoCompression();

    /** Video compression target height; 1080 when unset. */
    Flow<Integer> getVideoQuality();

    /** Whether imported audio is compressed; false when unset. */
    Flow<Boolean> getAudioCompression();

    /** Audio compression bitrate in kbps; 128 when unset. */
    Flow<Integer> getAudioBitrate();

    /** Whether entry titles are suggested automatically; false when unset. */
    Flow<Boolean> getAiAutoTitleEnabled();

    /** Quality of saved editor background images; 80 when unset. */
    Flow<Integer> getEditorBackgroundQuality();

    /** Whether editor background images are saved lossless; false when unset. */
    Flow<Boolean> isEditorBackgroundLossless();

    /** Longest side of saved editor background images; 1080 when unset. */
    Flow<Integer> getEditorBackgroundSize();

    /** Path of the vault folder, or null when unset. */
    Flow<String> getVaultPath();

    /** Whether the weather city is recorded with entries; true when unset. */
    Flow<Boolean> getWeatherCityEnabled();

    /** Whether coordinates are recorded with the weather; false when unset. */
    Flow<Boolean> getWeatherCoordsEnabled();

    /** Whether song metadata is fetched for linked songs; true when unset. */
    Flow<Boolean> getSongMetadataEnabled();

    /** Whether device health data is recorded with entries; false when unset. */
    Flow<Boolean> getDeviceHealthEnabled();

    Object setOpenEditorOnLaunch(boolean enabled, Continuation<? super Unit> $completion);

    Object setShowUpdateAppFonts(boolean show, Continuation<? super Unit> $completion);

    Object setMapTheme(MapTheme theme, Continuation<? super Unit> $completion);

    Object setMapStyleProvider(MapStyleProvider provider, Continuation<? super Unit> $completion);

    Object setMapThemeAccentEnabled(boolean enabled, Continuation<? super Unit> $completion);

    Object setMaptilerKey(String key, Continuation<? super Unit> $completion);

    Object setStadiaKey(String key, Continuation<? super Unit> $completion);

    Object setMapProviderVerified(MapStyleProvider provider, boolean verified, Continuation<? super Unit> $completion);

    Object setTimeFormat(TimeFormat timeFormat, Continuation<? super Unit> $completion);

    Object setStartOfWeek(DayOfWeek day, Continuation<? super Unit> $completion);

    Object setComponentReminder(boolean enabled, Continuation<? super Unit> $completion);

    Object setReminderTimeOfDay(String time, Continuation<? super Unit> $completion);

    Object setReminderDaysOfWeek(Set<DayOfWeek> days, Continuation<? super Unit> $completion);

    Object setAutoTimeEnabled(boolean enabled, Continuation<? super Unit> $completion);

    Object setEditorLayoutDirection(EditorLayoutDirection direction, Continuation<? super Unit> $completion);

    Object setForceLtrAppLayout(boolean enabled, Continuation<? super Unit> $completion);

    Object setMarkdownEnabled(boolean enabled, Continuation<? super Unit> $completion);

    Object setKeyboardAutocorrectEnabled(boolean enabled, Continuation<? super Unit> $completion);

    Object setKeyboardCapitalizationEnabled(boolean enabled, Continuation<? super Unit> $completion);

    Object setPhotoCompression(boolean enabled, Continuation<? super Unit> $completion);

    Object setPhotoQuality(int quality, Continuation<? super Unit> $completion);

    Object setVideoCompression(boolean enabled, Continuation<? super Unit> $completion);

    Object setVideoQuality(int quality, Continuation<? super Unit> $completion);

    Object setAudioCompression(boolean enabled, Continuation<? super Unit> $completion);

    Object setAudioBitrate(int bitrate, Continuation<? super Unit> $completion);

    Object setAiAutoTitleEnabled(boolean enabled, Continuation<? super Unit> $completion);

    Object setEditorBackgroundQuality(int quality, Continuation<? super Unit> $completion);

    Object setEditorBackgroundLossless(boolean lossless, Continuation<? super Unit> $completion);

    Object setEditorBackgroundSize(int size, Continuation<? super Unit> $completion);

    Object setVaultPath(String path, Continuation<? super Unit> $completion);

    Object setWeatherCityEnabled(boolean enabled, Continuation<? super Unit> $completion);

    Object setWeatherCoordsEnabled(boolean enabled, Continuation<? super Unit> $completion);

    Object setSongMetadataEnabled(boolean enabled, Continuation<? super Unit> $completion);

    Object setDeviceHealthEnabled(boolean enabled, Continuation<? super Unit> $completion);
}
