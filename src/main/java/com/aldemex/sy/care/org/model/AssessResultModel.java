/*
 * Holds the outcome of one assessment sheet as a plain mutable bean filled through setters, with
 * no derived values.
 */
package com.aldemex.sy.care.org.model;

/**
 * Result row of one assessment sheet: score, level and items done out of size.
 */
public class AssessResultModel {
    private String name;
    private int score;
    private String level;
    /**
     * hasDo and size are stored separately and nothing here ties them together. For example, hasDo
     * 7 with size 10 shows a sheet that is partly done; callers must compare the two themselves.
     */
    private int hasDo;
    private int size;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getHasDo() {
        return hasDo;
    }

    public void setHasDo(int hasDo) {
        this.hasDo = hasDo;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
