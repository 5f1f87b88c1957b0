/*
 * Holds one row: a nullable Long id, which ModuleEntityDao fills from the row id after insert, and
 * a name, set by either constructor or the setters.
 */
package cn.alrebex.it.smartshell.database.model;

/**
 * A module of the shell by name.
 */
public class ModuleEntity {
    private Long id;
    private String name;

    public ModuleEntity(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public ModuleEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
