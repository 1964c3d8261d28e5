/*
 * Stores and reads app data in six SQLite tables through Room: cached spaces, brand bundles, space
 * details, exploration items, prompt and message records, and recent searches. The constructor
 * builds one insertion adapter, seven reusable shared statements and four upsertion adapters, all
 * on the same RoomDatabase. Every write method borrows one of these helpers inside a transaction.
 * Writes flatten nested objects such as Address, Location and SpaceTimings into columns of the
 * same row and turn lists into text through the converter fields; reads rebuild them column by
 * column. Suspending methods run through CoroutinesRoom.execute, Flow methods run their query
 * again whenever a watched table is written, and the paging source reloads when space_table
 * changes.
 */
package com.solnerio.data.local.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnerio.data.local.room.entity.BrandsBundleEntity;
import com.solnerio.data.local.room.entity.FlexAIMessageEntity;
import com.solnerio.data.local.room.entity.RecentSearchEntity;
import com.solnerio.data.local.room.entity.SpaceDataEntity;
import com.solnerio.data.local.room.entity.SpaceDetailEntity;
import com.solnerio.data.local.room.entity.SpaceExplorationEntity;
import com.solnerio.data.local.room.type_converters.AmenityConverter;
import com.solnerio.data.local.room.type_converters.ImageConverter;
import com.solnerio.data.local.room.type_converters.LocalDateTimeConverter;
import com.solnerio.data.local.room.type_converters.MembershipConverter;
import com.solnerio.data.local.room.type_converters.NearbyConverter;
import com.solnerio.data.local.room.type_converters.PassConverter;
import com.solnerio.data.local.room.type_converters.SpaceSafetyConverter;
import com.solnerio.data.local.room.type_converters.StringTypeConverter;
import com.solnerio.data.pojo.response_model.membership.brands_bundles.Details;
import com.solnerio.data.pojo.response_model.space_detail.Amenity;
import com.solnerio.data.pojo.response_model.space_detail.Nearby;
import com.solnerio.data.pojo.sharedmodels.Address;
import com.solnerio.data.pojo.sharedmodels.CategoryDetails;
import com.solnerio.data.pojo.sharedmodels.EnterpriseDetailShared;
import com.solnerio.data.pojo.sharedmodels.Image;
import com.solnerio.data.pojo.sharedmodels.Inventory;
import com.solnerio.data.pojo.sharedmodels.Location;
import com.solnerio.data.pojo.sharedmodels.Membership;
import com.solnerio.data.pojo.sharedmodels.Pass;
import com.solnerio.data.pojo.sharedmodels.Price;
import com.solnerio.data.pojo.sharedmodels.SpaceSafety;
import com.solnerio.data.pojo.sharedmodels.SpaceTimings;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Each DAO method either borrows a helper built in the constructor or builds its own query on each
 * call. The object caches no rows, so every result comes straight from SQLite, and two instances
 * over the same database see the same data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDao_Impl implements AppDao {
  // Turns the LocalDateTime fields of message rows into text and back. Its imagesToString output
  // is bound with bindString and no null branch, so any promptDateTime or messageDateTime handed
  // to this DAO must convert to a non-null string.
  private final LocalDateTimeConverter __localDateTimeConverter = new LocalDateTimeConverter();

  // Serves the images column of both space_table and space_detail_table, in both directions. When
  // it returns null on write the column is stored as NULL, and on read a NULL column reaches
  // fromStringToImage as null.
  private final ImageConverter __imageConverter = new ImageConverter();

  // Plays the same role as the image converter, for the memberships column of space_table and
  // space_detail_table.
  private final MembershipConverter __membershipConverter = new MembershipConverter();

  // Converts the passes list for space_table and space_detail_table. Its write side and read side
  // must stay inverse of each other, or cached rows will not come back equal to what was stored.
  private final PassConverter __passConverter = new PassConverter();

  // The amenity, nearby and space-safety converters are used only for space_detail_table, because
  // space_table has no such columns.
  private final AmenityConverter __amenityConverter = new AmenityConverter();

  private final NearbyConverter __nearbyConverter = new NearbyConverter();

  private final SpaceSafetyConverter __spaceSafetyConverter = new SpaceSafetyConverter();

  // Converts the category list of exploration rows. Unlike the other list converters, its string
  // is bound and read without a null branch, so every exploration entity needs a category list
  // that converts to non-null text.
  private final StringTypeConverter __stringTypeConverter = new StringTypeConverter();

  // The single database handle shared by every adapter, shared statement, transaction and query in
  // this class.
  private final RoomDatabase __db;

  // Writes a whole message row with INSERT OR REPLACE and reports the row id. Only
  // insertFlexAIMessage uses it.
  private final EntityInsertionAdapter<FlexAIMessageEntity> __insertionAdapterOfFlexAIMessageEntity;

  // Each SharedSQLiteStatement compiles its SQL on the first acquire and hands that same compiled
  // statement to later callers. A caller that finds it busy gets a fresh statement instead. Every
  // acquire below is paired with release in a finally block, so the cached statement is freed even
  // when the SQL throws.
  private final SharedSQLiteStatement __preparedStmtOfClearAllSpaces;

  private final SharedSQLiteStatement __preparedStmtOfClearAllBrandBundle;

  private final SharedSQLiteStatement __preparedStmtOfClearAllSpaceDetail;

  private final SharedSQLiteStatement __preparedStmtOfClearAllExploration;

  // Backs insertFlexAIMessageByPrompt. Despite the name, that method runs an UPDATE of an existing
  // message row, not an insert.
  private final SharedSQLiteStatement __preparedStmtOfInsertFlexAIMessageByPrompt;

  private final SharedSQLiteStatement __preparedStmtOfUpsertRecentSearch;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecentSearchFromDb;

  // Each upsertion adapter pairs a plain INSERT with an UPDATE keyed on id. Room's upsert tries
  // the insert first and, if it fails on a unique-constraint conflict, runs the update for that
  // entity. An existing id is therefore overwritten in place and a new id is added.
  private final EntityUpsertionAdapter<SpaceDataEntity> __upsertionAdapterOfSpaceDataEntity;

  // The brand bundle adapter writes 20 columns, including a nested Details object and two Price
  // objects.
  private final EntityUpsertionAdapter<BrandsBundleEntity> __upsertionAdapterOfBrandsBundleEntity;

  private final EntityUpsertionAdapter<SpaceDetailEntity> __upsertionAdapterOfSpaceDetailEntity;

  private final EntityUpsertionAdapter<SpaceExplorationEntity> __upsertionAdapterOfSpaceExplorationEntity;

  // Only wires the adapters and statements to the database. No SQL is compiled or run here,
  // because each createQuery is called when its statement is first acquired. The parameter has the
  // same name as the field, so the anonymous classes capture the argument, which is the same
  // object stored in the field.
  public AppDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFlexAIMessageEntity = new EntityInsertionAdapter<FlexAIMessageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a msgNo of 0 into NULL, which lets the table assign the key; any
        // other msgNo is stored as given. Example: msgNo 0 inserts a new row with a fresh key.
        // msgNo 12 writes key 12, and OR REPLACE first removes any row that conflicts with it on a
        // unique or primary key.
        return "INSERT OR REPLACE INTO `flex_ai_msg_table` (`msgNo`,`spaceId`,`prompt`,`message`,`suggestion`,`isSuggestion`,`promptDateTime`,`messageDateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      // Placeholder n receives the value for the n-th column in the list above. Adding or
      // reordering a column means renumbering every bind call here.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FlexAIMessageEntity entity) {
        // msgNo is always bound, even when it is 0; the SQL's nullif, not Java, decides that 0
        // means "assign a key".
        statement.bindLong(1, entity.getMsgNo());
        // spaceId and prompt are bound without a null branch, so message entities must carry both.
        // message and suggestion may be null and are then stored as NULL.
        statement.bindString(2, entity.getSpaceId());
        statement.bindString(3, entity.getPrompt());
        if (entity.getMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMessage());
        }
        if (entity.getSuggestion() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSuggestion());
        }
        // The primitive boolean is stored as 1 or 0. The readers below map any non-zero value back
        // to true.
        final int _tmp = entity.isSuggestion() ? 1 : 0;
        statement.bindLong(6, _tmp);
        // Both date-times go through the same converter and are stored as text. getLastFlexAIMsg
        // later sorts on this text.
        statement.bindString(7, __localDateTimeConverter.imagesToString(entity.getPromptDateTime()));
        statement.bindString(8, __localDateTimeConverter.imagesToString(entity.getMessageDateTime()));
      }
    };
    // The four clear statements take no parameters, so each acquire can execute its statement
    // immediately with nothing to bind.
    this.__preparedStmtOfClearAllSpaces = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM space_table";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllBrandBundle = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM brand_bundle_table";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllSpaceDetail = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM space_detail_table";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllExploration = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM space_exploration_table";
        return _query;
      }
    };
    this.__preparedStmtOfInsertFlexAIMessageByPrompt = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The placeholders are message, messageDateTime, then msgNo, matching argument indexes 1,
        // 2 and 3 in insertFlexAIMessageByPrompt. prompt, promptDateTime and the other columns
        // keep their stored values.
        final String _query = "UPDATE flex_ai_msg_table SET message = ?, messageDateTime = ? WHERE msgNo = ?";
        return _query;
      }
    };
    // There are seven placeholders. Positions 1 to 6 supply the new row, and position 7 repeats
    // the spaceId for the existence check. sNo is not in the column list, so its value comes from
    // the table's own definition.
    this.__preparedStmtOfUpsertRecentSearch = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Inserts the search only when no row for this spaceId exists yet
        final String _query = "\n"
                + "        INSERT INTO recent_search_table (spaceId, spaceName, imageUrl, amount, currency, precision)\n"
                + "        SELECT ?, ?, ?, ?, ?, ?\n"
                + "        WHERE NOT EXISTS (\n"
                + "            SELECT 1 FROM recent_search_table WHERE spaceId = ?\n"
                + "        )\n"
                + "    ";
        return _query;
      }
    };
    // Example: with sNo values 1 to 7 present, the subquery yields 7, 6, 5, 4 and 3, so the rows
    // with sNo 1 and 2 are removed. With five rows or fewer, the subquery covers every row and
    // nothing is deleted.
    this.__preparedStmtOfDeleteRecentSearchFromDb = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Keeps only the five newest recent searches
        final String _query = "\n"
                + "    DELETE FROM recent_search_table \n"
                + "    WHERE sNo NOT IN (SELECT sNo FROM recent_search_table ORDER BY sNo DESC LIMIT 5)\n"
                + "";
        return _query;
      }
    };
    // The insert half of the space_table upsert. Its column list flattens the nested Address,
    // Location, SpaceTimings, CategoryDetails and Inventory objects into the same row.
    this.__upsertionAdapterOfSpaceDataEntity = new EntityUpsertionAdapter<SpaceDataEntity>(new EntityInsertionAdapter<SpaceDataEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // 27 columns: nine direct fields, seven address columns, lat and lng, five timing columns,
        // and two each for category details and inventory. The category details and inventory
        // column names carry the category_details and inventory prefixes.
        return "INSERT INTO `space_table` (`categoryId`,`id`,`isSWVerified`,`images`,`memberships`,`name`,`passes`,`rating`,`isRtiAvailable`,`city`,`fullAddress`,`l1`,`l2`,`landMark`,`pincode`,`state`,`lat`,`lng`,`closingDay`,`closingTime`,`openingDay`,`openingTime`,`type`,`category_detailsid`,`category_detailsname`,`inventorytotal`,`inventoryupdatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // When a nested object is null, all of its columns are bound to NULL rather than skipped.
      // This keeps every placeholder filled and aligned with the column list.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SpaceDataEntity entity) {
        if (entity.getCategoryId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCategoryId());
        }
        // id has no null branch because it is the key the update half matches on, so every space
        // entity must have one.
        statement.bindString(2, entity.getId());
        // Nullable Booleans take three states: null becomes NULL, true becomes 1 and false becomes
        // 0. The paging reader reverses this and returns null for NULL.
        final Integer _tmp;
        if (entity.isSWVerified() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isSWVerified() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        // A converter that returns null leaves the column NULL instead of storing text.
        final String _tmp_1 = __imageConverter.imagesToString(entity.getImages());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        // Memberships and passes use their own converters, and each may end up NULL independently
        // of the other list columns.
        final String _tmp_2 = __membershipConverter.imagesToString(entity.getMemberships());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        final String _tmp_3 = __passConverter.imagesToString(entity.getPasses());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        // rating is a nullable Double; a present value is written with bindDouble.
        if (entity.getRating() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getRating());
        }
        // isRtiAvailable is nullable in space_table, so it follows the same three-state mapping as
        // isSWVerified.
        final Integer _tmp_4;
        if (entity.isRtiAvailable() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isRtiAvailable() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        // A null Address writes NULL to columns 10 to 16. The reader rebuilds an Address only when
        // at least one of those seven columns is non-null. So an Address whose seven fields are
        // all null is also read back as null.
        final Address _tmpAddress = entity.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getCity() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpAddress.getCity());
          }
          if (_tmpAddress.getFullAddress() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpAddress.getFullAddress());
          }
          if (_tmpAddress.getL1() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpAddress.getL1());
          }
          if (_tmpAddress.getL2() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpAddress.getL2());
          }
          if (_tmpAddress.getLandMark() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpAddress.getLandMark());
          }
          if (_tmpAddress.getPincode() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpAddress.getPincode());
          }
          if (_tmpAddress.getState() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpAddress.getState());
          }
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
        }
        // Location maps to columns 17 and 18. lat and lng are nullable Doubles bound separately,
        // so one can be stored without the other.
        final Location _tmpLocation = entity.getLocation();
        if (_tmpLocation != null) {
          if (_tmpLocation.getLat() == null) {
            statement.bindNull(17);
          } else {
            statement.bindDouble(17, _tmpLocation.getLat());
          }
          if (_tmpLocation.getLng() == null) {
            statement.bindNull(18);
          } else {
            statement.bindDouble(18, _tmpLocation.getLng());
          }
        } else {
          statement.bindNull(17);
          statement.bindNull(18);
        }
        // The four day and time fields are Integers widened to long for binding; type is text in
        // column 23.
        final SpaceTimings _tmpSpaceTimings = entity.getSpaceTimings();
        if (_tmpSpaceTimings != null) {
          if (_tmpSpaceTimings.getClosingDay() == null) {
            statement.bindNull(19);
          } else {
            statement.bindLong(19, _tmpSpaceTimings.getClosingDay());
          }
          if (_tmpSpaceTimings.getClosingTime() == null) {
            statement.bindNull(20);
          } else {
            statement.bindLong(20, _tmpSpaceTimings.getClosingTime());
          }
          if (_tmpSpaceTimings.getOpeningDay() == null) {
            statement.bindNull(21);
          } else {
            statement.bindLong(21, _tmpSpaceTimings.getOpeningDay());
          }
          if (_tmpSpaceTimings.getOpeningTime() == null) {
            statement.bindNull(22);
          } else {
            statement.bindLong(22, _tmpSpaceTimings.getOpeningTime());
          }
          if (_tmpSpaceTimings.getType() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpSpaceTimings.getType());
          }
        } else {
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
        }
        // CategoryDetails fills the prefixed columns 24 and 25. The separate categoryId field in
        // column 1 is written independently of it.
        final CategoryDetails _tmpCategoryDetails = entity.getCategoryDetails();
        if (_tmpCategoryDetails != null) {
          if (_tmpCategoryDetails.getId() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpCategoryDetails.getId());
          }
          if (_tmpCategoryDetails.getName() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpCategoryDetails.getName());
          }
        } else {
          statement.bindNull(24);
          statement.bindNull(25);
        }
        // total may be NULL, but updatedAt is bound with no null branch, so a non-null Inventory
        // must carry updatedAt.
        final Inventory _tmpInventory = entity.getInventory();
        if (_tmpInventory != null) {
          if (_tmpInventory.getTotal() == null) {
            statement.bindNull(26);
          } else {
            statement.bindLong(26, _tmpInventory.getTotal());
          }
          statement.bindString(27, _tmpInventory.getUpdatedAt());
        } else {
          statement.bindNull(26);
          statement.bindNull(27);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<SpaceDataEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The UPDATE sets every column, id included, and finds the row with WHERE id = ?. That
        // gives 28 placeholders: the same 27 values as the insert, then the id again.
        return "UPDATE `space_table` SET `categoryId` = ?,`id` = ?,`isSWVerified` = ?,`images` = ?,`memberships` = ?,`name` = ?,`passes` = ?,`rating` = ?,`isRtiAvailable` = ?,`city` = ?,`fullAddress` = ?,`l1` = ?,`l2` = ?,`landMark` = ?,`pincode` = ?,`state` = ?,`lat` = ?,`lng` = ?,`closingDay` = ?,`closingTime` = ?,`openingDay` = ?,`openingTime` = ?,`type` = ?,`category_detailsid` = ?,`category_detailsname` = ?,`inventorytotal` = ?,`inventoryupdatedAt` = ? WHERE `id` = ?";
      }

      // Binds positions 1 to 27 exactly as the insert half does. The two bind methods must be
      // changed together; otherwise an upsert that falls back to the update would write different
      // values than a fresh insert.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SpaceDataEntity entity) {
        if (entity.getCategoryId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCategoryId());
        }
        // id is set at position 2 here as well as matched at position 28.
        statement.bindString(2, entity.getId());
        final Integer _tmp;
        if (entity.isSWVerified() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isSWVerified() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final String _tmp_1 = __imageConverter.imagesToString(entity.getImages());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __membershipConverter.imagesToString(entity.getMemberships());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        final String _tmp_3 = __passConverter.imagesToString(entity.getPasses());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        if (entity.getRating() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getRating());
        }
        final Integer _tmp_4;
        if (entity.isRtiAvailable() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isRtiAvailable() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        final Address _tmpAddress = entity.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getCity() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpAddress.getCity());
          }
          if (_tmpAddress.getFullAddress() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpAddress.getFullAddress());
          }
          if (_tmpAddress.getL1() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpAddress.getL1());
          }
          if (_tmpAddress.getL2() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpAddress.getL2());
          }
          if (_tmpAddress.getLandMark() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpAddress.getLandMark());
          }
          if (_tmpAddress.getPincode() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpAddress.getPincode());
          }
          if (_tmpAddress.getState() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpAddress.getState());
          }
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
        }
        final Location _tmpLocation = entity.getLocation();
        if (_tmpLocation != null) {
          if (_tmpLocation.getLat() == null) {
            statement.bindNull(17);
          } else {
            statement.bindDouble(17, _tmpLocation.getLat());
          }
          if (_tmpLocation.getLng() == null) {
            statement.bindNull(18);
          } else {
            statement.bindDouble(18, _tmpLocation.getLng());
          }
        } else {
          statement.bindNull(17);
          statement.bindNull(18);
        }
        final SpaceTimings _tmpSpaceTimings = entity.getSpaceTimings();
        if (_tmpSpaceTimings != null) {
          if (_tmpSpaceTimings.getClosingDay() == null) {
            statement.bindNull(19);
          } else {
            statement.bindLong(19, _tmpSpaceTimings.getClosingDay());
          }
          if (_tmpSpaceTimings.getClosingTime() == null) {
            statement.bindNull(20);
          } else {
            statement.bindLong(20, _tmpSpaceTimings.getClosingTime());
          }
          if (_tmpSpaceTimings.getOpeningDay() == null) {
            statement.bindNull(21);
          } else {
            statement.bindLong(21, _tmpSpaceTimings.getOpeningDay());
          }
          if (_tmpSpaceTimings.getOpeningTime() == null) {
            statement.bindNull(22);
          } else {
            statement.bindLong(22, _tmpSpaceTimings.getOpeningTime());
          }
          if (_tmpSpaceTimings.getType() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpSpaceTimings.getType());
          }
        } else {
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
        }
        final CategoryDetails _tmpCategoryDetails = entity.getCategoryDetails();
        if (_tmpCategoryDetails != null) {
          if (_tmpCategoryDetails.getId() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpCategoryDetails.getId());
          }
          if (_tmpCategoryDetails.getName() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpCategoryDetails.getName());
          }
        } else {
          statement.bindNull(24);
          statement.bindNull(25);
        }
        final Inventory _tmpInventory = entity.getInventory();
        if (_tmpInventory != null) {
          if (_tmpInventory.getTotal() == null) {
            statement.bindNull(26);
          } else {
            statement.bindLong(26, _tmpInventory.getTotal());
          }
          statement.bindString(27, _tmpInventory.getUpdatedAt());
        } else {
          statement.bindNull(26);
          statement.bindNull(27);
        }
        // Position 28 feeds the WHERE clause. Position 2 sets id to the same value, so the key
        // never changes through this update.
        statement.bindString(28, entity.getId());
      }
    });
    // Brand bundle rows are upserted by id the same way as space rows, with Details and two Price
    // objects flattened into the row.
    this.__upsertionAdapterOfBrandsBundleEntity = new EntityUpsertionAdapter<BrandsBundleEntity>(new EntityInsertionAdapter<BrandsBundleEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // 20 columns: seven direct fields, three Details fields, two category_details and two
        // enterprise_detail columns nested inside Details, then three columns for each of the
        // grace_amount and membership_amount prices.
        return "INSERT INTO `brand_bundle_table` (`description`,`id`,`status`,`tnc`,`totalVisits`,`typeId`,`tax`,`categoryId`,`enterpriseId`,`icon`,`category_detailsid`,`category_detailsname`,`enterprise_detailid`,`enterprise_detailname`,`grace_amountamount`,`grace_amountcurrency`,`grace_amountprecision`,`membership_amountamount`,`membership_amountcurrency`,`membership_amountprecision`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrandsBundleEntity entity) {
        if (entity.getDescription() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDescription());
        }
        statement.bindString(2, entity.getId());
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getStatus());
        }
        if (entity.getTnc() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTnc());
        }
        if (entity.getTotalVisits() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTotalVisits());
        }
        if (entity.getTypeId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTypeId());
        }
        // tax is a primitive int and is always written. status, totalVisits and typeId are
        // nullable Integers and may become NULL.
        statement.bindLong(7, entity.getTax());
        // A null Details clears columns 8 to 14, including its nested category and enterprise
        // columns. A present Details with one null nested object clears only that object's two
        // columns.
        final Details _tmpDetails = entity.getDetails();
        if (_tmpDetails != null) {
          if (_tmpDetails.getCategoryId() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpDetails.getCategoryId());
          }
          if (_tmpDetails.getEnterpriseId() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpDetails.getEnterpriseId());
          }
          if (_tmpDetails.getIcon() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpDetails.getIcon());
          }
          final CategoryDetails _tmpCategoryDetails = _tmpDetails.getCategoryDetails();
          if (_tmpCategoryDetails != null) {
            if (_tmpCategoryDetails.getId() == null) {
              statement.bindNull(11);
            } else {
              statement.bindString(11, _tmpCategoryDetails.getId());
            }
            if (_tmpCategoryDetails.getName() == null) {
              statement.bindNull(12);
            } else {
              statement.bindString(12, _tmpCategoryDetails.getName());
            }
          } else {
            statement.bindNull(11);
            statement.bindNull(12);
          }
          final EnterpriseDetailShared _tmpEnterpriseDetail = _tmpDetails.getEnterpriseDetail();
          if (_tmpEnterpriseDetail != null) {
            if (_tmpEnterpriseDetail.getId() == null) {
              statement.bindNull(13);
            } else {
              statement.bindString(13, _tmpEnterpriseDetail.getId());
            }
            if (_tmpEnterpriseDetail.getName() == null) {
              statement.bindNull(14);
            } else {
              statement.bindString(14, _tmpEnterpriseDetail.getName());
            }
          } else {
            statement.bindNull(13);
            statement.bindNull(14);
          }
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
        }
        // Each Price field is bound with no null branch, so a present Price must carry a currency.
        // A null Price writes NULL to all three of its columns, and the reader turns that back
        // into a null Price.
        final Price _tmpGraceAmount = entity.getGraceAmount();
        if (_tmpGraceAmount != null) {
          statement.bindDouble(15, _tmpGraceAmount.getAmount());
          statement.bindString(16, _tmpGraceAmount.getCurrency());
          statement.bindLong(17, _tmpGraceAmount.getPrecision());
        } else {
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
        }
        final Price _tmpMembershipAmount = entity.getMembershipAmount();
        if (_tmpMembershipAmount != null) {
          statement.bindDouble(18, _tmpMembershipAmount.getAmount());
          statement.bindString(19, _tmpMembershipAmount.getCurrency());
          statement.bindLong(20, _tmpMembershipAmount.getPrecision());
        } else {
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<BrandsBundleEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `brand_bundle_table` SET `description` = ?,`id` = ?,`status` = ?,`tnc` = ?,`totalVisits` = ?,`typeId` = ?,`tax` = ?,`categoryId` = ?,`enterpriseId` = ?,`icon` = ?,`category_detailsid` = ?,`category_detailsname` = ?,`enterprise_detailid` = ?,`enterprise_detailname` = ?,`grace_amountamount` = ?,`grace_amountcurrency` = ?,`grace_amountprecision` = ?,`membership_amountamount` = ?,`membership_amountcurrency` = ?,`membership_amountprecision` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrandsBundleEntity entity) {
        if (entity.getDescription() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDescription());
        }
        statement.bindString(2, entity.getId());
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getStatus());
        }
        if (entity.getTnc() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTnc());
        }
        if (entity.getTotalVisits() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTotalVisits());
        }
        if (entity.getTypeId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTypeId());
        }
        statement.bindLong(7, entity.getTax());
        final Details _tmpDetails = entity.getDetails();
        if (_tmpDetails != null) {
          if (_tmpDetails.getCategoryId() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpDetails.getCategoryId());
          }
          if (_tmpDetails.getEnterpriseId() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpDetails.getEnterpriseId());
          }
          if (_tmpDetails.getIcon() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpDetails.getIcon());
          }
          final CategoryDetails _tmpCategoryDetails = _tmpDetails.getCategoryDetails();
          if (_tmpCategoryDetails != null) {
            if (_tmpCategoryDetails.getId() == null) {
              statement.bindNull(11);
            } else {
              statement.bindString(11, _tmpCategoryDetails.getId());
            }
            if (_tmpCategoryDetails.getName() == null) {
              statement.bindNull(12);
            } else {
              statement.bindString(12, _tmpCategoryDetails.getName());
            }
          } else {
            statement.bindNull(11);
            statement.bindNull(12);
          }
          final EnterpriseDetailShared _tmpEnterpriseDetail = _tmpDetails.getEnterpriseDetail();
          if (_tmpEnterpriseDetail != null) {
            if (_tmpEnterpriseDetail.getId() == null) {
              statement.bindNull(13);
            } else {
              statement.bindString(13, _tmpEnterpriseDetail.getId());
            }
            if (_tmpEnterpriseDetail.getName() == null) {
              statement.bindNull(14);
            } else {
              statement.bindString(14, _tmpEnterpriseDetail.getName());
            }
          } else {
            statement.bindNull(13);
            statement.bindNull(14);
          }
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
        }
        final Price _tmpGraceAmount = entity.getGraceAmount();
        if (_tmpGraceAmount != null) {
          statement.bindDouble(15, _tmpGraceAmount.getAmount());
          statement.bindString(16, _tmpGraceAmount.getCurrency());
          statement.bindLong(17, _tmpGraceAmount.getPrecision());
        } else {
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
        }
        final Price _tmpMembershipAmount = entity.getMembershipAmount();
        if (_tmpMembershipAmount != null) {
          statement.bindDouble(18, _tmpMembershipAmount.getAmount());
          statement.bindString(19, _tmpMembershipAmount.getCurrency());
          statement.bindLong(20, _tmpMembershipAmount.getPrecision());
        } else {
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
        }
        // Position 21 is the WHERE id key; it repeats the id already set at position 2.
        statement.bindString(21, entity.getId());
      }
    });
    // Space detail rows get the same upsert-by-id treatment. upsertSpace passes one entity per
    // call.
    this.__upsertionAdapterOfSpaceDetailEntity = new EntityUpsertionAdapter<SpaceDetailEntity>(new EntityInsertionAdapter<SpaceDetailEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // 29 columns: fifteen direct fields, seven address columns, lat and lng, and five timing
        // columns. Unlike space_table there are no category details or inventory columns, but
        // amenities, nearby and spaceSafety are stored as converted text.
        return "INSERT INTO `space_detail_table` (`about`,`amenities`,`categoryId`,`id`,`images`,`isBestSafety`,`memberships`,`name`,`nearby`,`passes`,`rating`,`spaceCategory`,`spaceSafety`,`isRtiAvailable`,`virtualTourLink`,`city`,`fullAddress`,`l1`,`l2`,`landMark`,`pincode`,`state`,`lat`,`lng`,`closingDay`,`closingTime`,`openingDay`,`openingTime`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SpaceDetailEntity entity) {
        if (entity.getAbout() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAbout());
        }
        // Amenities pass through the amenity converter; the column is NULL when the converter
        // returns null.
        final String _tmp = __amenityConverter.imagesToString(entity.getAmenities());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCategoryId());
        }
        statement.bindString(4, entity.getId());
        final String _tmp_1 = __imageConverter.imagesToString(entity.getImages());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        // isBestSafety keeps the three-state Boolean mapping of NULL, 1 or 0.
        final Integer _tmp_2;
        if (entity.isBestSafety() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isBestSafety() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        final String _tmp_3 = __membershipConverter.imagesToString(entity.getMemberships());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
        // nearby, passes and spaceSafety below each follow the same converter-or-NULL rule.
        final String _tmp_4 = __nearbyConverter.imagesToString(entity.getNearby());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
        final String _tmp_5 = __passConverter.imagesToString(entity.getPasses());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
        if (entity.getRating() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getRating());
        }
        if (entity.getSpaceCategory() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSpaceCategory());
        }
        final String _tmp_6 = __spaceSafetyConverter.imagesToString(entity.getSpaceSafety());
        if (_tmp_6 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_6);
        }
        // isRtiAvailable is a primitive boolean here, so this column is always 0 or 1. space_table
        // instead stores a nullable Boolean that may be NULL.
        final int _tmp_7 = entity.isRtiAvailable() ? 1 : 0;
        statement.bindLong(14, _tmp_7);
        if (entity.getVirtualTourLink() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getVirtualTourLink());
        }
        // Address occupies columns 16 to 22 here, six places later than in space_table, because of
        // the extra detail columns before it.
        final Address _tmpAddress = entity.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getCity() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpAddress.getCity());
          }
          if (_tmpAddress.getFullAddress() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpAddress.getFullAddress());
          }
          if (_tmpAddress.getL1() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpAddress.getL1());
          }
          if (_tmpAddress.getL2() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpAddress.getL2());
          }
          if (_tmpAddress.getLandMark() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpAddress.getLandMark());
          }
          if (_tmpAddress.getPincode() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpAddress.getPincode());
          }
          if (_tmpAddress.getState() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpAddress.getState());
          }
        } else {
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
        }
        // Location fills columns 23 and 24, each nullable on its own.
        final Location _tmpLocation = entity.getLocation();
        if (_tmpLocation != null) {
          if (_tmpLocation.getLat() == null) {
            statement.bindNull(23);
          } else {
            statement.bindDouble(23, _tmpLocation.getLat());
          }
          if (_tmpLocation.getLng() == null) {
            statement.bindNull(24);
          } else {
            statement.bindDouble(24, _tmpLocation.getLng());
          }
        } else {
          statement.bindNull(23);
          statement.bindNull(24);
        }
        // The timing fields fill the last five columns, 25 to 29.
        final SpaceTimings _tmpSpaceTimings = entity.getSpaceTimings();
        if (_tmpSpaceTimings != null) {
          if (_tmpSpaceTimings.getClosingDay() == null) {
            statement.bindNull(25);
          } else {
            statement.bindLong(25, _tmpSpaceTimings.getClosingDay());
          }
          if (_tmpSpaceTimings.getClosingTime() == null) {
            statement.bindNull(26);
          } else {
            statement.bindLong(26, _tmpSpaceTimings.getClosingTime());
          }
          if (_tmpSpaceTimings.getOpeningDay() == null) {
            statement.bindNull(27);
          } else {
            statement.bindLong(27, _tmpSpaceTimings.getOpeningDay());
          }
          if (_tmpSpaceTimings.getOpeningTime() == null) {
            statement.bindNull(28);
          } else {
            statement.bindLong(28, _tmpSpaceTimings.getOpeningTime());
          }
          if (_tmpSpaceTimings.getType() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpSpaceTimings.getType());
          }
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<SpaceDetailEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // 30 placeholders: the 29 values as in the insert, then the id again for WHERE.
        return "UPDATE `space_detail_table` SET `about` = ?,`amenities` = ?,`categoryId` = ?,`id` = ?,`images` = ?,`isBestSafety` = ?,`memberships` = ?,`name` = ?,`nearby` = ?,`passes` = ?,`rating` = ?,`spaceCategory` = ?,`spaceSafety` = ?,`isRtiAvailable` = ?,`virtualTourLink` = ?,`city` = ?,`fullAddress` = ?,`l1` = ?,`l2` = ?,`landMark` = ?,`pincode` = ?,`state` = ?,`lat` = ?,`lng` = ?,`closingDay` = ?,`closingTime` = ?,`openingDay` = ?,`openingTime` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SpaceDetailEntity entity) {
        if (entity.getAbout() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAbout());
        }
        final String _tmp = __amenityConverter.imagesToString(entity.getAmenities());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCategoryId());
        }
        statement.bindString(4, entity.getId());
        final String _tmp_1 = __imageConverter.imagesToString(entity.getImages());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isBestSafety() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isBestSafety() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        final String _tmp_3 = __membershipConverter.imagesToString(entity.getMemberships());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
        final String _tmp_4 = __nearbyConverter.imagesToString(entity.getNearby());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
        final String _tmp_5 = __passConverter.imagesToString(entity.getPasses());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
        if (entity.getRating() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getRating());
        }
        if (entity.getSpaceCategory() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSpaceCategory());
        }
        final String _tmp_6 = __spaceSafetyConverter.imagesToString(entity.getSpaceSafety());
        if (_tmp_6 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_6);
        }
        final int _tmp_7 = entity.isRtiAvailable() ? 1 : 0;
        statement.bindLong(14, _tmp_7);
        if (entity.getVirtualTourLink() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getVirtualTourLink());
        }
        final Address _tmpAddress = entity.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getCity() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpAddress.getCity());
          }
          if (_tmpAddress.getFullAddress() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpAddress.getFullAddress());
          }
          if (_tmpAddress.getL1() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpAddress.getL1());
          }
          if (_tmpAddress.getL2() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpAddress.getL2());
          }
          if (_tmpAddress.getLandMark() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpAddress.getLandMark());
          }
          if (_tmpAddress.getPincode() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpAddress.getPincode());
          }
          if (_tmpAddress.getState() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpAddress.getState());
          }
        } else {
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
        }
        final Location _tmpLocation = entity.getLocation();
        if (_tmpLocation != null) {
          if (_tmpLocation.getLat() == null) {
            statement.bindNull(23);
          } else {
            statement.bindDouble(23, _tmpLocation.getLat());
          }
          if (_tmpLocation.getLng() == null) {
            statement.bindNull(24);
          } else {
            statement.bindDouble(24, _tmpLocation.getLng());
          }
        } else {
          statement.bindNull(23);
          statement.bindNull(24);
        }
        final SpaceTimings _tmpSpaceTimings = entity.getSpaceTimings();
        if (_tmpSpaceTimings != null) {
          if (_tmpSpaceTimings.getClosingDay() == null) {
            statement.bindNull(25);
          } else {
            statement.bindLong(25, _tmpSpaceTimings.getClosingDay());
          }
          if (_tmpSpaceTimings.getClosingTime() == null) {
            statement.bindNull(26);
          } else {
            statement.bindLong(26, _tmpSpaceTimings.getClosingTime());
          }
          if (_tmpSpaceTimings.getOpeningDay() == null) {
            statement.bindNull(27);
          } else {
            statement.bindLong(27, _tmpSpaceTimings.getOpeningDay());
          }
          if (_tmpSpaceTimings.getOpeningTime() == null) {
            statement.bindNull(28);
          } else {
            statement.bindLong(28, _tmpSpaceTimings.getOpeningTime());
          }
          if (_tmpSpaceTimings.getType() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpSpaceTimings.getType());
          }
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
        }
        // Position 30 is the WHERE key, the same id bound at position 4.
        statement.bindString(30, entity.getId());
      }
    });
    // Exploration rows are upserted by id. The entity has no nested objects, so each field maps to
    // a single column.
    this.__upsertionAdapterOfSpaceExplorationEntity = new EntityUpsertionAdapter<SpaceExplorationEntity>(new EntityInsertionAdapter<SpaceExplorationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `space_exploration_table` (`description`,`id`,`name`,`seatId`,`status`,`category`,`offeringName`,`redirectionLink`,`offeringImage`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SpaceExplorationEntity entity) {
        // description, id and name are bound without null branches and status is a primitive int,
        // so those four are always present. seatId, offeringName, redirectionLink and
        // offeringImage may be NULL.
        statement.bindString(1, entity.getDescription());
        statement.bindString(2, entity.getId());
        statement.bindString(3, entity.getName());
        if (entity.getSeatId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSeatId());
        }
        statement.bindLong(5, entity.getStatus());
        // The converted category text is bound directly with no NULL fallback.
        statement.bindString(6, __stringTypeConverter.imagesToString(entity.getCategory()));
        if (entity.getOfferingName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getOfferingName());
        }
        if (entity.getRedirectionLink() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRedirectionLink());
        }
        if (entity.getOfferingImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getOfferingImage());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<SpaceExplorationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `space_exploration_table` SET `description` = ?,`id` = ?,`name` = ?,`seatId` = ?,`status` = ?,`category` = ?,`offeringName` = ?,`redirectionLink` = ?,`offeringImage` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SpaceExplorationEntity entity) {
        statement.bindString(1, entity.getDescription());
        statement.bindString(2, entity.getId());
        statement.bindString(3, entity.getName());
        if (entity.getSeatId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSeatId());
        }
        statement.bindLong(5, entity.getStatus());
        // category goes through the string converter exactly as on insert.
        statement.bindString(6, __stringTypeConverter.imagesToString(entity.getCategory()));
        if (entity.getOfferingName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getOfferingName());
        }
        if (entity.getRedirectionLink() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRedirectionLink());
        }
        if (entity.getOfferingImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getOfferingImage());
        }
        // Position 10 is the WHERE key and repeats the id from position 2.
        statement.bindString(10, entity.getId());
      }
    });
  }

  // A blocking, non-suspending insert that returns the SQLite row id of the written row.
  // assertNotSuspendingTransaction makes Room throw if this is called while a suspending
  // transaction is open, since that transaction runs on another thread and this call would not
  // join it.
  @Override
  public long insertFlexAIMessage(final FlexAIMessageEntity flexAIMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFlexAIMessageEntity.insertAndReturnId(flexAIMessage);
      // setTransactionSuccessful must come before endTransaction. The finally block ends the
      // transaction either way but commits only when it was marked successful, so an exception
      // from the insert rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row of space_table. CoroutinesRoom.execute with true runs the callable on Room's
  // transaction executor, or directly when the caller already holds a Room transaction, and
  // suspends the caller until it finishes.
  @Override
  public Object clearAllSpaces(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally,
        // after endTransaction. It is handed back whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllSpaces.acquire();
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is discarded. The method resumes with Unit even when the
            // table was already empty.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearAllSpaces.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same acquire, transaction and release pattern as clearAllSpaces, applied to
  // brand_bundle_table.
  @Override
  public Object clearAllBrandBundle(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllBrandBundle.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every brand bundle row; nothing is returned about how many were removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearAllBrandBundle.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same pattern again, applied to space_detail_table. Later getSpaceDetail calls return an empty
  // list until a detail is upserted again.
  @Override
  public Object clearAllSpaceDetail(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllSpaceDetail.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearAllSpaceDetail.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same pattern applied to space_exploration_table. Call it before upsertAllExploration when the
  // new list should replace the old one.
  @Override
  public Object clearAllExploration(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllExploration.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearAllExploration.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets message and messageDateTime on the row whose msgNo matches and returns how many rows
  // changed. Example: if a row with msgNo 5 exists, a call with msgNo 5 returns 1; if none exists,
  // it returns 0 and the table is untouched. Like insertFlexAIMessage, it blocks the calling
  // thread.
  @Override
  public int insertFlexAIMessageByPrompt(final int msgNo, final String message,
      final LocalDateTime messageDateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertFlexAIMessageByPrompt.acquire();
    // All three values are bound before the transaction starts, in the order of the UPDATE's
    // placeholders.
    int _argIndex = 1;
    if (message == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, message);
    }
    _argIndex = 2;
    // message may be null, but the converted date-time is bound without a null branch.
    final String _tmp = __localDateTimeConverter.imagesToString(messageDateTime);
    _stmt.bindString(_argIndex, _tmp);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, msgNo);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfInsertFlexAIMessageByPrompt.release(_stmt);
    }
  }

  // Adds a recent search for spaceId unless a row for it already exists. Example: a spaceId not
  // yet stored gets a new row. Calling again with the same spaceId inserts nothing, so the
  // existing row keeps its old sNo and its place in the descending order that getAllRecentSearch
  // reads.
  @Override
  public Object upsertRecentSearch(final String spaceId, final String spaceName, final String imageUrl,
      final Double amount, final String currency, final Integer precision,
      final Continuation<? super Unit> $completion) {
    // Runs on Room's transaction executor like the clear methods. All seven binds happen inside
    // the callable, after acquire.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpsertRecentSearch.acquire();
        int _argIndex = 1;
        // spaceId and spaceName are bound without null branches. imageUrl, amount, currency and
        // precision may each be NULL.
        _stmt.bindString(_argIndex, spaceId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, spaceName);
        _argIndex = 3;
        if (imageUrl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, imageUrl);
        }
        _argIndex = 4;
        if (amount == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindDouble(_argIndex, amount);
        }
        _argIndex = 5;
        if (currency == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, currency);
        }
        _argIndex = 6;
        if (precision == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, precision);
        }
        _argIndex = 7;
        // spaceId is bound a second time at position 7 for the NOT EXISTS subquery. Without this
        // bind, that placeholder would not carry the id.
        _stmt.bindString(_argIndex, spaceId);
        try {
          __db.beginTransaction();
          try {
            // The row id returned by executeInsert is ignored, so callers cannot tell whether a
            // row was added.
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpsertRecentSearch.release(_stmt);
        }
      }
    }, $completion);
  }

  // Trims recent_search_table with the shared delete statement. Running it after
  // upsertRecentSearch keeps the table at no more than five rows.
  @Override
  public Object deleteRecentSearchFromDb(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecentSearchFromDb.acquire();
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is discarded; zero deletions are not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteRecentSearchFromDb.release(_stmt);
        }
      }
    }, $completion);
  }

  // All entities are upserted inside one transaction. If any entity fails, endTransaction rolls
  // back every row written in this call. An empty list commits a transaction that changes nothing.
  // Rows whose ids are not in the list are kept, so clearAllSpaces must run first if the list
  // should replace the table.
  @Override
  public Object upsertAllSpaces(final List<SpaceDataEntity> spaces,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // upsert goes through the list and applies insert-or-update to each entity in turn.
          __upsertionAdapterOfSpaceDataEntity.upsert(spaces);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The same single-transaction upsert for brand bundles. The list parameter is named spaces but
  // holds BrandsBundleEntity items.
  @Override
  public Object upsertAllBrandBundle(final List<BrandsBundleEntity> spaces,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfBrandsBundleEntity.upsert(spaces);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Upserts one space detail: a new id is inserted, and an existing id has all 29 columns
  // overwritten.
  @Override
  public Object upsertSpace(final SpaceDetailEntity space, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A single entity still gets its own transaction, so a failed insert and its update
          // fallback leave the table unchanged.
          __upsertionAdapterOfSpaceDetailEntity.upsert(space);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Upserts the exploration list in one transaction. Existing rows not in the list are kept.
  @Override
  public Object upsertAllExploration(final List<SpaceExplorationEntity> list,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfSpaceExplorationEntity.upsert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Supplies paged lists of cached spaces. LimitOffsetPagingSource runs the base SELECT with LIMIT
  // and OFFSET for each page and invalidates itself when space_table is written, so clears and
  // upserts trigger a reload. With no ORDER BY, rows come in whatever order SQLite returns.
  @Override
  public PagingSource<Integer, SpaceDataEntity> spacePagingSource() {
    final String _sql = "SELECT * FROM space_table";
    // The query has zero arguments, so nothing is bound before the paging source takes it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<SpaceDataEntity>(_statement, __db, "space_table") {
      // Maps one page's cursor to entities. Column indexes are looked up by name once per page,
      // and getColumnIndexOrThrow throws if a column is missing from the table.
      @Override
      @NonNull
      protected List<SpaceDataEntity> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfIsSWVerified = CursorUtil.getColumnIndexOrThrow(cursor, "isSWVerified");
        final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(cursor, "images");
        final int _cursorIndexOfMemberships = CursorUtil.getColumnIndexOrThrow(cursor, "memberships");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfPasses = CursorUtil.getColumnIndexOrThrow(cursor, "passes");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
        final int _cursorIndexOfIsRtiAvailable = CursorUtil.getColumnIndexOrThrow(cursor, "isRtiAvailable");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
        final int _cursorIndexOfFullAddress = CursorUtil.getColumnIndexOrThrow(cursor, "fullAddress");
        final int _cursorIndexOfL1 = CursorUtil.getColumnIndexOrThrow(cursor, "l1");
        final int _cursorIndexOfL2 = CursorUtil.getColumnIndexOrThrow(cursor, "l2");
        final int _cursorIndexOfLandMark = CursorUtil.getColumnIndexOrThrow(cursor, "landMark");
        final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(cursor, "pincode");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
        final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
        final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
        final int _cursorIndexOfClosingDay = CursorUtil.getColumnIndexOrThrow(cursor, "closingDay");
        final int _cursorIndexOfClosingTime = CursorUtil.getColumnIndexOrThrow(cursor, "closingTime");
        final int _cursorIndexOfOpeningDay = CursorUtil.getColumnIndexOrThrow(cursor, "openingDay");
        final int _cursorIndexOfOpeningTime = CursorUtil.getColumnIndexOrThrow(cursor, "openingTime");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "category_detailsid");
        final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(cursor, "category_detailsname");
        final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(cursor, "inventorytotal");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "inventoryupdatedAt");
        // The list is sized to the page's row count, so it does not grow while being filled.
        final List<SpaceDataEntity> _result = new ArrayList<SpaceDataEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          final SpaceDataEntity _item;
          final String _tmpCategoryId;
          if (cursor.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = cursor.getString(_cursorIndexOfCategoryId);
          }
          final String _tmpId;
          // id is read with no null check; every row written by the upsert adapter carries one.
          _tmpId = cursor.getString(_cursorIndexOfId);
          final Boolean _tmpIsSWVerified;
          final Integer _tmp;
          if (cursor.isNull(_cursorIndexOfIsSWVerified)) {
            _tmp = null;
          } else {
            _tmp = cursor.getInt(_cursorIndexOfIsSWVerified);
          }
          // Example: a stored 1 becomes true, 0 becomes false and NULL becomes null. Any other
          // non-zero value also becomes true.
          _tmpIsSWVerified = _tmp == null ? null : _tmp != 0;
          final List<Image> _tmpImages;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfImages)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfImages);
          }
          // The converter receives null for a NULL column; what it returns then depends on the
          // converter itself.
          _tmpImages = __imageConverter.fromStringToImage(_tmp_1);
          final List<Membership> _tmpMemberships;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfMemberships)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfMemberships);
          }
          _tmpMemberships = __membershipConverter.fromStringToImage(_tmp_2);
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          final List<Pass> _tmpPasses;
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfPasses)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfPasses);
          }
          _tmpPasses = __passConverter.fromStringToImage(_tmp_3);
          // rating comes back as null for NULL, otherwise as the stored double.
          final Double _tmpRating;
          if (cursor.isNull(_cursorIndexOfRating)) {
            _tmpRating = null;
          } else {
            _tmpRating = cursor.getDouble(_cursorIndexOfRating);
          }
          final Boolean _tmpIsRtiAvailable;
          final Integer _tmp_4;
          if (cursor.isNull(_cursorIndexOfIsRtiAvailable)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getInt(_cursorIndexOfIsRtiAvailable);
          }
          _tmpIsRtiAvailable = _tmp_4 == null ? null : _tmp_4 != 0;
          final Address _tmpAddress;
          // The Address is rebuilt only if at least one of its seven columns is non-null. Example:
          // a row with city set and the other six NULL yields an Address with that city and six
          // null fields. All seven NULL yields a null Address.
          if (cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfFullAddress) && cursor.isNull(_cursorIndexOfL1) && cursor.isNull(_cursorIndexOfL2) && cursor.isNull(_cursorIndexOfLandMark) && cursor.isNull(_cursorIndexOfPincode) && cursor.isNull(_cursorIndexOfState)) {
            _tmpAddress = null;
          } else {
            final String _tmpCity;
            if (cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpFullAddress;
            if (cursor.isNull(_cursorIndexOfFullAddress)) {
              _tmpFullAddress = null;
            } else {
              _tmpFullAddress = cursor.getString(_cursorIndexOfFullAddress);
            }
            final String _tmpL1;
            if (cursor.isNull(_cursorIndexOfL1)) {
              _tmpL1 = null;
            } else {
              _tmpL1 = cursor.getString(_cursorIndexOfL1);
            }
            final String _tmpL2;
            if (cursor.isNull(_cursorIndexOfL2)) {
              _tmpL2 = null;
            } else {
              _tmpL2 = cursor.getString(_cursorIndexOfL2);
            }
            final String _tmpLandMark;
            if (cursor.isNull(_cursorIndexOfLandMark)) {
              _tmpLandMark = null;
            } else {
              _tmpLandMark = cursor.getString(_cursorIndexOfLandMark);
            }
            final String _tmpPincode;
            if (cursor.isNull(_cursorIndexOfPincode)) {
              _tmpPincode = null;
            } else {
              _tmpPincode = cursor.getString(_cursorIndexOfPincode);
            }
            final String _tmpState;
            if (cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = cursor.getString(_cursorIndexOfState);
            }
            _tmpAddress = new Address(_tmpCity,_tmpFullAddress,_tmpL1,_tmpL2,_tmpLandMark,_tmpPincode,_tmpState);
          }
          final Location _tmpLocation;
          // Location follows the same rule over lat and lng: both NULL gives null, one set gives a
          // Location with the other field null.
          if (cursor.isNull(_cursorIndexOfLat) && cursor.isNull(_cursorIndexOfLng)) {
            _tmpLocation = null;
          } else {
            final Double _tmpLat;
            if (cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLng;
            if (cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = cursor.getDouble(_cursorIndexOfLng);
            }
            _tmpLocation = new Location(_tmpLat,_tmpLng);
          }
          final SpaceTimings _tmpSpaceTimings;
          // SpaceTimings is null only when all five timing columns are NULL.
          if (cursor.isNull(_cursorIndexOfClosingDay) && cursor.isNull(_cursorIndexOfClosingTime) && cursor.isNull(_cursorIndexOfOpeningDay) && cursor.isNull(_cursorIndexOfOpeningTime) && cursor.isNull(_cursorIndexOfType)) {
            _tmpSpaceTimings = null;
          } else {
            final Integer _tmpClosingDay;
            if (cursor.isNull(_cursorIndexOfClosingDay)) {
              _tmpClosingDay = null;
            } else {
              _tmpClosingDay = cursor.getInt(_cursorIndexOfClosingDay);
            }
            final Integer _tmpClosingTime;
            if (cursor.isNull(_cursorIndexOfClosingTime)) {
              _tmpClosingTime = null;
            } else {
              _tmpClosingTime = cursor.getInt(_cursorIndexOfClosingTime);
            }
            final Integer _tmpOpeningDay;
            if (cursor.isNull(_cursorIndexOfOpeningDay)) {
              _tmpOpeningDay = null;
            } else {
              _tmpOpeningDay = cursor.getInt(_cursorIndexOfOpeningDay);
            }
            final Integer _tmpOpeningTime;
            if (cursor.isNull(_cursorIndexOfOpeningTime)) {
              _tmpOpeningTime = null;
            } else {
              _tmpOpeningTime = cursor.getInt(_cursorIndexOfOpeningTime);
            }
            final String _tmpType;
            if (cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = cursor.getString(_cursorIndexOfType);
            }
            _tmpSpaceTimings = new SpaceTimings(_tmpClosingDay,_tmpClosingTime,_tmpOpeningDay,_tmpOpeningTime,_tmpType);
          }
          final CategoryDetails _tmpCategoryDetails;
          // Category details use the prefixed columns, which are separate from the categoryId
          // column read at the start of the row.
          if (cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfName_1)) {
            _tmpCategoryDetails = null;
          } else {
            final String _tmpId_1;
            if (cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = cursor.getString(_cursorIndexOfId_1);
            }
            final String _tmpName_1;
            if (cursor.isNull(_cursorIndexOfName_1)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = cursor.getString(_cursorIndexOfName_1);
            }
            _tmpCategoryDetails = new CategoryDetails(_tmpId_1,_tmpName_1);
          }
          final Inventory _tmpInventory;
          // Inventory is rebuilt when total or updatedAt is non-null. updatedAt is then read with
          // getString and no null check, matching the writer, which always binds it for a present
          // Inventory.
          if (cursor.isNull(_cursorIndexOfTotal) && cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpInventory = null;
          } else {
            final Integer _tmpTotal;
            if (cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = cursor.getInt(_cursorIndexOfTotal);
            }
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = cursor.getString(_cursorIndexOfUpdatedAt);
            _tmpInventory = new Inventory(_tmpTotal,_tmpUpdatedAt);
          }
          // The constructor's argument order differs from the column order. A new column's value
          // must be placed by constructor position, not by where it sits in the table.
          _item = new SpaceDataEntity(_tmpAddress,_tmpCategoryId,_tmpId,_tmpIsSWVerified,_tmpImages,_tmpLocation,_tmpMemberships,_tmpName,_tmpPasses,_tmpRating,_tmpSpaceTimings,_tmpCategoryDetails,_tmpInventory,_tmpIsRtiAvailable);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Reads every brand bundle once. false keeps the read outside a transaction, and the
  // cancellation signal lets a cancelled coroutine abort the running query. An empty table yields
  // an empty list.
  @Override
  public Object getBrandBundle(final Continuation<? super List<BrandsBundleEntity>> $completion) {
    final String _sql = "SELECT * FROM brand_bundle_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BrandsBundleEntity>>() {
      @Override
      @NonNull
      public List<BrandsBundleEntity> call() throws Exception {
        // The cursor and the acquired query are closed and released in the finally block, so a
        // one-shot read holds nothing open after it returns or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTnc = CursorUtil.getColumnIndexOrThrow(_cursor, "tnc");
          final int _cursorIndexOfTotalVisits = CursorUtil.getColumnIndexOrThrow(_cursor, "totalVisits");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseId");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_detailsid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_detailsname");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "enterprise_detailid");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "enterprise_detailname");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grace_amountamount");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "grace_amountcurrency");
          final int _cursorIndexOfPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "grace_amountprecision");
          final int _cursorIndexOfAmount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_amountamount");
          final int _cursorIndexOfCurrency_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_amountcurrency");
          final int _cursorIndexOfPrecision_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_amountprecision");
          // The list is sized from the cursor's row count and filled in cursor order.
          final List<BrandsBundleEntity> _result = new ArrayList<BrandsBundleEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BrandsBundleEntity _item;
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpId;
            // id is read with no null check, matching the writer, which always binds it.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpTnc;
            if (_cursor.isNull(_cursorIndexOfTnc)) {
              _tmpTnc = null;
            } else {
              _tmpTnc = _cursor.getString(_cursorIndexOfTnc);
            }
            final Integer _tmpTotalVisits;
            if (_cursor.isNull(_cursorIndexOfTotalVisits)) {
              _tmpTotalVisits = null;
            } else {
              _tmpTotalVisits = _cursor.getInt(_cursorIndexOfTotalVisits);
            }
            final Integer _tmpTypeId;
            if (_cursor.isNull(_cursorIndexOfTypeId)) {
              _tmpTypeId = null;
            } else {
              _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            }
            final int _tmpTax;
            // tax is read as a primitive int, matching the writer, which always binds it.
            _tmpTax = _cursor.getInt(_cursorIndexOfTax);
            final Details _tmpDetails;
            // Details is rebuilt when any of its seven columns is non-null. Inside it, category
            // and enterprise details are each rebuilt only if one of their own two columns is
            // non-null. Example: a row with only enterprise_detailname set yields Details with
            // null ids and icon, a null CategoryDetails, and an EnterpriseDetailShared holding
            // just the name.
            if (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfEnterpriseId) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_1)) {
              _tmpDetails = null;
            } else {
              final String _tmpCategoryId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpEnterpriseId;
              if (_cursor.isNull(_cursorIndexOfEnterpriseId)) {
                _tmpEnterpriseId = null;
              } else {
                _tmpEnterpriseId = _cursor.getString(_cursorIndexOfEnterpriseId);
              }
              final String _tmpIcon;
              if (_cursor.isNull(_cursorIndexOfIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
              }
              final CategoryDetails _tmpCategoryDetails;
              if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName)) {
                _tmpCategoryDetails = null;
              } else {
                final String _tmpId_1;
                if (_cursor.isNull(_cursorIndexOfId_1)) {
                  _tmpId_1 = null;
                } else {
                  _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _tmpCategoryDetails = new CategoryDetails(_tmpId_1,_tmpName);
              }
              final EnterpriseDetailShared _tmpEnterpriseDetail;
              if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_1)) {
                _tmpEnterpriseDetail = null;
              } else {
                final String _tmpId_2;
                if (_cursor.isNull(_cursorIndexOfId_2)) {
                  _tmpId_2 = null;
                } else {
                  _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
                }
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfName_1)) {
                  _tmpName_1 = null;
                } else {
                  _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                }
                _tmpEnterpriseDetail = new EnterpriseDetailShared(_tmpId_2,_tmpName_1);
              }
              _tmpDetails = new Details(_tmpCategoryDetails,_tmpCategoryId,_tmpEnterpriseDetail,_tmpEnterpriseId,_tmpIcon);
            }
            final Price _tmpGraceAmount;
            // A Price is rebuilt when any of its three columns is non-null; all three are then
            // read straight from the cursor.
            if (_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfPrecision)) {
              _tmpGraceAmount = null;
            } else {
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              final String _tmpCurrency;
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
              final int _tmpPrecision;
              _tmpPrecision = _cursor.getInt(_cursorIndexOfPrecision);
              _tmpGraceAmount = new Price(_tmpAmount,_tmpCurrency,_tmpPrecision);
            }
            final Price _tmpMembershipAmount;
            if (_cursor.isNull(_cursorIndexOfAmount_1) && _cursor.isNull(_cursorIndexOfCurrency_1) && _cursor.isNull(_cursorIndexOfPrecision_1)) {
              _tmpMembershipAmount = null;
            } else {
              final double _tmpAmount_1;
              _tmpAmount_1 = _cursor.getDouble(_cursorIndexOfAmount_1);
              final String _tmpCurrency_1;
              _tmpCurrency_1 = _cursor.getString(_cursorIndexOfCurrency_1);
              final int _tmpPrecision_1;
              _tmpPrecision_1 = _cursor.getInt(_cursorIndexOfPrecision_1);
              _tmpMembershipAmount = new Price(_tmpAmount_1,_tmpCurrency_1,_tmpPrecision_1);
            }
            // The argument order follows the BrandsBundleEntity constructor, not the column order.
            _item = new BrandsBundleEntity(_tmpDescription,_tmpDetails,_tmpGraceAmount,_tmpId,_tmpMembershipAmount,_tmpStatus,_tmpTnc,_tmpTotalVisits,_tmpTypeId,_tmpTax);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one space detail by id and returns a list of zero or one entity, because of LIMIT 1.
  // The id is bound before execution, so the query object carries it into the callable.
  @Override
  public Object getSpaceDetail(final String spaceId,
      final Continuation<? super List<SpaceDetailEntity>> $completion) {
    // Matching on id, the upsert key, means at most one stored row can match anyway; LIMIT 1 only
    // caps the cursor.
    final String _sql = "SELECT * FROM space_detail_table WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, spaceId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SpaceDetailEntity>>() {
      @Override
      @NonNull
      public List<SpaceDetailEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfAmenities = CursorUtil.getColumnIndexOrThrow(_cursor, "amenities");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfIsBestSafety = CursorUtil.getColumnIndexOrThrow(_cursor, "isBestSafety");
          final int _cursorIndexOfMemberships = CursorUtil.getColumnIndexOrThrow(_cursor, "memberships");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
          final int _cursorIndexOfPasses = CursorUtil.getColumnIndexOrThrow(_cursor, "passes");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfSpaceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceCategory");
          final int _cursorIndexOfSpaceSafety = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceSafety");
          final int _cursorIndexOfIsRtiAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isRtiAvailable");
          final int _cursorIndexOfVirtualTourLink = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualTourLink");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfFullAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fullAddress");
          final int _cursorIndexOfL1 = CursorUtil.getColumnIndexOrThrow(_cursor, "l1");
          final int _cursorIndexOfL2 = CursorUtil.getColumnIndexOrThrow(_cursor, "l2");
          final int _cursorIndexOfLandMark = CursorUtil.getColumnIndexOrThrow(_cursor, "landMark");
          final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfClosingDay = CursorUtil.getColumnIndexOrThrow(_cursor, "closingDay");
          final int _cursorIndexOfClosingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closingTime");
          final int _cursorIndexOfOpeningDay = CursorUtil.getColumnIndexOrThrow(_cursor, "openingDay");
          final int _cursorIndexOfOpeningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openingTime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // The list capacity comes from the cursor, which holds zero or one row here.
          final List<SpaceDetailEntity> _result = new ArrayList<SpaceDetailEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SpaceDetailEntity _item;
            final String _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAbout)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            }
            final List<Amenity> _tmpAmenities;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAmenities)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAmenities);
            }
            // amenities, images, memberships, nearby, passes and spaceSafety each pass their text,
            // or null for NULL, to the converter that wrote them.
            _tmpAmenities = __amenityConverter.fromStringToImage(_tmp);
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final List<Image> _tmpImages;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfImages);
            }
            _tmpImages = __imageConverter.fromStringToImage(_tmp_1);
            final Boolean _tmpIsBestSafety;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsBestSafety)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsBestSafety);
            }
            // isBestSafety maps NULL to null, 0 to false and any other value to true.
            _tmpIsBestSafety = _tmp_2 == null ? null : _tmp_2 != 0;
            final List<Membership> _tmpMemberships;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMemberships)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMemberships);
            }
            _tmpMemberships = __membershipConverter.fromStringToImage(_tmp_3);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final List<Nearby> _tmpNearby;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNearby)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfNearby);
            }
            _tmpNearby = __nearbyConverter.fromStringToImage(_tmp_4);
            final List<Pass> _tmpPasses;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPasses)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfPasses);
            }
            _tmpPasses = __passConverter.fromStringToImage(_tmp_5);
            final Double _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
            }
            final String _tmpSpaceCategory;
            if (_cursor.isNull(_cursorIndexOfSpaceCategory)) {
              _tmpSpaceCategory = null;
            } else {
              _tmpSpaceCategory = _cursor.getString(_cursorIndexOfSpaceCategory);
            }
            final List<SpaceSafety> _tmpSpaceSafety;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSpaceSafety)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSpaceSafety);
            }
            _tmpSpaceSafety = __spaceSafetyConverter.fromStringToImage(_tmp_6);
            final boolean _tmpIsRtiAvailable;
            final int _tmp_7;
            // isRtiAvailable is read as a primitive, matching the value the detail writer stores,
            // which is always 0 or 1.
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsRtiAvailable);
            _tmpIsRtiAvailable = _tmp_7 != 0;
            final String _tmpVirtualTourLink;
            if (_cursor.isNull(_cursorIndexOfVirtualTourLink)) {
              _tmpVirtualTourLink = null;
            } else {
              _tmpVirtualTourLink = _cursor.getString(_cursorIndexOfVirtualTourLink);
            }
            final Address _tmpAddress;
            // Address, Location and SpaceTimings here follow the same rule as the space paging
            // reader: each is rebuilt when any of its own columns is non-null.
            if (_cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfFullAddress) && _cursor.isNull(_cursorIndexOfL1) && _cursor.isNull(_cursorIndexOfL2) && _cursor.isNull(_cursorIndexOfLandMark) && _cursor.isNull(_cursorIndexOfPincode) && _cursor.isNull(_cursorIndexOfState)) {
              _tmpAddress = null;
            } else {
              final String _tmpCity;
              if (_cursor.isNull(_cursorIndexOfCity)) {
                _tmpCity = null;
              } else {
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
              }
              final String _tmpFullAddress;
              if (_cursor.isNull(_cursorIndexOfFullAddress)) {
                _tmpFullAddress = null;
              } else {
                _tmpFullAddress = _cursor.getString(_cursorIndexOfFullAddress);
              }
              final String _tmpL1;
              if (_cursor.isNull(_cursorIndexOfL1)) {
                _tmpL1 = null;
              } else {
                _tmpL1 = _cursor.getString(_cursorIndexOfL1);
              }
              final String _tmpL2;
              if (_cursor.isNull(_cursorIndexOfL2)) {
                _tmpL2 = null;
              } else {
                _tmpL2 = _cursor.getString(_cursorIndexOfL2);
              }
              final String _tmpLandMark;
              if (_cursor.isNull(_cursorIndexOfLandMark)) {
                _tmpLandMark = null;
              } else {
                _tmpLandMark = _cursor.getString(_cursorIndexOfLandMark);
              }
              final String _tmpPincode;
              if (_cursor.isNull(_cursorIndexOfPincode)) {
                _tmpPincode = null;
              } else {
                _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
              }
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfState);
              }
              _tmpAddress = new Address(_tmpCity,_tmpFullAddress,_tmpL1,_tmpL2,_tmpLandMark,_tmpPincode,_tmpState);
            }
            final Location _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng)) {
              _tmpLocation = null;
            } else {
              final Double _tmpLat;
              if (_cursor.isNull(_cursorIndexOfLat)) {
                _tmpLat = null;
              } else {
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
              }
              final Double _tmpLng;
              if (_cursor.isNull(_cursorIndexOfLng)) {
                _tmpLng = null;
              } else {
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
              }
              _tmpLocation = new Location(_tmpLat,_tmpLng);
            }
            final SpaceTimings _tmpSpaceTimings;
            if (_cursor.isNull(_cursorIndexOfClosingDay) && _cursor.isNull(_cursorIndexOfClosingTime) && _cursor.isNull(_cursorIndexOfOpeningDay) && _cursor.isNull(_cursorIndexOfOpeningTime) && _cursor.isNull(_cursorIndexOfType)) {
              _tmpSpaceTimings = null;
            } else {
              final Integer _tmpClosingDay;
              if (_cursor.isNull(_cursorIndexOfClosingDay)) {
                _tmpClosingDay = null;
              } else {
                _tmpClosingDay = _cursor.getInt(_cursorIndexOfClosingDay);
              }
              final Integer _tmpClosingTime;
              if (_cursor.isNull(_cursorIndexOfClosingTime)) {
                _tmpClosingTime = null;
              } else {
                _tmpClosingTime = _cursor.getInt(_cursorIndexOfClosingTime);
              }
              final Integer _tmpOpeningDay;
              if (_cursor.isNull(_cursorIndexOfOpeningDay)) {
                _tmpOpeningDay = null;
              } else {
                _tmpOpeningDay = _cursor.getInt(_cursorIndexOfOpeningDay);
              }
              final Integer _tmpOpeningTime;
              if (_cursor.isNull(_cursorIndexOfOpeningTime)) {
                _tmpOpeningTime = null;
              } else {
                _tmpOpeningTime = _cursor.getInt(_cursorIndexOfOpeningTime);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              _tmpSpaceTimings = new SpaceTimings(_tmpClosingDay,_tmpClosingTime,_tmpOpeningDay,_tmpOpeningTime,_tmpType);
            }
            // The constructor order differs from the column order again; isRtiAvailable and
            // virtualTourLink are passed last.
            _item = new SpaceDetailEntity(_tmpAbout,_tmpAddress,_tmpAmenities,_tmpCategoryId,_tmpId,_tmpImages,_tmpIsBestSafety,_tmpLocation,_tmpMemberships,_tmpName,_tmpNearby,_tmpPasses,_tmpRating,_tmpSpaceCategory,_tmpSpaceSafety,_tmpSpaceTimings,_tmpIsRtiAvailable,_tmpVirtualTourLink);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads every exploration row once, outside a transaction and cancellable along with the
  // coroutine; an empty table gives an empty list.
  @Override
  public Object getAllExploration(
      final Continuation<? super List<SpaceExplorationEntity>> $completion) {
    final String _sql = "SELECT * FROM space_exploration_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SpaceExplorationEntity>>() {
      @Override
      @NonNull
      public List<SpaceExplorationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSeatId = CursorUtil.getColumnIndexOrThrow(_cursor, "seatId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfOfferingName = CursorUtil.getColumnIndexOrThrow(_cursor, "offeringName");
          final int _cursorIndexOfRedirectionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectionLink");
          final int _cursorIndexOfOfferingImage = CursorUtil.getColumnIndexOrThrow(_cursor, "offeringImage");
          // The list capacity is taken from the cursor's row count.
          final List<SpaceExplorationEntity> _result = new ArrayList<SpaceExplorationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SpaceExplorationEntity _item;
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSeatId;
            if (_cursor.isNull(_cursorIndexOfSeatId)) {
              _tmpSeatId = null;
            } else {
              _tmpSeatId = _cursor.getString(_cursorIndexOfSeatId);
            }
            final int _tmpStatus;
            // status is read as a primitive int, as it is always written.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final List<String> _tmpCategory;
            final String _tmp;
            // category is read without a null check and handed to the converter, matching the
            // writer, which always binds it.
            _tmp = _cursor.getString(_cursorIndexOfCategory);
            _tmpCategory = __stringTypeConverter.fromStringToImage(_tmp);
            final String _tmpOfferingName;
            if (_cursor.isNull(_cursorIndexOfOfferingName)) {
              _tmpOfferingName = null;
            } else {
              _tmpOfferingName = _cursor.getString(_cursorIndexOfOfferingName);
            }
            final String _tmpRedirectionLink;
            if (_cursor.isNull(_cursorIndexOfRedirectionLink)) {
              _tmpRedirectionLink = null;
            } else {
              _tmpRedirectionLink = _cursor.getString(_cursorIndexOfRedirectionLink);
            }
            final String _tmpOfferingImage;
            if (_cursor.isNull(_cursorIndexOfOfferingImage)) {
              _tmpOfferingImage = null;
            } else {
              _tmpOfferingImage = _cursor.getString(_cursorIndexOfOfferingImage);
            }
            _item = new SpaceExplorationEntity(_tmpDescription,_tmpId,_tmpName,_tmpSeatId,_tmpStatus,_tmpCategory,_tmpOfferingName,_tmpRedirectionLink,_tmpOfferingImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Watches the message with the given prompt. createFlow runs the query once, then again each
  // time flex_ai_msg_table is written, and emits each result; it emits null while no row matches.
  // With no ORDER BY, LIMIT 1 picks whichever matching row SQLite returns first when several share
  // the prompt.
  @Override
  public Flow<FlexAIMessageEntity> getFlexAIMessageByPrompt(final String prompt) {
    // prompt is bound with no null branch, so callers must pass a value.
    final String _sql = "SELECT * From flex_ai_msg_table WHERE prompt = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, prompt);
    // The bound query is reused on every re-run of the flow, so call does not release it.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"flex_ai_msg_table"}, new Callable<FlexAIMessageEntity>() {
      @Override
      public FlexAIMessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMsgNo = CursorUtil.getColumnIndexOrThrow(_cursor, "msgNo");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
          final int _cursorIndexOfIsSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuggestion");
          final int _cursorIndexOfPromptDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "promptDateTime");
          final int _cursorIndexOfMessageDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "messageDateTime");
          final FlexAIMessageEntity _result;
          // When moveToFirst returns false, no row matched and the flow emits null.
          if (_cursor.moveToFirst()) {
            final int _tmpMsgNo;
            _tmpMsgNo = _cursor.getInt(_cursorIndexOfMsgNo);
            final String _tmpSpaceId;
            _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
            final String _tmpPrompt;
            _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpSuggestion;
            if (_cursor.isNull(_cursorIndexOfSuggestion)) {
              _tmpSuggestion = null;
            } else {
              _tmpSuggestion = _cursor.getString(_cursorIndexOfSuggestion);
            }
            final boolean _tmpIsSuggestion;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSuggestion);
            // isSuggestion treats 0 as false and any other value as true.
            _tmpIsSuggestion = _tmp != 0;
            final LocalDateTime _tmpPromptDateTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPromptDateTime);
            // The stored text is parsed back with the same converter that wrote it, so both
            // directions must agree on the format.
            _tmpPromptDateTime = __localDateTimeConverter.fromStringToLocalDateTime(_tmp_1);
            final LocalDateTime _tmpMessageDateTime;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMessageDateTime);
            _tmpMessageDateTime = __localDateTimeConverter.fromStringToLocalDateTime(_tmp_2);
            _result = new FlexAIMessageEntity(_tmpMsgNo,_tmpSpaceId,_tmpPrompt,_tmpMessage,_tmpSuggestion,_tmpIsSuggestion,_tmpPromptDateTime,_tmpMessageDateTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when this callable is garbage-collected, after the flow is no
      // longer referenced. Releasing it earlier would break later re-runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Watches all messages of one space and emits a fresh list on every write to flex_ai_msg_table,
  // including writes for other spaces. An unmatched spaceId yields an empty list. No ORDER BY is
  // given, so the list follows SQLite's order.
  @Override
  public Flow<List<FlexAIMessageEntity>> getFlexAIMessages(final String spaceId) {
    final String _sql = "SELECT * FROM flex_ai_msg_table WHERE spaceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, spaceId);
    // Only flex_ai_msg_table is watched, so writes to other tables never cause a re-run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"flex_ai_msg_table"}, new Callable<List<FlexAIMessageEntity>>() {
      @Override
      public List<FlexAIMessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMsgNo = CursorUtil.getColumnIndexOrThrow(_cursor, "msgNo");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
          final int _cursorIndexOfIsSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuggestion");
          final int _cursorIndexOfPromptDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "promptDateTime");
          final int _cursorIndexOfMessageDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "messageDateTime");
          final List<FlexAIMessageEntity> _result = new ArrayList<FlexAIMessageEntity>(_cursor.getCount());
          // Every matching row becomes one entity, added in cursor order.
          while (_cursor.moveToNext()) {
            final FlexAIMessageEntity _item;
            final int _tmpMsgNo;
            _tmpMsgNo = _cursor.getInt(_cursorIndexOfMsgNo);
            final String _tmpSpaceId;
            _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
            final String _tmpPrompt;
            _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpSuggestion;
            if (_cursor.isNull(_cursorIndexOfSuggestion)) {
              _tmpSuggestion = null;
            } else {
              _tmpSuggestion = _cursor.getString(_cursorIndexOfSuggestion);
            }
            final boolean _tmpIsSuggestion;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSuggestion);
            _tmpIsSuggestion = _tmp != 0;
            final LocalDateTime _tmpPromptDateTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPromptDateTime);
            _tmpPromptDateTime = __localDateTimeConverter.fromStringToLocalDateTime(_tmp_1);
            final LocalDateTime _tmpMessageDateTime;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMessageDateTime);
            _tmpMessageDateTime = __localDateTimeConverter.fromStringToLocalDateTime(_tmp_2);
            _item = new FlexAIMessageEntity(_tmpMsgNo,_tmpSpaceId,_tmpPrompt,_tmpMessage,_tmpSuggestion,_tmpIsSuggestion,_tmpPromptDateTime,_tmpMessageDateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released late for the same reason as the prompt flow: each invalidation runs the same
      // bound query again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Watches the message with the greatest promptDateTime. The column holds the converter's text,
  // so the ordering compares strings, not dates; it matches time order only if that text sorts
  // chronologically. An empty table emits null.
  @Override
  public Flow<FlexAIMessageEntity> getLastFlexAIMsg() {
    // The query takes no arguments, so one statement serves every re-run of the flow.
    final String _sql = "SELECT * FROM flex_ai_msg_table ORDER BY promptDateTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"flex_ai_msg_table"}, new Callable<FlexAIMessageEntity>() {
      @Override
      public FlexAIMessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMsgNo = CursorUtil.getColumnIndexOrThrow(_cursor, "msgNo");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
          final int _cursorIndexOfIsSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuggestion");
          final int _cursorIndexOfPromptDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "promptDateTime");
          final int _cursorIndexOfMessageDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "messageDateTime");
          final FlexAIMessageEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpMsgNo;
            _tmpMsgNo = _cursor.getInt(_cursorIndexOfMsgNo);
            final String _tmpSpaceId;
            _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
            final String _tmpPrompt;
            _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpSuggestion;
            if (_cursor.isNull(_cursorIndexOfSuggestion)) {
              _tmpSuggestion = null;
            } else {
              _tmpSuggestion = _cursor.getString(_cursorIndexOfSuggestion);
            }
            final boolean _tmpIsSuggestion;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSuggestion);
            _tmpIsSuggestion = _tmp != 0;
            final LocalDateTime _tmpPromptDateTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPromptDateTime);
            _tmpPromptDateTime = __localDateTimeConverter.fromStringToLocalDateTime(_tmp_1);
            final LocalDateTime _tmpMessageDateTime;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMessageDateTime);
            _tmpMessageDateTime = __localDateTimeConverter.fromStringToLocalDateTime(_tmp_2);
            _result = new FlexAIMessageEntity(_tmpMsgNo,_tmpSpaceId,_tmpPrompt,_tmpMessage,_tmpSuggestion,_tmpIsSuggestion,_tmpPromptDateTime,_tmpMessageDateTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same late release as the other flows.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Watches up to five recent searches, largest sNo first. The LIMIT applies here even if
  // deleteRecentSearchFromDb has not trimmed the table, so extra rows stay stored but are not
  // shown.
  @Override
  public Flow<List<RecentSearchEntity>> getAllRecentSearch() {
    // The five-row cap matches the number of rows the trim statement keeps, so both sides show and
    // keep the same entries.
    final String _sql = "SELECT * FROM recent_search_table ORDER BY sNo DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recent_search_table"}, new Callable<List<RecentSearchEntity>>() {
      @Override
      public List<RecentSearchEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sNo");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfSpaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceName");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "precision");
          final List<RecentSearchEntity> _result = new ArrayList<RecentSearchEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecentSearchEntity _item;
            final int _tmpSNo;
            _tmpSNo = _cursor.getInt(_cursorIndexOfSNo);
            final String _tmpSpaceId;
            // spaceId and spaceName are read without null checks, matching the writer, which binds
            // both without null branches.
            _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
            final String _tmpSpaceName;
            _tmpSpaceName = _cursor.getString(_cursorIndexOfSpaceName);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final Price _tmpPrice;
            // Price is null only when amount, currency and precision are all NULL. Example: a
            // search stored with all three null comes back with a null Price; one stored with any
            // of them set gets a Price built from all three columns.
            if ((_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfPrecision))) {
              _tmpPrice = null;
            } else {
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              final String _tmpCurrency;
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
              final int _tmpPrecision;
              _tmpPrecision = _cursor.getInt(_cursorIndexOfPrecision);
              _tmpPrice = new Price(_tmpAmount,_tmpCurrency,_tmpPrecision);
            }
            // The flat amount, currency and precision columns come back as one Price field on the
            // entity.
            _item = new RecentSearchEntity(_tmpSNo,_tmpSpaceId,_tmpSpaceName,_tmpImageUrl,_tmpPrice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released when this callable is collected, as with the message flows.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports no converters needed from outside, since this class creates its own converter
  // instances in its fields.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
