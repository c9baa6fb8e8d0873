/*
 * Splits a list of string ids into consecutive sublists of at most BATCH_SIZE and passes each one,
 * in order, to a callback, so that a statement built per batch stays under SQLite's
 * bound-parameter limit.
 */
package com.belvelix.database.room.dao.util;

import java.util.ArrayList;
import java.util.List;

public class Operations {

    private static final int SQLITE_STATEMENT_MAX_PARAMETERS = 999;
    /**
     * 999 - 99 gives 900 ids per batch. For example, 2000 ids give batches of 900, 900 and 200,
     * and an empty list gives no callback calls.
     */
    private static final int BATCH_SIZE = SQLITE_STATEMENT_MAX_PARAMETERS - 99;

    public interface BatchedProc {
        public void processBatch(List<String> ids);
    }

    public static void forEachBatch(List<String> allRecords, BatchedProc proc) {

        List<List<String>> batchedRecords = new ArrayList<>();
        for (int i = 0; i < allRecords.size(); i += BATCH_SIZE) {
            batchedRecords.add(allRecords.subList(i, Math.min(allRecords.size(), i + BATCH_SIZE)));
        }

        for (List<String> batch : batchedRecords) {
            proc.processBatch(batch);
        }
    }
}
