/*
 * Collects Room database settings in mutable fields and turns them into a database in build().
 * Callers fill the fields and call addMigrations(), which keeps each migration's start and end
 * versions in a set that build() checks against migrationsNotRequiredFrom. build() then fills in
 * missing executors and picks the open-helper factory, wrapping it when a query callback is set.
 * It packs everything into a DatabaseConfiguration, loads the generated _Impl class by reflection
 * and initialises it with that configuration. A failed check makes build() return null instead of
 * a database.
 */
package androidx.room

import android.content.Context
import androidx.activity.`OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0`
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.`ArchTaskExecutor$$ExternalSyntheticLambda0`
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.Data
import androidx.work.`OperationKt$$ExternalSyntheticLambda0`
import com.zaltafen.june.core.data.database.`DatabaseFactory$$ExternalSyntheticLambda0`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import okhttp3.Dns
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda0`
import org.objectweb.asm.Attribute
import java.util.concurrent.Executor
import kotlin.reflect.KClass

public class `RoomDatabase$Builder`(
  public val context: Context,
  klass: Class<*>,
  public val name: String?,
) {
  public val callbacks: MutableList<RoomDatabase.Callback> = mutableListOf()

  public val typeConverters: MutableList<Any> = mutableListOf()

  public var queryExecutor: Executor? = null

  public var transactionExecutor: Executor? = null

  public var supportOpenHelperFactory: `OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0`? = null

  /**
   * Starts as AUTOMATIC and becomes a concrete mode only in build(), through resolve(context).
   */
  public val journalMode: RoomDatabase.JournalMode = RoomDatabase.JournalMode.AUTOMATIC

  public var allowMainThreadQueries: Boolean = false

  public var allowDestructiveMigrationForAllTables: Boolean = false

  public var allowDestructiveMigrationOnDowngrade: Boolean = false

  public var queryCallbackExecutor: `ArchTaskExecutor$$ExternalSyntheticLambda0`? = null

  public var queryCallback: `DatabaseFactory$$ExternalSyntheticLambda0`? = null

  public val migrationContainer: Data.Builder = Data.Builder(3)

  public val migrationsNotRequiredFrom: MutableSet<Int> = mutableSetOf()

  public val migrationStartAndEndVersions: MutableSet<Int> = mutableSetOf()

  public val autoMigrationSpecs: MutableList<Any> = mutableListOf()

  /**
   * Defaults to true and is passed to DatabaseConfiguration unchanged.
   */
  public var requireMigration: Boolean = true

  /**
   * Kept as a KClass; build() turns it back into a Java class to find the package and canonical
   * name.
   */
  public val klass: KClass<*> = klass.kotlin

  /**
   * Adds a [Migration] to the builder.
   */
  public fun addMigrations(vararg migrations: Migration) {
    // Versions go into a set, so migrations 1 to 2 and 2 to 3 record 1, 2 and 3 once each; build()
    // compares this set with migrationsNotRequiredFrom.
    for(migration in migrations) {
      migrationStartAndEndVersions.add(migration.startVersion)
      migrationStartAndEndVersions.add(migration.endVersion)
    }
    migrations.forEach {
      migrationContainer.addMigration(it)
    }
  }

  /**
   * Creates the configured database.
   */
  public fun build(): RoomDatabase? {
    // Executor fallback: with neither set, both share ArchTaskExecutor's IO executor; with only
    // one set, the other copies it; with both set, each keeps its own.
    if(queryExecutor == null && transactionExecutor == null) {
      queryExecutor = ArchTaskExecutor.sIOThreadExecutor
      transactionExecutor = queryExecutor
    } else if(queryExecutor != null && transactionExecutor == null) {
      transactionExecutor = queryExecutor
    } else if(queryExecutor == null) {
      queryExecutor = transactionExecutor
    }
    // Any recorded migration version that also appears in migrationsNotRequiredFrom stops the
    // build; for example, a migration from 2 to 3 plus 3 in that set returns null at version 3.
    if(migrationStartAndEndVersions.isNotEmpty()) {
      for(version in migrationStartAndEndVersions) {
        if(this.migrationsNotRequiredFrom.contains(version)) {
          `_UtilJvmKt$$ExternalSyntheticLambda0`.m(`OperationKt$$ExternalSyntheticLambda0`.m(version, "Inconsistency detected. A Migration was supplied to addMigration() " + "that has a start or end version equal to a start version " + "supplied to fallbackToDestructiveMigrationFrom(). " + "Start version is: ") as Any)
          return null
        }
      }
    }
    // A factory set on the builder takes priority over the default created here.
    var sqliteOpenHelper: SupportSQLiteOpenHelper.Factory = supportOpenHelperFactory?: Dns.Companion.DnsSystem(2)
    // A query callback also needs queryCallbackExecutor, otherwise build() returns null; the
    // factory is then wrapped together with a scope on that executor and the callback.
    if(queryCallback != null) {
      val callbackExecutor = queryCallbackExecutor
      if(callbackExecutor == null) {
        `_UtilJvmKt$$ExternalSyntheticLambda0`.m("Required value was null.")
        return null
      }
      val scope = CoroutineScope(callbackExecutor.asCoroutineDispatcher())
      val callback = queryCallback
      if(callback == null) {
        `_UtilJvmKt$$ExternalSyntheticLambda0`.m("Required value was null.")
        return null
      }
      sqliteOpenHelper = Attribute(sqliteOpenHelper, scope, callback)
    }
    val mainThreadQueries: Boolean = allowMainThreadQueries
    val mode: RoomDatabase.JournalMode = journalMode.resolve(context)
    // The executors are re-read into locals so the configuration receives non-null values; a null
    // here makes build() return null.
    val resolvedQueryExecutor: Executor? = queryExecutor
    if(resolvedQueryExecutor == null) {
      `_UtilJvmKt$$ExternalSyntheticLambda0`.m("Required value was null.")
      return null
    }
    val resolvedTransactionExecutor: Executor? = transactionExecutor
    if(resolvedTransactionExecutor == null) {
      `_UtilJvmKt$$ExternalSyntheticLambda0`.m("Required value was null.")
      return null
    }
    val configuration: DatabaseConfiguration = DatabaseConfiguration(context, name, sqliteOpenHelper, migrationContainer, callbacks, mainThreadQueries, mode, resolvedQueryExecutor, resolvedTransactionExecutor, null, requireMigration, allowDestructiveMigrationOnDowngrade, migrationsNotRequiredFrom, null, null, null, typeConverters, autoMigrationSpecs, allowDestructiveMigrationForAllTables, null, null)
    // The generated implementation is named <Outer_Inner>_Impl in the database class's package.
    val databaseClass = klass.java
    // A class without a package object falls back to the empty string, which is then handled as
    // the default package.
    val packageName: String = databaseClass.getPackage()?.name ?: ""
    val canonicalName: String = databaseClass.canonicalName
    // For class p.q.Outer.Inner in package p.q, the canonical name minus the package and its dot
    // is Outer.Inner, giving Outer_Inner_Impl, loaded as p.q.Outer_Inner_Impl; a class in the
    // default package uses its whole canonical name.
    val implName: String = (if (packageName.isNotEmpty()) canonicalName.substring(packageName.length + 1) else canonicalName)
      .replace('.', '_') + "_Impl"
    val instance: Any = try {
      // Loads through the database class's own class loader and initialises the class; a
      // no-argument constructor is required.
      val implClass = Class.forName(if (packageName.isEmpty()) implName else "$packageName.$implName", true, databaseClass.classLoader)
      implClass.getDeclaredConstructor().newInstance()
    } catch (e: ClassNotFoundException) {
      throw RuntimeException("Cannot find implementation for " + databaseClass.canonicalName + ". " + implName + " does not exist. Is Room annotation processor correctly configured?", e)
    } catch (e: IllegalAccessException) {
      throw RuntimeException("Cannot access the constructor " + databaseClass.canonicalName, e)
    } catch (e: InstantiationException) {
      throw RuntimeException("Failed to create an instance of " + databaseClass.canonicalName, e)
    }
    // The generated class must extend RoomDatabase, or this cast throws ClassCastException; init
    // receives the configuration before the database is returned.
    val database = instance as RoomDatabase
    database.init(configuration)
    return database
  }
}
