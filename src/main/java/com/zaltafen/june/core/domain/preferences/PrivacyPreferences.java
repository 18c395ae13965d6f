package com.zaltafen.june.core.domain.preferences;

import com.zaltafen.june.core.domain.model.enums.LockType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * App lock, vault lock and privacy switches. Getters are flows of the stored values; Kotlin
 * callers read getX() as property x. The Continuation methods are suspend functions in Kotlin.
 */
public interface PrivacyPreferences {
    /** Whether the app lock is on; a missing key reads false. */
    Flow<Boolean> getAppLockFlow();

    /** Whether network access is allowed; a missing key reads true. */
    Flow<Boolean> isInternetAllowedFlow();

    /** Whether screenshots are blocked (FLAG_SECURE); a missing key reads false. */
    Flow<Boolean> getScreenPrivacyFlow();

    /** App lock type; BIOMETRIC when unset. */
    Flow<LockType> getLockType();

    /** Hash of the app PIN, or null. */
    Flow<String> getPin();

    /** Hash of the app password, or null. */
    Flow<String> getPassword();

    /** Hash of the app pattern, or null. */
    Flow<String> getPattern();

    /** App recovery question, or null. */
    Flow<String> getRecoveryQuestion();

    /** Hash of the app recovery answer, or null. */
    Flow<String> getRecoveryAnswer();

    /** Whether the vault uses its own lock instead of the app lock. */
    Flow<Boolean> isVaultLockEnabled();

    /** Vault lock type, or null when unset or unknown. */
    Flow<LockType> getVaultLockType();

    Flow<String> getVaultPin();

    Flow<String> getVaultPassword();

    Flow<String> getVaultPattern();

    Flow<String> getVaultRecoveryQuestion();

    Flow<String> getVaultRecoveryAnswer();

    /** Id of the last dismissed announcement, or null. */
    Flow<String> getLastAnnouncementDismissedId();

    /** Version of the last changelog shown, or null. */
    Flow<String> getLastChangelogShown();

    Object setAppLock(boolean enabled, Continuation<? super Unit> $completion);

    Object setInternetAllowed(boolean allowed, Continuation<? super Unit> $completion);

    Object setScreenPrivacy(boolean enabled, Continuation<? super Unit> $completion);

    Object setLockType(LockType lockType, Continuation<? super Unit> $completion);

    Object setPinHash(String hash, Continuation<? super Unit> $completion);

    Object setPasswordHash(String hash, Continuation<? super Unit> $completion);

    Object setPatternHash(String hash, Continuation<? super Unit> $completion);

    Object setVaultPinHash(String hash, Continuation<? super Unit> $completion);

    Object setVaultPasswordHash(String hash, Continuation<? super Unit> $completion);

    Object setVaultPatternHash(String hash, Continuation<? super Unit> $completion);

    /** Stores the app recovery question and the hash of its answer; null removes them. */
    Object setSecurityQuestionAndAnswer(String question, String answerHash, Continuation<? super Unit> $completion);

    Object setLastAnnouncementDismissedId(String id, Continuation<? super Unit> $completion);

    Object setLastChangelogShown(String version, Continuation<? super Unit> $completion);

    /**
     * Turns on the vault's own lock of the given type. Each credential argument is stored when
     * non-null and removed when null.
     */
    Object setVaultCustomLock(
            LockType lockType,
            String pinHash,
            String passwordHash,
            String patternHash,
            String question,
            String answerHash,
            Continuation<? super Unit> $completion);

    /**
     * Clears a forgotten lock after recovery: the vault's own lock when vault is true, else the
     * app lock with its credentials.
     */
    Object resetLock(boolean vault, Continuation<? super Unit> $completion);
}
