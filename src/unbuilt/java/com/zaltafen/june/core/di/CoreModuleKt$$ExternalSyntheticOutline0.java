/*
 * Stateless static helpers that several call sites share. They cover Gson adapter lookup, Koin
 * resolution with or without storing the result in a composer, and Compose group and spacer steps
 * around string resource reads. The rest are small string, Result and color utilities.
 */
package com.zaltafen.june.core.di;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.Modifier;
import androidx.media3.effect.InputSwitcher;
import androidx.room.Room;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.materialkolor.dynamiccolor.ColorSpec;
import com.materialkolor.dynamiccolor.DynamicColor;
import com.materialkolor.scheme.DynamicScheme;

import java.io.File;

import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public abstract class CoreModuleKt$$ExternalSyntheticOutline0 {
    /**
     * Wraps cls in a TypeToken and asks gson for the adapter that matches it.
     */
    public static TypeAdapter getJsonAdapter(Gson gson, Class cls) {
        TypeToken typeToken = TypeToken.get(cls);
        return gson.getAdapter(typeToken);
    }

    /**
     * Resolves cls from the Koin scope and stores the instance as the composer's remembered value
     * before returning it.
     */
    public static Object resolveAndRemember(Class cls, Scope scope, Qualifier qualifier, ParametersHolder parametersHolder, GapComposer gapComposer) {
        Object rememberedValue = scope.resolve(Reflection.getOrCreateKotlinClass(cls), parametersHolder, qualifier);
        gapComposer.updateRememberedValue(rememberedValue);
        return rememberedValue;
    }

    /**
     * Resolves cls from the scope using parametersHolder2 and the qualifier.
     */
    public static Object resolveKoinInstance(Scope scope, ParametersHolder parametersHolder, Class cls, Qualifier qualifier, ParametersHolder parametersHolder2) {
        KClass kotlinClass = Reflection.getOrCreateKotlinClass(cls);
        return scope.resolve(kotlinClass, parametersHolder2, qualifier);
    }

    /**
     * The order matters: replace group i is opened, string resource i2 is read inside it, and then
     * the group is closed with z.
     */
    public static String stringResourceInGroup(GapComposer gapComposer, int i, int i2, GapComposer gapComposer2, boolean z) {
        gapComposer.startReplaceGroup(i);
        String stringResource = Room.stringResource(i2, gapComposer2);
        gapComposer.end(z);
        return stringResource;
    }

    /**
     * Emits a spacer of height f before reading string resource i.
     */
    public static String spacedStringResource(Modifier.Companion companion, float f, GapComposer gapComposer, int i, GapComposer gapComposer2) {
        OffsetKt.Spacer(gapComposer, SizeKt.height_3ABfNKs(companion, f));
        return Room.stringResource(i, gapComposer2);
    }

    /**
     * Keeps only the last path segment, so "/data/notes/a.json" gives "a.json".
     */
    public static String getFileName(String str) {
        return new File(str).getName();
    }

    /**
     * Joins the three strings in order, so "a", "b", "c" gives "abc".
     */
    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * Closes the current group first, then emits a spacer of height f.
     */
    public static void endGroupAndSpace(GapComposer gapComposer, boolean z, Modifier.Companion companion, float f, GapComposer gapComposer2) {
        gapComposer.end(z);
        OffsetKt.Spacer(gapComposer2, SizeKt.height_3ABfNKs(companion, f));
    }

    /**
     * Throws the held exception when obj is a failed Kotlin Result; a success value passes
     * through.
     */
    public static void ensureSuccess(Object obj) {
        ResultKt.throwOnFailure(obj);
    }

    /**
     * Builds from inputSwitcher and rebuilds with specVersion applied to dynamicColor, then reads
     * that color for dynamicScheme as a long.
     */
    public static long resolveDynamicColor(InputSwitcher inputSwitcher, ColorSpec.SpecVersion specVersion, DynamicColor dynamicColor, DynamicScheme dynamicScheme) {
        return TuplesKt.getColor(inputSwitcher.build().toBuilder().extendSpecVersion(specVersion, dynamicColor).build(), dynamicScheme);
    }
}
