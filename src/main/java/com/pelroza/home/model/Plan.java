package com.pelroza.home.model;

import java.util.List;

/**
 * A page of rooms parsed by hand from the live list replies. The Task fields carry room data:
 * name = image URL, count = total heat, priority = current heat, date = site name, typeName,
 * description = room title, progress = room type, note = notice, roomId, label = room name,
 * dueDate = pull URL, duration = live state.
 */
public class Plan {
    private List<Task> tasks;

    public List<Task> getTasks() {
        return tasks;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }

    public static class Task {
        private String name;
        private int count;
        private int priority;
        private String date;
        private String typeName;
        private String description;
        private int progress;
        private String note;
        private int roomId;
        private String label;
        private String dueDate;
        private int duration;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getDueDate() {
            return dueDate;
        }

        public void setDueDate(String dueDate) {
            this.dueDate = dueDate;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
