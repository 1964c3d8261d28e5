/*
 * Declares the app's Room database: six entity tables at schema version 1 with no exported schema,
 * type converters for field types that SQLite cannot store directly, and one DAO through which
 * callers reach every table. getAppDB builds the instance.
 */
package com.solnerio.data.local.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.solnerio.data.local.room.entity.BrandsBundleEntity
import com.solnerio.data.local.room.entity.FlexAIMessageEntity
import com.solnerio.data.local.room.entity.RecentSearchEntity
import com.solnerio.data.local.room.entity.SpaceDataEntity
import com.solnerio.data.local.room.entity.SpaceDetailEntity
import com.solnerio.data.local.room.entity.SpaceExplorationEntity
import com.solnerio.data.local.room.type_converters.AmenityConverter
import com.solnerio.data.local.room.type_converters.ImageConverter
import com.solnerio.data.local.room.type_converters.LocalDateTimeConverter
import com.solnerio.data.local.room.type_converters.MembershipConverter
import com.solnerio.data.local.room.type_converters.NearbyConverter
import com.solnerio.data.local.room.type_converters.PassConverter
import com.solnerio.data.local.room.type_converters.SpaceSafetyConverter
import com.solnerio.data.local.room.type_converters.StringTypeConverter

/**
 * Room finds the implementation, AppDatabase_Impl, by name when the database is built.
 */
@Database(
    entities = [
        SpaceDataEntity::class,
        BrandsBundleEntity::class,
        SpaceDetailEntity::class,
        SpaceExplorationEntity::class,
        RecentSearchEntity::class,
        FlexAIMessageEntity::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * Declared on the database, these converters apply to every entity and to the DAO, which is how
 * fields such as images and memberships are kept in TEXT columns.
 */
@TypeConverters(
    LocalDateTimeConverter::class, ImageConverter::class, MembershipConverter::class, PassConverter::class,
    AmenityConverter::class, NearbyConverter::class, SpaceSafetyConverter::class, StringTypeConverter::class
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun appDao(): AppDao

    companion object {
        private const val DATABASE_NAME = "solnerio_database"

        /**
         * Each call runs the builder anew and returns a new AppDatabase over the same file;
         * nothing here allows main-thread queries, so DAO work must run off the main thread.
         */
        fun getAppDB(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME).build()
    }
}
