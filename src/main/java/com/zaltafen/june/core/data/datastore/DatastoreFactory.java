package com.zaltafen.june.core.data.datastore;

import android.content.Context;

public final class DatastoreFactory {
  public final Context context;

  /**
   * Stores only the given Context; no other state is held.
   */
  public DatastoreFactory(Context context) {
    this.context = context;
  }
}
