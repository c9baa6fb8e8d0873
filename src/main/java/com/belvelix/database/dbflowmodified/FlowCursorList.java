/*
 * Wraps a query's cursor as a positional list of models and reads each row on demand through the
 * InstanceAdapter obtained for the query model class. The constructor captures cursor, class and
 * adapter once, then calls refresh, which sizes an optional position-keyed LRU cache from the row
 * count. getItem checks that cache before moving the cursor. After close() the cursor reference is
 * null, so reads log a warning and return zero or, unless the position is cached, null instead of
 * throwing.
 */
package com.belvelix.database.dbflowmodified;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;
import com.raizlabs.android.dbflow.structure.BaseQueryModel;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.cache.ModelCache;
import com.raizlabs.android.dbflow.structure.cache.ModelLruCache;

import java.util.HashSet;
import java.util.Set;

/**
 * Description: Provides a convenient way to iterate over a cursor one-by-one as a {@link Cursor} would
 * except in a Model form.
 * <p>
 * Note: this class does not auto-close the Cursor when finalized; call {@link #close()}.
 */
public class FlowCursorList<TModel extends Model> {

    /**
     * Position-to-model cache, created only by configureCache(true, ...) and replaced on each such
     * call, so earlier entries are lost.
     */
    private ModelCache<TModel, ?> cache;

    private int cacheSize;

    private boolean caching;

    private Cursor cursor;

    private Class<TModel> modelClass;

    private InstanceAdapter<TModel, TModel> instanceAdapter;

    private ModelQueriable<TModel> queriable;

    private final Set<Object> models = new HashSet<>();

    public FlowCursorList(boolean cacheModels,
                          ModelQueriable<TModel> queriable,
                          Class<? extends BaseQueryModel> queryModelClass) {
        this.queriable = queriable;
        this.cursor = queriable.e();
        this.modelClass = queriable.d();
        this.instanceAdapter = FlowManager.f(queryModelClass);
        this.caching = cacheModels;
        refresh(cacheModels);
    }

    public void refresh(boolean cacheModels) {
        if (cacheModels) {
            checkNotClosed();
            this.configureCache(true, cursor != null ? cursor.getCount() : 0);
        } else {
            this.configureCache(false, cursor == null ? 0 : cursor.getCount());
        }
    }

    public void configureCache(boolean cache, int cacheSize) {
        this.caching = cache;
        if (!cache) {
            clearCache();
        } else {
            checkNotClosed();
            // Small counts are raised: 0 rows gives 50, 1 to 20 rows give 20, and 300 rows stay
            // 300.
            if (cacheSize <= 20) {
                cacheSize = cacheSize == 0 ? 50 : 20;
            }
            this.cacheSize = cacheSize;
            this.cache = createCache();
        }
    }

    protected ModelCache<TModel, ?> createCache() {
        return ModelLruCache.a(cacheSize);
    }

    /**
     * Clears the current model cache for this class.
     */
    public void clearCache() {
        // The guard keeps this from touching cache when caching is off, including when no cache
        // was ever created.
        if (caching) {
            cache.a();
        }
    }

    /**
     * Retrieves the item in the entire result set.
     *
     * @param location The position in the {@link Cursor#moveToPosition(int)}
     */
    public TModel getItem(long location) {
        checkNotClosed();
        warnIfCursorNull();

        TModel model = null;
        // On a miss the row at that position is read and stored under the same key; without
        // caching, every call re-reads. A miss with a null cursor or a failed moveToPosition (say
        // position 10 of 10 rows) returns null.
        if (caching) {
            model = cache.a(location);
            if (model == null && cursor != null && cursor.moveToPosition((int) location)) {
                model = instanceAdapter.m().a(cursor, null, false);
                cache.a(location, model);
            }
        } else if (cursor != null && cursor.moveToPosition((int) location)) {
            model = instanceAdapter.m().a(cursor, null, false);
        }
        return model;
    }

    public int getCount() {
        checkNotClosed();
        warnIfCursorNull();

        return cursor != null ? cursor.getCount() : 0;
    }

    /**
     * Closes the {@link Cursor}. Do not use this {@link FlowCursorList} after this
     * happens.
     */
    public void close() {
        warnIfCursorNull();
        if (cursor != null) {
            cursor.close();
        }
        // Nulling the reference lets checkNotClosed pass later, so use after close yields warnings
        // rather than an exception.
        cursor = null;
    }

    private void checkNotClosed() {
        // Throws only if the cursor was closed while this list still holds it.
        if (cursor != null && cursor.isClosed()) {
            throw new IllegalStateException("Cursor has been closed for FlowCursorList");
        }
    }

    private void warnIfCursorNull() {
        if (cursor == null) {
            FlowLog.a(FlowLog.Level.W, "Cursor was null for FlowCursorList");
        }
    }
}
