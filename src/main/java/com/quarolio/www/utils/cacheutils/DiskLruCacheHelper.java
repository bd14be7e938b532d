/*
 * Keeps strings and Java-serialized objects in a size-bounded LRU cache on disk under the app's
 * cache directory, with one value per entry. Each caller key is hashed with MD5Util first, so any
 * string becomes a fixed 32-character entry name. Read and write failures are logged and become a
 * silent no-op or a null result, so callers see a missing entry and a broken one the same way.
 */
package com.quarolio.www.utils.cacheutils;

import android.content.Context;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;
import com.quarolio.www.utils.MD5Util;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 基于DiskLruCache的磁盘缓存，保存在应用的缓存目录
 */
public class DiskLruCacheHelper {

    /**
     * 10 × 1024 × 1024 = 10485760 bytes; above this the cache evicts the least recently used
     * entries.
     */
    private static final long MAX_SIZE = 10 * 1024 * 1024;

    private DiskLruCache mDiskLruCache;

    public DiskLruCacheHelper(Context context) {
        try {
            // App version 1 and one value per entry, which is why every method below uses index 0.
            // If the cache cannot be opened, construction fails.
            mDiskLruCache = DiskLruCache.open(new File(context.getCacheDir(), "diskcache"), 1, 1, MAX_SIZE);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * DiskLruCache的key只能是小写字母和数字，用MD5转换
     */
    private static String diskKey(String key) {
        return MD5Util.encryption_32(key);
    }

    public void put(String key, String value) {
        try {
            DiskLruCache.Editor editor = mDiskLruCache.edit(diskKey(key));
            editor.set(0, value);
            editor.commit();
        } catch (IOException e) {
            Log.e("DiskLruCacheHelper", "put " + key, e);
        }
    }

    public void put(String key, Serializable value) {
        try {
            DiskLruCache.Editor editor = mDiskLruCache.edit(diskKey(key));
            // The object stream has to be closed before commit, so that all its bytes are flushed
            // into the entry.
            ObjectOutputStream out = new ObjectOutputStream(editor.newOutputStream(0));
            out.writeObject(value);
            out.close();
            editor.commit();
        } catch (IOException e) {
            Log.e("DiskLruCacheHelper", "put " + key, e);
        }
    }

    /**
     * @return 缓存的字符串，没有时为null
     */
    public String getAsString(String key) {
        try {
            DiskLruCache.Snapshot snapshot = mDiskLruCache.get(diskKey(key));
            // A null snapshot means the hashed key has no entry, either because it was never
            // written or because it was evicted.
            return snapshot == null ? null : snapshot.getString(0);
        } catch (IOException e) {
            Log.e("DiskLruCacheHelper", "get " + key, e);
            return null;
        }
    }

    /**
     * @return 缓存的对象，没有时为null
     */
    public Serializable getAsSerializable(String key) {
        try {
            DiskLruCache.Snapshot snapshot = mDiskLruCache.get(diskKey(key));
            if (snapshot == null) {
                return null;
            }
            ObjectInputStream in = new ObjectInputStream(snapshot.getInputStream(0));
            try {
                return (Serializable) in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            Log.e("DiskLruCacheHelper", "get " + key, e);
            return null;
        }
    }
}
