/*
 * Turns the server's update-check response into a prompt decision, keeps per-version download
 * records in the local update store, and installs a downloaded package. parseUpdate reads the JSON
 * "data" object into an UpdateServerInfo and asks the prompter to update only when that object
 * reports an update. getLastVersionInstallable picks the highest version among the store's
 * installable records. install then either unzips that record's ZIP into its widget install path
 * or passes the file to the native installer. Each store helper opens a fresh UpdateLocalDao on
 * the given context, so no state is shared between calls.
 */
package com.aldemex.plugin.update.manager;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.aldemex.plugin.update.db.UpdateLocalDao;
import com.aldemex.plugin.update.entry.MCCUpdateBuilder;
import com.aldemex.plugin.update.impl.IUpdatePrompter;
import com.aldemex.plugin.update.impl.MCCInstallCallback;
import com.aldemex.plugin.update.module.UpdateLocalInfo;
import com.aldemex.plugin.update.module.UpdateServerInfo;
import com.aldemex.plugin.update.util.FileIOUtils;
import com.aldemex.plugin.update.util.MCCUpateConstant;
import com.aldemex.plugin.update.util.MCCUpdateUtils;
import com.aldemex.plugin.update.util.NativeInstaller;
import com.aldemex.plugin.update.util.UpdateFileCache;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateTools
{
    /**
     * These cases all end in prompter.ignore(): a failed request, a response that does not parse,
     * a missing "data" object, or an UpdateServerInfo whose updated flag is false. Only a parsed
     * object with updated true reaches prompter.update. With a null prompter nothing is reported
     * at all.
     */
    static void parseUpdate(boolean isSuccess, String result, IUpdatePrompter prompter)
    {
        if (!isSuccess)
        {
            if (prompter != null)
            {
                prompter.ignore();
            }
        }
        else
        {
            UpdateServerInfo updateInfo = null;
            try
            {
                // A JSONException is only printed, which leaves updateInfo null, so the branch
                // below falls through to ignore().
                JSONObject responseObj = new JSONObject(result);
                // optJSONObject gives null when "data" is absent or is not an object, and
                // parseFromJson returns null for null input, so this case also ends in ignore().
                updateInfo = UpdateServerInfo.parseFromJson(responseObj.optJSONObject("data"));
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            if (prompter != null)
            {
                if (updateInfo != null && updateInfo.isUpdated())
                {
                    prompter.update(updateInfo);
                }
                else
                {
                    prompter.ignore();
                }
            }
        }
    }

    /**
     * 某一个版本的升级信息
     *
     * @param context
     * @param newVersion
     * @return
     */
    public static UpdateLocalInfo getUpdateLocalInfo(Context context, String newVersion)
    {
        UpdateLocalDao updateDao = new UpdateLocalDao(context);
        return updateDao.getUpdateModuleByNewVersion(newVersion);
    }

    public static void saveUpdateLocalInfo(Context context, UpdateLocalInfo updateLocalInfo)
    {
        UpdateLocalDao updateDao = new UpdateLocalDao(context);
        // install calls this to write back a record right after changing its install flag or
        // download status.
        updateDao.insertOrUpdate(updateLocalInfo);
    }

    public static UpdateLocalInfo getLastVersionInstallable(Context context)
    {
        UpdateLocalDao updateDao = new UpdateLocalDao(context);
        List<UpdateLocalInfo> tmpModel = updateDao.queryAll();
        // The full table and the installable subset are only logged; the selection below uses the
        // installable list alone.
        output("升级检查-全部", tmpModel);

        List<UpdateLocalInfo> uninstallInfo = updateDao.queryInstallableInfo();
        output("升级检查-未安装", uninstallInfo);

        // A candidate replaces lastModel only when compareVersion returns a positive value, so
        // among equal versions the first in query order wins. For example, versions 1.2.0, 1.3.0
        // and 1.2.5 in that order give 1.3.0. A null or empty list returns null.
        UpdateLocalInfo lastModel = null;
        if (uninstallInfo != null)
        {
            for (UpdateLocalInfo model : uninstallInfo)
            {
                if (lastModel == null)
                {
                    lastModel = model;
                }
                else
                {
                    int result = MCCUpdateUtils.compareVersion(model.getNewVersion(), lastModel.getNewVersion());
                    if (result > 0)
                    {
                        lastModel = model;
                    }
                }
            }
        }

        return lastModel;
    }

    public static void resetUpdateDatabase(Context context)
    {
        UpdateLocalDao updateDao = new UpdateLocalDao(context);
        // Removes every stored record; after this, getLastVersionInstallable returns null until
        // records are saved again.
        updateDao.deleteAll();
    }

    /**
     * updateLocalInfo must be non-null. A record already marked installed only triggers
     * installComplete, with no file work and no cache cleanup. Otherwise only a status of
     * FILE_STATUS_DOWNLOAD_OVER leads to installation; any other status gets no callback at all,
     * but the cache is still cleaned.
     */
    public static void install(Context context, UpdateLocalInfo updateLocalInfo, MCCInstallCallback callback)
    {
        if (updateLocalInfo.isInstall())
        {
            if (callback != null)
            {
                callback.installComplete(updateLocalInfo);
            }
        }
        else
        {
            if (updateLocalInfo.getDownloadStatus() == MCCUpateConstant.FILE_STATUS_DOWNLOAD_OVER)
            {
                if (updateLocalInfo.isPatch())
                {
                    // On failure the record is marked not installed and set to
                    // FILE_STATUS_DOWNLOAD_FAIL, so a later install call skips it until it is
                    // downloaded again.
                    boolean isSuccess = installWidget(updateLocalInfo);
                    if (isSuccess)
                    {
                        updateLocalInfo.setIsInstall(true);
                    }
                    else
                    {
                        updateLocalInfo.setIsInstall(false);
                        updateLocalInfo.setDownloadStatus(MCCUpateConstant.FILE_STATUS_DOWNLOAD_FAIL);
                    }
                    // The record is saved before the callback runs, so a callback reading the
                    // store sees the new flag and status.
                    saveUpdateLocalInfo(context, updateLocalInfo);
                    if (callback != null)
                    {
                        if (isSuccess)
                        {
                            callback.installComplete(updateLocalInfo);
                        }
                        else
                        {
                            callback.downloadFail(updateLocalInfo);
                        }
                    }
                }
                else
                {
                    // For non-patch packages isInstall is left unchanged and nothing is saved;
                    // installNative is reported as soon as installApp returns.
                    NativeInstaller.installApp(context, updateLocalInfo.getLocalPath());
                    if (callback != null)
                    {
                        callback.installNative(updateLocalInfo);
                    }
                }
            }
            // 清理下载缓存
            UpdateFileCache.cleanCache(context, MCCUpdateBuilder.getBuilder().build().getAppId());
        }
    }

    /**
     * 如果是WidgetPackage,则进行安装
     *
     * @param updateLocalInfo
     * @return
     */
    private static boolean installWidget(UpdateLocalInfo updateLocalInfo)
    {
        // Returns false without touching the disk when the downloaded file is missing. It also
        // returns false when extraction throws, including when an entry path is rejected.
        File downloadFile = new File(updateLocalInfo.getLocalPath());
        if (downloadFile.exists())
        {
            long start = System.currentTimeMillis();

            try
            {
                unzipInstallPackage(updateLocalInfo.getLocalPath(), updateLocalInfo.getWidgetInstallPath());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return false;
            }

            long end = System.currentTimeMillis();
            // The size is read from the ZIP itself after extraction; the timing is only logged.
            Logger.i("解压安装包 size:" + downloadFile.length() + " 耗时：" + (end - start));
            return true;
        }

        return false;
    }


    /**
     * Creates descDir if needed, then writes each entry under it. An out-of-bounds entry aborts
     * the run with files from earlier entries already written. The stream is closed in finally on
     * both normal and exceptional exit.
     */
    private static void unzipInstallPackage(String zipPath, String descDir) throws Exception
    {
        File desc = new File(descDir);
        if (!desc.exists())
        {
            if (!desc.mkdirs())
            {
                throw new Exception("解压缩准备中，创建目标文件夹失败");
            }
        }

        ZipInputStream inZip = null;
        try
        {
            inZip = new ZipInputStream(new FileInputStream(zipPath));
            ZipEntry zipEntry;
            String szName;

            // getNextEntry returns null after the last entry. Until then, reading inZip yields
            // only the current entry's bytes.
            while ((zipEntry = inZip.getNextEntry()) != null)
            {
                szName = zipEntry.getName();
                Logger.i("unzip", "name:" + szName);
                checkEntryInsideDir(desc, szName);

                if (zipEntry.isDirectory())
                {
                    File dir = new File(descDir + File.separator + szName);
                    if (!dir.exists())
                    {
                        if (!dir.mkdirs())
                        {
                            throw new Exception("解压缩进行中，创建目标文件夹失败"
                                    + " dir:" + dir.getAbsolutePath() + " exist:" + dir.exists());
                        }
                    }
                    System.out.println("+：" + szName);
                }
                else
                {
                    // inZip must stay open after this write, because the next getNextEntry call
                    // still reads from it.
                    FileIOUtils.writeInputStream(false, inZip, desc + File.separator + szName);
                }
            }
        }
        finally
        {
            if (inZip != null)
            {
                inZip.close();
            }
        }
    }

    /**
     * Both paths are resolved canonically, which folds ".." segments, and the target must equal
     * the base or lie below it. With base /data/w, "a/b.js" becomes /data/w/a/b.js and passes,
     * while "../x" becomes /data/x and throws. Appending the separator stops a sibling such as
     * /data/w2 from matching the prefix /data/w.
     */
    private static void checkEntryInsideDir(File baseDir, String entryName) throws Exception
    {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = new File(baseDir, entryName).getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator))
        {
            throw new Exception("解压缩进行中，文件路径超出目标文件夹 name:" + entryName);
        }
    }

    /**
     * Reports installComplete to a non-null callback without changing or saving the record.
     */
    private static void notifyWidgetInstallOver(UpdateLocalInfo updateLocalInfo, MCCInstallCallback callback)
    {
        if (callback != null)
        {
            callback.installComplete(updateLocalInfo);
        }
    }


    /**
     * Logs a banner with the list size (-1 for a null list), then one line per record showing its
     * version, install flag and download status.
     */
    private static void output(String tag, List<UpdateLocalInfo> list)
    {
        int size = -1;
        if (list != null)
        {
            size = list.size();
        }
        Logger.i("++++++++++++++++++++++++++++  " + tag + "  ++++++++++++++++++++++++++++++  size:" + size);
        if (list != null)
        {
            for (UpdateLocalInfo model : list)
            {
                Logger.i(model.getNewVersion() + " 是否已安装：" + model.isInstall() + " status:" + model.getDownloadStatus());
            }
        }
        Logger.i("----------------------------  " + tag + "  ------------------------------");
    }
}
