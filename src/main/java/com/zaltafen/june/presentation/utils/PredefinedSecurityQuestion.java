/*
 * Pairs the string resource id of a security question with the resource id of its placeholder
 * text. Equality, hash and toString use the raw ids, so two instances are equal only when both ids
 * match.
 */
package com.zaltafen.june.presentation.utils;



public final class PredefinedSecurityQuestion {
    public final int placeholderResId;
    public final int questionResId;

    public PredefinedSecurityQuestion(int questionResId, int placeholderResId) {
        this.questionResId = questionResId;
        this.placeholderResId = placeholderResId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PredefinedSecurityQuestion)) {
            return false;
        }
        PredefinedSecurityQuestion predefinedSecurityQuestion = (PredefinedSecurityQuestion) obj;
        if (this.questionResId != predefinedSecurityQuestion.questionResId) {
            return false;
        }
        return this.placeholderResId == predefinedSecurityQuestion.placeholderResId;
    }

    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the result is
        // questionResId*31+placeholderResId.
        return Integer.hashCode(this.placeholderResId) + (Integer.hashCode(this.questionResId) * 31);
    }

    public final String toString() {
        return "PredefinedSecurityQuestion(questionResId=" + this.questionResId + ", placeholderResId=" + this.placeholderResId + ")";
    }
}
