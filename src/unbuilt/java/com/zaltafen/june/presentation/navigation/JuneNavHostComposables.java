/*
 * Builds one ComposableLambdaImpl per navigation destination when the class is initialized. Each
 * one wraps a JuneNavHostLambda, and that lambda's index picks which branch of its switch runs
 * when the wrapper is invoked. The static block is the only writer of these final fields, so they
 * are all set by the time class initialization finishes. Each wrapper is then shared by every
 * caller for the life of the class. Callers only read a field; no other call order is required.
 */
package com.zaltafen.june.presentation.navigation;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Has only static members and is abstract, so it is never instantiated directly and works as a
 * holder of ready-made wrappers.
 */
public abstract class JuneNavHostComposables {
    /**
     * The field name does not decide what a wrapper renders; the JuneNavHostLambda index passed in
     * the static block does, so renaming a field changes nothing at runtime.
     */
    public static final ComposableLambdaImpl aboutSettings;
    public static final ComposableLambdaImpl appLockSettings;
    public static final ComposableLambdaImpl appearanceSettings;
    public static final ComposableLambdaImpl bin;
    public static final ComposableLambdaImpl consoleLogs;
    public static final ComposableLambdaImpl developerSettings;
    public static final ComposableLambdaImpl editorSettings;
    public static final ComposableLambdaImpl fontSelection;
    public static final ComposableLambdaImpl generalSettings;
    public static final ComposableLambdaImpl homeScreen;
    public static final ComposableLambdaImpl mapSettings;
    public static final ComposableLambdaImpl mediaViewer;
    public static final ComposableLambdaImpl passwordSetup;
    public static final ComposableLambdaImpl patternSetup;
    public static final ComposableLambdaImpl pinSetup;
    public static final ComposableLambdaImpl privacySecuritySettings;
    public static final ComposableLambdaImpl recoverySetup;
    public static final ComposableLambdaImpl reminderSettings;
    public static final ComposableLambdaImpl settings;
    public static final ComposableLambdaImpl syncBackupSettings;
    public static final ComposableLambdaImpl syncSettings;
    public static final ComposableLambdaImpl vault;
    public static final ComposableLambdaImpl vaultLockSettings;

    static {
        // Each wrapper gets its own new JuneNavHostLambda, a fixed integer passed through
        // unchanged, and false as its third argument. For example, homeScreen gets index 0, which
        // casts its argument to Route$Home and calls HomeScreen.
        JuneNavHostLambda juneNavHostLambda = new JuneNavHostLambda(0);
        homeScreen = new ComposableLambdaImpl(juneNavHostLambda, 2027244487, false);
        JuneNavHostLambda juneNavHostLambda2 = new JuneNavHostLambda(7);
        mediaViewer = new ComposableLambdaImpl(juneNavHostLambda2, -1022261642, false);
        JuneNavHostLambda juneNavHostLambda3 = new JuneNavHostLambda(11);
        settings = new ComposableLambdaImpl(juneNavHostLambda3, 30006088, false);
        JuneNavHostLambda juneNavHostLambda4 = new JuneNavHostLambda(12);
        generalSettings = new ComposableLambdaImpl(juneNavHostLambda4, -2088991685, false);
        JuneNavHostLambda juneNavHostLambda5 = new JuneNavHostLambda(13);
        editorSettings = new ComposableLambdaImpl(juneNavHostLambda5, -464915113, false);
        JuneNavHostLambda juneNavHostLambda6 = new JuneNavHostLambda(14);
        mapSettings = new ComposableLambdaImpl(juneNavHostLambda6, -2131883408, false);
        JuneNavHostLambda juneNavHostLambda7 = new JuneNavHostLambda(15);
        appearanceSettings = new ComposableLambdaImpl(juneNavHostLambda7, -1175660717, false);
        JuneNavHostLambda juneNavHostLambda8 = new JuneNavHostLambda(17);
        privacySecuritySettings = new ComposableLambdaImpl(juneNavHostLambda8, -1193993882, false);
        JuneNavHostLambda juneNavHostLambda9 = new JuneNavHostLambda(18);
        syncBackupSettings = new ComposableLambdaImpl(juneNavHostLambda9, 1276978140, false);
        JuneNavHostLambda juneNavHostLambda10 = new JuneNavHostLambda(19);
        aboutSettings = new ComposableLambdaImpl(juneNavHostLambda10, 1353103715, false);
        // The indices do not follow field order. appLockSettings takes 16 while
        // privacySecuritySettings above takes 17, and reminderSettings below takes 6, so match a
        // field to its branch by this number.
        JuneNavHostLambda juneNavHostLambda11 = new JuneNavHostLambda(16);
        appLockSettings = new ComposableLambdaImpl(juneNavHostLambda11, -1626960475, false);
        JuneNavHostLambda juneNavHostLambda12 = new JuneNavHostLambda(20);
        vaultLockSettings = new ComposableLambdaImpl(juneNavHostLambda12, -597516939, false);
        JuneNavHostLambda juneNavHostLambda13 = new JuneNavHostLambda(21);
        pinSetup = new ComposableLambdaImpl(juneNavHostLambda13, 610557880, false);
        JuneNavHostLambda juneNavHostLambda14 = new JuneNavHostLambda(22);
        passwordSetup = new ComposableLambdaImpl(juneNavHostLambda14, -347755947, false);
        JuneNavHostLambda juneNavHostLambda15 = new JuneNavHostLambda(23);
        patternSetup = new ComposableLambdaImpl(juneNavHostLambda15, 360758325, false);
        JuneNavHostLambda juneNavHostLambda16 = new JuneNavHostLambda(24);
        recoverySetup = new ComposableLambdaImpl(juneNavHostLambda16, -669043418, false);
        JuneNavHostLambda juneNavHostLambda17 = new JuneNavHostLambda(25);
        vault = new ComposableLambdaImpl(juneNavHostLambda17, 1954740189, false);
        JuneNavHostLambda juneNavHostLambda18 = new JuneNavHostLambda(26);
        bin = new ComposableLambdaImpl(juneNavHostLambda18, -1030569879, false);
        JuneNavHostLambda juneNavHostLambda19 = new JuneNavHostLambda(27);
        syncSettings = new ComposableLambdaImpl(juneNavHostLambda19, -84226979, false);
        // Only indices 0 and 6 through 27 are bound here. Each of those 23 values is used exactly
        // once, so no two fields run the same branch.
        JuneNavHostLambda juneNavHostLambda20 = new JuneNavHostLambda(6);
        reminderSettings = new ComposableLambdaImpl(juneNavHostLambda20, 1655399271, false);
        JuneNavHostLambda juneNavHostLambda21 = new JuneNavHostLambda(8);
        fontSelection = new ComposableLambdaImpl(juneNavHostLambda21, -1667207473, false);
        JuneNavHostLambda juneNavHostLambda22 = new JuneNavHostLambda(9);
        developerSettings = new ComposableLambdaImpl(juneNavHostLambda22, -1995208601, false);
        JuneNavHostLambda juneNavHostLambda23 = new JuneNavHostLambda(10);
        consoleLogs = new ComposableLambdaImpl(juneNavHostLambda23, -1288373457, false);
    }
}
