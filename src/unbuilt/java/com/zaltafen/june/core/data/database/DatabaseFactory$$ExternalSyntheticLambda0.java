package com.zaltafen.june.core.data.database;

import androidx.work.OperationKt$$ExternalSyntheticLambda0;

import coil.network.HttpException;

import com.zaltafen.june.core.domain.logging.AppLogger;
import com.zaltafen.june.core.domain.logging.AppLogger$Category;
import com.google.gson.JsonIOException;
import com.jayway.jsonpath.spi.mapper.MappingException;

import it.krzeminski.snakeyaml.engine.kmp.exceptions.Mark;
import it.krzeminski.snakeyaml.engine.kmp.exceptions.ParserException;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import kotlinx.datetime.DateTimeFormatException;
import kotlinx.serialization.UnknownFieldException;

/**
 * Static helpers that build a message and throw. None of them returns normally.
 */
public final class DatabaseFactory$$ExternalSyntheticLambda0 {
    public static void m$1() {
        throw new HttpException(0);
    }

    public static void m$3() {
        throw new HttpException(0);
    }

    public static void m$1(String str) {
        throw new NoSuchElementException(str);
    }

    public static void m$2() {
        throw new NoSuchElementException();
    }

    public static void m() {
        throw new ClassCastException();
    }

    public static void m(int i, Object obj) {
        // Message form: "Parse error at char 4: x".
        throw new DateTimeFormatException("Parse error at char " + i + ": " + obj);
    }

    public static void m(int i, String str, Object obj) {
        // i is appended as a character, not as a number. For example, 41 appends ')'.
        String sb = new StringBuilder(str).append(obj).append((char) i).toString();
        throw new IllegalArgumentException(sb.toString());
    }

    public static void m(Object obj) {
        // obj must be non-null. A null throws NullPointerException instead of
        // IllegalStateException.
        throw new IllegalStateException(obj.toString());
    }

    public static void m(Object obj, Object obj2) {
        String concat = "can not map a " + obj + " to " + obj2;
        throw new MappingException(concat);
    }

    public static void m(Object obj, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).toString());
    }

    public static void m(Object obj, String str, Object obj2) {
        String sb = new StringBuilder(str).append(obj).append(obj2).toString();
        throw new IllegalStateException(sb.toString());
    }

    public static void m(String str) {
        throw new IndexOutOfBoundsException(str);
    }

    public static void m(String str, Mark mark, String str2, Mark mark2, int i) {
        throw new ParserException(str, mark, str2, mark2, i, 1);
    }

    public static void m(String str, Object obj, Object obj2, Object obj3) {
        String sb = new StringBuilder(str).append(obj).append(obj2).append(obj3).toString();
        throw new IllegalStateException(sb.toString());
    }

    public static void m(String str, Object obj, Object obj2, Object obj3, int i) {
        // The last int is appended as a character, as in the three-argument form above.
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append((char) i).toString());
    }

    public static void m(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        String sb = new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).toString();
        throw new IllegalArgumentException(sb.toString());
    }

    public static void m(StringBuilder sb, int i) {
        // Writes into the caller's builder before throwing, so the caller sees the appended text.
        sb.append(i);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    public static void m(StringBuilder sb, Object obj) {
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }

    public static void m(StringBuilder sb, Object obj, Object obj2) {
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void m(StringBuilder sb, Object obj, Throwable th) {
        sb.append(obj);
        throw new JsonIOException(sb.toString(), th);
    }

    public static void m(Throwable th) {
        throw new RuntimeException(th);
    }

    public static void m(int i) {
        throw new UnknownFieldException(OperationKt$$ExternalSyntheticLambda0.m(i, "An unknown field for index "));
    }

    public static void m(int i, int i2, String str) {
        // Example: i = 120, i2 = 5, str = "Unexpected '" gives "Parse error at char 5: Unexpected
        // 'x'".
        String sb = new StringBuilder(str).append((char) i).append('\'').toString();
        throw new DateTimeFormatException("Parse error at char " + i2 + ": " + sb);
    }

    public static void m$1(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    public static void m$2(Object obj, String str) {
        // Calls obj.toString() directly, so a null obj throws NullPointerException. The other
        // helpers append "null".
        throw new JsonIOException(new StringBuilder(str).append((Object) obj.toString()).toString());
    }

    public static void m$3(Object obj, String str) {
        String sb = new StringBuilder(str).append(obj).toString();
        throw new IllegalStateException(sb);
    }

    public static void m$4(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString().toString());
    }

    /**
     * Logs SQL on one line. Whitespace runs collapse and ends are trimmed, so "SELECT *\n  FROM t
     * " logs as "SELECT * FROM t".
     */
    public static void onQuery(String str, List list) {
        // Checks str before the category test, so a null query throws even when logging is off.
        str.getClass();
        AppLogger appLogger = AppLogger.INSTANCE;
        AppLogger$Category category = AppLogger$Category.DATABASE;
        // Tested first so that no regex work happens while database logging is disabled.
        if (AppLogger.isCategoryEnabled(category)) {
            Pattern compile = Pattern.compile("\\s+");
            compile.getClass();
            String replaceAll = compile.matcher(str).replaceAll(" ");
            replaceAll.getClass();
            appLogger.d(category, "RoomDatabase", "Query: " + StringsKt.trim(replaceAll).toString());
        }
    }
}
