/*
 * Exposes this app's FIDO key information to other apps through ContentProvider.call. Only the
 * method name getProviderFidoInformation() is answered, with a Bundle holding the SDK version and,
 * when key records exist, one JSON string per record. Other method names go to the base call.
 * Query, insert, update, delete and getType are stubs that return null or 0.
 */
package com.skplanet.fido.uaf.tidclient.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.skplanet.fido.uaf.tidclient.combolib.codec.UserNameCodec;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.AsmKeyManager;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.KeyRecord;

import java.util.List;

public class ProviderContentResolver extends ContentProvider {

    private static final String GET_PROVIDER_FIDO_INFORMATION = "getProviderFidoInformation()";


    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Requires a context, since AsmKeyManager is built from it; without one the request falls
        // through to super.call.
        if (getContext() != null && TextUtils.equals(method, GET_PROVIDER_FIDO_INFORMATION)) {
            Bundle bundle = new Bundle();
            bundle.putString("sdkVersion", RpClientHelper.getSdkVersion());
            // A null list leaves out keyInformation entirely, so readers get only sdkVersion; an
            // empty list gives an empty array.
            List<KeyRecord> keyList = new AsmKeyManager(getContext()).getKeyRecords();
            if(keyList != null) {
                KeyRecord keyRecord;
                String[] keyInformation = new String[keyList.size()];
                for(int i = 0; i < keyList.size(); i++) {
                    // Copies only the decoded user name and authenticator index into a new record,
                    // so other stored fields stay out of the JSON.
                    keyRecord = new KeyRecord();
                    keyRecord.setUserName(UserNameCodec.decode(keyList.get(i).getUserName()));
                    keyRecord.setAuthenticatorIndex(keyList.get(i).getAuthenticatorIndex());
                    keyInformation[i] = keyRecord.toJson();
                }
                bundle.putStringArray("keyInformation", keyInformation);
            }
            return bundle;
        }

        return super.call(method,arg,extras);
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
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

}
