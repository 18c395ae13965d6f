/*
 * Holds a fixed list of six predefined security questions and maps a question's text back to its
 * position in that list. Each candidate is compared, ignoring case, with its string in the current
 * locale and in English. Text in either language therefore resolves to the same index.
 */
package com.zaltafen.june.presentation.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.zaltafen.june.R;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class SecurityQuestionUtils {
    /**
     * Indices returned by findPredefinedQuestionIndex are positions in this list. Reordering or
     * inserting entries changes the index that existing text maps to.
     */
    public static final List PREDEFINED_QUESTIONS = CollectionsKt.listOf(new PredefinedSecurityQuestion[]{new PredefinedSecurityQuestion(R.string.question_motto, R.string.placeholder_motto), new PredefinedSecurityQuestion(R.string.question_book, R.string.placeholder_book), new PredefinedSecurityQuestion(R.string.question_artist, R.string.placeholder_artist), new PredefinedSecurityQuestion(R.string.question_writing_place, R.string.placeholder_writing_place), new PredefinedSecurityQuestion(R.string.question_perfect_day, R.string.placeholder_perfect_day), new PredefinedSecurityQuestion(R.string.question_first_entry_city, R.string.placeholder_first_entry_city)});

    /**
     * Returns the zero-based index of the first question whose localized or English text equals
     * str ignoring case. Returns null for null, blank or unmatched input. Example: str equal to
     * the current-locale text of question_book returns 1.
     */
    public static Integer findPredefinedQuestionIndex(Context context, String str) {
        if (str == null || StringsKt.isBlank(str)) {
            return null;
        }
        int i = 0;
        for (Object obj : PREDEFINED_QUESTIONS) {
            int i2 = i + 1;
            // The overflow guard only triggers after more than Integer.MAX_VALUE elements, which
            // cannot happen with six.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            PredefinedSecurityQuestion predefinedSecurityQuestion = (PredefinedSecurityQuestion) obj;
            String string = context.getString(predefinedSecurityQuestion.questionResId);
            int questionResId = predefinedSecurityQuestion.questionResId;
            // Also match the English wording, falling back to the current locale if that lookup fails.
            String englishString;
            try {
                // Works on a copy, so the caller's context configuration is left unchanged. A
                // fresh English configuration context is created on every loop pass.
                Configuration configuration = new Configuration(context.getResources().getConfiguration());
                configuration.setLocale(Locale.ENGLISH);
                Context createConfigurationContext = context.createConfigurationContext(configuration);
                englishString = createConfigurationContext.getResources().getString(questionResId);
            } catch (Exception unused) {
                // In the fallback, englishString equals the localized text, so the second
                // comparison repeats the first.
                englishString = context.getString(questionResId);
            }
            // equalsIgnoreCase does not trim, so leading or trailing spaces in str prevent a
            // match.
            if (str.equalsIgnoreCase(string) || str.equalsIgnoreCase(englishString)) {
                return Integer.valueOf(i);
            }
            i = i2;
        }
        return null;
    }
}
