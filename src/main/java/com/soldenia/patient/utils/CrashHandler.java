/*
 * Installs itself as the process-wide default uncaught-exception handler and remembers the handler
 * it replaced. On a crash it starts a thread to write a log to external storage and waits up to
 * three seconds for it. It then hands the exception to the previous handler so the normal crash
 * handling still runs. The log holds the app version, device model, Android release and stack
 * trace. init must be called with a Context before anything is installed; without init no crash
 * reaches this class.
 */
package com.soldenia.patient.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 未捕获异常处理：把异常和设备信息写到 SD 卡日志目录（ConstantUtil.DIR_LOG），
 * 再交给系统原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * This is a lazily created singleton; getInstance is synchronized so that two first calls at
     * once cannot create two instances.
     */
    private static CrashHandler instance;

    private Context mContext;
    /**
     * This is the handler that was in place at init. It is null when there was none, and then
     * uncaughtException only starts the log thread and waits for it.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
        // A second init keeps the handler found the first time.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check, a second init would store this handler as its own predecessor and
        // call itself endlessly on a crash.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The log is written on its own thread; the crash goes on once it is done.
        Thread saver = new CrashInfoSaveThread(this, ex);
        saver.start();
        try {
            // The wait is capped at 3000 ms so that a stuck write cannot keep the crash from
            // reaching the previous handler.
            saver.join(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 写入 crash-时间.log
     */
    public void saveCrashInfoToFile(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        // The version line is skipped when no Context was given; the model, release and trace are
        // still written.
        if (mContext != null) {
            try {
                PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                sb.append("versionName=").append(info.versionName).append('\n');
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        sb.append("model=").append(Build.MODEL).append('\n');
        sb.append("release=").append(Build.VERSION.RELEASE).append('\n');
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        sb.append(writer.toString());

        // Names have one-second resolution, so two crashes within the same second share a file
        // name and the later one replaces the earlier.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
        File dir = new File(Environment.getExternalStorageDirectory() + ConstantUtil.DIR_LOG);
        if (!dir.exists()) {
            // If the folder can't be made, opening the file fails and the IOException below is
            // printed.
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, "crash-" + time + ".log"));
            out.write(sb.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
