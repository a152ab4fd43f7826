package com.tencent.qcloud.tuicore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Starts a kit module with the app: the provider is declared in the manifest, so the system
 * creates it before Application.onCreate and init runs with the application context. It serves no
 * data.
 */
public class ServiceInitializer extends ContentProvider {

    public void init(Context context) {
    }

    @Override
    public boolean onCreate() {
        Context appContext = getContext().getApplicationContext();
        TUILogin.setAppContext(appContext);
        init(appContext);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
