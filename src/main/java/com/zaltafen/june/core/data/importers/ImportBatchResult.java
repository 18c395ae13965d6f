package com.zaltafen.june.core.data.importers;

import java.util.List;

/** Summary result of an import run. */
public final class ImportBatchResult {

  /** Number of entries inserted into the database. */
  public final int importedCount;

  /** Number of entries that were updated. */
  public final int updatedCount;

  /** Number of entries that were skipped. */
  public final int skippedCount;

  /** Errors for individual records that could not be imported. */
  public final List<String> errors;

  /**
   * errors is stored as given. equals and hashCode call methods on it, so it must not be null.
   */
  public ImportBatchResult(int importedCount, int updatedCount, int skippedCount, List<String> errors) {
    this.importedCount = importedCount;
    this.updatedCount = updatedCount;
    this.skippedCount = skippedCount;
    this.errors = errors;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ImportBatchResult)) {
      return false;
    }
    ImportBatchResult other = (ImportBatchResult) o;
    return importedCount == other.importedCount
        && updatedCount == other.updatedCount
        && skippedCount == other.skippedCount
        && errors.equals(other.errors);
  }

  @Override
  public final int hashCode() {
    // Example: counts 1, 2, 3 and an empty error list give 1, then 1023, then 31806, and finally
    // 31807.
    int result = Integer.hashCode(importedCount);
    result = (result * 31 + updatedCount) * 31;
    result = (result + skippedCount) * 31;
    return result + errors.hashCode();
  }

  @Override
  public final String toString() {
    return "ImportBatchResult(importedCount=" + importedCount
        + ", updatedCount=" + updatedCount
        + ", skippedCount=" + skippedCount
        + ", errors=" + errors + ")";
  }
}
