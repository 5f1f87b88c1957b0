/*
 * Appends one log entry to a text file on external storage, run as a Runnable on the logger's
 * executor. The path is the external storage root, then Logger2.logDir, then fileName plus ".txt".
 * Missing parent folders and the file itself are created first, and any exception is printed
 * rather than thrown out of run.
 */
package app.log;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;

public class FileWriteTask implements Runnable {
    public final String fileName;
    public final String content;

    public FileWriteTask(String fileName, String content) {
        this.fileName = fileName;
        this.content = content;
    }

    @Override
    public void run() {
        try {
            String sdPath = Environment.getExternalStorageDirectory().getPath();
            // With fileName "0315" and an empty logDir, the path becomes root + "//0315.txt".
            String filePath = sdPath + "/" + Logger2.logDir + "/" + fileName + ".txt";

            //创建文件夹
            File file = new File(filePath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            //创建文件
            if (!file.exists()) {
                file.createNewFile();
            }

            //创建文件成功，保存日志
            FileWriter writer = null;
            try {
                // The true flag opens the file in append mode, so earlier entries are kept, and
                // the leading newline separates this entry from the previous one.
                writer = new FileWriter(file, true);
                writer.write("\n" + content);
                writer.flush();
            } catch (FileNotFoundException e) {
                throw e;
            } finally {
                // Closing in finally releases the file handle even when write or flush fails.
                if (writer != null) {
                    writer.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
