/*
 * Wipes app data on a background AsyncTask, either fully or only the external files folder. A full
 * clean clears all preferences, deletes the external files path recursively, and recreates the
 * database helper. A static isCleaning flag, set in onPreExecute and cleared in onPostExecute,
 * makes a start request a no-op while either task is running.
 */
package com.skplanet.tmaptaxi.android.passenger.business;

import android.os.AsyncTask;

import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.repository.database.MobilityDatabaseHelper;
import com.skt.tts.commonlib.prefs.PrefsManager;
import com.skt.tts.commonlib.util.FileUtils;

public class StorageManager {

    private static String logTag = "";

    static void cleanSdcard() {
        deleteSdcardFolder();
    }

    public static StorageManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private StorageManager() {
    }

    /**
     * Ignored while any clean is in progress. The flag is set in onPreExecute, which runs inside
     * execute on the calling thread, so a second call made right afterwards already sees it set.
     */
    public void startDataClean() {
        if (!isCleaning) {
            DataCleanTask dataCleanTask = new DataCleanTask();
            dataCleanTask.execute();
        }
    }

    public void startSdcardFolderClean() {
        if (!isCleaning) {
            OnlySdcardFolerCleanTask onlySdcardFolerCleanTask = new OnlySdcardFolerCleanTask();
            onlySdcardFolerCleanTask.execute();
        }
    }

    /**
     * Shared by both task types, so a data clean and a folder clean never run at the same time.
     */
    private static boolean isCleaning;

    private static class SingletonHolder {
        static final StorageManager INSTANCE = new StorageManager();
    }

    private static class OnlySdcardFolerCleanTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            return doSdcardFolderClean(voids);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            finishClean(aBoolean);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isCleaning = true;
        }

        /**
         * Deletes only the external files folder; preferences and the database are left alone. The
         * returned false is passed to finishClean, which just clears the flag.
         */
        protected Boolean doSdcardFolderClean(Void... voids) {
            cleanSdcard();

            return false;
        }

        protected void finishClean(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            isCleaning = false;
        }
    }

    private static class DataCleanTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            return doDataClean(voids);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            finishClean(aBoolean);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            isCleaning = true;
        }

        /**
         * Preferences are cleared first, then the folder is deleted, then the database helper is
         * recreated. The result is always false and serves only to reach finishClean.
         */
        protected Boolean doDataClean(Void... voids) {
            PrefsManager.getInstance().clearAll();

            cleanSdcard();
            MobilityDatabaseHelper.recreateInstance();

            return false;
        }

        protected void finishClean(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            isCleaning = false;
        }
    }

    /**
     * Recursively deletes the external files path that ReleaseManager configures.
     */
    private static void deleteSdcardFolder() {
        FileUtils.deletePathRecursively(ReleaseManager.SDCARD_PATH.externalFilesPath);
    }
}
