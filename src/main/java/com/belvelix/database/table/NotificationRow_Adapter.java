/*
 * Maps NotificationRow objects to and from the notification_row table for the framework. The
 * untyped overrides at the top cast the Model and forward to typed methods: loadRow fills a model
 * from a Cursor, toContentValues and bindStatement write all eleven columns, exists and
 * primaryKeyCondition key on id alone, and d() and e() give the INSERT and CREATE TABLE text. The
 * slot order in bindStatement has to match the column list in d(). loadRow, toContentValues and
 * bindStatement share one date converter assigned in the constructor.
 */
package com.belvelix.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class NotificationRow_Adapter extends ModelAdapter {
  /**
   * toContentValues and bindStatement store its Long result for createdAt, and loadRow hands it
   * the stored long.
   */
  private final DateConverter dateConverter;

  // Untyped entry points used by the framework
  @Override
  public ConditionGroup a(Model model) {
    // Each untyped override casts first, so a model of another class fails with
    // ClassCastException.
    return primaryKeyCondition((NotificationRow) model);
  }

  @Override
  public void a(ContentValues values, Model model) {
    bindContentValues(values, (NotificationRow) model);
  }

  @Override
  public void a(Cursor cursor, Model model) {
    loadRow(cursor, (NotificationRow) model);
  }

  @Override
  public void a(DatabaseStatement statement, Model model, int start) {
    bindStatement(statement, (NotificationRow) model, start);
  }

  @Override
  public boolean a(Model model, DatabaseWrapper wrapper) {
    return exists((NotificationRow) model, wrapper);
  }

  @Override
  public Model c() {
    return newRow();
  }

  public NotificationRow_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_) {
    super(databaseDefinition_);
    // The value returned for Date.class is cast here, so a mismatched type fails when the adapter
    // is constructed.
    dateConverter = (DateConverter)holder.a(Date.class);
  }

  @Override
  public final Class<NotificationRow> a() {
    return NotificationRow.class;
  }

  /**
   * Every column gets an entry, with null fields written as explicit NULLs, so the values always
   * describe the whole row rather than only the set fields.
   */
  public final void toContentValues(ContentValues values, NotificationRow model) {
    if (model.id != null) {
      values.put(NotificationRow_Table.id.h(), model.id);
    } else {
      values.putNull(NotificationRow_Table.id.h());
    }

    if (model.groupId != null) {
      values.put(NotificationRow_Table.groupId.h(), model.groupId);
    } else {
      values.putNull(NotificationRow_Table.groupId.h());
    }

    // Only the container's value for "id" is written; a null container and a container without
    // that value both end as NULL.
    if (model.propertyRow != null) {
      if (model.propertyRow.e("id") != null) {
        values.put(NotificationRow_Table.propertyRowId.h(), model.propertyRow.e("id"));
      } else {
        values.putNull(NotificationRow_Table.propertyRowId.h());
      }
    } else {
      values.putNull("`property_row_id`");
    }

    if (model.memberId != null) {
      values.put(NotificationRow_Table.memberId.h(), model.memberId);
    } else {
      values.putNull(NotificationRow_Table.memberId.h());
    }

    if (model.source != null) {
      values.put(NotificationRow_Table.source.h(), model.source);
    } else {
      values.putNull(NotificationRow_Table.source.h());
    }

    if (model.sourceId != null) {
      values.put(NotificationRow_Table.sourceId.h(), model.sourceId);
    } else {
      values.putNull(NotificationRow_Table.sourceId.h());
    }

    if (model.changeType != null) {
      values.put(NotificationRow_Table.changeType.h(), model.changeType);
    } else {
      values.putNull(NotificationRow_Table.changeType.h());
    }

    Long refdateConverted;
    // A null createdAt never reaches the converter and becomes NULL.
    refdateConverted = model.createdAt != null ? dateConverter.a(model.createdAt) : null;
    if(refdateConverted != null) {
      values.put(NotificationRow_Table.createdAt.h(), refdateConverted);
    } else {
      values.putNull(NotificationRow_Table.createdAt.h());
    }

    // Booleans are written as 1 or 0, including the deprecated notificationTaskActive, which is
    // still stored.
    values.put(NotificationRow_Table.dismissed.h(), model.dismissed ? 1 : 0);
    values.put(NotificationRow_Table.viewed.h(), model.viewed ? 1 : 0);
    values.put(NotificationRow_Table.notificationTaskActive.h(), model.notificationTaskActive ? 1 : 0);
  }

  /**
   * Delegates directly, so both method names yield identical values.
   */
  public final void bindContentValues(ContentValues values, NotificationRow model) {
    toContentValues(values, model);
  }

  /**
   * Each slot is its column position plus start; with start 0, id goes to slot 1 and
   * notification_task_active to 11, and with start 2 they go to 3 and 13. The one-argument call is
   * used wherever the field is null.
   */
  public final void bindStatement(DatabaseStatement statement, NotificationRow model, int start) {
    if(model.id != null) {
      statement.a(1 + start, model.id);
    } else {
      statement.a(1 + start);
    }

    if(model.groupId != null) {
      statement.a(2 + start, model.groupId);
    } else {
      statement.a(2 + start);
    }

    // A missing container and a container without an "id" value take the same one-argument call as
    // a null field.
    if (model.propertyRow != null) {
      if(model.propertyRow.e("id") != null) {
        statement.a(3 + start, model.propertyRow.e("id"));
      } else {
        statement.a(3 + start);
      }
    } else {
      statement.a(3 + start);
    }

    if(model.memberId != null) {
      statement.a(4 + start, model.memberId);
    } else {
      statement.a(4 + start);
    }

    if(model.source != null) {
      statement.a(5 + start, model.source);
    } else {
      statement.a(5 + start);
    }

    if(model.sourceId != null) {
      statement.a(6 + start, model.sourceId);
    } else {
      statement.a(6 + start);
    }

    if(model.changeType != null) {
      statement.a(7 + start, model.changeType);
    } else {
      statement.a(7 + start);
    }

    Long refdateConverted;
    refdateConverted = model.createdAt != null ? dateConverter.a(model.createdAt) : null;
    if(refdateConverted != null) {
      statement.a(8 + start, refdateConverted);
    } else {
      statement.a(8 + start);
    }

    // Bound as longs, 1L or 0L, matching the INTEGER columns.
    statement.a(9 + start, model.dismissed ? 1L : 0L);
    statement.a(10 + start, model.viewed ? 1L : 0L);
    statement.a(11 + start, model.notificationTaskActive ? 1L : 0L);
  }

  @Override
  public final String d() {
    // Eleven placeholders, in the same order as the slots that bindStatement fills.
    return "INSERT INTO `notification_row`(`id`,`group_id`,`property_row_id`,`member_id`,`source`,`source_id`,`change_type`,`created_at`,`dismissed`,`viewed`,`notification_task_active`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String e() {
    // IF NOT EXISTS makes repeated runs harmless. id is the TEXT primary key, created_at holds the
    // converter's Long, and property_row_id refers to PropertyRow's id; the referenced table name
    // is computed each time this runs. With NO ACTION, updates and deletes of a property row are
    // never cascaded into this table.
    return "CREATE TABLE IF NOT EXISTS `notification_row`(`id` TEXT,`group_id` INTEGER,`property_row_id` INTEGER,`member_id` TEXT,`source` TEXT,`source_id` TEXT,`change_type` TEXT,`created_at` INTEGER,`dismissed` INTEGER,`viewed` INTEGER,`notification_task_active` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`property_row_id`) REFERENCES " + FlowManager.a(PropertyRow.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  /**
   * Columns are found by name; an absent column or SQL NULL gives null for object fields and false
   * for booleans.
   */
  public final void loadRow(Cursor cursor, NotificationRow model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }

    int index_groupId = cursor.getColumnIndex("group_id");
    if(index_groupId != -1 && !cursor.isNull(index_groupId)) {
      model.groupId = cursor.getInt(index_groupId);
    } else {
      model.groupId = null;
    }

    int index_propertyRowId = cursor.getColumnIndex("property_row_id");
    // A new container holding only the long id is built per row. When the column is absent or
    // NULL, there is no else branch, so propertyRow keeps whatever value the model already had.
    if(index_propertyRowId != -1 && !cursor.isNull(index_propertyRowId)) {
      ForeignKeyContainer<PropertyRow> container1 = new ForeignKeyContainer<>(PropertyRow.class);
      container1.a("id", cursor.getLong(index_propertyRowId));
      model.propertyRow = container1;
    }

    int index_memberId = cursor.getColumnIndex("member_id");
    if(index_memberId != -1 && !cursor.isNull(index_memberId)) {
      model.memberId = cursor.getString(index_memberId);
    } else {
      model.memberId = null;
    }

    int index_source = cursor.getColumnIndex("source");
    if(index_source != -1 && !cursor.isNull(index_source)) {
      model.source = cursor.getString(index_source);
    } else {
      model.source = null;
    }

    int index_sourceId = cursor.getColumnIndex("source_id");
    if(index_sourceId != -1 && !cursor.isNull(index_sourceId)) {
      model.sourceId = cursor.getString(index_sourceId);
    } else {
      model.sourceId = null;
    }

    int index_changeType = cursor.getColumnIndex("change_type");
    if(index_changeType != -1 && !cursor.isNull(index_changeType)) {
      model.changeType = cursor.getString(index_changeType);
    } else {
      model.changeType = null;
    }

    int index_refdate = cursor.getColumnIndex("created_at");
    if(index_refdate != -1 && !cursor.isNull(index_refdate)) {
      // The stored long is passed back through the same converter that toContentValues and
      // bindStatement use.
      model.createdAt = dateConverter.a(cursor.getLong(index_refdate));
    } else {
      model.createdAt = null;
    }

    int index_dismissed = cursor.getColumnIndex("dismissed");
    if(index_dismissed != -1 && !cursor.isNull(index_dismissed)) {
      // Only exactly 1 reads as true; a stored 2 would load as false.
      model.dismissed = cursor.getInt(index_dismissed) == 1;
    } else {
      model.dismissed = false;
    }

    int index_viewed = cursor.getColumnIndex("viewed");
    if(index_viewed != -1 && !cursor.isNull(index_viewed)) {
      model.viewed = cursor.getInt(index_viewed) == 1;
    } else {
      model.viewed = false;
    }

    int index_notificationTaskActive = cursor.getColumnIndex("notification_task_active");
    if(index_notificationTaskActive != -1 && !cursor.isNull(index_notificationTaskActive)) {
      model.notificationTaskActive = cursor.getInt(index_notificationTaskActive) == 1;
    } else {
      model.notificationTaskActive = false;
    }
  }

  // True when a row with the same primary key is already stored
  public final boolean exists(NotificationRow model, DatabaseWrapper wrapper) {
    // The Select's condition array holds only primaryKeyCondition(model), it runs through the
    // given wrapper, and the long result must be above zero; a null id still goes into the
    // condition.
    return new Select(Method.a(new IProperty[0]))
               .a(NotificationRow.class)
               .a(new SQLCondition[]{primaryKeyCondition(model)})
               .a(wrapper) > 0L;
  }

  public final ConditionGroup primaryKeyCondition(NotificationRow model) {
    // The clause holds one condition built from the id property and model.id, so exists and the
    // untyped a(Model) override ignore every other field.
    ConditionGroup clause = ConditionGroup.i();
    clause.a(NotificationRow_Table.id.b(model.id));
    return clause;
  }

  /**
   * Fresh instance per call; the framework reaches it through c().
   */
  public final NotificationRow newRow() {
    return new NotificationRow();
  }

  @Override
  public final String b() {
    // The same backtick-quoted name that appears in the INSERT and CREATE TABLE text.
    return "`notification_row`";
  }
}
