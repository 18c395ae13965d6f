package com.zaltafen.june.core.domain.repository;

/**
 * Empty interface; implementing it requires no method bodies.
 */
public interface SongRepository {
}
