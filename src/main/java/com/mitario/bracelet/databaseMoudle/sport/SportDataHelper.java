/*
 * Provides one eagerly created shared instance through getInstance and holds no state.
 */
package com.mitario.bracelet.databaseMoudle.sport;

public class SportDataHelper {
    private static final SportDataHelper ourInstance = new SportDataHelper();
    public static SportDataHelper getInstance() {
        return ourInstance;
    }
    private SportDataHelper() {
    }
}
