package com.zaltafen.june.core.domain.repository;

/**
 * No methods, so implementers carry no obligations from it.
 */
public interface JournalRepository {
}
