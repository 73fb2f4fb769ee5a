package com.litesuits.orm.db.assit;

/**
 * Stand-in for LiteOrm's WhereBuilder: the entity class and a where clause with its arguments,
 * for LiteOrm.delete.
 */
public class WhereBuilder {
    private final Class<?> tableClass;
    private String where;
    private Object[] whereArgs;

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    public WhereBuilder where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        return toTextArgs(whereArgs);
    }

    /**
     * Arguments are bound as text: false gives "false" and null gives "null".
     */
    static String[] toTextArgs(Object[] args) {
        if (args == null) {
            return null;
        }
        String[] texts = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            texts[i] = String.valueOf(args[i]);
        }
        return texts;
    }
}
