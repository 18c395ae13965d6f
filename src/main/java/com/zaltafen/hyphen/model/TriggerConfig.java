/*
 * Immutable pair of a trigger string and a scheme string, compared and hashed by both values.
 */
package com.zaltafen.hyphen.model;

public final class TriggerConfig {
    public final String scheme;
    public final String trigger;

    public TriggerConfig(String trigger, String scheme) {
        this.trigger = trigger;
        this.scheme = scheme;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TriggerConfig)) {
            return false;
        }
        TriggerConfig triggerConfig = (TriggerConfig) other;
        return this.trigger.equals(triggerConfig.trigger) && this.scheme.equals(triggerConfig.scheme);
    }

    public final int hashCode() {
        // Boolean.hashCode(true) is the constant 1231 and 961 is 31 squared, so only trigger and
        // scheme change the result; null fields throw here.
        return Boolean.hashCode(true) + (this.trigger.hashCode() * 31 + this.scheme.hashCode()) * 961;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TriggerConfig(trigger=");
        sb.append(this.trigger);
        sb.append(", scheme=");
        sb.append(this.scheme);
        // endTrigger and addSpaceOnCompletion are not fields, so the text form always prints them
        // as null and true.
        sb.append(", endTrigger=null, addSpaceOnCompletion=true)");
        return sb.toString();
    }
}
