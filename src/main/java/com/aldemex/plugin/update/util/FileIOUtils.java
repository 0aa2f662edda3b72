/*
 * File helpers for the update download: creating directories and writable target files, deleting
 * via rename, and streaming an InputStream to a file with Okio. The main writeInputStream either
 * truncates the target or, in resume mode, keeps its existing bytes and appends, reporting
 * cumulative progress through FileCallback.downloadProgress after each chunk. The two shorter
 * overloads delegate to it and fix whether the input stream gets closed.
 */
package com.aldemex.plugin.update.util;

import com.aldemex.plugin.update.net.FileCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public final class FileIOUtils {

  /**
   * Static-only helper; constructing it throws.
   */
  private FileIOUtils() {
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  private static File getFileByPath(String filePath) {
    // Null or all-whitespace paths give null, which createOrExistsDir treats as failure.
    return isSpace(filePath) ? null : new File(filePath);
  }

  /**
   * 创建目录，若已存在则判断是否为目录
   */
  public static boolean createOrExistsDir(String dirPath) {
    return createOrExistsDir(getFileByPath(dirPath));
  }

  /**
   * True only if the path ends up a directory: an existing plain file returns false, and a missing
   * path returns the result of mkdirs.
   */
  public static boolean createOrExistsDir(File file) {
    // 如果存在，是目录则返回true，是文件则返回false，不存在则返回是否创建成功
    return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
  }

  //字符串为null或全为空白字符则返回true
  private static boolean isSpace(String s) {
    if (s == null) return true;
    for (int i = 0, len = s.length(); i < len; ++i) {
      if (!Character.isWhitespace(s.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  public static synchronized String getCurrentDateAsString(String formatString) {
    // A new SimpleDateFormat is built per call, so the pattern follows SimpleDateFormat syntax.
    DateFormat dateFormat = new SimpleDateFormat(formatString);
    return dateFormat.format(Calendar.getInstance().getTime());
  }

  /**
   * 创建可以写入的文件
   */
  public static File createWritableFile(boolean overwrite, String pathName) throws IOException {
    File file = new File(pathName);
    File dir = file.getParentFile();
    // Parent directories are created first so createNewFile does not fail on a missing folder.
    if (!dir.exists()) dir.mkdirs();
    if (file.exists()) {
      //如果overwrite不为true, 则不会删除已有文件，比如断点下载
      if (overwrite) {
        // With overwrite false an existing file is returned untouched, keeping its bytes for
        // resuming.
        deleteFileSafely(file);
        file.createNewFile();
      }
    } else {
      file.createNewFile();
    }
    return file;
  }

  /**
   * 删除文件安全的方式
   */
  public static boolean deleteFileSafely(File file) {
    if (file != null) {
      // Renames to a millisecond-timestamp name in the same directory and deletes that; if the
      // rename fails the tmp file does not exist, delete returns false and the original stays.
      String tmpPath = file.getParent() + File.separator + System.currentTimeMillis();
      File tmp = new File(tmpPath);
      file.renameTo(tmp);
      return tmp.delete();
    }
    return false;
  }

  public static void writeInputStream(boolean closeInputStream, InputStream srcInputStream,
      String outputPath) {
    try {
      // Fresh write with size 0 and no listener; an IOException is printed, not rethrown.
      writeInputStream(false, closeInputStream, 0, srcInputStream, outputPath, null);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * 写入文件并关闭输入流
   *
   * @param skip
   * @param srcFileSize
   * @param inputStream
   * @param descFilePath
   * @param listener
   * @throws IOException
   */
  public static void writeInputStream(boolean skip, long srcFileSize,
      InputStream inputStream, String descFilePath, FileCallback listener) throws IOException {
    // Always closes the input stream afterwards.
    writeInputStream(skip, true, srcFileSize, inputStream, descFilePath, listener);
  }

  /**
   * 写入文件
   *
   * @param skip 是否断点续传，true：保留已有文件继续写入，false：清空之前的文件
   * @param srcFileSize
   * @param inputStream
   * @param descFilePath
   * @throws IOException
   */
  public static void writeInputStream(boolean skip, boolean closeInputStream,
      long srcFileSize, InputStream inputStream, String descFilePath, FileCallback listener)
      throws IOException {
    if (descFilePath == null) throw new IOException("filePath is invalid");
    BufferedSink outBufferedSink = null;
    BufferedSource inputSource = null;
    // Second-resolution timestamp that names the scratch file used when resuming.
    String tempPath = getCurrentDateAsString("yyyy-MM-dd_HH-mm-ss");
    File descFile;
    //如果skip为true，则不会删除之前缓存的文件，就是用于断点下载
    descFile = FileIOUtils.createWritableFile(!skip, descFilePath);
    File outTempFile = new File(descFile.getParent(), tempPath);

    try {
      inputSource = Okio.buffer(Okio.source(inputStream));
      long descExistLength = descFile.length();
      //如果下载到一半，在次执行即执行断点下载,否则将目标文件写入到一半的文件
      if (skip && descExistLength > 0) {
        // Okio.sink truncates the file, so the old bytes are moved aside, copied back into the new
        // sink, and only then is new data appended; the scratch file is deleted afterwards.
        descFile.renameTo(outTempFile);
        outBufferedSink = Okio.buffer(Okio.sink(descFile));
        Source outSource = Okio.source(outTempFile);
        try {
          outBufferedSink.writeAll(outSource);
        } finally {
          outSource.close();
          //删除之前旧的缓存文件
          outTempFile.delete();
        }
      } else {
        outBufferedSink = Okio.buffer(Okio.sink(descFile));
      }

      long totalWriteByteLength = 0;
      byte[] readByte = new byte[8192];
      int readCount;
      while ((readCount = inputSource.read(readByte)) != -1) {

        totalWriteByteLength += readCount;
        outBufferedSink.write(readByte, 0, readCount);
        if (listener != null) {
          // The offset includes resumed bytes: with 1000 bytes kept and a first 8192-byte read, it
          // reports 9192 of srcFileSize.
          listener.downloadProgress(totalWriteByteLength + descExistLength, srcFileSize);
        }
      }
    } finally {
      if (outBufferedSink != null) {
        outBufferedSink.close();
      }
      // Closing the Okio source also closes the wrapped stream; the second close covers a failure
      // before the source was created.
      if (closeInputStream) {
        if (inputSource != null) {
          inputSource.close();
        }
        if (inputStream != null) {
          inputStream.close();
        }
      }
    }
  }
}
