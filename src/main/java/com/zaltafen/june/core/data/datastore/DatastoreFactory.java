package com.zaltafen.june.core.data.datastore;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;

public final class DatastoreFactory {
  /**
   * File name (under files/datastore/) of the one Preferences DataStore every preferences
   * implementation shares.
   */
  public static final String PREFERENCES_FILE_NAME = "june_preferences";

  public final Context context;

  private DataStore<Preferences> preferencesDataStore;

  /**
   * Stores only the given Context; the DataStore is built on first use.
   */
  public DatastoreFactory(Context context) {
    this.context = context;
  }

  /**
   * Returns the app's Preferences DataStore, creating it on the first call. DataStore allows only
   * one instance per file in a process, so every call returns the same object.
   */
  public synchronized DataStore<Preferences> createPreferencesDataStore() {
    if (preferencesDataStore == null) {
      Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
      preferencesDataStore = PreferenceDataStoreFactory.INSTANCE.create(
          () -> PreferenceDataStoreFile.preferencesDataStoreFile(appContext, PREFERENCES_FILE_NAME));
    }
    return preferencesDataStore;
  }
}
