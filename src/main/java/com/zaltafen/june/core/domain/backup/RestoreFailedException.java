/*
 * Models the two reasons a restore can fail as a sealed interface whose only implementations are
 * the two nested singleton exceptions, so callers can switch over it exhaustively and throw or
 * compare the shared instances.
 */
package com.zaltafen.june.core.domain.backup;

public sealed interface RestoreFailedException {

    final class InvalidFile extends Exception implements RestoreFailedException {

        public static final int $stable = 0;

        /**
         * Because this one instance is reused, its stack trace is recorded once when the class
         * initializes, not where it is thrown.
         */
        public static final InvalidFile INSTANCE = new InvalidFile();

        private InvalidFile() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof InvalidFile;
        }

        @Override
        public int hashCode() {
            // Equality holds for any instance of this class, so a fixed hash keeps the
            // equals/hashCode contract.
            return -2056555908;
        }

        @Override
        public String toString() {
            return "InvalidFile";
        }

    }

    final class OldSchema extends Exception implements RestoreFailedException {

        public static final int $stable = 0;

        public static final OldSchema INSTANCE = new OldSchema();

        private OldSchema() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof OldSchema;
        }

        @Override
        public int hashCode() {
            // Same fixed-hash reasoning as the other case.
            return -2126788783;
        }

        @Override
        public String toString() {
            return "OldSchema";
        }

    }

}
