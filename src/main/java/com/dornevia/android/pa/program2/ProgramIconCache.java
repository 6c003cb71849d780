/*
 * Bounded LRU cache from Integer keys to ProgramResource values, holding at most 43 entries.
 */
package com.dornevia.android.pa.program2;

import androidx.collection.LruCache;

public class ProgramIconCache extends LruCache<Integer, ProgramResource> {
    public ProgramIconCache() {
        super(43);
    }
}
