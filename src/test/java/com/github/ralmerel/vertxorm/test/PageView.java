/*
 * Test entity for an explicit @Table name without @NamingStrategy: the table is page_views while
 * viewCount stays a camel case column.
 */
package com.github.ralmerel.vertxorm.test;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

@Entity
@Table(name = "page_views")
public class PageView {
    @Id
    private Long id;
    private Integer viewCount;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Integer getViewCount() { return viewCount; }
    public void setViewCount(Integer viewCount) { this.viewCount = viewCount; }
}
