/*
 * Room database over the AppInfo entity at schema version 1; Room supplies the body of the DAO
 * getter.
 */
package com.zalravo.app.dao;

import app.appinfo.dao.AppInfo;
import app.appinfo.dao.AppInfoDao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = AppInfo.class, exportSchema = false, version = 1)
public abstract class AppDataBase extends RoomDatabase {

    public abstract AppInfoDao getDao();
}
