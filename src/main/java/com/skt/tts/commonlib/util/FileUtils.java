package com.skt.tts.commonlib.util;

import android.util.Log;

import com.skt.tts.commonlib.BuildConfig;
import com.skt.tts.commonlib.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 파일 시스템 조작을 위한 Utility 클래스
 */
public class FileUtils {
    private static final boolean debugEnabled = BuildConfig.DEBUG;
    private static String tag = "";

    static {
        if (debugEnabled) {
            tag = "FileUtils";
        }
    }

    /**
     * Copies the stream into the file at path and closes both; returns the bytes written, or 0 on
     * any failure, even after a partial write.
     */
    public static int writeStreamToFile(String path, InputStream is) {
        int totalReadSize = 0;

        OutputStream fos = null;
        try {
            // An existing file at path is overwritten.
            fos = new FileOutputStream(new File(path));
            byte[] data = new byte[4096];
            int readSize = 0;
            while ((readSize = is.read(data)) != -1) {
                fos.write(data, 0, readSize);
                totalReadSize += readSize;
            }
        } catch (Exception e) {
            if (debugEnabled) {
                Logger.errorWithThrowable(tag, "writeStreamToFile exception", e);
            }
            totalReadSize = 0;
        } catch (Error e) {
            if (debugEnabled) {
                Logger.errorWithThrowable(tag, "writeStreamToFile error", e);
            }
            totalReadSize = 0;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                }
            }
        }

        return totalReadSize;
    }

    /**
     * 주어진 디렉토리를 재귀 호출을 통해 삭제한다.
     */
    public static boolean deletePathRecursively(String path) {
        return deletePath(path, true, 0);
    }

    /**
     * 주어진 디렉토리를 삭제한다.
     *
     * @param path      디렉토리 Path
     * @param isRecurse 재귀 호출 여부
     * @param saveTime  디렉토리의 저장 기간
     * @return 삭제 성공 여부
     */
    public static boolean deletePath(String path, boolean isRecurse, long saveTime) {
        if (StringUtil.isEmpty(path)) {
            Log.e(tag, "invalid path.. path : " + path);
            return false;
        }

        File file = new File(path);
        boolean result = deleteFileOlderThan(file, isRecurse, saveTime);

        return result;
    }

    /**
     * 주어진 디렉토리를 삭제한다.
     *
     * @param file      디렉토리 File
     * @param isRecurse 재귀 호출 여부
     * @return 삭제 성공 여부
     */
    public static boolean deleteFileRecursively(File file, boolean isRecurse) {
        boolean result = deleteFileOlderThan(file, isRecurse, 0);

        return result;
    }

    public static boolean deleteFileOlderThan(File deleteFile, boolean isRecurse, long saveTime) {
        if (deleteFile == null || !deleteFile.exists()) {
            if (deleteFile == null) {
                Log.e(tag, "file null");
            } else {
                Log.e(tag, "file not exists");
            }
            return false;
        }

        // Rule 1. 파일이면 저장 기간이 지난 경우 삭제
        // Rule 2. 폴더이면 하위 아이템 삭제
        // Rule 3. 폴더이고 재귀함수 호출이면서 하위 아이템이 없으면 저장 기간이 지난 경우 삭제
        if (deleteFile.isDirectory()) {
            File[] childFiles = deleteFile.listFiles();
            if (childFiles != null) {
                for (File child : childFiles) {
                    // Children are always deleted with saveTime 0, whatever saveTime this call was
                    // given.
                    deleteFileRecursively(child, isRecurse);
                }
            }

            // The directory is listed again because the child deletion above may have emptied it;
            // a non-recursive call never removes the directory itself.
            if (isRecurse && ((deleteFile.listFiles() == null) || (deleteFile.listFiles().length == 0))) {
                // Age is now minus the last-modified time; with saveTime 0, anything modified
                // before now is deleted.
                if ((System.currentTimeMillis() - deleteFile.lastModified()) > saveTime) {
                    deleteFile.delete();
                }
            }
        } else {
            if ((System.currentTimeMillis() - deleteFile.lastModified()) > saveTime) {
                deleteFile.delete();
            }
        }


        // Reports success only when the path is gone, so a file kept because of its age returns
        // false.
        return !deleteFile.exists();
    }
}
