/*
 * Bundles nine click callbacks for the settings screen into one immutable value, and lets the
 * caller omit any of them through a bitmask that swaps in do-nothing handlers. Eight callbacks
 * take no argument, and one, onThemeSheetClick, takes one. The constructor settles every callback
 * before it assigns any field. equals, hashCode and toString all walk the nine callbacks in
 * constructor-parameter order, so two instances are equal only when each callback equals its
 * counterpart.
 */
package com.zaltafen.june.presentation.screens.settings.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsTriggers {
    public final Function0 onAboutHeaderClick;
    public final Function0 onAboutLibrariesClick;
    public final Function0 onChangelogClick;
    public final Function0 onCheckForUpdatesClick;
    public final Function0 onDeleteAllJournals;
    public final Function0 onFontCreditsClick;
    public final Function0 onLicenseClick;
    public final Function0 onMapAttributionsClick;
    public final Function1 onThemeSheetClick;

    /**
     * The defaults mask has one bit per parameter in parameter order, from 1 for
     * onDeleteAllJournals up to 256 for onAboutHeaderClick, and bits above 256 are ignored. For
     * example, defaults = 5 (1 + 4) replaces onDeleteAllJournals and onLicenseClick with no-ops
     * and keeps the other seven arguments. Any argument whose bit is clear is stored as given and
     * must not be null, because equals and hashCode call methods on every field.
     */
    public SettingsTriggers(Function0 onDeleteAllJournals, Function1 onThemeSheetClick, Function0 onLicenseClick, Function0 onMapAttributionsClick, Function0 onAboutLibrariesClick, Function0 onFontCreditsClick, Function0 onChangelogClick, Function0 onCheckForUpdatesClick, Function0 onAboutHeaderClick, int defaults) {
        Function0 deleteAllJournals;
        Function1 themeSheetClick;
        Function0 licenseClick;
        Function0 mapAttributionsClick;
        Function0 aboutLibrariesClick;
        Function0 fontCreditsClick;
        Function0 changelogClick;
        Function0 checkForUpdatesClick;
        Function0 aboutHeaderClick;
        // Each set bit in defaults replaces the matching argument with its default callback
        if ((defaults & 1) != 0) {
            // Each default returns Unit.INSTANCE, Kotlin's single no-result value, so a caller
            // invoking it gets the same result type a real handler would return.
            onDeleteAllJournals = () -> Unit.INSTANCE;
        }
        deleteAllJournals = onDeleteAllJournals;
        if ((defaults & 2) != 0) {
            // The theme default accepts its one argument and ignores it, which keeps the Function1
            // shape that callers invoke.
            onThemeSheetClick = tab -> Unit.INSTANCE;
        }
        themeSheetClick = onThemeSheetClick;
        if ((defaults & 4) != 0) {
            onLicenseClick = () -> Unit.INSTANCE;
        }
        licenseClick = onLicenseClick;
        if ((defaults & 8) != 0) {
            onMapAttributionsClick = () -> Unit.INSTANCE;
        }
        mapAttributionsClick = onMapAttributionsClick;
        if ((defaults & 16) != 0) {
            onAboutLibrariesClick = () -> Unit.INSTANCE;
        }
        aboutLibrariesClick = onAboutLibrariesClick;
        if ((defaults & 32) != 0) {
            onFontCreditsClick = () -> Unit.INSTANCE;
        }
        fontCreditsClick = onFontCreditsClick;
        if ((defaults & 64) != 0) {
            onChangelogClick = () -> Unit.INSTANCE;
        }
        changelogClick = onChangelogClick;
        if ((defaults & 128) != 0) {
            onCheckForUpdatesClick = () -> Unit.INSTANCE;
        }
        checkForUpdatesClick = onCheckForUpdatesClick;
        // The last callback is chosen with if/else instead of by reassigning the parameter, but it
        // follows the same bit rule as the other eight.
        if ((defaults & 256) != 0) {
            aboutHeaderClick = () -> Unit.INSTANCE;
        } else {
            aboutHeaderClick = onAboutHeaderClick;
        }
        this.onDeleteAllJournals = deleteAllJournals;
        this.onThemeSheetClick = themeSheetClick;
        this.onLicenseClick = licenseClick;
        this.onMapAttributionsClick = mapAttributionsClick;
        this.onAboutLibrariesClick = aboutLibrariesClick;
        this.onFontCreditsClick = fontCreditsClick;
        this.onChangelogClick = changelogClick;
        this.onCheckForUpdatesClick = checkForUpdatesClick;
        this.onAboutHeaderClick = aboutHeaderClick;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SettingsTriggers)) {
            return false;
        }
        SettingsTriggers settingsTriggers = (SettingsTriggers)object;
        if (!this.onDeleteAllJournals.equals(settingsTriggers.onDeleteAllJournals)) {
            return false;
        }
        if (!this.onThemeSheetClick.equals(settingsTriggers.onThemeSheetClick)) {
            return false;
        }
        if (!this.onLicenseClick.equals(settingsTriggers.onLicenseClick)) {
            return false;
        }
        if (!this.onMapAttributionsClick.equals(settingsTriggers.onMapAttributionsClick)) {
            return false;
        }
        if (!this.onAboutLibrariesClick.equals(settingsTriggers.onAboutLibrariesClick)) {
            return false;
        }
        if (!this.onFontCreditsClick.equals(settingsTriggers.onFontCreditsClick)) {
            return false;
        }
        if (!this.onChangelogClick.equals(settingsTriggers.onChangelogClick)) {
            return false;
        }
        if (!this.onCheckForUpdatesClick.equals(settingsTriggers.onCheckForUpdatesClick)) {
            return false;
        }
        return this.onAboutHeaderClick.equals(settingsTriggers.onAboutHeaderClick);
    }

    @Override
    public int hashCode() {
        // Folds the callbacks in constructor order: each step multiplies the running value by 31
        // and adds the next hash, and onAboutHeaderClick's hash is added last without a multiply.
        // If every hash were 1, this line would give (1 + 31) * 31 = 992, and the first loop step
        // would give (992 + 1) * 31 = 30783. On int overflow the value simply wraps.
        int h = (this.onThemeSheetClick.hashCode() + this.onDeleteAllJournals.hashCode() * 31) * 31;
        // The array holds the six middle callbacks in declaration order; changing that order
        // changes the hash values but not equality.
        for (Object callback : new Object[] {this.onLicenseClick, this.onMapAttributionsClick, this.onAboutLibrariesClick, this.onFontCreditsClick, this.onChangelogClick, this.onCheckForUpdatesClick}) {
            h = (h + callback.hashCode()) * 31;
        }
        return this.onAboutHeaderClick.hashCode() + h;
    }

    @Override
    public String toString() {
        // Each callback is printed through its own toString, in constructor order.
        StringBuilder stringBuilder = new StringBuilder("SettingsTriggers(onDeleteAllJournals=");
        stringBuilder.append(this.onDeleteAllJournals);
        stringBuilder.append(", onThemeSheetClick=");
        stringBuilder.append(this.onThemeSheetClick);
        stringBuilder.append(", onLicenseClick=");
        stringBuilder.append(this.onLicenseClick);
        stringBuilder.append(", onMapAttributionsClick=");
        stringBuilder.append(this.onMapAttributionsClick);
        stringBuilder.append(", onAboutLibrariesClick=");
        stringBuilder.append(this.onAboutLibrariesClick);
        stringBuilder.append(", onFontCreditsClick=");
        stringBuilder.append(this.onFontCreditsClick);
        stringBuilder.append(", onChangelogClick=");
        stringBuilder.append(this.onChangelogClick);
        stringBuilder.append(", onCheckForUpdatesClick=");
        stringBuilder.append(this.onCheckForUpdatesClick);
        stringBuilder.append(", onAboutHeaderClick=");
        stringBuilder.append(this.onAboutHeaderClick);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
