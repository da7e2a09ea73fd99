/*
 * Resolves app storage folders, copies streams into files, and keeps string settings in a Java
 * properties file. getDirectory prefers the hidden folder on external storage and falls back to
 * the app cache directory. saveConfig and readConfig use a file under its .config folder and
 * reload the whole file on each call. I/O errors are logged through LogUtils and not thrown.
 */
package com.ixvonex.merchant.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FileUtils {

    public static boolean isExternalStorageMounted() {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    /**
     * Returns the base directory plus folder with a trailing separator, creating the folder if
     * needed, or null when it cannot be created. For example, folder "img" gives <external
     * root>/.kky/img/ when storage is mounted.
     */
    public static String getDirectory(String folder) {
        StringBuilder path = new StringBuilder();

        if (isExternalStorageMounted()) {
            path.append(getExternalDirectory());
        } else {
            path.append(getCacheDirectory());
        }

        path.append(folder).append(File.separator);

        if (!ensureDirectory(path.toString())) {
            return null;
        }

        return path.toString();
    }

    public static String getExternalDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + ".kky" + File.separator;
    }

    public static String getCacheDirectory() {
        Context context = AppUtil.getAppContext();
        File cache = context.getCacheDir();
        // The path ends with a slash so that callers can append a name. The result is null when
        // there is no cache directory.
        return cache == null ? null : cache.getAbsolutePath() + "/";
    }

    public static boolean ensureDirectory(String directory) {
        File path = new File(directory);
        // True when the path is already a directory or mkdirs creates it with any missing parents.
        // An existing plain file with that name gives false.
        return path.exists() && path.isDirectory() || path.mkdirs();
    }

    /**
     * Copies is into path and closes both streams in every case, early returns included. It
     * returns false without writing when is is null, or when the file exists and override is
     * false. With override, an existing file is deleted first. Parent folders are created as
     * needed.
     */
    public static boolean writeStreamToFile(InputStream is, String path, boolean override) {
        boolean result = false;
        File file = new File(path);

        FileOutputStream os = null;
        try {
            if (override && file.exists()) {
                file.delete();
            }
            if (file.exists() || is == null) {
                return false;
            }
            new File(file.getParent()).mkdirs();
            byte[] buffer = new byte[1024];
            int c;
            os = new FileOutputStream(file);
            while ((c = is.read(buffer)) != -1) {
                os.write(buffer, 0, c);
            }

            result = true;
        } catch (Exception e) {
            LogUtils.logError(e);
        } finally {
            CloseUtils.closeQuietly(os);
            CloseUtils.closeQuietly(is);
        }

        return result;
    }

    /**
     * Sets one key and rewrites the whole file, with comments as its header comment. A blank key
     * or path does nothing. A missing file is created first, so the first write stores only this
     * key.
     */
    public static void writeProperty(String userFileCfg, String key,
                                     String value, String comments) {
        if (StringUtil.isBlank(key) || StringUtil.isBlank(userFileCfg)) {
            return;
        }

        File file = new File(userFileCfg);
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            inputStream = new FileInputStream(file);
            Properties userProperties = new Properties();
            userProperties.load(inputStream);
            userProperties.setProperty(key, value);
            // The output stream is opened only after load has read the file, because opening it
            // empties the file.
            outputStream = new FileOutputStream(file);
            userProperties.store(outputStream, comments);
        } catch (Exception e) {
            LogUtils.logError(e);
        } finally {
            CloseUtils.closeQuietly(inputStream);
            CloseUtils.closeQuietly(outputStream);
        }
    }

    public static void saveConfig(String key, String value) {
        String config = getDirectory(".config") + File.separator + ".merchant";
        writeProperty(config, key, value, key);
    }

    /**
     * Returns the value for key, or defaultValue when the key is absent. It returns null when key
     * or path is blank or the file cannot be read. Reading creates an empty file when none exists.
     */
    public static String readProperty(String userFileCfg, String key,
                                      String defaultValue) {
        String value = null;
        if (StringUtil.isBlank(key) || StringUtil.isBlank(userFileCfg)) {
            return value;
        }

        File file = new File(userFileCfg);
        FileInputStream inputStream = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            inputStream = new FileInputStream(file);
            Properties userProperties = new Properties();
            userProperties.load(inputStream);

            value = userProperties.getProperty(key, defaultValue);
        } catch (IOException e) {
            LogUtils.logError(e);
        } finally {
            CloseUtils.closeQuietly(inputStream);
        }

        return value;
    }

    public static String readConfig(String key) {
        String config = getDirectory(".config") + File.separator + ".merchant";
        return readProperty(config, key, "");
    }

    public static String getPathFromUri(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = AppUtil.getAppContext().getContentResolver().query(uri, proj, null, null, null);
        String path = null;
        // Only the first row is used. The path stays null when the query fails, returns no rows or
        // has no data column.
        if (cursor != null && cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index >= 0) path = cursor.getString(column_index);
        }
        if (cursor != null) cursor.close();
        return path;
    }
}
