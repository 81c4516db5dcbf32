/*
 * Test entity covering a converted id, an explicit column name, a snake case column derived from a
 * field name and a converted enum. GeneratedTypesTest expects table blog_post with columns id,
 * headline, published_on and status, and round-trips it through PostgreSQL.
 */
package com.github.ralmerel.vertxorm.test;

import com.github.ralmerel.vertxorm.annotation.NamingStrategy;
import com.github.ralmerel.vertxorm.format.Case;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;

import java.time.LocalDate;
import java.util.UUID;

@Entity
@NamingStrategy(Case.SNAKE_CASE)
public class BlogPost {
    public enum Status { DRAFT, PUBLISHED }

    /**
     * The id is stored as text, so queries bind it through the id accessor's id2DbValue rather
     * than as a UUID.
     */
    public static class UuidConverter implements AttributeConverter<UUID, String> {
        public String convertToDatabaseColumn(UUID id) { return id.toString(); }
        public UUID convertToEntityAttribute(String id) { return UUID.fromString(id); }
    }

    public static class StatusConverter implements AttributeConverter<Status, String> {
        /**
         * Stores the lowercase name, which the round trip test reads back from the raw column as
         * published.
         */
        public String convertToDatabaseColumn(Status status) { return status.name().toLowerCase(); }
        public Status convertToEntityAttribute(String status) { return Status.valueOf(status.toUpperCase()); }
    }

    @Id
    @Convert(converter = UuidConverter.class)
    private UUID id;
    @Column(name = "headline")
    private String title;
    private LocalDate publishedOn;
    @Convert(converter = StatusConverter.class)
    private Status status;

    public UUID getId() { return id; }
    public void setId(UUID id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public LocalDate getPublishedOn() { return publishedOn; }
    public void setPublishedOn(LocalDate publishedOn) { this.publishedOn = publishedOn; }
    public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }
}
