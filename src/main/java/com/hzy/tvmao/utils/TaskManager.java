/*
 * Keeps one shared instance over the task list inherited from ControlTaskBase. It cancels tasks
 * all at once, by object, or by a UUID lookup.
 */
package com.hzy.tvmao.utils;

import com.hzy.tvmao.control.ControlTaskBase;

/**
 * 集中管理task cancel等。
 */
public final class TaskManager extends ControlTaskBase {

    private static TaskManager instance = new TaskManager();

    private ControlTask getTaskByUUID(String uuid) {
        if (mTasks == null || uuid == null) {
            return null;
        }
        for (ControlTask task : mTasks) {
            // A linear scan where the first task with a matching UUID wins.
            if (uuid.equals(task.taskUUID)) {
                return task;
            }
        }
        return null;
    }

    public void cancelAllTask() {
        for (ControlTask taskItem : mTasks) {
            if (taskItem != null) {
                taskItem.cancel(true);
            }
        }
        // Each non-null entry is cancelled first, then the list is emptied.
        mTasks.clear();
    }

    public void cancelTask(ControlTask task) {
        if (task == null) {
            return;
        }
        // Only a task not yet cancelled is cancelled and removed from the list; one already
        // cancelled is just logged and left in place.
        if (!task.isCancelled()) {
            task.cancel(true);
            boolean remove = mTasks.remove(task);
            FeedModuleFactory.info("cancelTask " + task.taskUUID + ": " + remove);
        } else {
            FeedModuleFactory.warn("cancelTask " + task.taskUUID + " before start");
        }
    }

    public void cancelTask(String uuid) {
        ControlTask task = getTaskByUUID(uuid);
        cancelTask(task);
    }

    public static TaskManager getInstance() {
        return instance;
    }
}
