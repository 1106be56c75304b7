/*
 * Response holder for a list of to-do items; the list stays null until setTodoList is called.
 */
package com.brirebex.smarthome.base.event;

import java.util.List;

public class ToDoWorkListResponse {
    private List<ToDoWorkItemEntity> todoList;

    public List<ToDoWorkItemEntity> getTodoList() {
        return todoList;
    }

    public void setTodoList(List<ToDoWorkItemEntity> todoList) {
        this.todoList = todoList;
    }
}
