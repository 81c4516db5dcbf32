/*
 * The example entity, named in snake case. taskName is stored in the column title, and priority is
 * stored as an integer through PriorityConverter.
 */
package com.github.ralmerel.vertxorm.example;

import com.github.ralmerel.vertxorm.annotation.NamingStrategy;
import com.github.ralmerel.vertxorm.format.Case;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;

@Entity
@NamingStrategy(Case.SNAKE_CASE)
public class Task {
    /**
     * The database generates the id, so Main inserts the row without it and sets it from the
     * returned value.
     */
    @Id
    @GeneratedValue
    private Long id;
    @Column(name = "title")
    private String taskName;
    @Convert(converter = PriorityConverter.class)
    private Priority priority;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }
}
