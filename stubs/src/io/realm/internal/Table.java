// Stand-in for Realm's internal Table (realm-android-library needs native code): an in-memory table of rows, one value per column.
package io.realm.internal;

import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Table {
    private static final Map<Long, Table> BY_POINTER = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_POINTER = new AtomicLong(1);

    private final String name;
    private final int columnCount;
    private final long pointer = NEXT_POINTER.getAndIncrement();
    private final List<Object[]> rows = new ArrayList<>();
    private final WriteGuard guard;

    /** Tells whether a write transaction is open for this table's store. */
    public interface WriteGuard {
        void checkInTransaction();
    }

    public Table(String name, int columnCount, WriteGuard guard) {
        this.name = name;
        this.columnCount = columnCount;
        this.guard = guard;
        BY_POINTER.put(pointer, this);
    }

    public long getNativePtr() {
        return pointer;
    }

    /** The table's name (the model's simple class name). */
    public String I() {
        return name;
    }

    public long size() {
        return rows.size();
    }

    long addRow() {
        guard.checkInTransaction();
        rows.add(new Object[columnCount]);
        return rows.size() - 1;
    }

    Object get(long column, long row) {
        return rows.get((int) row)[(int) column];
    }

    void set(long column, long row, Object value) {
        guard.checkInTransaction();
        rows.get((int) row)[(int) column] = value;
    }

    /** First row whose column is null, or -1. */
    public long r(long column) {
        return find(column, null);
    }

    /** First row whose column equals the string, or -1. */
    public long s(long column, String value) {
        return find(column, value);
    }

    public long find(long column, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            if (Objects.equals(rows.get(i)[(int) column], value)) {
                return i;
            }
        }
        return -1;
    }

    /** The row at this index. */
    public Row N(long row) {
        return new Row(this, row);
    }

    public void n0(long column, long row, boolean isDefault) {
        set(column, row, null);
    }

    public void o0(long column, long row, String value, boolean isDefault) {
        set(column, row, value);
    }

    public void m0(long column, long row, long value, boolean isDefault) {
        set(column, row, value);
    }

    public static long nativeFindFirstNull(long pointer, long column) {
        return BY_POINTER.get(pointer).r(column);
    }

    public static long nativeFindFirstString(long pointer, long column, String value) {
        return BY_POINTER.get(pointer).s(column, value);
    }

    public static void nativeSetString(long pointer, long column, long row, String value, boolean isDefault) {
        BY_POINTER.get(pointer).set(column, row, value);
    }

    public static void nativeSetLong(long pointer, long column, long row, long value, boolean isDefault) {
        BY_POINTER.get(pointer).set(column, row, value);
    }

    public static void nativeSetNull(long pointer, long column, long row, boolean isDefault) {
        BY_POINTER.get(pointer).set(column, row, null);
    }

    /** An insert found its primary key taken. */
    public static void q0(Object primaryKey) {
        // This stub throws a plain RealmException, while Realm throws its
        // RealmPrimaryKeyConstraintException subclass, so a catch of that subclass never fires
        // here.
        throw new RealmException("Primary key value already exists: " + primaryKey);
    }
}
