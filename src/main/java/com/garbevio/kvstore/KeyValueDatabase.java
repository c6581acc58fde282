/*
 * Room database declaring one entity table at schema version 2, exposing its DAO through an
 * abstract accessor Room implements.
 */
package com.garbevio.kvstore;

import app.cache.store2.KeyValueEntity;
import app.cache.store2.KvDao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * 键值存储数据库（Room）
 */
@Database(entities = {KeyValueEntity.class}, version = 2, exportSchema = false)
public abstract class KeyValueDatabase extends RoomDatabase {

    public abstract KvDao kvDao();
}
