/*
 * Test entity for screaming snake case names and a database-generated Integer id, which the
 * MariaDB test leaves unset on insert and fills from the last inserted id.
 */
package com.github.ralmerel.vertxorm.test;

import com.github.ralmerel.vertxorm.annotation.NamingStrategy;
import com.github.ralmerel.vertxorm.format.Case;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;

@Entity
@NamingStrategy(Case.SCREAMING_SNAKE_CASE)
public class PostComment {
    @Id
    @GeneratedValue
    private Integer id;
    private String commentText;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getCommentText() { return commentText; }
    public void setCommentText(String commentText) { this.commentText = commentText; }
}
