/*
 * Base machinery for request tasks: a task adds itself to a shared list when built, does its work
 * in doInBackground, and hands a ModelBean to its ResponseListener before removing itself. exec
 * picks where the work runs: inline on the calling thread when the listener asked for synchronous
 * runs, on AsyncTask's default executor below API level 11, and otherwise on a shared pool of five
 * threads. NetworkTask adds a connectivity check that reports failure without running the work.
 * Listeners supply the default task key and are told each task's UUID when it is created.
 */
package com.hzy.tvmao.control;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.hzy.tvmao.DeviceInfo;
import com.hzy.tvmao.control.bean.ModelBean;
import com.hzy.tvmao.control.caller.CallerInfo;
import com.hzy.tvmao.utils.LogUtils;
import com.hzy.tvmao.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ControlTaskBase {
    /**
     * Shared by every asynchronous task on API 11 and above, so at most five run at once and the
     * rest wait in the pool's queue.
     */
    private static ExecutorService LIMITED_TASK_EXECUTOR = Executors.newFixedThreadPool(5);
    protected static List<ControlTask> mTasks = new ArrayList();

    public static abstract class ControlTask extends AsyncTask<Void, Integer, ModelBean> {
        public final boolean runSync;
        public ResponseListener mModelListener;
        public String mTaskKey;
        public final long timestamp = System.currentTimeMillis();
        public final String taskUUID = UUID.randomUUID().toString();

        protected abstract ModelBean doInBackground();

        public ControlTask(ResponseListener responseListener) {
            this(responseListener, null);
        }

        public ControlTask(ResponseListener responseListener, String taskKey) {
            this.mModelListener = responseListener;
            this.runSync = responseListener != null && responseListener.runSync;
            // An explicit key wins; with none, the listener's caller class name is used, and with
            // no listener the key stays null.
            this.mTaskKey = taskKey == null ? responseListener != null ? responseListener.getCallerName() : null : taskKey;
            ControlTaskBase.mTasks.add(this);
            if (responseListener != null) {
                responseListener.onCreate(this.taskUUID);
            }
        }

        @Override
        protected final ModelBean doInBackground(Void... voidArr) {
            try {
                // Any exception thrown by a subclass is printed and turned into null, which
                // onPostExecute then reports as a ModelBean with code 0.
                return doInBackground();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @SuppressLint({"NewApi"})
        public void exec() {
            LogUtils.log("Running Task " + (this.runSync ? "Sync " : "Async ") + "" + this.mTaskKey + " " + this.taskUUID);
            if (this.runSync) {
                // Synchronous mode skips AsyncTask entirely: the work and the listener callback
                // both run on the thread that called exec.
                onPostExecute(doInBackground(new Void[0]));
            } else if (DeviceInfo.apiLevel < 11) {
                execute(new Void[0]);
            } else {
                executeOnExecutor(LIMITED_TASK_EXECUTOR, new Void[0]);
            }
        }

        @Override
        protected void onCancelled() {
            LogUtils.log("Task: " + this.taskUUID + " Has been cancled");
            super.onCancelled();
            if (this.mModelListener != null) {
                // Cancellation reaches the listener as a bean with code -2, kept apart from the
                // code 0 used for failures.
                this.mModelListener.onControlResponse(new ModelBean(-2));
            }
            ControlTaskBase.mTasks.remove(this);
        }

        @Override
        protected void onPostExecute(ModelBean modelBean) {
            if (modelBean == null) {
                // Null from the work, a caught exception or a missing network all end up here as a
                // code 0 bean, so the listener is never handed null from this method.
                modelBean = new ModelBean(0);
            }
            try {
                modelBean.setTaskKey(this.mTaskKey);
                if (this.mModelListener != null) {
                    this.mModelListener.onControlResponse(modelBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ControlTaskBase.mTasks.remove(this);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("CtrlTask{mTaskKey='").append(this.mTaskKey).append('\'').append(", taskUUID='").append(this.taskUUID).append('\'').append(", timestamp=").append(this.timestamp).append('}');
            return sb.toString();
        }
    }

    public static abstract class NetworkTask extends ControlTask {
        public NetworkTask(ResponseListener responseListener) {
            super(responseListener);
        }

        public NetworkTask(ResponseListener responseListener, String taskKey) {
            super(responseListener, taskKey);
        }

        @Override
        public void exec() {
            // With no network the work never runs, and onPostExecute(null) delivers a code 0 bean
            // at once on the thread that called exec.
            if (ControlTaskBase.checkNetWork()) {
                super.exec();
            } else {
                onPostExecute(null);
            }
        }
    }

    public static abstract class ResponseListener {
        private final String callerName;
        /**
         * Read directly by ControlTask's constructor, so it must be set before the listener is
         * handed to a task; tasks already built keep the value they copied.
         */
        private boolean runSync = false;

        public abstract void onControlResponse(ModelBean modelBean);

        public ResponseListener(CallerInfo callerInfo) {
            this.callerName = callerInfo.getClassName();
        }

        public String getCallerName() {
            return this.callerName;
        }

        public void onCreate(String taskId) {
        }

        public ResponseListener setRunSync(boolean runSync) {
            this.runSync = runSync;
            return this;
        }
    }

    protected static boolean checkNetWork() {
        if (!NetUtils.isNetworkAvailable()) {
            return false;
        }
        return true;
    }
}
