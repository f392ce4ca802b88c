/*
 * Uncaught-exception handler that reports crashes to a server. uncaughtException blocks in
 * sendSync until a report thread sets the volatile reported flag. It then hands over to a static
 * handler or the previous default handler. sendAsync starts a report thread without waiting.
 * handleReport bundles the new record with one pending record from the local database and posts
 * both; on failure or with no network it stores the record locally. reportException posts a stack
 * trace on its own and swallows every error.
 */
package com.testin.agent.core;

import android.content.Context;
import android.text.TextUtils;

import com.testin.agent.TestinUncaughtExceptionHandler;
import com.testin.agent.data.CrashDatabase;
import com.testin.agent.data.CrashRecord;
import com.testin.agent.model.ReportMessage;
import com.testin.agent.util.AgentUtils;
import com.testin.agent.util.CrashRecordUtils;
import com.testin.agent.util.DeviceUtils;
import com.testin.agent.util.NetUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

    Context context;
    private static CrashReporter instance;
    /**
     * Captured at construction, so it is whatever default handler was set before this object was
     * built.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Volatile because report threads set it while sendSync polls it on another thread; nothing
     * here resets it to false.
     */
    volatile boolean reported = false;
    boolean disabled = false;
    public static TestinUncaughtExceptionHandler testinHandler = null;

    private CrashReporter(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static CrashReporter getInstance(Context context) {
        if (instance == null) {
            instance = new CrashReporter(context);
        }
        return instance;
    }

    void handleReport(CrashRecord record) {
        ReportMessage sendData = new ReportMessage();
        CrashDatabase crashDB = new CrashDatabase(context);

        ReportMessage dbData = crashDB.loadPending();

        boolean canReport = true;

        if (!NetUtils.isNetworkAvailable(context)) {
            canReport = false;
        }

        // 设置了仅在WiFi下上报时，非WiFi网络不上报
        if (canReport && !AgentUtils.isWifi() && AgentGlobals.config.isReportOnlyWifi()) {
            canReport = false;
        }

        if (canReport) {
            // Any other type leaves the message without action or data, yet it is still added
            // below.
            switch (Integer.valueOf(record.getType())) {
            case CrashRecord.TYPE_CRASH:
                sendData.setAction("submit");
                sendData.setData(CrashRecordUtils.buildSubmitData(record));
                break;
            case CrashRecord.TYPE_EXCEPTION:
                sendData.setAction("exception");
                sendData.setData(CrashRecordUtils.buildExceptionData(record));
                break;
            default:
                break;
            }
            JSONArray lists = new JSONArray();
            lists.put(sendData.toJson());

            // The pending database record, if there is one, goes along in the same request.
            if (dbData != null) {
                lists.put(dbData.toJson());
            }

            try {
                AgentUtils.setReportTime(null);
                int netType = DeviceUtils.getNetworkType(context);
                String postUrl = NetUtils.buildUrl("/cpi/crash");
                // An empty reply counts as a failure and keeps the record locally; the return
                // still runs the finally block.
                String result = HttpSender.post(postUrl, lists.toString(), "submore", netType);
                if (TextUtils.isEmpty(result)) {
                    CrashRecordUtils.saveToLocal(context, record);
                    return;
                }

                JSONObject obj = new JSONObject(result);
                // Code 0 marks the pending record uploaded; any other code stores the new record
                // and flags the pending one as failed. A missing "en" key throws into the catch.
                int code = obj.getInt("en");
                switch (code) {
                case 0:
                    if (dbData != null) {
                        crashDB.onUploadSuccess(-1);
                    }
                    break;
                default:
                    CrashRecordUtils.saveToLocal(context, record);
                    if (dbData != null) {
                        crashDB.onUploadFailure(-1);
                    }
                    break;
                }
            } catch (Exception e) {
                // Parse or network errors keep the record and post the error itself.
                CrashRecordUtils.saveToLocal(context, record);
                reportException(e);
            } finally {
                // Set on every path that reaches the request, which releases a waiting sendSync.
                reported = true;
            }

        } else {
            CrashRecordUtils.saveToLocal(context, record);
            // Also set on this path; without it, sendSync would wait forever.
            reported = true;
        }
    }

    public static void reportException(Exception exception) {
        try {
            boolean canReport = true;
            // Same Wi-Fi-only rule as handleReport; the network check below uses the shared global
            // context.
            if (!AgentUtils.isWifi() && AgentGlobals.config.isReportOnlyWifi()) {
                canReport = false;
            }
            if (canReport) {
                JSONObject json = new JSONObject();
                json.put("et", AgentUtils.getStackTrace(exception));

                String data = json.toString();

                if (NetUtils.isNetworkAvailable(AgentGlobals.context)) {
                    String postUrl = NetUtils.buildUrl("/cpi/crash");
                    HttpSender.post(postUrl, data, "sdkcatch", DeviceUtils.getNetworkType(AgentGlobals.context));
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        // Once any report has finished, a crash kills the process at once without reporting again.
        if (reported) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            String excName = AgentUtils.getStackTrace(ex);
            // Type 0, with the stack trace as the name and an empty message; this call blocks
            // until reported is true.
            sendSync(0, excName, "");
        }

        if (testinHandler != null) {
            try {
                // Sleeps 2000 ms before passing control to the static handler.
                Thread.sleep(2 * 1000);
            } catch (Exception e) {
                reportException(e);
            }
            testinHandler.testinUncaughtException();
        } else if (defaultHandler != null) {
            // Without a static handler, the crash goes to the handler that was default when this
            // object was built.
            defaultHandler.uncaughtException(t, ex);
        }

    }

    public void sendSync(int type, String exceptionName, String exceptionMessage) {
        if (context == null) {
            reportException(new Exception("mContext is null"));
        } else {
            AgentUtils.setReportTime(null);
            new SyncReportThread(this, type, exceptionName, exceptionMessage).start();

            // 等待上报线程结束
            while (true) {
                // Polls every millisecond, with no timeout, until a report thread sets the flag.
                if (reported) {
                    break;
                } else {
                    try {
                        Thread.sleep(1);
                    } catch (Exception e) {
                        reportException(e);
                    }
                }
            }
        }
    }

    public void sendAsync(int type, String exceptionName, String exceptionMessage) {
        // A missing context or the disabled flag drops the report silently, unlike sendSync, which
        // posts an error.
        if (context == null) {
            return;
        }
        if (disabled) {
            return;
        } else {
            AgentUtils.setReportTime(null);
            new AsyncReportThread(this, type, exceptionName, exceptionMessage).start();
            return;
        }
    }
}
