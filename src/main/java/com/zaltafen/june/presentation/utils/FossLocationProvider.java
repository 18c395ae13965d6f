/*
 * Empty final class with no fields or methods; only its default constructor exists.
 */
package com.zaltafen.june.presentation.utils;

public final class FossLocationProvider {
}
